/*
 * Switches the radio screen between FM and AM. Page selections go to the audio manager as source
 * switches. TunerBandChangedEvent messages, delivered on the main thread while this view model is
 * registered, tell the RadioFragmentView which tuner type is now active. Page position 0 is FM and
 * 1 is AM throughout, and the shared GenericModel audio state supplies the active type and the
 * available sources.
 */
package com.misavex.connectnextappone.business.tsr.viewModels;

import androidx.databinding.BaseObservable;
import android.util.Log;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.tsr.RadioFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.TunerBandChangedEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRAudio;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.audio.Source;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

/**
 * This class will be responsible for switching between AM/FM Frequency
 */
public class RadioTunerViewModel extends BaseObservable {

    private ITSRAudio audioManager;
    private RadioFragmentView radioFragmentView;

    public RadioTunerViewModel(RadioFragmentView tunerFragmentView) {
        this.radioFragmentView = tunerFragmentView;
        audioManager = ConnectNextApplication.getInstance().getAudioManager();

        // Runs once at creation. A null current source, or any null step in the media play state,
        // skips the pause marking.
        if (GenericModel.getInstance().getAudio().getCurActSrc() != null) {
            // If the current active source is AM or FM radio, mark the media play state as paused
            if (GenericModel.getInstance().getAudio().getCurActSrc().equals("amradio") || GenericModel.getInstance().getAudio().getCurActSrc().equals("fmradio")) {
                if (GenericModel.getInstance().getMedia() != null && GenericModel.getInstance().getMedia().getPlayState() != null && GenericModel.getInstance().getMedia().getPlayState().getState() != null) {
                    GenericModel.getInstance().getMedia().getPlayState().setState("paused");
                }
            }
        }
    }

    /**
     *
     * @param position position of the radio fragment shown (0 for FM, 1 for AM)
     */
    public void checkTunerSourceTypeAndUpdateUI(int position) {
        Log.d("RadioTunerViewModel", "checkTunerSourceTypeAndUpdateUI: "+position);

        // Only a mismatch triggers a change. For example, type "tuner_AM" while page 0 is shown
        // calls onBandChanged with "tuner_AM". A matching page or any other type does nothing.
        if ((GenericModel.getInstance().getAudio().getType() != null && GenericModel.getInstance().getAudio().getType().equals("tuner_FM") && position != 0) ||
                (GenericModel.getInstance().getAudio().getType() != null && GenericModel.getInstance().getAudio().getType().equals("tuner_AM") && position != 1)) {
            radioFragmentView.onBandChanged(GenericModel.getInstance().getAudio().getType());
        }
    }

    /**
     * Returns true at the first source whose category is "T" and whose type is "tuner_AM", both
     * compared ignoring case. A null audio object, a null or empty source list, or no match gives
     * false.
     */
    public boolean isAMTunerAvailable() {
        LogUtil.d("RadioTunerViewModel", "isAMTunerAvailable");
        if (GenericModel.getInstance().getAudio() != null) {
            ArrayList<Source> sources = GenericModel.getInstance().getAudio().getSources();
            if (sources != null && sources.size() > 0) {
                for (Source source : sources) {
                    if (source.getCategory().equalsIgnoreCase("T") && source.getType().equalsIgnoreCase("tuner_AM")) {
                        LogUtil.d("RadioTunerViewModel", "AM tuner available");
                        return true;
                    }
                }
            } else {
                LogUtil.d("RadioTunerViewModel", "Source is null or empty");
            }
        } else {
            LogUtil.d("RadioTunerViewModel", "Audio null");
        }
        LogUtil.d("RadioTunerViewModel", "isAMTunerAvailable");
        return false;
    }

    @org.greenrobot.eventbus.Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTunerBandChangedEvent(TunerBandChangedEvent bandChangedEvent) {
        // Passes the current type, which may be null, straight to the view on every band change
        // event.
        this.radioFragmentView.onBandChanged(GenericModel.getInstance().getAudio().getType());
    }

    /**
     * The numeric argument and the source name change together: FM sends 5 with "fmradio", and any
     * other position sends 6 with "amradio".
     */
    public void performBandChange(int position) {
        Log.d("RadioTunerViewModel", "performBandChange: "+position);
        // Position 0 is the FM tuner, any other the AM tuner
        this.audioManager.switchSourceInCategory(position == 0 ? 5 : 6, position == 0 ? "fmradio" : "amradio");
    }

    public void registerWithEventBus() {
        // The isRegistered check keeps a second call from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     *
     * @param curActSrc
     *              id of the audio source to switch to.
     */
    public void switchSource(int curActSrc) {
        // The id goes to the audio manager unchanged.
        audioManager.switchSource(curActSrc);
    }

    public void unResgisterEventBus() {
        // Stops band change events from reaching this instance.
        EventBus.getDefault().unregister(this);
    }
}
