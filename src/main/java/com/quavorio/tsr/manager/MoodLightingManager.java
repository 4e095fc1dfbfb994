/*
 * Forwards mood-lighting queries and selections to the head unit through
 * Utils.constructDataPacketWithInputParams and the ReceiverManager instance. Replies reach the
 * receiver the caller passes in. The getters send an empty JSON object and use the caller's
 * keyCode as the request id. The four select methods put keySource 7, the keyCode and their value
 * fields into the payload and send under fixed ids 65 to 68. Only the singleton reference is
 * stored, and every send result is discarded.
 */
package com.quavorio.tsr.manager;

import android.content.Context;

import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.utils.Log;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MoodLightingManager implements Singleton pattern for managing all moodlightning operations.
 */
public class MoodLightingManager {
    private static final String TAG = "MoodLightingManager";
    private static MoodLightingManager mMoodLightManager = null;

    /**
     * MoodLightingManager implements Singleton pattern. This API to get an Instance
     * of the manager.
     *
     * @return Instance of MoodLightingManager.
     */
    public static MoodLightingManager getInstance(Context context) {
        // The constructor ignores its context, so the context passed to any call has no effect on
        // the instance.
        if (mMoodLightManager == null) {
            synchronized (MoodLightingManager.class) {
                if (mMoodLightManager == null) {
                    mMoodLightManager = new MoodLightingManager(context);
                }
            }
        }
        return mMoodLightManager;
    }

    private MoodLightingManager(Context context) {
    }

    /**
     * keyCode is passed as the request id, and the payload is "{}". The matching reply goes to
     * receiver through the ReceiverManager path.
     */
    public void getMoodActiveArea(int keyCode, IRCAResponseReceiverInterface receiver) {
        Log.d(TAG, "In getMoodActiveArea :: ");
        JSONObject payLoad = new JSONObject();
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                keyCode, payLoad.toString(), receiver);
    }

    /**
     * Works like getMoodActiveArea. Only the log text differs, so the caller's keyCode alone
     * decides what is asked.
     */
    public void getMoodActiveColor(int keyCode, IRCAResponseReceiverInterface receiver) {
        Log.d(TAG, "In getMoodActiveColor :: ");
        JSONObject payLoad = new JSONObject();
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                keyCode, payLoad.toString(), receiver);
    }

    /**
     * Same empty-payload request, identified only by the caller's keyCode.
     */
    public void getMoodActiveIllumLevel(int keyCode, IRCAResponseReceiverInterface receiver) {
        Log.d(TAG, "In getMoodActiveIllumLevel :: ");
        JSONObject payLoad = new JSONObject();
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                keyCode, payLoad.toString(), receiver);
    }

    /**
     * Same empty-payload request, identified only by the caller's keyCode.
     */
    public void getMoodActiveMode(int keyCode, IRCAResponseReceiverInterface receiver) {
        Log.d(TAG, "In getMoodActiveMode :: ");
        JSONObject payLoad = new JSONObject();
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                keyCode, payLoad.toString(), receiver);
    }

    /**
     * Same empty-payload request, identified only by the caller's keyCode.
     */
    public void getParkLampState(int keyCode, IRCAResponseReceiverInterface receiver) {
        Log.d(TAG, "In getParkLampState :: ");
        JSONObject payLoad = new JSONObject();
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                keyCode, payLoad.toString(), receiver);
    }

    /**
     * Same empty-payload request, identified only by the caller's keyCode.
     */
    public void getMoodLightStatus(int keyCode, IRCAResponseReceiverInterface receiver) {
        Log.d(TAG, "In get Mood properties :: ");
        JSONObject payLoad = new JSONObject();
        Utils.constructDataPacketWithInputParams(
                ReceiverManager.getInstance(), 1,
                keyCode, payLoad.toString(), receiver);
    }

    /**
     * Color selection goes out under request id 66, and colorValue is passed through without range
     * checks.
     */
    public void sendKeyCodeColorSelect(int keyCode, int colorValue,
                                        IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keySource",
                    7);
            payLoad.put("keyCode", keyCode);
            payLoad.put("colorValue", colorValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                1, 66,
                payLoad.toString(), receiver);
    }

    /**
     * Intensity selection goes out under request id 68, and intensityValue is passed through
     * without range checks.
     */
    public void sendKeyCodeIntensitySelect(int keyCode, int intensityValue,
                                            IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keySource",
                    7);
            payLoad.put("keyCode", keyCode);
            payLoad.put("intensityValue", intensityValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                1, 68,
                payLoad.toString(), receiver);
    }

    /**
     * Mode selection goes out under request id 65. The order of the puts does not matter, because
     * a JSON object's keys are unordered.
     */
    public void sendKeyCodeModeSelect(int keyCode, int value,
                                       IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keyCode", keyCode);
            payLoad.put("keySource", 7);
            payLoad.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                1, 65,
                payLoad.toString(), receiver);
    }

    /**
     * Zone selection goes out under request id 67 and carries both areaType and value next to
     * keySource and keyCode.
     */
    public void sendKeyCodeZoneSelect(int keyCode, int areaType, int value,
                                       IRCAResponseReceiverInterface receiver) {
        JSONObject payLoad = new JSONObject();
        try {
            payLoad.put("keySource",
                    7);
            payLoad.put("keyCode", keyCode);
            payLoad.put("areaType", areaType);
            payLoad.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(),
                1, 67,
                payLoad.toString(), receiver);
    }
}
