/*
 * Gson target for a packet that carries browse_btn_state as a string, next to the fields it
 * inherits from BaseModel. The value is stored as received, with no check of its content.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner;

import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.BaseModel;

import com.google.gson.annotations.SerializedName;

public class BrowseBtnState extends BaseModel
{

    @SerializedName("browse_btn_state")

    private String browseBtnState;

    public String getBrowseBtnState() {
        return this.browseBtnState;
    }

    public void setBrowseBtnState(String browseBtnState) {
        this.browseBtnState = browseBtnState;
    }

}
