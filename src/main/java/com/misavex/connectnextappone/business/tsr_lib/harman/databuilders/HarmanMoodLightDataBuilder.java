/*
 * Reads single integer fields, or an area list, from mood-light JSON messages and stores them in
 * the mood-light part of the GenericModel singleton. Each get-response handler and its matching
 * update handler read the same key into the same setter, so both kinds of message end in one model
 * value. Integer fields go through getValueFromJson, which catches bad JSON itself. The area list
 * is parsed with Gson into MLActiveAreaList.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.databuilders;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight.MLActiveAreaList;

import org.json.JSONException;
import org.json.JSONObject;

public class HarmanMoodLightDataBuilder {

    private static final String TAG = "TSRExecutor:H:MoodData";
    private Gson gson;

    public HarmanMoodLightDataBuilder() {
        gson = new Gson();
    }

    /**
     * Returns the integer under key, or -101 when the key is absent or the text is not valid JSON,
     * so the setter receives -101 rather than keeping its old value. org.json's getInt also
     * accepts a numeric string, e.g. {"color":"5"} gives 5, while a non-numeric value throws
     * JSONException and yields -101.
     */
    private int getValueFromJson(String response, String key) {
        int value = -101;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has(key))
                value = jsonObject.getInt(key);
            else
                LogUtil.d("No Data:", " No Key found!!!");
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.d("Error: ", " Error while parsing value");
        }
        return value;
    }

    public void loadGetMLActiveColorResponse(String response) {
        GenericModel.getInstance().getMoodLightModel().setColor(getValueFromJson(response, "color"));
    }

    public void loadMLActiveColorUpdate(String response) {
        GenericModel.getInstance().getMoodLightModel().setColor(getValueFromJson(response, "color"));
    }

    public void loadGetMLActiveIllumLevelResponse(String response) {
        GenericModel.getInstance().getMoodLightModel().setActiveLevel(getValueFromJson(response, "activeLevel"));
    }

    public void loadMLActiveIllumLevelUpdate(String response) {
        GenericModel.getInstance().getMoodLightModel().setActiveLevel(getValueFromJson(response, "activeLevel"));
    }

    public void loadGetMLActiveModeResponse(String response) {
        GenericModel.getInstance().getMoodLightModel().setActiveMode(getValueFromJson(response, "activeMode"));
    }

    public void loadMLActiveModeUpdate(String response) {
        GenericModel.getInstance().getMoodLightModel().setActiveMode(getValueFromJson(response, "activeMode"));
    }

    public void loadGetMLActiveAreaListResponse(String response) {
        // Parsed without a try, so malformed JSON throws JsonSyntaxException to the caller instead
        // of being logged; the update handler below behaves the same way.
        MLActiveAreaList mlActiveAreaList = gson.fromJson(response, MLActiveAreaList.class);
        GenericModel.getInstance().getMoodLightModel().setMlActiveAreaList(mlActiveAreaList);
    }

    public void loadMLActiveAreaListUpdate(String response) {
        MLActiveAreaList mlActiveAreaList = gson.fromJson(response, MLActiveAreaList.class);
        GenericModel.getInstance().getMoodLightModel().setMlActiveAreaList(mlActiveAreaList);
    }

    public void loadGetMLParkLampStateResponse(String response) {
        GenericModel.getInstance().getMoodLightModel().setParkLampState(getValueFromJson(response, "parkLampState"));
        GenericModel.getInstance().getMoodLightModel().setParkLampState(getValueFromJson(response, "parkLampState"));
    }

    public void loadMLParkLampStateUpdate(String response) {
        GenericModel.getInstance().getMoodLightModel().setParkLampState(getValueFromJson(response, "parkLampState"));
    }

    public void loadMoodLightGetStateResponse(String response) {
        LogUtil.d("HarmanMoodLightData", "" + response);
        GenericModel.getInstance().getMoodLightModel().setMoodLightState(getValueFromJson(response, "moodLightState"));
        GenericModel.getInstance().getMoodLightModel().setMoodLightState(getValueFromJson(response, "moodLightState"));
    }
}
