// Replacement for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (library not served here).
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** A part of a chart (axis, legend, description) that can be shown or hidden, with its text colour. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;

    protected int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
