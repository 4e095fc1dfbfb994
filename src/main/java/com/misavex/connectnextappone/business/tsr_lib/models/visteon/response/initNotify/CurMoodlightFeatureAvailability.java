/*
 * Describes ambient-light capabilities, parsed by Gson or built as a placeholder through the
 * boolean constructor. Minimum and maximum intensity are ints, and the color, zone, selection,
 * supported-settings and park-lamp options are unparsed Strings. Gson cannot call the one-argument
 * constructor, so unless an instance creator is registered, parsed objects skip it and absent keys
 * give 0 or null.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurMoodlightFeatureAvailability {

    @SerializedName(value = "moodlight_intensity_min")
    private int moodlightIntensityMin;
    /**
     * Option sets arrive as single Strings, and splitting or interpreting them is up to callers.
     */
    @SerializedName(value = "moodlight_color_options")
    private String moodlightColorOptions;
    @SerializedName(value = "moodlight_intensity_max")
    private int moodlightIntensityMax;
    @SerializedName(value = "supported_bcm_settings")
    private String supportedBcmSettings;
    @SerializedName(value = "moodlight_zone_options")
    private String moodlightZoneOptions;
    @SerializedName(value = "park_lamp")
    private String parkLamp;
    @SerializedName(value = "moodlight_selection_options")
    private String moodlightSelectionOptions;

    /**
     * With isDummy true, both intensity bounds become 1, so minimum equals maximum, and every
     * option string becomes empty, not null. With false, the ints stay 0 and the strings stay
     * null.
     */
    public CurMoodlightFeatureAvailability(boolean isDummy){
        if (isDummy) {
            moodlightIntensityMin=1;
            moodlightColorOptions="";
            moodlightIntensityMax=1;
            supportedBcmSettings="";
            moodlightZoneOptions="";
            parkLamp="";
            moodlightSelectionOptions="";
        }
    }

    public String getMoodlightColorOptions() {
        return moodlightColorOptions;
    }

    /**
     * Nothing keeps the minimum at or below the maximum, and the setters store any value.
     */
    public int getMoodlightIntensityMax() {
        return moodlightIntensityMax;
    }

    public int getMoodlightIntensityMin() {
        return moodlightIntensityMin;
    }

    public String getMoodlightSelectionOptions() {
        return moodlightSelectionOptions;
    }

    public String getMoodlightZoneOptions() {
        return moodlightZoneOptions;
    }

    public String getParkLamp() {
        return parkLamp;
    }

    public String getSupportedBcmSettings() {
        return supportedBcmSettings;
    }

    public void setMoodlightColorOptions(String moodlightColorOptions) {
        this.moodlightColorOptions = moodlightColorOptions;
    }

    public void setMoodlightIntensityMax(int moodlightIntensityMax) {
        this.moodlightIntensityMax = moodlightIntensityMax;
    }

    public void setMoodlightIntensityMin(int moodlightIntensityMin) {
        this.moodlightIntensityMin = moodlightIntensityMin;
    }

    public void setMoodlightSelectionOptions(String moodlightSelectionOptions) {
        this.moodlightSelectionOptions = moodlightSelectionOptions;
    }

    public void setMoodlightZoneOptions(String moodlightZoneOptions) {
        this.moodlightZoneOptions = moodlightZoneOptions;
    }

    public void setParkLamp(String parkLamp) {
        this.parkLamp = parkLamp;
    }

    public void setSupportedBcmSettings(String supportedBcmSettings) {
        this.supportedBcmSettings = supportedBcmSettings;
    }

}
