/*
 * Response wrapper extending ResponseModel with one UploadProfileImageRespModel under the JSON key
 * data, exposed by getData and setData.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class GetUploadedProfilePicInfo extends ResponseModel {

    @SerializedName("data")
    private UploadProfileImageRespModel data;

    public UploadProfileImageRespModel getData() {
        return data;
    }

    public void setData(UploadProfileImageRespModel data) {
        this.data = data;
    }
}
