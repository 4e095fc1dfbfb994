package com.misavex.connectnextappone.business.connectnext.models;

import n3.a_2;
import n3.c_2;

/**
 * Holds two version strings. Both stay null until set, and the setters accept any value, null
 * included.
 */
public class CheckCnfModel {

    @a_2
    @c_2("config_ver")
    private String configurationVersion;
    @a_2
    @c_2("proto_ver")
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
