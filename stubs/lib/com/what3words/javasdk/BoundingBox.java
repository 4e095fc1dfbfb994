// Replacement for the what3words engine SDK's com.what3words.javasdk.BoundingBox (SDK not served here).
package com.what3words.javasdk;

/** The area between a south-west and a north-east corner. */
public final class BoundingBox {
    public final Coordinates southWest;

    public final Coordinates northEast;

    public BoundingBox(Coordinates southWest, Coordinates northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }
}
