/*
 * Gson model of the veh_det block, keeping each vehicle identity value as a string under the key
 * its annotation names; a key absent from the JSON leaves its field null.
 */
package com.misavex.connectnextappone.services.updatemanager.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class HUFotaVehicleDetails implements Serializable {
    @SerializedName("vin")
    private String vin;
    @SerializedName("vc")
    private String vc;
    @SerializedName("veh_model_yr")
    private String vehModelYear;
    /**
     * A Java field name cannot start with a digit, so the annotation maps the key 16R_part_no onto
     * partNo.
     */
    @SerializedName("16R_part_no")
    private String partNo;
    @SerializedName("veh_model")
    private String vehModel;

    public String getPartNo() {
        return partNo;
    }

    public String getVc() {
        return vc;
    }

    public String getVehModel() {
        return vehModel;
    }

    public String getVehModelYear() {
        return vehModelYear;
    }

    public String getVin() {
        return vin;
    }

    public void setPartNo(String partNo) {
        this.partNo = partNo;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setVehModel(String vehModel) {
        this.vehModel = vehModel;
    }

    public void setVehModelYear(String vehModelYear) {
        this.vehModelYear = vehModelYear;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
