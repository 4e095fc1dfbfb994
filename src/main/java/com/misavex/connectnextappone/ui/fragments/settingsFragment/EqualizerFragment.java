/*
 * Drives an equalizer screen with three vertical seek bars for bass, middle and treble, plus two
 * preset pickers: a spinner and a three-column grid. onCreateView inflates the layout through data
 * binding and creates an AudioFragmentViewModel with the fragment as its view, and the view model
 * pushes state back through the change and set callbacks. While the user drags a bar,
 * onProgressChanged only stores the clamped value in a field. Releasing the bar in
 * onStopTrackingTouch sends that value to the view model, but only when the infotainment
 * connection is up. onStart registers the view model's event bus and requests the audio
 * configuration, and onStop unregisters it, so updates arrive only while the fragment is started.
 */
package com.misavex.connectnextappone.ui.fragments.settingsFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.AudioPresetListener;
import com.misavex.connectnextappone.business.callbacks.tsr.AudioFragmentView;
import com.misavex.connectnextappone.business.callbacks.tsr.TouchedPositionListner;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr.viewModels.AudioFragmentViewModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.VerticalSeekBar;
import com.misavex.connectnextappone.databinding.FragmentEqualizerBinding;
import com.misavex.connectnextappone.ui.adapters.AudioPresetsAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.lang.reflect.Method;
import java.util.List;

public class EqualizerFragment extends DriveNextBaseFragment implements AudioFragmentView,
        SeekBar.OnSeekBarChangeListener, TouchedPositionListner {

    private View rootView;
    private Spinner spinnerPresets;
    private VerticalSeekBar seekBarBass, seekBarMid, seekBarTreble;
    private RecyclerView rcvAudioPresets;
    private AudioPresetsAdapter audioPresetsAdapter;
    private TextView txtBassValue, txtMiddleValue, txtTrebleValue, txtErrorMessage;
    private ArrayAdapter spinnerAdapter;
    private NestedScrollView nestedScrollView;
    /**
     * Last value each bar reported to onProgressChanged, clamped to 0..30, and held until the drag
     * ends, when onStopTrackingTouch hands it to the view model.
     */
    private int progressBass = 0;
    private int progressMid = 0;
    private int progressTreble = 0;
    private FragmentEqualizerBinding audioBinding;
    private int maxBass = 0;
    private int maxMiddle = 0;
    private int maxTreble = 0;
    private AudioFragmentViewModel audioFragmentViewModel;

    public EqualizerFragment() {
        // Required empty public constructor
    }

    /**
     * Grid taps only pass the index to the view model; the grid highlight itself is changed in
     * changeSelectedAudioPresetPosition.
     */
    private AudioPresetListener audioPresetListener = new AudioPresetListener() {

        @Override
        public void onNameClick(int position) {

            audioFragmentViewModel.onAudioPresetSelected(position);
        }
    };

    /**
     * capitalizing presets first character
     */
    private String[] capitalizePreset(String[] presets) {
        // Lowercases the whole name and then uppercases its first character, so "ROCK" becomes
        // "Rock". An empty name makes substring(0, 1) throw.
        String[] capitalizedPresets = new String[presets.length];
        for (int i = 0; i < presets.length; i++) {
            String preset = presets[i].toLowerCase();
            capitalizedPresets[i] = preset.substring(0, 1).toUpperCase() + preset.substring(1);
        }
        return capitalizedPresets;
    }
    /**
     * on touch listener for disabling and enabling parent scroll on touch
     */
    private void handleTouchListenerOfSeekBar(final VerticalSeekBar seekBar) {
        // On ACTION_DOWN the parent is asked not to intercept, and the request travels up the view
        // tree, so the NestedScrollView cannot take over a vertical drag on the bar; ACTION_UP
        // lifts the block again.
        seekBar.setOnTouchListener((v, event) -> {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
            }
            // The event is still passed to the bar's own onTouchEvent so dragging keeps working,
            // and returning true consumes every event here.
            v.onTouchEvent(event);
            return true;
        });
    }

    // Closes the open spinner dropdown through the hidden onDetachedFromWindow method
    private void hideSpinnerDropDown(Spinner spinner) {
        try {
            Method method = Spinner.class.getDeclaredMethod("onDetachedFromWindow");
            method.setAccessible(true);
            method.invoke(spinner);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Common initialization method
     */

    private void initialize() {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        toolbar.setTitle(getString(R.string.equalizer_fragment_title));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(view -> {
            NavigationController.getInstance().onBackPressed(true);
        });

        audioFragmentViewModel.setOnItemSelectedFirstCall(true);

        spinnerPresets = rootView.findViewById(R.id.spinner_presets);
        seekBarBass = rootView.findViewById(R.id.seekbar_bass);
        seekBarMid = rootView.findViewById(R.id.seekbar_middle);
        seekBarTreble = rootView.findViewById(R.id.seekbar_treble);
        rcvAudioPresets = rootView.findViewById(R.id.rcv_audio_presets);
        txtBassValue = rootView.findViewById(R.id.txtBassValue);
        txtMiddleValue = rootView.findViewById(R.id.txtMiddleValue);
        txtTrebleValue = rootView.findViewById(R.id.txtTrebleValue);
        seekBarBass.setOnSeekBarChangeListener(this);
        seekBarMid.setOnSeekBarChangeListener(this);
        seekBarTreble.setOnSeekBarChangeListener(this);
        // The per-band maximums come from the view model; a maximum of exactly 20 makes the change
        // callbacks show values offset by -10.
        if (audioFragmentViewModel != null) {
            seekBarBass.setMax(audioFragmentViewModel.getBassMaxRange());
            seekBarMid.setMax(audioFragmentViewModel.getMiddleMaxRange());
            seekBarTreble.setMax(audioFragmentViewModel.getTrebleMaxRange());
        }
        // Bars start at zero until the view model reports real levels through the change
        // callbacks.
        seekBarBass.setProgress(0);
        seekBarMid.setProgress(0);
        seekBarTreble.setProgress(0);

        //seekbar fit the text center
        seekBarBass.setPadding(0, 0, 0, 0);
        seekBarMid.setPadding(0, 0, 0, 0);
        seekBarTreble.setPadding(0, 0, 0, 0);

        handleTouchListenerOfSeekBar(seekBarBass);
        handleTouchListenerOfSeekBar(seekBarMid);
        handleTouchListenerOfSeekBar(seekBarTreble);

        // Starts with no presets; setAudioPresetSpinnerAdapter fills it later with the same array
        // the spinner uses.
        audioPresetsAdapter = new AudioPresetsAdapter(new String[]{}, audioPresetListener);
        rcvAudioPresets.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rcvAudioPresets.setAdapter(audioPresetsAdapter);
        txtErrorMessage = rootView.findViewById(R.id.txtErrorMessage);
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        subscribeConnectionStatus();
    }

    public static EqualizerFragment newInstance() {
        EqualizerFragment fragment = new EqualizerFragment();
        return fragment;
    }

    @Override
    public void changeBassSeekbarProgress(int progress) {
        // setProgress also fires onProgressChanged, which copies the value into progressBass, so a
        // later release sends the device value back unchanged. With max 20, progress 15 shows
        // "5db" and progress 3 shows "-7db"; any other max shows the raw value.
        seekBarBass.setProgress(progress);
        seekBarBass.onProgressUpdate();

        //a 0..20 range is shown as -10..+10
        if (audioFragmentViewModel != null && audioFragmentViewModel.getBassMaxRange() == 20) {
            progress = progress - 10;
        }

        txtBassValue.setText(progress + "db");

    }

    @Override
    public void changeMidSeekbarProgress(int progress) {
        // Same flow as the bass bar: the stored progressMid follows the device value, and the
        // label is offset only when the middle maximum is 20.
        seekBarMid.setProgress(progress);
        seekBarMid.onProgressUpdate();

        //a 0..20 range is shown as -10..+10
        if (audioFragmentViewModel != null && audioFragmentViewModel.getMiddleMaxRange() == 20) {
            progress = progress - 10;
        }

        txtMiddleValue.setText(progress + "db");

    }

    @Override
    public void changeSelectedAudioPresetPosition(int position, String[] audioPresets) {
        // One index drives both the spinner and the grid, which stay aligned because both were
        // given the same capitalized array. The dropdown is closed explicitly after the spinner
        // selection changes.
        spinnerPresets.setSelection(position, true);
        hideSpinnerDropDown(spinnerPresets);
        audioPresetsAdapter.setPositionSelected(position);
        audioPresetsAdapter.notifyDataSetChanged();
        rcvAudioPresets.smoothScrollToPosition(position);

    }

    @Override
    public void changeTrebleSeekbarProgress(int progress) {
        // Same flow as the bass bar: the stored progressTreble follows the device value, and the
        // label is offset only when the treble maximum is 20.
        seekBarTreble.setProgress(progress);
        seekBarTreble.onProgressUpdate();
        //a 0..20 range is shown as -10..+10
        if (audioFragmentViewModel != null && audioFragmentViewModel.getTrebleMaxRange() == 20) {
            progress = progress - 10;
        }

        txtTrebleValue.setText(progress + "db");

    }

    /**
     * Volume updates from the view model have no effect on this screen.
     */
    @Override
    public void changeVolumeSeekbarProgress(int progress) { }

    @Override
    public void closeAudioControlScreen() {
        // Closing is delegated to the hosting activity's back handling rather than to
        // NavigationController.
        getActivity().onBackPressed();
    }

    @Override
    public void muteStatusUpdate(boolean status) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        try {
            // A lost connection sends the user back to Home. Failures are only printed.
            if (!connectionStatusModel.isStatus())
                NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_equalizer, container, false);
        audioBinding = (FragmentEqualizerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_equalizer, container, false);
        rootView = audioBinding.getRoot();
        // The view model must exist before initialize runs, because initialize calls it directly
        // while setting up the spinner flag and the bar maximums.
        audioFragmentViewModel = new AudioFragmentViewModel(this);
        audioBinding.setAudioViewModel(audioFragmentViewModel);
        initialize();
        return rootView;
    }


    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values are clamped to 0..30 whatever the band's own maximum is; for example, a reported
        // 35 is stored as 30.
        if (progress > 30) {
            progress = 30;
        } else if (progress < 0) {
            progress = 0;
        }
        // The view id picks the field to update. fromUser is not checked, so programmatic
        // setProgress calls from the change callbacks also land here.
        switch (seekBar.getId()) {
            case R.id.seekbar_bass:
                LogUtil.d("progressBass", " >> Prog : " + progress);
                progressBass = progress;
                seekBarBass.onProgressUpdate();
                break;

            case R.id.seekbar_middle:
                LogUtil.d("progressMid", " >> Prog : " + progress);
                progressMid = progress;
                seekBarMid.onProgressUpdate();
                break;

            case R.id.seekbar_treble:
                LogUtil.d("progressTreble", " >> Prog : " + progress);
                progressTreble = progress;
                seekBarTreble.onProgressUpdate();
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Event bus registration comes before the configuration request and UI initialization, and
        // onStop undoes the registration.
        audioFragmentViewModel.registerEventBus();
        audioFragmentViewModel.getAudioConfiguration();
        audioFragmentViewModel.initializeUI();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStop() {
        super.onStop();
        audioFragmentViewModel.unregisterEventBus();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // When disconnected, only a snackbar is shown: the bar keeps its moved position and no
        // level is sent.
        if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {
            Utils.showSnackBar(seekBar, getString(R.string.msg_please_connect_to_infotainment));
        } else {

            // The value sent is the last one stored by onProgressChanged for the released bar.
            switch (seekBar.getId()) {
                case R.id.seekbar_bass:
                    audioFragmentViewModel.changeBassLevel(progressBass);
                    break;

                case R.id.seekbar_middle:

                    audioFragmentViewModel.changeMiddleLevel(progressMid);
                    break;

                case R.id.seekbar_treble:

                    audioFragmentViewModel.changeTrebleLevel(progressTreble);
                    break;

            }
        }


    }

    /**
     * Tour, rating, feature, VCF and touch-position callbacks from the shared interfaces do
     * nothing on this screen.
     */
    @Override
    public void onTSRUIChange(TSRUIController uiController) {

    }

    @Override
    public void onTouchPosition(float x, float y) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> features) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void setAudioPresetSpinnerAdapter(String[] audioPresets) {
        // The names are capitalized once and the same array goes to both pickers, so a preset
        // index means the same entry in each.
        audioPresets = capitalizePreset(audioPresets);
        spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, audioPresets);
        audioBinding.setSpinAdapter(spinnerAdapter);
        spinnerAdapter.setDropDownViewResource(R.layout.radio_button_selector);
        // Applies the new spinner adapter binding immediately instead of waiting for the next
        // frame.
        audioBinding.executePendingBindings();

        audioPresetsAdapter.setAudioPresets(audioPresets);
        audioPresetsAdapter.notifyDataSetChanged();
    }

    /**
     * Balance and fader pointer updates are ignored by this screen.
     */
    @Override
    public void setBalanceFaderViewPointer(int step, int level) {

    }

    @Override
    public void setBalanceFaderViewPointerDefault(int x, int y) {

    }
}
