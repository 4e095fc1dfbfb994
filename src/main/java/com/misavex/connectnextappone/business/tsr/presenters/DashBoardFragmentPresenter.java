/*
 * Drives the dashboard's source tabs from the audio sources held in the GenericModel singleton,
 * with tab 0 for Bluetooth (btsa), 1 for USB or iPod, 2 for tuner, 3 for Aux and 4 for SD card.
 * checkAndEnableDisableTabs rebuilds which tabs are usable from the "M" category sources. The
 * EventBus handler onAudioInfoChangedEvent reacts to source-list, activation, addition,
 * deactivation, removal and voice-recognition callbacks: it copies the active source into the
 * model and switches tabs. When no source list is known, getSourceList asks the application's
 * audio manager for one, and the list-response branch of the handler runs the tab check again.
 * switchSourceInCategory carries a tab choice the other way, to the audio manager, while PDC and
 * RVC sources add or lift a parking-gear blocker in the model.
 */
package com.misavex.connectnextappone.business.tsr.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.DashBoardFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.AudioCallback;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.MediaCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.AudioInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.audio.Source;
import com.misavex.connectnextappone.utils.Constants;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds no tab state of its own: every decision re-reads GenericModel, so results depend on when
 * that shared model was last updated, and every outcome is pushed to the view.
 */
public class DashBoardFragmentPresenter extends Presenter {

    private static final String TAG = "DashBoardFragmentPresenter";

    /**
     * Receives every tab enable, disable, switch, loading and mode change; its tab indices must
     * match the 0 to 4 layout used throughout this presenter.
     */
    private DashBoardFragmentView dashBoardFragmentView;
    /**
     * Used here only for string resources: the iPod tab label and the infotainment error message.
     */
    private Context context;

    public DashBoardFragmentPresenter(DashBoardFragmentView dashBoardFragmentView, Context context) {
        LogUtil.d(TAG, "DashBoardFragmentPresenter: New instance created");
        this.dashBoardFragmentView = dashBoardFragmentView;
        this.context = context;
    }


    /**
     * This method is responsible for enabling and disabling tabs of infotainment according to
     * its availability
     */
    public void checkAndEnableDisableTabs() {
        LogUtil.d(TAG, "checkAndEnableDisableTabs: called");
        try {
            // These flags carry what the loop saw to the steps after it, deciding tab 1's label
            // and whether tab 4 survives.
            boolean isEnableIpod = false;
            boolean isEnableSDCard = false;
            // Tabs are first reset to a baseline, with Bluetooth, iPod/USB and Aux off and tuner
            // on, so a source that has gone away loses its tab; the SD card tab 4 is not reset
            // here, it is added per sdcard source and removed at the end when none was seen.
            dashBoardFragmentView.disableTabs(0); // Disabling Bluetooth Tab
            dashBoardFragmentView.disableTabs(1); // Disabling Ipod Tab
            dashBoardFragmentView.disableTabs(3); // Disabling Aux Tab
            dashBoardFragmentView.enableTabs(2); // Enabling Tuner tab
            // Only a non-empty list is scanned; with no audio or no sources the baseline stays, a
            // new list is requested, and the label and SD card steps below still run, so tab 1 is
            // named USB and tab 4 is removed.
            if (GenericModel.getInstance().getAudio() != null && GenericModel.getInstance().getAudio().getSources() != null && GenericModel.getInstance().getAudio().getSources().size() > 0) {
                for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                    // Only sources with category "M" and a non-empty type can enable a tab; a
                    // tuner source leaves tab 2 as the baseline set it. Example: sources M/btsa,
                    // M/usb and T/tuner_FM enable tabs 0 and 1, keep 2, leave 3 off, label tab 1
                    // USB and remove tab 4.
                    if (source != null && !TextUtils.isEmpty(source.getCategory()) && source.getCategory().equals("M") && !TextUtils.isEmpty(source.getType())) {
                        switch (source.getType()) {
                            case "btsa":
                                dashBoardFragmentView.enableTabs(0); // Bluetooth tab enabled
                                break;
                            // ipod and usb share tab 1, but only ipod sets the flag, so one ipod
                            // source anywhere in the list names the tab iPod.
                            case "ipod":
                                dashBoardFragmentView.enableTabs(1); // Ipod tab enabled
                                isEnableIpod = true;
                                break;
                            case "AUX":
                                dashBoardFragmentView.enableTabs(3); // Aux tab enabled
                                break;
                            case "usb":
                                dashBoardFragmentView.enableTabs(1); // USB tab enabled
                                break;
                            case "sdcard":
                                // addTab is called once for each sdcard source met, before tab 4
                                // is enabled.
                                dashBoardFragmentView.addTab();
                                dashBoardFragmentView.enableTabs(4); // SD Card tab enabled
                                isEnableSDCard = true;
                                break;
                            default:
                                break;

                        }
                    }
                }
            } else {
                getSourceList();
            }

            if (isEnableIpod) {
                dashBoardFragmentView.updateTabName(context.getString(R.string.ipod_text));
            } else {
                dashBoardFragmentView.updateTabName(ConnectNextApplication.getInstance().getString(R.string.usb_text));
            }
            if (!isEnableSDCard) {
                dashBoardFragmentView.removeTab();
            }
            dashBoardFragmentView.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the tab check again and then moves the view to the tab of the first source whose state
     * is "A", unless the vehicle power mode is 1, in which case handleIntrrupt is called instead
     * of switching. Expects GenericModel to already hold an audio object, since getAudio() is used
     * directly.
     */
    public void checkSourceListAndSwitchTab() {


        if (GenericModel.getInstance().getAudio().getSources() != null && GenericModel.getInstance().getAudio().getSources().size() > 0) {
            // The voice-recognition branch of onAudioInfoChangedEvent sets power mode to 3 when
            // recognition ends, which makes this test false.
            boolean isParkingGear = GenericModel.getInstance().getVehiclePowerMode() == 1;
            checkAndEnableDisableTabs();
            if (!isParkingGear) {
                for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                    // Sources are checked in list order and the loop stops at the first active one
                    // whatever its category, so any later active source is never looked at; an
                    // active "T" source maps to tab 2.
                    if (source.getState().equals("A")) {
                        if (source.getCategory().equals("T")) {
                            dashBoardFragmentView.switchToTab(2);
                        } else if (source.getCategory().equals("M")) {
                            switch (source.getType()) {
                                case "sdcard":
                                    dashBoardFragmentView.switchToTab(4);
                                    break;
                                case "usb":
                                case "ipod":
                                    dashBoardFragmentView.switchToTab(1);
                                    break;
                                case "btsa":
                                    dashBoardFragmentView.switchToTab(0);
                                    break;
                                case "AUX":
                                    dashBoardFragmentView.switchToTab(3);
                                    dashBoardFragmentView.hideLoading();
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                }
                dashBoardFragmentView.hideLoading();
            } else {
                dashBoardFragmentView.handleIntrrupt();
            }
        } else {
            // With no sources, a new list is asked for only while the connection exists and
            // reports connected; otherwise nothing happens and the tabs stay as they were.
            if (ConnectNextApplication.getInstance().getItsrConnection() != null && ConnectNextApplication.getInstance().getItsrConnection().isConnected()) {
                getSourceList();
            }
        }
    }

    /**
     * Turns off tabs 0 to 3; the SD card tab 4 is not touched here.
     */
    public void disableAllTabs() {
        dashBoardFragmentView.disableTabs(0);
        dashBoardFragmentView.disableTabs(1);
        dashBoardFragmentView.disableTabs(3);
        dashBoardFragmentView.disableTabs(2);
    }

    /**
     * Returns the model's current audio type upper-cased, e.g. "btsa" becomes "BTSA"; that type is
     * written by onAudioInfoChangedEvent, or set to "vr" during voice recognition.
     */
    public String getCurrentSourceName() {
        return GenericModel.getInstance().getAudio().getType().toUpperCase();
    }

    /**
     * Does nothing when no audio manager is available; it returns nothing and does not fill the
     * model itself, so callers cannot expect sources to be present on return.
     */
    public void getSourceList() {
        if (ConnectNextApplication.getInstance().getAudioManager() != null) {
            ConnectNextApplication.getInstance().getAudioManager().getSourceList();
        }
    }

    /**
     * true records a PARKING_GEAR blocker in the model and puts the view in parking mode; false
     * removes that blocker and calls the view's no-argument enableTabs.
     */
    public void handleReverseGearEvent(boolean isReverseGear) {
        Log.d(TAG, "handleReverseGearEvent: enable:" + isReverseGear);
        if (isReverseGear) {
            GenericModel.getInstance().addBlockerToCollection(Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR);
            dashBoardFragmentView.enableParkingMode();
        } else {
            GenericModel.getInstance().removeAndGetBlockerForDisplay(Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR);
            dashBoardFragmentView.enableTabs();
        }
    }

    /**
     * Runs on the main thread for each AudioInfoEvent delivered by EventBus. Loading is shown
     * first and hidden as the last step, so each branch only decides tabs and model fields; an
     * exception escaping any branch skips that final hideLoading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioInfoChangedEvent(AudioInfoEvent event) {
        LogUtil.d(TAG, "<<< onAudioInfoChangedEvent >> " + event.audioCallback);
        dashBoardFragmentView.showLoading();
        if (event.audioCallback == AudioCallback.ON_GET_SOURCE_LIST_RESPONSE) {
            // The no-argument enableTabs runs first, then checkAndEnableDisableTabs resets the
            // tabs to its own baseline from the new list.
            dashBoardFragmentView.enableTabs();
            checkAndEnableDisableTabs();
            if (GenericModel.getInstance().getAudio() != null) {
                if (GenericModel.getInstance().getAudio().getSources() != null && !GenericModel.getInstance().getAudio().getSources().isEmpty()) {
                    for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                        // The first active source decides the tab, and its category and type are
                        // copied into the model so getCurrentSourceName and later calls see it.
                        if (source != null && source.getState().equals("A")) {
                            if (source.getCategory().equals("T")) {
                                GenericModel.getInstance().getAudio().setSourceCategory(source.getCategory());
                                GenericModel.getInstance().getAudio().setType(source.getType());
                                // A band is filled in only when a tuner exists and has none yet:
                                // type "tuner_FM" in any letter case gives FM, and every other
                                // tuner type gives AM.
                                if (GenericModel.getInstance().getTuner() != null && GenericModel.getInstance().getTuner().getBand() == null) {
                                    if (GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("tuner_FM")) {
                                        GenericModel.getInstance().getTuner().setBand("FM");
                                    } else {
                                        GenericModel.getInstance().getTuner().setBand("AM");
                                    }
                                }
                                dashBoardFragmentView.switchToTab(2);
                            } else if (source.getCategory().equals("M")) {
                                GenericModel.getInstance().getAudio().setSourceCategory(source.getCategory());
                                GenericModel.getInstance().getAudio().setType(source.getType());
                                switch (source.getType()) {
                                    case "btsa":
                                        dashBoardFragmentView.switchToTab(0);
                                        break;
                                    case "sdcard":
                                        dashBoardFragmentView.switchToTab(4);
                                        break;
                                    case "usb":
                                    case "ipod":
                                        dashBoardFragmentView.switchToTab(1);
                                        break;
                                    case "AUX":
                                        dashBoardFragmentView.switchToTab(3);
                                        dashBoardFragmentView.hideLoading();
                                        break;
                                    // RVC and PDC sources go through handleReverseGearEvent(true)
                                    // instead of a tab switch.
                                    case "RVC":
                                    case "PDC":
                                        handleReverseGearEvent(true);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            break;
                        }
                    }
                }
                // handleIntrrupt is called whenever audio data exists, after any tab switch above
                // and even when the source list was empty.
                dashBoardFragmentView.handleIntrrupt();
            }
        } else if (event.audioCallback == AudioCallback.ON_SOURCE_ACTIVATED) {
            // Unlike the list-response branch, this one expects audio and sources to be non-null.
            // Category and type are copied into the model only for an active "M" source; an active
            // "T" source switches tabs without copying.
            for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                if (source.getState().equals("A")) {
                    if (source.getCategory().equals("M")) {
                        GenericModel.getInstance().getAudio().setSourceCategory(source.getCategory());
                        GenericModel.getInstance().getAudio().setType(source.getType());
                        switch (source.getType()) {
                            case "btsa":
                                dashBoardFragmentView.switchToTab(0);
                                break;
                            case "sdcard":
                                dashBoardFragmentView.switchToTab(4);
                                break;
                            case "usb":
                                dashBoardFragmentView.switchToTab(1);
                                // For an active usb source flagged as video, a MediaInfoEvent with
                                // ON_MEDIA_GET_PROPERTIES_RESPONSE is posted to the default
                                // EventBus after the tab switch.
                                if (GenericModel.getInstance().getAudio().isVideo()) {
                                    EventBus.getDefault().post(new MediaInfoEvent(MediaCallback.ON_MEDIA_GET_PROPERTIES_RESPONSE));
                                }
                                break;
                            case "PDC":
                            case "RVC":
                                handleReverseGearEvent(true);
                                break;
                            case "ipod":
                                dashBoardFragmentView.switchToTab(1);
                                break;
                            case "vr":
                                dashBoardFragmentView.handleIntrrupt();
                                break;
                            case "AUX":
                                dashBoardFragmentView.switchToTab(3);
                                dashBoardFragmentView.hideLoading();
                                break;
                            default:
                                break;
                        }
                        break;
                    } else if (source.getCategory().equals("T")) {
                        dashBoardFragmentView.switchToTab(2);
                        // An active "T" source first switches to tab 2; PDC, RVC or PDC_wave then
                        // enter parking mode, vr re-enables tabs, and any other type switches to
                        // tab 2 a second time.
                        if (source.getType().equals("PDC") || source.getType().equals("RVC") || source.getType().equals("PDC_wave")) {
                            handleReverseGearEvent(true);
                        } else if (source.getType().equals("vr")) {
                            dashBoardFragmentView.enableTabs();
                        } else {
                            dashBoardFragmentView.switchToTab(2);
                        }
                    } else {
                        if (source.getType().equals("PDC") || source.getType().equals("RVC") || source.getType().equals("PDC_wave")) {
                            handleReverseGearEvent(true);
                        } else if (source.getType().equals("vr")) {
                            dashBoardFragmentView.enableTabs();
                        }
                    }
                    // Only the first active source is handled
                    break;
                } else {
                    // Inactive vr sources met before the first active one still re-enable the
                    // tabs.
                    if (source.getType().equals("vr")) {
                        dashBoardFragmentView.enableTabs();
                    }
                }
            }
            dashBoardFragmentView.hideLoading();
        } else if (event.audioCallback == AudioCallback.ON_SOURCE_ADDED) {
            // The added source is taken to be the last element of the sources list, so the list
            // must be non-empty and the new source appended at its end.
            Source source = GenericModel.getInstance().getAudio().getSources().get(GenericModel.getInstance().getAudio().getSources().size() - 1);
            // Only an "M" source that is already active is copied into the model, while any "M"
            // source enables its tab by type; sdcard enables tab 4 here without calling addTab.
            if (source.getCategory().equals("M")) {
                if (source.getState().equals("A")) {
                    GenericModel.getInstance().getAudio().setSourceCategory(source.getCategory());
                    GenericModel.getInstance().getAudio().setType(source.getType());
                }
                switch (source.getType()) {
                    case "sdcard":
                        dashBoardFragmentView.enableTabs(4);
                        break;
                    case "btsa":
                        dashBoardFragmentView.enableTabs(0);
                        break;
                    case "usb":
                    case "ipod":
                        dashBoardFragmentView.enableTabs(1);
                        break;
                    case "AUX":
                        dashBoardFragmentView.enableTabs(3);
                        break;
                    case "PDC":
                    case "vr":
                        dashBoardFragmentView.enableTabs();
                        break;
                    default:
                        break;
                }
            } else {
                if (source.getType().equals("vr")) {
                    dashBoardFragmentView.enableTabs();
                }
            }
        } else if (event.audioCallback == AudioCallback.ON_SOURCE_DEACTIVATED) {
            // Every source still marked "A" is visited, with no break: each active media source
            // disables its tab, and active PDC or RVC sources lift the parking blocker.
            for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                if (source.getState().equals("A")) {
                    if (source.getCategory().equals("M")) {
                        switch (source.getType()) {
                            case "btsa":
                                dashBoardFragmentView.disableTabs(0);
                                break;
                            case "sdcard":
                                dashBoardFragmentView.disableTabs(4);
                                break;
                            case "usb":
                            case "ipod":
                                dashBoardFragmentView.disableTabs(1);
                                break;
                            case "AUX":
                                dashBoardFragmentView.disableTabs(3);
                                break;
                            case "PDC":
                            case "RVC":
                                handleReverseGearEvent(false);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } else if (event.audioCallback == AudioCallback.ON_SOURCE_REMOVED) {
            try {
                // Every PDC or RVC source still in the list lifts the parking blocker once. The
                // try matters because a null type throws NullPointerException in a String switch,
                // and catching it still lets checkAndEnableDisableTabs rebuild the tabs.
                if (GenericModel.getInstance().getAudio() != null && GenericModel.getInstance().getAudio().getSources() != null && GenericModel.getInstance().getAudio().getSources().size() > 0) {
                    for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                        switch (source.getType()) {
                            case "PDC":
                                handleReverseGearEvent(false);
                                break;
                            case "RVC":
                                handleReverseGearEvent(false);
                                break;
                            default:
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            checkAndEnableDisableTabs();
        } else if (event.audioCallback == AudioCallback.ON_GET_VOICE_RECOGNITION_STATE) {
            // Active recognition sets the type to "vr" and adds a VOICE_RECON blocker; when it
            // ends, power mode is set to 3, the blocker is removed and a fresh source list is
            // requested. Both paths end with the no-argument enableTabs.
            if (GenericModel.getInstance().getAudio() != null && GenericModel.getInstance().getAudio().isVoiceRecognitionActive()) {
                GenericModel.getInstance().getAudio().setType("vr");
                GenericModel.getInstance().addBlockerToCollection(Constants.MUSIC_BLOCKER_TYPE.VOICE_RECON);
            } else {
                GenericModel.getInstance().setVehiclePowerMode(3);
                GenericModel.getInstance().removeAndGetBlockerForDisplay(Constants.MUSIC_BLOCKER_TYPE.VOICE_RECON);
                getSourceList();
            }
            dashBoardFragmentView.enableTabs();
        }
        dashBoardFragmentView.hideLoading();
    }

    /**
     * Asks the CCM manager for its configuration when one is available; otherwise does nothing.
     */
    public void requestCCMState() {
        if (ConnectNextApplication.getInstance().getCCMManager() != null) {
            ConnectNextApplication.getInstance().getCCMManager().getCCMConfiguration();
        }
    }

    /**
     * Switches the head unit to the source belonging to the given tab
     *
     * @param tabId current tab id depending on available media sources
     */
    public void switchSourceInCategory(int tabId) {
        LogUtil.d(TAG, "switchSourceInCategory: " + tabId);
        // Loading shown here is hidden only on the two failure paths; on success it stays until a
        // later call such as onAudioInfoChangedEvent, whose last step hides it.
        dashBoardFragmentView.showLoading();
        // Requires the application to hold a connection object; when it is not connected, tabs 0
        // to 3 are turned off instead of switching.
        if (ConnectNextApplication.getInstance().getItsrConnection().isConnected()) {
            if (GenericModel.getInstance().getAudio() != null && GenericModel.getInstance().getAudio().getSources() != null) {
                // Tab ids and the numbers sent to the audio manager do not match: tab 0 sends 1,
                // tab 3 sends 4 and tab 4 sends 2, each with an empty second argument, so keep
                // both in step when tabs change.
                switch (tabId) {
                    case 0: // Bluetooth tab
                        ConnectNextApplication.getInstance().getAudioManager().switchSourceInCategory(1, "");
                        break;
                    case 1: // USB / Ipod tab
                        // The first ipod or usb source in list order decides, with ipod sending 3
                        // and usb sending 0; if neither is present nothing is sent.
                        for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                            if (source.getType().equals("ipod")) {
                                ConnectNextApplication.getInstance().getAudioManager().switchSourceInCategory(3, "");
                                break;
                            } else if (source.getType().equals("usb")) {
                                ConnectNextApplication.getInstance().getAudioManager().switchSourceInCategory(0, "");
                                break;
                            }
                        }
                        break;
                    case 2: // Tuner tab
                        // The tuner uses switchSource rather than switchSourceInCategory: it sends
                        // 6 when the current active source is "amradio" and 5 otherwise, including
                        // when it is null.
                        if (GenericModel.getInstance().getAudio().getCurActSrc() != null && GenericModel.getInstance().getAudio().getCurActSrc().equals("amradio")) {
                            ConnectNextApplication.getInstance().getAudioManager().switchSource(6);
                        } else {
                            ConnectNextApplication.getInstance().getAudioManager().switchSource(5);
                        }
                        break;
                    case 3: // Aux tab
                        ConnectNextApplication.getInstance().getAudioManager().switchSourceInCategory(4, "");
                        break;
                    case 4: // SD Card tab
                        ConnectNextApplication.getInstance().getAudioManager().switchSourceInCategory(2, "");
                        break;
                    default:
                        break;
                }
            } else {
                // Connected but with no source data: a new list is requested and the user sees the
                // infotainment error, with tabs turned off through the no-argument disableTabs.
                getSourceList();
                dashBoardFragmentView.showError(context.getString(R.string.error_infotainment));
                dashBoardFragmentView.hideLoading();
                dashBoardFragmentView.disableTabs();
            }
        } else {
            disableAllTabs();
            dashBoardFragmentView.hideLoading();
        }
    }
}
