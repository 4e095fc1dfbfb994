/*
 * Top-level body of the get-update-info call. It extends ResponseModel and adds the list of FOTA
 * update entries and the vehicle information, each read by Gson from the key in its annotation.
 */
package com.misavex.connectnextappone.services.updatemanager.webservice.webmodels;

import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GetUpdateInfoResponse extends ResponseModel {

    /**
     * Null rather than empty when the JSON has no FOTAUpdateDetails key.
     */
    @SerializedName("FOTAUpdateDetails")
    private ArrayList<FotaUpdateDetailsModel> fotaUpdateList;

    @SerializedName("VehicleInfo")
    private FotaVehicleInfoModel fotaVehicleInfoModel;


    public ArrayList<FotaUpdateDetailsModel> getFotaUpdateList() {
        return fotaUpdateList;
    }

    public FotaVehicleInfoModel getFotaVehicleInfoModel() {
        return fotaVehicleInfoModel;
    }

    public void setFotaUpdateList(ArrayList<FotaUpdateDetailsModel> fotaUpdateList) {
        this.fotaUpdateList = fotaUpdateList;
    }

    public void setFotaVehicleInfoModel(FotaVehicleInfoModel fotaVehicleInfoModel) {
        this.fotaVehicleInfoModel = fotaVehicleInfoModel;
    }
}
