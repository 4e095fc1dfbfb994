/*
 * Describes one vehicle report for Gson: vehicle code, VIN, a timestamp, a latitude/longitude
 * pair, nested software and hardware info objects and an odometer reading. Every field is boxed,
 * so a key missing from the JSON leaves null rather than zero, and callers that unbox must check
 * first. Each field carries @Expose, which only matters when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation; a new field without it would then be skipped in both
 * directions.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadVehicleInfo {

    /**
     * The key "VC" binds to vC, whose accessors are getVC and setVC.
     */
    @SerializedName("VC")
    @Expose
    private String vC;
    @SerializedName("VIN")
    @Expose
    private String vIN;
    /**
     * A Long rather than a long, so an absent "timestamp" reads back as null instead of 0.
     */
    @SerializedName("timestamp")
    @Expose
    private Long timestamp;
    @SerializedName("latitude")
    @Expose
    private Double latitude;
    @SerializedName("longitude")
    @Expose
    private Double longitude;
    /**
     * Gson builds the SwInfo and HwInfo objects recursively from the nested JSON under "sw_info"
     * and "hw_info".
     */
    @SerializedName("sw_info")
    @Expose
    private SwInfo swInfo;
    @SerializedName("hw_info")
    @Expose
    private HwInfo hwInfo;
    /**
     * Unboxing a null odometer with int arithmetic throws NullPointerException.
     */
    @SerializedName("odometer")
    @Expose
    private Integer odometer;

    public HwInfo getHwInfo() {
        return hwInfo;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getOdometer() {
        return odometer;
    }

    public SwInfo getSwInfo() {
        return swInfo;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getVC() {
        return vC;
    }

    public String getVIN() {
        return vIN;
    }

    public void setHwInfo(HwInfo hwInfo) {
        this.hwInfo = hwInfo;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOdometer(Integer odometer) {
        this.odometer = odometer;
    }

    public void setSwInfo(SwInfo swInfo) {
        this.swInfo = swInfo;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVC(String vC) {
        this.vC = vC;
    }

    public void setVIN(String vIN) {
        this.vIN = vIN;
    }


}
