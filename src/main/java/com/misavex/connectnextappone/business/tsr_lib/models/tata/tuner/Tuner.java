/*
 * Holds tuner state in one mutable object: preset counts and step sizes as strings, the current
 * band, station, frequency and preset id, the AM, FM and DRM ranges, seek type, DRM support,
 * feature availability, the preset list, an updated position and an auto-store flag. Every
 * accessor passes its field through unchanged except getFq, which rewrites a one-decimal frequency
 * as a whole number scaled by 100. Numeric-looking settings stay strings, so callers must parse
 * them.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner;

import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;

import java.util.ArrayList;

public class Tuner {
    private String fmTotalPreset;
    private String amTotalPreset;
    private String fmStepSize;
    private String amStepSize;

    private String band;
    private String stationName;
    private String fq;
    private String presetId;

    private AmRange amRange;
    private FmRange fmRange;
    private DrmRange drmRange;

    private String seekType;
    private String drmStepSize;
    private String drmSupport;
    private CurActvSrcFeatureAvailability curActvSrcFeatureAvailability;
    /**
     * The list is stored and returned by reference, so edits made through getPresets change this
     * tuner's presets directly.
     */
    private ArrayList<Preset> presets;
    /**
     * A plain int, so it reads 0 until setUpdatedPos is called.
     */
    private int updatedPos;
    private boolean isAutoStoreStarted = false;


    public String getFmTotalPreset() {
        return fmTotalPreset;
    }

    public void setFmTotalPreset(String fmTotalPreset) {
        this.fmTotalPreset = fmTotalPreset;
    }

    public String getAmTotalPreset() {
        return amTotalPreset;
    }

    public void setAmTotalPreset(String amTotalPreset) {
        this.amTotalPreset = amTotalPreset;
    }

    public String getFmStepSize() {
        return fmStepSize;
    }

    public void setFmStepSize(String fmStepSize) {
        this.fmStepSize = fmStepSize;
    }

    public String getAmStepSize() {
        return amStepSize;
    }

    public void setAmStepSize(String amStepSize) {
        this.amStepSize = amStepSize;
    }

    public String getBand() {
        return band;
    }

    public void setBand(String band) {
        this.band = band;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getFq() {
        if (fq != null){
            // String.matches must cover the whole string, so only digits, a dot and exactly one
            // further digit qualify. "98.5" is converted, while "98.55", "985" or "98." are
            // returned as stored.
            if(fq.matches("^\\d+\\.\\d{1}$"))
            {
                // Scales to hundredths and truncates toward zero: "98.5" parses to 98.5, times 100
                // gives 9850.0, and the cast yields "9850". The field itself keeps "98.5"; only
                // the returned text changes.
                return ""+(int)(100 *Float.parseFloat(fq));
            }
            else
                return fq;
        }

        // Reached only when fq is null, so a null frequency is returned as null.
        return fq;
    }

    /**
     * Stores the text unconverted, so the value later read back through getFq may differ from the
     * one set here.
     */
    public void setFq(String fq) {
        this.fq = fq;
    }

    public String getPresetId() {
        return presetId;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public AmRange getAmRange() {
        return amRange;
    }

    public void setAmRange(AmRange amRange) {
        this.amRange = amRange;
    }

    public FmRange getFmRange() {
        return fmRange;
    }

    public void setFmRange(FmRange fmRange) {
        this.fmRange = fmRange;
    }

    public String getSeekType() {
        return seekType;
    }

    public void setSeekType(String seekType) {
        this.seekType = seekType;
    }

    public DrmRange getDrmRange() {
        return drmRange;
    }

    public void setDrmRange(DrmRange drmRange) {
        this.drmRange = drmRange;
    }

    public String getDrmStepSize() {
        return drmStepSize;
    }

    public void setDrmStepSize(String drmStepSize) {
        this.drmStepSize = drmStepSize;
    }

    public String getDrmSupport() {
        return drmSupport;
    }

    public void setDrmSupport(String drmSupport) {
        this.drmSupport = drmSupport;
    }

    public CurActvSrcFeatureAvailability getCurActvSrcFeatureAvailability() {
        return curActvSrcFeatureAvailability;
    }

    public void setCurActvSrcFeatureAvailability(CurActvSrcFeatureAvailability curActvSrcFeatureAvailability) {
        this.curActvSrcFeatureAvailability = curActvSrcFeatureAvailability;
    }

    public ArrayList<Preset> getPresets() {
        return presets;
    }

    public void setPresets(ArrayList<Preset> presets) {
        this.presets = presets;
    }

    public int getUpdatedPos() {
        return updatedPos;
    }

    public void setUpdatedPos(int updatedPos) {
        this.updatedPos = updatedPos;
    }

    public boolean isAutoStoreStarted() {
        return isAutoStoreStarted;
    }

    public void setAutoStoreStarted(boolean autoStoreStarted) {
        isAutoStoreStarted = autoStoreStarted;
    }
}
