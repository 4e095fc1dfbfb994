/*
 * Declares audio callbacks that take no parameters, so each call signals only which audio change
 * or response occurred. TSRAudioReceiver in this document implements them by posting events.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

public interface ITSRAudioReceiver {

    void onSourceAdded();

    void onSourceDeactivated();

    void onSourceActivated();

    void onSourceRemoved();

    void onFaderBalanceUpdate();

    void onMuteStateUpdate();

    void onToneSettingsUpdate();

    /**
     * Unlike its siblings, this name starts with an upper-case O, and implementers must spell it
     * the same way to override it.
     */
    void OnAuxGainUpdate();

    void onGetAuxGainResponse();

    void onVolumeUpdate();

    void onGetSourceListResponse();

    void onGetInterruptSourceListResponse();

    void onAudioPresetUpdate();

    void onGetCallStatusResponse();

    void onCallStateUpdate();

    void onVoiceRecognitionState();

    void onAudioGetPropertiesResponse();

    void onGetAndroidAutoStatusResponse();

    void onAndroidAutoUpdate();
}
