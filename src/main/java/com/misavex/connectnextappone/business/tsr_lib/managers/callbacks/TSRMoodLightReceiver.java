/*
 * Relays eleven mood-light callbacks onto the default EventBus: five get-responses, five updates
 * and one get-state response, each posted as its own MoodLightInfoEvent. Subscribers to
 * MoodLightInfoEvent must switch on its moodLightCallback field to tell the callbacks apart.
 * GenericModel creates one instance and hands it out through getItsrMoodLightReceiver.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.MoodLightCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MoodLightInfoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns each mood-light callback into a new MoodLightInfoEvent that holds only the matching
 * MoodLightCallback constant and passes it to EventBus.getDefault().post. No response data travels with the event,
 * so listeners learn only which callback fired.
 */
public class TSRMoodLightReceiver implements ITSRMoodLightReceiver {

    /**
     * Each method allocates a fresh event and posts it right away. Subscribers that use EventBus's
     * default POSTING thread mode run on the calling thread before post returns.
     */
    @Override
    public void onGetMLActiveAreaListResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_AREA_LIST_RESPONSE));

    }

    @Override
    public void onGetMLActiveColorResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_COLOR_RESPONSE));

    }

    @Override
    public void onGetMLActiveIllumLevelResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_ILLUM_LEVEL_RESPONSE));

    }

    @Override
    public void onGetMLActiveModeResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_ACTIVE_MODE_RESPONSE));

    }

    @Override
    public void onGetMLParkLampStateResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_GET_ML_PARK_LAMP_STATE_RESPONSE));

    }

    /**
     * Update callbacks map onto ON_ML_..._UPDATE constants, which are separate from the
     * ON_GET_ML_..._RESPONSE constants above, so a subscriber can tell a pushed change from a get
     * response.
     */
    @Override
    public void onMLActiveAreaListUpdate() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_AREA_LIST_UPDATE));


    }

    @Override
    public void onMLActiveColorUpdate() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_COLOR_UPDATE));

    }

    @Override
    public void onMLActiveIllumLevelUpdate() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_ILLUM_LEVEL_UPDATE));


    }

    @Override
    public void onMLActiveModeUpdate() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_ACTIVE_MODE_UPDATE));


    }

    @Override
    public void onMLParkLampStateUpdate() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_PARK_LAMP_STATE_UPDATE));


    }

    /**
     * This method breaks the naming pattern of the others: it maps to ON_ML_GET_STATE_RESPONSE.
     */
    @Override
    public void onMoodLightGetStateResponse() {
        EventBus.getDefault().post(new MoodLightInfoEvent(MoodLightCallback.ON_ML_GET_STATE_RESPONSE));


    }
}
