/*
 * Holds a preset list as a string array. With no annotation, Gson maps it from the key
 * preset_list.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner;

public class TunerPresetList
{

    private String[] preset_list;

    public String[] getPreset_list() {
        return this.preset_list;
    }

    public void setPreset_list(String[] preset_list) {
        this.preset_list = preset_list;
    }

}
