package com.quavorio.tsr.manager;

import android.content.Context;

import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Can be accessed as single object for controlling climate
 */
public class ClimateControlManager {

    private static final String TAG = ClimateControlManager.class.getSimpleName();

    /**
     * The single lazily created instance, set only inside getInstance.
     */
    private static ClimateControlManager mCCMManager;

    /**
     * Keeps no reference to the context it is given.
     */
    private ClimateControlManager(Context context) {

    }

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * racing callers from each creating one. Context arguments after the first call are ignored.
     */
    public static ClimateControlManager getInstance(Context context) {

        if (null == mCCMManager) {
            synchronized (ClimateControlManager.class) {
                if (null == mCCMManager) {
                    mCCMManager = new ClimateControlManager(context);
                }
            }
        }

        return mCCMManager;
    }

    /**
     * Request for HVAC System values like air conditioner, air distribution, air recirculation,
     * auto mode, fan speed, and Temperature
     *
     * @param receiverType              - API Type to be called
     * @param iRCAResponseReceiver    - define callback listener here
     */
    public void getHVACProperties(int receiverType, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // The packet type comes entirely from the caller, and the body is always "{}".
        JSONObject json = new JSONObject();

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                receiverType, json.toString(), iRCAResponseReceiver);

    }

    /**
     * Request to get sub feature, under Climate Control feature.
     *
     * @param key - Get sub feature key or Get sub feature keys
     * @param iRCAResponseReceiver - define callback listener here
     */
    public int getSubFeature(byte[] key, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // Passes the key bytes unchanged as the body and returns Utils' int result. The set
        // counterpart uses type 114.
        return Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                113, key, iRCAResponseReceiver);
    }

    /**
     * Request for Air circulation value
     *
     * @param isEnable       value of air circulation
     * @param iRCAResponseReceiver - define callback listener here
     */
    public void setAirCirculation(int isEnable, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // keyCode 146 and keySource 7 are fixed, and the caller's int is sent unchecked as "value"
        // under type 47.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 146);
            json.put("keySource", 7);
            json.put("value", isEnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                47, json.toString(), iRCAResponseReceiver);
    }

    /**
     * Request for Air flow distribution value
     *
     * @param airFlow  value of air flow distribution
     * @param iRCAResponseReceiver - define callback listener here
     */
    public void setAirFlowDistribution(int airFlow, IRCAResponseReceiverInterface iRCAResponseReceiver) {


        // keyCode 143, with airFlow passed through unchecked, under type 41.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 143);
            json.put("keySource", 7);
            json.put("airFlow", airFlow);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                41, json.toString(), iRCAResponseReceiver);
    }

    /**
     * Request for fan speed value
     *
     * @param fanSpeed value of fan speed
     * @param iRCAResponseReceiver - define callback listener here
     */
    public void setFanSpeed(int fanSpeed, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // keyCode 144, with fanSpeed passed through unchecked, under type 42.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 144);
            json.put("keySource", 7);
            json.put("fanSpeed", fanSpeed);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                42, json.toString(), iRCAResponseReceiver);

    }

    /**
     * Request to set sub feature, under Climate Control feature.
     *
     * @param sendByte - Set sub feature byte array
     * @param iRCAResponseReceiver - define callback listener here
     */
    public int setSubFeature(byte[] sendByte, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // Unlike the JSON setters, this returns the int from Utils and sends the caller's bytes as
        // they are.
        return Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                114, sendByte, iRCAResponseReceiver);
    }

    /**
     * Request for Temperature value
     *
     * @param temp value of temperature
     * @param mode temperature mode
     * @param iRCAResponseReceiver - define callback listener here
     */
    public void setTemperature(double temp, int mode, IRCAResponseReceiverInterface iRCAResponseReceiver) {


        // A NaN or infinite temp makes put throw. The catch then logs it, and the packet is still
        // sent with only keyCode, keySource and mode.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 145);
            json.put("keySource", 7);
            json.put("mode", mode);
            json.put("temp", temp);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                44, json.toString(), iRCAResponseReceiver);

    }

    /**
     * Request to switch air conditioner
     *
     * @param isEnable       value of air conditioner
     * @param iRCAResponseReceiver - define callback listener here
     */
    public void switchAirConditioner(int isEnable, IRCAResponseReceiverInterface iRCAResponseReceiver) {


        // isEnable is an int sent as-is under "enable", keyCode 141 under type 35.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 141);
            json.put("keySource", 7);
            json.put("enable", isEnable);
        } catch (JSONException e) {

            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                35, json.toString(), iRCAResponseReceiver);
    }

    /**
     * Request for Auto mode value
     *
     * @param enable value of auto mode
     * @param iRCAResponseReceiver - define callback listener here
     */
    public void switchAutoMode(int enable, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // Uses the same "enable" field as switchAirConditioner, but with keyCode 142 and type 37.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 142);
            json.put("keySource", 7);
            json.put("enable", enable);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                37, json.toString(), iRCAResponseReceiver);
    }
}
