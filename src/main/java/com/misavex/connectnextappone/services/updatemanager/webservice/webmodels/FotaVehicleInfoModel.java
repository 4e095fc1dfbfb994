/*
 * Carries the vehicle description sent alongside the FOTA update list: a 16R part number,
 * supplementary info, VC, VIN, model and model year, all kept as strings. Gson fills each field
 * from the JSON key in its SerializedName annotation, so field names and their capitalisation do
 * not affect parsing. GetUpdateInfoResponse holds one instance.
 */
package com.misavex.connectnextappone.services.updatemanager.webservice.webmodels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FotaVehicleInfoModel implements Serializable {

    /**
     * A key absent from the JSON leaves its field null, so callers of these getters must allow for
     * null.
     */
    @SerializedName("Part_no_16R")
    private String partNo16R;
    @SerializedName("SuppInfo")
    private String SuppInfo;
    @SerializedName("VC")
    private String VC;
    @SerializedName("VIN")
    private String VIN;
    @SerializedName("VehicleModel")
    private String VehicleModel;
    @SerializedName("VehicleModelYear")
    private String VehicleModelYear;

    public String getPartNo16R() {
        return partNo16R;
    }

    public String getSuppInfo() {
        return SuppInfo;
    }

    public String getVC() {
        return VC;
    }

    public String getVIN() {
        return VIN;
    }

    public String getVehicleModel() {
        return VehicleModel;
    }

    public String getVehicleModelYear() {
        return VehicleModelYear;
    }

    public void setPartNo16R(String value) {
        this.partNo16R= value;
    }

    public void setSuppInfo(String value) {
        this.SuppInfo= value;
    }

    public void setVC(String value) {
        this.VC= value;
    }

    public void setVIN(String value) {
        this.VIN= value;
    }

    public void setVehicleModel(String value) {
        this.VehicleModel= value;
    }

    public void setVehicleModelYear(String value) {
        this.VehicleModelYear= value;
    }

}
