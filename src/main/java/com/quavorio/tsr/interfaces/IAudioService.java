package com.quavorio.tsr.interfaces;

/**
 * Audio manager interface, call the methods in this interface to request for audio data.
 */
public interface IAudioService {

    /**
     * Request to get relevant audio properties.
     *
     * @return Priority
     */
    int getAudioProperties();

    /**
     * Requests to get current volume setting.
     *
     * @return Priority
     */
    int getVolume();

    /**
     * Requests to set different volume setting.
     *
     * @param volume
     * @return Priority
     */
    int setVolume(int volume);

    /**
     * Requests to toggle current mute state.
     *
     * @return Priority
     */
    int toggleMuteState();

    /**
     * Requests to set required tone settings.
     *
     * @param bass
     * @param mid
     * @param trebel
     * @return Priority
     */
    int setToneSettings(int bass, int mid, int trebel);

    /**
     * Requests to set required audio preset.
     *
     * @param index preset index
     * @return Priority
     */
    int setAudioPreset(int index);

    /**
     * Requests to set the audio settings.
     *
     * @param balance
     * @param faderIndex
     * @return Priority
     */
    int setFaderBalance(int balance, int faderIndex);

    /**
     * Requests the current interrupt sources list.
     *
     * @return Priority
     */
    int getInterruptSourceList();

    /**
     * Requests for list of current audio sources.
     *
     * @return Priority
     */
    int getSourceList();

    /**
     * Request to switch to an audio source.
     *
     * @param sourceID id of the source
     * @return Priority
     */
    int requestSwitchSource(int sourceID);

    /**
     * Request to switch to next audio source based on the current audio source belongs to.
     *
     * @param category
     * @return Priority
     */
    int requestSwitchSourceInCategory(int category);

    /**
     * Requests for current Auxillary gain with the AudioGain trigger.
     *
     * @return Priority
     */
    int getAuxGain();

    /**
     * Requests to set required auxillary gain.
     *
     * @param gain value of auxillary gain
     * @return Priority
     */
    int setAuxGain(int gain);

    /**
     * Requests for current android auto status.
     *
     * @return Priority
     */
    int getAndroidAutoStatus();

    /**
     * Requests for current voice recognition status.
     *
     * @return Priority
     */
    int getVoiceRecognitionStatus();

    /**
     * Requests for current call status.
     *
     * @return Priority
     */
    int getCallStatus();

    /**
     * Request to subscribe to the notifications.
     *
     * @param audioNotifier callback interface
     * @return Priority
     */
    int subscribeForAudioCallbacks(IAudioNotifier audioNotifier);
}
