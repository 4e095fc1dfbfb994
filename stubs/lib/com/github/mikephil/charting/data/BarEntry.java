// Replacement for MPAndroidChart's com.github.mikephil.charting.data.BarEntry (library not served here).
package com.github.mikephil.charting.data;

/**
 * One bar: a single value, or a stack of values drawn on top of each other (y is their sum).
 */
public class BarEntry extends Entry {
    private float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.mYVals = vals;
    }

    /** The stack values, or null for a single-value bar. */
    public float[] getYVals() {
        return mYVals;
    }

    private static float sum(float[] vals) {
        float sum = 0f;
        if (vals != null) {
            for (float f : vals) {
                sum += f;
            }
        }
        return sum;
    }
}
