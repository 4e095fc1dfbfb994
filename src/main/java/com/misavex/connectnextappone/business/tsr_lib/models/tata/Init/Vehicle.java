package com.misavex.connectnextappone.business.tsr_lib.models.tata.Init;

import com.google.gson.annotations.SerializedName;

public class Vehicle {

    /**
     * Each field's SerializedName text is the field name with a capital first letter, for example carName
     * with "CarName" and vc with "Vc". All five fields are strings and are null until set.
     */
    @SerializedName("CarName")
    private String carName;

    @SerializedName("CarVariant")
    private String carVariant;

    @SerializedName("FuelType")
    private String fuelType;

    @SerializedName("InfotainmentType")
    private String infotainmentType;

    @SerializedName("Vc")
    private String vc;

    public String getCarName() {
        return carName;
    }

    public String getCarVariant() {
        return carVariant;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getInfotainmentType() {
        return infotainmentType;
    }

    public String getVc() {
        return vc;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public void setCarVariant(String carVariant) {
        this.carVariant = carVariant;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setInfotainmentType(String infotainmentType) {
        this.infotainmentType = infotainmentType;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }
}
