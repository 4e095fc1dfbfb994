/*
 * Response wrapper extending ResponseModel that holds one VCFModel under the JSON key data, with a
 * setter and a toString that prints only this payload.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class DownloadVCF extends ResponseModel {

    @SerializedName("data")
    private VCFModel data;

    public VCFModel getData() {
        return data;
    }

    public void setData(VCFModel data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "DownloadVCF{" +
                "data=" + data +
                '}';
    }
}
