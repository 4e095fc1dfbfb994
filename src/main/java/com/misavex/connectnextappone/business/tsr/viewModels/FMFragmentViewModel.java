/*
 * Binds the FM tuner screen to the shared GenericModel tuner state and to the tuner manager.
 * Button, preset and seek bar actions go out as tuner manager requests tagged "fmradio". Results
 * come back as TunerInfoEvent messages on the main thread, and the handler reads the updated model
 * and pushes seek bar, preset list and progress dialog changes to the TunerBandFragmentView.
 * Frequencies in the model are strings in hundredths of MHz and range limits are in MHz, while the
 * seek bar counts 0.1 MHz steps from the range minimum, with 87.5 to 108 used when no range is
 * known. Events arrive only between registerWithEventBus and unResgisterEventBus.
 */
package com.misavex.connectnextappone.business.tsr.viewModels;

import androidx.databinding.BaseObservable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.tsr.TunerBandFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CurrentActSrc;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TunerInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRTuner;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class FMFragmentViewModel extends BaseObservable {
    private TunerBandFragmentView tunerBandFragmentView;
    private ITSRTuner tunerManager;
    private int seekBarMax;
    /**
     * Set when this view model starts a seek or auto store, or when a status event reports one in
     * progress. While it is true, the next ON_STATION_TUNED whose seek type is not "tuner_update"
     * closes the progress dialog.
     */
    private boolean isTaskInProgress = false;
    /**
     * Picks the target in onCancelSeekClicked: true sends cancelAutoSeek and false sends
     * cancelAutoStore.
     */
    private boolean isAutoSeekReq = false;
    /**
     * Recomputed from the seek type on each getIsProgressLoading call and also written by events,
     * so between calls it holds whichever value was written last.
     */
    private boolean isAutoStoreStarted = false;
    /**
     * One-decimal pattern with Locale.US, so the output always uses '.' and parses back with
     * Float.parseFloat on any device locale.
     */
    private DecimalFormat df2 = new DecimalFormat(".#", DecimalFormatSymbols.getInstance(Locale.US));

    public FMFragmentViewModel(TunerBandFragmentView tunerBandFragmentView) {
        this.tunerBandFragmentView = tunerBandFragmentView;
        // Only the manager is kept here; tuner state is read fresh from GenericModel on each call.
        tunerManager = ConnectNextApplication.getInstance().getTunerManager();
    }

    private void calculateAndUpdateSeekBar(String currentFrequency) {

        try {
            float change = 0;
            if (GenericModel.getInstance().getTuner().getFmRange() != null) {
                // Converts hundredths of MHz to MHz, subtracts the range minimum and rounds to one
                // decimal before scaling to 0.1 MHz steps. Example: "9830" gives 98.3 - 87.5,
                // which in floating point is about 10.7999; formatting turns that into 10.8, so
                // progress is 108 and not the 107 a plain cast would give.
                change = (Float.parseFloat(df2.format(0.01f * Double.parseDouble(currentFrequency) - Double.parseDouble(GenericModel.getInstance().getTuner().getFmRange().getMin()))) * 10);
            } else {
                // With no known range the minimum is 87.5 MHz, the same default used by
                // getMinRange and getSeekBarMax.
                change = (Float.parseFloat(df2.format(0.01f * Double.parseDouble(currentFrequency) - Double.parseDouble("87.5"))) * 10);
            }

            tunerBandFragmentView.setSeekBarProgress((int) change);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAndUpdatePresetListNowPlayingIcon(String currentFrequency) {
        tunerBandFragmentView.updatePresetListIcon(currentFrequency);
    }

    /**
     * Cached presets are used when there are any. Otherwise it falls back to a fresh request, and
     * that path also refreshes the seek bar.
     */
    public void checkAndAdaptPresetList() {
        try {
            if (GenericModel.getInstance().getTuner().getPresets() != null && GenericModel.getInstance().getTuner().getPresets().size() > 0) {
                this.tunerBandFragmentView.setPresetListItem(GenericModel.getInstance().getTuner().getPresets(), GenericModel.getInstance().getTuner().getFq());
                this.calculateAndUpdateSeekBar(GenericModel.getInstance().getTuner().getFq());
                this.checkAndUpdatePresetListNowPlayingIcon(GenericModel.getInstance().getTuner().getFq());
            } else {
                this.checkPresetListAndRequestIfEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkAndUpdateSeekBarProgress() {
        if (GenericModel.getInstance().getTuner().getFq() != null) {
            this.calculateAndUpdateSeekBar(GenericModel.getInstance().getTuner().getFq());
        }

    }

    /**
     * The tuner is asked for frequency and presets only while the SDK connection flag is set. The
     * seek bar update below runs either way, from the cached frequency.
     */
    public void checkPresetListAndRequestIfEmpty() {
        if (ConnectNextApplication.sdkConnectionStatus) {
            this.makeTunerFreqAndPresetsRequest();
        }

        try {
            // A frequency that parses to zero means there is no real station yet, so the seek bar
            // is left alone. A parse failure is only printed and the method carries on.
            if (GenericModel.getInstance().getTuner().getFq() != null && !GenericModel.getInstance().getTuner().getFq().isEmpty() && Float.parseFloat(GenericModel.getInstance().getTuner().getFq()) == 0.0F) {
                LogUtil.d("RadioViewModel", "onTunerInfoEvent: empty freq received");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(GenericModel.getInstance().getTuner().getFq())) {
            this.calculateAndUpdateSeekBar(GenericModel.getInstance().getTuner().getFq());
        }
    }

    public String getCurrentFrequency() {
        // A null frequency becomes the empty string before formatting.
        return Utilities.getFormatedFrequency(!TextUtils.isEmpty(GenericModel.getInstance().getTuner().getFq()) ? GenericModel.getInstance().getTuner().getFq() : "", CurrentActSrc.FMRADIO);
    }

    public boolean getIsProgressLoading() {
        // True while any seek type other than SEEK_STOP (in any case) is reported. The result is
        // also stored in isAutoStoreStarted.
        this.isAutoStoreStarted = GenericModel.getInstance().getTuner().getSeekType() == null ? false : !GenericModel.getInstance().getTuner().getSeekType().equalsIgnoreCase("SEEK_STOP");
        return this.isAutoStoreStarted;
    }

    public String getMaxRange() {
        return GenericModel.getInstance().getTuner().getFmRange() != null ? GenericModel.getInstance().getTuner().getFmRange().getMax() : "108";
    }

    public String getMinRange() {
        return GenericModel.getInstance().getTuner().getFmRange() != null ? GenericModel.getInstance().getTuner().getFmRange().getMin() : "87.5";
    }

    /**
     * Range width in 0.1 MHz steps. With the defaults, (108 - 87.5) * 10 = 205, so the bar spans 0
     * to 205. The value is recomputed and cached on every call, which replaces anything set
     * through setSeekBarMax.
     */
    public int getSeekBarMax() {
        float value;
        if (GenericModel.getInstance().getTuner().getFmRange() != null) {
            value = Float.parseFloat(GenericModel.getInstance().getTuner().getFmRange().getMax()) - Float.parseFloat(GenericModel.getInstance().getTuner().getFmRange().getMin());
        } else {
            value = Float.parseFloat("108") - Float.parseFloat("87.5");
        }

        this.seekBarMax = (int) (value * 10);
        return this.seekBarMax;
    }

    public String getStationName() {
        return GenericModel.getInstance().getTuner().getStationName();
    }

    public boolean isCurrentSourceFM() {
        // The band must be exactly "FM" (case-sensitive); a null or empty band counts as not FM.
        return !TextUtils.isEmpty(GenericModel.getInstance().getTuner().getBand()) ? GenericModel.getInstance().getTuner().getBand().equals("FM") : false;
    }

    public boolean isFrequencyAtInitial() {
        // Compares the raw string with "8750", which is 87.5 MHz in the hundredths unit used for
        // fq.
        return GenericModel.getInstance().getTuner() != null && GenericModel.getInstance().getTuner().getFq() != null ? GenericModel.getInstance().getTuner().getFq().equals("8750") : false;
    }

    public void makeTunerFreqAndPresetsRequest() {
        LogUtil.d("TSR", "makeTunerFreqAndPresetsRequest 1");
        this.tunerManager.getTunerFreqAndPresets(1);
    }

    public void onAutoStoreClicked(View view) {
        try {
            // The dialog and flag changes come after this call inside the try, so if it throws
            // they are skipped.
            this.tunerManager.startAutoStore("fmradio");
            this.tunerBandFragmentView.showProgressDailog("Auto Store in progress");
            this.isTaskInProgress = true;
            this.isAutoSeekReq = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onBackwardSeekClicked(View view) {
        try {
            // The backward button passes 1 and the forward button passes 0 as the first argument.
            // Both mark an auto seek, so a cancel goes to cancelAutoSeek.
            this.tunerManager.startAutoSeek(1, "fmradio");
            this.tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
            this.isTaskInProgress = true;
            this.isAutoSeekReq = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * isAutoSeekReq is set by the seek and auto store buttons and by seek status events, so
     * cancel goes to the task that is running.
     */
    public void onCancelSeekClicked(View view) {
        try {
            if (this.isAutoSeekReq) {
                this.tunerManager.cancelAutoSeek("fmradio");
            } else {
                this.tunerManager.cancelAutoStore("fmradio");
            }

            // The dialog closes at once instead of waiting for a station-tuned event. Clearing the
            // flag stops that later event from calling hide again.
            this.isTaskInProgress = false;
            this.tunerBandFragmentView.hideProgressDailog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onForwardSeekClicked(View view) {
        try {
            this.tunerManager.startAutoSeek(0, "fmradio");
            this.tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
            this.isTaskInProgress = true;
            this.isAutoSeekReq = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * frequency is seek bar progress in 0.1 MHz steps. Example: progress 108 from 87.5 gives 98.3
     * MHz, sent as 9830. The result is rounded to the nearest hundredth.
     */
    public void onManualSeekPerformed(int frequency) {
        try {
            String fm_frequency_min = "87.5";
            if (GenericModel.getInstance().getTuner().getFmRange() != null) {
                fm_frequency_min = GenericModel.getInstance().getTuner().getFmRange().getMin();
            }

            // Uses the same conversion as showManualSeekFrequencyUpdate, but this method sends the
            // result to the tuner instead of only changing the shown frequency.
            double manualSeekFrequency = Float.parseFloat(fm_frequency_min) + frequency * 0.1D;
            int fq = (int) Math.round(manualSeekFrequency * 100.0D);
            this.tunerManager.manualTuneAt(fq, "fmradio");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onPresetListItemClicked(View view, int position) {
        try {
            // Positions start at 0 while preset slots start at 1. A filled slot tunes to its
            // stored frequency, and an empty slot is filled with the current frequency instead. A
            // null list or an out-of-range position throws and is caught.
            if (GenericModel.getInstance().getTuner().getPresets().size() != 0) {
                if (!GenericModel.getInstance().getTuner().getPresets().get(position).isEmpty()) {
                    this.tunerManager.selectTunerPreset(position + 1, GenericModel.getInstance().getTuner().getPresets().get(position).getFq(), "fmradio");
                } else {
                    this.tunerManager.storeTunerPreset(position + 1, GenericModel.getInstance().getTuner().getFq(), "fmradio");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onPresetListItemLongClicked(View view, int position) {
        try {
            // A long press always overwrites the slot with the current frequency, whether or not
            // the slot is empty.
            this.tunerManager.storeTunerPreset(position + 1, GenericModel.getInstance().getTuner().getFq(), "fmradio");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delivered on the main thread, so the view calls below need no thread switch.
     */
    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTunerInfoEvent(TunerInfoEvent events) {
        // Writes the model's frequency back to itself, which turns null into the empty string
        // before any case reads it.
        this.setCurrentFrequency(!TextUtils.isEmpty(GenericModel.getInstance().getTuner().getFq()) ? GenericModel.getInstance().getTuner().getFq() : "");
        switch (events.tunerCallback) {
            case ON_STATION_TUNED:
                try {
                    // A zero frequency ends handling of this event before the seek bar, station
                    // name and icon are touched.
                    if (GenericModel.getInstance().getTuner().getFq() != null && !GenericModel.getInstance().getTuner().getFq().isEmpty() && Float.parseFloat(GenericModel.getInstance().getTuner().getFq()) == 0.0F) {
                        LogUtil.d("RadioViewModel", "onTunerInfoEvent: empty freq received");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.calculateAndUpdateSeekBar(GenericModel.getInstance().getTuner().getFq());
                this.setStationName(GenericModel.getInstance().getTuner().getStationName());
                this.checkAndUpdatePresetListNowPlayingIcon(GenericModel.getInstance().getTuner().getFq());
                // When the seek type is "tuner_update" the dialog stays open and only a log line
                // is written. Otherwise the dialog closes only if a task flag is pending.
                if (GenericModel.getInstance().getTuner().getSeekType() == null || !GenericModel.getInstance().getTuner().getSeekType().equals("tuner_update")) {
                    if (this.isTaskInProgress) {
                        this.isTaskInProgress = false;
                        this.tunerBandFragmentView.hideProgressDailog();
                    }
                } else {
                    Log.d("TSR", "Auto Store in progress ");
                }
                break;
            case ON_TUNER_PRESET_LIST_UPDATE:
                this.tunerBandFragmentView.setPresetListItem(GenericModel.getInstance().getTuner().getPresets(), GenericModel.getInstance().getTuner().getFq());
                this.checkAndUpdatePresetListNowPlayingIcon(GenericModel.getInstance().getTuner().getFq());
                this.isAutoStoreStarted = false;
                break;
            case ON_TUNER_STORE_PRESET_UPDATE:
                this.isAutoStoreStarted = false;
                // Only the two listed head-unit variants get a single-item refresh at updatedPos.
                // The icon refresh below runs for every variant.
                if (GenericModel.getInstance().getHuVariant().equals(HUVariant.X0_LEVEL_B) || GenericModel.getInstance().getHuVariant().equals(HUVariant.X205_LEVEL_B)) {
                    this.tunerBandFragmentView.notifyItemUpdatedAtPosition(GenericModel.getInstance().getTuner().getPresets().get(GenericModel.getInstance().getTuner().getUpdatedPos()), GenericModel.getInstance().getTuner().getUpdatedPos());
                }

                this.checkAndUpdatePresetListNowPlayingIcon(GenericModel.getInstance().getTuner().getFq());
                break;
            case ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE:
                this.calculateAndUpdateSeekBar(GenericModel.getInstance().getTuner().getFq());
                this.checkAndUpdatePresetListNowPlayingIcon(GenericModel.getInstance().getTuner().getFq());
                if (GenericModel.getInstance().getTuner().getPresets() != null && GenericModel.getInstance().getTuner().getPresets().size() > 0) {
                    this.tunerBandFragmentView.setPresetListItem(GenericModel.getInstance().getTuner().getPresets(), GenericModel.getInstance().getTuner().getFq());
                }
                break;
            // Each status sets the flags that a later cancel or station-tuned event relies on.
            // Automatic up and down seeks leave isTaskInProgress false, so their dialog waits for
            // SEEK_STOP instead of closing on the next tuned station. The in-progress statuses set
            // it true, so the next tuned station closes the dialog. Unlisted seek types change
            // nothing.
            case ON_SEEK_STATUS_UPDATE:
                if (GenericModel.getInstance().getTuner().getSeekType().equals("SEEK_UP_AUTO") || GenericModel.getInstance().getTuner().getSeekType().equals("SEEK_DN_AUTO")) {
                    this.isTaskInProgress = false;
                    this.isAutoStoreStarted = false;
                    this.isAutoSeekReq = true;
                    this.tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
                } else if (GenericModel.getInstance().getTuner().getSeekType().equals("SEEK_STOP")) {
                    this.isTaskInProgress = false;
                    this.isAutoStoreStarted = false;
                    this.tunerBandFragmentView.hideProgressDailog();
                } else if (GenericModel.getInstance().getTuner().getSeekType().equals("SEEK_AUTOSTORE")) {
                    this.isAutoSeekReq = false;
                    this.isAutoStoreStarted = true;
                    this.isTaskInProgress = false;
                    this.tunerBandFragmentView.showProgressDailog("Auto Store in progress");
                } else if (GenericModel.getInstance().getTuner().getSeekType().equals("autoseek_in_progress")) {
                    this.isTaskInProgress = true;
                    this.isAutoSeekReq = true;
                    this.tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
                } else if (GenericModel.getInstance().getTuner().getSeekType().equals("autostore_in_progress")) {
                    this.isAutoSeekReq = false;
                    this.isAutoStoreStarted = false;
                    this.isTaskInProgress = true;
                    this.tunerBandFragmentView.showProgressDailog("Auto Store in progress");
                } else if (GenericModel.getInstance().getTuner().getSeekType().equals("scanning_tuning")) {
                    this.isAutoSeekReq = false;
                    this.isTaskInProgress = true;
                    this.tunerBandFragmentView.showProgressDailog("Auto Store in progress");
                }
        }

    }

    public void registerWithEventBus() {
        // EventBus throws when a subscriber registers twice, so this check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    public void setCurrentFrequency(String currentFrequency) {
        try {
            // GenericModel is a shared singleton, so this value is seen by every reader of the
            // tuner state, including getCurrentFrequency.
            GenericModel.getInstance().getTuner().setFq(currentFrequency);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setMaxRange(String fmRangeMax) {
        // Requires a known FM range. Nothing here catches a null range.
        GenericModel.getInstance().getTuner().getFmRange().setMax(fmRangeMax);
    }

    public void setMinRange(String fmRangeMin) {
        GenericModel.getInstance().getTuner().getFmRange().setMin(fmRangeMin);
    }

    public void setSeekBarMax(int seekBarMax) {
        this.seekBarMax = seekBarMax;
    }

    public void setStationName(String stationName) {
    }

    /**
     * Applies the same formula as onManualSeekPerformed but only writes the model, so the shown
     * frequency changes without tuning. Example: progress 0 with no known range stores "8750".
     */
    public void showManualSeekFrequencyUpdate(int progress) {
        try {
            String fm_frequency_min = "87.5";
            if (GenericModel.getInstance().getTuner().getFmRange() != null) {
                fm_frequency_min = GenericModel.getInstance().getTuner().getFmRange().getMin();
            }

            double manualSeekValue = Float.parseFloat(fm_frequency_min) + progress * 0.1D;
            int manualSeekFrequency = (int) Math.round(manualSeekValue * 100.0D);
            this.setCurrentFrequency(manualSeekFrequency + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void unResgisterEventBus() {
        // After this call, no TunerInfoEvent reaches this instance until registerWithEventBus is
        // called again.
        EventBus.getDefault().unregister(this);
    }
}
