/*
 * Holds one app feature as a Gson-mapped record. Each field is bound to a PascalCase JSON key by
 * @SerializedName, the no-arg constructor gives the starting state for deserialization, and the
 * accessors read and write fields with no checks or conversion.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class AppFeatureModel {

    @SerializedName("AppFeatureId")
    private String appFeatureId;
    @SerializedName("FeatureName")
    private String featureName;
    @SerializedName("FeatureDescription")
    private String featureDescription;
    @SerializedName("Comment")
    private String comment;
    /**
     * Primitive, so a missing "Rating" key leaves the constructor's value rather than null.
     */
    @SerializedName("Rating")
    private int    rating;

    /**
     * Boxed, unlike rating, so it is null when "FeatureStatus" is absent or null.
     */
    @SerializedName("FeatureStatus")
    private Integer featureStatus;
    @SerializedName("FeatureConfiguration")
    private String featureConfiguration;

    /**
     * Gson uses an accessible no-arg constructor, so rating starts at 0 whenever the JSON omits
     * it.
     */
    public AppFeatureModel() {
        this.rating = 0;
    }

    public String getAppFeatureId() {
        return appFeatureId;
    }

    public String getComment() {
        return comment;
    }

    public String getFeatureConfiguration() {
        return featureConfiguration;
    }

    public String getFeatureDescription() {
        return featureDescription;
    }

    public String getFeatureName() {
        return featureName;
    }

    public Integer getFeatureStatus() {
        return featureStatus;
    }

    public int getRating() {
        return rating;
    }

    public void setAppFeatureId(String appFeatureId) {
        this.appFeatureId = appFeatureId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFeatureConfiguration(String featureConfiguration) {
        this.featureConfiguration = featureConfiguration;
    }

    public void setFeatureDescription(String featureDescription) {
        this.featureDescription = featureDescription;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public void setFeatureStatus(Integer featureStatus) {
        this.featureStatus = featureStatus;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        // Leaves out featureStatus and featureConfiguration, and quotes the numeric rating like
        // the strings, e.g. rating='3'.
        return "AppFeatureModel{" +
                "appFeatureId='" + appFeatureId + '\'' +
                ", featureName='" + featureName + '\'' +
                ", featureDescription='" + featureDescription + '\'' +
                ", rating='" + rating + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }

}
