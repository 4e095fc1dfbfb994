package com.misavex.connectnext.oauth.model;

import com.google.gson.annotations.SerializedName;
import com.misavex.connectnext.oauth.OAuthConstant;

/**
 * Common envelope of the framework server's responses; status 0 means OK.
 */
public class CNResponseModel {

    @SerializedName(OAuthConstant.ResponseConstants.STATUS)
    private int status;

    public int getStatus() {
        return status;
    }
}
