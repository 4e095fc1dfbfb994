/*
 * Gson target for a packet whose only field beyond BaseModel is cur_state, the string that names
 * the source's current activity. The string is stored as received.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner;

import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.BaseModel;

import com.google.gson.annotations.SerializedName;

public class CurrentState extends BaseModel
{

    @SerializedName("cur_state")

    private String curState;

    public String getCurState() {
        return this.curState;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

}
