package com.misavex.connectnextappone.customviews;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ui.fragments.musicfragments.UsbFragment;

/**
 * Loads the next page when a NestedScrollView is scrolled down to the end of its content. It
 * expects the scroll view's last child to be a LinearLayout whose last child is a RecyclerView.
 */
public abstract class EndlessNestedScrollViewScrollListener implements NestedScrollView.OnScrollChangeListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;

    // The current offset index of data you have loaded
    private int currentPage = 0;

    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still loading data
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;
    private int itemCount = 0;

    RecyclerView.LayoutManager mLayoutManager;

    public EndlessNestedScrollViewScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    /**
     * Returns the largest of the per-span last positions, for example {7, 9, 8} gives 9. The first
     * element seeds the result, so all -1 gives -1. An empty array gives 0.
     */
    public int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            }
            else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        try {
            // A different child layout throws ClassCastException, which the catch at the end
            // swallows, so that scroll event is ignored.
            LinearLayout ll = (LinearLayout) v.getChildAt(v.getChildCount() - 1);
            if (ll.getChildAt(ll.getChildCount()-1) != null) {
                // Fires only on downward scrolls once the bottom is reached. For example, with a
                // last child whose bottom edge is at 2000px and a viewport 800px tall, it fires
                // from scrollY 1200.
                if ((scrollY >= (ll.getChildAt(ll.getChildCount() - 1).getBottom() - v.getMeasuredHeight())) &&
                        scrollY > oldScrollY) {
                    RecyclerView recyclerView = (RecyclerView) ll.getChildAt(ll.getChildCount()-1);
                    // The layout manager is read from the RecyclerView on every event and replaces
                    // the one passed to the constructor.
                    mLayoutManager =  recyclerView.getLayoutManager();
                    // A RecyclerView without a layout manager counts as empty.
                    int totalItemCount = mLayoutManager == null ? 0 :  mLayoutManager.getItemCount();
                    LogUtil.d(UsbFragment.TAG,"totalCount::"+totalItemCount);
                    LogUtil.d(UsbFragment.TAG,"previousCount::"+previousTotalItemCount);
                    LogUtil.d(UsbFragment.TAG,"CurrentPage::"+currentPage);

                    // Stays 0 for layout manager types not listed below.
                    int lastVisibleItemPosition = 0;
                    if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                        int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
                        // get maximum element within the list
                        lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
                    } else if (mLayoutManager instanceof GridLayoutManager) {
                        lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                    } else if (mLayoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
                    }

                    // If the total item count is zero and the previous isn't, assume the
                    // list is invalidated and should be reset back to initial state
                    if (totalItemCount < previousTotalItemCount) {
                        currentPage = startingPageIndex;
                        previousTotalItemCount = totalItemCount;
                        if (totalItemCount == 0) {
                            loading = true;
                        }
                    }
                    // If it's still loading, we check to see if the dataset count has
                    // changed, if so we conclude it has finished loading and update the current page
                    // number and total item count.
                    if (loading && (totalItemCount > previousTotalItemCount)) {
                        loading = false;
                        previousTotalItemCount = totalItemCount;
                    }

                    // If it isn't currently loading, we check to see if we have breached
                    // the visibleThreshold and need to reload more data.
                    // If we do need to reload some more data, we execute onLoadMore to fetch the data.
                    if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
                        currentPage++;
                        LogUtil.d(UsbFragment.TAG,"onLoadMore::CurrentPage::"+currentPage);
                        onLoadMore(currentPage, totalItemCount);
                        // Set after the call, so no further request is made until the item count
                        // grows.
                        loading = true;
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount);

    /**
     * Call when the data set is replaced, so paging restarts from the first page.
     */
    public void resetState() {
        this.currentPage = this.startingPageIndex;
        this.previousTotalItemCount = 0;
        this.loading = true;
    }
    public void setTotalItemCount(int totalItemCount){itemCount = totalItemCount;}

}
