/*
 * Room entity for one stored trip: the helper inserts rows unsynced with a session id, trip name,
 * epoch-second date and JSON data, and flips isSync when a trip is handed out for upload.
 */
package com.misavex.connectnextappone.utils.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of "Trips". tripIndex (index) is the auto-generated primary key; uniqueId names the trip.
 */
@Entity(tableName = "Trips")
public class Trips {

    @ColumnInfo(name = "Data")
    private String data;
    /**
     * With no ColumnInfo, Room names this column after the field; false on insert, set true by
     * getTrip or updateSyncStatus.
     */
    private boolean isSync;
    /**
     * Seconds since the epoch as text, set when the row is built.
     */
    @ColumnInfo(name = "TripDate")
    private String tripDate;
    @ColumnInfo(name = "TripName")
    private String tripName;
    /**
     * Session id shared by all trips inserted in one session; getLastSession fetches rows by it.
     */
    @ColumnInfo(name = "UniqueId")
    private String uniqueId;
    /**
     * Column named after the field; getTrip passes the current user id to the DAO when picking a
     * row.
     */
    private String userEmail;
    @ColumnInfo(name = "vc")
    private String vcNumber;
    @ColumnInfo(name = "vin")
    private String vinNumber;

    /**
     * 0 until the row is stored; the insert then lets the database assign the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "tripIndex")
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
