/*
 * Scales each ViewPager page by its distance from the centre, from MIN_SCALE one page away up to
 * MAX_SCALE when centred.
 */
package com.misavex.connectnextappone.customviews;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExpandingViewPagerTransformer implements ViewPager.PageTransformer {
    private static float MAX_SCALE = 1f;
    private static float MIN_SCALE = 0.90f;

    public ExpandingViewPagerTransformer() {

    }

    public ExpandingViewPagerTransformer(float maxScale, float minScale) {
        MAX_SCALE = maxScale;
        MIN_SCALE = minScale;
    }

    @Override
    public void transformPage(View view, float position) {

        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        // Closeness runs from 0 to 1, so position -0.5 gives 0.5 and a default scale of 0.90 + 0.5
        // × 0.10 = 0.95.
        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        // Linear interpolation: y = mx + b
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);

    }

}
