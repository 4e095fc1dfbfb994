/*
 * Passes audio commands (preset, tone, fader and balance, volume, aux gain, source switching,
 * mute) and status queries to the audio interface that GenericModel's RCA service exposes, and
 * carries that interface's asynchronous replies back into the app. Every command looks the
 * interface up again through GenericModel at call time and catches any exception, printing its
 * stack trace, so callers never see a failure and get no result back. Replies arrive only through
 * the IAudioNotifier that subscribe() registers. Each notifier callback parses its payload into
 * the shared HarmanAudioDataBuilder and then tells the app's audio receiver which kind of data
 * changed.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls;

import com.quavorio.tsr.interfaces.IAudioNotifier;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.harman.databuilders.HarmanAudioDataBuilder;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRAudio;

/**
 * Process-wide singleton that implements ITSRAudio. The private constructor means the only way to
 * get an instance is getInstance().
 */
public class HarmanAudioManager implements ITSRAudio {
    private static final String TAG = "TSRExecutor:H:AUDIO";

    /**
     * Created lazily on the first getInstance() call and never cleared afterwards.
     */
    private static HarmanAudioManager instance;

    /**
     * Null until subscribe() runs, and subscribe() replaces it each time. The notifier callbacks
     * read this field when they fire, not when they were registered, so every callback parses into
     * whichever builder the most recent subscribe() created.
     */
    private HarmanAudioDataBuilder harmanAudioDataBuilder;

    private HarmanAudioManager() {
    }

    /**
     * Marked synchronized so that two threads making the first call at the same time cannot each
     * create their own instance.
     */
    public synchronized static HarmanAudioManager getInstance() {
        if (instance == null) {
            instance = new HarmanAudioManager();
        }
        return instance;
    }

    @Override
    public void changeAudioPreset(int audioPreset) {
        try {
            // The preset number is forwarded unchanged, with no range check. The applied preset is
            // reported later through onAudioPresetUpdate.
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().setAudioPreset(audioPreset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeAudioSetting(int bass, int mid, int treble, int deviceId) {
        try {
            // The range is read from GenericModel on every comparison rather than cached, so a
            // range updated in the model takes effect on the next call. If the audio model or its
            // range is null, the catch block swallows the resulting exception and nothing is sent.
            if (bass > GenericModel.getInstance().getAudio().getBmtRange().getBassMax() * 2)
                bass = GenericModel.getInstance().getAudio().getBmtRange().getBassMax() * 2;
            else if (bass < 0)
                bass = 0;

            if (mid > GenericModel.getInstance().getAudio().getBmtRange().getMidMax() * 2)
                mid = GenericModel.getInstance().getAudio().getBmtRange().getMidMax() * 2;
            else if (mid < 0)
                mid = 0;

            if (treble > GenericModel.getInstance().getAudio().getBmtRange().getTrebleMax() * 2)
                treble = GenericModel.getInstance().getAudio().getBmtRange().getTrebleMax() * 2;
            else if (treble < 0)
                treble = 0;

            // Sends the values only after all three have been clamped. The resulting settings come
            // back through onToneSettingsUpdate.
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().setToneSettings(bass, mid, treble);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void changeAuxGain(int deviceId) {
        try {
            // The int returned by setAuxGain is only written to the log. The caller is not told
            // whether the call succeeded.
            int result = GenericModel.getInstance().getRCAService().getAudioCallbackInterface().setAuxGain(deviceId);
            LogUtil.d(TAG, "changeAuxGain >" + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeBalanceFaderLevel(int balanceLevel, int faderLevel) {
        try {
            LogUtil.d(TAG, "BalanceFaderBalance" + balanceLevel + "fader" + faderLevel);
            // The service method takes fader first and balance second, which is the reverse of
            // this method's parameter order. Swapping the arguments here would exchange the two
            // controls.
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().setFaderBalance(faderLevel, balanceLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeVolumeLevel(int volumeLevel) {
        try {
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().setVolume(volumeLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAndroidAutoStatus() {
        try {
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().getAndroidAutoStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAudioConfiguration() {
        try {
            // Sends two separate requests, volume and then audio properties. Their replies arrive
            // independently, through onGetVolumeResponse and onAudioGetPropertiesResponse.
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().getVolume();

            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().getAudioProperties();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getAuxGain() {
        try {
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().getAuxGain();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCallStatus() {
        try {
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().getCallStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getInterruptSourceList() {
        try {
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().getInterruptSourceList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getSourceList() {
        try {
            // This is the only method that checks for a null interface before using it. Elsewhere,
            // a null interface causes a NullPointerException, which the catch swallows.
            // onSourceDeactivated calls this method, so the check also protects that callback.
            if (GenericModel.getInstance().getRCAService().getAudioCallbackInterface() != null) {
                GenericModel.getInstance().getRCAService().getAudioCallbackInterface().getSourceList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getVolumeLevel() {
        try {
            // Only sends the request. The reading arrives later through onGetVolumeResponse and
            // updates the same builder state that onVolumeUpdate updates.
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().getVolume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedTPAData(String message) {

    }

    @Override
    public void subscribe() {
        try {
            LogUtil.d(TAG, "subscribe: ");
            LogUtil.d(TAG, "subscribe: iAudioService" + GenericModel.getInstance().getRCAService().getAudioCallbackInterface());
            // A new builder is created before the notifier is registered, so the first callback
            // cannot find the field null. A second call to subscribe() discards the state already
            // parsed.
            harmanAudioDataBuilder = new HarmanAudioDataBuilder();
            // If the interface is null or registration throws, the catch block leaves no notifier
            // registered, even though the builder has already been replaced.
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().subscribeForAudioCallbacks(new IAudioNotifier() {

                @Override
                public void onGetVoiceRecognitionStatusResponse(String payload) {
                    LogUtil.d(TAG, "onGetVRStatusResponse::" + payload);
                }

                @Override
                public void onGetVolumeResponse(String payload) {
                    LogUtil.d(TAG, "onGetVolumeResponse::" + payload);
                    harmanAudioDataBuilder.loadVolumeUpdate(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onVolumeUpdate();
                }

                @Override
                public void onVolumeUpdate(String payload) {
                    LogUtil.d(TAG, "onVolumeUpdate::" + payload);
                    harmanAudioDataBuilder.loadVolumeUpdate(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onVolumeUpdate();
                }

                @Override
                public void onFaderBalanceUpdate(String payload) {
                    LogUtil.d(TAG, "onFaderBalanceUpdate::" + payload);
                    harmanAudioDataBuilder.loadFaderBalanceUpdate(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onFaderBalanceUpdate();
                }

                @Override
                public void onAudioPresetUpdate(String payload) {
                    LogUtil.d(TAG, "onAudioPresetUpdate::" + payload);
                    harmanAudioDataBuilder.loadAudioPresetUpdate(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onAudioPresetUpdate();
                }

                @Override
                public void onToneSettingsUpdate(String payload) {
                    LogUtil.d(TAG, "onToneSettingsUpdate::" + payload);
                    harmanAudioDataBuilder.loadToneSettingsUpdate(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onToneSettingsUpdate();
                }

                @Override
                public void onCallStateUpdate(String payload) {
                    LogUtil.d(TAG, "onCallStateUpdate::" + payload);
                    harmanAudioDataBuilder.loadCallStateUpdate(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onCallStateUpdate();
                }

                @Override
                public void onMuteStateUpdate(String payload) {
                    LogUtil.d(TAG, "onMuteStateUpdate::" + payload);
                    harmanAudioDataBuilder.loadMuteStateUpdate(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onMuteStateUpdate();
                }

                @Override
                public void onVoiceRecognitionStateUpdate(String payload) {
                    LogUtil.d(TAG, "onVoiceRecognitionStateUpdate::" + payload);
                    harmanAudioDataBuilder.loadVoiceRecognitionState(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onVoiceRecognitionState();
                }

                @Override
                public void onSourceActivated(String payload) {
                    LogUtil.d(TAG, "onSourceActivated::" + payload);
                    // The receiver is notified only when loadSourceActivated returns true. When it
                    // returns false, the event is logged and otherwise dropped. onSourceAdded and
                    // onSourceRemoved follow the same rule.
                    if (harmanAudioDataBuilder.loadSourceActivated(payload))
                        GenericModel.getInstance().getItsrAudioReceiver().onSourceActivated();
                }

                @Override
                public void onAudioGetPropertiesResponse(String payload) {
                    LogUtil.d(TAG, "onAudioGetPropertiesRes::" + payload);
                    harmanAudioDataBuilder.loadAudioGetPropertiesResponse(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onAudioGetPropertiesResponse();
                }

                @Override
                public void onGetAuxGainResponse(String payload) {
                    LogUtil.d(TAG, "onGetAuxGainResponse::" + payload);
                    // String.valueOf passes a non-null payload through unchanged but turns a null
                    // payload into the four-character text "null" before it is parsed.
                    harmanAudioDataBuilder.loadGetAuxGainResponse(String.valueOf(payload));
                    GenericModel.getInstance().getItsrAudioReceiver().onGetAuxGainResponse();
                }

                @Override
                public void onGetCallStatusResponse(String payload) {
                    LogUtil.d(TAG, "onGetCallStatusResponse::" + payload);
                    harmanAudioDataBuilder.loadGetCallStatusResponse(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onGetCallStatusResponse();
                }

                @Override
                public void onGetSourceListResponse(String payload) {
                    LogUtil.d(TAG, "onGetSourceListResponse::" + payload);
                    harmanAudioDataBuilder.loadGetSourceListResponse(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onGetSourceListResponse();
                }

                @Override
                public void onGetInterruptSourceListResponse(String payload) {
                    LogUtil.d(TAG, "onGetInterruptSourceLis::" + payload);
                    harmanAudioDataBuilder.loadGetInterruptSourceListResponse(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onGetInterruptSourceListResponse();
                }

                @Override
                public void onGetAndroidAutoStatusResponse(String payload) {
                    LogUtil.d(TAG, "onGetAndroidAutoStatus::" + payload);
                    harmanAudioDataBuilder.loadGetAndroidAutoStatusResponse(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onGetAndroidAutoStatusResponse();
                }

                @Override
                public void onAndroidAutoUpdate(String payload) {
                    LogUtil.d(TAG, "onAndroidAutoUpdate::" + payload);
                    // The pushed update reuses the status-response loader, so both kinds of
                    // payload update the same Android Auto state. Only the receiver callback
                    // differs, which lets the app tell a reply from a push.
                    harmanAudioDataBuilder.loadGetAndroidAutoStatusResponse(payload);
                    GenericModel.getInstance().getItsrAudioReceiver().onAndroidAutoUpdate();
                }

                @Override
                public void onAuxGainUpdate(String payload) {
                    LogUtil.d(TAG, "onAuxGainUpdate::" + payload);
                    harmanAudioDataBuilder.loadAuxGainUpdate(payload);
                    // The receiver method is called with a capital O, unlike the other receiver
                    // callbacks.
                    GenericModel.getInstance().getItsrAudioReceiver().OnAuxGainUpdate();
                }

                @Override
                public void onSourceAdded(String payload) {
                    LogUtil.d(TAG, "onSourceAdded::" + payload);
                    // Whether the receiver hears about a new source depends on the boolean
                    // returned by loadSourceAdded.
                    if (harmanAudioDataBuilder.loadSourceAdded(payload))
                        GenericModel.getInstance().getItsrAudioReceiver().onSourceAdded();
                }

                @Override
                public void onSourceDeactivated(String payload) {
                    LogUtil.d(TAG, "onSourceDeactivated::" + payload);
                    // A deactivation is not reported to the receiver directly. After it is parsed,
                    // a fresh source list is requested, and the receiver hears about the change
                    // later through onGetSourceListResponse.
                    harmanAudioDataBuilder.loadSourceDeactivated(payload);
                    HarmanAudioManager.this.getSourceList();
                }

                @Override
                public void onSourceRemoved(String payload) {
                    LogUtil.d(TAG, "onSourceRemoved::" + payload);
                    // A removal reaches the receiver only when loadSourceRemoved returns true.
                    if (harmanAudioDataBuilder.loadSourceRemoved(payload))
                        GenericModel.getInstance().getItsrAudioReceiver().onSourceRemoved();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchSource(int deviceId) {
        try {
            LogUtil.d(TAG, "switchSource: iAudioService:" + GenericModel.getInstance().getRCAService().getAudioCallbackInterface());
            // Only device ids 5 and 6 produce a request, and both send the fixed value 1. Any
            // other id is logged and ignored without an error.
            if (deviceId == 6 || deviceId == 5) {
                GenericModel.getInstance().getRCAService().getAudioCallbackInterface().requestSwitchSource(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchSourceInCategory(int deviceId, String categoryId) {
        try {
            LogUtil.d(TAG, "switchSourceInCategory: " + deviceId);
            // The device id is forwarded as the category switch argument without any check.
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().requestSwitchSourceInCategory(deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void toggleMuteState(String state) {
        try {
            // Sends a toggle with no target value, so the state string does not decide the
            // outcome. Two quick calls flip mute twice. Any new state is recorded only if
            // onMuteStateUpdate delivers it.
            GenericModel.getInstance().getRCAService().getAudioCallbackInterface().toggleMuteState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void unSubscribe() {

    }


}
