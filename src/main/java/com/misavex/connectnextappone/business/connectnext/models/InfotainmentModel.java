/*
 * Stores the infotainment unit's supplier, hardware part number and certificate file path, read
 * from JSON by Gson and kept as a row of the Room table InfotainmentDB.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "InfotainmentDB")
public class InfotainmentModel {

    /**
     * Primary key without autoGenerate, so Room stores the value as set. Rows left at the default
     * 0 share one key, and how the duplicate is handled depends on how they are inserted.
     */
    @PrimaryKey
    @ColumnInfo(name = "ID")
    private long id;

    @SerializedName("Supplier")
    @ColumnInfo(name = "Supplier")
    private String supplier;

    @SerializedName("HardwarePartNumber")
    @ColumnInfo(name = "HardwarePartNumber")
    private String hardwarePartNumber;

    /**
     * Holds the path string as received; this class neither opens nor checks the file.
     */
    @SerializedName("InfotainmentCertFilePath")
    @ColumnInfo(name = "InfotainmentCertFilePath")
    private String infotainmentCertFilePath;

    public long getId() {
        return id;
    }

    public String getHardwarePartNumber() {
        return hardwarePartNumber;
    }

    public String getInfotainmentCertFilePath() {
        return infotainmentCertFilePath;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setHardwarePartNumber(String hardwarePartNumber) {
        this.hardwarePartNumber = hardwarePartNumber;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInfotainmentCertFilePath(String infotainmentCertFilePath) {
        this.infotainmentCertFilePath = infotainmentCertFilePath;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    @Override
    public String toString() {
        return "supplier = " + supplier + ", hardwarePartNumber = " + hardwarePartNumber
                + ", infotainmentCertFilePath = " + infotainmentCertFilePath + "]";
    }

}
