/*
 * Connects the audio control screen to the head unit's audio state. User actions such as tone,
 * volume, balance/fader, preset and mute are clamped where needed and forwarded to the
 * application's audio manager. The displayed values are read back from the shared GenericModel
 * audio object and pushed into the AudioFragmentView. AudioInfoEvent updates arrive through
 * EventBus, but only after registerEventBus from the base class has been called, and each one
 * refreshes only the controls it names. A tone change goes out as a full bass/mid/treble triple
 * built from the model's current levels, and the levels last shown on the seekbars are cached so
 * unchanged ones are not pushed again.
 */
package com.misavex.connectnextappone.business.tsr.viewModels;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.tsr.AudioFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.AudioInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioFragmentViewModel extends BaseViewModel {
    private static String TAG = "AudioFragmentViewModel";
    /**
     * These selection flags are set by the click handlers below and exposed through the getters
     * and setters; no logic in this class branches on them.
     */
    private boolean isVolumeViewSelected = true;
    private boolean isAudioPresetViewSelected = true;
    private int presetSelectedPosition = 0;
    private boolean isOnItemSelectedFirstCall = true;
    /**
     * These are the last levels written to the bass, mid and treble seekbars; the -1 start value
     * makes the first updateToneSettingsUI call push any level other than -1.
     */
    private int prevBassValue = -1;
    private int prevMidValue = -1;
    private int prevTrebleValue = -1;

    private AudioFragmentView audioFragmentView;

    public AudioFragmentViewModel(AudioFragmentView audioFragmentView) {
        this.audioFragmentView = audioFragmentView;
    }

    /**
     * Each tone level is pushed to its seekbar only when it differs from the cached value, and
     * then it is cached. For example, with prevBassValue 3 and a model level of 3 the bass seekbar
     * is left alone, while a level of 5 moves it and caches 5. The method is synchronized so that
     * concurrent callers cannot interleave the compare and cache steps. Any exception, such as
     * from a missing audio object, is printed, and the levels not yet handled are skipped.
     */
    private synchronized void updateToneSettingsUI() {
        try {
            if (GenericModel.getInstance().getAudio().getCurrentBassLevel() != prevBassValue) {
                audioFragmentView.changeBassSeekbarProgress(GenericModel.getInstance().getAudio().getCurrentBassLevel());
                prevBassValue = GenericModel.getInstance().getAudio().getCurrentBassLevel();
            }

            if (GenericModel.getInstance().getAudio().getCurrentMidLevel() != prevMidValue) {
                audioFragmentView.changeMidSeekbarProgress(GenericModel.getInstance().getAudio().getCurrentMidLevel());
                prevMidValue = GenericModel.getInstance().getAudio().getCurrentMidLevel();
            }

            if (GenericModel.getInstance().getAudio().getCurrentTrebleLevel() != prevTrebleValue) {
                audioFragmentView.changeTrebleSeekbarProgress(GenericModel.getInstance().getAudio().getCurrentTrebleLevel());
                prevTrebleValue = GenericModel.getInstance().getAudio().getCurrentTrebleLevel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Change the BalanceFader Level of head unit
     *
     * @param balanceLevel
     * @param fadeLevel
     */
    public void changeBalanceFaderLevel(int balanceLevel, int fadeLevel) {

        // Nothing is sent when the application has no audio manager, and exceptions are printed
        // rather than rethrown, as in the other change methods.
        try {
            if (ConnectNextApplication.getInstance().getAudioManager() != null)
                ConnectNextApplication.getInstance().getAudioManager().changeBalanceFaderLevel(balanceLevel, fadeLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Change Bass level of HeadUnit
     *
     * @param bassLevel
     */
    public void changeBassLevel(int bassLevel) {

        try {
            // The request is capped at the span of the bass range, not at bassMax. With bassMin -6
            // and bassMax 6 the cap is 12, so 15 becomes 12. Values below the cap pass through
            // unchanged.
            if (bassLevel > getBassMaxRange()) {
                bassLevel = getBassMaxRange();
            }
            LogUtil.d(TAG, "changeBassLevel: " + bassLevel);
            // Mid and treble are taken from the model so that only bass changes. The last argument
            // is 1 here, 2 in changeMiddleLevel and 3 in changeTrebleLevel.
            if (ConnectNextApplication.getInstance().getAudioManager() != null)
                ConnectNextApplication.getInstance().getAudioManager().changeAudioSetting(bassLevel, GenericModel.getInstance().getAudio().getCurrentMidLevel(), GenericModel.getInstance().getAudio().getCurrentTrebleLevel(), 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Change Middle level of HeadUnit
     *
     * @param middleLevel
     */
    public void changeMiddleLevel(int middleLevel) {
        try {
            // This uses the same span-based cap as bass, taken from the mid range.
            if (middleLevel > getMiddleMaxRange()) {
                middleLevel = getMiddleMaxRange();
            }
            LogUtil.d(TAG, "changeMiddleLevel: " + middleLevel);
            // Bass and treble are taken from the model so that only mid changes.
            if (ConnectNextApplication.getInstance().getAudioManager() != null)
                ConnectNextApplication.getInstance().getAudioManager().changeAudioSetting(GenericModel.getInstance().getAudio().getCurrentBassLevel(), middleLevel, GenericModel.getInstance().getAudio().getCurrentTrebleLevel(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Change Treble level of HeadUnit
     *
     * @param trebleLevel
     */
    public void changeTrebleLevel(int trebleLevel) {
        try {
            // This uses the same span-based cap, taken from the treble range.
            if (trebleLevel > getTrebleMaxRange()) {
                trebleLevel = getTrebleMaxRange();
            }
            LogUtil.d(TAG, "changeTrebleLevel: " + trebleLevel);
            // Bass and mid are taken from the model so that only treble changes.
            if (ConnectNextApplication.getInstance().getAudioManager() != null)
                ConnectNextApplication.getInstance().getAudioManager().changeAudioSetting(GenericModel.getInstance().getAudio().getCurrentBassLevel(), GenericModel.getInstance().getAudio().getCurrentMidLevel(), trebleLevel, 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Change volume level of HeadUnit
     *
     * @param volumePosition
     */
    public void changeVolumeLevel(int volumePosition) {
        try {
            // Volume is clamped at both ends of the volume range. With min 0 and max 40, a request
            // of 45 becomes 40 and -3 becomes 0.
            if (volumePosition > GenericModel.getInstance().getAudio().getVolumeRange().getMax()) {
                volumePosition = GenericModel.getInstance().getAudio().getVolumeRange().getMax();
            } else if (volumePosition < GenericModel.getInstance().getAudio().getVolumeRange().getMin()) {
                volumePosition = GenericModel.getInstance().getAudio().getVolumeRange().getMin();
            }
            if (ConnectNextApplication.getInstance().getAudioManager() != null)
                ConnectNextApplication.getInstance().getAudioManager().changeVolumeLevel(volumePosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getAudioConfiguration() {
        if (ConnectNextApplication.getInstance().getAudioManager() != null)
            ConnectNextApplication.getInstance().getAudioManager().getAudioConfiguration();
    }

    public String[] getAudioPresets() {
        return GenericModel.getInstance().getAudio().getAudioPresets();
    }

    /**
     * This returns the width of the bass range (max minus min), not its maximum: 12 for a range of
     * -6..6. It returns 0 when there is no audio object or the range lookup throws.
     */
    public int getBassMaxRange() {
        try {
            if (GenericModel.getInstance().getAudio() != null) {
                return GenericModel.getInstance().getAudio().getBmtRange().getBassMax() - GenericModel.getInstance().getAudio().getBmtRange().getBassMin();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * This is the same span calculation as getBassMaxRange, applied to the mid range.
     */
    public int getMiddleMaxRange() {
        try {
            if (GenericModel.getInstance().getAudio() != null) {
                return GenericModel.getInstance().getAudio().getBmtRange().getMidMax() - GenericModel.getInstance().getAudio().getBmtRange().getMidMin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean getMuteStatus() {
        return GenericModel.getInstance().getAudio().isMuted();
    }

    public void setMuteStatus(boolean isMuteViewEnabled) {
    }

    public int getPresetSelectedPosition() {
        return presetSelectedPosition;
    }

    /**
     * This is the same span calculation as getBassMaxRange, applied to the treble range.
     */
    public int getTrebleMaxRange() {
        try {
            if (GenericModel.getInstance().getAudio() != null) {
                return GenericModel.getInstance().getAudio().getBmtRange().getTrebleMax() - GenericModel.getInstance().getAudio().getBmtRange().getTrebleMin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Unlike the tone getters, this returns the volume maximum itself rather than a span. It
     * returns 0 without an audio object or on error.
     */
    public int getVolumeMaxRange() {
        try {
            return GenericModel.getInstance().getAudio() != null ? GenericModel.getInstance().getAudio().getVolumeRange().getMax() : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Every control is filled from the model: first the tone seekbars through the change-only
     * path, then volume, mute, balance/fader and presets. The tone cache is then set directly from
     * the model's levels.
     */
    public void initializeUI() {
        // Bass, middle and Treble Seekbars
        updateToneSettingsUI();
        prevBassValue = GenericModel.getInstance().getAudio().getCurrentBassLevel();
        prevMidValue = GenericModel.getInstance().getAudio().getCurrentMidLevel();
        prevTrebleValue = GenericModel.getInstance().getAudio().getCurrentTrebleLevel();
        audioFragmentView.changeVolumeSeekbarProgress(GenericModel.getInstance().getAudio().getVolume());
        // Mute UnMute Button
        audioFragmentView.muteStatusUpdate(GenericModel.getInstance().getAudio().isMuted());
        // Balance Fader Seek bar
        audioFragmentView.setBalanceFaderViewPointer(GenericModel.getInstance().getAudio().getCurrentBalenceLevel(), GenericModel.getInstance().getAudio().getCurrentFadeLevel());
        // Audio Preset Spinner
        if (GenericModel.getInstance().getAudio().getAudioPresets() != null) {
            // The adapter is set first so that the selection index refers to the fresh list. The
            // loop stops at the first entry that either equals the current preset or is "FLAT"
            // while the current preset is "NORMAL". With presets {"ROCK","FLAT"} and current
            // "NORMAL", index 1 is selected. With {"FLAT","NORMAL"}, index 0 wins before the exact
            // match is reached. If no entry matches, the selection is left unchanged.
            audioFragmentView.setAudioPresetSpinnerAdapter(GenericModel.getInstance().getAudio().getAudioPresets());
            for (int index = 0; index < GenericModel.getInstance().getAudio().getAudioPresets().length; index++) {
                if (GenericModel.getInstance().getAudio().getAudioPresets()[index].equals(GenericModel.getInstance().getAudio().getCurrentEqPreset())) {
                    audioFragmentView.changeSelectedAudioPresetPosition(index, GenericModel.getInstance().getAudio().getAudioPresets());
                    break;
                } else if (GenericModel.getInstance().getAudio().getCurrentEqPreset() != null && (GenericModel.getInstance().getAudio().getCurrentEqPreset().equals("NORMAL") && GenericModel.getInstance().getAudio().getAudioPresets()[index].equals("FLAT"))) {
                    audioFragmentView.changeSelectedAudioPresetPosition(index, GenericModel.getInstance().getAudio().getAudioPresets());
                    break;
                }
            }
        }
    }

    public boolean isAudioPresetViewSelected() {
        return isAudioPresetViewSelected;
    }

    public boolean isOnItemSelectedFirstCall() {
        return isOnItemSelectedFirstCall;
    }

    public boolean isVolumeViewSelected() {
        return isVolumeViewSelected;
    }

    /**
     * Events are delivered on the main thread, so the view calls below run on the UI thread. Every
     * value shown is read from the model, not from the event; the event only picks which controls
     * to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInfoEvent(AudioInfoEvent audioInfoEvent) {
        switch (audioInfoEvent.audioCallback) {
            case ON_VOLUME_UPDATE:
                audioFragmentView.changeVolumeSeekbarProgress(GenericModel.getInstance().getAudio().getVolume());
                break;
            case ON_MUTE_STATE_UPDATE:
                setMuteStatus(GenericModel.getInstance().getAudio().isMuted());
                audioFragmentView.muteStatusUpdate(GenericModel.getInstance().getAudio().isMuted());
                break;
            case ON_AUDIO_PRESET_UPDATE:
                // This uses the same first-match preset selection as initializeUI, but the spinner
                // adapter is not rebuilt.
                for (int index = 0; index < GenericModel.getInstance().getAudio().getAudioPresets().length; index++) {
                    if (GenericModel.getInstance().getAudio().getAudioPresets()[index].equals(GenericModel.getInstance().getAudio().getCurrentEqPreset())) {
                        audioFragmentView.changeSelectedAudioPresetPosition(index, GenericModel.getInstance().getAudio().getAudioPresets());
                        break;
                    } else if (GenericModel.getInstance().getAudio().getCurrentEqPreset() != null && GenericModel.getInstance().getAudio().getCurrentEqPreset().equals("NORMAL") && GenericModel.getInstance().getAudio().getAudioPresets()[index].equals("FLAT")) {
                        audioFragmentView.changeSelectedAudioPresetPosition(index, GenericModel.getInstance().getAudio().getAudioPresets());
                        break;
                    }
                }
                break;
            // A properties response refreshes the tone seekbars, then rebuilds the preset adapter
            // and reselects the current preset. With no presets it stops after the tone update.
            case ON_AUDIO_GET_PROPERTIES_RESPONSE:
                updateToneSettingsUI();
                if (GenericModel.getInstance().getAudio().getAudioPresets() == null)
                    break;
                audioFragmentView.setAudioPresetSpinnerAdapter(GenericModel.getInstance().getAudio().getAudioPresets());
                for (int index = 0; index < GenericModel.getInstance().getAudio().getAudioPresets().length; index++) {
                    if (GenericModel.getInstance().getAudio().getAudioPresets()[index].equals(GenericModel.getInstance().getAudio().getCurrentEqPreset())) {
                        audioFragmentView.changeSelectedAudioPresetPosition(index, GenericModel.getInstance().getAudio().getAudioPresets());
                        break;
                    } else if (GenericModel.getInstance().getAudio().getCurrentEqPreset() != null && GenericModel.getInstance().getAudio().getCurrentEqPreset().equals("NORMAL") && GenericModel.getInstance().getAudio().getAudioPresets()[index].equals("FLAT")) {
                        audioFragmentView.changeSelectedAudioPresetPosition(index, GenericModel.getInstance().getAudio().getAudioPresets());
                        break;
                    }
                }
                break;
            case ON_TONE_SETTINGS_UPDATE:
                updateToneSettingsUI();
                break;
            case ON_FADER_BALANCE_UPDATE:
                // Visteon head units use setBalanceFaderViewPointer; all other vendors use the
                // Default variant.
                if (ConnectNextApplication.huVendor == HUVendor.VISTEON) {
                    audioFragmentView.setBalanceFaderViewPointer(GenericModel.getInstance().getAudio().getCurrentBalenceLevel(), GenericModel.getInstance().getAudio().getCurrentFadeLevel());
                } else {
                    audioFragmentView.setBalanceFaderViewPointerDefault(GenericModel.getInstance().getAudio().getCurrentBalenceLevel(), GenericModel.getInstance().getAudio().getCurrentFadeLevel());
                }
                break;
        }
    }

    public void onAudioPresetNothingSelected(AdapterView<?> parent) {

    }

    /**
     * This lets callers select by position alone; the four-argument version never reads parent,
     * view or id.
     */
    public void onAudioPresetSelected(int audioPresetViewPosition) {
        onAudioPresetSelected(null, null, audioPresetViewPosition, 0);
    }

    /**
     * A change is sent only when a current preset is known and the chosen entry differs from it,
     * and the list index is passed as the preset. Whichever branch the NORMAL/FLAT test picks, the
     * request goes out only when the audio manager exists. For example, current "ROCK" with index
     * 2 chosen gives changeAudioPreset(2). The position must lie within the presets array.
     */
    public void onAudioPresetSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!TextUtils.isEmpty(GenericModel.getInstance().getAudio().getCurrentEqPreset()))
            if (!GenericModel.getInstance().getAudio().getAudioPresets()[position].equals(GenericModel.getInstance().getAudio().getCurrentEqPreset())) {
                if ((GenericModel.getInstance().getAudio().getCurrentEqPreset().equalsIgnoreCase("NORMAL") && !GenericModel.getInstance().getAudio().getAudioPresets()[position].equalsIgnoreCase("FLAT")) ? ConnectNextApplication.getInstance().getAudioManager() != null : ConnectNextApplication.getInstance().getAudioManager() != null)
                    ConnectNextApplication.getInstance().getAudioManager().changeAudioPreset(position);
            }
    }

    public void onAudioPresetViewClicked(View view) {
        setAudioPresetViewSelected(true);
    }

    /**
     * This sends the fixed pair 5, 5 through changeBalanceFaderLevel.
     */
    public void onBalanceFaderResetBtnClicked(View view) {
        changeBalanceFaderLevel(5, 5);
    }

    /**
     * This clears the preset flag and redraws the pointer with the Default variant regardless of
     * head unit vendor.
     */
    public void onBalanceFaderViewClicked(View view) {
        setAudioPresetViewSelected(false);
        audioFragmentView.setBalanceFaderViewPointerDefault(GenericModel.getInstance().getAudio().getCurrentBalenceLevel(), GenericModel.getInstance().getAudio().getCurrentFadeLevel());
    }

    public void onEqualizerImgClicked(View view) {
        setVolumeViewSelected(false);
    }

    /**
     * This requests the opposite of the model's current state: "off" while muted, "on" otherwise.
     * The view is not touched here; the mute icon follows the later ON_MUTE_STATE_UPDATE event.
     */
    public void onMuteUnMuteImgClicked() {
        if (ConnectNextApplication.getInstance().getAudioManager() != null && GenericModel.getInstance().getAudio() != null)
            ConnectNextApplication.getInstance().getAudioManager().toggleMuteState(GenericModel.getInstance().getAudio().isMuted() ? "off" : "on");
    }

    public void onTransparentBackgroundClicked(View view) {
        audioFragmentView.closeAudioControlScreen();

    }

    public void setAudioPresetViewSelected(boolean audioPresetViewSelected) {
        isAudioPresetViewSelected = audioPresetViewSelected;
    }

    public void setOnItemSelectedFirstCall(boolean onItemSelectedFirstCall) {
        isOnItemSelectedFirstCall = onItemSelectedFirstCall;
    }

    public void setPresetSelectedPosition(int presetSelectedPosition) {
        this.presetSelectedPosition = presetSelectedPosition;
    }

    public void setVolumeViewSelected(boolean volumeViewSelected) {
        isVolumeViewSelected = volumeViewSelected;
    }

}
