/*
 * Each field carries the same name for Gson (SerializedName) and Room (ColumnInfo), so a
 * disclaimer received from the server can be stored as a row without mapping. Gson leaves strings
 * null and numbers 0 when a key is missing. Room reads and writes the private fields through the
 * getters and setters below.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One disclaimer (terms) version: a row of the DisclaimerDB table and the data of GetDisclaimerDetails.
 */
@Entity(tableName = "DisclaimerDB")
public class DisclaimerDetails {

    /**
     * The Id from the server becomes the primary key. Because the field is a primitive long, Room
     * treats 0 as unset and assigns a new id on insert.
     */
    @SerializedName("Id")
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "Id")
    private long id;

    @SerializedName("Name")
    @ColumnInfo(name = "Name")
    private String name;

    @SerializedName("Version")
    @ColumnInfo(name = "Version")
    private String version;

    @SerializedName("ReleaseDate")
    @ColumnInfo(name = "ReleaseDate")
    private String releaseDate;

    @SerializedName("ContentFilePath")
    @ColumnInfo(name = "ContentFilePath")
    private String contentFilePath;

    /**
     * Kept beside contentFilePath as a second, separate path column.
     */
    @SerializedName("ContentDMFilePath")
    @ColumnInfo(name = "ContentDMFilePath")
    private String contentDMFilePath;

    @SerializedName("Status")
    @ColumnInfo(name = "Status")
    private int status;

    /**
     * Stored as a plain long; this class gives it no unit.
     */
    @SerializedName("DateTime")
    @ColumnInfo(name = "DateTime")
    private long dateTime;

    /**
     * Room needs these accessors because the fields are private.
     */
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
