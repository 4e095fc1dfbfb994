// Replacement for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler (library not served here).
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The area of the chart view that the data is drawn in, inside the offsets. */
public class ViewPortHandler {
    private final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight,
            float offsetBottom, float chartWidth, float chartHeight) {
        mContentRect.set(offsetLeft, offsetTop, chartWidth - offsetRight,
                chartHeight - offsetBottom);
    }
}
