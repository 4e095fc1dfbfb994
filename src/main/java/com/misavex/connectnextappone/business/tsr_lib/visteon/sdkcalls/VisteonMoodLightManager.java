/*
 * Sends mood light and ambient light commands to the head unit as JSON over the ConnectNext
 * interface, and turns the head unit's JSON replies into receiver callbacks. A single shared
 * instance from getInstance builds each request as a CommandRequest that holds a category and a
 * CmdWithPayload. It serializes the request with Gson and hands the string to
 * Utilities.sendTPAData. The GenericModel mood light support flag decides whether mode and
 * intensity use the mood light or the ambient light command family, while color and zone always
 * use the mood light family. Replies enter through onReceivedTPAData, which picks a handler by
 * top-level key and cur_state, lets VisteonMoodLightDataBuilder load the data, then calls the
 * matching receiver methods.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls;

import com.google.gson.Gson;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMoodLight;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CmdWithPayload;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CommandRequest;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAmbientlightFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAmbientlightHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAmbientlightSettingHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurMoodlightFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurMoodlightHmiState;
import com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders.VisteonMoodLightDataBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class VisteonMoodLightManager implements ITSRMoodLight
{
    private static String TAG ="VisteonMoodLightManager";
    /**
     * Created lazily by getInstance without any locking, and after the first call it holds the one
     * instance that every caller shares.
     */
    private static VisteonMoodLightManager sInstance = null;

    private ConnectNext connectnextInterface;
    /**
     * Serializes every outgoing request and also maps each reply sub-object into its response
     * model class.
     */
    private Gson gson;
    /**
     * Is given each reply before the receiver is called, so a receiver callback only runs after
     * the matching load method has processed that reply.
     */
    private VisteonMoodLightDataBuilder visteonMoodLightDataBuilder;

    /**
     * The interface is read from GenericModel once, on the first getInstance. Replacing it in
     * GenericModel later does not reach this instance.
     */
    private VisteonMoodLightManager()
    {
        connectnextInterface = GenericModel.getInstance().getConnectNextInterface();
        gson = new Gson();
        visteonMoodLightDataBuilder = new VisteonMoodLightDataBuilder();
    }

    /**
     * The first call runs the private constructor, which reads the interface from GenericModel;
     * every later call returns that same object without reading it again.
     */
    public static VisteonMoodLightManager getInstance()
    {
        if(sInstance == null)
        {
            sInstance = new VisteonMoodLightManager();
        }
        return sInstance;
    }

    @Override
    public void subscribe()
    {

    }

    @Override
    public void unSubscribe()
    {

    }

    @Override
    public void getMoofLightConfiguration()
    {
        // Asks for the whole mood light state. The head unit answers with cur_state "all", which
        // loads area, color, mode and level and calls each receiver (case 0 below).
        if(GenericModel.getInstance().getMoodLightModel().isMoodlightSupport())
        {
            CommandRequest commandRequest = new CommandRequest();
            commandRequest.setTsrCategory("tsr_moodlight_setting");
            CmdWithPayload cmdWithPayload = new CmdWithPayload();
            cmdWithPayload.setCmd("cur_state");
            commandRequest.setMoodlightSettingReq(cmdWithPayload);
            // Only the cmd is set, so this request carries no payload; when mood light is
            // unsupported nothing is sent and no "all" reply follows.
            Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
        }
    }

    @Override
    public void getMoodLightState()
    {

    }

    @Override
    public void changeMLActiveMode(int index)
    {
        // The request is created before the branch because both branches fill it in and then share
        // the log and send steps at the end.
        CommandRequest commandRequest = new CommandRequest();
        if(GenericModel.getInstance().getMoodLightModel().isMoodlightSupport())
        {
            commandRequest.setTsrCategory("tsr_moodlight_setting");
            CmdWithPayload cmdWithPayload = new CmdWithPayload();
            cmdWithPayload.setCmd("set_moodlight_mode");
            // Mood light mapping: 0 is auto, 1 is off, 2 is on; any other index matches no case
            // and the command is still sent with no payload set.
            switch (index)
            {
                case 0:
                    //Auto
                    cmdWithPayload.setPayloadObject("auto");
                    break;
                case 1:
                    //Off
                    cmdWithPayload.setPayloadObject("off");
                    break;
                case 2:
                    //On
                    cmdWithPayload.setPayloadObject("on");
                    break;
            }
            commandRequest.setMoodlightSettingReq(cmdWithPayload);
        }
        else
        {
            commandRequest.setTsrCategory("tsr_ambientlight_setting");
            CmdWithPayload cmdWithPayload = new CmdWithPayload();
            cmdWithPayload.setCmd("set_ambientlight_mode");
            // The ambient numbering differs from the mood light branch: here 1 is on and 2 is off,
            // and index 0 has no case, so an auto request goes out as set_ambientlight_mode with
            // no payload.
            switch (index)
            {
                case 1:
                    //On
                    cmdWithPayload.setPayloadObject("on");
                    break;
                case 2:
                    //Off
                    cmdWithPayload.setPayloadObject("off");
                    break;
            }
            commandRequest.setAmbientlightSettingReq(cmdWithPayload);
        }
        // The request is serialized once for the log and again for sending; it is not changed in
        // between, so both strings are the same.
        Utilities.systemOutPrint("** changeActiveModeRequest >>" + gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void changeMLActiveIntensity(int value)
    {
        CommandRequest commandRequest = new CommandRequest();

        if(GenericModel.getInstance().getMoodLightModel().isMoodlightSupport())
        {
            commandRequest.setTsrCategory("tsr_moodlight_setting");
            CmdWithPayload cmdWithPayload = new CmdWithPayload();
            cmdWithPayload.setCmd("set_moodlight_intensitys");
            // The int is sent exactly as given, with no range check or scaling, and the ambient
            // branch below forwards the same value as the illumination level.
            cmdWithPayload.setPayloadObject(value);
            commandRequest.setMoodlightSettingReq(cmdWithPayload);
        }
        else
        {
            commandRequest.setTsrCategory("tsr_ambientlight_setting");
            CmdWithPayload cmdWithPayload = new CmdWithPayload();
            cmdWithPayload.setCmd("set_ambientlight_illumination_level");
            cmdWithPayload.setPayloadObject(value);
            commandRequest.setAmbientlightSettingReq(cmdWithPayload);
        }
        Utilities.systemOutPrint("** changeActiveModeRequest >>" + gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void changeMLActiveColor(int index)
    {
        CommandRequest commandRequest = new CommandRequest();
        // The category is always the mood light one here, whatever isMoodlightSupport returns,
        // unlike the mode and intensity methods.
        commandRequest.setTsrCategory("tsr_moodlight_setting");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("set_moodlight_color");

        // Codes 1 to 8 are the screens' buttons (see MoodLightPresenter), 9 to 16 the head unit's
        // other colors; VisteonMoodLightDataBuilder reads each name back to the same code. These
        // strings are sent verbatim, so the spelling here is exactly what goes out.
        switch (index)
        {
            // A code outside 1 to 16, such as 0 or 17, matches no case, and set_moodlight_color is
            // sent with no payload.
            case 9:
                cmdWithPayload.setPayloadObject("ice_blue");
                break;
            case 1:
                cmdWithPayload.setPayloadObject("cool_blue");
                break;
            case 2:
                cmdWithPayload.setPayloadObject("polar_bright_white");
                break;
            case 10:
                cmdWithPayload.setPayloadObject("ivory_off_white");
                break;
            case 3:
                cmdWithPayload.setPayloadObject("purple");
                break;
            case 4:
                cmdWithPayload.setPayloadObject("orange");
                break;
            case 7:
                cmdWithPayload.setPayloadObject("fluroscent_green");
                break;
            case 6:
                cmdWithPayload.setPayloadObject("ruby_red");
                break;
            case 11:
                cmdWithPayload.setPayloadObject("purple_taupe");
                break;
            case 12:
                cmdWithPayload.setPayloadObject("hot_magenta");
                break;
            case 13:
                cmdWithPayload.setPayloadObject("aero_blue");
                break;
            case 14:
                cmdWithPayload.setPayloadObject("tuscan_red");
                break;
            case 15:
                cmdWithPayload.setPayloadObject("gold_yellow");
                break;
            case 16:
                cmdWithPayload.setPayloadObject("french_lime");
                break;
            case 5:
                cmdWithPayload.setPayloadObject("teal_green");
                break;
            case 8:
                cmdWithPayload.setPayloadObject("cyan_blue");
                break;
        }
        commandRequest.setMoodlightSettingReq(cmdWithPayload);
        Utilities.systemOutPrint("** changeActiveColorRequest >>" + gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void changeMLActiveArea(int currentIndex, int moodLightState)
    {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_moodlight_setting");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("set_moodlight_zone");
        // The zone is only filled in when moodLightState is 1; with any other state the
        // set_moodlight_zone command is still sent, but with no payload.
        if(moodLightState == 1)
        {
            // For example, currentIndex 2 with moodLightState 1 sends "RearArea", while
            // currentIndex 3 sends no zone at all.
            switch (currentIndex)
            {
                case 0:
                    cmdWithPayload.setPayloadObject("All");
                    break;
                case 1:
                    cmdWithPayload.setPayloadObject("FrontLH");
                    break;
                case 2:
                    cmdWithPayload.setPayloadObject("RearArea");
                    break;
            }
        }
        commandRequest.setMoodlightSettingReq(cmdWithPayload);
        Utilities.systemOutPrint("** changeActiveModeRequest >>" + gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void onReceivedTPAData(String tpaResponse)
    {
        try
        {
            // Text that is not a JSON object makes this throw JSONException, which the catch at
            // the end handles, so no receiver is called for that reply.
            JSONObject jsonResponse = new JSONObject(tpaResponse);

            // The keys are tested in this fixed order, and each handler returns. A reply carrying
            // both a mood light and an ambient key therefore only triggers the mood light
            // handling.
            if(jsonResponse.has("cur_moodlight_setting_hmi_state"))
            {
                JSONObject jsonObject = jsonResponse.getJSONObject("cur_moodlight_setting_hmi_state");
                CurMoodlightHmiState curMoodlightHmiStateResponse = gson.fromJson(jsonObject.toString(), CurMoodlightHmiState.class);

                // -1 means the cur_state was not recognized: the second switch then matches
                // nothing and the return below ends the call with no update. A missing cur_state
                // makes the string switch throw NullPointerException, which is not the caught
                // JSONException.
                int index = -1;
                String cur_state = curMoodlightHmiStateResponse.getCurState();
                switch (cur_state)
                {
                    case "all":
                        index = 0;
                        break;
                    case "moodlight_state":
                        index = 1;
                        break;
                    case "moodlight_zone":
                        index = 2;
                        break;
                    case "moodlight_intensity":
                        index = 3;
                        break;
                    case "moodlight_color":
                        index = 4;
                        break;
                }

                switch (index)
                {
                    // For example, cur_state "all" maps to 0 here: all four loaders run first,
                    // then the four receiver methods are called in the same order.
                    case 0:
                        visteonMoodLightDataBuilder.loadMLActiveAreaListUpdate(curMoodlightHmiStateResponse);
                        visteonMoodLightDataBuilder.loadMLActiveColorUpdate(curMoodlightHmiStateResponse);
                        // The mode and level loaders take the inner object's JSON text with the
                        // flag true, while the area and color loaders take the parsed Gson object.
                        visteonMoodLightDataBuilder.loadMLActiveModeUpdate(true, jsonObject.toString());
                        visteonMoodLightDataBuilder.loadMLActiveIllumLevelUpdate(true, jsonObject.toString());
                        // The receiver is fetched from GenericModel on each call, so a receiver
                        // replaced there is reached here, unlike the interface captured in the
                        // constructor.
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveAreaListUpdate();
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveColorUpdate();
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveModeUpdate();
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveIllumLevelUpdate();
                        return;

                    case 1:
                        visteonMoodLightDataBuilder.loadMLActiveModeUpdate(true, jsonObject.toString());
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveModeUpdate();
                        return;

                    case 2:
                        visteonMoodLightDataBuilder.loadMLActiveAreaListUpdate(curMoodlightHmiStateResponse);
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveAreaListUpdate();
                        return;

                    case 3:
                        visteonMoodLightDataBuilder.loadMLActiveIllumLevelUpdate(true, jsonObject.toString());
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveIllumLevelUpdate();
                        return;

                    case 4:
                        visteonMoodLightDataBuilder.loadMLActiveColorUpdate(curMoodlightHmiStateResponse);
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveColorUpdate();
                        return;
                }
                return;
            }

            if(jsonResponse.has("cur_ambientlight_hmi_state"))
            {
                // Ambient replies only drive mode and level; this family has no zone or color
                // state, so "all" updates just those two.
                JSONObject jsonObject = jsonResponse.getJSONObject("cur_ambientlight_hmi_state");
                CurAmbientlightHmiState curAmbientlightHmiStateResponse = gson.fromJson(jsonObject.toString(), CurAmbientlightHmiState.class);

                int index = -1;
                String cur_state = curAmbientlightHmiStateResponse.getCurState();
                switch (cur_state) {
                    case "all":
                        index = 0;
                        break;
                    case "ambientlight_mode":
                        index = 1;
                        break;
                    case "ambientlight_illumination_level":
                        index = 2;
                        break;
                }

                switch (index)
                {
                    case 0:
                        // Ambient handlers pass the whole reply text, not the inner object,
                        // together with the flag false. With that input the builder has to find
                        // the ambient key itself.
                        visteonMoodLightDataBuilder.loadMLActiveModeUpdate(false, tpaResponse);
                        visteonMoodLightDataBuilder.loadMLActiveIllumLevelUpdate(false, tpaResponse);
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveModeUpdate();
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveIllumLevelUpdate();
                        return;

                    case 1:
                        visteonMoodLightDataBuilder.loadMLActiveModeUpdate(false, tpaResponse);
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveModeUpdate();
                        return;

                    case 2:
                        visteonMoodLightDataBuilder.loadMLActiveIllumLevelUpdate(false, tpaResponse);
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveIllumLevelUpdate();
                        return;
                }
                return;
            }

            if(jsonResponse.has("cur_ambientlight_setting_hmi_state"))
            {
                JSONObject jsonObject = jsonResponse.getJSONObject("cur_ambientlight_setting_hmi_state");
                CurAmbientlightSettingHmiState currentAmbientlightSettingHmiState = gson.fromJson(jsonObject.toString(), CurAmbientlightSettingHmiState.class);

                // This key has no "all" state: only mode and illumination level are recognized,
                // and any other cur_state returns without an update.
                int index = -1;
                String cur_state = currentAmbientlightSettingHmiState.getCurState();
                switch (cur_state) {
                    case "ambientlight_mode":
                        index = 0;
                        break;
                    case "ambientlight_illumination_level":
                        index = 1;
                        break;
                }

                switch (index)
                {
                    case 0:
                        visteonMoodLightDataBuilder.loadMLActiveModeUpdate(false, tpaResponse);
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveModeUpdate();
                        return;

                    case 1:
                        visteonMoodLightDataBuilder.loadMLActiveIllumLevelUpdate(false, tpaResponse);
                        GenericModel.getInstance().getItsrMoodLightReceiver().onMLActiveIllumLevelUpdate();
                        return;
                }
                return;
            }

            // Feature availability has no cur_state dispatch: whenever this key is present, the
            // park lamp state is loaded and the receiver is notified.
            if(jsonResponse.has("cur_moodlight_feature_availability"))
            {
                JSONObject jsonObject = jsonResponse.getJSONObject("cur_moodlight_feature_availability");
                CurMoodlightFeatureAvailability curMoodlightFeatureAvailability = gson.fromJson(jsonObject.toString(), CurMoodlightFeatureAvailability.class);
                visteonMoodLightDataBuilder.loadMLParkLampStateUpdate(curMoodlightFeatureAvailability);
                GenericModel.getInstance().getItsrMoodLightReceiver().onMLParkLampStateUpdate();
                return;
            }

            if(jsonResponse.has("cur_ambientlight_feature_availability"))
            {
                JSONObject jsonObject = jsonResponse.getJSONObject("cur_ambientlight_feature_availability");
                CurAmbientlightFeatureAvailability curAmbientlightFeatureAvailability = gson.fromJson(jsonObject.toString(), CurAmbientlightFeatureAvailability.class);
                // The ambient variant uses the plural loader but ends in the same
                // onMLParkLampStateUpdate callback as the mood light variant.
                visteonMoodLightDataBuilder.loadMLParkLampStateUpdates(curAmbientlightFeatureAvailability);
                GenericModel.getInstance().getItsrMoodLightReceiver().onMLParkLampStateUpdate();
                return;
            }
        }
        catch (JSONException e)
        {
            // The exception is only printed, so the reply is dropped and no receiver method runs
            // for it.
            e.printStackTrace();
        }
    }
}
