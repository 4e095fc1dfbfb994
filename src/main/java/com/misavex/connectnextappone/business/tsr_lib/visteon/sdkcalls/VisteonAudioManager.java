/*
 * Turns audio-setting actions into JSON commands for the head unit, and turns the head unit's JSON
 * notifications into model updates and listener callbacks. Each outgoing method builds a
 * CommandRequest with a category string, usually wrapping a CmdWithPayload that holds a command
 * name and value. The shared Gson instance serializes that request, and Utilities.sendTPAData
 * sends it over the ConnectNext interface. onReceivedTPAData picks a branch by notification
 * category and passes the relevant JSON to VisteonAudioDataBuilder, then calls the matching method
 * on the audio receiver held by GenericModel. The single instance takes its connection interface
 * from GenericModel when it is built, so GenericModel must hold it before the first getInstance
 * call.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls;

import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.TSRCategoryNotify;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRAudio;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.BalanceFadeRange;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CmdWithPayload;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CommandRequest;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.BaseModel;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurActvSrcFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAudiosettingHmiState;
import com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders.VisteonAudioDataBuilder;

import org.json.JSONObject;

import java.util.Locale;

public class VisteonAudioManager implements ITSRAudio {
    private Gson gson;
    private String TAG = "TSRExecutor::V:Audio";
    /**
     * Created by the first getInstance call and never reset in this class, so every caller shares
     * one builder, one Gson and the interface captured at that moment.
     */
    private static VisteonAudioManager sInstance = null;
    private VisteonAudioDataBuilder visteonAudioDataBuilder;
    private ConnectNext connectnextInterface;

    public static VisteonAudioManager getInstance() {
        if (sInstance == null) {
            sInstance = new VisteonAudioManager();
        }
        return sInstance;
    }

    private VisteonAudioManager() {
        // The reference is read once here; if GenericModel later holds a different interface, this
        // manager keeps sending through the old one.
        this.connectnextInterface = GenericModel.getInstance().getConnectNextInterface();
        gson = new Gson();
        visteonAudioDataBuilder = new VisteonAudioDataBuilder();
    }



    /**
     * The value is an index into the preset names held by GenericModel, and the name is sent
     * rather than the index. For example, 2 sends the third preset name with surrounding spaces
     * trimmed. An index outside the array throws ArrayIndexOutOfBoundsException to the caller.
     */
    @Override
    public void changeAudioPreset(int value) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_setting_audio");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("select_audio_preset");
        cmdWithPayload.setPayloadObject(GenericModel.getInstance().getAudio().getAudioPresets()[value].trim());
        request.setAudioSettingReq(cmdWithPayload);
        LogUtil.d(TAG, "TSR::changeAudioPreset >>" + gson.toJson(request));
        LogUtil.d("** changeAudioPreset >>", gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void changeAudioSetting(int progressValue, int min, int volume, int type) {
        // type: 1 = bass, 2 = mid, 3 = treble
        switch (type) {
            case 1:
                CommandRequest request = new CommandRequest();
                request.setTsrCategory("tsr_setting_audio");
                CmdWithPayload cmdWithPayload = new CmdWithPayload();
                cmdWithPayload.setCmd("set_bass_level");
                // Shifts the zero-based slider value down by the size of the band's negative
                // minimum. With bassMin -6, slider 0 sends -6 and slider 8 sends 2. The same
                // arithmetic is used for mid and treble below, each with its own minimum.
                cmdWithPayload.setPayloadObject((progressValue - Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getBassMin())));
                request.setAudioSettingReq(cmdWithPayload);
                LogUtil.d(TAG, "TSR::setBassLevel >" + gson.toJson(request));
                Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
                break;
            case 2:
                CommandRequest midRequest = new CommandRequest();
                midRequest.setTsrCategory("tsr_setting_audio");
                CmdWithPayload midCmdWithPayload = new CmdWithPayload();
                midCmdWithPayload.setCmd("set_mid_level");
                // Mid takes its slider value from the parameter named min, not from progressValue.
                midCmdWithPayload.setPayloadObject((min - Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getMidMin())));
                midRequest.setAudioSettingReq(midCmdWithPayload);
                LogUtil.d(TAG, "TSR::setMidLevel >" + gson.toJson(midRequest));
                LogUtil.d("** setMidLevel >", gson.toJson(midRequest));
                Utilities.sendTPAData(connectnextInterface, gson.toJson(midRequest));
                break;
            case 3:
                CommandRequest trebleRequest = new CommandRequest();
                trebleRequest.setTsrCategory("tsr_setting_audio");
                CmdWithPayload trebleCmdWithPayload = new CmdWithPayload();
                trebleCmdWithPayload.setCmd("set_treble_level");
                // Treble takes its slider value from the parameter named volume, not from
                // progressValue.
                trebleCmdWithPayload.setPayloadObject((volume - Math.abs(GenericModel.getInstance().getAudio().getBmtRange().getTrebleMin())));
                trebleRequest.setAudioSettingReq(trebleCmdWithPayload);
                LogUtil.d(TAG, "TSR::setTrebleLevel >" + gson.toJson(trebleRequest));
                LogUtil.d("** setTrebleLevel >", gson.toJson(trebleRequest));
                Utilities.sendTPAData(connectnextInterface, gson.toJson(trebleRequest));
                break;
        }

    }

    @Override
    public void changeAuxGain(int audioGain) {
        CommandRequest request = new CommandRequest();
        // Aux gain goes as a media operation aimed at the aux source, not under the audio-setting
        // category used by the other setters.
        request.setTsrCategory("tsr_media_operation_req");
        request.setCurActvMedia("aux");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("aux_gain_setting");
        // 1, 2 and 3 map to the words low, mid and high. Any other value leaves the payload unset,
        // and the request is still sent.
        switch (audioGain) {
            case 1:
                cmdWithPayload.setPayloadObject("low");
                break;
            case 2:
                cmdWithPayload.setPayloadObject("mid");
                break;
            case 3:
                cmdWithPayload.setPayloadObject("high");
                break;
        }
        request.setMediaOperationReq(cmdWithPayload);
        LogUtil.d(TAG, "TSR::changeAuxGain >" + gson.toJson(request));
        Utilities.systemOutPrint("** changeAuxGain >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void changeBalanceFaderLevel(int balance, int fader) {
        // Both come on the screen's 0..10 scale (centre 5) and are spread over the head unit's
        // range, e.g. balance -7..7 gives 0 -> -7, 5 -> 0 and 10 -> 7; fader the same way.
        BalanceFadeRange range = GenericModel.getInstance().getAudio().getBalanceFadeRange();
        // The product is computed in int and then divided by the float 10f, so the division keeps
        // its fraction until Math.round. With -7..7, balance 3 gives 3 * 14 / 10 = 4.2, which
        // rounds to 4, so -7 + 4 = -3. A null range from GenericModel throws NullPointerException
        // to the caller.
        int visBalance = range.getBalanceMin() + Math.round(balance * (range.getBalanceMax() - range.getBalanceMin()) / 10f);
        int visFader = range.getFadeMin() + Math.round(fader * (range.getFadeMax() - range.getFadeMin()) / 10f);

        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_setting_audio");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("set_balance_level");
        cmdWithPayload.setPayloadObject(visBalance);
        request.setAudioSettingReq(cmdWithPayload);
        LogUtil.d(TAG, "TSR::changeBalanceLevel >" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));

        // Fader goes as a second, separate message after the balance message, so the head unit
        // receives two commands for one call.
        CommandRequest analgRequest = new CommandRequest();
        analgRequest.setTsrCategory("tsr_setting_audio");
        CmdWithPayload analgCmdWithPayload = new CmdWithPayload();
        analgCmdWithPayload.setCmd("set_fader_level");
        analgCmdWithPayload.setPayloadObject(visFader);
        analgRequest.setAudioSettingReq(analgCmdWithPayload);
        LogUtil.d(TAG, "TSR::changeFaderLevel >" + gson.toJson(analgRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(analgRequest));
    }

    @Override
    public void changeVolumeLevel(int volume) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_setting_audio");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("set_media_level");
        // Volume is sent exactly as given, with none of the range shifting applied to the tone and
        // balance values.
        cmdWithPayload.setPayloadObject(volume);
        request.setAudioSettingReq(cmdWithPayload);
        LogUtil.d(TAG, "TSR::changeVolumeLevel >>" + gson.toJson(request));
        LogUtil.d("** changeVolumeLevel >>", gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void getAndroidAutoStatus() {

    }

    @Override
    public void getAudioConfiguration() {

    }

    @Override
    public void getAuxGain() {

    }

    @Override
    public void getCallStatus() {

    }

    @Override
    public void getInterruptSourceList() {

    }

    @Override
    public void getSourceList() {

    }

    @Override
    public void getVolumeLevel() {

    }

    /**
     * Reads the category, maps it to a TSRCategoryNotify constant and branches on it. Any failure
     * along the way, such as an unknown category, a missing JSON key or a null field, is caught at
     * the bottom. In that case the stack trace is printed and the rest of that message is skipped,
     * so no callback fires after the failing step.
     */
    @Override
    public void onReceivedTPAData(String json) {
        try {
            LogUtil.d(TAG, "TSR::VisteonAudioManager >" + json);
            BaseModel baseModel = gson.fromJson(json, BaseModel.class);
            String baseType = null;
            // The category can arrive under either of two field spellings; the first is preferred,
            // and if both are null the call below throws and the message is dropped.
            if (baseModel.getTsrCategory() != null) {
                baseType = baseModel.getTsrCategory().toUpperCase(Locale.ROOT).trim();
            } else {
                baseType = baseModel.getTsrcategory().toUpperCase(Locale.ROOT).trim();
            }

            // valueOf needs the exact constant name, so "tsr_setting_audio_notify" becomes
            // TSR_SETTING_AUDIO_NOTIFY. Uppercasing with Locale.ROOT keeps the result the same on
            // devices whose language has its own casing rules, such as Turkish. An unmatched name
            // throws IllegalArgumentException.
            TSRCategoryNotify tsrCategoryNotify = TSRCategoryNotify.valueOf(baseType);
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("cur_actv_src_feature_availability")) {
                CurActvSrcFeatureAvailability curActvSrcFeatureAvailability = gson.fromJson(jsonObject.getJSONObject("cur_actv_src_feature_availability").toString(), CurActvSrcFeatureAvailability.class);
            }
            if (tsrCategoryNotify == TSRCategoryNotify.TSR_SETTING_AUDIO_NOTIFY) {
                if (jsonObject.has("cur_audiosetting_hmi_state")) {
                    CurAudiosettingHmiState curAudiosettingHmiState = gson.fromJson(jsonObject.getJSONObject("cur_audiosetting_hmi_state").toString(), CurAudiosettingHmiState.class);
                    // cur_state names which setting changed, and "all" carries a full snapshot for
                    // the initial properties response. A state not listed here loads nothing and
                    // fires no callback, and a null state throws NullPointerException.
                    switch (curAudiosettingHmiState.getCurState()) {
                        case "all":
                            visteonAudioDataBuilder.loadAudioGetPropertiesResponse(curAudiosettingHmiState);
                            GenericModel.getInstance().getItsrAudioReceiver().onAudioGetPropertiesResponse();
                            break;
                        case "bass_level":
                            // The number tells the builder which tone band to load: 1 for bass, 2
                            // for mid and 3 for treble, the same codes changeAudioSetting takes as
                            // type.
                            visteonAudioDataBuilder.loadToneSettingsUpdate(curAudiosettingHmiState, 1);
                            GenericModel.getInstance().getItsrAudioReceiver().onToneSettingsUpdate();
                            break;
                        case "media_level":
                            visteonAudioDataBuilder.loadVolumeUpdate(curAudiosettingHmiState);
                            GenericModel.getInstance().getItsrAudioReceiver().onVolumeUpdate();
                            break;
                        case "balance_level":
                            // balance and fader
                            visteonAudioDataBuilder.loadFaderBalanceUpdate(curAudiosettingHmiState, 1);
                            GenericModel.getInstance().getItsrAudioReceiver().onFaderBalanceUpdate();
                            break;
                        case "fader_level":
                            // balance and fader
                            visteonAudioDataBuilder.loadFaderBalanceUpdate(curAudiosettingHmiState, 2);
                            GenericModel.getInstance().getItsrAudioReceiver().onFaderBalanceUpdate();
                            break;
                        case "mid_level":
                            // mid and treble
                            visteonAudioDataBuilder.loadToneSettingsUpdate(curAudiosettingHmiState, 2);
                            GenericModel.getInstance().getItsrAudioReceiver().onToneSettingsUpdate();
                            break;
                        case "treble_level":
                            // mid and treble
                            visteonAudioDataBuilder.loadToneSettingsUpdate(curAudiosettingHmiState, 3);
                            GenericModel.getInstance().getItsrAudioReceiver().onToneSettingsUpdate();
                            break;
                        case "audio_preset":
                            visteonAudioDataBuilder.loadAudioPresetUpdate(curAudiosettingHmiState);
                            GenericModel.getInstance().getItsrAudioReceiver().onAudioPresetUpdate();
                            break;
                        case "mute_unmute":
                            visteonAudioDataBuilder.loadMuteStateUpdate(curAudiosettingHmiState);
                            GenericModel.getInstance().getItsrAudioReceiver().onMuteStateUpdate();
                            break;
                    }

                }
            } else if (tsrCategoryNotify == TSRCategoryNotify.TSR_CHG_AUD_SRC) {
                Log.d(TAG, "onReceivedTPAData:TSR_CHG_AUD_SRC is called " + json);
                // Deactivation is always reported first. Activation is reported only when the
                // builder accepts the new source data.
                GenericModel.getInstance().getItsrAudioReceiver().onSourceDeactivated();
                if (visteonAudioDataBuilder.loadSourceActivated(json)) {
                    GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                }
                String curActiveMediaType = "";
                // The source name comes from cur_actv_src, or from cur_actv_media when that is
                // null. If both are null, the equals call below throws and the aux gain step is
                // skipped.
                if (baseModel.getCurActvSrc() != null) {
                    curActiveMediaType = baseModel.getCurActvSrc();
                } else {
                    curActiveMediaType = baseModel.getCurActvMedia();
                }

                if (curActiveMediaType.equals("aux")) {
                    // For aux, the gain state is read from cur_actv_src_hmi_state. If that key is
                    // absent, JSONException aborts the message after the source callbacks have
                    // already fired.
                    visteonAudioDataBuilder.loadAuxGainUpdate(jsonObject.getJSONObject("cur_actv_src_hmi_state").toString());
                    GenericModel.getInstance().getItsrAudioReceiver().OnAuxGainUpdate();
                }


                if (curActiveMediaType.equals("amradio")) {
                    CurActvSrcFeatureAvailability curActvSrcFeatureAvailability = gson.fromJson(jsonObject.getJSONObject("cur_actv_src_feature_availability").toString(), CurActvSrcFeatureAvailability.class);
                } else if (curActiveMediaType.equals("fmradio")) {
                    CurActvSrcFeatureAvailability curActvSrcFeatureAvailability = gson.fromJson(jsonObject.getJSONObject("cur_actv_src_feature_availability").toString(), CurActvSrcFeatureAvailability.class);
                } else {
                    return;
                }
            } else if (tsrCategoryNotify == TSRCategoryNotify.TSR_AVBL_MEDIA_CHANGE_NOTIFY) {
                if (jsonObject.has("available_media")) {
                    // Only the first "umass" is expanded. For example, "umass, fmradio" becomes
                    // "bt_audio, usbaudio, usbvideo, ipod, fmradio" before the builder compares it
                    // with the known sources.
                    String avaMedia = jsonObject.getString("available_media");
                    jsonObject.remove("available_media");
                    // "umass" stands for all USB/BT media sources
                    jsonObject.put("available_media",
                            avaMedia.replaceFirst("umass", "bt_audio, usbaudio, usbvideo, ipod")
                    );
                }
                // Removal is checked before addition, both against the same rewritten JSON. One
                // notification can therefore fire onSourceRemoved and then onSourceAdded when one
                // source leaves and another arrives.
                if (visteonAudioDataBuilder.checkIsMediaRemovedAndLoadData(jsonObject.toString())) {
                    GenericModel.getInstance().getItsrAudioReceiver().onSourceRemoved();
                }
                if (visteonAudioDataBuilder.checkIsMediaAddedAndLoadData(jsonObject.toString())) {
                    GenericModel.getInstance().getItsrAudioReceiver().onSourceAdded();
                }
            } else if (tsrCategoryNotify == TSRCategoryNotify.TSR_MEDIA_OPERATION) {
                // Media operation replies are read here only for the aux gain state. A reply
                // without cur_actv_src_hmi_state throws and is dropped by the catch below.
                visteonAudioDataBuilder.loadAuxGainUpdate(jsonObject.getJSONObject("cur_actv_src_hmi_state").toString());
                GenericModel.getInstance().getItsrAudioReceiver().OnAuxGainUpdate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void subscribe() {


    }

    /**
     * Maps the screen's source index to the head unit's source name. Both 0 and 2 select usbaudio,
     * and 4, for example, sends "aux". An index outside 0..6 leaves the requested source unset,
     * and the request is still sent.
     */
    @Override
    public void switchSource(int audioSource) {

        Log.d(TAG, "switchSource: "+audioSource);
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_chg_aud_src_req");
        switch (audioSource) {
            case 0:
            case 2:
                request.setRequestedSrc("usbaudio");
                break;
            case 1:
                request.setRequestedSrc("bt_audio");
                break;
            case 3:
                request.setRequestedSrc("ipod");
                break;
            case 4:
                request.setRequestedSrc("aux");
                break;
            case 5:
                request.setRequestedSrc("fmradio");
                break;
            case 6:
                request.setRequestedSrc("amradio");
                break;
        }

        LogUtil.d(TAG, "TSR::changeAudScRequest >>" + gson.toJson(request));
        Utilities.systemOutPrint("** changeAudScRequest >>" + gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    /**
     * Sends the same request as switchSource for the same audioSource value; the category string
     * does not change what is built or sent.
     */
    @Override
    public void switchSourceInCategory(int audioSource, String audioSourceCategory) {

        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_chg_aud_src_req");
        switch (audioSource) {
            case 0:
            case 2:
                request.setRequestedSrc("usbaudio");
                break;
            case 1:
                request.setRequestedSrc("bt_audio");
                break;
            case 3:
                request.setRequestedSrc("ipod");
                break;
            case 4:
                request.setRequestedSrc("aux");
                break;
            case 5:
                request.setRequestedSrc("fmradio");
                break;
            case 6:
                request.setRequestedSrc("amradio");
                break;
        }

        LogUtil.d(TAG, "TSR::changeAudScRequest >>" + gson.toJson(request));
        Utilities.systemOutPrint("** changeAudScRequest >>" + gson.toJson(request));

        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    /**
     * The muteState string goes out as the payload exactly as given, with no check or mapping
     * here. The head unit's reply comes back through the mute_unmute case in onReceivedTPAData.
     */
    @Override
    public void toggleMuteState(String muteState) {
        CommandRequest request = new CommandRequest();
        request.setTsrCategory("tsr_setting_audio");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("set_mute");
        cmdWithPayload.setPayloadObject(muteState);
        request.setAudioSettingReq(cmdWithPayload);
        LogUtil.d(TAG, "TSR::toggleMuteState >>" + gson.toJson(request));
        LogUtil.d("** toggleMuteState >>", gson.toJson(request));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(request));
    }

    @Override
    public void unSubscribe() {

    }
}
