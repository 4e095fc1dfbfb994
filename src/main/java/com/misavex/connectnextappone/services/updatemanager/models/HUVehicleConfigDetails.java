/*
 * Gson model of the veh_config_det block, holding the configuration version and the downloaded
 * version as strings. They must be parsed to floats before they can be passed to
 * VehicleUpdateManager.isUpdateAvailable, whose version parameters are floats.
 */
package com.misavex.connectnextappone.services.updatemanager.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class HUVehicleConfigDetails implements Serializable {
    @SerializedName("veh_config_ver")
    private String vehConfigVersion;
    @SerializedName("downloaded_config_ver")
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
