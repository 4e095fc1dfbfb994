/*
 * Contract for a page indicator that listens to a ViewPager's page changes. An implementation
 * attaches to a pager, optionally at a starting page, can be told to refresh, and can pass page
 * events on to another listener.
 */
package com.misavex.connectnextappone.customviews;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	void setViewPager(ViewPager view);

	void setViewPager(ViewPager view, int initialPosition);

	void notifyDataSetChanged();

	void setCurrentItem(int item);

	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void onPageSelected(int position);
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageScrollStateChanged(int state);

}
