package com.misavex.connectnextappone.services.updatemanager.webservice.webmodels;

import java.io.Serializable;

import n3.c_2;

/**
 * Download and release details for one configuration update. Every value is kept as a String,
 * including FileSize and ReleaseDate, so callers parse them. Unset fields stay null.
 */
public class VehicleConfigResponse implements Serializable {

    @c_2("Checksum")
    private String Checksum;
    /**
     * The Summery spelling belongs to the key and to the accessor names; keep it in both places.
     */
    @c_2("CustomerReleaseSummery")
    private String CustomerReleaseSummery;
    @c_2("DownloadType")
    private String downloadType;
    @c_2("FileID")
    private String fileID;
    @c_2("FileSize")
    private String fileSize;
    @c_2("OEMReleaseSummery")
    private String oemReleaseSummery;
    @c_2("ProcessPriority")
    private String processPriority;
    @c_2("ReleaseDate")
    private String ReleaseDate;
    @c_2("ReleaseType")
    private String ReleaseType;
    @c_2("SWVersion")
    private String SWVersion;
    @c_2("URL")
    private String URL;
    @c_2("UpdateProcessType")
    private String updateProcessType;
    /**
     * This is a String, while FotaUpdateDetailsModel stores its update type as an int.
     */
    @c_2("UpdateType")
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
