/*
 * Forwards each CCM callback to EventBus subscribers by posting, on the default bus, a new
 * CCMInfoEvent built from one CCMCallback tag. Nothing is stored, and no method takes data. Each
 * of the twenty methods maps to a different tag, so subscribers can tell every callback apart.
 * Several tag names, however, do not follow their callback names.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.CCMCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.CCMInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class TSRCCMReceiver implements ITSRCCMReceiver {

    @Override
    public void onCCMGetConfigurationResponse() {
        // post is not sticky, so a subscriber registered after this call misses it; the same holds
        // for every method here.
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_GET_CONFIGURATION_RESPONSE));
    }

    @Override
    public void onCCMGetModeSettingsResponse() {

        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_GET_MODE_SETTINGS_RESPONSE));
    }

    @Override
    public void onCCMGetEnvSettingsResponse() {

        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_GET_ENV_SETTINGS_RESPONSE));

    }

    /**
     * Despite the get prefix, this is an incoming callback here. It posts GET_CCM_MODE_SETTINGS, a
     * different tag from ON_CCM_GET_MODE_SETTINGS_RESPONSE above.
     */
    @Override
    public void getCCMModeSettings() {

        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.GET_CCM_MODE_SETTINGS));
    }

    /**
     * Likewise posts GET_CCM_ENV_SETTINGS rather than the env-settings response tag, so a
     * subscriber that matches only the response tag will not see this call.
     */
    @Override
    public void getCCMEnvSettings() {

        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.GET_CCM_ENV_SETTINGS));

    }

    @Override
    public void onCCMAutoModeUpdate() {

        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_AUTO_MODE_UPDATE));
    }

    @Override
    public void onCCMAirReCirUpdate() {

        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_AIR_RECIR_UPDATE));

    }

    @Override
    public void onCCMTempUpdate() {

        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_TEMP_UPDATE));

    }

    @Override
    public void onCCMFanSpeedUpdate() {

        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_FAN_SPEED_UPDATE));

    }

    @Override
    public void onCCMAirFlowDistUpdate() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_AIR_FLOW_DIST_UPDATE));
    }

    @Override
    public void onCCMControlPanelStateUpdate() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_CONTROL_PANEL_STATE_UPDATE));
    }

    @Override
    public void onCCMAirConditionerUpdate() {

        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_AIR_CONDITIONER_UPDATE));
    }


    /**
     * From here on, most tags drop the ON_CCM_ prefix, for example EXPRESS_COOL_STATE, so search
     * for subscribers by tag name rather than by callback name.
     */
    @Override
    public void onExpressCoolStateResponse() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.EXPRESS_COOL_STATE));
    }
    @Override
    public void onExpressCoolAvlResponse() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.EXPRESS_COOL_AVAILABILITY));
    }
    @Override
    public void onFatcSyncStateResponse() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.FATC_SYNC_STATE));
    }

    @Override
    public void onPassengerTempResponse() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.PASSENGER_TEMP));
    }

    @Override
    public void onDriverTempResponse() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.DRIVER_TEMP));
    }

    @Override
    public void onMaxDefrostResponse() {
        // The tag is spelled MAX_DE_FROST_STATE, with an underscore inside DE_FROST.
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.MAX_DE_FROST_STATE));
    }
    @Override
    public void onFatcVariantResponse() {
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.FATC_VARIANT_STATE));
    }
    @Override
    public void onCCMStateResponse() {
        // The state response maps to ON_CCM_AC_ON_OFF, so subscribers see it under that on/off tag
        // rather than under a state tag.
        EventBus.getDefault().post(new CCMInfoEvent(CCMCallback.ON_CCM_AC_ON_OFF));
    }
}
