/*
 * Declares tuner commands for seeking, auto store, manual tuning and presets, most tagged with a
 * requestContext string. selectTunerPreset and getTunerFreqAndPresets return int while the rest
 * return void; listeners come through subscribe.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.interfaces;

import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRTunerReceiver;

public interface ITSRTuner
{
    void startAutoSeek(int direction, String requestContext);
    void cancelAutoSeek(String requestContext);
    void startAutoStore(String requestContext);
    void cancelAutoStore(String requestContext);
    void manualTuneAt(int frequency, String requestContext);
    int selectTunerPreset(int presetNum, String type, String requestContext);
    void storeTunerPreset(int presetNum, String type, String requestContext);
    int getTunerFreqAndPresets(int band);
    void subscribe(ITSRTunerReceiver listener);
    void onReceivedTPAData(String callback);
}
