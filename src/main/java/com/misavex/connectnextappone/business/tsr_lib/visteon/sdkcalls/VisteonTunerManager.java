/*
 * Turns tuner requests (seek, autostore, preset select/store, manual tune) into JSON command
 * requests and sends each one with Utilities.sendTPAData over the ConnectNext interface held by
 * the single shared instance. Incoming JSON from the head unit goes the other way through
 * onReceivedTPAData. It reads the cur_state of the cur_actv_src_hmi_state object, has
 * VisteonTunerDataBuilder load the matching data, and then calls the tuner receiver that
 * GenericModel holds at that moment. Outgoing requests all share the category
 * tsr_media_operation_req and differ only in the command name and payload.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls;

import com.google.gson.Gson;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRTunerReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRTuner;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CmdWithPayload;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CommandRequest;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.PayloadObject;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media.MediaOperationNotify;
import com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders.VisteonTunerDataBuilder;

import org.json.JSONObject;

public class VisteonTunerManager implements ITSRTuner
{
    /**
     * Created on the first getInstance call and reused after that, so the interface and builder
     * set up in the constructor are shared by every caller.
     */
    private static VisteonTunerManager sInstance = null;
    private String TAG = "TSRExecutor::V:Tuner";

    /**
     * Captured from GenericModel when the instance is built, so GenericModel should already hold
     * its interface by the first getInstance call. A later change in GenericModel is not seen here
     * unless setConnectnextInterface is called.
     */
    private ConnectNext connectnextInterface;
    private Gson gson;
    /**
     * Parses incoming payloads. onReceivedTPAData loads it before each receiver callback, so
     * receivers read data from the message that triggered them.
     */
    private VisteonTunerDataBuilder visteonTunerDataBuilder;


    private VisteonTunerManager() {
        connectnextInterface = GenericModel.getInstance().getConnectNextInterface();
        gson = new Gson();
        visteonTunerDataBuilder = new VisteonTunerDataBuilder();
    }


    public static VisteonTunerManager getInstance() {
        if (sInstance == null) {
            sInstance = new VisteonTunerManager();
        }
        return sInstance;
    }

    /**
     * Replaces the channel that every later send in this class writes to; requests already sent
     * are unaffected.
     */
    public void setConnectnextInterface(ConnectNext connectnextInterface) {
        this.connectnextInterface = connectnextInterface;
    }

    @Override
    public void subscribe(ITSRTunerReceiver observer) {
    }

    /**
     * mode 0 sends payload "up", 1 sends "down" and 2 sends "cancel". Any other value leaves no
     * payload set, and the autoseek command still goes out.
     */
    @Override
    public void startAutoSeek(int mode, String curActvMedia) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_media_operation_req");
        commandRequest.setCurActvMedia(curActvMedia);

        CmdWithPayload cmd = new CmdWithPayload();
        cmd.setCmd("autoseek");

        if (mode == 0) {
            cmd.setPayloadObject("up");
        } else if (mode == 1) {
            cmd.setPayloadObject("down");
        } else if (mode == 2) {
            cmd.setPayloadObject("cancel");
        }
        commandRequest.setMediaOperationReq(cmd);

        // The request is serialized twice, once for the log and once for the send, so both carry
        // the same JSON.
        LogUtil.d(TAG, "** startAutoSeek >>"+gson.toJson(commandRequest));

        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * Sends the same request that startAutoSeek builds for mode 2.
     */
    @Override
    public void cancelAutoSeek(String curActvMedia) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_media_operation_req");
        commandRequest.setCurActvMedia(curActvMedia);

        CmdWithPayload cmd = new CmdWithPayload();
        cmd.setCmd("autoseek");
        cmd.setPayloadObject("cancel");
        commandRequest.setMediaOperationReq(cmd);

        LogUtil.d(TAG, "** cancelAutoSeek >>"+gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * Autostore start and cancel differ only in the payload string, "start" or "cancel".
     */
    @Override
    public void startAutoStore(String curActvMedia) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_media_operation_req");
        commandRequest.setCurActvMedia(curActvMedia);

        CmdWithPayload cmd = new CmdWithPayload();
        cmd.setCmd("autostore");
        cmd.setPayloadObject("start");
        commandRequest.setMediaOperationReq(cmd);

        LogUtil.d(TAG, "startAutoStore >>"+gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void cancelAutoStore(String curActvMedia) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_media_operation_req");
        commandRequest.setCurActvMedia(curActvMedia);

        CmdWithPayload cmd = new CmdWithPayload();
        cmd.setCmd("autostore");
        cmd.setPayloadObject("cancel");
        commandRequest.setMediaOperationReq(cmd);

        LogUtil.d(TAG, "** cancelAutoStore >>"+gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * Builds a select_preset request carrying the preset id and frequency. It always returns 0
     * because nothing is read back from the send.
     */
    @Override
    public int selectTunerPreset(int presetIndex, String frequency, String curActvMedia) {

        // curActvMedia must not be null, because curActvMedia.equals below would throw.
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_media_operation_req");
        commandRequest.setCurActvMedia(curActvMedia);

        CmdWithPayload cmd = new CmdWithPayload();
        cmd.setCmd("select_preset");

        PayloadObject payloadObject = new PayloadObject();
        // For "fmradio" a "0" is appended to the text, so "985" is sent as "9850". Any other media
        // sends the frequency unchanged.
        payloadObject.setFrequency(curActvMedia.equals("fmradio") ? frequency + "0" : frequency);
        // The preset index becomes its decimal text, so 3 is sent as "3".
        payloadObject.setPresetId(presetIndex + "");

        cmd.setPayloadObject(payloadObject);
        commandRequest.setMediaOperationReq(cmd);

        LogUtil.d(TAG, "** selectTunerPreset >>"+gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));

        return 0;
    }

    /**
     * Same payload shape as selectTunerPreset but with the store_preset command, and curActvMedia
     * must not be null here either.
     */
    @Override
    public void storeTunerPreset(int presetIndex, String frequency, String curActvMedia) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_media_operation_req");
        commandRequest.setCurActvMedia(curActvMedia);

        CmdWithPayload cmd = new CmdWithPayload();
        cmd.setCmd("store_preset");

        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setFrequency(curActvMedia.equals("fmradio") ? frequency + "0" : frequency);
        payloadObject.setPresetId(presetIndex + "");

        cmd.setPayloadObject(payloadObject);
        commandRequest.setMediaOperationReq(cmd);

        LogUtil.d(TAG, "** storeTunerPreset >>"+gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * The int frequency is turned into text here. For "fmradio" 1011 becomes "10110", while for
     * other media 531 is sent as "531". A null curActvMedia throws at the equals call.
     */
    @Override
    public void manualTuneAt(int FrequencyInt, String curActvMedia) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_media_operation_req");
        commandRequest.setCurActvMedia(curActvMedia);

        CmdWithPayload cmd = new CmdWithPayload();
        cmd.setCmd("play_freq");

        PayloadObject payloadObject = new PayloadObject();
        payloadObject.setFrequency(curActvMedia.equals("fmradio") ? FrequencyInt + "0" : FrequencyInt + "");

        cmd.setPayloadObject(payloadObject);
        commandRequest.setMediaOperationReq(cmd);

        LogUtil.d(TAG, "** manualTuneAt >>"+gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    /**
     * Returns 0 without building or sending any request.
     */
    @Override
    public int getTunerFreqAndPresets(int band) {
        return 0;
    }

    /**
     * Handles only messages that have a cur_actv_src_hmi_state object, and ignores an unknown
     * cur_state. The builder always gets the whole message string, not just the state object.
     */
    @Override
    public void onReceivedTPAData(String jsonStringValue) {

        // This local Gson hides the field of the same name; both are plain Gson instances.
        Gson gson = new Gson();
        try {

            JSONObject jsonObject = new JSONObject(jsonStringValue);

            if (jsonObject.has("cur_actv_src_hmi_state")) {

                MediaOperationNotify mediaOperationNotify = gson.fromJson(jsonObject.getJSONObject("cur_actv_src_hmi_state").toString(), MediaOperationNotify.class);

                // A missing cur_state gives a null switch key, which throws NullPointerException
                // and is caught below.
                switch (mediaOperationNotify.getCurState()) {
                    // Idle loads the idle state and then falls into "all", so it also reloads the
                    // station and may update the preset list.
                    case "Idle":
                        //Tuner not active
                        visteonTunerDataBuilder.loadIdleState(jsonStringValue);
                        // falls through
                    case "all":
                        visteonTunerDataBuilder.loadStationTuned(jsonStringValue);
                        GenericModel.getInstance().getItsrTunerReceiver().onStationTuned();
                        // onTunerPresetListUpdate fires only when the builder reports that the
                        // preset list was loaded.
                        if (visteonTunerDataBuilder.loadTunerPresetListUpdate(jsonStringValue)) {
                            GenericModel.getInstance().getItsrTunerReceiver().onTunerPresetListUpdate();
                        }
                        break;
                    case "autoseek_in_progress":
                        visteonTunerDataBuilder.loadSeekStatusUpdate(jsonStringValue);
                        GenericModel.getInstance().getItsrTunerReceiver().onSeekStatusUpdate();
                        break;
                    case "autoseek_end":
                        visteonTunerDataBuilder.loadStationTuned(jsonStringValue);
                        GenericModel.getInstance().getItsrTunerReceiver().onStationTuned();
                        break;
                    case "autostore_in_progress":
                    case "scanning_tuning":
                        visteonTunerDataBuilder.loadSeekStatusUpdate(jsonStringValue);
                        GenericModel.getInstance().getItsrTunerReceiver().onSeekStatusUpdate();
                        break;
                    // autostore_end falls through into the scanning group, so loadStationTuned and
                    // onStationTuned each run a second time after the preset list step.
                    case "autostore_end":
                        visteonTunerDataBuilder.loadStationTuned(jsonStringValue);
                        GenericModel.getInstance().getItsrTunerReceiver().onStationTuned();
                        if (visteonTunerDataBuilder.loadTunerPresetListUpdate(jsonStringValue)) {
                            GenericModel.getInstance().getItsrTunerReceiver().onTunerPresetListUpdate();
                        }
                        // falls through
                    case "scanning_end":
                    case "scanning_play":
                    case "tuner_update":
                        visteonTunerDataBuilder.loadStationTuned(jsonStringValue);
                        GenericModel.getInstance().getItsrTunerReceiver().onStationTuned();
                        break;
                    // Loads only the store-preset data and then fires three callbacks in this
                    // order. onStationTuned and onTunerPresetListUpdate see whatever the builder
                    // already holds.
                    case "preset_update":
                        visteonTunerDataBuilder.loadTunerStorePresetUpdate(jsonStringValue);
                        GenericModel.getInstance().getItsrTunerReceiver().onTunerStorePresetUpdate();
                        GenericModel.getInstance().getItsrTunerReceiver().onStationTuned();
                        GenericModel.getInstance().getItsrTunerReceiver().onTunerPresetListUpdate();
                        break;
                }
            }
        } catch (Exception e) {
            // Any failure in JSON parsing, in Gson, from a null state or in the builder is printed
            // and dropped. Callbacks already fired before the failure are not undone.
            e.printStackTrace();
        }
    }
}
