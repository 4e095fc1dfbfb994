package com.quavorio.tsr.interfaces;

/**
 * Tuner manager callback interface, implement this interface to subscribe for tuner
 * callbacks and override the notifies of your choice.
 */
public interface ITunerNotifier {

    /**
     * Only this one answers a request by name; the rest report changes as JSON strings.
     */
    void onGetTunerFreqAndPresetsResponse(String jsonData);

    void onTunerPresetListUpdate(String jsonData);

    void onStationTuned(String jsonData);

    void onTunerStorePresetUpdate(String jsonData);

    void onSeekStatusUpdate(String jsonData);
}
