/*
 * Plain data holder, with no Room annotations, for a data string with its version and vc. Each
 * field stays null until its setter is called.
 */
package com.misavex.connectnextappone.utils.database.dbmodels;

public class DpConfigDB {
    private String data;
    private String version;
    private String vc;

    public String getData() {
        return data;
    }

    public String getVc() {
        return vc;
    }

    public String getVersion() {
        return version;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
