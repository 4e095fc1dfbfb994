/*
 * Lets DiffUtil compare two lists of MihupModelUpdateDB, with a null list counted as empty. Both
 * comparisons always answer false, so every old item is reported as removed and every new one as
 * inserted. With 3 old and 2 new items, the result is 3 removals and 2 insertions. Change payloads
 * fall back to the base class, which returns null.
 */
package com.misavex.connectnextappone.ui.adapters;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;

import java.util.ArrayList;

public class MihupDiffUtilsCallbacks extends DiffUtil.Callback {

    ArrayList<MihupModelUpdateDB> oldmihupModelUpdateDBS, newmihupModelUpdateDBS;

    public MihupDiffUtilsCallbacks(ArrayList<MihupModelUpdateDB> oldDBS, ArrayList<MihupModelUpdateDB> newDBS) {
        this.oldmihupModelUpdateDBS = oldDBS;
        this.newmihupModelUpdateDBS = newDBS;
    }

    @Override
    public int getOldListSize() {
        if (oldmihupModelUpdateDBS != null)
            return oldmihupModelUpdateDBS.size();
        return 0;
    }

    @Override
    public int getNewListSize() {
        if (newmihupModelUpdateDBS != null)
            return newmihupModelUpdateDBS.size();
        return 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Always false, so no old item is ever matched to a new one as a move or an in-place
        // change.
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil calls this only for pairs that areItemsTheSame accepts, so with the answer
        // above it is never reached.
        return false;
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
