package com.misavex.connectnextappone.business.connectnext.models;

import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.List;

import n3.c_2;

/**
 * Configuration for one app. No field has an initial value, so each stays null until set, and
 * callers check before use.
 */
public class ConfigurationModel {

    /**
     * Explicitly null rather than an empty list, so iterating without a null check throws
     * NullPointerException.
     */
    @c_2("app_ftrs")
    private List<FeatureDB> appFeatures = null;

    @c_2("app_nm ")
    private String appName;

    @c_2("app_id")
    private String appId;

    /**
     * Also starts as null, not empty.
     */
    @c_2("supp_tpas")
    private List<TPAUpdatedModel> compatibleTPAs = null;

    @c_2("daydm_img")
    private ImagesSizeModel dayDreamImage;

    @c_2("static_img")
    private ImagesSizeModel staticImage;


    @c_2("mihup_info")
    private MihupInfoModel mihupInfo;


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
     * The text covers six fields; mihupInfo is not part of it.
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
