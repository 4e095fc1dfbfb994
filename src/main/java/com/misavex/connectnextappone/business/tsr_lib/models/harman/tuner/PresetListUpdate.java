package com.misavex.connectnextappone.business.tsr_lib.models.harman.tuner;

/**
 * Carries one preset slot change as three strings: position, band and frequency. Each is null
 * until its setter is called.
 */
public class PresetListUpdate {

    private String position;
    private String band;
    private String fq;

    public String getBand() {
        return band;
    }

    public String getFq() {
        return fq;
    }

    public String getPosition() {
        return position;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setFq(String fq) {
        this.fq = fq;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
