/*
 * Turns climate-control requests into JSON commands for the head unit, and turns the head unit's
 * state reports back into model updates and receiver callbacks. Each outgoing method builds a
 * CommandRequest with category tsr_control_ccm and a CmdWithPayload holding a command name and,
 * for most commands, a payload. It serializes the request with Gson and passes it to
 * Utilities.sendTPAData over the ConnectNext interface. Incoming data takes the opposite path:
 * onReceivedTPAData reads the cur_ccm_hmi_state object, lets VisteonCCMDataBuilder load the fields
 * for the reported state, and then calls the matching method on GenericModel's CCM receiver.
 * Callers share one instance, obtained through getInstance.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls;

import android.util.Log;

import com.google.gson.Gson;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CCMCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRCCM;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CmdWithPayload;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CommandRequest;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurCcmHmiState;
import com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders.VisteonCCMDataBuilder;

import org.json.JSONObject;

public class VisteonCCMManager implements ITSRCCM {
    private static VisteonCCMManager instance;
    /**
     * Read once in the constructor and not assigned anywhere else here, so a later change to the
     * interface held by GenericModel is not seen by this instance.
     */
    private ConnectNext connectnextInterface;
    private Gson gson;
    private String TAG = "TSRExecutor::V:CCM";
    /**
     * The builder that onReceivedTPAData feeds before each receiver callback.
     */
    private VisteonCCMDataBuilder visteonCCMDataBuilder;

    private VisteonCCMManager() {
        connectnextInterface = GenericModel.getInstance().getConnectNextInterface();
        gson = new Gson();
        visteonCCMDataBuilder = new VisteonCCMDataBuilder();
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; the ConnectNext
     * interface is captured at that moment.
     */
    public static VisteonCCMManager getInstance() {
        if (instance == null) {
            instance = new VisteonCCMManager();
        }
        return instance;
    }

    @Override
    public void getFeature(int featureID) {

    }

    @Override
    public void getCCMConfiguration() {

    }

    @Override
    public void setFeature(CCMCallback featureID, Object value) {

    }

    @Override
    public void unSubscribe() {

    }

    @Override
    public void subscribe() {

    }

    @Override
    public void getCCMState() {
        // Asks for the current state with command cur_state and no payload set.
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("cur_state");
        commandRequest.setCcmOperationReq(cmdWithPayload);
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void changeTemperature(double temperatureDRVSide, double temperatureAST, double temperatureAssistant) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("change_temp");
        // The driver-side value decides the payload: exactly 15.5 is sent as 17.5 (15.5 + 2),
        // exactly 31.0 is sent as the integer 31, and anything else, such as 22.5, is sent
        // unchanged as a double.
        if (temperatureDRVSide == 15.5) {
            cmdWithPayload.setPayloadObject(temperatureDRVSide + 2);
        } else if (temperatureDRVSide == 31.0) {
            // The int cast makes Gson write 31 rather than 31.0.
            cmdWithPayload.setPayloadObject((int) temperatureDRVSide);
        } else {
            cmdWithPayload.setPayloadObject(temperatureDRVSide);
        }

        commandRequest.setCcmOperationReq(cmdWithPayload);
        LogUtil.d(TAG, "** changeTemperature >>" + gson.toJson(commandRequest));
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void toggleACState(int acState) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("toggle");
        // An acState of 1 sends "ac_off"; every other value sends "ac_on".
        cmdWithPayload.setPayloadObject(acState == 1?"ac_off":"ac_on");
        commandRequest.setCcmOperationReq(cmdWithPayload);
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void toggleEconState(int state) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("toggle");
        // A state of 1 sends "econ_on"; every other value sends "econ_off".
        cmdWithPayload.setPayloadObject(state == 1?"econ_on":"econ_off");
        commandRequest.setCcmOperationReq(cmdWithPayload);
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void toggleClimateState(int climateState) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("toggle");
        // The auto mode wanted: 1 sends "auto_on", and any other value sends "auto_off".
        cmdWithPayload.setPayloadObject(climateState == 1?"auto_on":"auto_off");
        commandRequest.setCcmOperationReq(cmdWithPayload);
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void changeFanSpeed(int fanSpeed) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("change_blower_speed");
        // The speed is sent as given; no range check happens here.
        cmdWithPayload.setPayloadObject(fanSpeed);
        commandRequest.setCcmOperationReq(cmdWithPayload);
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));

    }

    @Override
    public void changeAirDistributionMode(int mode) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("change_air_distribution");
        // Maps modes 1 to 5 to the head unit's mode strings, for example 3 to "legmode". Any other
        // mode leaves the payload unset, and the command is still sent.
        switch (mode) {
            case 1:
                cmdWithPayload.setPayloadObject("chestmode");
                break;
            case 2:
                cmdWithPayload.setPayloadObject("chest_legmode");
                break;
            case 3:
                cmdWithPayload.setPayloadObject("legmode");
                break;
            case 4:
                cmdWithPayload.setPayloadObject("legdefrostmode");
                break;
            case 5:
                cmdWithPayload.setPayloadObject("defrostmode");
                break;
            default:
        }

        commandRequest.setCcmOperationReq(cmdWithPayload);
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void changeAirCirculationMode(int mode) {
        CommandRequest commandRequest = new CommandRequest();
        commandRequest.setTsrCategory("tsr_control_ccm");
        CmdWithPayload cmdWithPayload = new CmdWithPayload();
        cmdWithPayload.setCmd("change_circulation_air");
        // 0 selects recirculation and 1 fresh air; any other value sends the command with no
        // payload set.
        switch (mode) {
            case 0: // RE_CIRCULATION
                cmdWithPayload.setPayloadObject("recirculation_on");
                break;
            case 1: // FRESH_AIR
                cmdWithPayload.setPayloadObject("fresh_air_on");
                break;
            default:
        }

        commandRequest.setCcmOperationReq(cmdWithPayload);
        Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
    }

    @Override
    public void onReceivedTPAData(String tpaData) {
        try {
            Log.d(TAG, "onReceivedTPAData:VisteonCCMManager is called ");
            // Input that is not valid JSON throws here, and the catch at the end prints the stack
            // trace with nothing updated.
            JSONObject jsonObject = new JSONObject(tpaData);
            // Messages without a cur_ccm_hmi_state object are ignored.
            if (!jsonObject.has("cur_ccm_hmi_state")) {
                return;
            }
            CurCcmHmiState currentState = gson.fromJson(jsonObject.getJSONObject("cur_ccm_hmi_state").toString(), CurCcmHmiState.class);
            // A state string not listed below falls through with no update. A null state throws
            // NullPointerException in the string switch, which the catch absorbs.
            switch (currentState.getCurState()) {
                // A full report loads three groups of fields (environment settings, air
                // conditioner, auto mode) before firing the three matching callbacks, so every
                // load finishes before any receiver call.
                case "all":
                    visteonCCMDataBuilder.loadCCMEnviornmentSettingResponse(currentState);
                    visteonCCMDataBuilder.loadCCMAirConditionerUpdate(currentState);
                    visteonCCMDataBuilder.loadCCMAutoModeUpdate(currentState);

                    GenericModel.getInstance().getItsrccmReceiver().onCCMGetEnvSettingsResponse();
                    GenericModel.getInstance().getItsrccmReceiver().onCCMAirConditionerUpdate();
                    GenericModel.getInstance().getItsrccmReceiver().onCCMAutoModeUpdate();
                    break;
                case "auto_on_off":
                    visteonCCMDataBuilder.loadCCMAutoModeUpdate(currentState);
                    GenericModel.getInstance().getItsrccmReceiver().onCCMAutoModeUpdate();
                    break;
                case "air_circulation_mode":
                    visteonCCMDataBuilder.loadCCMAirReCirUpdate(currentState);
                    GenericModel.getInstance().getItsrccmReceiver().onCCMAirReCirUpdate();
                    break;
                case "air_distribution_mode":
                    visteonCCMDataBuilder.loadCCMAirFlowDistUpdate(currentState);
                    GenericModel.getInstance().getItsrccmReceiver().onCCMAirFlowDistUpdate();
                    break;
                // Climate mode and AC on/off changes both end in onCCMStateResponse rather than in
                // a callback of their own.
                case "climate_mode":
                    visteonCCMDataBuilder.loadCurrentClimateMode(currentState);
                    GenericModel.getInstance().getItsrccmReceiver().onCCMStateResponse();
                    break;
                case "blower_speed":
                    visteonCCMDataBuilder.loadCCMFanSpeedUpdate(currentState);
                    GenericModel.getInstance().getItsrccmReceiver().onCCMFanSpeedUpdate();
                    break;
                case "ac_on_off":
                    visteonCCMDataBuilder.loadCCMACupdate(currentState);
                    GenericModel.getInstance().getItsrccmReceiver().onCCMStateResponse();
                    break;
                case "temp":
                    visteonCCMDataBuilder.loadCCMTempUpdate(currentState);
                    GenericModel.getInstance().getItsrccmReceiver().onCCMTempUpdate();
                    break;
                // Economy changes reuse the air conditioner loader and callback.
                case "econ_on_off":
                    visteonCCMDataBuilder.loadCCMAirConditionerUpdate(currentState);
                    GenericModel.getInstance().getItsrccmReceiver().onCCMAirConditionerUpdate();
                    break;
            }
        } catch (Exception e) {
            // Any parse, load or callback failure is only printed; the method never rethrows.
            e.printStackTrace();
        }


    }
}
