/*
 * Adapts app-side audio requests to calls on AudioManager and ModeManager, and turns the JSON that
 * comes back into reshaped JSON strings for one registered IAudioNotifier. Each request method
 * reads the shared "connected" flag and, where needed, the stored "variant" number, then returns 0
 * when it has dispatched a request, -1 when not connected, or -2 when the input or variant is
 * rejected. Answers to requests arrive in onApiCallResponseReceived and unsolicited events arrive
 * in onCallBackReceived, because the constructor registers the single instance with
 * ReceiverManager for both. setAppContext must succeed before any request method, since only it
 * loads the preferences they read.
 */
package com.quavorio.tsr.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavorio.tsr.callbackinterface.IRCAInterface;
import com.quavorio.tsr.callbackinterface.IRCAResponseReceiverInterface;
import com.quavorio.tsr.interfaces.IAudioNotifier;
import com.quavorio.tsr.interfaces.IAudioService;
import com.quavorio.tsr.manager.AudioManager;
import com.quavorio.tsr.manager.ModeManager;
import com.quavorio.tsr.manager.ReceiverManager;
import com.quavorio.tsr.types.EnumRemoteAPIRequests;
import com.quavorio.tsr.types.EnumRemoteCallBacks;
import com.quavorio.tsr.utils.Log;
import com.quavorio.tsr.utils.RCASupportJarConstants;
import com.quavorio.tsr.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One process-wide object that is both the outgoing request API and the receiver of answers and
 * events for them, so the same instance is handed to the managers as the reply target.
 */
public class AudioService implements IRCAResponseReceiverInterface, IRCAInterface, IAudioService {
    private static final String TAG = AudioService.class.getSimpleName();
    /**
     * Lazily created by getInstance; holds the only instance the constructor registers with
     * ReceiverManager.
     */
    private static AudioService mAudioService;
    /**
     * Single static listener shared by every caller; every notification path checks it for null,
     * so events that arrive before subscribeForAudioCallbacks are dropped after parsing.
     */
    private static IAudioNotifier mAudioNotifier = null;

    /**
     * Static, so one setAppContext call serves every request method; also passed to each manager's
     * getInstance.
     */
    private static Context mAppContext;
    /**
     * Stays null until setAppContext gets a non-null context; every request method and the preset
     * callback read it without a null check.
     */
    private static SharedPreferences prefs ;
    private static final String MyPREFERENCES = "MyPrefs";

    /**
     * Private so instances come only from getInstance. Registering here for both responses and
     * callbacks means the receivers are wired exactly once, when the singleton is first built.
     */
    private AudioService() {
        ReceiverManager.getInstance().setAudioResponseReceiverInterface(
                this);
        ReceiverManager.getInstance().setAudioCallBackReceiverInterface(this);
    }

    /**
     * Package-private accessor; the synchronized block means only one caller constructs the
     * instance and does the ReceiverManager registration.
     */
    static AudioService getInstance() {
        if (mAudioService == null) {
            synchronized (AudioService.class) {
                if (mAudioService == null) {
                    mAudioService = new AudioService();
                }
            }
        }
        return mAudioService;
    }

    /**
     * Returns false and changes nothing for a null context, so earlier state is kept. A non-null
     * context replaces both the stored context and the preferences handle.
     */
    public static boolean setAppContext(Context context) {
        if(context != null){
            mAppContext = context;
            // MODE_PRIVATE opens the app-private preferences file named by MyPREFERENCES, from
            // which the "connected" and "variant" keys below are read.
            prefs = mAppContext.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            return true;
        }
        return false;
    }

    /**
     * Rejects variants 0 and 1 and any variant that fails Utils.checkIfValid with -2. For other
     * variants it sends the status request tagged with the GET_ANDROID_AUTO_STATUS ordinal, so the
     * answer lands in that case of onApiCallResponseReceived.
     */
    @Override
    public int getAndroidAutoStatus() {
        // A missing "connected" key counts as not connected, so a fresh install returns -1 before
        // the variant is looked at.
        if (prefs.getBoolean("connected", false)) {
            // -1 is the default when no variant was stored; it is passed to Utils.checkIfValid
            // like any stored value.
            int variant = prefs.getInt("variant", -1);
            boolean isValid = Utils.checkIfValid(variant);
            if (!isValid) {
                return -2;
            } else {
                // Example: a stored variant of 1 passes the validity check but still returns -2
                // here, and no request is sent.
                if (variant == 0 || variant == 1) {
                    return -2;
                } else {
                    ModeManager.getInstance(mAppContext).getAndroidAutoStatus(EnumRemoteAPIRequests.GET_ANDROID_AUTO_STATUS.ordinal(), this);
                    return 0;
                }
            }
        } else {
            return -1;
        }
    }

    /**
     * Needs only the connection flag, with no variant check. The answer is parsed in the
     * AUDIO_GET_SYSTEM_PROPERTIES case, which reports either the full properties or only a volume.
     */
    @Override
    public int getAudioProperties() {
        if (prefs.getBoolean("connected", false)) {
            AudioManager.getInstance(mAppContext).getAudioProperties(this);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Same gating as getAndroidAutoStatus: valid variants other than 0 and 1 reach
     * AudioManager.getAuxGain, and everything else returns -2 without a request.
     */
    @Override
    public int getAuxGain() {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            boolean isValid = Utils.checkIfValid(variant);
            if (!isValid) {
                return -2;
            } else {
                if (variant == 0 || variant == 1) {
                    return -2;
                } else {
                    AudioManager.getInstance(mAppContext).getAuxGain(this);
                    return 0;
                }
            }
        } else {
            return -1;
        }
    }

    /**
     * Call status is derived from a source-list request. The AUDIO_GET_SOURCE_LIST_BT case then
     * looks for "bt_hfp" or "ringtone" sources and reports isCallActive.
     */
    @Override
    public int getCallStatus() {
        if (prefs.getBoolean("connected", false)) {
            ModeManager.getInstance(mAppContext).getSourceListBT(this);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Requests the interrupt source list; its answer is reshaped in the
     * AUDIO_GET_SOURCE_LIST_INTERRUPT case, which tolerates a missing "sources" array.
     */
    @Override
    public int getInterruptSourceList() {
        if (prefs.getBoolean("connected", false)) {
            ModeManager.getInstance(mAppContext).getSourceListInterrupt(this);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Requests the entertainment source list; its answer is reshaped in the
     * AUDIO_GET_SOURCE_LIST_ENTERTAINMENT case, which needs a "sources" array.
     */
    @Override
    public int getSourceList() {
        if (prefs.getBoolean("connected", false)) {
            ModeManager.getInstance(mAppContext).getSourceListEntertainment(this);
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Unlike the other variant-gated methods this one allows listed variants rather than excluding
     * some. Only 2, 3, 5 and 6 send the request; a valid 4 or 0 still returns -2.
     */
    @Override
    public int getVoiceRecognitionStatus() {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            boolean isValid = Utils.checkIfValid(variant);
            if (!isValid) {
                return -2;
            } else {
                // Example: variant 5 sends the request tagged with GET_VR_STATUS and returns 0;
                // variant 4 falls to the else and returns -2.
                if (variant == 2 || variant == 3 || variant == 5 || variant == 6) {
                    ModeManager.getInstance(mAppContext).getVRStatus(EnumRemoteAPIRequests.GET_VR_STATUS.ordinal(), this);
                    return 0;
                } else {
                    return -2;
                }
            }
        } else {
            return -1;
        }
    }

    /**
     * Both branches return 0, but the variant picks which AudioManager call is made. Variants 0
     * and 1 use getVolume and all other valid variants use getVolume_104.
     */
    @Override
    public int getVolume() {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            boolean isValid = Utils.checkIfValid(variant);
            if (!isValid) {
                return -2;
            } else {
                // The volume reply may name its field "volume" or "vol"; AUDIO_GET_VOLUME accepts
                // either, so both request forms share one response handler.
                if (variant == 0 || variant == 1) {
                    AudioManager.getInstance(mAppContext).getVolume(this);
                } else {
                    AudioManager.getInstance(mAppContext).getVolume_104(this);
                }
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * Picks the handler by treating requestCode as an EnumRemoteAPIRequests ordinal. Each case
     * copies selected fields into a new object with the caller-facing key names and passes its
     * string form to the matching notifier method. JSONExceptions from missing required fields are
     * not caught here; they propagate to the caller and skip the notification.
     */
    @Override
    public void onApiCallResponseReceived(int requestCode, JSONObject response)
            throws JSONException {
        Log.d(TAG, "onApiCallResponseReceived: " + requestCode);
        // values()[requestCode] throws ArrayIndexOutOfBoundsException for a negative code or one
        // past the last constant; codes without a case fall through to default and are ignored.
        switch (EnumRemoteAPIRequests.values()[requestCode]) {
            case AUDIO_GET_VOLUME: {
                JSONObject notificationInfo = new JSONObject();
                // "volume" is checked first, so it wins if both keys exist. If neither exists, the
                // notifier still receives an empty object.
                if (response.has("volume")) {
                    notificationInfo.put("volume",
                            response.getInt("volume"));
                } else if (response.has("vol")) {
                    notificationInfo.put("volume",
                            response.getInt("vol"));
                }
                if (mAudioNotifier != null) {
                    mAudioNotifier
                            .onGetVolumeResponse(notificationInfo.toString());
                }
                break;
            }
            // Scans every source and sets isCallActive from the state of each "bt_hfp" or
            // "ringtone" entry. A later match overwrites an earlier one: for [{bt_hfp, state A},
            // {ringtone, state I}] the result is false.
            case AUDIO_GET_SOURCE_LIST_BT: {
                JSONObject notificationInfo = new JSONObject();
                JSONArray sourceList = new JSONArray();
                if (response.has("sources")) {
                    sourceList = response.getJSONArray("sources");
                    // When "sources" is absent the loop runs over the empty array created above,
                    // and the default below reports false.
                    for (int index = 0; index < sourceList.length(); index++) {
                        JSONObject source = sourceList.getJSONObject(index);
                        Log.d(TAG, source.toString());
                        if (source.has("type")) {
                            if (source.getString("type")
                                    .equalsIgnoreCase("bt_hfp") || source.getString("type")
                                    .equalsIgnoreCase("ringtone")) {
                                Log.d(TAG, source.toString());
                                // Only call-type entries are required to carry "state"; a matching
                                // entry without it throws a JSONException that leaves this method.
                                if (source.getString("state")
                                        .equalsIgnoreCase("A")) {
                                    notificationInfo.put("isCallActive", true);
                                } else {
                                    notificationInfo.put("isCallActive", false);
                                }
                            }
                        }
                    }
                }
                if (mAudioNotifier != null) {
                    // Fills in false when no call-type source was seen, so the listener always
                    // receives an isCallActive key.
                    if (!notificationInfo.has("isCallActive")) {
                        notificationInfo.put("isCallActive", false);
                    }
                    mAudioNotifier.onGetCallStatusResponse(notificationInfo
                            .toString());
                }
                break;
            }
            // Renames "cat" to "category" and copies state and type for every entry. "cat",
            // "state" and "type" are required, and "mute" and a volume are optional.
            case AUDIO_GET_SOURCE_LIST_ENTERTAINMENT: {
                JSONObject notificationInfo = new JSONObject();
                // Unlike the BT and interrupt cases there is no has() check, so a response without
                // "sources" throws and no notification is sent.
                JSONArray sourceList = response.getJSONArray("sources");
                JSONArray sources = new JSONArray();
                for (int index = 0; index < sourceList.length(); index++) {
                    JSONObject source = new JSONObject();
                    source.put("category",
                            sourceList.getJSONObject(index).getString("cat"));
                    if (sourceList.getJSONObject(index).has("mute")) {
                        source.put("mute",
                                sourceList.getJSONObject(index).getString(
                                        "mute"));
                    }
                    source.put("state",
                            sourceList.getJSONObject(index).getString("state"));
                    source.put("type",
                            sourceList.getJSONObject(index).getString("type"));
                    // "vol" and "volume" are both mapped to "volume". Because "volume" is checked
                    // second it overwrites: {vol: 5, volume: 7} gives volume 7.
                    if (sourceList.getJSONObject(index).has("vol")) {
                        source.put("volume",
                                sourceList.getJSONObject(index).getInt("vol"));
                    }
                    if (sourceList.getJSONObject(index).has("volume")) {
                        source.put("volume",
                                sourceList.getJSONObject(index).getInt("volume"));
                    }

                    sources.put(source);
                }
                notificationInfo.put("sources", sources);
                if (mAudioNotifier != null) {
                    mAudioNotifier.onGetSourceListResponse(notificationInfo
                            .toString());
                }
                break;
            }
            // Same reshaping as the entertainment list but with no category field and only the
            // "volume" key for level. A missing "sources" yields an empty list rather than an
            // exception.
            case AUDIO_GET_SOURCE_LIST_INTERRUPT: {
                JSONObject notificationInfo = new JSONObject();
                JSONArray sourceList = new JSONArray();
                JSONArray sources = new JSONArray();
                if (response.has("sources")) {
                    sourceList = response.getJSONArray("sources");
                    for (int index = 0; index < sourceList.length(); index++) {
                        JSONObject source = new JSONObject();
                        if (sourceList.getJSONObject(index).has("mute")) {
                            source.put("mute",
                                    sourceList.getJSONObject(index).getString(
                                            "mute"));
                        }
                        source.put("state",
                                sourceList.getJSONObject(index)
                                        .getString("state"));
                        source.put("type",
                                sourceList.getJSONObject(index).getString("type"));
                        // A "vol" key on an interrupt source is not copied; only "volume" is
                        // carried over.
                        if (sourceList.getJSONObject(index).has("volume")) {
                            source.put("volume",
                                    sourceList.getJSONObject(index)
                                            .getInt("volume"));
                        }

                        sources.put(source);
                    }
                }
                notificationInfo.put("sources", sources);
                if (mAudioNotifier != null) {
                    mAudioNotifier
                            .onGetInterruptSourceListResponse(notificationInfo
                                    .toString());
                }
                break;
            }
            // Renames "aux_level" to "auxGain"; an absent key still notifies with an empty object.
            case AUDIO_GET_AUX_GAIN: {
                JSONObject notificationInfo = new JSONObject();
                if (response.has("aux_level")) {
                    notificationInfo.put("auxGain",
                            response.getInt("aux_level"));
                }
                if (mAudioNotifier != null) {
                    mAudioNotifier
                            .onGetAuxGainResponse(notificationInfo.toString());
                }
                break;
            }
            // The "props" object decides the shape of the reply. With "balanceFade" it is read as
            // full audio properties; without it, only its volume is used and is reported as a
            // volume response.
            case AUDIO_GET_SYSTEM_PROPERTIES: {
                JSONObject notificationInfo = new JSONObject();
                // "props" is required; a response without it throws here before either branch
                // runs.
                if (response.getJSONObject("props").has("balanceFade")) {
                    JSONObject properties = new JSONObject();
                    JSONObject audioProperties = new JSONObject();
                    audioProperties.put("balance",
                            response.getJSONObject("props").getJSONObject("balanceFade")
                                    .getString("Balance"));
                    audioProperties.put("fade",
                            response.getJSONObject("props").getJSONObject("balanceFade")
                                    .getString("Fade"));
                    properties.put("balanceFade", audioProperties);
                    properties.put("eqpreset",
                            response.getJSONObject("props").getString("eqpreset"));
                    // The same builder is reused for the tone group after the balance/fade object
                    // has been stored under "balanceFade", so the two groups stay separate.
                    audioProperties = new JSONObject();
                    audioProperties.put("bass",
                            response.getJSONObject("props").getJSONObject("tone")
                                    .getString("Bass"));
                    audioProperties.put("mid",
                            response.getJSONObject("props").getJSONObject("tone")
                                    .getString("Mid"));
                    audioProperties.put("treble",
                            response.getJSONObject("props").getJSONObject("tone")
                                    .getString("Treble"));
                    properties.put("tone", audioProperties);
                    notificationInfo.put("properties", properties);
                    if (mAudioNotifier != null) {
                        mAudioNotifier.onAudioGetPropertiesResponse(notificationInfo
                                .toString());
                    }
                } else {
                    // Fallback for a props object that holds only a volume, such as {props: {vol:
                    // 12}}, which produces onGetVolumeResponse with {"volume":12}.
                    JSONObject properties = new JSONObject();
                    if (response.getJSONObject("props").has("vol")) {
                        properties.put("volume",
                                response.getJSONObject("props").getInt("vol"));
                    } else {
                        // Leaves the switch with no notification at all when props has neither
                        // "balanceFade" nor "vol".
                        break;
                    }
                    if (mAudioNotifier != null) {
                        mAudioNotifier.onGetVolumeResponse(properties
                                .toString());
                    }
                }

                break;
            }
            // Maps the device's "status" string to a boolean. "on" in any letter case gives true
            // and any other value gives false.
            case GET_VR_STATUS: {
                JSONObject notificationInfo = new JSONObject();
                // Without a "status" key nothing is sent to the listener, unlike most cases here,
                // which notify with an empty object.
                if (response.has("status")) {
                    if ("on".equalsIgnoreCase(response.getString("status"))) {
                        notificationInfo.put("voiceRecognitionState", true);
                    } else {
                        notificationInfo.put("voiceRecognitionState", false);
                    }
                    if (mAudioNotifier != null) {
                        mAudioNotifier
                                .onGetVoiceRecognitionStatusResponse(notificationInfo
                                        .toString());
                    }
                }
                break;
            }
            // Copies the boolean "connectionStatus" as "androidAutoState"; a non-boolean value
            // throws a JSONException out of the method.
            case GET_ANDROID_AUTO_STATUS: {
                JSONObject notificationInfo = new JSONObject();
                if (response.has("connectionStatus")) {
                    notificationInfo.put("androidAutoState",
                            response.getBoolean("connectionStatus"));
                }
                // Sent even when "connectionStatus" was missing, in which case the listener gets
                // an empty object.
                if (mAudioNotifier != null) {
                    mAudioNotifier.onGetAndroidAutoStatusResponse(notificationInfo
                            .toString());
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Handles unsolicited events, with requestCode read as an EnumRemoteCallBacks ordinal. Unlike
     * the response handler, each case catches its own JSONExceptions, so a malformed event is
     * logged rather than thrown. Whether the listener is still called depends on whether the
     * notify call sits inside or after the try block.
     */
    @Override
    public void onCallBackReceived(int requestCode, JSONObject response) {
        Log.d(TAG, "onCallBackReceived: " + requestCode);
        // An out-of-range requestCode throws ArrayIndexOutOfBoundsException here, before any
        // case's try block can catch it.
        switch (EnumRemoteCallBacks.values()[requestCode]) {
            case AUDIO_ON_SOURCE_ADDED: {
                JSONObject notificationInfo = new JSONObject();
                try {
                    // optString does not throw when "cat" is missing, but getString("type") below
                    // does. A missing type stops filling at that point, and the partial object is
                    // still sent because the notify call is after the catch.
                    notificationInfo.put("category", response.optString("cat"));
                    if (response.has("mute")) {
                        notificationInfo.put("mute", response.getString("mute"));
                    }
                    notificationInfo.put("type", response.getString("type"));
                    if (response.has("vol")) {
                        notificationInfo.put("volume", response.getInt("vol"));
                    }
                    if (response.has("volume")) {
                        notificationInfo.put("volume",
                                response.getInt("volume"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mAudioNotifier != null) {
                    mAudioNotifier.onSourceAdded(notificationInfo.toString());
                }
                break;
            }
            case AUDIO_ON_SOURCE_REMOVED: {
                JSONObject notificationInfo = new JSONObject();
                try {
                    notificationInfo.put("category", response.optString("cat"));
                    if (response.has("mute")) {
                        notificationInfo.put("mute", response.getString("mute"));
                    }
                    notificationInfo.put("type", response.getString("type"));
                    if (response.has("vol")) {
                        notificationInfo.put("volume", response.getInt("vol"));
                    }
                    if (response.has("volume")) {
                        notificationInfo.put("volume",
                                response.getInt("volume"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mAudioNotifier != null) {
                    mAudioNotifier.onSourceRemoved(notificationInfo.toString());
                }
                break;
            }
            // Call-type sources become a call-state update with isCallActive true. Every other
            // type is reported as an ordinary activated source with the same fields as
            // onSourceAdded.
            case AUDIO_ON_SOURCE_ACTIVATED: {
                JSONObject notificationInfo = new JSONObject();
                try {
                    // A missing "type" throws here and the catch swallows it, so nothing is sent.
                    // Here the notify calls are inside the try.
                    if (response.getString("type").equalsIgnoreCase("bt_hfp") || response.getString("type")
                            .equalsIgnoreCase("ringtone")) {
                        notificationInfo.put("isCallActive", true);
                        if (mAudioNotifier != null) {
                            mAudioNotifier.onCallStateUpdate(notificationInfo
                                    .toString());
                        }
                    } else {
                        notificationInfo.put("category",
                                response.optString("cat"));
                        if (response.has("mute")) {
                            notificationInfo.put("mute",
                                    response.getString("mute"));
                        }
                        notificationInfo.put("type",
                                response.getString("type"));
                        if (response.has("vol")) {
                            notificationInfo.put("volume",
                                    response.getInt("vol"));
                        }
                        if (response.has("volume")) {
                            notificationInfo.put("volume",
                                    response.getInt("volume"));
                        }
                        if (mAudioNotifier != null) {
                            mAudioNotifier.onSourceActivated(notificationInfo
                                    .toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Mirror of the activation case: "bt_hfp" or "ringtone" yields isCallActive false, and
            // other types are forwarded to onSourceDeactivated.
            case AUDIO_ON_SOURCE_DEACTIVATED: {
                JSONObject notificationInfo = new JSONObject();
                try {
                    if (response.getString("type").equalsIgnoreCase("bt_hfp") || response.getString("type")
                            .equalsIgnoreCase("ringtone")) {
                        notificationInfo.put("isCallActive", false);
                        if (mAudioNotifier != null) {
                            mAudioNotifier.onCallStateUpdate(notificationInfo
                                    .toString());
                        }
                    } else {
                        notificationInfo.put("category",
                                response.optString("cat"));
                        if (response.has("mute")) {
                            notificationInfo.put("mute",
                                    response.getString("mute"));
                        }
                        notificationInfo.put("type",
                                response.getString("type"));
                        if (response.has("vol")) {
                            notificationInfo.put("volume",
                                    response.getInt("vol"));
                        }
                        if (response.has("volume")) {
                            notificationInfo.put("volume",
                                    response.getInt("volume"));
                        }
                        if (mAudioNotifier != null) {
                            mAudioNotifier.onSourceDeactivated(notificationInfo
                                    .toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // Volume events carry the level under "volKnob"; without it the listener receives an
            // empty object.
            case AUDIO_ON_VOLUME_UPDATED: {
                JSONObject notificationInfo = new JSONObject();
                if (response.has("volKnob")) {
                    try {
                        notificationInfo.put("volume",
                                response.getInt("volKnob"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mAudioNotifier != null) {
                    mAudioNotifier.onVolumeUpdate(notificationInfo.toString());
                }
                break;
            }
            // "Balance" and "Fade" are read with capitalised keys and stored in lower case. If
            // "Balance" is missing, "Fade" is skipped too, but the notification still goes out.
            case AUDIO_ON_FADER_BALANCE_UPDATED: {
                JSONObject notificationInfo = new JSONObject();
                try {
                    notificationInfo.put("balance",
                            response.getString("Balance"));
                    notificationInfo.put("fade", response.getString("Fade"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mAudioNotifier != null) {
                    mAudioNotifier.onFaderBalanceUpdate(notificationInfo
                            .toString());
                }
                break;
            }
            // If "Bass" is missing, none of the three tone values are copied, and the notifier
            // still gets the empty object.
            case AUDIO_ON_TONE_UPDATED: {
                JSONObject notificationInfo = new JSONObject();
                try {
                    notificationInfo.put("bass", response.getString("Bass"));
                    notificationInfo.put("mid", response.getString("Mid"));
                    notificationInfo
                            .put("treble", response.getString("Treble"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (mAudioNotifier != null) {
                    mAudioNotifier.onToneSettingsUpdate(notificationInfo
                            .toString());
                }
                break;
            }
            // Reports the new preset, then for variants 0 and 1 also reports a tone update built
            // from constant tables instead of device data. Any other variant, including an unset
            // one, gets only the preset notification.
            case AUDIO_ON_PRESET_UPDATED: {
                JSONObject notificationInfo = new JSONObject();
                try {
                    notificationInfo.put("preset", response.getString("preset"));
                    if (mAudioNotifier != null) {
                        mAudioNotifier.onAudioPresetUpdate(notificationInfo
                                .toString());
                    }
                    // Read from the preferences at event time, so a variant stored after
                    // subscribing is honoured on the next event.
                    int variant = prefs.getInt("variant", -1);
                    if(variant == 0)
                    {
                        // PRESETS_LIST and the BASS, MID and TREBLE lists are used as parallel
                        // arrays indexed by the same i. The matching is case-insensitive and every
                        // matching entry sends its own tone update.
                        for(int i=0;i<RCASupportJarConstants.PRESETS_LIST.length;i++)
                        {
                            if(response.getString("preset").equalsIgnoreCase(RCASupportJarConstants.PRESETS_LIST[i]))
                            {
                                JSONObject toneJson = new JSONObject();
                                toneJson.put("bass", RCASupportJarConstants.BASS_LIST[i]);
                                toneJson.put("mid", RCASupportJarConstants.MID_LIST[i]);
                                toneJson.put("treble", RCASupportJarConstants.TREBLE_LIST[i]);
                                if (mAudioNotifier != null) {
                                    mAudioNotifier.onToneSettingsUpdate(toneJson
                                            .toString());
                                }
                            }
                        }
                    }
                    // Variant 1 uses the same preset names but the separate _X205 tone tables,
                    // indexed the same way.
                    if(variant == 1)
                    {
                        for(int i=0;i<RCASupportJarConstants.PRESETS_LIST.length;i++)
                        {
                            if(response.getString("preset").equalsIgnoreCase(RCASupportJarConstants.PRESETS_LIST[i]))
                            {
                                JSONObject toneJson = new JSONObject();
                                toneJson.put("bass", RCASupportJarConstants.BASS_LIST_X205[i]);
                                toneJson.put("mid", RCASupportJarConstants.MID_LIST_X205[i]);
                                toneJson.put("treble", RCASupportJarConstants.TREBLE_LIST_X205[i]);
                                if (mAudioNotifier != null) {
                                    mAudioNotifier.onToneSettingsUpdate(toneJson
                                            .toString());
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // The mute value can come from a boolean "Primary_Audio_Mute_Status" or from the first
            // source's "mute" string. When both are present the source value is written second and
            // replaces the boolean.
            case AUDIO_ON_MUTE_STATE_UPDATED: {
                JSONObject notificationInfo = new JSONObject();
                if (response.has("Primary_Audio_Mute_Status")) {
                    try {
                        notificationInfo.put("mute",
                                response.getBoolean("Primary_Audio_Mute_Status"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Only index 0 of "sources" is read; an empty array throws and is caught, leaving
                // any value set above.
                if (response.has("sources")) {
                    try {
                        notificationInfo.put("mute",
                                response.getJSONArray("sources").getJSONObject(0)
                                        .getString("mute"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mAudioNotifier != null) {
                    mAudioNotifier.onMuteStateUpdate(notificationInfo
                            .toString());
                }
                break;
            }
            // Renames "AuxGain" to "auxGain"; a missing key still produces a notification with an
            // empty object.
            case AUDIO_ON_AUX_GAIN: {
                JSONObject notificationInfo = new JSONObject();
                if (response.has("AuxGain")) {
                    try {
                        notificationInfo.put("auxGain",
                                response.getInt("AuxGain"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (mAudioNotifier != null) {
                    mAudioNotifier.onAuxGainUpdate(notificationInfo
                            .toString());
                }
                break;
            }
            // Because the notify call is inside the try, a non-boolean "status" that throws
            // suppresses the notification, while a missing "status" sends an empty object.
            case AUDIO_ON_ANDROID_AUTO_UPDATE: {
                JSONObject notificationInfo = new JSONObject();
                try {
                    if (response.has("status")) {
                        notificationInfo.put("androidAutoState",
                                response.getBoolean("status"));
                    }
                    if (mAudioNotifier != null) {
                        mAudioNotifier.onAndroidAutoUpdate(notificationInfo
                                .toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            // optString cannot throw, so the only exception source here is put. Without a "status"
            // key no notification is sent.
            case AUDIO_ON_VOICE_RECOGNITION_UPDATE: {
                try {
                    JSONObject notificationInfo = new JSONObject();
                    if (response.has("status")) {
                        if ("on".equalsIgnoreCase(response.optString("status"))) {
                            notificationInfo.put("voiceRecognitionState", true);
                        } else {
                            notificationInfo.put("voiceRecognitionState", false);
                        }
                        if (mAudioNotifier != null) {
                            mAudioNotifier.onVoiceRecognitionStateUpdate(notificationInfo.toString());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * Accepts only categories 0 and 1 and passes the number through unchanged. Example: 2 returns
     * -2 without contacting ModeManager.
     */
    @Override
    public int requestSwitchSource(int sourceCategory) {
        if (prefs.getBoolean("connected", false)) {
            if (sourceCategory == 0 || sourceCategory == 1) {
                ModeManager.getInstance(mAppContext).requestSwitchSourceCategory(
                        sourceCategory, this);
                return 0;
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * Valid source types are the inclusive range 0..6; 7 or -1 returns -2.
     */
    @Override
    public int requestSwitchSourceInCategory(int sourceType) {
        if (prefs.getBoolean("connected", false)) {
            if (sourceType < 0 || sourceType > 6) {
                return -2;
            } else {
                ModeManager.getInstance(mAppContext)
                        .requestSwitchSourceInCategory(sourceType, this);
                return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * Converts the numeric preset to the name AudioManager.setEqualizer expects. Example: 3
     * becomes "JAZZ"; anything outside 0..6 leaves preset null and returns -2.
     */
    @Override
    public int setAudioPreset(int audioPreset) {
        if (prefs.getBoolean("connected", false)) {
            String preset = null;
            switch (audioPreset) {
                case 0:
                    preset = "FLAT";
                    break;
                case 1:
                    preset = "ROCK";
                    break;
                case 2:
                    preset = "POP";
                    break;
                case 3:
                    preset = "JAZZ";
                    break;
                case 4:
                    preset = "CLASSIC";
                    break;
                case 5:
                    preset = "SPEECH";
                    break;
                case 6:
                    preset = "USER";
                    break;
                default:
                    break;
            }
            // A null preset is the signal for an unmapped number, because the switch's default
            // branch does not assign one.
            if (preset != null) {
                AudioManager.getInstance(mAppContext).setEqualizer(preset, this);
                return 0;
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * Applies the variant checks of getAuxGain before the value check, so a variant of 0 returns
     * -2 even for a valid gain.
     */
    @Override
    public int setAuxGain(int auxGain) {
        if (prefs.getBoolean("connected", false)) {
            int variant = prefs.getInt("variant", -1);
            boolean isValid = Utils.checkIfValid(variant);
            if (!isValid) {
                return -2;
            } else {
                if (variant == 0 || variant == 1) {
                    return -2;
                } else {
                    // Gain must be 1, 2 or 3; 0 and 4 are rejected with -2.
                    if (auxGain >= 1 && auxGain <= 3) {
                        AudioManager.getInstance(mAppContext).setAuxGain(auxGain, this);
                        return 0;
                    } else {
                        return -2;
                    }
                }
            }
        } else {
            return -1;
        }
    }

    /**
     * Both values must lie in 0..10 inclusive; the balance check runs first, but either failure
     * gives the same -2.
     */
    @Override
    public int setFaderBalance(int fader, int balance) {
        if (prefs.getBoolean("connected", false)) {
            if (balance >= 0 && balance <= 10) {
                if (fader >= 0 && fader <= 10) {
                    // The manager takes balance before fade, the reverse of this method's
                    // parameter order, so the arguments are swapped on purpose here.
                    AudioManager.getInstance(mAppContext).setBalanceFade(balance, fader, this);
                    return 0;
                } else {
                    return -2;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * Each of bass, mid and treble must be in 0..20 inclusive. Example: (10, 21, 5) fails at mid
     * and returns -2 with no call made.
     */
    @Override
    public int setToneSettings(int bass, int mid, int treble) {
        if (prefs.getBoolean("connected", false)) {
            if (bass >= 0 && bass <= 20) {
                if (mid >= 0 && mid <= 20) {
                    if (treble >= 0 && treble <= 20) {
                        AudioManager.getInstance(mAppContext).setTone(bass, mid, treble, this);
                        return 0;
                    } else {
                        return -2;
                    }
                } else {
                    return -2;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * Volume must be in 0..30 inclusive; no variant check applies, unlike getVolume, which picks a
     * request by variant.
     */
    @Override
    public int setVolume(int volume) {
        if (prefs.getBoolean("connected", false)) {
            if (volume >= 0 && volume <= 30) {
                AudioManager.getInstance(mAppContext).setVolume(volume, this);
                return 0;
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept, and passing null stops all
     * notifications. It returns 0 whether or not the service is connected.
     */
    @Override
    public int subscribeForAudioCallbacks(IAudioNotifier notifier) {
        mAudioNotifier = notifier;
        return 0;
    }

    /**
     * Sends setMute with true on every call; what mute state results is left to AudioManager, and
     * the outcome arrives through AUDIO_ON_MUTE_STATE_UPDATED.
     */
    @Override
    public int toggleMuteState() {
        if (prefs.getBoolean("connected", false)) {
            AudioManager.getInstance(mAppContext).setMute(true, this);
            return 0;
        } else {
            return -1;
        }
    }

}
