package com.quavorio.tsr.interfaces;

/**
 * CCM manager callback interface, implement this interface to subscribe for CCM
 * callbacks and override the notifies of your choice.
 */
public interface ICCMNotifier extends IGenericNotifier {

    /**
     * Implementers also receive the byte[] feature callbacks inherited from IGenericNotifier.
     */
    void onCCMAirConditionerUpdate(String jsonData);

    void onCCMFanSpeedUpdate(String jsonData);

    void onCCMAirFlowDistUpdate(String jsonData);

    void onCCMTempUpdate(String jsonData);

    void onCCMAutoModeUpdate(String jsonData);

    void onCCMControlPanelStateUpdate(String jsonData);

    void onCCMAirReCirUpdate(String jsonData);

    /**
     * These four answer the get calls in ICCMService with the matching names.
     */
    void onCCMGetConfigurationResponse(String jsonData);

    void onCCMGetStateResponse(String jsonData);

    void onCCMGetEnvSettingsResponse(String jsonData);

    void onCCMGetModeSettingsResponse(String jsonData);
}
