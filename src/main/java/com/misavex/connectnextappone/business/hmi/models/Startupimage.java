/*
 * Nested JSON object for Gson with the same three flags and Resolution field as Mysticker, plus an
 * identifier read from the SSID key instead of DDID.
 */
package com.misavex.connectnextappone.business.hmi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Startupimage {

    /**
     * Boxed so an absent key reads as null, distinct from an explicit false; callers must
     * null-check before unboxing, as for the other two flags.
     */
    @Expose
    @SerializedName("isActivated")
    private Boolean isActivated;

    @Expose
    @SerializedName("isConfigured")
    private Boolean isConfigured;

    @Expose
    @SerializedName("isSupported")
    private Boolean isSupported;

    /**
     * Null when the JSON has no resolution object.
     */
    @Expose
    @SerializedName("resolution")
    private Resolution resolution;

    @Expose
    @SerializedName("SSID")
    private String sSID;

    public Boolean getIsActivated() {
        return isActivated;
    }

    public Boolean getIsConfigured() {
        return isConfigured;
    }

    public Boolean getIsSupported() {
        return isSupported;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public String getSSID() {
        return sSID;
    }

    public void setIsActivated(Boolean isActivated) {
        this.isActivated = isActivated;
    }

    public void setIsConfigured(Boolean isConfigured) {
        this.isConfigured = isConfigured;
    }

    public void setIsSupported(Boolean isSupported) {
        this.isSupported = isSupported;
    }

    public void setResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public void setSSID(String sSID) {
        this.sSID = sSID;
    }

}
