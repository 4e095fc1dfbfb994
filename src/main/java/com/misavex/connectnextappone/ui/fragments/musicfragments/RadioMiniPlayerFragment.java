/*
 * Shows the radio mini player inside a bottom sheet: the current station name and frequency in a
 * large and a small form, a horizontal preset list and an embedded audio control child fragment.
 * The base class's isFMSelected flag picks whether the FM or the AM view model feeds the labels,
 * the preset clicks and the preset refresh. Band changes re-register the event bus for the chosen
 * band and then redraw the labels. Two NavigationController streams, sheet state and slide offset,
 * swap the arrow icon and show or hide the currently-playing row. onCreate stores the context,
 * onViewCreated builds the UI and subscribes, and onDestroyView unregisters the view models and
 * disposes the subscriptions.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Preset;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.ClickListener;
import com.misavex.connectnextappone.customviews.HorizontalSpaceItemDecoration;
import com.misavex.connectnextappone.customviews.RecyclerTouchListener;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.adapters.AMFMPresetAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.RadioBaseFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.AudioFragment;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class RadioMiniPlayerFragment extends RadioBaseFragment implements View.OnClickListener {

    private TextView mTxtViewRadioStation, mTxtViewRadioStationSmall;
    private UnitWidget mTxtViewRadioStationFreq, mTxtViewRadioStationFreqSmall;
    private AppCompatTextView mTxtVwAudioSettings;
    private RecyclerView presetRecyclerView;
    private AMFMPresetAdapter amfmPresetAdapter;
    private ArrayList<Preset> presets;
    /**
     * Favourite marker given to the preset adapter; set by updatePresetListIcon and reset to empty
     * by initializePresetAdapter.
     */
    private String fq = "";
    private ImageView ivExpand;
    /**
     * Subscriptions to NavigationController's sheet-state and slide-offset streams; kept
     * separately so removeListener can dispose each one on its own.
     */
    private Disposable mBottomSheetListener, mSlideOffsetListener;
    private RelativeLayout mCurrentlyPlayingRow, layoutRadioMiniPlayer;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Activity captured in onCreate; initUI uses it for colors and fonts, so onCreate must run
     * before onViewCreated.
     */
    private Context mContext;

    private BottomSheetBehavior sheetBehavior;

    public RadioMiniPlayerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs only after the fragment is
        // attached.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio_mini_player, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops view model callbacks, then the stream subscriptions are
        // disposed so no observer touches views that no longer exist; any failure is only printed,
        // so teardown goes on.
        try {
            unregisterViewModel();
            removeListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void addVolumeControlFragment() {
        // replace rather than add, so a recreated view holds a single AudioFragment in the
        // volumeControl container instead of stacking copies.
        FragmentTransaction fragmentManager = getChildFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.volumeControl, AudioFragment.newInstance());
        fragmentManager.commit();
    }

    private void initUI(View view) {
        int colorDimgray = ContextCompat.getColor(mContext, R.color.colorDimGray);
        int colorTaupe = ContextCompat.getColor(mContext, R.color.colorTaupe);
        Typeface boldFont = FontFace.getFontFace(mContext).getFontSemiBold();
        Typeface regularFont = FontFace.getFontFace(mContext).getFontRegular();

        mTxtViewRadioStation = view.findViewById(R.id.txtViewRadioStation);
        mTxtViewRadioStationSmall = view.findViewById(R.id.txtViewRadioStationSmall);
        mTxtViewRadioStationFreq = view.findViewById(R.id.txtViewRadioStationFreq);
        mTxtViewRadioStationFreqSmall = view.findViewById(R.id.txtViewRadioStationFreqSmall);
        mTxtVwAudioSettings = view.findViewById(R.id.txtVwAudioSettings);

        ivExpand = view.findViewById(R.id.ivExpand);
        ivExpand.setOnClickListener(this);

        presetRecyclerView = view.findViewById(R.id.presetRecyclerView);
        layoutRadioMiniPlayer = view.findViewById(R.id.layoutRadioMiniPlayer);
        mCurrentlyPlayingRow = view.findViewById(R.id.currentPlayingRow);
        mCurrentlyPlayingRow.setOnClickListener(this);

        // The large readout uses a 50 value size and an 18 unit size, and the small one below uses
        // 21 and 18; both pair a semi-bold value with a regular unit, taupe on dim gray.
        mTxtViewRadioStationFreq.setValueTextSize(50);
        mTxtViewRadioStationFreq.setUnitTextSize(18);
        mTxtViewRadioStationFreq.setValueTextFont(boldFont);
        mTxtViewRadioStationFreq.setUnitTextFont(regularFont);
        mTxtViewRadioStationFreq.setValueTextColor(colorTaupe);
        mTxtViewRadioStationFreq.setUnitTextColor(colorDimgray);
        mTxtViewRadioStationFreqSmall.setValueTextSize(21);
        mTxtViewRadioStationFreqSmall.setUnitTextSize(18);
        mTxtViewRadioStationFreqSmall.setValueTextFont(boldFont);
        mTxtViewRadioStationFreqSmall.setUnitTextFont(regularFont);
        mTxtViewRadioStationFreqSmall.setValueTextColor(colorTaupe);
        mTxtViewRadioStationFreqSmall.setUnitTextColor(colorDimgray);

        mTxtVwAudioSettings.setOnClickListener(this);

        // Horizontal and not reversed, so presets scroll left to right.
        LinearLayoutManager presetLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        presets = new ArrayList<>();

        // The adapter starts with the empty list and empty fq; setPresetListItem later swaps in
        // the real list.
        amfmPresetAdapter = new AMFMPresetAdapter(getActivity(), presets, fq);
        presetRecyclerView.setAdapter(amfmPresetAdapter);
        presetRecyclerView.setLayoutManager(presetLayoutManager);
        presetRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Adds a spacing of 10 between preset items.
        presetRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(10));
        // Order matters: the adapter must exist before it is reset, and the presenter and band
        // view models are set up before the touch listener can route clicks to them.
        initializePresetAdapter();
        initializePresenter();
        addVolumeControlFragment();
        presetRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), presetRecyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Each tap and long tap is sent to the view model of whichever band is selected at
                // that moment, so the same listener serves FM and AM.
                if (isFMSelected)
                    fmFragmentViewModel.onPresetListItemClicked(view, position);
                else {
                    amFragmentViewModel.onPresetListItemClicked(view, position);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                if (isFMSelected)
                    fmFragmentViewModel.onPresetListItemLongClicked(view, position);
                else {
                    amFragmentViewModel.onPresetListItemLongClicked(view, position);
                }
            }
        }));
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initializePresetAdapter() {
        // Clearing and notifying before the list is replaced lets the RecyclerView drop rows still
        // bound to the old list; with an empty or null list the notify is skipped.
        if (presets != null && presets.size() > 0) {
            presets.clear();
            amfmPresetAdapter.notifyDataSetChanged();
        }
        presets = new ArrayList<>();
        fq = "";
        amfmPresetAdapter.setPresets(presets, fq);
    }

    private void getPresetList() {

        // Asks for presets only while the adapter is missing or empty; once it holds items this
        // does nothing.
        if (amfmPresetAdapter == null || amfmPresetAdapter.getItemCount() == 0) {

            // The request runs after 500 ms on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the 500 ms wait, so the band view
                    // models are touched only while it is still added.
                    if (isAdded()) {
                        if (isFMSelected) {
                            fmFragmentViewModel.checkAndAdaptPresetList();
                            fmFragmentViewModel.notifyChange();

                        } else {
                            amFragmentViewModel.checkAndAdaptPresetList();
                            amFragmentViewModel.notifyChange();
                        }
                    }
                }
            }, 500);
        }
    }

    @Override
    public void hideProgressDailog() {

    }

    /**
     * Despite its name, this redraws the station name and frequency from the selected band's view
     * model and ignores seekBarProgress.
     */
    @Override
    public void setSeekBarProgress(int seekBarProgress) {
        try {
            if (isFMSelected) {
                // A frequency that parses to zero leaves the labels unchanged: "0.0" returns
                // early, "98.3" is drawn. An empty string skips the parse and is drawn as is, and
                // a non-numeric string throws and lands in the catch.
                if (!fmFragmentViewModel.getCurrentFrequency().isEmpty() && Float.parseFloat(fmFragmentViewModel.getCurrentFrequency()) == 0.0f) {
                    LogUtil.d("RadioViewModel", "updateFMFrequencyDetails: " + fmFragmentViewModel.getCurrentFrequency());
                    return;
                }
                mTxtViewRadioStation.setText(fmFragmentViewModel.getStationName());
                mTxtViewRadioStationFreq.setValue(fmFragmentViewModel.getCurrentFrequency());
                // The small label falls back to the presets string when the station name is empty,
                // so it never shows blank.
                mTxtViewRadioStationSmall.setText(Utils.isEmpty(fmFragmentViewModel.getStationName()) ? getString(R.string.label_presets) : fmFragmentViewModel.getStationName());
                mTxtViewRadioStationFreqSmall.setValue(fmFragmentViewModel.getCurrentFrequency());
            } else {
                if (!amFragmentViewModel.getCurrentFrequency().isEmpty() && Float.parseFloat(amFragmentViewModel.getCurrentFrequency()) == 0.0f) {
                    LogUtil.d("RadioViewModel", "updateAMFrequencyDetails: " + amFragmentViewModel.getCurrentFrequency());
                    return;
                }
                mTxtViewRadioStation.setText(amFragmentViewModel.getStationName());
                mTxtViewRadioStationFreq.setValue(amFragmentViewModel.getCurrentFrequency());
                mTxtViewRadioStationSmall.setText(Utils.isEmpty(amFragmentViewModel.getStationName()) ? getString(R.string.label_presets) : amFragmentViewModel.getStationName());
                mTxtViewRadioStationFreqSmall.setValue(amFragmentViewModel.getCurrentFrequency());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDailog(String e) {

    }

    @Override
    public void updatePresetListIcon(String faverouteId) {
        // The field keeps the id so it is available beside the adapter's own copy, which changeFq
        // updates in place.
        fq = faverouteId;

        amfmPresetAdapter.changeFq(faverouteId);

    }

    @Override
    public void notifyItemUpdatedAtPosition(Preset _preset, int pos) {
        amfmPresetAdapter.updateItemAtPosition(_preset, pos);
    }

    @Override
    public void setPresetListItem(ArrayList<Preset> _presets, String fq) {
        // Only the passed fq reaches the adapter; the parameter hides the field, so the field fq
        // keeps its previous value.
        presets = _presets;
        amfmPresetAdapter.setPresets(presets, fq);
    }

    @Override
    public void onBandChanged(String bandSelected) {
        Log.d("RadioMiniPlayerFragment", "onBandChanged: " + bandSelected);
        // Only "tuner_FM" and "tuner_AM" (any case) change the band; any other value keeps the
        // current selection but still re-registers and redraws.
        if (bandSelected.equalsIgnoreCase("tuner_FM")) {
            isFMSelected = true;
        } else if (bandSelected.equalsIgnoreCase("tuner_AM")) {
            isFMSelected = false;
        }

        // The view model event bus must be switched before the redraw so the labels read from the
        // newly active band.
        registerAMFMViewModel();
        updateUIElement();
    }

    private void registerAMFMViewModel() {
        if (isFMSelected) {
            // The other band is unregistered before the chosen one registers, so only one band's
            // view model listens to the event bus at a time; it then asks for presets if its list
            // is empty.
            amFragmentViewModel.unResgisterEventBus();
            fmFragmentViewModel.registerWithEventBus();
            fmFragmentViewModel.checkPresetListAndRequestIfEmpty();
        } else {
            fmFragmentViewModel.unResgisterEventBus();
            amFragmentViewModel.registerWithEventBus();
            amFragmentViewModel.checkPresetListAndRequestIfEmpty();
        }
    }

    private void updateUIElement() {
        try {
            // Only the FM view model is checked for null; the AM branch assumes the AM view model
            // exists whenever the FM one does.
            if (fmFragmentViewModel != null) {
                if (isFMSelected) {
                    // The unit is set before the zero check, so even a skipped update shows the
                    // new band's unit.
                    mTxtViewRadioStationFreq.setUnit(getString(R.string.fm_freq_unit));
                    mTxtViewRadioStationFreqSmall.setUnit(getString(R.string.fm_freq_unit));
                    // A zero frequency skips the label refresh but still asks for presets and
                    // returns, so the later getPresetList call is not reached twice.
                    if ((!fmFragmentViewModel.getCurrentFrequency().isEmpty()) && (Float.parseFloat(fmFragmentViewModel.getCurrentFrequency()) == 0.0f)) {
                        LogUtil.d("RadioViewModel", "updateFMFrequencyDetails: " + fmFragmentViewModel.getCurrentFrequency());
                        getPresetList();
                        return;
                    }
                    mTxtViewRadioStation.setText(fmFragmentViewModel.getStationName());
                    mTxtViewRadioStationFreq.setValue(fmFragmentViewModel.getCurrentFrequency());
                    mTxtViewRadioStationSmall.setText(Utils.isEmpty(fmFragmentViewModel.getStationName()) ? getString(R.string.label_presets) : fmFragmentViewModel.getStationName());
                    mTxtViewRadioStationFreqSmall.setValue(fmFragmentViewModel.getCurrentFrequency());
                } else {
                    mTxtViewRadioStationFreq.setUnit(getString(R.string.am_freq_unit));
                    mTxtViewRadioStationFreqSmall.setUnit(getString(R.string.am_freq_unit));
                    if ((!amFragmentViewModel.getCurrentFrequency().isEmpty() && (Float.parseFloat(amFragmentViewModel.getCurrentFrequency()) == 0.0f))) {
                        LogUtil.d("RadioViewModel", "updateAMFrequencyDetails: " + amFragmentViewModel.getCurrentFrequency());
                        getPresetList();
                        return;
                    }

                    mTxtViewRadioStation.setText(amFragmentViewModel.getStationName());
                    mTxtViewRadioStationFreq.setValue(amFragmentViewModel.getCurrentFrequency());
                    mTxtViewRadioStationSmall.setText(Utils.isEmpty(amFragmentViewModel.getStationName()) ? getString(R.string.label_presets) : amFragmentViewModel.getStationName());
                    mTxtViewRadioStationFreqSmall.setValue(amFragmentViewModel.getCurrentFrequency());
                }
            }
            // Runs after a normal redraw, and also when the FM view model is null; a parse failure
            // above jumps to the catch and skips it.
            getPresetList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtViewFM:
                // Band index 0 is FM and 1 is AM for performBandChange.
                radioTunerViewModel.performBandChange(0);
                break;

            case R.id.txtViewAM:
                radioTunerViewModel.performBandChange(1);
                break;


            case R.id.ivExpand:
            case R.id.currentPlayingRow:
                // The arrow and the currently-playing row share one action, reporting a
                // mini-player click with true to NavigationController.
                NavigationController.getInstance().OnMiniPlayerClick(true);
                break;

            case R.id.txtVwAudioSettings:
                // The Bundle flag and the NavigationModel tag both use "AUDIO_SETTING_FRAGMENT" to
                // request the audio settings screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("AUDIO_SETTING_FRAGMENT", true);
                NavigationController.getInstance().onItemSelect(new NavigationModel("AUDIO_SETTING_FRAGMENT", bundle));
                break;

        }
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel model) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> listCapabilities) {
        isAdded();
    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initUI must run first because both stream handlers write to ivExpand and
        // mCurrentlyPlayingRow.
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        setBottomSheetListener();
        setSlideOffsetListenerListener();
    }

    private void removeListener() {
        try {
            // The null and isDisposed checks make this safe to call even if a subscription was
            // never made or is already gone.
            if (mSlideOffsetListener != null && !mSlideOffsetListener.isDisposed())
                mSlideOffsetListener.dispose();
            if (mBottomSheetListener != null && !mBottomSheetListener.isDisposed()) {
                mBottomSheetListener.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBottomSheetListener() {
        // Errors and completion of the sheet-state stream are ignored; only each emitted state is
        // forwarded to setBottomSheetState.
        mBottomSheetListener = NavigationController.getInstance().getBottomSheetState()
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        setBottomSheetState(integer);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Also added to the composite, which holds both stream subscriptions.
        mCompositeDisposable.add(mBottomSheetListener);
    }

    private void setBottomSheetState(int state) {
        try {
            switch (state) {
                // Expanded shows the down arrow and hides the row with INVISIBLE, which keeps its
                // layout space so the sheet header does not shift. Other states such as dragging
                // or settling fall through unchanged and leave the icon to the slide offset
                // handler.
                case BottomSheetBehavior.STATE_EXPANDED:
                    if (ivExpand != null && mCurrentlyPlayingRow != null) {
                        ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_down);
                        mCurrentlyPlayingRow.setVisibility(View.INVISIBLE);
                    }
                    break;

                // Collapsed restores the up arrow and the currently-playing row.
                case BottomSheetBehavior.STATE_COLLAPSED:
                    if (ivExpand != null && mCurrentlyPlayingRow != null) {
                        ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_top);
                        mCurrentlyPlayingRow.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setSlideOffset(float offsetValue) {
        // Offsets above 0.2 show the expanded look. Every offset at or below 0.2 reaches the
        // second branch and passes its check: 0.25 shows the down arrow and hides the row, while
        // 0.1 shows the up arrow and the row.
        if (offsetValue > 0.2) {
            ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_down);
            mCurrentlyPlayingRow.setVisibility(View.INVISIBLE);
        } else if (offsetValue < 0.3) {
            ivExpand.setImageResource(R.drawable.ic_cn4_nav_arrow_top);
            mCurrentlyPlayingRow.setVisibility(View.VISIBLE);
        }
    }

    private void setSlideOffsetListenerListener() {
        // Each slide offset value goes straight to setSlideOffset on the thread the stream emits
        // on; errors and completion are ignored.
        mSlideOffsetListener = NavigationController.getInstance().getSlideOffset()
                .subscribeWith(new DisposableObserver<Float>() {
                    @Override
                    public void onNext(Float aFloat) {
                        setSlideOffset(aFloat);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(mSlideOffsetListener);
    }


}
