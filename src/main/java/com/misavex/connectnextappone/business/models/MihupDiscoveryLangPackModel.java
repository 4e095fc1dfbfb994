/*
 * Gson-mapped description of one language pack, made of five strings whose JSON keys come from
 * SerializedName. Lists of it are carried by MihupFileUploadRequest under language_pack_info and
 * by MihupMetaDataModel under available_lang_pack.
 */
package com.misavex.connectnextappone.business.models;

import com.google.gson.annotations.SerializedName;

/**
 * Model Class used as a helper to make the discovery value for lang packs
 * */
public class MihupDiscoveryLangPackModel {

    /**
     * None of the fields has an initializer, so each stays null until Gson or a setter fills it.
     * isActive is kept as a String, not a boolean.
     */
    @SerializedName("ira_version")
    private String iraVersion;
    @SerializedName("disp_name")
    private String dispName;
    @SerializedName("lang_pack")
    private String langPack;
    @SerializedName("status")
    private String status;
    @SerializedName("isActive")
    private String isActive;

    public String getDispName() {
        return dispName;
    }

    public String getIraVersion() {
        return iraVersion;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getLangPack() {
        return langPack;
    }

    public String getStatus() {
        return status;
    }

    public void setDispName(String dispName) {
        this.dispName = dispName;
    }

    public void setIraVersion(String iraVersion) {
        this.iraVersion = iraVersion;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLangPack(String langPack) {
        this.langPack = langPack;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Lists the five fields in declaration order. String concatenation prints a null field as the
     * word null.
     */
    @Override
    public String toString() {
        return "MihupDiscoveryLangPackModel{" +
                "iraVersion='" + iraVersion + '\'' +
                ", dispName='" + dispName + '\'' +
                ", langPack='" + langPack + '\'' +
                ", status='" + status + '\'' +
                ", isActive='" + isActive + '\'' +
                '}';
    }
}
