/*
 * Describes one startup image both as a Room row in table StartupDB and as a Gson object from JSON
 * carrying image name, file path and datetime. Room stores id, name, path, datetime, sync time and
 * sync status, while the two @Ignore fields live only in memory. compareTo sorts instances newest
 * first by parsing datetime as a long.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "StartupDB")
public class StartupImagesModel implements Comparable<StartupImagesModel> {
    /**
     * With autoGenerate, an id of 0 on insert lets Room assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName("image_name")
    @ColumnInfo(name = "image_name")
    private String imageName;
    @SerializedName("filepath")
    private String filepath;
    @SerializedName("datetime")
    private String datetime;   // numeric timestamp, used for ordering

    /**
     * Starts as "0" and keeps that value when neither the JSON nor a caller sets it.
     */
    @ColumnInfo(name = "syncdatetime")
    private String syncDateTime = "0";
    /**
     * sync status, starts at 0
     */
    @ColumnInfo(name = "is_sync")
    private int isSync = 0;

    /**
     * image category, startup or daydream
     */
    @Ignore
    private int isStartupOrDayDream;

    /**
     * Ignored by Room, so it is 0 on every row read back from the table.
     */
    @Ignore
    private int defaultResource;


    /**
     * Orders images by datetime, newest first.
     */
    @Override
    public int compareTo(StartupImagesModel o) {

        // The arguments are swapped to give descending order: this=200 and o=100 gives
        // Long.compare(100, 200) = -1, so this sorts ahead of o. A null or non-numeric datetime on
        // either side throws NumberFormatException during sorting.
        return Long.compare(Long.valueOf(o.getDatetime()), Long.valueOf(getDatetime()));
    }

    public String getDatetime() {
        return datetime;
    }

    public int getDefaultResource() {
        return defaultResource;
    }

    public String getFilepath() {
        return filepath;
    }

    public int getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public int getIsStartupOrDayDream() {
        return isStartupOrDayDream;
    }

    public int getIsSync() {
        return isSync;
    }

    public String getSyncDateTime() {
        return syncDateTime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setDefaultResource(int defaultResource) {
        this.defaultResource = defaultResource;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setIsStartupOrDayDream(int isStartupOrDayDream) {
        this.isStartupOrDayDream = isStartupOrDayDream;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setSyncDateTime(String syncDateTime) {
        this.syncDateTime = syncDateTime;
    }

    @Override
    public String toString() {
        return "StartupImagesModel{" +
                "id=" + id +
                ", imageName='" + imageName + '\'' +
                ", filepath='" + filepath + '\'' +
                ", datetime='" + datetime + '\'' +
                ", syncDateTime='" + syncDateTime + '\'' +
                ", isSync=" + isSync +
                ", isStartupOrDayDream=" + isStartupOrDayDream +
                ", defaultResource=" + defaultResource +
                '}';
    }
}
