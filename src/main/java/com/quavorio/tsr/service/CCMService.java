/*
 * Sends climate-control requests and reshapes the results for a single subscriber. Each get/set
 * method reads the shared "connected" flag and "variant" number from the "MyPrefs" preferences. It
 * returns -1 when not connected, and -2 when the variant is rejected or the argument is out of
 * range. Otherwise it hands the request to ClimateControlManager with this object as the callback
 * and returns 0. Replies come back through onApiCallResponseReceived and live updates through
 * onCallBackReceived. Both copy the needed fields into new camel-case JSON and pass the string to
 * the ICCMNotifier stored by subscribeForClimateCallbacks. setAppContext must succeed before any
 * request method is called, because they read prefs.
 */
package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.ICCMNotifier;
import com.quavorio.tsr.interfaces.ICCMService;
import com.quavorio.tsr.manager.ClimateControlManager;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.Log;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class CCMService.This is singleton class which getting initialized during
 * setting the application context.
 */
public class CCMService implements IRCAResponseReceiverInterface, IRCAInterface, ICCMService {

    private static final String TAG = "CCMService";

    /**
     * The only subscriber; both receive methods check it for null before each call, so results
     * that arrive before anyone subscribes are dropped.
     */
    private static ICCMNotifier mCCMNotifier = null;

    /**
     * Static, so it is shared by every caller and set only by setAppContext; passed to
     * ClimateControlManager.getInstance on each request.
     */
    private static Context mAppContext = null;

    /**
     * ConnectionService opens the same preferences file name, so both services see the same
     * "connected" and "variant" values.
     */
    private final static String MyPREFERENCES = "MyPrefs";

    /**
     * Stays null until setAppContext succeeds; every request method reads it, and only getFeature
     * and setFeature check it for null first.
     */
    private static SharedPreferences prefs = null;

    /**
     * Created lazily by getInstance; the constructor's side effects run once per process.
     */
    private static CCMService mCCMService = null;

    /**
     * Instantiates a new CCM service.
     */
    private CCMService() {
        // Registering here is what routes responses and callbacks to this object, so nothing is
        // delivered until getInstance has been called at least once.
        ReceiverManager.getInstance().setCCMResponseReceiverInterface(this);
        ReceiverManager.getInstance().setCCMCallBackReceiverInterface(this);
    }

    /**
     * To instantiate CCMService.
     *
     * @return the single instance getInstance of this class
     */
    static CCMService getInstance() {
        // Double-checked locking: the unsynchronized test skips the lock once the instance exists,
        // and the second test inside the lock stops two threads from both constructing and
        // registering.
        if (mCCMService == null) {
            synchronized (CCMService.class) {
                if (mCCMService == null) {
                    mCCMService = new CCMService();
                }
            }
        }

        return mCCMService;
    }

    /**
     * method to initialize application context.
     *
     * @param appContext The object of application context.
     * @return True, if successful
     */
    public static boolean setAppContext(final Context appContext) {

        // A null context returns false and leaves any earlier context and preferences in place.
        if (appContext != null) {
            mAppContext = appContext;
            prefs = mAppContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Get the available sub-features for climate control manager.
     *
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int getCCMConfiguration() {

        // -1 survives only when "connected" is false or absent; every path inside the connected
        // branch overwrites it with 0 or -2.
        int errorValue = -1;
        if (prefs.getBoolean("connected", false)) {
            // -2 is the fallback when no variant has been stored; whether Utils.checkIfValid
            // accepts it decides between -2 and the variant check.
            int variantValue = prefs.getInt("variant", -2);

            if (Utils.checkIfValid(variantValue)) {
                // Climate control is not available on variant 1
                if (variantValue != 1) {
                    // The request number 32 is the same case that onApiCallResponseReceived uses
                    // to build the configuration result for onCCMGetConfigurationResponse. A
                    // return of 0 only means the request was handed off, not that a reply came.
                    ClimateControlManager.getInstance(mAppContext).getHVACProperties(32, this);
                    errorValue = 0;
                }
                else {
                    errorValue = -2;
                }
            }
            else {
                errorValue = -2;
            }
        }
        return errorValue;

    }

    /**
     * Get the configurations setting for CCM climate settings.
     *
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int getCCMEnvSettings() {

        int errorValue = -1;
        if (prefs.getBoolean("connected", false)) {
            int variantValue = prefs.getInt("variant", -2);
            if (Utils.checkIfValid(variantValue)) {
                if (variantValue != 1) {
                    // Request 34 is answered in the case 34 branch of onApiCallResponseReceived,
                    // which reports air flow, recirculation, fan speed and temperature.
                    ClimateControlManager.getInstance(mAppContext).getHVACProperties(34, this);
                    errorValue = 0;
                }
                else {
                    errorValue = -2;
                }

            }
            else {
                errorValue = -2;
            }
        }
        return errorValue;
    }

    /**
     * Gets the mode settings of CCM settings.
     *
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int getCCMModeSettings() {

        int errorValue = -1;
        if (prefs.getBoolean("connected", false)) {
            int variantValue = prefs.getInt("variant", -2);
            if (Utils.checkIfValid(variantValue)) {
                if (variantValue != 1) {
                    // Request 33 is answered in the case 33 branch, which reports AC, auto mode
                    // and control panel state.
                    ClimateControlManager.getInstance(mAppContext).getHVACProperties(33, this);
                    errorValue = 0;
                }
                else {
                    errorValue = -2;
                }
            }
            else {

                errorValue = -2;
            }
        }
        return errorValue;
    }

    /**
     * Gets the current state of the CCM
     * 
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int getCCMState() {
        /*
         * To check if it is disconnected or Connected
         */
        int errorValue = -1;
        if (prefs.getBoolean("connected", false)) {
            int variantValue = prefs.getInt("variant", -2);
            if (Utils.checkIfValid(variantValue)) {
                if (variantValue != 1) {
                    // Request 30 is answered in the case 30 branch, which turns the boolean
                    // "Availability" into ccmState 1 or 0.
                    ClimateControlManager.getInstance(mAppContext).getHVACProperties(30, this);
                    errorValue = 0;
                }
                else {
                    errorValue = -2;
                }
            }
            else {

                errorValue = -2;
            }

        } else {
            errorValue = -1;
        }

        return errorValue;
    }

    /**
     * Get the subFeature passed in the payload.
     *
     * @param sFeaturePayload the s feature payload
     * @param sRequestTimeOut the s request time out
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int getFeature(final byte sFeaturePayload[], final int sRequestTimeOut) {

        // Unlike the other methods, this one returns -1 instead of failing when setAppContext has
        // not run. It applies no variant check.
        if (prefs == null || prefs.getBoolean("connected", false) == false)
            return -1;

        // The result is whatever getSubFeature returns, so codes other than 0, -1 and -2 can reach
        // the caller. The reply arrives in the case 113/114 branch as raw bytes.
        return ClimateControlManager.getInstance(mAppContext).getSubFeature(sFeaturePayload,
                this);

    }

    /**
     * To switch the air conditioner.
     *
     * @return On success(0)/failure(-1 and -2)
     */

    @Override
    public int setCCMAirConditioner() {

        int errorValue = -1;
        if (prefs.getBoolean("connected", false)) {
            int variantValue = prefs.getInt("variant", -2);
            if (Utils.checkIfValid(variantValue)) {
                if (variantValue != 1) {
                    // The argument is always 0, so this method takes no on/off value from the
                    // caller.
                    ClimateControlManager.getInstance(mAppContext).switchAirConditioner(0, this);
                    errorValue = 0;
                }
                else {
                    errorValue = -2;
                }
            }
            else {

                errorValue = -2;
            }
        }
        return errorValue;
    }

    /**
     * To set wanted Air flow distribution
     *
     * @param airFlowDistribution Distribution Pattern
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int setCCMAirFlowDist(final int airFlowDistribution) {
        
        int errorValue = -1;
        if (prefs.getBoolean("connected", false)) {
            int variantValue = prefs.getInt("variant", -2);
            if (Utils.checkIfValid(variantValue)) {
                // The variant test and the range test share one branch, so a bad pattern and
                // variant 1 both give -2. For example, 3 is sent and 6 returns -2.
                if (variantValue != 1 && airFlowDistribution >= 1
                        && airFlowDistribution <= 5) {
                    ClimateControlManager.getInstance(mAppContext).setAirFlowDistribution(
                            airFlowDistribution, this);
                    errorValue = 0;
                }
                else {

                    errorValue = -2;
                }
            }
            else {

                errorValue = -2;
            }
        }
        
        return errorValue;

    }

    /**
     * To set Climate AirReCir.
     *
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int setCCMAirReCir() {

        int errorValue = -1;
        if (prefs.getBoolean("connected", false)) {
            int variantValue = prefs.getInt("variant", -2);
            if (Utils.checkIfValid(variantValue)) {
                if (variantValue != 1) {
                    // Like setCCMAirConditioner, the value passed is fixed at 0.
                    ClimateControlManager.getInstance(mAppContext).setAirCirculation(0, this);
                    errorValue = 0;
                }
                else {
                    errorValue = -2;
                }
            }
            else {

                errorValue = -2;
            }
        }
        return errorValue;
    }

    /**
     * To switch on/off Auto Mode Climate Control.
     *
     * @param autoMode 1/0 (switch on/off respectively)
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int setCCMAutoMode(final int autoMode) {

        int errorValue = -1;
        if (prefs.getBoolean("connected", false)) {
            int variantValue = prefs.getInt("variant", -2);
            if (Utils.checkIfValid(variantValue)) {
                if (variantValue != 1) {
                    // Only 0 and 1 are forwarded; for example, 2 returns -2 and nothing is sent.
                    if (autoMode == 0 || autoMode == 1) {
                        ClimateControlManager.getInstance(mAppContext).switchAutoMode(autoMode,
                                this);
                        errorValue = 0;
                    }
                    else {

                        errorValue = -2;
                    }
                }
                else {
                    errorValue = -2;
                }
            }
            else {

                errorValue = -2;
            }
        }
        return errorValue;
    }

    /**
     * To set Fan Speed for Climate Control.
     *
     * @param fanSpeed Wanted Fan Speed.
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int setCCMFanSpeed(final int fanSpeed) {

        int errorValue = -1;
        if (prefs.getBoolean("connected", false)) {
            int variantValue = prefs.getInt("variant", -2);
            if (Utils.checkIfValid(variantValue)) {
                // Accepts 1 to 7 inclusive: 7 is sent, while 0 or 8 return -2 with no request.
                if (variantValue != 1 && (fanSpeed >= 1) && (fanSpeed <= 7)) {
                    ClimateControlManager.getInstance(mAppContext).setFanSpeed(fanSpeed, this);
                    errorValue = 0;
                }
                else {

                    errorValue = -2;
                }
            }
            else {

                errorValue = -2;
            }
        }
        return errorValue;
    }

    /**
     * To set wanted temperature for for Climate Control.
     * 
     * @param temp Temperature value (in Celsius)
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int setCCMTemp(final double temp) {

        int errorValue = -1;
        if (prefs.getBoolean("connected", false)) {
            int variantValue = prefs.getInt("variant", -2);
            if (Utils.checkIfValid(variantValue)) {
                // Accepts 15.5 through 31.0 inclusive. For example, 22.5 is sent, 31.5 returns -2,
                // and NaN fails both comparisons, so it also returns -2.
                if (variantValue != 1 && (temp >= 15.5) && (temp <= 31.0)) {
                    // The second argument is fixed at 1 for every temperature request.
                    ClimateControlManager.getInstance(mAppContext).setTemperature(temp, 1, this);
                    errorValue = 0;
                }
                else {
                    errorValue = -2;
                }
            }
            else {

                errorValue = -2;
            }
        }
        return errorValue;

    }

    /**
     * Set the subFeature passed in the payload.
     *
     * @param sFeaturePayload the s feature payload
     * @param sRequestTimeOut the s request time out
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int setFeature(final byte sFeaturePayload[], final int sRequestTimeOut) {

        // Same guard as getFeature: only the connection is checked, and the manager's return value
        // is passed straight back.
        if (prefs == null || prefs.getBoolean("connected", false) == false)
            return -1;

        return ClimateControlManager.getInstance(mAppContext).setSubFeature(sFeaturePayload,
                this);

    }

    /**
     * To register for the climate callbacks
     * 
     * @param climateNotifier An interface for callback
     * @return On success(0)/failure(-1 and -2)
     */
    @Override
    public int subscribeForClimateCallbacks(final ICCMNotifier climateNotifier) {
        // A later call replaces the earlier subscriber, and passing null stops all notifications;
        // it always returns 0.
        mCCMNotifier = climateNotifier;
        return 0;
    }

    /**
     * Implementation Response callback.
     */
    @Override
    public void onCallBackReceived(final int callbackCode, final JSONObject jsonObject) {

        Log.d(TAG, "onCallBackReceived: " + callbackCode);
        // Indexing values() with the code means a number outside the enum's size throws
        // ArrayIndexOutOfBoundsException before the switch. Inside the range, ordinal() equals
        // callbackCode again, so the cases match on the raw number.
        EnumRemoteCallBacks callback = EnumRemoteCallBacks.values()[callbackCode];

        // Only used to hold the JSON text passed to the notifier in each case.
        String response = null;
        try {

            switch (callback.ordinal()) {
                case 23:
                    JSONObject acState = new JSONObject();

                    // Example: an incoming {"Enable":"1"} becomes {"acState":"1"}. If "Enable" is
                    // missing, getString throws, the catch below runs, and the subscriber hears
                    // nothing.
                    acState.put("acState", jsonObject.getString("Enable"));

                    response = acState.toString();
                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMAirConditionerUpdate(response);
                    }
                    break;
                case 35:
                    JSONObject airReCir = new JSONObject();

                    airReCir.put("airReCirculation", jsonObject.getString("Value"));
                    response = airReCir.toString();
                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMAirReCirUpdate(response);
                    }
                    break;
                case 31:
                    JSONObject controlPanel = new JSONObject();

                    controlPanel.put("ccmControlPanelState", jsonObject.getString("Enable"));
                    response = controlPanel.toString();
                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMControlPanelStateUpdate(response);
                    }
                    break;
                case 30:
                    JSONObject fanSpeed = new JSONObject();

                    fanSpeed.put("fanSpeed", jsonObject.getString("Value"));
                    response = fanSpeed.toString();
                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMFanSpeedUpdate(response);
                    }
                    break;
                case 29:
                    JSONObject airFlowDistrubPattern = new JSONObject();

                    // The incoming key is read with this exact spelling, and the outgoing key
                    // keeps the same spelling in camel case.
                    airFlowDistrubPattern.put("distrubutionPattern",
                            jsonObject.getString("DistrubutionPattern"));
                    response = airFlowDistrubPattern.toString();
                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMAirFlowDistUpdate(response);
                    }
                    break;
                case 25:
                    JSONObject autoModeState = new JSONObject();

                    autoModeState.put("autoModeState", jsonObject.getString("Enable"));
                    response = autoModeState.toString();
                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMAutoModeUpdate(response);
                    }
                    break;
                case 32:
                    JSONObject vehicleTemp = new JSONObject();

                    // Only "CurTemp" is copied; any other fields of the update are dropped.
                    vehicleTemp.put("vehicleTemp", jsonObject.getString("CurTemp"));
                    response = vehicleTemp.toString();
                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMTempUpdate(response);
                    }
                    break;
                case 77:

                    // The whole incoming object is serialized and turned into bytes with the
                    // platform default charset, so the length given is the byte count, not the
                    // character count.
                    if (jsonObject != null) {
                        byte[] nativePayload = jsonObject.toString()
                                .getBytes();
                        if (mCCMNotifier != null)
                            mCCMNotifier.onFeatureUpdate(nativePayload, nativePayload.length);
                    }
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            // A missing or non-string key ends the whole update here; the error is only printed,
            // and the subscriber gets nothing for that code.
            e.printStackTrace();
        }
    }

    /**
     * Receives the responses of the requests made by this service and passes them
     * on to the subscriber.
     * 
     * @param responseCode The Request Key.
     * @param responseBody The response json object.
     */
    @Override
    public void onApiCallResponseReceived(final int responseCode, final JSONObject responseBody) {

        Log.d(TAG, "onApiCallResponseReceived: " + responseCode);
        // Same lookup as in onCallBackReceived: an out-of-range code throws, and otherwise the
        // ordinal equals responseCode.
        EnumRemoteAPIRequests request = EnumRemoteAPIRequests.values()[responseCode];

        switch (request.ordinal()) {

            case 32:
                JSONObject confObj = new JSONObject();

                try {
                    // Both fan limits are required; if either is missing, the JSONException skips
                    // the notifier for this reply.
                    confObj.put("highFanSpeedVal", responseBody.getString("HighFanSpeedVal"));
                    confObj.put("lowFanSpeedVal", responseBody.getString("LowFanSpeedVal"));
                    // Either key spelling is accepted, with "HighTempVal" checked first. If
                    // neither is present, highTempVal is left out of the result and no error is
                    // raised.
                    if (responseBody.has("HighTempVal")) {

                        confObj.put("highTempVal", responseBody.getString("HighTempVal"));
                    }
                    else if (responseBody.has("HighTemVal")) {

                        confObj.put("highTempVal", responseBody.getString("HighTemVal"));
                    }
                    confObj.put("lowTempVal", responseBody.getString("LowTempVal"));
                    // The three support flags are optional: each is copied only when present, so
                    // the subscriber must handle their absence.
                    if (responseBody.has("isMaxDefrostSupported")) {
                        confObj.put("isMaxDefrostSupported",
                                responseBody.getBoolean("isMaxDefrostSupported"));
                    }
                    if (responseBody.has("isFatcVarDetailSupported")) {
                        confObj.put("isFatcVarDetailSupported",
                                responseBody.getBoolean("isFatcVarDetailSupported"));
                    }
                    if (responseBody.has("isExpressCoolSupported")) {
                        confObj.put("isExpressCoolSupported",
                                responseBody.getBoolean("isExpressCoolSupported"));
                    }

                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMGetConfigurationResponse(confObj.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case 34:

                JSONObject envObj = new JSONObject();
                try {
                    // All four fields are required. For example, a reply with FanSpeed "3" yields
                    // "fanSpeed":"3" next to the other three values.
                    envObj.put("airFlowDistrubPattern",
                            responseBody.getString("AirFlowDistrubPattern"));
                    envObj.put("airReCirculation", responseBody.getString("AirReCirculation"));
                    envObj.put("fanSpeed", responseBody.getString("FanSpeed"));
                    envObj.put("vehicleTemp", responseBody.getString("VehicleTemp"));

                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMGetEnvSettingsResponse(envObj.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case 33:

                JSONObject modeObj = new JSONObject();

                try {

                    // The reply keys are renamed to the names the live updates use, such as
                    // "acState" and "autoModeState", so subscribers can parse both the same way.
                    modeObj.put("acState", responseBody.getString("ACOn"));
                    modeObj.put("autoModeState", responseBody.getString("AutoModeSet"));
                    modeObj.put("controlPanelState", responseBody.getString("CntlPnlSet"));

                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMGetModeSettingsResponse(modeObj.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case 30:

                JSONObject stateObj = new JSONObject();

                try {

                    // Example: {"Availability":true} produces {"ccmState":1}, and false produces
                    // {"ccmState":0}. A missing or non-boolean value throws and skips the
                    // notifier.
                    boolean isAvailable = responseBody.getBoolean("Availability");
                    if (isAvailable) {
                        stateObj.put("ccmState", 1);
                    }
                    else {

                        stateObj.put("ccmState", 0);
                    }

                    if (mCCMNotifier != null) {
                        mCCMNotifier.onCCMGetStateResponse(stateObj.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Both feature-request replies are forwarded as raw bytes of the whole JSON text,
            // through onGetFeatureResponse.
            case 113:
            case 114:

                if (null != responseBody) {
                    byte[] data = responseBody.toString().getBytes();
                    if (mCCMNotifier != null)
                        mCCMNotifier.onGetFeatureResponse(data, data.length);
                }
            default:
                break;
        }
    }

}
