/*
 * Declares five tuner callbacks with no parameters, covering frequency and presets, tuning, seek
 * status, and preset list or store changes.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

public interface ITSRTunerReceiver {

    void onGetTunerFreqAndPresetsResponse();

    void onStationTuned();

    void onSeekStatusUpdate();

    void onTunerPresetListUpdate();

    void onTunerStorePresetUpdate();
}
