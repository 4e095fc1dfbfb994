/*
 * Declares audio callbacks, each taking a single String payload: methods named Response follow a
 * matching request and methods named Update report changes. An implementation is registered
 * through IAudioService.subscribeForAudioCallbacks. Implementers must supply every method, even
 * ones they ignore.
 */
package com.quavorio.tsr.interfaces;

/**
 * Audio manager callback interface, implement this interface to subscribe for audio
 * callbacks and override the notifies of your choice.
 */
public interface IAudioNotifier {

    void onGetVolumeResponse(String jsonData);

    void onVolumeUpdate(String jsonData);

    void onMuteStateUpdate(String jsonData);

    void onAudioGetPropertiesResponse(String jsonData);

    void onToneSettingsUpdate(String jsonData);

    void onAudioPresetUpdate(String jsonData);

    void onFaderBalanceUpdate(String jsonData);

    void onGetAuxGainResponse(String jsonData);

    void onAuxGainUpdate(String jsonData);

    /**
     * The parameter here is named notice rather than jsonData, but it is still one String payload
     * like the others.
     */
    void onGetSourceListResponse(String notice);

    void onGetInterruptSourceListResponse(String notice);

    void onSourceAdded(String jsonData);

    void onSourceRemoved(String jsonData);

    void onSourceActivated(String jsonData);

    void onSourceDeactivated(String jsonData);

    void onGetAndroidAutoStatusResponse(String jsonData);

    void onAndroidAutoUpdate(String jsonData);

    void onGetVoiceRecognitionStatusResponse(String jsonData);

    void onVoiceRecognitionStateUpdate(String jsonData);

    void onGetCallStatusResponse(String jsonData);

    void onCallStateUpdate(String jsonData);
}
