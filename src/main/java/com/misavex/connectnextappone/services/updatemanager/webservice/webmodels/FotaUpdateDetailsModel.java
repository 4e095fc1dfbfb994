/*
 * Holds one FOTA update entry that Gson fills from the update-info response: firmware details, an
 * integer update type and vehicle configuration details. GetUpdateInfoResponse keeps a list of
 * these entries.
 */
package com.misavex.connectnextappone.services.updatemanager.webservice.webmodels;

import com.misavex.connectnextappone.business.connectnext.models.FirmwareDetailsModel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FotaUpdateDetailsModel implements Serializable {
    /**
     * Gson binds this field only from a JSON key spelled exactly like this, so the annotation text
     * must match the server's key.
     */
    @SerializedName("FirmawareDetails")
    private FirmwareDetailsModel firmwareDetails;
    @SerializedName("UpdateType")
    private int updateType;
    @SerializedName("VehicleConfigDetails")
    private VehicleConfigResponse vehicleConfigResponse;

    public FirmwareDetailsModel getFirmwareDetails(){
        return this.firmwareDetails;
    }

    public int getUpdateType(){
        return this.updateType;
    }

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
