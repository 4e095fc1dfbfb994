/*
 * Compares an old and a new list of search suggestions for DiffUtil, using list positions rather
 * than suggestion contents.
 */
package com.misavex.connectnextappone.ui.adapters;

import androidx.recyclerview.widget.DiffUtil;

import com.what3words.javasdk.Suggestion;

import java.util.List;

public class W3WSearchResultsDiffUtilsAdapter extends DiffUtil.Callback {

    List<Suggestion> mOldSuggestionList;
    List<Suggestion> mNewSuggestionList;

    public W3WSearchResultsDiffUtilsAdapter(List<Suggestion> oldSuggestionList, List<Suggestion> newSuggestionList) {
        this.mOldSuggestionList = oldSuggestionList;
        this.mNewSuggestionList = newSuggestionList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty; the new list below gets the same treatment.
        return mOldSuggestionList != null ? mOldSuggestionList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewSuggestionList != null ? mNewSuggestionList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Returning false for every pair means DiffUtil matches no old item to a new one, so its
        // result describes each old row as removed and each new row as inserted.
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItemPosition == newItemPosition;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Suggestion newSuggestion = mNewSuggestionList.get(newItemPosition);
        Suggestion oldSuggestion = mOldSuggestionList.get(oldItemPosition);

        // The new suggestion is returned as the payload for the pair.
        return newSuggestion;
    }
}
