/*
 * Holds one token response as Gson fills it from the keys named in OAuthConstant.TokenConstants;
 * all six fields can be read, but only the access token, its type and its expiry can be set
 * afterwards.
 */
package com.misavex.connectnext.oauth.model;

import com.google.gson.annotations.SerializedName;
import com.misavex.connectnext.oauth.OAuthConstant;

/**
 * Token response of the auth server; keys per OAuthConstant.TokenConstants. error "0" means success.
 */
public class CNTokenModel {

    @SerializedName(OAuthConstant.TokenConstants.ACCESS_TOKEN)
    private String accessToken;
    @SerializedName(OAuthConstant.TokenConstants.TOKEN_TYPE)
    private String tokenType;
    /**
     * Stays 0 when the response has no expiry key, because Gson leaves a missing primitive field
     * at its default.
     */
    @SerializedName(OAuthConstant.TokenConstants.EXPIRES_IN)
    private long expiresIn;
    /**
     * A missing error key leaves this null, which is not the success value, so callers comparing
     * it must handle null.
     */
    @SerializedName(OAuthConstant.TokenConstants.ERROR)
    private String error;
    @SerializedName(OAuthConstant.TokenConstants.REFRESH_TOKEN)
    private String refreshToken;
    @SerializedName(OAuthConstant.TokenConstants.ERROR_DESC)
    private String error_description;

    public String getAccessToken() {
        return accessToken;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public String toString() {
        // Prints every field except the refresh token, so a logged model shows the access token
        // but not the refresh token.
        return "CNTokenModel{" +
                "accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", expiresIn=" + expiresIn +
                ", error='" + error + '\'' +
                ", error_description='" + error_description + '\'' +
                '}';
    }
}
