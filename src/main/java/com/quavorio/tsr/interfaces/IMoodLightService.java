package com.quavorio.tsr.interfaces;

/**
 * Moodlight manager interface, call the methods in this interface to request for moodlight data.
 */
public interface IMoodLightService {

    /**
     * Set moodlight area.
     *
     * @param activeArea
     * @param enabled    1 for enabled, 0 for disabled
     * @return Priority
     */
    int setMLActiveArea(int activeArea, int enabled);

    /**
     * Set moodlight color.
     *
     * @return Priority
     */
    int setMLActiveColor(int activeColor);

    /**
     * Set moodlight illumination.
     *
     * @param illumLevel
     * @return Priority
     */
    int setMLActiveIllumLevel(int illumLevel);

    /**
     * Set moodlight mode.
     *
     * @param activeMode
     * @return Priority
     */
    int setMLActiveMode(int activeMode);

    /**
     * Requests current active list.
     */
    int getMLActiveAreaList();

    /**
     * Requests active color of Mood-Light.
     *
     * @return Priority
     */
    int getMLActiveColor();

    /**
     * Requests active IllumLevel of Mood-Light.
     *
     * @return Priority
     */
    int getMLActiveIllumLevel();

    /**
     * Requests active mode of Mood-Light.
     *
     * @return Priority
     */
    int getMLActiveMode();

    /**
     * Requests Park lamp state value.
     *
     * @return Priority
     */
    int getMLParkLampState();

    /**
     * Requests current state.
     *
     * @return Priority
     */
    int getMoodLightState();

    /**
     * Subscribe for moodlight callbacks.
     *
     * @param moodLightNotifier moodlight callback interface
     * @return Priority
     */
    int subscribeForMoodlightCallbacks(IMoodLightNotifier moodLightNotifier);
}
