/*
 * Declares CCM callbacks that take no parameters, covering updates and responses such as
 * temperature, fan speed, air flow, recirculation, defrost and express cool. TSRCCMReceiver posts
 * one event for each call.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

public interface ITSRCCMReceiver {

    void onCCMGetConfigurationResponse();

    void onCCMGetModeSettingsResponse();

    void onCCMGetEnvSettingsResponse();

    /**
     * Although it is named like a request, TSRCCMReceiver handles it like the other callbacks by
     * posting GET_CCM_MODE_SETTINGS.
     */
    void getCCMModeSettings();

    void getCCMEnvSettings();

    void onCCMAutoModeUpdate();

    void onCCMAirReCirUpdate();

    void onCCMTempUpdate();

    void onCCMFanSpeedUpdate();

    void onCCMAirFlowDistUpdate();

    void onCCMControlPanelStateUpdate();

    void onCCMAirConditionerUpdate();

    void onExpressCoolStateResponse();

    void onExpressCoolAvlResponse();
    void onFatcSyncStateResponse();
    void onPassengerTempResponse();
    void onDriverTempResponse();
    void onMaxDefrostResponse();
    void onFatcVariantResponse();
    void onCCMStateResponse();
}
