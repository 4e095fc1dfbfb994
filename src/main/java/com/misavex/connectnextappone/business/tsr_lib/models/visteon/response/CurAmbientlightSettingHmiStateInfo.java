/*
 * Maps the "cur_ambientlight_mode" and "cur_state" keys to two string fields, which are null when
 * absent.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response;

import com.google.gson.annotations.SerializedName;

public class CurAmbientlightSettingHmiStateInfo {

    /**
     * The fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    @SerializedName("cur_ambientlight_mode")
    String curAmbientlightMode;

    @SerializedName("cur_state")
    String curState;


    public String getCurAmbientlightMode() {
        return curAmbientlightMode;
    }


    public String getCurState() {
        return curState;
    }


    public void setCurAmbientlightMode(String paramCurAmbientlightMode) {
        curAmbientlightMode = paramCurAmbientlightMode;
    }

    public void setCurState(String paramCurState) {
        curState = paramCurState;
    }
}
