package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

/**
 * One disclaimer (terms) version: a row of the DisclaimerDB table and the data of GetDisclaimerDetails.
 */
public class DisclaimerDetails {

    @SerializedName("Id")
    private long id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Version")
    private String version;

    @SerializedName("ReleaseDate")
    private String releaseDate;

    @SerializedName("ContentFilePath")
    private String contentFilePath;

    @SerializedName("ContentDMFilePath")
    private String contentDMFilePath;

    @SerializedName("Status")
    private int status;

    @SerializedName("DateTime")
    private long dateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getContentFilePath() {
        return contentFilePath;
    }

    public void setContentFilePath(String contentFilePath) {
        this.contentFilePath = contentFilePath;
    }

    public String getContentDMFilePath() {
        return contentDMFilePath;
    }

    public void setContentDMFilePath(String contentDMFilePath) {
        this.contentDMFilePath = contentDMFilePath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
