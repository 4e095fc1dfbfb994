/*
 * Shows what3words search suggestions as rows, each with a three-word address and a nearest-place
 * line that begins with the text W3WUtils.countryCodeToEmoji returns for the suggestion's country
 * code. The constructor's list is kept by reference and never replaced here, and a null list gives
 * zero rows.
 */
package com.misavex.connectnextappone.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.w3w.W3WUtils;
import com.what3words.javasdk.Suggestion;

import java.util.List;

public class W3WSearchResultsAdapter extends RecyclerView.Adapter<W3WSearchResultsAdapter.ViewHolder> {
    private List<Suggestion> mSuggestionList;

    public W3WSearchResultsAdapter(List<Suggestion> suggestionList) {
        mSuggestionList = suggestionList;
    }

    @Override
    public int getItemCount() {
        if (mSuggestionList == null) {
            return 0;
        } else {
            return mSuggestionList.size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (mSuggestionList != null && mSuggestionList.size() != 0) {
            Suggestion suggestion = mSuggestionList.get(position);
            // Stays empty when the suggestion has no nearest place, so a recycled row does not
            // keep the previous row's place text.
            String nearestPlace = "";

            if (suggestion.nearestPlace.isPresent()) {
                // The country-code text and the place name are joined by a single space.
                nearestPlace = W3WUtils.countryCodeToEmoji(suggestion.countryCode) + " " + suggestion.nearestPlace.get();
            }


            holder.txtViewNearestPlace.setText(nearestPlace);
            holder.txtViewW3wAddress.setText(suggestion.threeWordAddress);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.w3w_search_result_item, parent, false);
        return new ViewHolder(v);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtViewNearestPlace, txtViewW3wAddress;

        public ViewHolder(View view) {
            super(view);
            txtViewNearestPlace = view.findViewById(R.id.txtViewNearestPlace);
            txtViewW3wAddress = view.findViewById(R.id.txtViewW3wAddress);
        }
    }
}
