// Replacement for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (library not served here).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * An axis: its range (from the data unless a minimum/maximum is set), its labels, grid lines and
 * axis line.
 */
public abstract class AxisBase extends ComponentBase {
    private int mGridColor = Color.GRAY;

    private int mAxisLineColor = Color.GRAY;

    private boolean mDrawGridLines = true;

    private boolean mDrawAxisLine = true;

    private boolean mDrawLabels = true;

    private boolean mCustomAxisMin = false;

    private boolean mCustomAxisMax = false;

    private float mAxisMinimum = 0f;

    private float mAxisMaximum = 0f;

    private float mGranularity = 0f;

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** Fixes the low end of the axis instead of taking it from the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    /** Fixes the high end of the axis instead of taking it from the data. */
    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }
}
