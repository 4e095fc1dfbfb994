/*
 * Applies a tuner HMI-state packet to the shared Tuner from GenericModel, then notifies the app
 * through ITSRTunerReceiver. ReceiveTunerSetting first uses org.json to check the raw JSON for
 * cur_src_hmi_state, then maps the packet to AutoSeekResponse with Gson and branches on cur_state.
 * Seek and store progress update the seek type, a finished seek copies the tuned station, and a
 * finished store rebuilds the preset list. The Tuner is written before each callback, so listeners
 * read the new values.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.callbacks;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRTunerReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Preset;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Tuner;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.InitNotify;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner.AutoSeekResponse;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner.CurActvSrcHmiState;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TunerReceiver
{
    Tuner tuner;

    String tsrCategory = null;
    String curActvSrc = null;
    InitNotify initNotify = null;

    /**
     * Captured once in the constructor, so this instance does not see a receiver set in
     * GenericModel later. A null receiver makes every branch throw into the Throwable catch.
     */
    ITSRTunerReceiver appTunerReceiver;


    public TunerReceiver ()
    {
        appTunerReceiver = GenericModel.getInstance().getItsrTunerReceiver();
    }

    public void ReceiveTunerSetting(String localJson, String curActSrc)
    {
        // Fetched on every call, so the update goes to the current Tuner held by GenericModel.
        tuner = GenericModel.getInstance ().getTuner ();
        Gson gson = new Gson ();

        try
        {
            JSONObject localJsonObject = new JSONObject (localJson);
            // Packets without this key are ignored, and no callback fires.
            if (localJsonObject.has ("cur_src_hmi_state"))
            {
                AutoSeekResponse autoSeekResponse = null;
                autoSeekResponse = gson.fromJson (localJson, AutoSeekResponse.class);

                CurActvSrcHmiState curActvSrcHmiState = autoSeekResponse.getCurActvSrcHmiState ();

                String curState = autoSeekResponse.getCurActvSrcHmiState ().getCurState ();
                // A switch on a null String throws NullPointerException. The catch below logs that
                // case as a failure to apply the packet.
                switch (curState)
                {
                    case "autoseek_in_progress":
                        // The raw state string, such as autoseek_in_progress, is stored as the
                        // seek type.
                        tuner.setSeekType (curActvSrcHmiState.getCurState ());
                        appTunerReceiver.onSeekStatusUpdate ();
                        break;

                    case "autoseek_end":
                        // All three station fields are copied before onStationTuned, even when the
                        // JSON left them null.
                        tuner.setFq (curActvSrcHmiState.getCurFrequency ());
                        LogUtil.d ("Tunerreceiverfq:::", tuner.getFq ());
                        tuner.setStationName (curActvSrcHmiState.getCurStationname ());
                        tuner.setPresetId (curActvSrcHmiState.getPresetId ());
                        appTunerReceiver.onStationTuned ();
                        break;

                    case "autostore_in_progress":
                        tuner.setSeekType (curActvSrcHmiState.getCurState ());
                        appTunerReceiver.onSeekStatusUpdate ();
                        break;

                    case "autostore_end":
                        // An existing list is cleared and refilled in place, so any holder of that
                        // list sees the new presets.
                        if (tuner.getPresets () == null) tuner.setPresets (new ArrayList<Preset> ());
                        else tuner.getPresets ().clear ();
                        // Example: "87.5,98.3" gives two presets with fq "87.5" and "98.3", both
                        // marked as not empty.
                        String[] frequencyArray = curActvSrcHmiState.getPresetList ().split (",");  // curActvSrcHmiState.getPresetList() is a frequency string
                        for (int i = 0; i < frequencyArray.length; i++)
                        {
                            Preset preset = new Preset ();
                            preset.setFq (frequencyArray[i]);
                            preset.setEmpty (false);
                            tuner.getPresets ().add (preset);
                        }
                        appTunerReceiver.onTunerPresetListUpdate ();
                        break;

                    // Any other state leaves the Tuner untouched and fires no callback.
                    default:
                        break;
                }
            }
        }
        catch (JSONException | JsonParseException e)
        {
            // Both parse failures happen before the switch, so the Tuner is unchanged when
            // malformed JSON is logged.
            LogUtil.e ("ReceiveTunerSetting", "Could not parse malformed JSON: \"" + localJson + "\"");
        }
        catch (Throwable t)
        {
            // Null fields and a missing receiver end up here and are logged with their cause.
            LogUtil.e ("ReceiveTunerSetting", "Could not apply tuner state " + t + " for JSON: \"" + localJson + "\"");
        }
    }
}
