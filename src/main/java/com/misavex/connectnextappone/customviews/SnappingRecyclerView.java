package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal RecyclerView whose items can shrink with their distance from the centre, so the
 * centred item stands out. The owner snaps the list to an item itself.
 */
public class SnappingRecyclerView extends RecyclerView {

    private boolean mViewScaling = false;
    private float mScalingFactor = 0.2f;

    public SnappingRecyclerView(Context context) {
        super(context);
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SnappingRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void enableViewScaling(boolean enabled) {
        mViewScaling = enabled;
        updateViews();
    }

    /**
     * How much an item at the edge shrinks: 0.2 draws it at 80 % of its size.
     */
    public void setScalingFactor(float scalingFactor) {
        mScalingFactor = scalingFactor;
        updateViews();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateViews();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateViews();
    }

    private void updateViews() {
        final float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float scale = 1f;
            if (mViewScaling && center > 0) {
                float childCenter = (child.getLeft() + child.getRight()) / 2f;
                float distance = Math.min(1f, Math.abs(center - childCenter) / center);
                scale = 1f - mScalingFactor * distance;
            }
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
