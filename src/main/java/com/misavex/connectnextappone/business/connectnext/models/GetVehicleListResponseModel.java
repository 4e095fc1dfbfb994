/*
 * Extends ResponseModel, so status and message come from the shared envelope and the "data" array
 * becomes the vehicle list. The list is null when "data" is absent.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of getVehicleVariantList, also read from the vehicleDetails asset.
 */
public class GetVehicleListResponseModel extends ResponseModel {

    @SerializedName("data")
    private ArrayList<VehicleModel> vehicleModelArrayList;

    public ArrayList<VehicleModel> getVehicleModelArrayList() {
        return vehicleModelArrayList;
    }

    @Override
    public String toString() {
        // The list prints each VehicleModel through its own toString.
        return "GetVehicleListResponseModel{" +
                "status=" + getStatus() +
                ", vehicleModelArrayList=" + vehicleModelArrayList +
                '}';
    }
}
