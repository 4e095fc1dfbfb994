/*
 * Response wrapper extending ResponseModel with a single DisclaimerDetails object under the JSON
 * key data, readable and settable.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class GetDisclaimerDetails extends ResponseModel {

    @SerializedName("data")
    private DisclaimerDetails data;

    public DisclaimerDetails getData() {
        return data;
    }

    public void setData(DisclaimerDetails data) {
        this.data = data;
    }
}
