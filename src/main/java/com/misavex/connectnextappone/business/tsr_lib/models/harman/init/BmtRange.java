/*
 * Holds integer minimum and maximum limits for bass, mid and treble, stored as given with no check
 * that each minimum is at or below its maximum.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

public class BmtRange {
    private int trebleMax;
    private int trebleMin;
    private int bassMax;
    private int bassMin;
    private int midMin;
    private int midMax;

    /**
     * Parameters run bass, mid, treble, each max before min, while the fields are declared treble,
     * bass, mid: new BmtRange(10, -10, 8, -8, 6, -6) sets bass -10 to 10, mid -8 to 8 and treble
     * -6 to 6. No no-argument constructor exists, so all six limits come from this call.
     */
    public BmtRange(int bassMax, int bassMin, int midMax, int midMin, int trebleMax, int trebleMin) {
        this.trebleMax = trebleMax;
        this.trebleMin = trebleMin;
        this.bassMax = bassMax;
        this.bassMin = bassMin;
        this.midMin = midMin;
        this.midMax = midMax;
    }

    public int getTrebleMax() {
        return trebleMax;
    }

    public void setTrebleMax(int trebleMax) {
        this.trebleMax = trebleMax;
    }

    public int getTrebleMin() {
        return trebleMin;
    }

    public void setTrebleMin(int trebleMin) {
        this.trebleMin = trebleMin;
    }

    public int getBassMax() {
        return bassMax;
    }

    public void setBassMax(int bassMax) {
        this.bassMax = bassMax;
    }

    public int getBassMin() {
        return bassMin;
    }

    public void setBassMin(int bassMin) {
        this.bassMin = bassMin;
    }

    public int getMidMin() {
        return midMin;
    }

    public void setMidMin(int midMin) {
        this.midMin = midMin;
    }

    public int getMidMax() {
        return midMax;
    }

    public void setMidMax(int midMax) {
        this.midMax = midMax;
    }
}
