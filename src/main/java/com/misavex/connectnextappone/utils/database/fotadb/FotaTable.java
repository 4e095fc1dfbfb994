/*
 * Serializable row model shared by the Room DAO and Gson. FotaDao_Impl reads and writes every
 * field through these getters and setters, binding them to FotaTable columns in a fixed order. The
 * @SerializedName annotations set the JSON keys, which equal the column names.
 */
package com.misavex.connectnextappone.utils.database.fotadb;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FotaTable implements Serializable {

    public long getFetchTime() {
        return fetchTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public String getFotaDescription() {
        return fotaDescription;
    }

    public String getFotaMetaData() {
        return fotaMetaData;
    }

    public int getIndex() {
        return index;
    }

    public int getProgress() {
        return progress;
    }

    public double getProgressInMb() {
        return progressInMb;
    }

    public String getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getTargetedECU() {
        return targetedECU;
    }

    public String getVc() {
        return vc;
    }

    public String getVehicleMetaData() {
        return vehicleMetaData;
    }

    public String getVin() {
        return vin;
    }

    public void setFetchTime(long fetchTime) {
        this.fetchTime = fetchTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }

    public void setFotaDescription(String fotaDescription) {
        this.fotaDescription = fotaDescription;
    }

    public void setFotaMetaData(String fotaMetaData) {
        this.fotaMetaData = fotaMetaData;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressInMb(double progressInMb) {
        this.progressInMb = progressInMb;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTargetedECU(String targetedECU) {
        this.targetedECU = targetedECU;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setVehicleMetaData(String vehicleMetaData) {
        this.vehicleMetaData = vehicleMetaData;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    private int index;
    /**
     * The JSON key and the column are targetECU although the field is targetedECU. The DAO's
     * lookups, updates and deletes all match rows on this value.
     */
    @SerializedName("targetECU")
    private String targetedECU;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("fotaDescription")
    private String fotaDescription;
    /**
     * Named fileVersion in Java but fotaFileVersion in JSON and in the table.
     */
    @SerializedName("fotaFileVersion")
    private String fileVersion;
    @SerializedName("fotaMetaData")
    private String fotaMetaData;
    @SerializedName("status")
    private String status;
    @SerializedName("vehicleMetaData")
    private String vehicleMetaData;
    @SerializedName("size")
    private String size;
    /**
     * progress and progressInMb map to downloadProgress and downloadProgressInMB. Both are
     * primitives, so they default to 0 and 0.0 and always fill the NOT NULL columns.
     */
    @SerializedName("downloadProgress")
    private int progress;
    @SerializedName("downloadProgressInMB")
    private double progressInMb;
    /**
     * A primitive long, so an unset value is 0 and the NOT NULL column always gets a value.
     */
    @SerializedName("fetchTime")
    private long fetchTime;
    @SerializedName("vc")
    private String vc;
    @SerializedName("vin")
    private String vin;
}
