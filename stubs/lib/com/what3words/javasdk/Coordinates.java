// Replacement for the what3words engine SDK's com.what3words.javasdk.Coordinates (SDK not served here).
package com.what3words.javasdk;

/** A position in degrees (WGS84). */
public final class Coordinates {
    public final double lat;

    public final double lng;

    public Coordinates(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public String toString() {
        return lat + "," + lng;
    }
}
