package com.misavex.connectnextappone.business.tsr_lib.models.visteon;

import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.CurAmbientlightSettingHmiStateInfo;

import n3.c_2;

/**
 * Field names differ from the snake_case strings in their annotations. Renaming a field does not
 * change its annotation string.
 */
public class BaseCurState {

    @c_2("tsr_type")
    int tsrType ;
    @c_2("tsr_category")
    String tsrCategory;
    @c_2("cur_ambientlight_setting_hmi_state")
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
