/*
 * Gson model of a configuration document: a protocol version, a configuration version, a nested
 * ConfigurationModel and a vehicle code. Both versions stay strings here, so any ordering or
 * comparison between versions happens elsewhere. The @Expose annotations keep all four fields when
 * Gson excludes unannotated fields.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VCFModel {

    @SerializedName("proto_ver")
    @Expose
    private String protocolVersion;
    @SerializedName("config_ver")
    @Expose
    private String configurationVersion;
    /**
     * Gson deserializes the nested "config" object into ConfigurationModel recursively; a missing
     * key leaves null.
     */
    @SerializedName("config")
    @Expose
    private ConfigurationModel configuration;
    @SerializedName("VC")
    @Expose
    private String vc;

    public ConfigurationModel getConfiguration() {
        return configuration;
    }

    public String getConfigurationVersion() {
        return configurationVersion;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public String getVc() {
        return vc;
    }

    public void setConfiguration(ConfigurationModel configuration) {
        this.configuration = configuration;
    }

    public void setConfigurationVersion(String configurationVersion) {
        this.configurationVersion = configurationVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    @Override
    public String toString() {
        // vc is not printed, and configuration is rendered through its own toString, or as null.
        return "VCFModel{" +
                "protocolVersion=" + protocolVersion +
                ", configurationVersion=" + configurationVersion +
                ", configuration=" + configuration +
                '}';
    }

}
