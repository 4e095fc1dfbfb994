package com.misavex.connectnext.oauth.model;

import n3.a_2;
import n3.c_2;

/**
 * Last known vehicle state. Every field carries both a_2 and c_2; their order differs on the first
 * field, and annotation order has no effect in Java.
 */
public class CNVehicleInfoModel {


    /**
     * Coordinates, odometer, fuel, DTE and trip values are all held as Strings. Callers must parse
     * them and handle null and non-numeric text.
     */
    @c_2("LastKnownLatitude")
    @a_2
    private String lastKnownLatitude;
    @a_2
    @c_2("LastKnownLongitude")
    private String lastKnownLongitude;
    @a_2
    @c_2("LastKnownOdometer")
    private String lastKnownOdometer;
    @a_2
    @c_2("LastKnownFuelLevel")
    private String lastKnownFuelLevel;
    @a_2
    @c_2("LastKnownDTE")
    private String lastKnownDTE;
    @a_2
    @c_2("LastKnownServiceDue")
    private String lastKnownServiceDue;
    @a_2
    @c_2("LastKnownTripA")
    private String lastKnownTripA;
    @a_2
    @c_2("LastKnownTripB")
    private String lastKnownTripB;
    @a_2
    @c_2("LastConnectedTime")
    private String lastConnectedTime;
    @a_2
    @c_2("VehicleName")
    private String vehicleName;
    /**
     * The field names vIN and vC pair with getVIN/getVC and setVIN/setVC. Renaming either side
     * breaks the pairing that bean-style access relies on.
     */
    @a_2
    @c_2("VIN")
    private String vIN;
    @a_2
    @c_2("VC")
    private String vC;
    @a_2
    @c_2("VehicleVariant")
    private String vehicleVariant;
    @a_2
    @c_2("VehicleFuelType")
    private String vehicleFuelType;
    /**
     * Plain int, so it reads 0 until a value is set. A stored 0 and a never-set value cannot be
     * told apart.
     */
    @a_2
    @c_2("ConnectedOrConfigured")
    private int connectedOrConfigured;

    /**
     * The key is "ISLegacy" while the field is isLegacyInfotainmentVersion. Keep the c_2 string
     * and not the field name in step with the payload. Defaults to 0 like connectedOrConfigured.
     */
    @a_2
    @c_2("ISLegacy")
    private int isLegacyInfotainmentVersion;

    public int getConnectedOrConfigured() {
        return connectedOrConfigured;
    }

    public int getIsLegacyInfotainmentVersion() {
        return isLegacyInfotainmentVersion;
    }

    public String getLastConnectedTime() {
        return lastConnectedTime;
    }

    public String getLastKnownDTE() {
        return lastKnownDTE;
    }

    public String getLastKnownFuelLevel() {
        return lastKnownFuelLevel;
    }

    public String getLastKnownLatitude() {
        return lastKnownLatitude;
    }

    public String getLastKnownLongitude() {
        return lastKnownLongitude;
    }

    public String getLastKnownOdometer() {
        return lastKnownOdometer;
    }

    public String getLastKnownServiceDue() {
        return lastKnownServiceDue;
    }

    public String getLastKnownTripA() {
        return lastKnownTripA;
    }

    public String getLastKnownTripB() {
        return lastKnownTripB;
    }

    public String getVC() {
        return vC;
    }

    public String getVIN() {
        return vIN;
    }

    public String getVehicleFuelType() {
        return vehicleFuelType;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleVariant() {
        return vehicleVariant;
    }

    public void setConnectedOrConfigured(int connectedOrConfigured) {
        this.connectedOrConfigured = connectedOrConfigured;
    }

    public void setIsLegacyInfotainmentVersion(int isLegacyInfotainmentVersion) {
        this.isLegacyInfotainmentVersion = isLegacyInfotainmentVersion;
    }

    public void setLastConnectedTime(String lastConnectedTime) {
        this.lastConnectedTime = lastConnectedTime;
    }

    public void setLastKnownDTE(String lastKnownDTE) {
        this.lastKnownDTE = lastKnownDTE;
    }

    public void setLastKnownFuelLevel(String lastKnownFuelLevel) {
        this.lastKnownFuelLevel = lastKnownFuelLevel;
    }

    public void setLastKnownLatitude(String lastKnownLatitude) {
        this.lastKnownLatitude = lastKnownLatitude;
    }

    public void setLastKnownLongitude(String lastKnownLongitude) {
        this.lastKnownLongitude = lastKnownLongitude;
    }

    public void setLastKnownOdometer(String lastKnownOdometer) {
        this.lastKnownOdometer = lastKnownOdometer;
    }

    public void setLastKnownServiceDue(String lastKnownServiceDue) {
        this.lastKnownServiceDue = lastKnownServiceDue;
    }

    public void setLastKnownTripA(String lastKnownTripA) {
        this.lastKnownTripA = lastKnownTripA;
    }

    public void setLastKnownTripB(String lastKnownTripB) {
        this.lastKnownTripB = lastKnownTripB;
    }

    public void setVC(String vC) {
        this.vC = vC;
    }

    public void setVIN(String vIN) {
        this.vIN = vIN;
    }

    public void setVehicleFuelType(String vehicleFuelType) {
        this.vehicleFuelType = vehicleFuelType;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVehicleVariant(String vehicleVariant) {
        this.vehicleVariant = vehicleVariant;
    }
}
