/*
 * Gson-mapped metadata object carrying platform and software versions, hardware and vehicle
 * identifiers, an SDK version, a learnability flag and a list of available language packs. Every
 * string starts empty and the list starts as an empty ArrayList, so the getters return non-null
 * values until a setter stores null. The keys differ from those in MihupFileUploadRequest for the
 * same values, so the two classes do not read each other's JSON.
 */
package com.misavex.connectnextappone.business.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * MetaData Model Class for Mihup
 * */
public class MihupMetaDataModel {
    @SerializedName("platform_name")
    private String platformName = "";
    @SerializedName("hu_sw_version")
    private String huSoftwareVersion = "";
    @SerializedName("mihup_SDK_version")
    private String mihupSdkVersion = "";
    /**
     * Keys in this block end in _number, where MihupFileUploadRequest uses _num for the same
     * values.
     */
    @SerializedName("ecu_assembly_number")
    private String ecuAssemblyNumber = "";
    @SerializedName("ecu_vehicle_manu_hw_number")
    private String ecuVehicleManuHwNum = "";
    @SerializedName("ecu_app_sw_number")
    private String ecuAppSoftwareVersion = "";
    @SerializedName("ecu_param_number")
    private String ecuParamNumber = "";
    @SerializedName("tml_sw_ver")
    private String tmlSwVersion = "";
    /**
     * Without SerializedName, Gson uses the field name requestSource as the key.
     * MihupFileUploadRequest maps the same value to request_source.
     */
    private String requestSource = "CN_APP";
    @SerializedName("hu_cn_iface_ver")
    private String huCNIFaceVer = "";
    @SerializedName("vin_number")
    private String vinNum = "";
    @SerializedName("vc_number")
    private String vcNum = "";
    /**
     * A primitive boolean, so it is false when the key is missing. This class has no getter or
     * setter for it.
     */
    @SerializedName("learnability_status")
    private boolean learnabilityStatus;
    /**
     * Starts as an empty ArrayList. The getter returns the list itself and the setter stores the
     * given list, not a copy.
     */
    @SerializedName("available_lang_pack")
    private List<MihupDiscoveryLangPackModel> availableLangPacks = new ArrayList<>();

    public List<MihupDiscoveryLangPackModel> getAvailableLangPacks() {
        return availableLangPacks;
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

    public String getHuCNIFaceVer() {
        return huCNIFaceVer;
    }

    public String getHuSoftwareVersion() {
        return huSoftwareVersion;
    }

    public String getMihupSdkVersion() {
        return mihupSdkVersion;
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

    public void setHuCNIFaceVer(String huCNIFaceVer) {
        this.huCNIFaceVer = huCNIFaceVer;
    }

    public void setHuSoftwareVersion(String huSoftwareVersion) {
        this.huSoftwareVersion = huSoftwareVersion;
    }

    public void setMihupSdkVersion(String mihupSdkVersion) {
        this.mihupSdkVersion = mihupSdkVersion;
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
}
