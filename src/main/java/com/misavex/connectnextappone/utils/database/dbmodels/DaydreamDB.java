/*
 * Room entity for the DaydreamDB table. Each row records an image name, a file path and a datetime
 * string, plus two sync fields. Fields without @ColumnInfo are stored in columns named after the
 * field.
 */
package com.misavex.connectnextappone.utils.database.dbmodels;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DaydreamDB")
public class DaydreamDB {
    private String datetime, image_name , filepath ;
    /**
     * Leave this null on a new object so Room assigns the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id ;

    public String getDatetime() {
        return datetime;
    }

    public String getFilepath() {
        return filepath;
    }

    public Integer getId() {
        return id;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    /**
     * A new object starts with syncdatetime "0" and is_sync 0 until the setters change them.
     */
    @ColumnInfo(name = "syncdatetime")
    private String syncDateTime = "0";
    @ColumnInfo(name = "is_sync")
    private int isSync = 0;

    public int getIsSync() {
        return isSync;
    }

    public String getSyncDateTime() {
        return syncDateTime;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setSyncDateTime(String syncDateTime) {
        this.syncDateTime = syncDateTime;
    }
}
