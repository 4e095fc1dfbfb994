/*
 * Holds integer fan speed limits, given together through the two-argument constructor or filled
 * one at a time.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

public class FanSpeedRange {
    private int fanMax;
    private int fanMin;

    /**
     * Leaves both limits at 0.
     */
    public FanSpeedRange() {
    }

    /**
     * Takes max before min, with no check on their order.
     */
    public FanSpeedRange(int fanMax, int fanMin) {
        this.fanMax = fanMax;
        this.fanMin = fanMin;
    }

    public int getFanMax() {
        return fanMax;
    }

    public void setFanMax(int fanMax) {
        this.fanMax = fanMax;
    }

    public int getFanMin() {
        return fanMin;
    }

    public void setFanMin(int fanMin) {
        this.fanMin = fanMin;
    }

    @Override
    public String toString() {
        // Prints min before max, the reverse of the constructor's argument order.
        return "ClassPojo [fanMin = " + fanMin + ", fanMax = " + fanMax + "]";
    }
}
