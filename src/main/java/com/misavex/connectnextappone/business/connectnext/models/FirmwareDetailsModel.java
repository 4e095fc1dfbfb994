/*
 * Describes one firmware update as read from JSON: its type and process, target ECU, software
 * versions, file identity, size, checksum, download URL and release notes. Every field is a plain
 * value set by Gson or the setters and returned unchanged by the getters. Nothing is validated or
 * compared here, so any check of checksum, versions or size belongs to the caller. Implementing
 * Serializable lets an instance be written with Java serialization, for example put into an
 * Android Bundle or Intent extra, and every field is a String or a double, so all of them go along
 * with it.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class FirmwareDetailsModel implements Serializable{

    @SerializedName("UpdateType")
    private String updateType;

    @SerializedName("UpdateProcessType")
    private String updateProcessType;

    @SerializedName("ReleaseDate")
    private String releaseDate;

    @SerializedName("SuccessMsg")
    private String successMsg;

    /**
     * Kept as a string, so versions compare as text unless a caller parses them; for example "10"
     * sorts before "9" in string order.
     */
    @SerializedName("SWVersion")
    private String swVersion;

    @SerializedName("ProcessPriority")
    private String processPriority;

    /**
     * The checksum is stored as received; this class fixes neither its algorithm nor its encoding.
     */
    @SerializedName("Checksum")
    private String checksum;

    @SerializedName("OEMReleaseSummery")
    private String oemReleaseSummery;

    @SerializedName("FlashInMode")
    private String flashInMode;

    @SerializedName("TargetECU")
    private String targetECU;

    /**
     * A primitive double, so an absent FileSize key leaves 0.0 rather than null, and callers
     * cannot tell an absent size from a zero size.
     */
    @SerializedName("FileSize")
    private double fileSize;

    @SerializedName("ReleaseType")
    private String releaseType;

    @SerializedName("BaseSWVersion")
    private String baseSWVersion;

    /**
     * Identifies the file separately from the URL; nothing in this class links the two.
     */
    @SerializedName("FileID")
    private String fileID;

    @SerializedName("DownloadType")
    private String downloadType;

    /**
     * The JSON key and the field are both URL, so getURL and setURL keep that capitalisation.
     */
    @SerializedName("URL")
    private String URL;

    @SerializedName("CustomerReleaseSummery")
    private String customerReleaseSummery;

    /**
     * An explicit no-argument constructor gives Gson a constructor to call when it creates the
     * object.
     */
    public FirmwareDetailsModel() {

    }

    public String getBaseSWVersion() {
        return baseSWVersion;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getCustomerReleaseSummery() {
        return customerReleaseSummery;
    }

    public String getDownloadType() {
        return downloadType;
    }

    public String getFileID() {
        return fileID;
    }

    public double getFileSize() {
        return fileSize;
    }

    public String getFlashInMode() {
        return flashInMode;
    }

    public String getOemReleaseSummery() {
        return oemReleaseSummery;
    }

    public String getProcessPriority() {
        return processPriority;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getReleaseType() {
        return releaseType;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public String getTargetECU() {
        return targetECU;
    }

    public String getURL() {
        return URL;
    }

    public String getUpdateProcessType() {
        return updateProcessType;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setBaseSWVersion(String baseSWVersion) {
        this.baseSWVersion = baseSWVersion;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCustomerReleaseSummery(String customerReleaseSummery) {
        this.customerReleaseSummery = customerReleaseSummery;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public void setFlashInMode(String flashInMode) {
        this.flashInMode = flashInMode;
    }

    public void setOemReleaseSummery(String oemReleaseSummery) {
        this.oemReleaseSummery = oemReleaseSummery;
    }

    public void setProcessPriority(String processPriority) {
        this.processPriority = processPriority;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setReleaseType(String releaseType) {
        this.releaseType = releaseType;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public void setTargetECU(String targetECU) {
        this.targetECU = targetECU;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setUpdateProcessType(String updateProcessType) {
        this.updateProcessType = updateProcessType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }
}
