package com.misavex.connectnextappone.services.updatemanager.webservice.webmodels;

import java.io.Serializable;

import n3.c_2;

/**
 * Vehicle identity sent with the update info. Every field is a String, including the model year,
 * so callers parse it themselves. Any field that is never set stays null.
 */
public class FotaVehicleInfoModel implements Serializable {

    /**
     * The Java field name partNo16R differs from the key Part_no_16R; use both exactly as written.
     */
    @c_2("Part_no_16R")
    private String partNo16R;
    @c_2("SuppInfo")
    private String SuppInfo;
    @c_2("VC")
    private String VC;
    @c_2("VIN")
    private String VIN;
    @c_2("VehicleModel")
    private String VehicleModel;
    @c_2("VehicleModelYear")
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
