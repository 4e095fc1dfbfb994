/*
 * Gson fills one element of CNGetInfotainmentDetailsResponseModel's data list with an object of
 * this class, and each value lands in the field that carries its key. The id is a local number
 * that only a setId call assigns. Every other value stays a raw String with no parsing or checks.
 */
package com.misavex.connectnext.oauth.model;

import com.misavex.connectnext.oauth.OAuthConstant;

import com.google.gson.annotations.SerializedName;

/**
 * One infotainment record. Each field except id has a key from InfotainmentDetailsConstants on its
 * SerializedName annotation.
 */
public class CNInfotainmentModel {

    @SerializedName(OAuthConstant.InfotainmentDetailsConstants.SUPPLIER)
    private String supplier;
    @SerializedName(OAuthConstant.InfotainmentDetailsConstants.HARDWARE_PART_NUMBER)
    private String hardwarePartNumber;
    /**
     * The certificate path and file name are stored exactly as received; nothing here joins them
     * or checks that they exist.
     */
    @SerializedName(OAuthConstant.InfotainmentDetailsConstants.INFOTAINMENT_CERT_FILEPATH)
    private String infotainmentCertFilePath;
    @SerializedName(OAuthConstant.InfotainmentDetailsConstants.INFOTAINMENT_CERT_FILENAME)
    private String infotainmentCertFileName;
    /**
     * Kept as text, so two timestamps compare by characters and not by time unless a caller parses
     * them first.
     */
    @SerializedName(OAuthConstant.InfotainmentDetailsConstants.INFOTAINMENT_CERT_TIMESTAMP)
    private String infotainmentCertTimestamp;

    /**
     * No SerializedName key, unlike the other fields, so this is populated only through setId. It stays 0
     * until then.
     */
    private long id;

    public String getHardwarePartNumber() {
        return hardwarePartNumber;
    }

    public long getId() {
        return id;
    }

    public String getInfotainmentCertFileName() {
        return infotainmentCertFileName;
    }

    public String getInfotainmentCertFilePath() {
        return infotainmentCertFilePath;
    }

    public String getInfotainmentCertTimestamp() {
        return infotainmentCertTimestamp;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setHardwarePartNumber(String hardwarePartNumber) {
        this.hardwarePartNumber = hardwarePartNumber;
    }

    /**
     * Accepts any long, negative and zero included, with no check.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setInfotainmentCertFileName(String infotainmentCertFileName) {
        this.infotainmentCertFileName = infotainmentCertFileName;
    }

    public void setInfotainmentCertFilePath(String infotainmentCertFilePath) {
        this.infotainmentCertFilePath = infotainmentCertFilePath;
    }

    public void setInfotainmentCertTimestamp(String infotainmentCertTimestamp) {
        this.infotainmentCertTimestamp = infotainmentCertTimestamp;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * Leaves out id, so two records that differ only in id give the same text.
     */
    @Override
    public String toString() {
        return "supplier = "+supplier+", hardwarePartNumber = "+hardwarePartNumber+", infotainmentCertFilePath = "+infotainmentCertFilePath+", infotainmentCertFileName = "+infotainmentCertFileName+", timestamp = "+infotainmentCertTimestamp+"]";
    }
}
