/*
 * Binds W3WAddressModel entries into swipeable rows showing the W3W address, the nearest place
 * with a country flag emoji prefix, and a filled or empty favorite star. Taps on the star, the row
 * content and the redirect icon go to RecentLocationAdapterClickListener with the row's bound
 * position. swipeRevealLayoutCollection records each bound row's layout by position;
 * onBindViewHolder adds to it, and both the onOpened listener and closeAllSwipeLayouts walk it to
 * close open rows.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.utils.w3w.W3WUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Recent search rows with swipe layouts. Opening one row's layout runs close(true) on the others
 * that are opened.
 */
public class W3WRecentSearchAdapter extends RecyclerView.Adapter<W3WRecentSearchAdapter.ViewHolder> {

    private List<W3WAddressModel> mW3WAddressModelList;
    private RecentLocationAdapterClickListener mRecentLocationAdapterClickListener;
    /**
     * Entries are only added or overwritten, never removed, so after recycling one layout can sit
     * under several position keys.
     */
    private HashMap<Integer, SwipeRevealLayout> swipeRevealLayoutCollection = new HashMap<Integer, SwipeRevealLayout>();


    public W3WRecentSearchAdapter(List<W3WAddressModel> w3WAddressModelList,
                                  RecentLocationAdapterClickListener recentLocationAdapterClickListener) {
        this.mW3WAddressModelList = w3WAddressModelList;
        swipeRevealLayoutCollection.clear();
        this.mRecentLocationAdapterClickListener = recentLocationAdapterClickListener;

    }

    /**
     * Any exception during the loop or notify is logged and swallowed.
     */
    public void closeAllSwipeLayouts() {
        try {
            for (Map.Entry<Integer, SwipeRevealLayout> entry : swipeRevealLayoutCollection.entrySet()) {
                // Runs close(true) on each stored layout that isOpened(), then rebinds all rows.
                if (entry.getValue().isOpened()) {
                    entry.getValue().close(true);
                }
            }
            notifyDataSetChanged();
        } catch (Exception exc) {
            Log.e("Exc", "Error", exc);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.w3w_recent_search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With a null or empty list, binds do nothing; getItemCount already returns 0 in that
        // case.
        if (mW3WAddressModelList == null || mW3WAddressModelList.size() == 0) {
            return;
        }
        W3WAddressModel w3WAddressModel = mW3WAddressModelList.get(position);
        holder.txtViewRecentSearch.setText(w3WAddressModel.getW3wAddress());

        String nearestPlace = w3WAddressModel.getNearestPlace();
        // The emoji prefix is added only when the nearest place is non-empty and a country code
        // exists, giving e.g. the flag, a space and then the place; otherwise the raw nearest
        // place is shown, even if it is empty or null.
        if (!TextUtils.isEmpty(w3WAddressModel.getNearestPlace()) &&
                w3WAddressModel.getCountryCode() != null) {
            nearestPlace = W3WUtils.countryCodeToEmoji(w3WAddressModel.getCountryCode())
                    + " " + w3WAddressModel.getNearestPlace();
        }

        holder.txtViewNearestPlace.setText(nearestPlace);
        // Both branches set a drawable, so a recycled star never keeps the previous row's state.
        if (w3WAddressModel.isFavorite()) {
            holder.imgViewFavorite.setImageDrawable(holder.mView.getContext().getDrawable(R.drawable.ic_favorite_filled_star));
        } else {
            holder.imgViewFavorite.setImageDrawable(holder.mView.getContext().getDrawable(R.drawable.ic_favorite_empty_star));
        }
        // Called on every bind, so a recycled layout does not carry the previous row's open state
        // into this row.
        holder.swipeParentLayout.close(false);

        // Stored after the close so the map holds the layout in its closed state for this
        // position.
        swipeRevealLayoutCollection.put(position, holder.swipeParentLayout);

        // The click listeners capture the bind-time position rather than calling
        // getAdapterPosition, so after inserts or removals without a rebind they report the old
        // index.
        holder.imgViewFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecentLocationAdapterClickListener != null) {
                    mRecentLocationAdapterClickListener.onFavoriteClicked(position);
                }
            }
        });
        holder.layoutRecentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecentLocationAdapterClickListener != null) {
                    mRecentLocationAdapterClickListener.onRecentAddressRowClicked(position);
                }
            }
        });
        holder.imgViewW3WRedirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mRecentLocationAdapterClickListener != null) {
                    mRecentLocationAdapterClickListener.onRedirectW3WClicked(position);
                }
            }
        });

        holder.swipeParentLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onClosed(SwipeRevealLayout view) {

            }

            @Override
            public void onOpened(SwipeRevealLayout view) {
                // Skips the entry for this position and any entry holding the same view, so the
                // row just opened is not closed by its own callback.
                for (Map.Entry<Integer, SwipeRevealLayout> entry : swipeRevealLayoutCollection.entrySet()) {
                    if (entry.getKey() == position || entry.getValue() == view) {
                        continue;
                    }
                    if (entry.getValue().isOpened()) {

                        // Animated close, matching closeAllSwipeLayouts.
                        entry.getValue().close(true);
                    }
                }
            }

            @Override
            public void onSlide(SwipeRevealLayout view, float slideOffset) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (mW3WAddressModelList == null) {
            return 0;
        }
        return mW3WAddressModelList.size();
    }

    /**
     * Static, so it holds only view references and has no access to the adapter's list or
     * listener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtViewRecentSearch;
        private TextView txtViewNearestPlace;
        private ImageView imgViewFavorite;
        private ImageView imgViewW3WRedirect;
        private ConstraintLayout layoutRecentContent;
        private SwipeRevealLayout swipeParentLayout;
        private View mView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            initializeUiElements();
        }

        private void initializeUiElements() {
            txtViewRecentSearch = mView.findViewById(R.id.txtViewRecentSearch);
            imgViewFavorite = mView.findViewById(R.id.imgViewFavorite);
            txtViewNearestPlace = mView.findViewById(R.id.txtViewNearestPlace);
            layoutRecentContent = mView.findViewById(R.id.layoutRecentContent);
            imgViewW3WRedirect = mView.findViewById(R.id.imgViewW3WRedirect);
            swipeParentLayout = mView.findViewById(R.id.swipeParentLayout);
        }
    }

    /**
     * Each callback receives the position captured when the row was bound, not the holder's
     * current adapter position.
     */
    public interface RecentLocationAdapterClickListener {

        void onFavoriteClicked(int position);

        void onRecentAddressRowClicked(int position);

        void onRedirectW3WClicked(int position);
    }
}
