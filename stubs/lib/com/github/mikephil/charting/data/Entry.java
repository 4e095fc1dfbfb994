// Replacement for MPAndroidChart's com.github.mikephil.charting.data.Entry (library not served here).
package com.github.mikephil.charting.data;

/** One point of a chart: an x position and a y value. */
public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    protected void setY(float y) {
        this.y = y;
    }
}
