package com.misavex.connectnextappone.business.connectnext.models;

import n3.a_2;
import n3.c_2;

/**
 * One "do you know" entry. Every field is a reference type, so a missing value stays null instead
 * of becoming 0.
 */
public class DoYouKnow {

    /**
     * A single String, not a list.
     */
    @c_2("countries")
    @a_2
    private String countries = null;
    /**
     * Boxed Integer, as are odo, odoCondition, publishType and startDate. Assigning a null getter
     * result to an int throws NullPointerException, so check for null or compare with equals.
     */
    @c_2("expiry_date")
    @a_2
    private Integer expiryDate;
    @c_2("odo")
    @a_2
    private Integer odo;
    @c_2("odo_condition")
    @a_2
    private Integer odoCondition;
    @c_2("publish_type")
    @a_2
    private Integer publishType;
    @c_2("start_date")
    @a_2
    private Integer startDate;

    @c_2("text")
    @a_2
    private String text;
    @c_2("title")
    @a_2
    private String title;
    @c_2("url")
    @a_2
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
