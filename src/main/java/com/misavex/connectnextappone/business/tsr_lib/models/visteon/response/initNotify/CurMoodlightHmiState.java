/*
 * Holds the current ambient-light color, intensity, mode, zone and overall state from a JSON
 * object. Gson binds it through @SerializedName keys and the implicit no-argument constructor, and
 * fields absent from the payload stay null.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurMoodlightHmiState {

    @SerializedName(value = "cur_moodlight_color")
    private String curMoodlightColor;
    /**
     * Intensity is a boxed Integer, so a missing key gives null and unboxing it throws
     * NullPointerException. Nothing here checks it against the intensity bounds in
     * CurMoodlightFeatureAvailability.
     */
    @SerializedName(value = "cur_moodlight_intensity")
    private Integer curMoodlightIntensity;
    @SerializedName(value = "cur_moodlight_mode")
    private String curMoodlightMode;
    @SerializedName(value = "cur_moodlight_zone")
    private String curMoodlightZone;
    @SerializedName(value = "cur_state")
    private String curState;

    public String getCurMoodlightColor() {
        return curMoodlightColor;
    }

    public Integer getCurMoodlightIntensity() {
        return curMoodlightIntensity;
    }

    public String getCurMoodlightMode() {
        return curMoodlightMode;
    }

    public String getCurMoodlightZone() {
        return curMoodlightZone;
    }

    public String getCurState() {
        return curState;
    }

    public void setCurMoodlightColor(String curMoodlightColor) {
        this.curMoodlightColor = curMoodlightColor;
    }

    public void setCurMoodlightIntensity(Integer curMoodlightIntensity) {
        this.curMoodlightIntensity = curMoodlightIntensity;
    }

    public void setCurMoodlightMode(String curMoodlightMode) {
        this.curMoodlightMode = curMoodlightMode;
    }

    public void setCurMoodlightZone(String curMoodlightZone) {
        this.curMoodlightZone = curMoodlightZone;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

}
