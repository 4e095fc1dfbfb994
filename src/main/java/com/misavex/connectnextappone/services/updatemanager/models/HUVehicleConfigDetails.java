package com.misavex.connectnextappone.services.updatemanager.models;

import java.io.Serializable;

import n3.c_2;

/**
 * Both versions are strings. isUpdateAvailable takes float versions, so they must be parsed first,
 * and non-numeric text throws.
 */
public class HUVehicleConfigDetails implements Serializable {
    @c_2("veh_config_ver")
    private String vehConfigVersion;
    @c_2("downloaded_config_ver")
    private String downloadedVersion;

    public String getDownloadedVersion() {
        return downloadedVersion;
    }

    public String getVehConfigVersion() {
        return vehConfigVersion;
    }

    public void setDownloadedVersion(String downloadedVersion) {
        this.downloadedVersion = downloadedVersion;
    }

    public void setVehConfigVersion(String vehConfigVersion) {
        this.vehConfigVersion = vehConfigVersion;
    }


}
