/*
 * Tuner band view callbacks for the Preset list. The list is set with a default icon, and one
 * entry can be updated by position or every icon replaced. It also shows or hides a progress
 * dialog and sets seek bar progress.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Preset;

import java.util.ArrayList;

public interface TunerBandFragmentView {
    void notifyItemUpdatedAtPosition(Preset preset, int position);

    void setPresetListItem(ArrayList<Preset> presetList, String defaultPresetIcon);

    void updatePresetListIcon(String presetIcon);

    void showProgressDailog(String msg);

    void hideProgressDailog();

    void setSeekBarProgress(int progress);
}
