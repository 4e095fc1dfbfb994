/*
 * Works in two parts. getItemOffsets reserves a strip of mIndicatorHeight below every item, and
 * onDrawOver paints the dots into the parent's bottom strip after the items are drawn. The
 * highlighted dot comes from findFirstVisibleItemPosition, so only a LinearLayoutManager gets a
 * highlight; with any other layout manager all dots are drawn inactive. All sizes are dp values
 * converted once with the system display density.
 */
package com.misavex.connectnextappone.customviews;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of dots under a horizontal RecyclerView, one per item, with the dot of the first
 * visible item highlighted. Each item gets room for the row below it.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private static final float DP = Resources.getSystem().getDisplayMetrics().density;
    private final int colorActive = Color.WHITE;
    /**
     * White at about 40 % alpha (0x66 out of 0xFF).
     */
    private final int colorInactive = 0x66FFFFFF;
    private final int mIndicatorHeight = (int) (DP * 16);
    private final float mIndicatorRadius = DP * 3;
    private final float mIndicatorItemPadding = DP * 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePagerIndicatorDecoration() {
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getAdapter() == null) {
            return;
        }
        int itemCount = parent.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        // Item count diameters plus the padding between them. Example at density 2: 3 items,
        // radius 6 and padding 16 give 36 + 32 = 68 px.
        float totalLength = mIndicatorRadius * 2 * itemCount + mIndicatorItemPadding * Math.max(0, itemCount - 1);
        // Left edge of the centred row plus one radius gives the first centre: with width 300,
        // (300 - 68) / 2 + 6 = 122.
        float startX = (parent.getWidth() - totalLength) / 2f + mIndicatorRadius;
        // Vertical middle of the bottom strip reserved by getItemOffsets.
        float y = parent.getHeight() - mIndicatorHeight / 2f;
        int activePosition = RecyclerView.NO_POSITION;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            activePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        }
        // One diameter plus padding, 28 px in the example above, so the centres fall at 122, 150
        // and 178.
        float step = mIndicatorRadius * 2 + mIndicatorItemPadding;
        for (int i = 0; i < itemCount; i++) {
            mPaint.setColor(i == activePosition ? colorActive : colorInactive);
            c.drawCircle(startX + i * step, y, mIndicatorRadius, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Same height as the strip onDrawOver paints into, so the dots sit in free space below the
        // items.
        outRect.bottom = mIndicatorHeight;
    }
}
