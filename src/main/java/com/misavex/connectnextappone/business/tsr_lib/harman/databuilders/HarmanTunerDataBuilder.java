/*
 * Turns tuner JSON messages into the tuner part of the GenericModel singleton: the tuned station,
 * the seek type, the current frequency and the preset list. Two handlers rebuild the whole preset
 * list. They number presets from 1 in message order and mark a preset empty when its frequency
 * parses to 0. loadTunerStorePresetUpdate edits one existing entry by position, so it relies on a
 * list already built by one of them. Parse and number errors are printed, and the handler stops
 * where the error occurred.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.databuilders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.tuner.AutoStore;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.tuner.GetTunerFreqAndPresets;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.tuner.PresetListUpdate;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.tuner.StatusUpdate;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Preset;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Tuner;

import java.util.ArrayList;

public class HarmanTunerDataBuilder {

    private static final String TAG = "TSRExecutor:H:FMData";
    private Gson gson;

    public HarmanTunerDataBuilder() {
        gson = new Gson();
    }

    /**
     * Copies frequency, band and station name one by one into the existing tuner model instead of
     * replacing it, so other tuner fields such as the presets stay as they are.
     */
    public void loadStationTuned(String response) {
        try {
            Tuner stationTunedResponse = gson.fromJson(response, Tuner.class);
            GenericModel.getInstance().getTuner().setFq(stationTunedResponse.getFq());
            LogUtil.d(TAG, "loadStationTuned::" + response);
            GenericModel.getInstance().getTuner().setBand(stationTunedResponse.getBand());
            GenericModel.getInstance().getTuner().setStationName(stationTunedResponse.getStationName());
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    public void loadTunerPresetListUpdate(String response) {
        try {
            LogUtil.d(TAG, "loadTunerPresetListUpdate::" + response);
            AutoStore autoStore = gson.fromJson(response, AutoStore.class);
            // An existing list is reused and emptied first, so anyone holding that same list sees
            // it cleared and refilled; the first message creates the list.
            if (GenericModel.getInstance().getTuner().getPresets() == null) {
                GenericModel.getInstance().getTuner().setPresets(new ArrayList<>());
            } else {
                GenericModel.getInstance().getTuner().getPresets().clear();
            }
            for (int i = 0; i < autoStore.getPresetList().length; i++) {
                AutoStore.PresetList preset = autoStore.getPresetList()[i];
                Preset _preset = new Preset();
                _preset.setBand(preset.getBand());
                _preset.setFq(preset.getFq());
                _preset.setStationName(preset.getStationName());
                // Preset ids are one-based strings, e.g. the third entry (i = 2) gets "3".
                _preset.setPresetId(i + 1 + "");
                // Frequencies must be integer strings: "0" marks the slot empty, while a value
                // like "98.3" throws NumberFormatException, which ends the loop and keeps the
                // presets added so far.
                _preset.setEmpty(Integer.parseInt(preset.getFq()) == 0);
                GenericModel.getInstance().getTuner().getPresets().add(_preset);
            }
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
    }

    public void loadSeekStatusUpdate(String response) {
        try {
            LogUtil.d(TAG, "loadSeekStatusUpdate::" + response);
            StatusUpdate statusUpdate = gson.fromJson(response, StatusUpdate.class);
            GenericModel.getInstance().getTuner().setSeekType(statusUpdate.getSeekType());
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        }
    }

    public void loadTunerStorePresetUpdate(String response) {
        try {
            LogUtil.d(TAG, "loadTunerStorePresetUpdate::" + response);
            PresetListUpdate presetUpdated = gson.fromJson(response, PresetListUpdate.class);
            // Position is one-based, e.g. "3" records updated position 2 and edits the third
            // preset in place. A position outside the list, a null presets list or a non-integer
            // value all land in the broad catch below.
            GenericModel.getInstance().getTuner().setUpdatedPos(Integer.parseInt(presetUpdated.getPosition()) - 1);
            Preset _preset = GenericModel.getInstance().getTuner().getPresets().get(Integer.parseInt(presetUpdated.getPosition()) - 1);
            _preset.setFq(presetUpdated.getFq());
            // Only a positive frequency clears the empty flag and sets playing; a zero frequency
            // is stored but leaves both flags as they were.
            if (Integer.parseInt(presetUpdated.getFq()) > 0) {
                _preset.setEmpty(false);
                _preset.setPlaying(true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void loadTunerFreqAndPresets(String response) {
        try {
            GetTunerFreqAndPresets tunerFreqAndPresets = gson.fromJson(response, GetTunerFreqAndPresets.class);
            // The current frequency is stored only when it is non-empty and not numerically zero,
            // e.g. "0.0" is skipped but "98.3" is kept; unlike the presets, it is parsed as a
            // float.
            if (!TextUtils.isEmpty(tunerFreqAndPresets.getCurrentFq())) {
                if (Float.parseFloat(tunerFreqAndPresets.getCurrentFq()) != 0)
                    GenericModel.getInstance().getTuner().setFq(tunerFreqAndPresets.getCurrentFq());
            }
            LogUtil.d(TAG, "loadTunerFreqAndPresets::" + response);
            if (GenericModel.getInstance().getTuner().getPresets() == null) {
                GenericModel.getInstance().getTuner().setPresets(new ArrayList<>());
            } else {
                GenericModel.getInstance().getTuner().getPresets().clear();
            }
            for (int i = 0; i < tunerFreqAndPresets.getPresetHarman().size(); i++) {
                GetTunerFreqAndPresets.PresetHarman presetHarman = tunerFreqAndPresets.getPresetHarman().get(i);
                Preset _preset = new Preset();
                _preset.setBand(presetHarman.getBand());
                _preset.setFq(presetHarman.getFq());
                _preset.setStationName(presetHarman.getStationName());
                _preset.setPresetId(i + 1 + "");
                // Uses the same integer rule as loadTunerPresetListUpdate, so a non-integer preset
                // frequency stops the rebuild partway, after the current frequency has already
                // been stored.
                _preset.setEmpty(Integer.parseInt(presetHarman.getFq()) == 0);
                GenericModel.getInstance().getTuner().getPresets().add(_preset);
            }

        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
        } catch (NumberFormatException exception) {
            exception.printStackTrace();
        }
    }

}
