package com.quavorio.tsr.interfaces;

/**
 * Tuner manager interface, call the methods in this interface to request for tuner data.
 */
public interface ITunerService {

    /**
     * Requests to get the current frequency value and band.
     *
     * @param band tuner band
     * @return Priority
     */
    int getTunerFreqAndPresets(int band);

    /**
     * Selects the given preset tuner frequency.
     *
     * @param preset preset index
     * @return Priority
     */
    int selectTunerPreset(int preset);

    /**
     * Stores the current tuner frequency on the specified preset index.
     *
     * @param preset preset index
     * @return Priority
     */
    int storeTunerPreset(int preset);

    /**
     * Automatically stores stations from the beginning of the band.
     *
     * @return Priority
     */
    int autoStore();

    /**
     * Cancels automatically store station.
     *
     * @return Priority
     */
    int cancelAutoStore();

    /**
     * Start Auto Seek Process.
     *
     * @param direction seek FORWARD/REVERSE
     * @return Priority
     */
    int autoSeek(int direction);

    /**
     * Manual seek resets the seek function.
     *
     * @param direction seek FORWARD/REVERSE
     * @return Priority
     */
    int manualSeek(int direction);

    /**
     * Cancels automatic Seek Process.
     *
     * @return Priority
     */
    int cancelAutoSeek();

    /**
     * Request to subscribe to the notifications.
     *
     * @param ITunerNotifier tuner callback interface
     * @return Priority
     */
    int subscribeForTunerCallbacks(ITunerNotifier ITunerNotifier);
}
