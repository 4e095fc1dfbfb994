/*
 * Holds integer minimum and maximum illumination levels, both required at construction and
 * changeable afterwards through setters.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

public class Illumination {
    private int illumMax;
    private int illumMin;

    /**
     * Takes max before min; nothing checks that min stays at or below max.
     */
    public Illumination(int illumMax, int illumMin) {
        this.illumMax = illumMax;
        this.illumMin = illumMin;
    }

    public int getIllumMax() {
        return illumMax;
    }

    public void setIllumMax(int illumMax) {
        this.illumMax = illumMax;
    }

    public int getIllumMin() {
        return illumMin;
    }

    public void setIllumMin(int illumMin) {
        this.illumMin = illumMin;
    }
}
