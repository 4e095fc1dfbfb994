/*
 * Builds tuner commands for the same remote link. Each public method puts its arguments into a
 * JSON object and passes the object's text, a method id, and the caller's response receiver to
 * Utils.constructDataPacketWithInputParams together with the ReceiverManager singleton.
 * Frequency-and-preset requests and manual seeks use fixed ids, while preset selection and key
 * presses take their id from getEnumOrdinal.
 */
package com.quavorio.tsr.manager;

import android.content.Context;

import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class TunerManager {
    private static final String TAG = "TunerManager";
    /**
     * Lazily built singleton; only the first getInstance call's context reaches the constructor.
     */
    private static TunerManager mTunerManager = null;

    /**
     * Nothing of the context is stored.
     */
    private TunerManager(Context context) {
    }

    public static TunerManager getInstance(Context context) {
        if (mTunerManager == null) {
            synchronized(TunerManager.class) {
                if (mTunerManager == null) {
                    mTunerManager = new TunerManager(context);
                }
            }
        }
        return mTunerManager;
    }

    /**
     * Uses method id 26, which receivedAPIResponse in ReceiverManager routes to the tuner response
     * receiver, and which doAPICall exempts from its repeat filter.
     */
    public void getCurrentFrequencyAndPresets(String aBand, IRCAResponseReceiverInterface responseReceiverInterface) {
        JSONObject mInputParamObject = new JSONObject();
        try {
            mInputParamObject.put("band", aBand);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //////////////////////////////////////////////
        //Construction of Data Packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                1,
                26,
                mInputParamObject.toString(),
                responseReceiverInterface);
    }

    /**
     * Method id 27 is not exempt from the repeat filter, so a second seek within 200 ms of the
     * last written command with id 27 is dropped.
     */
    public void sendKeyCodeManualSeek(int aKeyCode, int aFrequency, IRCAResponseReceiverInterface responseReceiverInterface) {
        JSONObject mInputParamObject = new JSONObject();
        try {
            mInputParamObject.put("keySource", 7);
            mInputParamObject.put("keyCode", aKeyCode);
            mInputParamObject.put("freq", aFrequency);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //////////////////////////////////////////////
        //Construction of Data Packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                1,
                27,
                mInputParamObject.toString(),
                responseReceiverInterface);
    }

    /**
     * The id comes from the key code, so pressing key 77 here sends method id 16 with the preset
     * number.
     */
    public void sendKeyCodePresetSelect(int aKeyCode, int aPresetNo, IRCAResponseReceiverInterface responseReceiverInterface) {
        JSONObject mInputParamObject = new JSONObject();
        try {
            mInputParamObject.put("keySource", 7);
            mInputParamObject.put("keyCode", aKeyCode);
            mInputParamObject.put("PresetNo", aPresetNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //////////////////////////////////////////////
        //Construction of Data Packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                1,
                getEnumOrdinal(aKeyCode),
                mInputParamObject.toString(),
                responseReceiverInterface);
    }

    /**
     * Same id mapping as preset selection, but the payload carries only the key source and key
     * code.
     */
    public void sendKeyCodePress(int aKeyCode, IRCAResponseReceiverInterface responseReceiverInterface) {
        JSONObject mInputParamObject = new JSONObject();
        try {
            mInputParamObject.put("keySource", 7);
            mInputParamObject.put("keyCode", aKeyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //////////////////////////////////////////////
        //Construction of Data Packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                1,
                getEnumOrdinal(aKeyCode),
                mInputParamObject.toString(),
                responseReceiverInterface);
    }

    // maps a key code to the method id sent with it; unknown key codes give 0
    private int getEnumOrdinal(int aKeyCode) {
        // Example: key code 90 gives 28, and key code 80 matches no case and gives 0.
        int value = 0;
        switch (aKeyCode) {
            case 77 : value = 16;
                break;
            case 78 : value = 17;
                break;
            case 79 : value = 19;
                break;
            case 83 : value = 22;
                break;
            case 84 : value = 23;
                break;
            case 87 : value = 24;
                break;
            case 88 : value = 25;
                break;
            case 90 : value = 28;
                break;
            default:
                value = 0;
                break;
        }
        return value;
    }
}
