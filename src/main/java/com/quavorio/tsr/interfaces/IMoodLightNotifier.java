package com.quavorio.tsr.interfaces;

/**
 * Moodlight manager callback interface, implement this interface to subscribe for moodlight
 * callbacks and override the notifies of your choice.
 */
public interface IMoodLightNotifier {

    /**
     * The first six answer the get requests in IMoodLightService, while the Update methods report
     * state changes as JSON strings.
     */
    void onGetMLActiveAreaListResponse(String jsonData);

    void onGetMLActiveColorResponse(String jsonData);

    void onGetMLActiveIllumLevelResponse(String jsonData);

    void onGetMLActiveModeResponse(String jsonData);

    void onGetMLParkLampStateResponse(String jsonData);

    void onMoodLightGetStateResponse(String jsonData);

    void onMLActiveAreaListUpdate(String jsonData);

    void onMLActiveColorUpdate(String jsonData);

    void onMLActiveIllumLevelUpdate(String jsonData);

    void onMLActiveModeUpdate(String jsonData);

    void onMLParkLampStateUpdate(String jsonData);
}
