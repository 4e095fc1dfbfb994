/*
 * Copies mood and ambient light state reported by the head unit into the mood light model held by
 * the GenericModel singleton. Each method reads one field (zone, color, intensity, mode or park
 * lamp), maps its string to an integer code and stores it. Empty or unrecognised values leave the
 * stored value as it was. Some methods take already-parsed model objects; the others take the raw
 * JSON string and use org.json to find which top-level key is present before Gson parses the
 * matching class. The builder keeps no state of its own, so callers read the results from the
 * singleton model after calling.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight.MLActiveAreaList;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.BaseCurState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAmbientlightFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAmbientlightHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAmbientlightSettingHmiState;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurMoodlightFeatureAvailability;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurMoodlightHmiState;

import org.json.JSONException;
import org.json.JSONObject;

public class VisteonMoodLightDataBuilder {
    /**
     * One Gson instance is reused by every parse in this class.
     */
    private Gson gson = new Gson();

    /**
     * Creates the area list on first use so the setters below never run on a null list, and anew
     * for each reported zone, so only the zone the head unit reports has its flag at 1.
     */
    public void loadMLActiveAreaListUpdate(CurMoodlightHmiState curMoodlightHmiState) {
        // When the zone is empty and a list already exists, the old list and its flags are kept;
        // for example "FrontLH" followed by "" leaves the front flag at 1.
        if (GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList() == null || !TextUtils.isEmpty(curMoodlightHmiState.getCurMoodlightZone()))
            GenericModel.getInstance().getMoodLightModel().setMlActiveAreaList(new MLActiveAreaList());
        if (!TextUtils.isEmpty(curMoodlightHmiState.getCurMoodlightZone())) {
            // The emptiness check above keeps a null zone out of this switch, where it would
            // throw. A zone not listed here leaves the fresh list without any of these setters
            // called.
            switch (curMoodlightHmiState.getCurMoodlightZone()) {
                case "FloorConsole":
                // "FloorConsole" is treated the same as "All" and sets the all-area flag.
                case "All":
                    GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList().setAllArea(1);
                    break;
                case "FrontLH":
                case "FrontRH":
                    GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList().setFrontArea(1);
                    break;
                case "RearArea":
                    GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList().setRearArea(1);
                    break;
            }
        }
    }

    /**
     * Maps color names to the codes VisteonMoodLightManager.changeMLActiveColor sends them for: 1 to
     * 8 are the screens' buttons (see MoodLightPresenter), 9 to 16 the head unit's other colors.
     * Case strings must match the incoming value exactly, including spelling, or the previous color
     * stays.
     */
    public void loadMLActiveColorUpdate(CurMoodlightHmiState curMoodlightHmiState) {
        // A null or empty color skips the switch and leaves the stored color as it was.
        if (!TextUtils.isEmpty(curMoodlightHmiState.getCurMoodlightColor())) {
            // Codes do not follow case order; for example "teal_green" stores 5 and "ice_blue"
            // stores 9.
            switch (curMoodlightHmiState.getCurMoodlightColor()) {
                case "ice_blue":
                    GenericModel.getInstance().getMoodLightModel().setColor(9);
                    break;
                case "cool_blue":
                    GenericModel.getInstance().getMoodLightModel().setColor(1);
                    break;
                case "polar_bright_white":
                    GenericModel.getInstance().getMoodLightModel().setColor(2);
                    break;
                case "ivory_off_white":
                    GenericModel.getInstance().getMoodLightModel().setColor(10);
                    break;
                case "purple":
                    GenericModel.getInstance().getMoodLightModel().setColor(3);
                    break;
                case "orange":
                    GenericModel.getInstance().getMoodLightModel().setColor(4);
                    break;
                case "fluroscent_green":
                    GenericModel.getInstance().getMoodLightModel().setColor(7);
                    break;
                case "ruby_red":
                    GenericModel.getInstance().getMoodLightModel().setColor(6);
                    break;
                case "purple_taupe":
                    GenericModel.getInstance().getMoodLightModel().setColor(11);
                    break;
                case "hot_magenta":
                    GenericModel.getInstance().getMoodLightModel().setColor(12);
                    break;
                case "aero_blue":
                    GenericModel.getInstance().getMoodLightModel().setColor(13);
                    break;
                case "tuscan_red":
                    GenericModel.getInstance().getMoodLightModel().setColor(14);
                    break;
                case "gold_yellow":
                    GenericModel.getInstance().getMoodLightModel().setColor(15);
                    break;
                case "french_lime":
                    GenericModel.getInstance().getMoodLightModel().setColor(16);
                    break;
                case "teal_green":
                    GenericModel.getInstance().getMoodLightModel().setColor(5);
                    break;
                case "cyan_blue":
                    GenericModel.getInstance().getMoodLightModel().setColor(8);
                    break;
            }
        }
    }

    /**
     * Sets the active intensity level. The TSR path parses the whole response; the ambient path
     * unwraps the nested object under one of two keys. In every path a missing level leaves the
     * stored level as it was.
     */
    public void loadMLActiveIllumLevelUpdate(boolean isTSRMoodLight, String response) {
        if (isTSRMoodLight) {
            // Here the top level of the response is itself the moodlight state, unlike the ambient
            // branch, which unwraps a nested key.
            CurMoodlightHmiState curMoodlightHmiState = gson.fromJson(response, CurMoodlightHmiState.class);
            if (curMoodlightHmiState.getCurMoodlightIntensity() != null)
                GenericModel.getInstance().getMoodLightModel().setActiveLevel(curMoodlightHmiState.getCurMoodlightIntensity());
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                // The setting key is checked first, so a response carrying both keys updates only
                // from the setting state.
                if (jsonObject.has("cur_ambientlight_setting_hmi_state")) {
                    CurAmbientlightSettingHmiState curAmbientlightSettingHmiState = gson.fromJson(jsonObject
                            .getJSONObject("cur_ambientlight_setting_hmi_state").toString(), CurAmbientlightSettingHmiState.class);
                    // A level of 0 is skipped, so it never overwrites the stored level.
                    if (curAmbientlightSettingHmiState.getCur_ambientlight_illumination_level() != 0)
                        GenericModel.getInstance().getMoodLightModel().setActiveLevel(curAmbientlightSettingHmiState.getCur_ambientlight_illumination_level());
                } else if (jsonObject.has("cur_ambientlight_hmi_state")) {
                    CurAmbientlightHmiState curAmbientlightHmiState = gson.fromJson(jsonObject.getJSONObject("cur_ambientlight_hmi_state").toString(), CurAmbientlightHmiState.class);
                    // This state's level is checked for null rather than 0, so a reported 0 would
                    // be stored here.
                    if (curAmbientlightHmiState.getCurAmbientlightIlluminationLevel() != null)
                        GenericModel.getInstance().getMoodLightModel().setActiveLevel(curAmbientlightHmiState.getCurAmbientlightIlluminationLevel());
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, and the level stays as it was.
                e.printStackTrace();
            }
        }
    }

    /**
     * The response is parsed as a JSONObject before either branch, so malformed JSON aborts even
     * the TSR path with no update. Mode codes: TSR auto=0, off=1, on=2; ambient state on=1, off=2;
     * ambient setting on=1, off=0.
     */
    public void loadMLActiveModeUpdate(boolean isTSRMoodLight, String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            if (isTSRMoodLight) {
                // The TSR mode is read from the top level of the response; the JSONObject parsed
                // above serves only as a syntax check on this path.
                CurMoodlightHmiState curMoodlightHmiState = gson.fromJson(response, CurMoodlightHmiState.class);
                // Returning on an empty mode keeps a null string out of the switch.
                if (TextUtils.isEmpty(curMoodlightHmiState.getCurMoodlightMode())) return;
                switch (curMoodlightHmiState.getCurMoodlightMode()) {
                    case "auto":
                        GenericModel.getInstance().getMoodLightModel().setActiveMode(0);
                        break;
                    case "on":
                        GenericModel.getInstance().getMoodLightModel().setActiveMode(2);
                        break;
                    case "off":
                        GenericModel.getInstance().getMoodLightModel().setActiveMode(1);
                        break;
                }
            } else {
                // Unlike the intensity method, the HMI state key is checked before the setting key
                // here.
                if (jsonObject.has("cur_ambientlight_hmi_state")) {
                    CurAmbientlightHmiState curAmbientlightHmiState = gson.fromJson(jsonObject.getJSONObject("cur_ambientlight_hmi_state").toString(), CurAmbientlightHmiState.class);
                    if (TextUtils.isEmpty(curAmbientlightHmiState.getCurAmbientlightMode())) return;
                    switch (curAmbientlightHmiState.getCurAmbientlightMode()) {
                        case "on":
                            GenericModel.getInstance().getMoodLightModel().setActiveMode(1);
                            break;
                        case "off":
                            GenericModel.getInstance().getMoodLightModel().setActiveMode(2);
                            break;
                    }
                } else if (jsonObject.has("cur_ambientlight_setting_hmi_state")) {
                    // This branch parses the whole response through the BaseCurState wrapper
                    // instead of unwrapping the nested object as the branch above does; both reach
                    // the nested mode field.
                    BaseCurState baseCurState = gson.fromJson(response, BaseCurState.class);
                    // If the wrapper's nested state is null, the exception is caught below and the
                    // mode stays as it was.
                    if (TextUtils.isEmpty(baseCurState.getCurAmbientlightSettingHmiState().getCurAmbientlightMode())) return;
                    switch (baseCurState.getCurAmbientlightSettingHmiState().getCurAmbientlightMode()) {
                        case "on":
                            GenericModel.getInstance().getMoodLightModel().setActiveMode(1);
                            break;
                        case "off":
                            GenericModel.getInstance().getMoodLightModel().setActiveMode(0);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Park lamp "on" stores 1 and "off" stores 0. Any other value, or an empty one, leaves the
     * state as it was.
     */
    public void loadMLParkLampStateUpdate(CurMoodlightFeatureAvailability curMoodlightHmiState) {
        if (!TextUtils.isEmpty(curMoodlightHmiState.getParkLamp())) {
            if (curMoodlightHmiState.getParkLamp().equals("on"))
                GenericModel.getInstance().getMoodLightModel().setParkLampState(1);
            else if (curMoodlightHmiState.getParkLamp().equals("off"))
                GenericModel.getInstance().getMoodLightModel().setParkLampState(0);
        }
    }

    /**
     * Applies the same on/off mapping for the ambient feature availability, whose getter uses the
     * underscored field name.
     */
    public void loadMLParkLampStateUpdates(CurAmbientlightFeatureAvailability curMoodlightHmiState) {
        if (!TextUtils.isEmpty(curMoodlightHmiState.getPark_lamp())) {
            if (curMoodlightHmiState.getPark_lamp().equals("on"))
                GenericModel.getInstance().getMoodLightModel().setParkLampState(1);
            else if (curMoodlightHmiState.getPark_lamp().equals("off"))
                GenericModel.getInstance().getMoodLightModel().setParkLampState(0);
        }
    }
}
