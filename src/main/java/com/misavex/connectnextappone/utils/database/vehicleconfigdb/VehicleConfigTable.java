package com.misavex.connectnextappone.utils.database.vehicleconfigdb;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity (tableName = "VehicleConfigTable")
public class VehicleConfigTable
{
    // With autoGenerate on an int key, Room treats 0 as unset and lets SQLite assign the next
    // number on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "index")
    private int index;
    // Every column name here must match the CREATE TABLE statement and the schema check of the
    // database class; renaming one without a migration makes an existing database fail validation.
    @ColumnInfo(name = "DownloadType")
    private String downloadType;
    @ColumnInfo(name = "FileSize")
    private String fileSize;
    @ColumnInfo(name = "OEMReleaseSummery")
    private String oemReleaseSummery;
    @ColumnInfo(name = "ReleaseType")
    private String ReleaseType;
    @ColumnInfo(name = "Checksum")
    private String Checksum;
    @ColumnInfo(name = "CustomerReleaseSummery")
    private String CustomerReleaseSummery;
    @ColumnInfo(name = "URL")
    private String URL;
    @ColumnInfo(name = "ReleaseDate")
    private String ReleaseDate;
    @ColumnInfo(name = "UpdateType")
    private String UpdateType;
    @ColumnInfo(name = "FileID")
    private String fileID;
    @ColumnInfo(name = "UpdateProcessType")
    private String updateProcessType;
    @ColumnInfo(name = "ProcessPriority")
    private String processPriority;
    @ColumnInfo(name = "SWVersion")
    private String SWVersion;
    @ColumnInfo(name = "vc")
    private String vc;
    @ColumnInfo(name = "vin")
    private String vin;
    // The stored column is status, while the field and its accessors use fileStatus; queries must
    // use the column name.
    @ColumnInfo(name = "status")
    private String fileStatus;

    // Room reaches the private fields through these getters when binding a row for insert or
    // update.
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

    public String getFileStatus() {
        return fileStatus;
    }

    public int getIndex() {
        return index;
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

    public String getVc() {
        return vc;
    }

    public String getVin() {
        return vin;
    }


    // The setters are how Room fills a new object from a cursor, so each column needs one whose
    // name matches its field.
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

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    // A non-zero index set before insert is written as that explicit key instead of one assigned
    // by SQLite.
    public void setIndex(int index) {
        this.index = index;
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

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
