/*
 * Carries a configuration version and a protocol version read from snake_case JSON keys; both stay
 * strings, with no parsing or comparison here.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckCnfModel {

    @Expose
    @SerializedName("config_ver")
    private String configurationVersion;
    @Expose
    @SerializedName("proto_ver")
    private String protocolVersion;

    public String getConfigurationVersion() {
        return configurationVersion;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setConfigurationVersion(String configurationVersion) {
        this.configurationVersion = configurationVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

}
