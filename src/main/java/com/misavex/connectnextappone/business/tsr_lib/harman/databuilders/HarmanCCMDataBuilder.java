/*
 * Turns climate-control (CCM) messages from the head unit into state on the shared GenericModel
 * climate object, and mirrors some values to DiscoveryVCFModel and the UI controllers. Full
 * responses (state, environment, configuration, mode settings) are parsed with Gson into model
 * classes and copied field by field. The single-value update methods read one key with JSONObject
 * and change only that field when the key is present. The configuration response sends follow-up
 * feature requests through the CCM manager, and their answers come back through
 * loadOnGetFeatureResponse, keyed by apiID. The auto-mode and AC updates write into the existing
 * mode-settings object, so one must have been set first.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.databuilders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.ccm.CCMConfiguration;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.ccm.CCMEnvSettings;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.ccm.CCMModeSettings;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.ccm.CCMState;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.FanSpeedRange;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.TempRange;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.ccm.CCMModeSetting;
import com.misavex.connectnextappone.business.viewmodels.FATCUIController;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.utils.Utils;

import org.json.JSONObject;

@SuppressWarnings({"unused"})
public class HarmanCCMDataBuilder {

    private static final String TAG = "TSRExecutor:H:CCM";

    // Gson instance from Utils, used by the four full-response loaders; the update methods use
    // JSONObject instead.
    private Gson gson;


    public HarmanCCMDataBuilder() {

        gson = Utils.getGson();

        GenericModel.getInstance().getClimate();

    }


    /**
     * Load CCM State Response
     */
    public void loadCCMGetStateResponse(String response) {
        LogUtil.d(TAG, "loadCCMGetStateResponse::" + response);
        // There is no try block here, so malformed JSON makes Gson throw a JsonSyntaxException to
        // the caller, unlike the update methods below.
        CCMState model = gson.fromJson(response, CCMState.class);

        // Only a state of 1 counts as on: 1 maps to 1 and true, while any other value, for example
        // 0 or 2, maps to 0 and false.
        int climateControl = model.getCcmState() == 1 ? 1 : 0;
        DiscoveryVCFModel.getInstance().setClimateControl(climateControl);
        TSRUIController.getInstance().setClimateControl(climateControl != 0);

        // The climate model keeps the raw state, not the 0/1 value, so a state of 2 is stored as 2
        // here while the discovery model holds 0.
        GenericModel.getInstance().getClimate().setCcmState(model.getCcmState());
    }


    /**
     * Load CCM EnvironmentSetting Response
     */

    public void loadCCMEnviornmentSettingResponse(String response) {
        LogUtil.d(TAG, "loadCCMEnviornmentSettingResponse::" + response);

        // All four fields are overwritten from the parsed object, so a key missing from the
        // response leaves whatever default CCMEnvSettings holds rather than the previous model
        // value.
        CCMEnvSettings model = gson.fromJson(response, CCMEnvSettings.class);

        GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(model.getAirFlowDistrubPattern());
        GenericModel.getInstance().getClimate().setAirReCirculation(model.getAirReCirculation());
        GenericModel.getInstance().getClimate().setFanSpeed(model.getFanSpeed());
        GenericModel.getInstance().getClimate().setVehicleTemp(model.getVehicleTemp());

    }

    /**
     * Load CCM Configuration Response
     */
    public void loadCCMConfigurationResponse(String response) {
        LogUtil.d(TAG, "loadCCMConfigurationResponse::" + response);

        CCMConfiguration model = gson.fromJson(response, CCMConfiguration.class);

        // Fresh range objects are built from the high/low values and replace any ranges set
        // earlier, such as those loaded from feature discovery by
        // HarmanHUConfigurationDataBuilder.
        FanSpeedRange fanSpeedRange = new FanSpeedRange();
        fanSpeedRange.setFanMax(model.getHighFanSpeedVal());
        fanSpeedRange.setFanMin(model.getLowFanSpeedVal());

        GenericModel.getInstance().getClimate().setFanSpeedRange(fanSpeedRange);

        TempRange tempRange = new TempRange();
        tempRange.setTempMax(model.getHighTempVal());
        tempRange.setTempMin(model.getLowTempVal());

        GenericModel.getInstance().getClimate().setTempRange(tempRange);

        // The three support flags are stored before the requests below, and the same flags decide
        // which features are requested.
        GenericModel.getInstance().getClimate().setMaxDefrostSupported(model.isMaxDefrostSupported());
        GenericModel.getInstance().getClimate().setFatcVarDetailSupported(model.isFatcVarDetailSupported());
        GenericModel.getInstance().getClimate().setExpressCoolSupported(model.isExpressCoolSupported());

        // Request the details of each supported feature; a FATC unit's zone temperatures and sync
        // state too, as the model starts afresh on each link
        if (model.isFatcVarDetailSupported()) {
            ConnectNextApplication.getInstance().getCCMManager().getFeature(203);
            ConnectNextApplication.getInstance().getCCMManager().getFeature(204);
            ConnectNextApplication.getInstance().getCCMManager().getFeature(205);
            ConnectNextApplication.getInstance().getCCMManager().getFeature(206);
        }

        // These ids match the apiID cases in loadOnGetFeatureResponse: 203 is answered with
        // FatcVariant, 204/205 with DriverTemp/PassengerTemp, 206 with FatcSyncState, 201 with ExpressCoolAvl and 200 with MaxDefrostState.
        if (model.isExpressCoolSupported())
            ConnectNextApplication.getInstance().getCCMManager().getFeature(201);

        if (model.isMaxDefrostSupported())
            ConnectNextApplication.getInstance().getCCMManager().getFeature(200);

    }

    /**
     * Load CCM Get Mode Settings Response
     */

    public void loadCCMGetModeSettingsResponse(String response) {
        LogUtil.d(TAG, "loadCCMGetModeSettingsResponse::" + response);

        CCMModeSettings model = gson.fromJson(response, CCMModeSettings.class);

        // A new CCMModeSetting is filled from the parsed response and replaces the climate model's
        // mode settings, discarding the all-zero object set during feature discovery and any
        // values written by earlier auto-mode or AC updates.
        CCMModeSetting modeSetting = new CCMModeSetting();

        modeSetting.setAcState(model.getAcState());
        modeSetting.setAutoModeState(model.getAutoModeState());
        modeSetting.setControlPanelState(model.getControlPanelState());

        // Control panel state 1 maps to discovery CCM state 2 and any other value to 3, for
        // example 0 gives 3; loadCCMControlPanelStateUpdate applies the same mapping.
        DiscoveryVCFModel.getInstance().setCcmState(model.getControlPanelState() == 1 ? 2 : 3);

        GenericModel.getInstance().getClimate().setCcmModeSettings(modeSetting);

        // The control panel state is kept both inside the mode settings and in its own climate
        // field; loadCCMControlPanelStateUpdate later changes only the separate field.
        GenericModel.getInstance().getClimate().getCcmModeSettings().setControlPanelState(modeSetting.getControlPanelState());
        GenericModel.getInstance().getClimate().setCcmControlPanelState(modeSetting.getControlPanelState());

    }

    /**
     * Load CCM Fan Speed Updates
     */

    public void loadCCMFanSpeedUpdate(String response) {
        LogUtil.d(TAG, "loadCCMFanSpeedUpdate::" + response);
        // A missing fanSpeed key leaves the model unchanged, and bad JSON or a non-numeric value
        // is caught and printed, so the previous speed stays.
        try {
            JSONObject reqObj = new JSONObject(response);

            if (reqObj.has("fanSpeed"))
                GenericModel.getInstance().getClimate().setFanSpeed(reqObj.getInt("fanSpeed"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load CCM Temp Updates
     */


    public void loadCCMTempUpdate(String response) {
        LogUtil.d(TAG, "loadCCMTempUpdate::" + response);
        try {
            JSONObject reqObj = new JSONObject(response);

            if (reqObj.has("vehicleTemp"))
                GenericModel.getInstance().getClimate().setVehicleTemp(reqObj.getDouble("vehicleTemp"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Load CCM Flow Updates
     */
    public void loadCCMAirFlowDistUpdate(String response) {
        LogUtil.d(TAG, "loadCCMAirFlowDistUpdate::" + response);
        try {
            JSONObject reqObj = new JSONObject(response);

            // The key is matched exactly as spelled here; a payload that spells it any other way
            // is ignored without error.
            if (reqObj.has("distrubutionPattern"))
                GenericModel.getInstance().getClimate().setAirFlowDistrubPattern(reqObj.getInt("distrubutionPattern"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load CCM Recirculation Updates
     */

    public void loadCCMAirReCirUpdate(String response) {
        LogUtil.d(TAG, "loadCCMAirReCirUpdate::" + response);
        try {
            JSONObject reqObj = new JSONObject(response);

            if (reqObj.has("airReCirculation"))
                GenericModel.getInstance().getClimate().setAirReCirculation(reqObj.getInt("airReCirculation"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load CCM State Updates
     */
    public void loadCCMControlPanelStateUpdate(String response) {
        LogUtil.d(TAG, "loadCCMControlPanelStateUpdate::" + response);
        try {
            JSONObject reqObj = new JSONObject(response);

            if (reqObj.has("ccmControlPanelState")) {
                // getInt throws if the value is not numeric, and the catch then skips both writes
                // below.
                int val = reqObj.getInt("ccmControlPanelState");

                // Same mapping as the mode-settings response: 1 gives discovery CCM state 2,
                // anything else gives 3. Only the separate control-panel field is set, not the one
                // inside the mode settings.
                DiscoveryVCFModel.getInstance().setCcmState((val == 1 ? 2 : 3));
                GenericModel.getInstance().getClimate().setCcmControlPanelState(val);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load CCM Auto Mode Updates
     */
    public void loadCCMAutoModeUpdate(String response) {
        LogUtil.d(TAG, "loadCCMAutoModeUpdate::" + response);
        try {
            JSONObject reqObj = new JSONObject(response);

            // Writes into the mode-settings object already held by the climate model, set by
            // loadCCMConfig during feature discovery or by loadCCMGetModeSettingsResponse; any
            // exception on this path is caught and printed.
            if (reqObj.has("autoModeState"))
                GenericModel.getInstance().getClimate().getCcmModeSettings().setAutoModeState(reqObj.getInt("autoModeState"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load CCM AC Updates
     */
    public void loadCCMAirConditionerUpdate(String response) {
        LogUtil.d(TAG, "loadCCMAirConditionerUpdate::" + response);
        try {
            JSONObject reqObj = new JSONObject(response);

            // Like the auto-mode update, this edits the held mode-settings object in place, so a
            // later loadCCMGetModeSettingsResponse overwrites this value.
            if (reqObj.has("acState"))
                GenericModel.getInstance().getClimate().getCcmModeSettings().setAcState(reqObj.getInt("acState"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Load the response of a feature request, dispatched by its API id
     */


    public void loadOnGetFeatureResponse(String onGetFeatureResponse) {

        try {
            // An empty or null string is only logged here; the JSONObject constructor below then
            // throws and the catch prints it, so nothing is updated.
            if (TextUtils.isEmpty(onGetFeatureResponse))
                LogUtil.d(TAG, "loadOnGetFeatureResponse: Empty response string");


            JSONObject object = new JSONObject(onGetFeatureResponse);

            // A missing apiID throws and is caught. Ids without a case are ignored. Only 200, 201
            // and 203 to 206 are requested by loadCCMConfigurationResponse.
            switch (object.getInt("apiID")) {
                // Every case reads its key only when present, stores it on the climate model, then
                // notifies the receiver from getItsrccmReceiver(); a reply without the key is
                // dropped silently.
                case 200:
                    if (object.has("MaxDefrostState")) {
                        GenericModel.getInstance().getClimate().setMaxDefrostState(object.getInt("MaxDefrostState"));
                        GenericModel.getInstance().getItsrccmReceiver().onMaxDefrostResponse();
                    }
                    break;
                case 201:

                    if (object.has("ExpressCoolAvl")) {
                        GenericModel.getInstance().getClimate().setExpressCoolAvl(object.getInt("ExpressCoolAvl"));
                        GenericModel.getInstance().getItsrccmReceiver().onExpressCoolAvlResponse();
                    }
                    break;
                // 202 is the only case that also calls FATCUIController.postResult() after the
                // receiver callback.
                case 202:
                    if (object.has("ExpressCoolState")) {
                        GenericModel.getInstance().getClimate().setExpressCoolState(object.getInt("ExpressCoolState"));
                        GenericModel.getInstance().getItsrccmReceiver().onExpressCoolStateResponse();
                        FATCUIController.getInstance().postResult();
                    }
                    break;

                case 203:
                    if (object.has("FatcVariant")) {
                        GenericModel.getInstance().getClimate().setFatcVariant(object.getInt("FatcVariant"));
                        GenericModel.getInstance().getItsrccmReceiver().onFatcVariantResponse();

                    }
                    break;

                case 204:
                    if (object.has("DriverTemp")) {
                        // Zone temperatures are read as doubles, so 21.5 stays 21.5, while every
                        // other feature value goes through getInt.
                        GenericModel.getInstance().getClimate().setDriverTemperature(object.getDouble("DriverTemp"));
                        GenericModel.getInstance().getItsrccmReceiver().onDriverTempResponse();
                    }
                    break;


                case 205:
                    if (object.has("PassengerTemp")) {
                        GenericModel.getInstance().getClimate().setPassengerTemperature(object.getDouble("PassengerTemp"));
                        GenericModel.getInstance().getItsrccmReceiver().onPassengerTempResponse();
                    }
                    break;

                case 206:

                    if (object.has("FatcSyncState")) {
                        GenericModel.getInstance().getClimate().setFatcSyncState(object.getInt("FatcSyncState"));
                        GenericModel.getInstance().getItsrccmReceiver().onFatcSyncStateResponse();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
