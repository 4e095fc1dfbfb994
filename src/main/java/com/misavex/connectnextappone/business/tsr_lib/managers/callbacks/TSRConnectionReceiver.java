/*
 * Handles connection, HU configuration and power-mode messages. The connection flag becomes a
 * ConnectionStateChangedEvent. A configuration string is loaded by
 * HarmanHUConfigurationDataBuilder and then marks TSRUIController as configured. Power-mode JSON
 * is parsed, stored in GenericModel and posted as a TSRPowerModeEvent, and the two power-mode
 * handlers repeat the same steps, so keep them in step.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

import android.text.TextUtils;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.harman.databuilders.HarmanHUConfigurationDataBuilder;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.ConnectionStateChangedEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TSRPowerModeEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class TSRConnectionReceiver implements ITSRConnectionReceiver {

    private static final String TAG = "TSRExecutor:H:CONNREC";

    @Override
    public void onConnectionChanged(boolean isConnected) {

        LogUtil.d(TAG, "connect >>> " + isConnected);

        // Posted for both true and false, so subscribers see disconnects as well as connects.
        EventBus.getDefault().post(new ConnectionStateChangedEvent(isConnected));
    }

    @Override
    public void onGetHuConfigResponse(String message) {

        // A null message is dropped with no load and no flag change.
        if (message != null) {
            LogUtil.d(TAG, "onGetHuConfigResponse>>> " + message);
            try {
                HarmanHUConfigurationDataBuilder configurationDataBuilder = new HarmanHUConfigurationDataBuilder();
                LogUtil.d(TAG, "FeatureDiscoveryHarman:" + message);
                configurationDataBuilder.loadHarmanHUConfigurationResponse(message);

                // Reached only if loading did not throw, so the configured flag is never set from
                // a message the builder rejected with an exception.
                TSRUIController.getInstance().setHUConfigured(true);
            } catch (Exception e) {
                // Any Exception, runtime ones included, ends here and is only printed, so a bad
                // configuration string does not reach the caller.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetPowerModeInfoResponse(String message) {

        if (message != null) {
            LogUtil.d(TAG, "onGetPowerModInfoRe>>> " + message);
            try {
                JSONObject jsonObject = new JSONObject(message);

                // {"powerMode":"2"}

                if (jsonObject.has("powerMode")) {

                    // Android's getString also coerces a numeric JSON value to text, so
                    // {"powerMode":2} follows the same path as the quoted form.
                    String powerModeString = jsonObject.getString("powerMode");

                    // The value must be a decimal integer string, because parseInt throws
                    // NumberFormatException otherwise, and the JSONException catch does not cover
                    // that. For the payload shown above, "2" becomes 2 and is stored before the
                    // event is posted, so subscribers reading GenericModel see the new value.
                    GenericModel.getInstance().setVehiclePowerMode(Integer.parseInt(powerModeString));

                    EventBus.getDefault().post(new TSRPowerModeEvent(Integer.parseInt(powerModeString)));

                } else {

                    // When there is no powerMode key, the value already in GenericModel is posted
                    // again, so subscribers still get an event.
                    if (!TextUtils.isEmpty(String.valueOf(GenericModel.getInstance().getVehiclePowerMode()))) {
                        EventBus.getDefault().post(new TSRPowerModeEvent(GenericModel.getInstance().getVehiclePowerMode()));
                    }

                }

            } catch (JSONException e) {
                // Malformed JSON is only printed, so no event is posted and the stored mode stays
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPowerModeInfoUpdate(String message) {

        // Performs the same parse, store and post steps as onGetPowerModeInfoResponse, for update
        // messages.
        LogUtil.d(TAG, "onPowerModeInfoUpdate> " + message);

        try {

            JSONObject jsonObject = new JSONObject(message);

            if (jsonObject.has("powerMode")) {

                String powerModeString = jsonObject.getString("powerMode");

                GenericModel.getInstance().setVehiclePowerMode(Integer.parseInt(powerModeString));

                EventBus.getDefault().post(new TSRPowerModeEvent(Integer.parseInt(powerModeString)));

            } else {

                if (!TextUtils.isEmpty(String.valueOf(GenericModel.getInstance().getVehiclePowerMode()))) {
                    EventBus.getDefault().post(new TSRPowerModeEvent(GenericModel.getInstance().getVehiclePowerMode()));
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
