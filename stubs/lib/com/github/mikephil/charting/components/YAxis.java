// Replacement for MPAndroidChart's com.github.mikephil.charting.components.YAxis (library not served here).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A vertical axis, on the left or right of the chart, with an optional line at y = 0. */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    private boolean mDrawZeroLine = false;

    private int mZeroLineColor = Color.GRAY;

    public YAxis(AxisDependency position) {
        this.mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }

    public int getZeroLineColor() {
        return mZeroLineColor;
    }
}
