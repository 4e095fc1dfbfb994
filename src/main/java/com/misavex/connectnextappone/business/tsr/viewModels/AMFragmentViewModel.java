/*
 * Backs the AM tuner screen: it reads tuner state (frequency, band range, presets, seek type) from
 * the GenericModel singleton and turns it into seek bar positions and preset list updates on the
 * TunerBandFragmentView. User actions go to the ITSRTuner manager with the "amradio" source. Seek
 * bar progress is an offset from the band minimum, which is 531 when no range is known, and manual
 * tuning snaps that offset to steps of 9. Tuner replies arrive as TunerInfoEvent on the main
 * thread once registerWithEventBus has been called, and unResgisterEventBus should be paired with
 * it. Two flags track whether a seek or auto store is running and which one a cancel should stop.
 */
package com.misavex.connectnextappone.business.tsr.viewModels;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.tsr.TunerBandFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CurrentActSrc;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TunerInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRTuner;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.AmRange;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class AMFragmentViewModel extends BaseObservable {
    private TunerBandFragmentView tunerBandFragmentView;
    /**
     * True while a seek or auto store is running, whether it was started here or reported as in
     * progress; while it is set, ON_STATION_TUNED closes the progress dialog and clears it.
     */
    private boolean isTaskInProgress = false;
    /**
     * Chooses between cancelAutoSeek and cancelAutoStore in onCancelSeekClicked; it is false after
     * an auto store start or an auto store status.
     */
    private boolean isAutoSeekReq = false;
    /**
     * Cached by getSeekBarMax, which always recomputes the value from the range rather than
     * reading this field.
     */
    private int seekBarMax;
    /**
     * Formats to one decimal with US symbols, so the text always uses a dot and Float.parseFloat
     * can read it back in any device locale.
     */
    private DecimalFormat df2 = new DecimalFormat(".#", DecimalFormatSymbols.getInstance(Locale.US));
    private ITSRTuner tunerManager;
    /**
     * Written only by getIsProgressLoading.
     */
    private boolean isAutoStoreStarted = false;

    public AMFragmentViewModel(TunerBandFragmentView view)
    {
        this.tunerBandFragmentView=view;
        // The tuner manager is taken once from the application, and every later call goes to this
        // instance.
        tunerManager=ConnectNextApplication.getInstance().getTunerManager();
    }

    private void calculateAndUpdateSeekBar(String freq)
    {
        int progress =0;
        if(!TextUtils.isEmpty(freq))
        {
            AmRange range=GenericModel.getInstance().getTuner().getAmRange();
            // Progress is the frequency's offset from the band minimum, or from 531 if no range is
            // known: for "999" it is 999 - 531 = 468. freq must be a whole-number string, and a
            // null or empty one leaves progress at 0.
            progress=Integer.parseInt(freq)- Integer.parseInt(range != null ? GenericModel.getInstance().getTuner().getAmRange().getMin() : "531") ;
        }

        tunerBandFragmentView.setSeekBarProgress(progress);
    }

    private void checkAndUpdatePresetListNowPlayingIcon(String freq)
    {
        tunerBandFragmentView.updatePresetListIcon(freq);
    }

    public void registerWithEventBus() {
        // The check makes repeated calls harmless, since EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void unResgisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void makeTunerFreqAndPresetsRequest() {
        tunerManager.getTunerFreqAndPresets(2);
    }

    public String getCurrentFrequency() {
        // A null or empty model frequency is passed on as "", so the formatter never receives
        // null.
        return Utilities.getFormatedFrequency(!TextUtils.isEmpty(GenericModel.getInstance().getTuner().getFq()) ? GenericModel.getInstance().getTuner().getFq() : "", CurrentActSrc.AMRADIO);
    }

    public void setCurrentFrequency(String currentFrequency) {
        GenericModel.getInstance().getTuner().setFq(currentFrequency);
    }

    public String getStationName() {
        return GenericModel.getInstance().getTuner().getStationName();
    }

    public void setStationName(String stationName) {
    }


    public int getSeekBarMax() {
        // Returns max minus min and also stores it in the field; with no AM range this is 1611 -
        // 531 = 1080.
        return seekBarMax = Integer.parseInt(GenericModel.getInstance().getTuner().getAmRange() != null ? GenericModel.getInstance().getTuner().getAmRange().getMax() : "1611") - Integer.parseInt(GenericModel.getInstance().getTuner().getAmRange() != null ? GenericModel.getInstance().getTuner().getAmRange().getMin() : "531");
    }

    public void setSeekBarMax(int seekBarMax) {
        this.seekBarMax = seekBarMax;
    }

    public String getMinRange() {
        return GenericModel.getInstance().getTuner().getAmRange() != null ? GenericModel.getInstance().getTuner().getAmRange().getMin() : "531";
    }

    public void setMinRange(String minRange) {
        GenericModel.getInstance().getTuner().getAmRange().setMin(minRange);
    }

    public String getMaxRange() {
        return GenericModel.getInstance().getTuner().getAmRange() != null ? GenericModel.getInstance().getTuner().getAmRange().getMax() : "1611";
    }

    public void setMaxRange(String maxRange) {
        GenericModel.getInstance().getTuner().getAmRange().setMax(maxRange);
    }

    public boolean getIsProgressLoading() {
        // True for any seek type other than SEEK_STOP, compared ignoring case, and a null seek
        // type counts as not loading.
        isAutoStoreStarted = GenericModel.getInstance().getTuner().getSeekType() == null ? false : !GenericModel.getInstance().getTuner().getSeekType().equalsIgnoreCase("SEEK_STOP");
        return isAutoStoreStarted;
    }

    public boolean isCurrentSourceAM() {
        // A null or empty band is not AM; otherwise the match is exact and case-sensitive.
        if (!TextUtils.isEmpty(GenericModel.getInstance().getTuner().getBand())) {
            return GenericModel.getInstance().getTuner().getBand().equals("AM");
        }
        return false;
    }

    public void checkPresetListAndRequestIfEmpty() {
     // When the SDK is connected, a request is made only if no presets are held; when it is not, a
     // request is made only if presets exist and the first one is on AM.
     if(ConnectNextApplication.sdkConnectionStatus) {
         if (GenericModel.getInstance().getTuner().getPresets() == null || GenericModel.getInstance().getTuner().getPresets().size() == 0)
             makeTunerFreqAndPresetsRequest();
     }
     else{
         if(GenericModel.getInstance().getTuner().getPresets() != null && GenericModel.getInstance().getTuner().getPresets().size() != 0 && GenericModel.getInstance().getTuner().getPresets().get(0).getBand().equals("AM")){
             makeTunerFreqAndPresetsRequest();
         }
     }
    }

    public void checkAndAdaptPresetList() {
        // With presets present, the view gets the list, the seek bar position and the now-playing
        // mark; without them, the method falls back to the request rules in
        // checkPresetListAndRequestIfEmpty.
        if (GenericModel.getInstance().getTuner().getPresets() != null && GenericModel.getInstance().getTuner().getPresets().size() > 0) {
            tunerBandFragmentView.setPresetListItem(GenericModel.getInstance().getTuner().getPresets(), GenericModel.getInstance().getTuner().getFq());
            calculateAndUpdateSeekBar(GenericModel.getInstance().getTuner().getFq());
            checkAndUpdatePresetListNowPlayingIcon(GenericModel.getInstance().getTuner().getFq());
        } else {
            checkPresetListAndRequestIfEmpty();
        }
    }

    public void checkAndUpdateSeekBarProgress() {
        if (GenericModel.getInstance().getTuner().getFq() != null) {
            calculateAndUpdateSeekBar(GenericModel.getInstance().getTuner().getFq());
        }
    }

    public void showManualSeekFrequencyUpdate(int lastProgress) {
        try {
            // Only updates the shown frequency during a drag, without tuning: progress 468 over a
            // 531 minimum sets "999". A minimum that cannot be parsed is caught and printed.
            int freqMaster = Integer.parseInt(GenericModel.getInstance().getTuner().getAmRange() != null ? GenericModel.getInstance().getTuner().getAmRange().getMin() : "531");
            setCurrentFrequency(freqMaster + lastProgress + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onManualSeekPerformed(int lastProgress) {
        try {
            // AM stations are spaced 9 units apart; snap the progress to the nearest step
            int unitVal = 9;
            int freqToBeSet = 0;
            if (GenericModel.getInstance().getTuner().getAmRange() != null) {
                // A progress already on a step of 9 is used as it is. Otherwise it is divided by
                // 9, cut to one decimal, rounded to a whole step count and multiplied back: 470 /
                // 9 = 52.22, "52.2", 52 steps, 468, so 531 + 468 = 999 is tuned, while 473 gives
                // 52.6, 53 steps, 477 and 1008.
                if (lastProgress % unitVal == 0) {
                    freqToBeSet = Integer.parseInt(GenericModel.getInstance().getTuner().getAmRange().getMin());
                } else {
                    int min = Math.round(Float.parseFloat(df2.format((double) lastProgress / (double) unitVal))) * unitVal;
                    freqToBeSet = Integer.parseInt(GenericModel.getInstance().getTuner().getAmRange().getMin());
                    lastProgress = min;
                }
            } else {
                // Same snapping, measured against the default minimum of 531 when no AM range is
                // known.
                if (lastProgress % unitVal == 0) {
                    freqToBeSet = Integer.parseInt("531");
                } else {
                    int min = Math.round(Float.parseFloat(df2.format((double) lastProgress / (double) unitVal))) * unitVal;
                    freqToBeSet = Integer.parseInt("531");
                    lastProgress = min;
                }
            }
            // The base is the band minimum in every branch, so the tuned frequency is the minimum
            // plus the snapped offset.
            int freqNew = freqToBeSet + lastProgress;
            tunerManager.manualTuneAt(freqNew, "amradio");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onForwardSeekClicked(View view) {
        // This view passes 0 for forward and 1 for backward.
        tunerManager.startAutoSeek(0, "amradio");
        tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
        isTaskInProgress = true;
        // Marks the running task as a seek, so a cancel calls cancelAutoSeek.
        isAutoSeekReq = true;
    }

    public void onBackwardSeekClicked(View view) {
        tunerManager.startAutoSeek(1, "amradio");
        tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
        isTaskInProgress = true;
        isAutoSeekReq = true;
    }

    public void onAutoStoreClicked(View view) {
        tunerManager.startAutoStore("amradio");
        tunerBandFragmentView.showProgressDailog("Auto Store in progress");
        isTaskInProgress = true;
        // False, so a later cancel goes to cancelAutoStore.
        isAutoSeekReq = false;
    }

    /**
     * isAutoSeekReq is set by the seek and auto store buttons and by ON_SEEK_STATUS_UPDATE, so
     * cancel goes to the task that is running.
     */
    public void onCancelSeekClicked(View view) {
        if (isAutoSeekReq)
            tunerManager.cancelAutoSeek("amradio");
        else
            tunerManager.cancelAutoStore("amradio");

        // The dialog closes and the flag clears at once, without waiting for a status from the
        // tuner.
        tunerBandFragmentView.hideProgressDailog();
        isTaskInProgress = false;
    }

    public void onPresetListItemClicked(View view, int position) {
        try {
            // position is zero-based while presets are sent one-based. A filled slot is selected
            // by its stored frequency, and an empty slot stores the current frequency there. A
            // null list or an out-of-range position throws and is caught.
            if (!GenericModel.getInstance().getTuner().getPresets().get(position).isEmpty())
                tunerManager.selectTunerPreset(position + 1, GenericModel.getInstance().getTuner().getPresets().get(position).getFq(), "amradio");
            else
                tunerManager.storeTunerPreset(position + 1, GenericModel.getInstance().getTuner().getFq(), "amradio");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPresetListItemLongClicked(View view, int position) {
        try {
            // A long press always overwrites slot position + 1 with the current frequency, whether
            // the slot is filled or not.
            tunerManager.storeTunerPreset(position + 1, GenericModel.getInstance().getTuner().getFq(), "amradio");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus delivers this on the main thread, so the view calls below run there.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onTunerInfoEvent(TunerInfoEvent tunerInfoEvent) {
        // Writes the model frequency back onto itself, turning null into "", so the cases below
        // see a non-null value.
        setCurrentFrequency(!TextUtils.isEmpty(GenericModel.getInstance().getTuner().getFq()) ? GenericModel.getInstance().getTuner().getFq() : "");
        switch (tunerInfoEvent.tunerCallback) {
            // The seek bar and now-playing mark update first; the list is replaced only when
            // presets are non-empty.
            case ON_GET_TUNER_FREQ_AND_PRESETS_RESPONSE:
                calculateAndUpdateSeekBar(GenericModel.getInstance().getTuner().getFq());
                checkAndUpdatePresetListNowPlayingIcon(GenericModel.getInstance().getTuner().getFq());
                if (GenericModel.getInstance().getTuner().getPresets() != null && GenericModel.getInstance().getTuner().getPresets().size() > 0)
                    tunerBandFragmentView.setPresetListItem(GenericModel.getInstance().getTuner().getPresets(), GenericModel.getInstance().getTuner().getFq());
                break;

            case ON_SEEK_STATUS_UPDATE:
                // Maps the seek type to the flags and the dialog text. For SEEK_UP_AUTO,
                // SEEK_DN_AUTO and SEEK_AUTOSTORE the dialog shows but isTaskInProgress goes
                // false, so ON_STATION_TUNED will not close it and only SEEK_STOP or a cancel
                // does. Any other seek type changes nothing.
                if (GenericModel.getInstance().getTuner().getSeekType().equals("SEEK_UP_AUTO") || GenericModel.getInstance().getTuner().getSeekType().equals("SEEK_DN_AUTO")) {
                    isAutoSeekReq = true;
                    isTaskInProgress = false;
                    tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
                } else if (GenericModel.getInstance().getTuner().getSeekType().equals("SEEK_STOP")) {
                    isTaskInProgress = false;
                    tunerBandFragmentView.hideProgressDailog();
                } else if (GenericModel.getInstance().getTuner().getSeekType().equals("SEEK_AUTOSTORE")) {
                    isAutoSeekReq = false;
                    isTaskInProgress = false;
                    tunerBandFragmentView.showProgressDailog("Auto Store in progress");
                } else if (GenericModel.getInstance().getTuner().getSeekType().equals("autoseek_in_progress")) {
                    isTaskInProgress = true;
                    isAutoSeekReq = true;
                    tunerBandFragmentView.showProgressDailog("Auto Seek in progress");
                } else if (GenericModel.getInstance().getTuner().getSeekType().equals("autostore_in_progress")
                        || GenericModel.getInstance().getTuner().getSeekType().equals("scanning_tuning")) {
                    isTaskInProgress = true;
                    isAutoSeekReq = false;
                    tunerBandFragmentView.showProgressDailog("Auto Store in progress");
                }

                break;
            case ON_TUNER_PRESET_LIST_UPDATE:
                // Replaces the whole list, then re-marks the playing preset.
                tunerBandFragmentView.setPresetListItem(GenericModel.getInstance().getTuner().getPresets(), GenericModel.getInstance().getTuner().getFq());
                checkAndUpdatePresetListNowPlayingIcon(GenericModel.getInstance().getTuner().getFq());
                break;

            case ON_TUNER_STORE_PRESET_UPDATE:
                if (GenericModel.getInstance().getTuner().getPresets() != null && GenericModel.getInstance().getTuner().getPresets().size() != 0) {
                    // Only the row at the model's updated position is refreshed, not the whole
                    // list.
                    tunerBandFragmentView.notifyItemUpdatedAtPosition(GenericModel.getInstance().getTuner().getPresets().get(GenericModel.getInstance().getTuner().getUpdatedPos()), GenericModel.getInstance().getTuner().getUpdatedPos());
                }
                checkAndUpdatePresetListNowPlayingIcon(GenericModel.getInstance().getTuner().getFq());
                break;

            case ON_STATION_TUNED:
                try {
                    // A frequency that parses to zero, such as "0" or "0.0", is ignored and
                    // nothing is updated; one that does not parse is printed and then handled like
                    // any other.
                    if (GenericModel.getInstance().getTuner().getFq() != null && !GenericModel.getInstance().getTuner().getFq().isEmpty() && Float.parseFloat(GenericModel.getInstance().getTuner().getFq()) == 0) {
                        LogUtil.d("RadioViewModel", "onTunerInfoEvent: empty freq received");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                calculateAndUpdateSeekBar(GenericModel.getInstance().getTuner().getFq());
                checkAndUpdatePresetListNowPlayingIcon(GenericModel.getInstance().getTuner().getFq());

                // A tuner_update seek type returns here, leaving the dialog and isTaskInProgress
                // as they are.
                if (GenericModel.getInstance().getTuner().getSeekType() != null && GenericModel.getInstance().getTuner().getSeekType().equals("tuner_update")) {
                    Log.d("TSR", "Auto Store in progress ");
                    return;
                }

                // A tuned station ends a task that was started here or reported as in progress, so
                // its dialog closes only once.
                if (isTaskInProgress) {
                    isTaskInProgress = false;
                    tunerBandFragmentView.hideProgressDailog();
                }
                break;

        }
    }
}
