/*
 * Holds a latitude and a longitude as strings, mapped by Gson to the JSON keys "lat" and "long".
 */
package com.misavex.connectnextappone.business.voice_command;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

    @Expose
    @SerializedName("lat")
    private String lat;
    /**
     * The JSON key "long" maps to the field _long because long is a reserved word in Java.
     */
    @Expose
    @SerializedName("long")
    private String _long;

    /**
     * No args constructor for use in serialization
     *
     */
    public Location() {
    }

    public Location(String lat, String _long) {
        super();
        this.lat = lat;
        this._long = _long;
    }

    public String getLat() {
        return lat;
    }

    public String getLong() {
        return _long;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLong(String _long) {
        this._long = _long;
    }

}
