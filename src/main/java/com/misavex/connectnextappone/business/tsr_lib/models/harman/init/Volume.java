package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

/**
 * Volume bounds. Argument order is max before min, as in BmtRange.
 */
public class Volume {
    private int max;
    private int min;

    public Volume() {
    }

    public Volume(int max, int min) {
        this.max = max;
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }
}
