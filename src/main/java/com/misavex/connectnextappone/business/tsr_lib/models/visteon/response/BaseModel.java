/*
 * Holds the payload fields that Gson fills from a response's "data" object, which callers read
 * through getters and change through setters. String fields absent from the JSON stay null, and
 * tsrType stays 0.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response;

import com.google.gson.annotations.SerializedName;

public class BaseModel {

    @SerializedName("cur_actv_media")
    private String curActvMedia;

    @SerializedName("cur_actv_src")
    private String curActvSrc;

    @SerializedName("tsr_Category")
    private String tsrCategory;

    @SerializedName("tsr_type")
    private int tsrType;

    /**
     * Gson matches key names with exact case, so "tsr_category" here and "tsr_Category" on
     * tsrCategory are two separate keys, and each fills only its own field.
     */
    @SerializedName("tsr_category")
    private String tsrcategory;


    public String getCurActvMedia() {
        return curActvMedia;
    }

    public String getCurActvSrc() {
        return curActvSrc;
    }

    public String getTsrCategory() {
        return tsrCategory;
    }

    public int getTsrType() {
        return tsrType;
    }

    public void setCurActvMedia(String curActvMedia) {
        this.curActvMedia = curActvMedia;
    }

    public void setCurActvSrc(String curActvSrc) {
        this.curActvSrc = curActvSrc;
    }

    public void setTsrCategory(String tsrCategory) {
        this.tsrCategory = tsrCategory;
    }

    public void setTsrType(int tsrType) {
        this.tsrType = tsrType;
    }

    public void setTsrcategory(String tsrcategory) {
        this.tsrcategory = tsrcategory;
    }

    public String getTsrcategory() {
        return tsrcategory;
    }
}
