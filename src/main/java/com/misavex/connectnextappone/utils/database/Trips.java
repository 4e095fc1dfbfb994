package com.misavex.connectnextappone.utils.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One row of "trip_table". uniqueId is the only primary key column, so it alone must differ
 * between rows.
 */
@Entity(tableName = "trip_table")
public class Trips {

    /**
     * Trip payload as text; it is parsed with getJsonElement when an upload request is built.
     */
    private String data;
    /**
     * false on insert; set true once the trip is handed out for upload.
     */
    private boolean isSync;
    /**
     * Seconds since the epoch, as text.
     */
    private String tripDate;
    private String tripName;
    @PrimaryKey
    @NonNull
    private String uniqueId;
    private String userEmail;
    private String vcNumber;
    private String vinNumber;

    /**
     * Not persisted; rows read from the table leave it at 0.
     */
    @Ignore
    private int index;

    public String getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public String getTripDate() {
        return tripDate;
    }

    public String getTripName() {
        return tripName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getVcNumber() {
        return vcNumber;
    }


    public String getVinNumber() {
        return vinNumber;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setData(String data) {
        this.data = data;
    }
    public void setIndex(int index) {
        this.index = index;
    }

    public void setSync(boolean sync) {
        isSync = sync;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setVcNumber(String vcNumber) {
        this.vcNumber = vcNumber;
    }

    public void setVinNumber(String vinNumber) {
        this.vinNumber = vinNumber;
    }
}
