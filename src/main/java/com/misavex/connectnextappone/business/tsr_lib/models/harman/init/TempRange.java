/*
 * Stores a minimum and maximum temperature as doubles, scaling values through the two-argument
 * constructor and the setters.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

public class TempRange {
    private double tempMax;
    private double tempMin;

    /**
     * Leaves both at 0.0. Fields written other than through the constructor or setters, such as by
     * reflection, keep the raw value.
     */
    public TempRange() {
    }

    // Values of 100 or more are scaled down by ten.
    public TempRange(double tempMax, double tempMin) {
        // Scaling happens once: 220 becomes 22.0, 99.5 stays 99.5, and 1000 becomes 100.0.
        this.tempMax = tempMax >= 100 ? tempMax / 10 : tempMax;
        this.tempMin = tempMin >= 100 ? tempMin / 10 : tempMin;
    }

    public double getTempMax() {
        return tempMax;
    }

    public void setTempMax(double tempMax) {
        this.tempMax = tempMax >= 100 ? tempMax / 10 : tempMax;
    }

    public double getTempMin() {
        return tempMin;
    }

    public void setTempMin(double tempMin) {
        this.tempMin = tempMin >= 100 ? tempMin / 10 : tempMin;
    }
}
