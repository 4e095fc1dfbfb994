package com.misavex.connectnextappone.business.hmi.models;

import n3.a_2;
import n3.c_2;

/**
 * Sticker section of HMIDoodleDetails. Every flag is a Boolean that may be null as well as true or
 * false, so check for null before unboxing.
 */
public class Mysticker {

    /**
     * The quoted name is all upper case while the field starts lower case. The accessors use DDID.
     */
    @a_2
    @c_2("DDID")
    private String dDID;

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

    public String getDDID() {
        return dDID;
    }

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

    public void setDDID(String dDID) {
        this.dDID = dDID;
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

}
