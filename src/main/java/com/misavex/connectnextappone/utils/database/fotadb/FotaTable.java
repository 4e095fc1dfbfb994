package com.misavex.connectnextappone.utils.database.fotadb;

import java.io.Serializable;

import n3.c_2;

/**
 * Holder for one FotaTable row. The DAO reads and writes it only through these getters and
 * setters, so field names may differ from column names.
 */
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

    /**
     * An index of 0 is stored as NULL on insert, so the database assigns the key. Any other value
     * is inserted as the key itself.
     */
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

    /**
     * Through the DAO accessors, index, targetedECU, fileVersion, progress and progressInMb map to
     * the columns index, targetECU, fotaFileVersion, downloadProgress and downloadProgressInMB.
     */
    private int index;
    @c_2("targetECU")
    private String targetedECU;
    @c_2("filePath")
    private String filePath;
    @c_2("fotaDescription")
    private String fotaDescription;
    @c_2("targetECU")
    private String fileVersion;
    @c_2("fotaMetaData")
    private String fotaMetaData;
    @c_2("status")
    private String status;
    @c_2("vehicleMetaData")
    private String vehicleMetaData;
    @c_2("size")
    private String size;
    @c_2("downloadProgress")
    private int progress;
    @c_2("downloadProgressInMB")
    private double progressInMb;
    @c_2("fetchTime")
    private long fetchTime;
    @c_2("vc")
    private String vc;
    @c_2("vin")
    private String vin;
}
