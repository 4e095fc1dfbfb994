/*
 * Gson target for a tuner packet. The JSON object under cur_actv_src_hmi_state is read into a
 * CurActvSrcHmiState, and the tsr fields come from BaseModel.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner;

import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.BaseModel;

import com.google.gson.annotations.SerializedName;

public class AutoSeekResponse extends BaseModel
{

    @SerializedName("cur_actv_src_hmi_state")

    private CurActvSrcHmiState curActvSrcHmiState;

    public CurActvSrcHmiState getCurActvSrcHmiState() {
        return this.curActvSrcHmiState;
    }

    public void setCurActvSrcHmiState(CurActvSrcHmiState curActvSrcHmiState) {
        this.curActvSrcHmiState = curActvSrcHmiState;
    }

}
