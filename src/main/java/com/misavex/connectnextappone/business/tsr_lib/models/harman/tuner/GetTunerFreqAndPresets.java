/*
 * Holds the current tuner frequency as a string together with a list of presets, each giving a
 * band, frequency and station name. Gson's SerializedName binds the preset list to the JSON key
 * presetArray, while currentFq keeps its own field name.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.tuner;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GetTunerFreqAndPresets {

    private String currentFq;

    /**
     * Gson reads and writes this list under presetArray, not under the field name presets.
     */
    @SerializedName("presetArray")
    private ArrayList<PresetHarman> presets;

    public String getCurrentFq() {
        return currentFq;
    }

    /**
     * The accessors are named after PresetHarman but read and replace the presets field, the same
     * list Gson fills from presetArray.
     */
    public ArrayList<PresetHarman> getPresetHarman() {
        return presets;
    }

    public void setCurrentFq(String currentFq) {
        this.currentFq = currentFq;
    }

    public void setPresetHarman(ArrayList<PresetHarman> presetHarman) {
        this.presets = presetHarman;
    }

    public class PresetHarman {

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
            // Prints only band and fq, so two presets that differ only by stationName print the
            // same text.
            return "ClassPojo [band = " + band + ", fq = " + fq + "]";
        }
    }
}
