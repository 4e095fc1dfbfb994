package com.misavex.connectnextappone.business.connectnext.models;

import androidx.room.ColumnInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One "do you know" entry. Every field is a reference type, so a missing value stays null instead
 * of becoming 0.
 */
public class DoYouKnow {

    /**
     * A single String, not a list.
     */
    @SerializedName("countries")
    @Expose
    private String countries = null;
    /**
     * Boxed Integer, as are odo, odoCondition, publishType and startDate. Assigning a null getter
     * result to an int throws NullPointerException, so check for null or compare with equals.
     */
    @SerializedName("expiry_date")
    @Expose
    @ColumnInfo(name = "expiry_date")
    private Integer expiryDate;
    @SerializedName("odo")
    @Expose
    private Integer odo;
    @SerializedName("odo_condition")
    @Expose
    @ColumnInfo(name = "odo_condition")
    private Integer odoCondition;
    @SerializedName("publish_type")
    @Expose
    @ColumnInfo(name = "publish_type")
    private Integer publishType;
    @SerializedName("start_date")
    @Expose
    @ColumnInfo(name = "start_date")
    private Integer startDate;

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * @return The countries
     */
    public String getCountries() {
        return countries;
    }

    /**
     * @return The expiryDate
     */
    public Integer getExpiryDate() {
        return expiryDate;
    }

    /**
     * @return The odo
     */
    public Integer getOdo() {
        return odo;
    }

    /**
     * @return The odoCondition
     */
    public Integer getOdoCondition() {
        return odoCondition;
    }

    /**
     * @return The publishType
     */
    public Integer getPublishType() {
        return publishType;
    }

    /**
     * @return The startDate
     */
    public Integer getStartDate() {
        return startDate;
    }

    /**
     * @return The text
     */
    public String getText() {
        return text;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param countries The countries
     */
    public void setCountries(String countries) {
        this.countries = countries;
    }

    /**
     * @param expiryDate The expiry_date
     */
    public void setExpiryDate(Integer expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * @param odo The odo
     */
    public void setOdo(Integer odo) {
        this.odo = odo;
    }

    /**
     * @param odoCondition The odo_condition
     */
    public void setOdoCondition(Integer odoCondition) {
        this.odoCondition = odoCondition;
    }

    /**
     * @param publishType The publish_type
     */
    public void setPublishType(Integer publishType) {
        this.publishType = publishType;
    }

    /**
     * @param startDate The start_date
     */
    public void setStartDate(Integer startDate) {
        this.startDate = startDate;
    }

    /**
     * @param text The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param url The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

}
