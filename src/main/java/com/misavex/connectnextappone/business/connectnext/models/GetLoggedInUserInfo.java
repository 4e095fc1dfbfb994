package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getLoggedInUserInfo: the signed-in user's record.
 */
public class GetLoggedInUserInfo extends ResponseModel {

    @SerializedName("data")
    private UserModel data;

    public UserModel getData() {
        return data;
    }
}
