package com.misavex.connectnextappone.business.hmi.models;

import n3.a_2;
import n3.c_2;

/**
 * Startup-image section of HMIDoodleDetails. The flags are nullable Booleans, so a flag may be
 * null as well as true or false.
 */
public class Startupimage {

    @a_2
    @c_2("isActivated")
    private Boolean isActivated;

    @a_2
    @c_2("isConfigured")
    private Boolean isConfigured;

    @a_2
    @c_2("isSupported")
    private Boolean isSupported;

    @a_2
    @c_2("resolution")
    private Resolution resolution;

    /**
     * The quoted name is all upper case while the field starts lower case. The accessors use SSID.
     */
    @a_2
    @c_2("SSID")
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
