/*
 * Holds an array of station presets, each a band, frequency and station name kept as strings. The
 * outer class only stores the array and returns the same reference, so a change made through
 * either side is shared; the array is null until set.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.tuner;

public class AutoStore {

    private PresetList[] presetList;

    public PresetList[] getPresetList() {
        return presetList;
    }

    public void setPresetList(PresetList[] presetList) {
        this.presetList = presetList;
    }


    /**
     * A non-static inner class, so creating one with new needs an enclosing AutoStore instance;
     * its three string fields stay null until set.
     */
    public class PresetList {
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
    }
}
