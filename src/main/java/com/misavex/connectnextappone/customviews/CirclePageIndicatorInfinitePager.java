package com.misavex.connectnextappone.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

/**
 * CirclePageIndicator for a pager whose adapter repeats its items (InfinitePagerAdapter): one dot
 * per real item, and page n lights dot n modulo the item count.
 */
public class CirclePageIndicatorInfinitePager extends CirclePageIndicator {

    public CirclePageIndicatorInfinitePager(Context context) {
        super(context);
    }

    public CirclePageIndicatorInfinitePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPageCount(PagerAdapter adapter) {
        if (adapter instanceof InfinitePagerAdapter) {
            return ((InfinitePagerAdapter) adapter).getItemCount();
        }
        return adapter.getCount();
    }
}
