/*
 * Gson maps a vehicle's last reported state onto this class through the SerializedName keys, and
 * the getters return the stored values without any conversion. Readings such as position,
 * odometer, fuel level and trip values stay Strings, so parsing and null handling fall to callers.
 * The two flags are primitive ints and read 0 when their key is absent.
 */
package com.misavex.connectnext.oauth.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Last known vehicle state. Every field carries both Expose and SerializedName; their order differs on the first
 * field, and annotation order has no effect in Java.
 */
public class CNVehicleInfoModel {


    /**
     * When Gson is built to exclude fields that lack Expose, a field added without that annotation
     * would be skipped silently, so every new field needs both annotations.
     */
    @SerializedName("LastKnownLatitude")
    @Expose
    private String lastKnownLatitude;
    /**
     * Latitude and longitude arrive as text, so callers must parse them and handle null or
     * non-numeric values.
     */
    @Expose
    @SerializedName("LastKnownLongitude")
    private String lastKnownLongitude;
    @Expose
    @SerializedName("LastKnownOdometer")
    private String lastKnownOdometer;
    @Expose
    @SerializedName("LastKnownFuelLevel")
    private String lastKnownFuelLevel;
    @Expose
    @SerializedName("LastKnownDTE")
    private String lastKnownDTE;
    @Expose
    @SerializedName("LastKnownServiceDue")
    private String lastKnownServiceDue;
    @Expose
    @SerializedName("LastKnownTripA")
    private String lastKnownTripA;
    @Expose
    @SerializedName("LastKnownTripB")
    private String lastKnownTripB;
    /**
     * Held unparsed, with no time zone or format applied.
     */
    @Expose
    @SerializedName("LastConnectedTime")
    private String lastConnectedTime;
    @Expose
    @SerializedName("VehicleName")
    private String vehicleName;
    /**
     * Gson matches the "VIN" key, so the field name vIN and the getter name getVIN play no part in
     * mapping, and renaming either leaves the JSON binding unchanged.
     */
    @Expose
    @SerializedName("VIN")
    private String vIN;
    @Expose
    @SerializedName("VC")
    private String vC;
    @Expose
    @SerializedName("VehicleVariant")
    private String vehicleVariant;
    @Expose
    @SerializedName("VehicleFuelType")
    private String vehicleFuelType;
    /**
     * A primitive int, so a missing key leaves 0 and that cannot be told apart from an explicit 0
     * in the payload.
     */
    @Expose
    @SerializedName("ConnectedOrConfigured")
    private int connectedOrConfigured;

    /**
     * The key is "ISLegacy" while the field is isLegacyInfotainmentVersion. Keep the SerializedName string
     * and not the field name in step with the payload. Defaults to 0 like connectedOrConfigured.
     */
    @Expose
    @SerializedName("ISLegacy")
    private int isLegacyInfotainmentVersion;

    /**
     * Getters return the stored field as it is; String getters return null for any key the payload
     * did not carry.
     */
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

    /**
     * Setters store their argument unchecked and serve code that builds an object by hand instead
     * of through Gson.
     */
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

    /**
     * Like every String setter here, this one accepts null.
     */
    public void setVehicleVariant(String vehicleVariant) {
        this.vehicleVariant = vehicleVariant;
    }
}
