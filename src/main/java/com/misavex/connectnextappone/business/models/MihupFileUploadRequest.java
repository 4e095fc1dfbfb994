/*
 * Gson-mapped request body describing a file to upload: its name, data type, a MihupLocation, a
 * set of identifier and version strings, and a list of language packs. The identifier strings
 * start empty rather than null, and requestSource starts as CN_APP, so an object that was never
 * filled still carries values for those keys. Values are set one by one through the setters;
 * nothing checks that any of them is present.
 */
package com.misavex.connectnextappone.business.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Model Class for File upload in S3
 * */
public class MihupFileUploadRequest {

    /**
     * filename, dataType and mihupLocation have no initializer, so they stay null until set.
     */
    @SerializedName("filename")
    private String filename;
    @SerializedName("data_type")
    private String dataType;
    @SerializedName("location")
    private MihupLocation mihupLocation;
    /**
     * Each identifier from here down starts as an empty string, so reading it before any setter
     * runs returns "" rather than null.
     */
    @SerializedName("vc_num")
    private String vcNum = "";
    @SerializedName("vin_num")
    private String vinNum = "";
    /**
     * Several keys here end in _num where MihupMetaDataModel uses _number for the matching value,
     * such as ecu_app_sw_num against ecu_app_sw_number and vin_num against vin_number. JSON
     * written from one class therefore does not fill these fields in the other, and copying
     * between them has to go field by field.
     */
    @SerializedName("ecu_app_sw_num")
    private String ecuAppSoftwareVersion = "";
    @SerializedName("ecu_vehicle_manu_hw_num")
    private String ecuVehicleManuHwNum = "";
    /**
     * Starts as CN_APP. setRequestSource replaces it, and null is accepted.
     */
    @SerializedName("request_source")
    private String requestSource = "CN_APP";
    @SerializedName("hu_cn_iface_ver")
    private String huCNIFaceVer = "";
    @SerializedName("tml_sw_ver")
    private String tmlSwVersion = "";
    @SerializedName("platform_name")
    private String platformName = "";
    @SerializedName("hu_sw_version")
    private String huSoftwareVersion = "";
    @SerializedName("ecu_assembly_num")
    private String ecuAssemblyNumber = "";
    @SerializedName("ecu_param_num")
    private String ecuParamNumber = "";
    /**
     * Starts as an empty ArrayList. The getter returns this same list and the setter stores the
     * caller's list itself, so changes made through either reference show up in this request.
     */
    @SerializedName("language_pack_info")
    private List<MihupDiscoveryLangPackModel> availableLangPacks = new ArrayList<>();

    public List<MihupDiscoveryLangPackModel> getAvailableLangPacks() {
        return availableLangPacks;
    }

    public String getDataType() {
        return dataType;
    }

    public String getEcuAppSoftwareVersion() {
        return ecuAppSoftwareVersion;
    }

    public String getEcuAssemblyNumber() {
        return ecuAssemblyNumber;
    }

    public String getEcuParamNumber() {
        return ecuParamNumber;
    }

    public String getEcuVehicleManuHwNum() {
        return ecuVehicleManuHwNum;
    }

    public String getFilename() {
        return filename;
    }

    public String getHuCNIFaceVer() {
        return huCNIFaceVer;
    }

    public String getHuSoftwareVersion() {
        return huSoftwareVersion;
    }

    public MihupLocation getMihupLocation() {
        return mihupLocation;
    }

    public String getPlatformName() {
        return platformName;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public String getTmlSwVersion() {
        return tmlSwVersion;
    }

    public String getVcNum() {
        return vcNum;
    }

    public String getVinNum() {
        return vinNum;
    }

    public void setAvailableLangPacks(List<MihupDiscoveryLangPackModel> availableLangPacks) {
        this.availableLangPacks = availableLangPacks;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEcuAppSoftwareVersion(String ecuAppSoftwareVersion) {
        this.ecuAppSoftwareVersion = ecuAppSoftwareVersion;
    }

    public void setEcuAssemblyNumber(String ecuAssemblyNumber) {
        this.ecuAssemblyNumber = ecuAssemblyNumber;
    }

    public void setEcuParamNumber(String ecuParamNumber) {
        this.ecuParamNumber = ecuParamNumber;
    }

    public void setEcuVehicleManuHwNum(String ecuVehicleManuHwNum) {
        this.ecuVehicleManuHwNum = ecuVehicleManuHwNum;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setHuCNIFaceVer(String huCNIFaceVer) {
        this.huCNIFaceVer = huCNIFaceVer;
    }

    public void setHuSoftwareVersion(String huSoftwareVersion) {
        this.huSoftwareVersion = huSoftwareVersion;
    }

    public void setMihupLocation(MihupLocation mihupLocation) {
        this.mihupLocation = mihupLocation;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public void setTmlSwVersion(String tmlSwVersion) {
        this.tmlSwVersion = tmlSwVersion;
    }

    public void setVcNum(String vcNum) {
        this.vcNum = vcNum;
    }

    public void setVinNum(String vinNum) {
        this.vinNum = vinNum;
    }

    /**
     * Prints the fields in an order that differs from their declaration. The location and the
     * language packs print through their own toString methods.
     */
    @Override
    public String toString() {
        return "MihupFileUploadRequest{" +
                "filename='" + filename + '\'' +
                ", dataType='" + dataType + '\'' +
                ", mihupLocation=" + mihupLocation +
                ", platformName='" + platformName + '\'' +
                ", huSoftwareVersion='" + huSoftwareVersion + '\'' +
                ", ecuAssemblyNumber='" + ecuAssemblyNumber + '\'' +
                ", ecuVehicleManuHwNum='" + ecuVehicleManuHwNum + '\'' +
                ", ecuAppSoftwareVersion='" + ecuAppSoftwareVersion + '\'' +
                ", ecuParamNumber='" + ecuParamNumber + '\'' +
                ", tmlSwVersion='" + tmlSwVersion + '\'' +
                ", requestSource='" + requestSource + '\'' +
                ", huCNIFaceVer='" + huCNIFaceVer + '\'' +
                ", vinNum='" + vinNum + '\'' +
                ", vcNum='" + vcNum + '\'' +
                ", availableLangPacks=" + availableLangPacks +
                '}';
    }
}
