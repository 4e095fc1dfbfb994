/*
 * Gson fills this object from a JSON configuration that holds two tokens with their expiry values,
 * a device id and a passkey. The annotated fields are read from snake_case keys such as
 * "access_token". deviceId and passkey use their own field names as keys under Gson's default
 * naming policy.
 */
package com.misavex.connectnextappone.business.models;

import com.google.gson.annotations.SerializedName;

public class VoiceCommandConfigModel {

    @SerializedName("access_token")
    private String accessToken;
    /**
     * This is a long. If the key is missing from the JSON, the field keeps its default of 0.
     */
    @SerializedName("access_token_exp")
    private long accessTokenExpiry;
    private String deviceId;
    private String passkey;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("refresh_token_exp")
    private long refreshTokenExpiry;

    public String getAccessToken() {
        return accessToken;
    }

    public long getAccessTokenExpiry() {
        return accessTokenExpiry;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPasskey() {
        return passkey;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getRefreshTokenExpiry() {
        return refreshTokenExpiry;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessTokenExpiry(long accessTokenExpiry) {
        this.accessTokenExpiry = accessTokenExpiry;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPasskey(String passkey) {
        this.passkey = passkey;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRefreshTokenExpiry(long refreshTokenExpiry) {
        this.refreshTokenExpiry = refreshTokenExpiry;
    }
}
