/*
 * Gson model of a discovery payload that groups three nested blocks and three availability flags.
 * Software and hardware versions sit under info_det, configuration versions under veh_config_det,
 * and vehicle identity under veh_det. Each accessor reads or writes one field. A flag missing from
 * the JSON stays false, and a missing block stays null. The class is Serializable, and each nested
 * detail type is Serializable too, so the whole object can be serialized together.
 */
package com.misavex.connectnextappone.services.updatemanager.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class HUFotaDiscovery implements Serializable {

    @SerializedName("info_det")
    private HUFotaSoftwareDetails huFotaSoftwareDetails;
    /**
     * The field name matches its type name; inside this class a bare HUVehicleConfigDetails in an
     * expression means the field, while in a declaration it means the type.
     */
    @SerializedName("veh_config_det")
    private HUVehicleConfigDetails HUVehicleConfigDetails;
    @SerializedName("veh_det")
    private HUFotaVehicleDetails huFotaVehicleDetails;
    /**
     * The annotation keeps the is prefix in the JSON key as well, so the payload must use
     * isInfotainmentFotaAvailable exactly.
     */
    @SerializedName("isInfotainmentFotaAvailable")
    private boolean isInfotainmentFotaAvailable;

    @SerializedName("isClusterFotaAvailable")
    private boolean isClusterFotaAvailable;

    @SerializedName("isConfigUpdateAvailable")
    private boolean isConfigUpdateAvailable;

    public HUVehicleConfigDetails getHUVehicleConfigDetails() {
        return HUVehicleConfigDetails;
    }

    public HUFotaSoftwareDetails getHuFotaSoftwareDetails() {
        return huFotaSoftwareDetails;
    }

    public HUFotaVehicleDetails getHuFotaVehicleDetails() {
        return huFotaVehicleDetails;
    }

    public boolean isClusterFotaAvailable() {
        return isClusterFotaAvailable;
    }

    public boolean isConfigUpdateAvailable() {
        return isConfigUpdateAvailable;
    }

    public boolean isInfotainmentFotaAvailable() {
        return isInfotainmentFotaAvailable;
    }

    public void setClusterFotaAvailable(boolean clusterFotaAvailable) {
        isClusterFotaAvailable = clusterFotaAvailable;
    }

    public void setConfigUpdateAvailable(boolean configUpdateAvailable) {
        isConfigUpdateAvailable = configUpdateAvailable;
    }

    public void setHUVehicleConfigDetails(HUVehicleConfigDetails HUVehicleConfigDetails) {
        this.HUVehicleConfigDetails = HUVehicleConfigDetails;
    }

    public void setHuFotaSoftwareDetails(HUFotaSoftwareDetails huFotaSoftwareDetails) {
        this.huFotaSoftwareDetails = huFotaSoftwareDetails;
    }

    public void setHuFotaVehicleDetails(HUFotaVehicleDetails huFotaVehicleDetails) {
        this.huFotaVehicleDetails = huFotaVehicleDetails;
    }

    public void setInfotainmentFotaAvailable(boolean infotainmentFotaAvailable) {
        isInfotainmentFotaAvailable = infotainmentFotaAvailable;
    }
}
