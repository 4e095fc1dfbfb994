package com.quavorio.tsr.manager;

import android.content.Context;

import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Can be accessed as single object for controlling volume, Mute the system
 */
public class AudioManager {

    private static final String TAG = AudioManager.class.getSimpleName();
    /**
     * The single lazily created instance, built only inside getInstance.
     */
    private static AudioManager mAudioManager;

    /**
     * Keeps no reference to the context, so the first caller's context is not retained.
     */
    private AudioManager(Context context) {
    }

    /**
     * The outer null check skips locking once the instance exists, and the inner check stops two
     * racing callers from each creating one. Context arguments after the first call are ignored.
     */
    public static AudioManager getInstance(Context context) {

        if (null == mAudioManager) {
            synchronized (AudioManager.class) {
                if (null == mAudioManager) {
                    mAudioManager = new AudioManager(context);
                }
            }
        }
        return mAudioManager;
    }

    /**
     * Request for the audio properties like fader balance, tone and preset
     **/

    public void getAudioProperties(IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // Sends {"props":["balanceFade","tone","eqpreset"]} as type 53, the same type getVolume
        // uses when asking only for "vol".
        JSONObject json = new JSONObject();
        JSONArray Jarray = new JSONArray();
        Jarray.put("balanceFade");
        Jarray.put("tone");
        Jarray.put("eqpreset");
        // If a put fails, the stack trace is printed and the request is still sent with whatever
        // fields were already set. Every method below follows this pattern.
        try {
            json.put("props", Jarray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                53, json.toString(), iRCAResponseReceiver);
    }

    /**
     * Request for Aux Gain value
     **/
    public void getAuxGain(IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // The body is always the empty object "{}" under type 70 plus 3, that is 73.
        JSONObject json = new JSONObject();
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                73, json.toString(), iRCAResponseReceiver);
    }

    /**
     * Request for volume value
     **/
    public void getVolume(IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // Same props request as getAudioProperties under type 53, but it asks for "vol" alone.
        JSONObject json = new JSONObject();
        JSONArray Jarray = new JSONArray();
        Jarray.put("vol");
        try {
            json.put("props", Jarray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                53, json.toString(), iRCAResponseReceiver);

    }

    /**
     * Request for volume value
     **/
    public void getVolume_104(IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // The body is identical to getVolume's; only the packet type differs, 70 instead of 53.
        JSONObject json = new JSONObject();
        JSONArray Jarray = new JSONArray();
        Jarray.put("vol");
        try {
            json.put("props", Jarray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                70, json.toString(), iRCAResponseReceiver);
    }

    /**
     * Request to switch different source
     *
     * @param keySource specified different source i.e <br/>
     *                  <ul>Radio</ul>
     *                  <ul>USB</ul>
     *                  <ul>MediaPlay</ul>
     *                  <ul>AppLink</ul>
     *                  <ul>Bluetooth</ul>
     *                  <br/>
     **/
    public void requestSourceToAudioSource(final int keySource, IRCAResponseReceiverInterface iRCAResponseReceiver) {
        // keySource is always sent as 7, and the caller's keySource argument goes into keyCode.
        // For example, an argument of 3 sends {"keySource":7,"keyCode":3} under type 4.
        JSONObject json = new JSONObject();

        try {
            json.put("keySource", 7);
            json.put("keyCode", keySource);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                4, json.toString(), iRCAResponseReceiver);
    }

    /**
     * Request to switch to BLUETOOTH music of respective device
     *
     * @param keySource indicate the bluetooth source to be selected
     * @see {@link #requestSourceToAudioSource(int, IRCAResponseReceiverInterface)}
     **/

    public void requestSourceToBMT(final int keySource, IRCAResponseReceiverInterface iRCAResponseReceiver) {
        // Builds exactly the same packet as requestSourceToAudioSource; only the method name
        // differs.
        JSONObject json = new JSONObject();

        try {
            json.put("keySource", 7);
            json.put("keyCode", keySource);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                4, json.toString(), iRCAResponseReceiver);
    }

    /**
     * Request to Set Aux gain to audio JSON object.
     *
     * @param auxGain aux value
     **/
    public void setAuxGain(int auxGain, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // keyCode 125 and keySource 7 are fixed, and the gain is passed through unchecked as type
        // 72.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 125);
            json.put("keySource", 7);
            json.put("AuxGain", auxGain);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                72, json.toString(), iRCAResponseReceiver);
    }

    /**
     * Request to set Balance Fade
     *
     * @param balIndex    balance fader index
     * @param faderIndex  fader value
     **/

    public void setBalanceFade(int balIndex, int faderIndex, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // Both indexes go out unchecked in one packet, keyCode 121 under type 50, so balance and
        // fader always change together.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 121);
            json.put("keySource", 7);
            json.put("balIndex", balIndex);
            json.put("faderIndex", faderIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                50, json.toString(), iRCAResponseReceiver);
    }

    /**
     * Request to set equalizer
     *
     * @param preset specify the equalizer value
     **/
    public void setEqualizer(String preset, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // The preset is sent as a string value rather than a number, keyCode 123 under type 51.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 123);
            json.put("keySource", 7);
            json.put("preset", preset);

        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                51, json.toString(), iRCAResponseReceiver);

    }

    /**
     * Request to set Mute value
     *
     * @param enable specify whether to mute or not
     **/
    public void setMute(boolean enable, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // Sends the requested state as a JSON boolean rather than a toggle. For example, true
        // gives "mute":true under type 49.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 85);
            json.put("keySource", 7);
            json.put("mute", enable);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                49, json.toString(), iRCAResponseReceiver);
    }

    /**
     * @param bassValue   Lower the value thinner the base
     * @param midValue    Lower the value center the Mid
     * @param trebleValue Lower the value Sharper the treble
     **/

    public void setTone(int bassValue, int midValue, int trebleValue, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // All three knob values travel in one packet, so every call sets bass, mid and treble
        // together. Nothing here checks their range.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 120);
            json.put("keySource", 7);
            json.put("bassKnob", bassValue);
            json.put("midKnob", midValue);
            json.put("trebleKnob", trebleValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                52, json.toString(), iRCAResponseReceiver);

    }

    /**
     * Request to set volume
     *
     * @param volKnobValue specify volume value
     **/
    public void setVolume(int volKnobValue, IRCAResponseReceiverInterface iRCAResponseReceiver) {

        // The value is sent without clamping as volKnob, keyCode 86 under type 48.
        JSONObject json = new JSONObject();
        try {
            json.put("keyCode", 86);
            json.put("keySource", 7);
            json.put("volKnob", volKnobValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Call to construct sendByte[] with packet
        Utils.constructDataPacketWithInputParams(ReceiverManager.getInstance(), 1,
                48, json.toString(), iRCAResponseReceiver);

    }
}
