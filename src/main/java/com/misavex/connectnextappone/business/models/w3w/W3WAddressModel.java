/*
 * A Room entity for the table W3WADDRESSDB, with one row per stored address. Each row holds the
 * address's coordinates, nearest place, country code, an int timestamp, a user id, a favourite
 * flag and an optional favourite name. Fields marked @ColumnInfo are stored under the given column
 * names (address, name, timestamp, userid), and the other fields use their field names. Room
 * reaches the private fields through the getters and setters below. Because the class is
 * Serializable, a whole row can also be put into a Bundle.
 */
package com.misavex.connectnextappone.business.models.w3w;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "W3WADDRESSDB")
public class W3WAddressModel implements Serializable {

    @ColumnInfo(name = "address")
    private String w3wAddress;
    @ColumnInfo(name = "name")
    private String favoriteName;
    private String nearestPlace;
    private String countryCode;
    private double latitude;
    private double longitude;
    /**
     * The value is stored as an int, so it must fit in 32 bits.
     */
    @ColumnInfo(name = "timestamp")
    private int timeStamp;
    /**
     * With autoGenerate, a row inserted with _id 0 gets a new id from SQLite. A non-zero value is
     * inserted under that id.
     */
    @PrimaryKey(autoGenerate = true)
    private int _id;
    @ColumnInfo(name = "userid")
    private int userId;
    private boolean isFavorite;

    public String getCountryCode() {
        return countryCode;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public String getFavoriteName() {
        return favoriteName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNearestPlace() {

        return nearestPlace;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public int getUserId() {
        return userId;
    }

    public String getW3wAddress() {
        return w3wAddress;
    }

    public int get_id() {
        return _id;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFavoriteName(String favoriteName) {
        this.favoriteName = favoriteName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNearestPlace(String nearestPlace) {
        this.nearestPlace = nearestPlace;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setW3wAddress(String w3wAddress) {
        this.w3wAddress = w3wAddress;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Only the id, the address and the coordinates appear in this text. The name, user,
        // timestamp and favourite state are left out.
        return "ID: "+ _id + ", Address: " + w3wAddress + ", Latitude: " + latitude + ", Longitude: " + longitude;
    }
}
