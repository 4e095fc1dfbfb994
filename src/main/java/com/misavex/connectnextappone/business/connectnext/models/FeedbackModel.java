/*
 * Holds one piece of user feedback and serves both as the Gson model for the feedback API and as
 * the Room entity for table FeedbackDB. Only rating, date, text, ID, VC and isSynced are stored in
 * the table. The fields marked Ignore travel in JSON but are dropped when a row is saved and come
 * back null when it is loaded. isSynced has no SerializedName, so Gson uses the field name itself
 * as its JSON key.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "FeedbackDB")
public class FeedbackModel {

    /**
     * Fields marked Ignore, like this one, are sent and received as JSON but have no column.
     */
    @SerializedName("ExtraInfo")
    @Ignore
    private String extraInfo;

    @SerializedName("Rating")
    @ColumnInfo(name = "Rating")
    private String rating;

    @SerializedName("FeedbackDate")
    @ColumnInfo(name = "FeedbackDate")
    private String feedbackDate;

    @SerializedName("AppFeatureId")
    @Ignore
    private String appFeatureId;

    @SerializedName("AppId")
    @Ignore
    private String appId;

    /**
     * Room generates the key on insert when id is 0, the int default, so new feedback should be
     * inserted with id left at 0; a non-zero value is written as given.
     */
    @SerializedName("ID")
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "ID")
    private int id;

    @SerializedName("Make")
    @Ignore
    private String make;

    @SerializedName("Model")
    @Ignore
    private String model;

    @SerializedName("OSVersion")
    @Ignore
    private String osVersion;

    @SerializedName("FeedbackText")
    @ColumnInfo(name = "FeedbackText")
    private String feedbackText;

    @SerializedName("OSType")
    @Ignore
    private String osType;

    /**
     * Has no ColumnInfo, so Room names the column VC after the field.
     */
    @SerializedName("VC")
    private String VC;

    /**
     * Stored as an int flag per row; nothing in this class limits its values.
     */
    private int isSynced;

    public String getAppFeatureId() {
        return appFeatureId;
    }

    public String getAppId() {
        return appId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getFeedbackDate() {
        return feedbackDate;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public int getId() {
        return id;
    }

    public int getIsSynced() {
        return isSynced;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRating() {
        return rating;
    }

    public String getVC() {
        return VC;
    }

    public void setAppFeatureId(String appFeatureId) {
        this.appFeatureId = appFeatureId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setFeedbackDate(String feedbackDate) {
        this.feedbackDate = feedbackDate;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setVC(String VC) {
        this.VC = VC;
    }

    /**
     * Prints only the feature id, rating, text and date, leaving out the device and app fields.
     */
    @Override
    public String toString() {
        return "FeedbackModel{" +
                "appFeatureId='" + appFeatureId + '\'' +
                ", rating='" + rating + '\'' +
                ", feedbackText='" + feedbackText + '\'' +
                ", feedbackDate='" + feedbackDate + '\'' +
                '}';
    }
}
