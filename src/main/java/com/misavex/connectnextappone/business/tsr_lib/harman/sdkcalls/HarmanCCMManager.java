/*
 * Forwards climate-control (CCM) commands and queries to the CCM callback interface reached
 * through GenericModel's RCA service, and parses inbound climate notifications into a
 * HarmanCCMDataBuilder before firing the matching receiver callback. Each setter makes one service
 * call and logs the returned code without acting on it. The query methods discard their results,
 * so the data arrives only through the ICCMNotifier that subscribe registers. The notifier reads
 * the builder field at call time, so subscribe must run before any of that data can be loaded.
 * Exceptions are caught and printed everywhere except in setFeature and two notifier loads.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.quavorio.tsr.interfaces.ICCMNotifier;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CCMCallback;
import com.misavex.connectnextappone.business.tsr_lib.harman.databuilders.HarmanCCMDataBuilder;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRCCM;

/**
 * Process-wide singleton that every caller reaches through getInstance; it holds no connection
 * state of its own.
 */
public class HarmanCCMManager implements ITSRCCM {

    private static final String TAG = "TSRExecutor:H:CCM";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static HarmanCCMManager instance;
    /**
     * Null until subscribe runs. Each notifier callback loads into whichever builder this field
     * holds when the callback fires, so a later subscribe also redirects callbacks registered
     * earlier.
     */
    private HarmanCCMDataBuilder harmanCCMDataBuilder;

    private HarmanCCMManager() {
    }

    public static HarmanCCMManager getInstance() {
        if (instance == null) {
            instance = new HarmanCCMManager();
        }
        return instance;
    }

    @Override
    public void changeAirCirculationMode(int position) {
        try {
            // The service call takes no argument, so position is only logged. A null RCA service
            // or CCM interface throws here and is caught below.
            int errorCode = GenericModel.getInstance().getRCAService().getCCMCallbackInterface().setCCMAirReCir();
            LogUtil.d(TAG, "changeAirCirculationMode>>" + position);
            LogUtil.d(TAG, "changeAirCirMode >" + String.valueOf(errorCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeAirDistributionMode(int position) {
        try {
            // The position is passed through unchanged, with no range check on this side.
            int errorCode = GenericModel.getInstance().getRCAService().getCCMCallbackInterface().setCCMAirFlowDist(position);
            LogUtil.d(TAG, "changeAirDistributionMode>>" + position);
            LogUtil.d(TAG, "changeAirDistriMode >" + String.valueOf(errorCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeFanSpeed(int fanSpeed) {
        try {
            LogUtil.d(TAG, "changeFanSpeed>>" + fanSpeed);
            // The returned code is only logged, so a rejected speed is not reported to the caller.
            int result = GenericModel.getInstance().getRCAService().getCCMCallbackInterface().setCCMFanSpeed(fanSpeed);
            LogUtil.d(TAG, "changeFanSpeed >" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void changeTemperature(double driverTemp, double codriverTemp, double rearTemp) {
        try {
            // Only driverTemp is sent to the service; codriverTemp and rearTemp do not reach it.
            int errorCode = GenericModel.getInstance().getRCAService().getCCMCallbackInterface().setCCMTemp(driverTemp);

            LogUtil.d(TAG, "changeTemperature>>" + driverTemp);
            LogUtil.d(TAG, "changeTemperature: Errorcode>" + String.valueOf(errorCode));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCCMConfiguration() {
        try {
            LogUtil.d(TAG, "getCCMConfiguration>>");
            // The queries are skipped when there is no CCM interface. A null RCA service instead
            // throws and is caught below.
            if (GenericModel.getInstance().getRCAService().getCCMCallbackInterface() != null) {
                // These four return values are discarded. The answers are delivered to the builder
                // only through the notifier's state, configuration, environment-settings and
                // mode-settings callbacks.
                GenericModel.getInstance().getRCAService().getCCMCallbackInterface().getCCMState();
                GenericModel.getInstance().getRCAService().getCCMCallbackInterface().getCCMConfiguration();
                GenericModel.getInstance().getRCAService().getCCMCallbackInterface().getCCMEnvSettings();
                GenericModel.getInstance().getRCAService().getCCMCallbackInterface().getCCMModeSettings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCCMState() {
        try {
            LogUtil.d(TAG, "getCCMState>>");
            if (GenericModel.getInstance().getRCAService().getCCMCallbackInterface() != null) {
                // This is a lighter refresh than getCCMConfiguration: it asks only for state and
                // mode settings.
                GenericModel.getInstance().getRCAService().getCCMCallbackInterface().getCCMState();
                GenericModel.getInstance().getRCAService().getCCMCallbackInterface().getCCMModeSettings();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getFeature(int apiID) {
        try {
            // The payload carries only the id. For example, apiID 208 is sent as the bytes of
            // {"apiID":208}, using the platform default charset, together with the array length.
            JsonObject sendFeatureJson = new JsonObject();
            sendFeatureJson.addProperty("apiID", apiID);
            byte[] sendFeatureSubcribeByteArray = sendFeatureJson.toString().getBytes();
            GenericModel.getInstance().getRCAService().getCCMCallbackInterface().getFeature(sendFeatureSubcribeByteArray, sendFeatureSubcribeByteArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TPA messages are ignored by this manager.
     */
    @Override
    public void onReceivedTPAData(String message) {

    }

    @Override
    public void setFeature(CCMCallback ccmCallback, Object value) {
        // This method has no try/catch. A value of the wrong boxed type (a Double for an int case,
        // or an Integer for a double case) or a null value throws out of it.
        JsonObject sendFeatureJson = new JsonObject();

        // Each case sets a fixed apiID plus one named property. For example, DRIVER_TEMP with 22.5
        // yields {"apiID":210,"DriverTemp":22.5}.
        switch (ccmCallback) {
            case MAX_DE_FROST_STATE:
                sendFeatureJson.addProperty("apiID", 208);
                sendFeatureJson.addProperty("MaxDefrostState", (int) value);
                break;
            case EXPRESS_COOL_STATE:
                sendFeatureJson.addProperty("apiID", 209);
                sendFeatureJson.addProperty("ExpressCoolState", (int) value);
                break;
            case DRIVER_TEMP:
                sendFeatureJson.addProperty("apiID", 210);
                sendFeatureJson.addProperty("DriverTemp", (double) value);
                break;
            case PASSENGER_TEMP:
                sendFeatureJson.addProperty("apiID", 211);
                sendFeatureJson.addProperty("PassengerTemp", (double) value);
                break;
            case FATC_SYNC_STATE:
                sendFeatureJson.addProperty("apiID", 212);
                sendFeatureJson.addProperty("FatcSyncState", (int) value);
                break;
            // Any other callback adds no properties, so the size check below sends nothing.
            default:
                break;
        }

        // The payload is sent only when it is not empty. It goes out as the bytes of toString()
        // together with that byte count.
        if (sendFeatureJson.size() != 0) {
            String jsonString = sendFeatureJson.toString();
            byte[] byteSendMsgArray = jsonString.getBytes();
            LogUtil.d(TAG, "Set feature: Json::" + jsonString);
            GenericModel.getInstance().getRCAService().getCCMCallbackInterface().setFeature(byteSendMsgArray, byteSendMsgArray.length);
        }

    }
    @Override
    public void subscribe() {
        try {
            GenericModel.getInstance().getClimate();
            // Replaces any builder from an earlier subscribe call, discarding whatever state it
            // had loaded.
            harmanCCMDataBuilder = new HarmanCCMDataBuilder();
            // Every callback loads the payload into the builder first and then notifies the
            // GenericModel receiver, so the receiver is only told after the parsed data is in
            // place. When the load throws inside the try, the receiver is not called.
            ICCMNotifier iCCMNotifier = new ICCMNotifier() {
                @Override
                public void onCCMAirConditionerUpdate(String payload) {
                    try {
                        harmanCCMDataBuilder.loadCCMAirConditionerUpdate(payload);
                        GenericModel.getInstance().getItsrccmReceiver().onCCMAirConditionerUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCCMAirFlowDistUpdate(String payload) {
                    try {
                        harmanCCMDataBuilder.loadCCMAirFlowDistUpdate(payload);
                        GenericModel.getInstance().getItsrccmReceiver().onCCMAirFlowDistUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCCMAirReCirUpdate(String payload) {
                    try {
                        harmanCCMDataBuilder.loadCCMAirReCirUpdate(payload);
                        GenericModel.getInstance().getItsrccmReceiver().onCCMAirReCirUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCCMAutoModeUpdate(String payload) {
                    // The load here sits outside the try, so a parse exception leaves this
                    // callback and the receiver is not notified.
                    harmanCCMDataBuilder.loadCCMAutoModeUpdate(payload);
                    try {
                        GenericModel.getInstance().getItsrccmReceiver().onCCMAutoModeUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCCMControlPanelStateUpdate(String payload) {
                    try {
                        harmanCCMDataBuilder.loadCCMControlPanelStateUpdate(payload);
                        GenericModel.getInstance().getItsrccmReceiver().onCCMControlPanelStateUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCCMFanSpeedUpdate(String payload) {
                    try {
                        harmanCCMDataBuilder.loadCCMFanSpeedUpdate(payload);
                        GenericModel.getInstance().getItsrccmReceiver().onCCMFanSpeedUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCCMGetConfigurationResponse(String payload) {
                    try {
                        harmanCCMDataBuilder.loadCCMConfigurationResponse(payload);
                        GenericModel.getInstance().getItsrccmReceiver().onCCMGetConfigurationResponse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCCMGetEnvSettingsResponse(String payload) {
                    try {
                        harmanCCMDataBuilder.loadCCMEnviornmentSettingResponse(payload);
                        GenericModel.getInstance().getItsrccmReceiver().onCCMGetEnvSettingsResponse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCCMGetModeSettingsResponse(String payload) {
                    try {
                        harmanCCMDataBuilder.loadCCMGetModeSettingsResponse(payload);
                        GenericModel.getInstance().getItsrccmReceiver().onCCMGetModeSettingsResponse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCCMGetStateResponse(String payload) {
                    // As in the auto-mode callback, the load sits outside the try, so a parse
                    // failure propagates to the caller of this callback.
                    harmanCCMDataBuilder.loadCCMGetStateResponse(payload);
                    try {
                        GenericModel.getInstance().getItsrccmReceiver().onCCMStateResponse();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCCMTempUpdate(String payload) {
                    try {
                        harmanCCMDataBuilder.loadCCMTempUpdate(payload);
                        GenericModel.getInstance().getItsrccmReceiver().onCCMTempUpdate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFeatureUpdate(byte[] bytes, int errorCode) {
                    // A null or empty array is ignored. The bytes are decoded with the default
                    // charset and handled by the same loader as onGetFeatureResponse. The
                    // errorCode is not examined, and no receiver callback fires.
                    if (bytes != null && bytes.length != 0) {
                        String getFeatureResponseMsg = new String(bytes);
                        if (TextUtils.isEmpty(getFeatureResponseMsg)) {
                            return;
                        }
                        Log.d(TAG, "onGetFeatureResponse: " + getFeatureResponseMsg);
                        harmanCCMDataBuilder.loadOnGetFeatureResponse(getFeatureResponseMsg);
                    }
                }

                @Override
                public void onGetFeatureResponse(byte[] bytes, int errorCode) {
                    // The errorCode is not examined. Only the builder is updated, and no receiver
                    // callback fires for feature responses.
                    if (bytes != null && bytes.length != 0) {
                        String getFeatureResponseMsg = new String(bytes);
                        if (TextUtils.isEmpty(getFeatureResponseMsg)) {
                            return;
                        }
                        Log.d(TAG, "onGetFeatureResponse: " + getFeatureResponseMsg);
                        harmanCCMDataBuilder.loadOnGetFeatureResponse(getFeatureResponseMsg);
                    }
                }
            };
            // Registration happens only after the whole notifier is built. If the service or
            // interface is null, the exception skips registration and is printed.
            GenericModel.getInstance().getRCAService().getCCMCallbackInterface().subscribeForClimateCallbacks(iCCMNotifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toggleACState(int airConditionerState) {
        try {
            LogUtil.d(TAG, "toggleACState>>" + airConditionerState);
            // The service call takes no argument, so airConditionerState is only logged.
            int result = GenericModel.getInstance().getRCAService().getCCMCallbackInterface().setCCMAirConditioner();
            LogUtil.d(TAG, "toggleACState >" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void toggleClimateState(int autoMode) {
        try {
            // autoMode is passed through unchanged, and the returned code is only logged.
            int errorCode = GenericModel.getInstance().getRCAService().getCCMCallbackInterface().setCCMAutoMode(autoMode);
            LogUtil.d(TAG, "toggleClimateState>>" + autoMode);
            LogUtil.d(TAG, "toggleClimateState: errorCode >" + String.valueOf(errorCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No econ command is sent for this head unit.
     */
    @Override
    public void toggleEconState(int scmEconState) {

    }

    /**
     * Does nothing, so the notifier registered in subscribe is never removed from this class.
     */
    @Override
    public void unSubscribe() {

    }

}
