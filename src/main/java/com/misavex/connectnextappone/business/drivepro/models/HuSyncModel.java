/*
 * Plain mutable holder for a VC string and two version numbers kept as doubles, with no validation
 * or serialization of its own.
 */
package com.misavex.connectnextappone.business.drivepro.models;

public class HuSyncModel {
    private String mVc;
    private double mProtocolVersion;
    private double mConfigVersion;

    public double getConfigVersion() {
        return mConfigVersion;
    }

    public double getProtocolVersion() {
        return mProtocolVersion;
    }

    public String getVc() {
        return mVc;
    }

    public void setConfigVersion(double configVersion) {
        this.mConfigVersion = configVersion;
    }

    public void setProtocolVersion(double protocolVersion) {
        this.mProtocolVersion = protocolVersion;
    }

    public void setVc(String vc) {
        this.mVc = vc;
    }
}
