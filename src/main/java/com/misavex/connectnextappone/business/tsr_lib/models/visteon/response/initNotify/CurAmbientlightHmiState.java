/*
 * Holds the current ambient light mode, state and illumination level as read by Gson from their
 * keys.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurAmbientlightHmiState {

    /**
     * Boxed Integer, so a missing key gives null here, whereas CurAmbientlightSettingHmiState
     * keeps its level as an int and reads 0.
     */
    @SerializedName("cur_ambientlight_illumination_level")
    private Integer curAmbientlightIlluminationLevel;

    @SerializedName("cur_ambientlight_mode")
    private String curAmbientlightMode;

    @SerializedName("cur_state")
    private String curState;

    /**
     * Callers that unbox this into an int must check for null first.
     */
    public Integer getCurAmbientlightIlluminationLevel() {
        return curAmbientlightIlluminationLevel;
    }

    public String getCurAmbientlightMode() {
        return curAmbientlightMode;
    }

    public String getCurState() {
        return curState;
    }

    public void setCurAmbientlightIlluminationLevel(Integer curAmbientlightIlluminationLevel) {
        this.curAmbientlightIlluminationLevel = curAmbientlightIlluminationLevel;
    }

    public void setCurAmbientlightMode(String curAmbientlightMode) {
        this.curAmbientlightMode = curAmbientlightMode;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }
}
