/*
 * Gson-mapped record for one update entry. It holds a version string, an int update type, and text
 * for the update info, release notes, summary, language pack and display name, each with its JSON
 * key set by SerializedName.
 */
package com.misavex.connectnextappone.business.models;

import com.google.gson.annotations.SerializedName;

/**
 * Response Model Update Information , used as a helper
 * */
public class MihupDownloadUpdateInfoModel {

    /**
     * The version is held as a String, so Gson keeps the text exactly as it arrives and never
     * compares it as a number.
     */
    @SerializedName("ira_version_num")
    private String iraVersionNum;
    /**
     * A primitive int, so a missing update_type key leaves it at 0. Code reading it cannot tell a
     * missing key from a type sent as 0.
     */
    @SerializedName("update_type")
    private int updateType;
    /**
     * The string fields have no initializer and stay null when their keys are absent.
     */
    @SerializedName("update_info")
    private String updateInfo ;
    @SerializedName("release_notes")
    private String releaseNotes ;
    @SerializedName("lang_pack")
    private String langPack;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("update_summary")
    private String updateSummary;

    public String getDisplayName() {
        return displayName;
    }

    public String getIraVersionNum() {
        return iraVersionNum;
    }

    public String getLangPack() {
        return langPack;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getUpdateSummary() {
        return updateSummary;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setIraVersionNum(String iraVersionNum) {
        this.iraVersionNum = iraVersionNum;
    }

    public void setLangPack(String langPack) {
        this.langPack = langPack;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setUpdateSummary(String updateSummary) {
        this.updateSummary = updateSummary;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
