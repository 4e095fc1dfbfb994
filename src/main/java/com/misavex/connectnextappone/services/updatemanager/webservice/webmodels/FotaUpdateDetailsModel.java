package com.misavex.connectnextappone.services.updatemanager.webservice.webmodels;

import com.misavex.connectnextappone.business.connectnext.models.FirmwareDetailsModel;

import java.io.Serializable;

import n3.c_2;

/**
 * Holds one update entry from the update-info response. VehicleConfigResponse is itself
 * Serializable, so the whole object can go through Java serialization only if FirmwareDetailsModel
 * is Serializable as well.
 */
public class FotaUpdateDetailsModel implements Serializable {
    @c_2("FirmawareDetails")
    private FirmwareDetailsModel firmwareDetails;
    /**
     * This update type is an int, while VehicleConfigResponse keeps its own update type as a
     * String.
     */
    @c_2("UpdateType")
    private int updateType;
    @c_2("VehicleConfigDetails")
    private VehicleConfigResponse vehicleConfigResponse;

    public FirmwareDetailsModel getFirmwareDetails(){
        return this.firmwareDetails;
    }

    public int getUpdateType(){
        return this.updateType;
    }

    /**
     * The accessors are named VehicleConfigurationDetails even though the field is
     * vehicleConfigResponse.
     */
    public VehicleConfigResponse getVehicleConfigurationDetails(){
        return this.vehicleConfigResponse;
    }

    public void setFirmwareDetails(FirmwareDetailsModel value){
        this.firmwareDetails= value;
    }

    public void setUpdateType(int value){
        this.updateType= value;
    }

    public void setVehicleConfigurationDetails(VehicleConfigResponse value){
        this.vehicleConfigResponse= value;
    }
}
