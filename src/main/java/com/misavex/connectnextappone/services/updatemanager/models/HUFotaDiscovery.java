package com.misavex.connectnextappone.services.updatemanager.models;

import java.io.Serializable;

import n3.c_2;

/**
 * What the head unit reports: software, vehicle config and vehicle details, plus separate
 * availability flags for infotainment, cluster and config updates.
 */
public class HUFotaDiscovery implements Serializable {

    @c_2("info_det")
    private HUFotaSoftwareDetails huFotaSoftwareDetails;
    /**
     * The field has the same name as its type. In expressions inside this class the name means the
     * field, so static access to the type needs its qualified name.
     */
    @c_2("veh_config_det")
    private HUVehicleConfigDetails HUVehicleConfigDetails;
    @c_2("veh_det")
    private HUFotaVehicleDetails huFotaVehicleDetails;
    @c_2("isInfotainmentFotaAvailable")
    private boolean isInfotainmentFotaAvailable;

    @c_2("isClusterFotaAvailable")
    private boolean isClusterFotaAvailable;

    @c_2("isConfigUpdateAvailable")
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

    /**
     * The parameter hides the field, so "this." is required for the assignment.
     */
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
