package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.MoodLightCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MoodLightInfoEvent;

import d6.c_2;

/**
 * Turns each mood-light callback into a new MoodLightInfoEvent that holds only the matching
 * MoodLightCallback constant and passes it to c_2.c().l. No response data travels with the event,
 * so listeners learn only which callback fired.
 */
public class TSRMoodLightReceiver implements ITSRMoodLightReceiver {

    @Override
    public void onGetMLActiveAreaListResponse() {
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_AREA_LIST_RESPONSE));

    }

    @Override
    public void onGetMLActiveColorResponse() {
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_COLOR_RESPONSE));

    }

    @Override
    public void onGetMLActiveIllumLevelResponse() {
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_ILLUM_LEVEL_RESPONSE));

    }

    @Override
    public void onGetMLActiveModeResponse() {
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_MODE_RESPONSE));

    }

    @Override
    public void onGetMLParkLampStateResponse() {
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_PARK_LAMP_STATE_RESPONSE));

    }

    @Override
    public void onMLActiveAreaListUpdate() {
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_AREA_LIST_UPDATE));


    }

    @Override
    public void onMLActiveColorUpdate() {
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_COLOR_UPDATE));

    }

    @Override
    public void onMLActiveIllumLevelUpdate() {
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_ILLUM_LEVEL_UPDATE));


    }

    @Override
    public void onMLActiveModeUpdate() {
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_MODE_UPDATE));


    }

    @Override
    public void onMLParkLampStateUpdate() {
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_ML_PARK_LAMP_STATE_UPDATE));


    }

    @Override
    public void onMoodLightGetStateResponse() {
        // The constant here is ON_ML_GET_STATE_RESPONSE, not one named after the method, so
        // listeners must match on this value.
        c_2.c().l(new MoodLightInfoEvent(MoodLightCallback.ON_ML_GET_STATE_RESPONSE));


    }
}
