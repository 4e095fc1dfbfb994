package com.misavex.connectnextappone.business.voice_command;

import n3.a_2;
import n3.c_2;

/**
 * Latitude and longitude are held as unparsed strings.
 */
public class Location {

    @a_2
    @c_2("lat")
    private String lat;
    @a_2
    @c_2("long")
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
