package com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner;

/**
 * Band limits as Strings, as the view models parse them. JSON {"min":..,"max":..}.
 */
public class AmRange {

    private String min;
    private String max;

    public AmRange() {
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
