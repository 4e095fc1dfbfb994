package com.misavex.connectnextappone.customviews;

import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link RecyclingPagerAdapter} that repeats its items five times, so the pager
 * appears to loop.
 * <p/>
 * ex. 5 items, which are shown in order 1 2 3 4 5 1 2 3 4 5 1 2 3 4 5...
 */

public abstract class InfinitePagerAdapter extends RecyclingPagerAdapter {

    @Override
    public final int getCount() {
        // Reports five copies of the data, so zero real items yields zero pages.
        return getItemCount() * 5;
    }

    /**
     * Calls through to {@link #getView(int, View, ViewGroup)} with the position mapped
     * back into the range of real items.
     */
    @Deprecated
    @Override
    protected View getViewInternal(int position, View convertView, ViewGroup container) {
        // Maps a page back to a real item, e.g. with 5 items page 7 shows item 2. The empty check
        // avoids a modulo by zero.
        return (getItemCount() == 0)
                ? null
                : getView(position % getItemCount(), convertView, container);
    }

    public abstract int getItemCount();

    /**
     * Subclasses override this. The default builds no view.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        return null;
    }
}
