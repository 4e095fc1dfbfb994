/*
 * The constructor applies the current state once. onChanged, item inserts and item removals then
 * re-run the same check. The observer does not register itself, and with no adapter on the
 * RecyclerView the check does nothing.
 */
package com.misavex.connectnextappone.customviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a RecyclerView's adapter: with no items the empty view shows and the container hides;
 * with items it is the other way round.
 */
public class RVEmptyObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView recyclerView;
    private final View emptyView;
    private final View containerView;

    public RVEmptyObserver(RecyclerView rv, View emptyView, View containerView) {
        this.recyclerView = rv;
        this.emptyView = emptyView;
        this.containerView = containerView;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        // Without an empty view or an adapter nothing changes; containerView is optional and
        // toggled only when present.
        if (emptyView != null && recyclerView.getAdapter() != null) {
            boolean emptyViewVisible = recyclerView.getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
            if (containerView != null) {
                containerView.setVisibility(emptyViewVisible ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Item range changes and moves are not overridden; they leave the item count unchanged.
     */
    @Override
    public void onChanged() {
        checkIfEmpty();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        checkIfEmpty();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        checkIfEmpty();
    }
}
