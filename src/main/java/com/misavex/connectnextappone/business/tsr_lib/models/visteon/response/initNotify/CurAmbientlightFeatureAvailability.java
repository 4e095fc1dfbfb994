/*
 * Holds the ambient light illumination range and option strings, mapped by Gson from their keys.
 * The no-argument constructor leaves every field null, while the boolean constructor called with
 * true fills a default range of 1 to 5 and empty strings.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurAmbientlightFeatureAvailability {

    @SerializedName("ambientlight_illumination_level_max")
    private Integer ambientlightIlluminationLevelMax;

    @SerializedName("ambientlight_illumination_level_min")
    private Integer ambientlightIlluminationLevelMin;

    @SerializedName("ambientlight_selection_options")
    private String ambientlightSelectionOptions;

    @SerializedName("supported_ambient_settings")
    private String supportedAmbientSettings;

    /**
     * This field is public as well as having accessors, so callers can write it directly without
     * the setter.
     */
    @SerializedName("park_lamp")
    public String park_lamp;

    /**
     * Gson uses this constructor by default, so keys missing from the JSON leave their fields
     * null.
     */
    public CurAmbientlightFeatureAvailability()
    {

    }

    /**
     * With true, getAmbientlightIlluminationLevelMin returns 1,
     * getAmbientlightIlluminationLevelMax returns 5, and the three strings are empty rather than
     * null. With false the result matches the no-argument constructor.
     */
    public CurAmbientlightFeatureAvailability(boolean shouldSet)
    {
        if(shouldSet)
        {
            ambientlightIlluminationLevelMax = 5;
            ambientlightIlluminationLevelMin =1;
            ambientlightSelectionOptions ="";
            supportedAmbientSettings ="";
            park_lamp = "";
            
        }
    }


    public Integer getAmbientlightIlluminationLevelMax() {
        return ambientlightIlluminationLevelMax;
    } 

    public Integer getAmbientlightIlluminationLevelMin() {
        return ambientlightIlluminationLevelMin;
    }

    public String getAmbientlightSelectionOptions() {
        return ambientlightSelectionOptions;
    }

    public String getPark_lamp() {
        return park_lamp;
    }

    public String getSupportedAmbientSettings() {
        return supportedAmbientSettings;
    }

    public void setAmbientlightIlluminationLevelMax(Integer ambientlightIlluminationLevelMax) {
        this.ambientlightIlluminationLevelMax = ambientlightIlluminationLevelMax;
    }

    public void setAmbientlightIlluminationLevelMin(Integer ambientlightIlluminationLevelMin) {
        this.ambientlightIlluminationLevelMin = ambientlightIlluminationLevelMin;
    }

    public void setAmbientlightSelectionOptions(String ambientlightSelectionOptions) {
        this.ambientlightSelectionOptions = ambientlightSelectionOptions;
    }

    public void setPark_lamp(String park_lamp) {
        this.park_lamp = park_lamp;
    }

    public void setSupportedAmbientSettings(String supportedAmbientSettings) {
        this.supportedAmbientSettings = supportedAmbientSettings;
    }
}
