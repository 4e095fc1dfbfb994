/*
 * Holds the app configuration that Gson reads from JSON: app name and id, the feature list,
 * compatible TPAs, two image size specs and the Mihup info, each bound to a short JSON key by
 * SerializedName. The object is filled by Gson or by the setters and read back through plain
 * getters. No method checks or derives anything, so any field whose key is absent from the JSON
 * stays null.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConfigurationModel {

    /**
     * Explicitly null, so callers must handle an absent app_ftrs key or a JSON null before
     * iterating.
     */
    @SerializedName("app_ftrs")
    private List<FeatureDB> appFeatures = null;

    @SerializedName("app_nm")
    private String appName;

    @SerializedName("app_id")
    private String appId;

    @SerializedName("supp_tpas")
    private List<TPAUpdatedModel> compatibleTPAs = null;

    @SerializedName("daydm_img")
    private ImagesSizeModel dayDreamImage;

    @SerializedName("static_img")
    private ImagesSizeModel staticImage;


    @SerializedName("mihup_info")
    private MihupInfoModel mihupInfo;


    /**
     * An explicit no-argument constructor lets Gson build the object by calling it, so the field
     * initialisers run before the JSON values are set.
     */
    public ConfigurationModel() {

    }

    public List<FeatureDB> getAppFeatures() {
        return appFeatures;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public List<TPAUpdatedModel> getCompatibleTPAs() {
        return compatibleTPAs;
    }

    public ImagesSizeModel getDayDreamImage() {
        return dayDreamImage;
    }

    public MihupInfoModel getMihupInfo() {
        return mihupInfo;
    }

    public ImagesSizeModel getStaticImage() {
        return staticImage;
    }

    public void setAppFeatures(List<FeatureDB> appFeatures) {
        this.appFeatures = appFeatures;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCompatibleTPAs(List<TPAUpdatedModel> compatibleTPAs) {
        this.compatibleTPAs = compatibleTPAs;
    }

    public void setDayDreamImage(ImagesSizeModel dayDreamImage) {
        this.dayDreamImage = dayDreamImage;
    }

    public void setMihupInfo(MihupInfoModel mihupInfo) {
        this.mihupInfo = mihupInfo;
    }

    public void setStaticImage(ImagesSizeModel staticImage) {
        this.staticImage = staticImage;
    }

    /**
     * Prints six fields for logging; mihupInfo is left out.
     */
    @Override
    public String toString() {
        return "ConfigurationModel{" +
                "appName='" + appName + '\'' +
                ", appId='" + appId + '\'' +
                ", appFeatures=" + appFeatures +
                ", compatibleTPAs=" + compatibleTPAs +
                ", dayDreamImage=" + dayDreamImage +
                ", staticImage=" + staticImage +
                '}';
    }
}
