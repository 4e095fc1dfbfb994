/*
 * Describes one app feature (id, name, description, configuration and status), bound to JSON keys
 * through Gson and to column names through Room's ColumnInfo. The class has no Entity annotation
 * of its own, so the column names matter where Room maps these fields through another class.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import androidx.room.ColumnInfo;

import com.google.gson.annotations.SerializedName;

public class FeatureModel {

    @SerializedName("ftr_id")
    @ColumnInfo(name = "ftr_id")
    private String featureId;

    @SerializedName("ftr_nm")
    @ColumnInfo(name = "ftr_nm")
    private String featureName;

    @SerializedName("ftr_desc")
    @ColumnInfo(name = "ftr_desc")
    private String featureDescription;

    /**
     * The configuration arrives as a single raw string, and any structure inside it is left to the
     * caller to parse.
     */
    @SerializedName("ftr_config")
    @ColumnInfo(name = "ftr_config")
    private String featureConfiguration;

    /**
     * Boxed Integer, so an absent or null ftr_sts stays null instead of 0; unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("ftr_sts")
    @ColumnInfo(name = "ftr_sts")
    private Integer featureStatus;

    public String getFeatureConfiguration() {
        return featureConfiguration;
    }

    public String getFeatureDescription() {
        return featureDescription;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public Integer getFeatureStatus() {
        return featureStatus;
    }

    public void setFeatureConfiguration(String featureConfiguration) {
        this.featureConfiguration = featureConfiguration;
    }

    public void setFeatureDescription(String featureDescription) {
        this.featureDescription = featureDescription;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setFeatureStatus(Integer featureStatus) {
        this.featureStatus = featureStatus;
    }

    /**
     * Quotes the string fields but not the status, so a null name prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "FeatureModel{" +
                "featureId='" + featureId + '\'' +
                ", featureName='" + featureName + '\'' +
                ", featureDescription='" + featureDescription + '\'' +
                ", featureConfiguration='" + featureConfiguration + '\'' +
                ", featureStatus=" + featureStatus +
                '}';
    }
}
