/*
 * Bridges audio callbacks to EventBus subscribers. Most methods post one new AudioInfoEvent on the
 * default bus, built from a single AudioCallback tag, so subscribers learn only the kind of
 * change. onSourceActivated first reads the current source from the GenericModel singleton, which
 * must therefore already hold the activated source. For tuner sources it follows the activation
 * event with a TunerBandChangedEvent. Some callbacks share a tag, and onSourceDeactivated posts
 * nothing.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.AudioCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CurrentActSrc;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.AudioInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TunerBandChangedEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns each audio callback into an AudioInfoEvent tagged with one AudioCallback value and hands
 * it to EventBus.getDefault().post. No state is kept here.
 */
public class TSRAudioReceiver implements ITSRAudioReceiver {

    /**
     * Log tag for the LogUtil calls in onSourceActivated and onGetSourceListResponse.
     */
    private static final String TAG = "TSRExecutor:H:AUDIOREC";

    @Override
    public void onSourceAdded() {

        // post is not sticky, so a subscriber registered after this call never sees it; the same
        // holds for every post in this class.
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_SOURCE_ADDED));

    }

    /**
     * The body is empty, so a deactivation produces no event, unlike the other source changes.
     */
    @Override
    public void onSourceDeactivated() {

    }

    @Override
    public void onSourceActivated() {

        LogUtil.d(TAG, "onSourceActivated: received");

        // getSourceCategory, and getType on this branch, are dereferenced through equals, so
        // neither may return null. Category "T" selects the tuner branch.
        if (GenericModel.getInstance().getAudio().getSourceCategory().equals("T")) {

            // Posted before any band event, so when subscribers are delivered on the posting
            // thread, the activation handlers run first.
            EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_SOURCE_ACTIVATED));

            LogUtil.d(("TUNER TYPE"), GenericModel.getInstance().getAudio().getType());

            // For example, type tuner_AM posts AMRADIO and tuner_FM posts FMRADIO. Any other tuner
            // type gets the activation event but no band event.
            if (GenericModel.getInstance().getAudio().getType().equals("tuner_AM")) {
                EventBus.getDefault().post(new TunerBandChangedEvent(CurrentActSrc.AMRADIO));
            } else if (GenericModel.getInstance().getAudio().getType().equals("tuner_FM")) {
                EventBus.getDefault().post(new TunerBandChangedEvent(CurrentActSrc.FMRADIO));
            }

        } else {
            // Non-tuner sources get the same activation tag and never get a band event.
            EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_SOURCE_ACTIVATED));
        }

    }

    @Override
    public void onSourceRemoved() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_SOURCE_REMOVED));
    }

    @Override
    public void onFaderBalanceUpdate() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_FADER_BALANCE_UPDATE));

    }

    @Override
    public void onMuteStateUpdate() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_MUTE_STATE_UPDATE));
    }

    @Override
    public void onToneSettingsUpdate() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_TONE_SETTINGS_UPDATE));
    }

    /**
     * The upper-case O matches the interface declaration; renaming one without the other breaks
     * the override.
     */
    @Override
    public void OnAuxGainUpdate() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_AUX_GAIN_UPDATE));

    }

    @Override
    public void onGetAuxGainResponse() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_AUX_GAIN_RESPONSE));
    }

    @Override
    public void onVolumeUpdate() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_VOLUME_UPDATE));

    }

    @Override
    public void onGetSourceListResponse() {

        LogUtil.d(TAG, "onGetSourceListResponse");

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_SOURCE_LIST_RESPONSE));

    }

    @Override
    public void onGetInterruptSourceListResponse() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_INTERRUPT_SOURCE_LIST_RESPONSE));

    }

    @Override
    public void onAudioPresetUpdate() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_AUDIO_PRESET_UPDATE));
    }

    @Override
    public void onGetCallStatusResponse() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_CALL_STATUS_RESPONSE));

    }

    /**
     * Posts the same tag as onGetCallStatusResponse, so subscribers cannot tell a call-state
     * update from a status response.
     */
    @Override
    public void onCallStateUpdate() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_CALL_STATUS_RESPONSE));

    }

    @Override
    public void onVoiceRecognitionState() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_VOICE_RECOGNITION_STATE));

    }

    @Override
    public void onAudioGetPropertiesResponse() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_AUDIO_GET_PROPERTIES_RESPONSE));
    }

    @Override
    public void onGetAndroidAutoStatusResponse() {

        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_ANDROID_AUTO_STATUS_RESPONSE));

    }

    @Override
    public void onAndroidAutoUpdate() {

        // Reuses the status-response tag, so an Android Auto update and a status response look
        // identical to subscribers.
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_ANDROID_AUTO_STATUS_RESPONSE));

    }
}
