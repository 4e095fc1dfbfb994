/*
 * Gson fills the fields from the snake_case keys of the reply; the setters let code build or
 * change a token itself. A missing key leaves a string null and expiresIn 0.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token reply of the token and mobileSignIn calls.
 */
public class TokenModel {

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Kept as the number sent; this class applies no unit or conversion.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("token_type")
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
