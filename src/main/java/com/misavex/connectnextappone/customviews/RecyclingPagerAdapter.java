package com.misavex.connectnextappone.customviews;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A PagerAdapter that builds its pages from views, like a list adapter: a page taken off the pager
 * is kept and handed back as convertView for the next page, so getView can reuse it.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final SparseArray<View> mScrapViews = new SparseArray<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = null;
        if (mScrapViews.size() > 0) {
            int key = mScrapViews.keyAt(0);
            convertView = mScrapViews.get(key);
            mScrapViews.remove(key);
        }
        View view = getViewInternal(position, convertView, container);
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (view != null) {
            container.removeView(view);
            mScrapViews.put(position, view);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The page's view for the given pager position; by default getView for that position.
     */
    protected View getViewInternal(int position, View convertView, ViewGroup container) {
        return getView(position, convertView, container);
    }

    /**
     * Builds or refills the view of the item at position. convertView is an earlier page to
     * reuse, or null.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);
}
