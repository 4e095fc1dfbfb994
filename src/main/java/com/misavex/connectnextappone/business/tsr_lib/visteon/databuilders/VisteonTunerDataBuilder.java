/*
 * Turns tuner JSON responses from the head unit into tuner state in the GenericModel singleton:
 * band, seek state, tuned frequency, station name and presets. Each method parses with Gson and
 * catches every exception, so a failure part way through keeps the updates made before it. The
 * preset methods read the band stored by loadIdleState to decide whether to trim FM values.
 * loadTunerStorePresetUpdate indexes into the preset list built by loadTunerPresetListUpdate, so
 * the list must already be loaded with enough entries.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Preset;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.BaseModel;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner.AutoSeekResponse;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner.CurActvSrcHmiState;

import java.util.ArrayList;

public class VisteonTunerDataBuilder {
    private String TAG = "TSRExecutor::V:Tuner:Jordan: ";
    private Gson gson = new Gson();

    public void loadIdleState(String response) {
        try {
            BaseModel baseModel = gson.fromJson(response, BaseModel.class);
            // Any source other than "fmradio" is recorded as AM. A null source throws and is
            // caught, leaving the band as it was.
            GenericModel.getInstance().getTuner().setBand(baseModel.getCurActvSrc().equals("fmradio") ? "FM" : "AM");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadSeekStatusUpdate(String response) {
        try {
            AutoSeekResponse autoSeekResponse = gson.fromJson(response, AutoSeekResponse.class);
            CurActvSrcHmiState sourceHmiState = autoSeekResponse.getCurActvSrcHmiState();
            GenericModel.getInstance().getTuner().setSeekType(sourceHmiState.getCurState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadStationTuned(String response) {
        try {
            AutoSeekResponse autoSeekResponse = gson.fromJson(response, AutoSeekResponse.class);
            CurActvSrcHmiState sourceHmiState = autoSeekResponse.getCurActvSrcHmiState();
            if (!TextUtils.isEmpty(sourceHmiState.getCurFrequency())) {
                // The active media name is preferred over the source name when checking for
                // "fmradio".
                String name = autoSeekResponse.getCurActvMedia() != null ? autoSeekResponse.getCurActvMedia() : autoSeekResponse.getCurActvSrc();
                LogUtil.d(TAG, " loadStationTuned " + sourceHmiState.getCurFrequency());

                // For example, an fmradio frequency of "9350" is stored as "935", while other
                // sources store the value unchanged.
                sourceHmiState.setCurFrequency("" + sourceHmiState.getCurFrequency());
                // FM frequencies are stored without their last digit
                GenericModel.getInstance().getTuner().setFq(name.equals("fmradio") ? sourceHmiState.getCurFrequency().substring(0, sourceHmiState.getCurFrequency().length() - 1) : sourceHmiState.getCurFrequency());
            }
            // A station name of "None", in any case, is stored as empty.
            if (!TextUtils.isEmpty(sourceHmiState.getCurStationname())) {
                GenericModel.getInstance().getTuner().setStationName((sourceHmiState.getCurStationname().equalsIgnoreCase("None") ? "" : sourceHmiState.getCurStationname()));
            }
            // An empty or null station name also clears the stored name, so every call overwrites
            // it.
            if (TextUtils.isEmpty(sourceHmiState.getCurStationname()))
                GenericModel.getInstance().getTuner().setStationName("");

            // An empty preset id keeps the previous one.
            if (!TextUtils.isEmpty(sourceHmiState.getPresetId()))
                GenericModel.getInstance().getTuner().setPresetId(sourceHmiState.getPresetId());
            // The seek state is updated even when no frequency was reported.
            GenericModel.getInstance().getTuner().setSeekType(sourceHmiState.getCurState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a preset list is present and every entry parses. The existing list
     * object is cleared and refilled rather than replaced. A non-numeric entry throws, and the
     * method returns false with only the entries before it added.
     */
    public boolean loadTunerPresetListUpdate(String response) {
        try {
            AutoSeekResponse autoSeekResponse = gson.fromJson(response, AutoSeekResponse.class);
            CurActvSrcHmiState sourceHmiState = autoSeekResponse.getCurActvSrcHmiState();
            if (sourceHmiState.getPresetList() != null) {
                if (GenericModel.getInstance().getTuner().getPresets() == null) {
                    GenericModel.getInstance().getTuner().setPresets(new ArrayList<Preset>());
                } else {
                    GenericModel.getInstance().getTuner().getPresets().clear();
                }
                String[] preset = sourceHmiState.getPresetList().split(",");
                for (int i = 0; i < preset.length; i++) {
                    Preset ps = new Preset();
                    // An entry of 0 marks an empty slot.
                    ps.setEmpty(Integer.parseInt(preset[i]) == 0);
                    // With band "FM", the list "1011,0" gives preset 1 the frequency "101" and
                    // preset 2 the empty value "0". A null band throws and is caught.
                    ps.setFq(!ps.isEmpty() ? (GenericModel.getInstance().getTuner().getBand().equals("FM") ? preset[i].substring(0, preset[i].length() - 1) : preset[i]) : preset[i]);
                    ps.setBand(GenericModel.getInstance().getTuner().getBand());
                    // Preset ids are 1-based positions in the list.
                    ps.setPresetId("" + (i + 1));
                    GenericModel.getInstance().getTuner().getPresets().add(ps);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Compares each incoming slot with the stored preset at the same index and updates only the
     * slots that differ; updatedPos ends at the last changed index. An index beyond the stored
     * list throws and stops the loop, but slots already processed stay updated.
     */
    public synchronized void loadTunerStorePresetUpdate(String response) {
        try {
            AutoSeekResponse autoSeekResponse = gson.fromJson(response, AutoSeekResponse.class);
            CurActvSrcHmiState sourceHmiState = autoSeekResponse.getCurActvSrcHmiState();
            String[] preset = sourceHmiState.getPresetList().split(",");
            for (int i = 0; i < preset.length; i++) {
                Preset ps = GenericModel.getInstance().getTuner().getPresets().get(i);
                // Only positive values are trimmed, so an empty "0" stays "0" and matches how
                // loadTunerPresetListUpdate stores empty slots.
                if (Integer.parseInt(preset[i]) > 0)
                    preset[i] = GenericModel.getInstance().getTuner().getBand().equals("FM") ? preset[i].substring(0, preset[i].length() - 1) : preset[i];
                if (!ps.getFq().equals(preset[i])) {
                    GenericModel.getInstance().getTuner().setUpdatedPos(i);
                    ps.setFq(preset[i]);
                    // A slot changed to 0 gets its new frequency, but its empty and playing flags
                    // stay as they were.
                    if (Integer.parseInt(preset[i]) > 0) {
                        ps.setEmpty(false);
                        // Other presets' playing flags are not cleared here.
                        ps.setPlaying(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
