/*
 * Small Gson model whose three public fields have no @SerializedName, so Gson matches the JSON
 * keys against the field names themselves and the keys must be spelled exactly as the fields are.
 * The accessors only read and write those fields.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

public class Root {

    public CurAmbientlightSettingHmiState cur_ambientlight_setting_hmi_state;
    public String tsr_category;
    /**
     * A primitive int, so an absent or null tsr_type leaves it at 0, which cannot be told apart
     * from a sent 0.
     */
    public int tsr_type;

    public CurAmbientlightSettingHmiState getCur_ambientlight_setting_hmi_state() {
        return cur_ambientlight_setting_hmi_state;
    }

    public String getTsr_category() {
        return tsr_category;
    }

    public int getTsr_type() {
        return tsr_type;
    }

    public void setCur_ambientlight_setting_hmi_state(CurAmbientlightSettingHmiState cur_ambientlight_setting_hmi_state) {
        this.cur_ambientlight_setting_hmi_state = cur_ambientlight_setting_hmi_state;
    }

    public void setTsr_category(String tsr_category) {
        this.tsr_category = tsr_category;
    }

    public void setTsr_type(int tsr_type) {
        this.tsr_type = tsr_type;
    }

}
