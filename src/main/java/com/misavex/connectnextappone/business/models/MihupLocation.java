/*
 * Gson writes the two fields under the keys "lat" and "lng". There are no getters, so callers fill
 * the object through the setters before it is serialized. A coordinate never set stays 0.0.
 */
package com.misavex.connectnextappone.business.models;

import com.google.gson.annotations.SerializedName;

/**
 * Phone location sent with a Mihup file upload request.
 */
public class MihupLocation {

    @SerializedName("lat")
    private double lat;
    @SerializedName("lng")
    private double lng;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        // Prints both coordinates, which makes an outgoing location readable in logs.
        return "MihupLocation{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
