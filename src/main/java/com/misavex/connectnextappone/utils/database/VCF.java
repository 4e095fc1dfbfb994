package com.misavex.connectnextappone.utils.database;

/**
 * Plain holder of four string values. Nothing is validated, and every field stays null until its
 * setter is called.
 */
public class VCF {
    private String configVersion;
    private String data;
    private String protoColVersion;
    private String vc;

    public String getConfigVersion() {
        return configVersion;
    }

    public String getData() {
        return data;
    }

    public String getProtoColVersion() {
        return protoColVersion;
    }

    public String getVc() {
        return vc;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setProtoColVersion(String protoColVersion) {
        this.protoColVersion = protoColVersion;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }
}
