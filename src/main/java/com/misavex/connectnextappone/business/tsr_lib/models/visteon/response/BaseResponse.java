/*
 * Wraps the Gson-mapped "data" object as a BaseModel; data stays null when that key is absent.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("data")
    private BaseModel data;

    public BaseModel getData() {
        return data;
    }

    public void setData(BaseModel data) {
        this.data = data;
    }
}
