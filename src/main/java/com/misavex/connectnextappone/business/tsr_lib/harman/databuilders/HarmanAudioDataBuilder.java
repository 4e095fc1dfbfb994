/*
 * Parses JSON payloads about audio state and writes the values into the shared audio model of the
 * GenericModel singleton, so every method works by side effect on that shared state. A response
 * and an update for the same value, such as aux gain or call state, call the same setter. Most
 * methods parse inside a try block and only print the stack trace on failure. loadSourceActivated,
 * loadSourceRemoved and loadToneSettingsUpdate have no try block, so parse or null errors reach
 * their callers. The source list stored by loadGetSourceListResponse is later edited in place by
 * the add, activate and remove handlers.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.databuilders;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.audio.AudioProperties;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.audio.Source;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.interrupt.InterruptData;
import com.misavex.connectnextappone.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HarmanAudioDataBuilder {

    private Gson gson;
    private static final String TAG = "TSRExecutor:H:Tuner";

    public HarmanAudioDataBuilder() {
        this.gson = new Gson();
    }

    /**
     * Reads the nested "properties" object as AudioProperties and copies balance, fade, EQ preset
     * and bass, mid and treble into the model.
     */
    public void loadAudioGetPropertiesResponse(String data) {
        LogUtil.d(TAG, "loadAudioGetPropertiesResponse::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("properties")) {
                AudioProperties acp = gson.fromJson(jsonObject.getJSONObject("properties").toString(), AudioProperties.class);

                // The setters run in order, so a missing balanceFade or tone object throws partway
                // through. Values set before that point stay updated and the rest keep their old
                // values.
                GenericModel.getInstance().getAudio().setCurrentBalenceLevel(acp.getBalanceFade().getBalance());
                GenericModel.getInstance().getAudio().setCurrentFadeLevel(acp.getBalanceFade().getFade());
                GenericModel.getInstance().getAudio().setCurrentEqPreset(acp.getEqpreset());
                GenericModel.getInstance().getAudio().setCurrentBassLevel(acp.getTone().getBass());
                GenericModel.getInstance().getAudio().setCurrentMidLevel(acp.getTone().getMid());
                GenericModel.getInstance().getAudio().setCurrentTrebleLevel(acp.getTone().getTreble());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadAudioPresetUpdate(String data) {
        LogUtil.d(TAG, "loadAudioPresetUpdate::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Without a "preset" key the stored preset is left as it was.
            if (jsonObject.has("preset")) {
                GenericModel.getInstance().getAudio().setCurrentEqPreset(jsonObject.getString("preset"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadAuxGainUpdate(String data) {
        LogUtil.d(TAG, "loadAuxGainUpdate::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("auxGain")) {
                GenericModel.getInstance().getAudio().setCurrentAuxGain(jsonObject.getInt("auxGain"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unlike loadGetCallStatusResponse there is no key check, so a payload without "isCallActive"
     * throws JSONException and the call state stays unchanged.
     */
    public void loadCallStateUpdate(String data) {
        LogUtil.d(TAG, "loadCallStateUpdate::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            GenericModel.getInstance().getAudio().setCallActive(jsonObject.getBoolean("isCallActive"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fade and balance arrive as strings and are parsed to int, for example
     * {"fade":"3","balance":"-2"} sets fade 3 and balance -2. Only "fade" is checked, so a missing
     * "balance" throws after fade has already been stored.
     */
    public void loadFaderBalanceUpdate(String data) {
        LogUtil.d(TAG, "loadFaderBalanceUpdate::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("fade")) {
                GenericModel.getInstance().getAudio().setCurrentFadeLevel(Integer.parseInt(jsonObject.getString("fade")));
                GenericModel.getInstance().getAudio().setCurrentBalenceLevel(Integer.parseInt(jsonObject.getString("balance")));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadGetAndroidAutoStatusResponse(String data) {
        LogUtil.d(TAG, "loadGetAndroidAutoStatusResponse::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("androidAutoState")) {
                GenericModel.getInstance().getAudio().setAndroidAutoState(jsonObject.getBoolean("androidAutoState"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadGetAuxGainResponse(String data) {
        LogUtil.d(TAG, "loadGetAuxGainResponse::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("auxGain")) {
                GenericModel.getInstance().getAudio().setCurrentAuxGain(jsonObject.getInt("auxGain"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadGetCallStatusResponse(String data) {
        LogUtil.d(TAG, "loadGetCallStatusResponse::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("isCallActive")) {
                GenericModel.getInstance().getAudio().setCallActive(jsonObject.getBoolean("isCallActive"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadGetInterruptSourceListResponse(String data) {
        LogUtil.d(TAG, "loadGetInterruptSourceListResponse::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A TypeToken is needed because Gson cannot learn the element type of a generic List
            // at runtime without one.
            java.lang.reflect.Type listType = new TypeToken<List<InterruptData>>() {
            }.getType();
            ArrayList<InterruptData> interruptDataList = gson.fromJson(jsonObject.getJSONArray("sources").toString(), listType);

            // An empty list keeps the stored interrupt list. A missing "sources" key throws and only
            // its stack trace is printed.
            if (!interruptDataList.isEmpty()) {
                GenericModel.getInstance().getAudio().setInterruptDataList(interruptDataList);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Replaces the whole stored source list and then takes category and type from the first source
     * in state "A".
     */
    public void loadGetSourceListResponse(String data) {
        LogUtil.d(TAG, "loadGetSourceListResponse::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("sources")) {
                java.lang.reflect.Type listType = new TypeToken<List<Source>>() {
                }.getType();
                ArrayList<Source> sourceList = gson.fromJson(jsonObject.getJSONArray("sources").toString(), listType);
                GenericModel.getInstance().getAudio().setSources(sourceList);

                // Take over category and type of the first active source
                for (Source s : sourceList) {
                    if (s.getState().equals("A")) {
                        GenericModel.getInstance().getAudio().setSourceCategory(s.getCategory());
                        GenericModel.getInstance().getAudio().setType(s.getType());
                        // The band is derived only for category "T" when a tuner exists and has no
                        // band yet. A type of "tuner_FM", in any letter case, gives "FM" and any
                        // other tuner type gives "AM".
                        if (s.getCategory().equals("T") && GenericModel.getInstance().getTuner() != null && GenericModel.getInstance().getTuner().getBand() == null) {
                            if (GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("tuner_FM")) {
                                GenericModel.getInstance().getTuner().setBand("FM");
                            } else {
                                GenericModel.getInstance().getTuner().setBand("AM");
                            }
                        }
                        // Stopping here means later sources also in state "A" are ignored.
                        break;
                    }
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The whole payload is read as a Source, but only its mute flag is used.
     */
    public void loadMuteStateUpdate(String data) {
        try {
            LogUtil.d(TAG, "loadMuteStateUpdate::" + data);
            Source source = gson.fromJson(data, Source.class);
            GenericModel.getInstance().getAudio().setMuted(source.isMute());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the activated source's category, type, mute flag and volume, then moves the "A" state
     * in the stored list to the entry with the same type. For example, with [radio A, usb D] an
     * activated usb gives [radio D, usb A]. Returns false for an empty category or when no list is
     * stored, and true otherwise, even if no entry matched.
     */
    public boolean loadSourceActivated(String data) {

        LogUtil.d(TAG, "loadSourceActivated::" + data);

        boolean isParkingEnabled = false;
        Source source = gson.fromJson(data, Source.class);

        if (source.getCategory().isEmpty()) {
            return isParkingEnabled;
        }

        GenericModel.getInstance().getAudio().setSourceCategory(source.getCategory());
        GenericModel.getInstance().getAudio().setType(source.getType());

        GenericModel.getInstance().getAudio().setMuted(source.isMute());

        GenericModel.getInstance().getAudio().setVolume(source.getVolume());

        // Category, type, mute and volume are already written at this point, even when there is no
        // list to update.
        if (GenericModel.getInstance().getAudio().getSources() == null)
            return isParkingEnabled;

        // Deactivate the previously active source
        for (Source s : GenericModel.getInstance().getAudio().getSources()) {
            if (s.getState().equals("A")) {
                s.setState("D");
                break;
            }
        }

        for (Source iSource : GenericModel.getInstance().getAudio().getSources()) {
            // The type match here is case-sensitive, unlike loadSourceRemoved.
            if (iSource.getType().equals(source.getType())) {
                iSource.setState("A");
                GenericModel.getInstance().getAudio().setType(iSource.getType());
                break;
            }
        }

        return true;
    }

    /**
     * Adds the parsed source to the stored list in state "D" and returns true only when it was
     * added. No check for an existing entry of the same type is made.
     */
    public boolean loadSourceAdded(String data) {
        try {
            LogUtil.d(TAG, "loadSourceAdded::" + data);

            Source source = gson.fromJson(data, Source.class);
            if (GenericModel.getInstance().getAudio() == null) {
                return false;
            }
            if (GenericModel.getInstance().getAudio().getSources() != null && source != null && !source.getCategory().isEmpty()) {
                source.setState("D");
                GenericModel.getInstance().getAudio().getSources().add(source);
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void loadSourceDeactivated(String data) {
        LogUtil.d(TAG, "loadSourceDeactivated::" + data);
        try {
            Source source = gson.fromJson(data, Source.class);
            // Only a PDC source is handled here: the parking-gear blocker is removed, then every
            // interrupt entry of type PDC.
            if (source.getType().equalsIgnoreCase("PDC")) {
                GenericModel.getInstance().removeAndGetBlockerForDisplay(Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR);
                if (GenericModel.getInstance().getAudio().getInterruptDataList() != null && GenericModel.getInstance().getAudio().getInterruptDataList().size() != 0) {
                    for (int i = 0; i < GenericModel.getInstance().getAudio().getInterruptDataList().size(); i++) {
                        if (GenericModel.getInstance().getAudio().getInterruptDataList().get(i).getType().equalsIgnoreCase("PDC")) {
                            GenericModel.getInstance().getAudio().getInterruptDataList().remove(GenericModel.getInstance().getAudio().getInterruptDataList().get(i));
                            // Stepping back keeps the index on the element that shifted into the
                            // removed slot. For [PDC, PDC, X] both PDC entries go, leaving [X].
                            i--;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Removes the first stored source whose type matches, ignoring case. Returns true whenever a
     * list is stored and the category is non-empty, even if nothing matched.
     */
    public boolean loadSourceRemoved(String data) {
        LogUtil.d(TAG, "loadSourceRemoved::" + data);
        Source source = gson.fromJson(data, Source.class);
        if (GenericModel.getInstance().getAudio().getSources() != null && source != null && !source.getCategory().isEmpty()) {
            for (Source mSource : GenericModel.getInstance().getAudio().getSources()) {
                if (mSource.getType().equalsIgnoreCase(source.getType())) {
                    GenericModel.getInstance().getAudio().getSources().remove(mSource);
                    // Leaving the for-each right after the removal avoids the
                    // ConcurrentModificationException that continuing to iterate would raise.
                    break;
                }
            }
            return true;
        }
        return false;
    }

    public void loadToneSettingsUpdate(String data) {
        LogUtil.d(TAG, "loadToneSettingsUpdate::" + data);
        // The payload itself is the tone object with bass, mid and treble, not nested under "tone"
        // as in the properties response.
        AudioProperties.Tone tone = gson.fromJson(data, AudioProperties.Tone.class);

        GenericModel.getInstance().getAudio().setCurrentBassLevel(tone.getBass());
        GenericModel.getInstance().getAudio().setCurrentMidLevel(tone.getMid());
        GenericModel.getInstance().getAudio().setCurrentTrebleLevel(tone.getTreble());
    }

    public void loadVoiceRecognitionState(String data) {
        LogUtil.d(TAG, "loadVoiceRecognitionState::" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing "voiceRecognitionState" key throws JSONException, which is caught and
            // leaves the state unchanged.
            GenericModel.getInstance().getAudio().setVoiceRecognitionActive(jsonObject.getBoolean("voiceRecognitionState"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadVolumeUpdate(String data) {
        try {
            LogUtil.d(TAG, "loadVolumeUpdate::" + data);
            // As in loadMuteStateUpdate, the payload is read as a whole Source, but only its
            // volume is stored.
            Source source = gson.fromJson(data, Source.class);
            GenericModel.getInstance().getAudio().setVolume(source.getVolume());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
