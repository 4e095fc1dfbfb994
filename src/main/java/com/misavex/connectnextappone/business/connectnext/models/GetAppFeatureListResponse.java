/*
 * Groups the features reported for one TPA: its name, a description and an ArrayList of
 * AppFeatureModel read from the FeatureList key.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GetAppFeatureListResponse {

    /**
     * The field starts with a lowercase t, so its accessors are gettPAName and settPAName, while
     * the JSON still uses TPAName.
     */
    @SerializedName("TPAName")
    private String tPAName;

    @SerializedName("Description")
    private String description;

    /**
     * Declared as ArrayList, so Gson builds an ArrayList and callers get index access without
     * conversion.
     */
    @SerializedName("FeatureList")
    private ArrayList<AppFeatureModel> featureList;

    public GetAppFeatureListResponse() {

    }

    public String getDescription() {
        return description;
    }

    public ArrayList<AppFeatureModel> getFeatureList() {
        return featureList;
    }

    public String gettPAName() {
        return tPAName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeatureList(ArrayList<AppFeatureModel> featureList) {
        this.featureList = featureList;
    }

    public void settPAName(String tPAName) {
        this.tPAName = tPAName;
    }

    @Override
    public String toString() {
        return "GetAppFeatureListResponse{" +
                "tPAName='" + tPAName + '\'' +
                ", description='" + description + '\'' +
                ", featureList=" + featureList +
                '}';
    }
}
