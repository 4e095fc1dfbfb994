package com.misavex.connectnextappone.business.connectnext.models;

import n3.c_2;

/**
 * Wraps one UploadProfileImageRespModel payload, which is null until filled or set.
 */
public class GetUploadedProfilePicInfo extends ResponseModel {

    @c_2("data")
    private UploadProfileImageRespModel data;

    public UploadProfileImageRespModel getData() {
        return data;
    }

    public void setData(UploadProfileImageRespModel data) {
        this.data = data;
    }
}
