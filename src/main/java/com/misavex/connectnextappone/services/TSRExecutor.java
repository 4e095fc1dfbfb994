/*
 * Keeps one shared coordinator between the app and a car head unit. It starts vendor detection,
 * subscribes the vendor managers once the connection comes up, and then answers bus events with
 * further SDK requests and UI updates. Every @Subscribe handler runs in EventBus BACKGROUND mode
 * and receives events only after registerEventBus. Requests chain through responses: a connection
 * asks for the interrupt list, that response shows reverse gear or asks for power mode info, a
 * TSRPowerModeEvent asks for climate, Android Auto or mood light state, and these lead on to the
 * call status and handleInterrupt. Handlers share the cached managers, the flags and counters
 * below, and static fields of ConnectNextApplication.
 */
package com.misavex.connectnextappone.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.SdkConnectionPresenter;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.TSRPowerModeUI;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.AudioCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CCMCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CurrentActSrc;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.MediaCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.MoodLightCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.TunerCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRVendorIdentify;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRMediaReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRTunerReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.AudioInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.CCMInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.ConnectionStateChangedEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.HUAckReceivedEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MoodLightInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.ReceivedTPAHeartBeatEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TSRPowerModeEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TunerBandChangedEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TunerInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.VisteonInitNotifyReceivedEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRAudio;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRCCM;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRConnection;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMoodLight;
import com.misavex.connectnextappone.business.tsr_lib.managers.sdkcalls.ConnectNextManager;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.interrupt.InterruptData;
import com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls.VisteonConnectionManager;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class TSRExecutor implements SdkConnectionPresenter {
    /**
     * Lazily created singleton, so every caller shares the flags and cached managers below.
     */
    private static TSRExecutor mTsrExecutor;
    /**
     * Cached connection, refreshed in init, on a connected HARMAN state change and on the first
     * true heartbeat after a false one.
     */
    private ITSRConnection itsrConnection;
    /**
     * Set only when a HARMAN connection comes up, so it stays null for the other vendor and is
     * null-checked before use.
     */
    private ITSRAudio itsrAudio;
    private ITSRCCM itsrccm;

    private ITSRMoodLight itsrMoodLight;

    /**
     * Counts retries of the HU configuration request after a NACK on a tsr_init ack; retries stop
     * once it reaches 3.
     */
    private int huNackRetryCount = 0;
    public static String TAG = "TSRExecutor";
    /**
     * True once a true heartbeat has run the first-connection path; any false heartbeat or a lost
     * non-HARMAN connection clears it, so the path runs again on recovery.
     */
    private boolean hasInitNotifyCalled = false;
    /**
     * Set by power mode 1 and consumed by the next handleInterrupt, so the media-off screen is
     * shown once per such event.
     */
    private boolean isFromMediaOffEvent = false;
    /**
     * Counts false heartbeats before a reconnect is attempted.
     */
    private int heartBeatfalseCount = 0;
    /**
     * True after a reconnect was attempted, which blocks further attempts until a true heartbeat
     * clears it.
     */
    private boolean retried = false;

    /**
     * Synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized TSRExecutor getInstance() {
        if (mTsrExecutor == null) {
            mTsrExecutor = new TSRExecutor();
        }
        return mTsrExecutor;
    }

    private TSRExecutor() {
    }

    /**
     * The Runnable's run() is called directly, so initializeConnection runs synchronously on the
     * caller's thread, before the connection is read below.
     */
    public void init(Context context) {

        new Runnable() {
            @Override
            public void run() {
                initializeConnection(context);
            }
        }.run();

        itsrConnection = ConnectNextApplication.getInstance().getItsrConnection();
        GenericModel.getInstance().getAudio();
        GenericModel.getInstance().getClimate();
        GenericModel.getInstance().getMoodLightModel();


    }

    /**
     * Vendor detection is asynchronous from this class's view: when the SDK reports the vendor,
     * the callback stores it, builds the matching vendor stack and connects with the Context given
     * to init.
     */
    private void initializeConnection(Context context) {
        ConnectNextManager connectNextManager = new ConnectNextManager(new ITSRVendorIdentify() {
            @Override
            public void onConnectNextError(int errorCode) {

            }

            @Override
            public void onVendorIdentified(HUVendor huVendor) {
                ConnectNextApplication.huVendor = huVendor;
                // Any vendor other than HARMAN, including an unidentified one, takes the other
                // vendor's setup.
                if (huVendor == HUVendor.HARMAN) {
                    ConnectNextApplication.getInstance().initHarman();
                } else {
                    ConnectNextApplication.getInstance().initVisteon();
                }
                ITSRConnection connection = ConnectNextApplication.getInstance().getItsrConnection();
                connection.connect(context);
            }
        });
        connectNextManager.initializeConnectNextIntance(context);

    }

    /**
     * Chooses the power-mode screen by priority: a pending media-off event wins, then an active
     * call (which also disables audio), and otherwise power modes 3, 5 or 2 enable the tabs and
     * refresh the source list. It always ends by posting the UI result, even when no branch
     * matched.
     */
    private void handleInterrupt() {
        GenericModel.getInstance().getClimate().getCcmControlPanelState();
        GenericModel.getInstance().getMoodLightModel().getMoodLightState();

        if (isFromMediaOffEvent) {
            // Cleared before use, so a later interrupt with no new media-off event falls through
            // to the call and power mode checks.
            isFromMediaOffEvent = false;
            TSRUIController.getInstance().setTsrPowerModeUI(new TSRPowerModeUI(R.drawable.media_off, R.string.media_off_text, R.drawable.media_disable_text));
        } else if (GenericModel.getInstance().getAudio().isCallActive()) {
            TSRUIController.getInstance().setTsrPowerModeUI(new TSRPowerModeUI(R.drawable.call_icon, R.string.call_active_text, 0));
            TSRUIController.getInstance().setAudioSupported(false);
        } else if (GenericModel.getInstance().getVehiclePowerMode() == 3
                || GenericModel.getInstance().getVehiclePowerMode() == 5
                || GenericModel.getInstance().getVehiclePowerMode() == 2) {
            TSRUIController.getInstance().setActivateTabs(true);
            ConnectNextApplication.getInstance().getAudioManager().getSourceList();
        }
        postResult();
    }

    /**
     * For the two listed variants the chain goes straight to call status (and optionally mood
     * light state); every other variant first asks for Android Auto status, whose response then
     * leads on to call status.
     */
    private void handleSDKCallsOnVariantCheck(boolean callMoodLight) {
        if (GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) || GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
            if (itsrAudio != null) {
                itsrAudio.getCallStatus();
                // Passed false from onMoodLightStateEvent so a mood light response does not
                // request mood light state again.
                if (callMoodLight) {
                    if (itsrMoodLight != null) {
                        itsrMoodLight.getMoodLightState();
                    }
                }
            }
        } else {
            if (itsrAudio != null) {
                itsrAudio.getAndroidAutoStatus();
            }
        }
    }

    private void postResult() {
        TSRUIController.getInstance().postResult();
    }

    /**
     * EventBus refuses to register the same subscriber twice, so the check lets this be called
     * repeatedly.
     */
    @Override
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }


    /**
     * Connection  will be subscribed on ConnectionStateChangedEvent
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void unRegisterEventBus() {

    }

    @Override
    public void checkConnectionAndUpdateUI() {

    }

    @Override
    public void variant() {

    }

    @Override
    public void connectSdk() {

    }

    @Override
    public void featureDiscovery() {

    }

    /**
     * Resets the vendor to NOT_IDENTIFIED, so later vendor checks treat the unit as unknown until
     * detection runs again.
     */
    @Override
    public void unSubscribeFromCallbacks() {
        if (itsrConnection != null) {
            ConnectNextApplication.getInstance().getItsrConnection().unSubscribe();
        }
        ConnectNextApplication.huVendor = HUVendor.NOT_IDENTIFIED;
    }

    /**
     * Both statuses take the event's value, and stale blockers are dropped before the new state is
     * built; the clear is guarded so a failure there does not stop connection handling.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectionStateChanged(ConnectionStateChangedEvent connectionStateChangedEvent) {
        LogUtil.d(TAG, "onConnectionStateChanged: Called");
        ConnectNextApplication.sdkConnectionStatus = connectionStateChangedEvent.status;
        ConnectNextApplication.tpaHeartBeatStatus = ConnectNextApplication.sdkConnectionStatus;
        try {
            GenericModel.getInstance().getBlockerCollection().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ConnectNextApplication.huVendor == HUVendor.HARMAN) {
            LogUtil.d(TAG, "onConnectionStateChanged::HU Connected");
            // On connect, the HU configuration is requested and all five managers are subscribed
            // before the cached manager fields are filled, because the later handlers depend on
            // those fields.
            if (connectionStateChangedEvent.status) {
                itsrConnection = ConnectNextApplication.getInstance().getItsrConnection();
                ConnectNextApplication.getInstance().getItsrConnection().getHUConfiguration();

                ConnectNextApplication.getInstance().getAudioManager().subscribe();
                ConnectNextApplication.getInstance().getCCMManager().subscribe();
                ConnectNextApplication.getInstance().getMoodLightManager().subscribe();

                ConnectNextApplication.getInstance().getTunerManager().subscribe(new TSRTunerReceiver());
                ConnectNextApplication.getInstance().getMediaManager().subscribe(new TSRMediaReceiver());

                itsrAudio = ConnectNextApplication.getInstance().getAudioManager();
                itsrccm = ConnectNextApplication.getInstance().getCCMManager();
                itsrMoodLight = ConnectNextApplication.getInstance().getMoodLightManager();


                /**
                 * CHECK HU VARIANT on supported variant VARIANT will trigger rest of SDK calls.
                 */

                if (GenericModel.getInstance().getHuVariant() != HUVariant.NOT_SUPPORTED) {
                    ConnectNextApplication.getInstance().getItsrConnection().getPowerModeInfo();
                    TSRUIController.getInstance().setTSRSupported(1);
                    DiscoveryVCFModel.getInstance().setTsrSupport(1);
                    ConnectNextApplication.getInstance().getAudioManager().getSourceList();
                    // Its response arrives as an AudioInfoEvent and is handled in
                    // onGetInterruptListResponseEvent.
                    itsrAudio.getInterruptSourceList();

                    LogUtil.d(TAG, "TSR >> SUPPORTED");
                } else {
                    LogUtil.d(TAG, "TSR >> NOT_SUPPORTED");
                    TSRUIController.getInstance().setTSRSupported(0);
                    DiscoveryVCFModel.getInstance().setTsrSupport(0);
                }

                if (itsrccm != null) {
                    itsrccm.getCCMConfiguration();
                }
            } else {
                // A lost HARMAN connection returns without posting the UI result.
                ConnectNextApplication.sdkConnectionStatus = false;
                return;
            }
        } else {
            //VISTEON
            if (connectionStateChangedEvent.status && ConnectNextApplication.tpaHeartBeatStatus) {
                ConnectNextApplication.getInstance().initVisteon();
            } else {
                hasInitNotifyCalled = false;
            }
        }
        postResult();
    }

    /**
     * Only these four CCM callbacks refresh the UI; all other CCM events are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCCMStateEvent(CCMInfoEvent ccmInfoEvent) {
        if (ccmInfoEvent.ccmCallback == CCMCallback.ON_CCM_STATE_RESPONSE
                || ccmInfoEvent.ccmCallback == CCMCallback.ON_CCM_CONTROL_PANEL_STATE_UPDATE
                || ccmInfoEvent.ccmCallback == CCMCallback.ON_CCM_GET_MODE_SETTINGS_RESPONSE
                || ccmInfoEvent.ccmCallback == CCMCallback.ON_CCM_AC_ON_OFF
        ) {
            postResult();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onHUAckReceivedEvent(HUAckReceivedEvent huAckReceivedEvent) {
        LogUtil.d(TAG, "onHUAckReceivedEvent::called ");
        // Only tsr_init acks are handled; the init flag is updated whether the ack is positive or
        // not.
        if (huAckReceivedEvent.huAck.getTsrCategory().contains("tsr_init")) {
            ConnectNextApplication.getInstance().getItsrConnection().updateTsrInitFlag();
            // A non-zero status is treated as a NACK. Example: the first three NACKs raise the
            // count to 1, 2 and 3 and each schedules a retry; a fourth finds 3 and schedules none.
            if (huAckReceivedEvent.huAck.getStatus() != 0x00) {
                if (huNackRetryCount < 3) {
                    huNackRetryCount++;
                    // Uses the main looper because this handler runs on an EventBus background
                    // thread, which may have no Looper of its own; the request is sent 500 ms
                    // later.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ConnectNextApplication.getInstance().getItsrConnection().getHUConfiguration();
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * EventBus calls every AudioInfoEvent subscriber for each such event, so each handler filters
     * on its own callback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onGetInterruptListResponseEvent(AudioInfoEvent audioInfoEvent) {
        if (audioInfoEvent.audioCallback == AudioCallback.ON_GET_INTERRUPT_SOURCE_LIST_RESPONSE) {
            boolean reverseGear = false;
            if (GenericModel.getInstance().getAudio() != null) {
                if (GenericModel.getInstance().getAudio().getInterruptDataList() != null
                        && !GenericModel.getInstance().getAudio().getInterruptDataList().isEmpty()) {
                    // The first entry in state "A" shows the reverse-gear screen, posts it,
                    // requests CCM state and ends the scan; later entries are not checked.
                    for (InterruptData interruptData :
                            GenericModel.getInstance().getAudio().getInterruptDataList()) {
                        if (interruptData.getState().equals("A")) {
                            reverseGear = true;
                            TSRUIController.getInstance().setTsrPowerModeUI(new TSRPowerModeUI(R.drawable.park_assist,
                                    R.string.reverse_gear_text, R.drawable.park_assist_text));
                            postResult();
                            itsrccm.getCCMState();
                            break;
                        }
                    }
                }
            }
            // With no reverse-gear entry (including a null audio model or an empty or null list)
            // power mode info is requested instead.
            if (!reverseGear) {
                ConnectNextApplication.getInstance().getItsrConnection().getPowerModeInfo();
            }
        }
    }

    /**
     * Re-posts events for data already held in GenericModel so the other subscribers refresh after
     * an init notify: first the source list, then, for tuner category "T", an AM band change when
     * the type is tuner_AM plus tuner frequency and presets.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onVisteonInitNotifyReceivedEvent(VisteonInitNotifyReceivedEvent visteonInitNotifyReceivedEvent) {
        LogUtil.d(TAG, "onVisteonInitNotifyReceivedEvent > " + visteonInitNotifyReceivedEvent.message);
        EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_GET_SOURCE_LIST_RESPONSE));
        if (GenericModel.getInstance().getAudio().getSourceCategory().equals("T")) {
            if (GenericModel.getInstance().getAudio().getType().equals("tuner_AM")) {
                EventBus.getDefault().post(new TunerBandChangedEvent(CurrentActSrc.AMRADIO));
            }
            EventBus.getDefault().post(new TunerInfoEvent(TunerCallback.ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE));

        } else {
            // Media source types get a properties refresh and AUX a gain update; any other type
            // posts nothing further.
            switch (GenericModel.getInstance().getAudio().getType()) {
                case "usb":
                case "sdcard":
                case "btsa":
                case "ipod":
                    EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_MEDIA_GET_PROPERTIES_RESPONSE));
                    break;
                case "AUX":
                    EventBus.getDefault().post(new AudioInfoEvent(AudioCallback.ON_AUX_GAIN_UPDATE));
                    break;

            }
        }
        // Set after the refresh events are posted.
        GenericModel.getInstance().setInitNotifyRecieved(true);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAndroidAutoStateEvent(AudioInfoEvent audioInfoEvent) {
        if (audioInfoEvent.audioCallback == AudioCallback.ON_GET_ANDROID_AUTO_STATUS_RESPONSE) {
            LogUtil.d(TAG, "onAndroidAutoStateEvent is called");
            // When Android Auto is off, its blocker is removed and the chain continues with call
            // status. That response then reaches handleInterrupt through onCallActiveStateEvent.
            // Without the audio manager (set on Harman only; Visteon pushes its call state) the
            // change is posted at once.
            if (GenericModel.getInstance().getAudio().isAndroidAutoState()) {
                // With Android Auto on, the chain stops here: no call status is requested.
                GenericModel.getInstance().addBlockerToCollection(Constants.MUSIC_BLOCKER_TYPE.ANDROID_AUTO);
                TSRUIController.getInstance().setActivateTabs(true);
                postResult();
            } else {
                GenericModel.getInstance().removeAndGetBlockerForDisplay(Constants.MUSIC_BLOCKER_TYPE.ANDROID_AUTO);
                if (itsrAudio != null) {
                    itsrAudio.getCallStatus();
                } else {
                    LogUtil.d(TAG, " call status is null");
                    postResult();
                }
            }
        }
    }

    /**
     * Each heartbeat, true or false, copies its status to both static flags and sends a heartbeat
     * back through the cached connection.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onReceivedTPAHeartBeatEvent(ReceivedTPAHeartBeatEvent receivedTPAHeartBeatEvent) {
        ConnectNextApplication.tpaHeartBeatStatus = receivedTPAHeartBeatEvent.status;
        ConnectNextApplication.sdkConnectionStatus = ConnectNextApplication.tpaHeartBeatStatus;
        ((VisteonConnectionManager)itsrConnection).sendTPAHeartBeatToHU();
        if (receivedTPAHeartBeatEvent.status) {
            ConnectNextApplication.sdkConnectionStatus = true;
            retried = false;
            // Only the first true heartbeat after a false one (or after start) refreshes the
            // connection and resets the false count; each false heartbeat clears
            // hasInitNotifyCalled, so the next true one always reaches this reset.
            if (ConnectNextApplication.tpaHeartBeatStatus && !hasInitNotifyCalled) {
                itsrConnection = ConnectNextApplication.getInstance().getItsrConnection();
                hasInitNotifyCalled = true;
                checkConnectionAndUpdateUI();
                heartBeatfalseCount = 0;
            }
        } else {
            hasInitNotifyCalled = false;
            ConnectNextApplication.sdkConnectionStatus = false;
            // Example: starting from a count of 0, the first three false heartbeats raise it to 3,
            // and the fourth rebuilds the vendor stack and reconnects; further false heartbeats do
            // nothing until a true one clears retried.
            if (!retried) {
                if (heartBeatfalseCount < 3) {
                    heartBeatfalseCount++;
                } else {
                    retried = true;
                    if (ConnectNextApplication.huVendor == HUVendor.VISTEON) {
                        ConnectNextApplication.getInstance().initVisteon();
                    } else if (ConnectNextApplication.huVendor == HUVendor.HARMAN) {
                        ConnectNextApplication.getInstance().initHarman();
                    }
                    ConnectNextApplication.getInstance().getItsrConnection().
                            connect(ConnectNextApplication.getInstance().getContext());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMoodLightStateEvent(MoodLightInfoEvent moodLightInfoEvent) {
        if (moodLightInfoEvent.moodLightCallback == MoodLightCallback.ON_ML_GET_STATE_RESPONSE) {
            handleSDKCallsOnVariantCheck(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCallActiveStateEvent(AudioInfoEvent audioInfoEvent) {
        // The CALL_ACTIVE blocker follows the reported call state, then handleInterrupt picks and
        // posts the screen.
        if (audioInfoEvent.audioCallback == AudioCallback.ON_GET_CALL_STATUS_RESPONSE) {
            if (GenericModel.getInstance().getAudio().isCallActive()) {
                GenericModel.getInstance().addBlockerToCollection(Constants.MUSIC_BLOCKER_TYPE.CALL_ACTIVE);
            } else {
                GenericModel.getInstance().removeAndGetBlockerForDisplay(Constants.MUSIC_BLOCKER_TYPE.CALL_ACTIVE);
            }
            handleInterrupt();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTSRInterruptEvent(TSRPowerModeEvent tsrPowerModeEvent) {
        LogUtil.d(TAG, "onTSRInterruptEvent > " + tsrPowerModeEvent.powerMode);
        // Modes 3 and 1 start the state requests and enable the tabs; 2 and 5 only post the
        // current UI; any other mode returns without posting.
        switch (tsrPowerModeEvent.powerMode) {
            case 3:
                handlePowerModeResponse();
                TSRUIController.getInstance().setActivateTabs(true);
                break;
            case 1:
                // Set before the requests, so whichever handleInterrupt runs next, directly or
                // through the call status response, shows the media-off screen.
                isFromMediaOffEvent = true;
                handlePowerModeResponse();
                TSRUIController.getInstance().setActivateTabs(true);
                break;
            case 2:
            case 5:
                break;
            default:
                return;
        }
        postResult();
    }

    /**
     * When climate is supported, a HARMAN unit requests CCM state and Android Auto status and then
     * runs handleInterrupt at once; that Android Auto response may lead to a second
     * handleInterrupt through call status. A unit of the other vendor only runs handleInterrupt,
     * and an unidentified vendor does nothing.
     */
    private void handlePowerModeResponse() {
        if (GenericModel.getInstance().getClimate().isSupport()) {
            if (ConnectNextApplication.huVendor == HUVendor.HARMAN) {
                itsrccm.getCCMState();

                if (itsrAudio != null) {
                    itsrAudio.getAndroidAutoStatus();
                }
                handleInterrupt();

            } else if (ConnectNextApplication.huVendor == HUVendor.VISTEON) {
                handleInterrupt();
            }
        } else if (GenericModel.getInstance().getMoodLightModel().getSupport() && itsrMoodLight != null) {
            itsrMoodLight.getMoodLightState();

        } else if (ConnectNextApplication.huVendor == HUVendor.VISTEON) {
            handleInterrupt();
        } else {
            // The remaining case follows the variant path and allows a mood light request if the
            // manager exists.
            handleSDKCallsOnVariantCheck(true);
        }
    }
}
