/*
 * Describes the package behind one FOTA update entry as Gson reads it from the
 * VehicleConfigDetails object: checksum, release summaries, download and process types, file ID
 * and size, priority, release date and type, software version, URL and update type. Every value is
 * a String, including size and date, so any numeric or date handling happens in callers. Each
 * getter and setter only reads or writes its field.
 */
package com.misavex.connectnextappone.services.updatemanager.webservice.webmodels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class VehicleConfigResponse implements Serializable {

    /**
     * Gson binds by these annotation strings. Field names, whose capitalisation varies here, can
     * change freely, but the keys must stay exactly as the server sends them, spelling included.
     */
    @SerializedName("Checksum")
    private String Checksum;
    @SerializedName("CustomerReleaseSummery")
    private String CustomerReleaseSummery;
    @SerializedName("DownloadType")
    private String downloadType;
    @SerializedName("FileID")
    private String fileID;
    /**
     * Kept as text, so a caller needing a number has to parse it and handle a null or non-numeric
     * value itself.
     */
    @SerializedName("FileSize")
    private String fileSize;
    @SerializedName("OEMReleaseSummery")
    private String oemReleaseSummery;
    @SerializedName("ProcessPriority")
    private String processPriority;
    @SerializedName("ReleaseDate")
    private String ReleaseDate;
    @SerializedName("ReleaseType")
    private String ReleaseType;
    @SerializedName("SWVersion")
    private String SWVersion;
    @SerializedName("URL")
    private String URL;
    @SerializedName("UpdateProcessType")
    private String updateProcessType;
    /**
     * Unlike the int UpdateType in FotaUpdateDetailsModel, this field under the same key name is
     * read as a String.
     */
    @SerializedName("UpdateType")
    private String UpdateType;

    public String getChecksum() {
        return Checksum;
    }

    public String getCustomerReleaseSummery() {
        return CustomerReleaseSummery;
    }

    public String getDownloadType() {
        return downloadType;
    }

    public String getFileID() {
        return fileID;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getOemReleaseSummery() {
        return oemReleaseSummery;
    }

    public String getProcessPriority() {
        return processPriority;
    }

    public String getReleaseDate() {
        return ReleaseDate;
    }

    public String getReleaseType() {
        return ReleaseType;
    }

    public String getSWVersion() {
        return SWVersion;
    }

    public String getURL() {
        return URL;
    }

    public String getUpdateProcessType() {
        return updateProcessType;
    }

    public String getUpdateType() {
        return UpdateType;
    }

    /**
     * Gson fills the fields directly by reflection, not through these setters, so logic added to a
     * setter would not run during parsing.
     */
    public void setChecksum(String checksum) {
        Checksum = checksum;
    }

    public void setCustomerReleaseSummery(String customerReleaseSummery) {
        CustomerReleaseSummery = customerReleaseSummery;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setOemReleaseSummery(String oemReleaseSummery) {
        this.oemReleaseSummery = oemReleaseSummery;
    }

    public void setProcessPriority(String processPriority) {
        this.processPriority = processPriority;
    }

    public void setReleaseDate(String releaseDate) {
        ReleaseDate = releaseDate;
    }

    public void setReleaseType(String releaseType) {
        ReleaseType = releaseType;
    }

    public void setSWVersion(String SWVersion) {
        this.SWVersion = SWVersion;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public void setUpdateProcessType(String updateProcessType) {
        this.updateProcessType = updateProcessType;
    }

    public void setUpdateType(String updateType) {
        UpdateType = updateType;
    }
}
