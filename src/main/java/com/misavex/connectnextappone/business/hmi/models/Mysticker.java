/*
 * Nested JSON object read by Gson, holding an identifier string, three flags that can each be
 * true, false or absent, and a Resolution value.
 */
package com.misavex.connectnextappone.business.hmi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mysticker {

    /**
     * Maps the JSON key DDID; the getter and setter keep that spelling as getDDID and setDDID.
     */
    @Expose
    @SerializedName("DDID")
    private String dDID;

    /**
     * Boxed Boolean rather than boolean, so a missing key stays null and differs from false;
     * unboxing it directly throws NullPointerException when null, and the same holds for
     * isConfigured and isSupported.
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

    @Expose
    @SerializedName("resolution")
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
