/*
 * Only smoothScrollToPosition changes. Each call builds a fresh LinearSmoothScroller whose time
 * per pixel is the base value times the factor fixed at construction, then hands it to
 * startSmoothScroll. Ordinary scrolling and layout stay those of LinearLayoutManager.
 */
package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smooth scrolls take factor times the usual time per pixel: 1.0 keeps
 * the normal speed, 0.5 is twice as fast.
 */
public class VariableScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    private final float factor;

    public VariableScrollSpeedLinearLayoutManager(Context context, float factor) {
        super(context);
        this.factor = factor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example: if the base value is 0.25 ms per pixel and factor is 2, each pixel
                // takes 0.5 ms, so the scroll runs at half speed.
                return super.calculateSpeedPerPixel(displayMetrics) * factor;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
