/*
 * Carries fields Gson maps from a JSON state message: the integer tsr_type, the string
 * tsr_category and an ambient-light HMI state object. Keys absent from the JSON leave tsrType at 0
 * and the other two fields null.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon;

import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.CurAmbientlightSettingHmiStateInfo;

import com.google.gson.annotations.SerializedName;

public class BaseCurState {

    @SerializedName("tsr_type")
    int tsrType ;
    @SerializedName("tsr_category")
    String tsrCategory;
    /**
     * Bound to the cur_ambientlight_setting_hmi_state key; its contents come from the nested JSON
     * object parsed into CurAmbientlightSettingHmiStateInfo.
     */
    @SerializedName("cur_ambientlight_setting_hmi_state")
    CurAmbientlightSettingHmiStateInfo curAmbientlightSettingHmiState;

    public CurAmbientlightSettingHmiStateInfo getCurAmbientlightSettingHmiState() {
        return curAmbientlightSettingHmiState;
    }

    public void setCurAmbientlightSettingHmiState(CurAmbientlightSettingHmiStateInfo curAmbientlightSettingHmiState) {
        this.curAmbientlightSettingHmiState = curAmbientlightSettingHmiState;
    }

    public int getTsrType() {
        return tsrType;
    }

    public void setTsrType(int tsrType) {
        this.tsrType = tsrType;
    }

    public String getTsrCategory() {
        return tsrCategory;
    }

    public void setTsrCategory(String tsrCategory) {
        this.tsrCategory = tsrCategory;
    }
}
