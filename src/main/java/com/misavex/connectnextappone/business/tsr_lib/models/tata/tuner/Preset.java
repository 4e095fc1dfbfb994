/*
 * Describes one tuner preset slot: band, station name, frequency string and id, plus flags saying
 * whether it is playing and whether it is empty.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner;

public class Preset {
    /**
     * A new preset starts as an empty, not-playing slot, and no setter changes the flags on its
     * own. A caller filling the slot in must call setEmpty(false) and setPlaying itself.
     */
    private boolean isPlaying = false;
    private boolean isEmpty = true;
    private String band;
    private String stationName;
    private String fq;
    private String presetId;

    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public String getFq() {
        return fq;
    }

    public void setFq(String fq) {
        this.fq = fq;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getPresetId() {
        return presetId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Prints only band, station name and frequency, leaving out the id and both flags.
     */
    @Override
    public String toString() {
        return "ClassPojo [band = "+band+", stationName = "+stationName+", fq = "+fq+"]";
    }
}
