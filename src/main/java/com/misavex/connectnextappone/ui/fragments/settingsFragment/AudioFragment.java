/*
 * Shows a volume seekbar and a speaker icon, sends the volume the user picks to
 * AudioFragmentViewModel, and mirrors the volume and mute updates that the view model reports back
 * through the AudioFragmentView callbacks. The view model is built in initUI once the view exists.
 * onStart registers its event bus, loads the configuration, and sets the seekbar's max and start
 * position from GenericModel's audio volume; onStop unregisters. progressVol and maxRange are
 * shared by the seekbar listener, the callbacks and the icon choice. The equalizer, balance/fader
 * and preset callbacks do nothing here.
 */
package com.misavex.connectnextappone.ui.fragments.settingsFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.AudioFragmentView;
import com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;

public class AudioFragment extends Fragment implements AudioFragmentView {
   private String TAG = AudioFragment.class.getSimpleName();
    private SeekBar seekbarVolume;
    private ImageView imgVolUp, imgVolDown;
    private AudioFragmentViewModel audioFragmentViewModel;
    /**
     * Last seekbar position. The listener updates it on every change, and it reaches the view
     * model only when a touch ends.
     */
    private int progressVol = 0;
    /**
     * Stays 0 until onStart reads it from the view model; while it is 0 the midpoint is 0, so
     * setProgressLevel picks the higher icon for any progress of 0 or more.
     */
    private int maxRange;

    private void initUI(View view) {
        seekbarVolume = view.findViewById(R.id.seekbarVolume);
        // Created here rather than in onCreate, so onStart and onStop rely on onViewCreated having
        // run first; onStop null-checks it for that reason.
        audioFragmentViewModel = new AudioFragmentViewModel(this);
        imgVolUp = view.findViewById(R.id.imgVolUp);
        imgVolDown = view.findViewById(R.id.imgVolDown);

        // Only the lower icon is clickable; it toggles mute in the view model, which answers
        // through muteStatusUpdate.
        imgVolDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioFragmentViewModel.onMuteUnMuteImgClicked();
            }
        });

        seekbarVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Android also calls this for setProgress calls made in code, so progressVol
                // follows whatever position is shown, including the 0 set on mute.
                progressVol = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sending on release rather than in onProgressChanged gives one volume change per
                // drag instead of one per step.
                audioFragmentViewModel.changeVolumeLevel(progressVol);
                setProgressLevel(progressVol);
            }
        });
    }

    public static AudioFragment newInstance() {
        return new AudioFragment();
    }

    /**
     * Chooses the icon by comparing progress with half the range using integer division: with
     * maxRange 30 the midpoint is 15, so 14 shows the low icon and 15 the higher one; 31 also
     * gives 15. Nothing changes while the fragment is not added.
     */
    private void setProgressLevel(int progress) {
        LogUtil.d(TAG, "setProgressLevel::" + progress + "::midTemp::" + maxRange / 2);

        if (isAdded()) {
            if (progress < maxRange / 2) {
                imgVolDown.setImageResource(R.drawable.low_sound);
            } else if (progress >= maxRange / 2) {
                imgVolDown.setImageResource(R.drawable.ic_cn4_music_volume_plus);
            }
        }
    }

    @Override
    public void changeBassSeekbarProgress(int progress) {

    }

    @Override
    public void changeMidSeekbarProgress(int progress) {

    }

    @Override
    public void changeSelectedAudioPresetPosition(int position, String[] audioPresets) {

    }

    @Override
    public void changeTrebleSeekbarProgress(int progress) {

    }

    @Override
    public void changeVolumeSeekbarProgress(int progress) {
        // While muted, incoming volume levels are ignored, so the bar stays at 0 and the mute icon
        // stays in place.
        if (audioFragmentViewModel.getMuteStatus())
            return;
        setProgressLevel(progress);
        progressVol = progress;
        seekbarVolume.setProgress(progressVol);
    }

    @Override
    public void closeAudioControlScreen() {

    }

    @Override
    public void muteStatusUpdate(boolean muteStatus) {
        // Muting only moves the bar to 0; unmuting restores the position and icon from the volume
        // held in GenericModel's audio.
        if (muteStatus) {
            imgVolDown.setImageResource(R.drawable.ic_cn4_vol_mute);
            seekbarVolume.setProgress(0);
        } else {
            setProgressLevel(GenericModel.getInstance().getAudio().getVolume());
            seekbarVolume.setProgress(GenericModel.getInstance().getAudio().getVolume());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.misavex.connectnextappone.R.layout.fragment_audio_cn4, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Unless TSR support is nonzero and a connection is live, nothing is registered and the
        // seekbar keeps its layout defaults.
        if (TSRUIController.getInstance().getTSRSupported() != 0) {
            if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                audioFragmentViewModel.registerEventBus();
                audioFragmentViewModel.getAudioConfiguration();
                audioFragmentViewModel.initializeUI();
                // Must be set before setProgressLevel below, because the icon threshold is derived
                // from it.
                maxRange = audioFragmentViewModel.getVolumeMaxRange();
                // Max is applied before setProgress, because SeekBar clamps progress to the
                // current max and a larger volume would otherwise be cut down.
                seekbarVolume.setMax(audioFragmentViewModel.getVolumeMaxRange());
                if (!audioFragmentViewModel.getMuteStatus()) {
                    seekbarVolume.setProgress(GenericModel.getInstance().getAudio().getVolume());
                    setProgressLevel(GenericModel.getInstance().getAudio().getVolume());
                } else {
                    imgVolDown.setImageResource(R.drawable.ic_cn4_vol_mute);
                    seekbarVolume.setProgress(0);
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (audioFragmentViewModel != null) {
            audioFragmentViewModel.unregisterEventBus();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    @Override
    public void setAudioPresetSpinnerAdapter(String[] items) {

    }

    @Override
    public void setBalanceFaderViewPointer(int balance, int fader) {

    }

    @Override
    public void setBalanceFaderViewPointerDefault(int balance, int fader) {

    }
}
