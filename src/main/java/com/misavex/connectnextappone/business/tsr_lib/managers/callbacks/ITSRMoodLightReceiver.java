/*
 * Declares eleven mood-light callbacks with no parameters: one state response, plus an update and
 * a matching get response each for active areas, park lamp state, illumination level, colour and
 * mode.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

public interface ITSRMoodLightReceiver {

    void onMoodLightGetStateResponse();

    void onMLActiveAreaListUpdate();

    void onGetMLActiveAreaListResponse();

    void onMLParkLampStateUpdate();

    void onGetMLParkLampStateResponse();

    void onMLActiveIllumLevelUpdate();

    void onGetMLActiveIllumLevelResponse();

    void onMLActiveColorUpdate();

    void onGetMLActiveColorResponse();

    void onMLActiveModeUpdate();

    void onGetMLActiveModeResponse();
}
