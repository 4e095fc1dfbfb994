package com.misavex.connectnextappone.services.updatemanager.webservice.webmodels;

import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;

import java.util.ArrayList;

import n3.c_2;

/**
 * Adds the update list and vehicle info to the common response fields.
 */
public class GetUpdateInfoResponse extends ResponseModel {

    @c_2("FOTAUpdateDetails")
    private ArrayList<FotaUpdateDetailsModel> fotaUpdateList;

    @c_2("VehicleInfo")
    private FotaVehicleInfoModel fotaVehicleInfoModel;


    /**
     * Returns the stored list itself, so changes made by the caller show up here. It is null until
     * it is set.
     */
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
