/*
 * Describes a tuned station by band, frequency and station name, all strings that stay null until
 * set, and joins them into one line in toString.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.tuner;

public class StationTuned {

    private String band;
    private String fq;
    private String stationName;

    public String getBand() {
        return band;
    }

    public String getFq() {
        return fq;
    }

    public String getStationName() {
        return stationName;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public void setFq(String fq) {
        this.fq = fq;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    @Override
    public String toString() {
        // Fields print in the order band, stationName, fq, and a null field prints as the text
        // null.
        return "ClassPojo [band = " + band + ", stationName = " + stationName + ", fq = " + fq + "]";
    }
}
