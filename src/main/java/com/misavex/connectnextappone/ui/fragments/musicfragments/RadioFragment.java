/*
 * Drives the AM/FM radio screen. It shows the tuned station and frequency, a horizontal preset
 * list and a frequency dial, and sends user actions to the FM or AM view model chosen by the
 * inherited isFMSelected flag. initUI wires the views, preset adapter, dial and listeners, and the
 * view models then call back through the overridden methods such as onBandChanged,
 * setPresetListItem and setSeekBarProgress to refresh the screen. A band tap asks the tuner view
 * model to switch, shows a spinner and arms a five-second fallback that reads the band from the
 * current audio source unless onBandChanged cancels it first. When the view is destroyed, pending
 * fallbacks are removed and the view model is unregistered.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.tuner.Preset;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.ClickListener;
import com.misavex.connectnextappone.customviews.FMController;
import com.misavex.connectnextappone.customviews.HorizontalSpaceItemDecoration;
import com.misavex.connectnextappone.customviews.RecyclerTouchListener;
import com.misavex.connectnextappone.customviews.TextViewRegular;
import com.misavex.connectnextappone.customviews.UnitWidget;
import com.misavex.connectnextappone.ui.adapters.AMFMPresetAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.RadioBaseFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.AudioFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.target.Target;

public class RadioFragment extends RadioBaseFragment implements View.OnClickListener {

    //----------------------------------
    // Constants
    //----------------------------------
    private static final String TAG = RadioFragment.class.getSimpleName();//RadioFragment

    //----------------------------------
    // Variables
    //----------------------------------
    private TextViewRegular mTxtViewFM;
    private TextViewRegular mTxtViewAM;
    private TextViewRegular mTxtViewRadioStation;
    private UnitWidget mTxtViewRadioStationFreq;
    private TextViewRegular mTxtViewAutoStore;
    private TextViewRegular mTxtViewScan;
    private ImageView mImgVwPrev;
    private ImageView mImgVwNext;
    private NestedScrollView amFmLayout;
    private RecyclerView presetRecyclerView;
    private AMFMPresetAdapter amfmPresetAdapter;
    private ArrayList<Preset> presets;
    /**
     * Marker string handed to the preset adapter alongside the list. It is reset to "" by
     * initializePresetAdapter and replaced by updatePresetListIcon, and clearPresetAdapter passes
     * it back unchanged.
     */
    private String fq = "";
    private TextView mTxtErrorMsg;

    /**
     * Created in initUI on the thread that runs it. It posts only the band-change fallback, so
     * removeHandlerCallbacks can cancel that post through this one instance.
     */
    private Handler handler;
    // Applies the band reported by the current audio source after a band change request
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Going through onBandChanged reuses the same view model registration and redraw as a
            // real band callback. An empty type leaves the band unchanged, and only the spinner is
            // dismissed.
            onBandChanged(GenericModel.getInstance().getAudio().getType());
            dismissSpinner();
        }
    };
    private FMController fmController;

    //----------------------------------
    // Lifecycle Methods
    //----------------------------------
    public static RadioFragment newInstance() {
        return new RadioFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_amfm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initUI needs the inflated layout, so it runs here rather than in onCreate.
        initUI(view);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Removing the pending fallback stops it from calling onBandChanged after the views are
        // gone. A failure to unregister is only printed, so teardown still finishes.
        super.onDestroyView();
        removeHandlerCallbacks();
        try {
            unregisterViewModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------------------
    // UI Methods
    //----------------------------------
    private void initUI(@NonNull View view) {

        // Setup order matters. Views are looked up first, then the volume fragment and preset
        // adapter are created, and then initializePresenter and the listeners run. The dial is
        // configured last, reading its range from the view model that isFMSelected selects.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.radio_label));
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });

        // One dial serves both bands; updateFMController switches its type, range and step.
        fmController = view.findViewById(R.id.fmController);

        handler = new Handler();
        //UI Components
        mTxtViewFM = view.findViewById(R.id.txtViewFM);
        mTxtViewAM = view.findViewById(R.id.txtViewAM);
        mTxtViewRadioStation = view.findViewById(R.id.txtViewRadioStation);
        mTxtViewAutoStore = view.findViewById(R.id.txtViewAutoStore);
        mTxtViewScan = view.findViewById(R.id.txtViewScan);
        mTxtViewRadioStationFreq = view.findViewById(R.id.txtViewRadioStationFreq);
        mTxtViewRadioStationFreq.setValueTextColor(Color.WHITE);
        mTxtViewRadioStationFreq.setUnitTextColor(Color.WHITE);
        mImgVwPrev = view.findViewById(R.id.imgVwPrev);
        mImgVwNext = view.findViewById(R.id.imgVwNext);
        presetRecyclerView = view.findViewById(R.id.presetRecyclerView);

        // Replaces the content of the volumeControl container with a new AudioFragment each time
        // the view is built.
        addVolumeControlFragment();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        presets = new ArrayList<Preset>();
        // The adapter starts with an empty list and an empty marker; initializePresetAdapter
        // resets both again before the view models deliver presets.
        amfmPresetAdapter = new AMFMPresetAdapter(getActivity(), presets, fq);
        presetRecyclerView.setAdapter(amfmPresetAdapter);
        presetRecyclerView.setLayoutManager(linearLayoutManager);
        presetRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds a spacing of 10 between neighbouring preset items.
        presetRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(10));

        mTxtErrorMsg = view.findViewById(R.id.txtErrorMessage);
        amFmLayout = view.findViewById(R.id.amFmLayout);

        // Show the error message instead of the radio layout when the device is not connected
        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
            mTxtErrorMsg.setVisibility(View.GONE);
            amFmLayout.setVisibility(View.VISIBLE);
        } else {
            mTxtErrorMsg.setVisibility(View.VISIBLE);
            amFmLayout.setVisibility(View.GONE);
        }

        initializePresetAdapter();
        initializePresenter();
        subscribeConnectionStatus();
        mTxtViewFM.setOnClickListener(this);
        mTxtViewAM.setOnClickListener(this);
        mTxtViewAutoStore.setOnClickListener(this);
        mTxtViewScan.setOnClickListener(this);
        mImgVwPrev.setOnClickListener(this);
        mImgVwNext.setOnClickListener(this);

        // The band check runs at tap time, so a tap goes to whichever view model is selected when
        // it happens, not when the listener was attached.
        presetRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), presetRecyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                if (isFMSelected) {
                    fmFragmentViewModel.onPresetListItemClicked(view, position);
                } else {
                    amFragmentViewModel.onPresetListItemClicked(view, position);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                if (isFMSelected) {
                    fmFragmentViewModel.onPresetListItemLongClicked(view, position);
                } else {
                    amFragmentViewModel.onPresetListItemLongClicked(view, position);
                }
            }
        }));

        updateFMController(false);
        fmController.setFmScrollListener(new FMController.FMScrollListener() {

            @Override
            public void onFrequencyChange(double frequency) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, double lastFreq, int newState) {
                // The cast drops any fraction, so a lastFreq of 1000.6 is passed on as 1000.
                int frequency = (int) lastFreq;
                // Only the stop of a scroll produces a seek, so positions passed during a fling
                // are never sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(isFMSelected) {
                    // The stop is ignored unless the current audio source matches the selected
                    // band. When it does match, the display is updated before the seek request is
                    // made.
                    if (!fmFragmentViewModel.isCurrentSourceFM()) {
                        return;
                    }
                    fmFragmentViewModel.showManualSeekFrequencyUpdate(frequency);
                    fmFragmentViewModel.onManualSeekPerformed(frequency);
                } else {
                    if (!amFragmentViewModel.isCurrentSourceAM()) {
                        return;
                    }
                    amFragmentViewModel.showManualSeekFrequencyUpdate(frequency);
                    amFragmentViewModel.onManualSeekPerformed(frequency);
                }

                }
            }
        });
        // Only the AM tab can be hidden; the FM tab always stays visible.
        if (!radioTunerViewModel.isAMTunerAvailable()) {
            mTxtViewAM.setVisibility(View.GONE);
        }
    }

    private void initializePresetAdapter() {
        // Empties the old list so the adapter sees no presets, then replaces the list and the
        // marker with fresh empty ones that setPresetListItem fills later.
        clearPresetAdapter();
        presets = new ArrayList<Preset>();
        this.fq = "";
        amfmPresetAdapter.setPresets(presets, "");
        amfmPresetAdapter.notifyDataSetChanged();
    }

    private void addVolumeControlFragment() {
        // The child fragment manager ties the volume fragment to this fragment. commit schedules
        // the replacement rather than running it at once.
        FragmentTransaction ft = this.getChildFragmentManager().beginTransaction();
        ft.replace(R.id.volumeControl, AudioFragment.newInstance());
        ft.commit();
    }

    private void getPresetList() {
        // Runs only when the adapter is missing or empty. After 500 ms it asks the selected view
        // model to check its presets and notify observers, and skips the work if the fragment has
        // been detached by then. It posts through its own local Handler, so removeHandlerCallbacks
        // does not cancel it.
        if (amfmPresetAdapter == null ||
                amfmPresetAdapter.getItemCount() == 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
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

    private void initHandlerCallback() {
        if (handler == null) {
            handler = new Handler();
        }
        // removeCallbacks drops every posted copy of runnable. Repeated band taps made before the
        // band actually changes therefore all clear together in onBandChanged or onDestroyView.
        handler.postDelayed(runnable, 5000);
    }


    private void removeHandlerCallbacks() {
        try {
            if (handler != null) {
                handler.removeMessages(0);
                handler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerAMFMViewModel() {
        // Leaves exactly one view model registered with the event bus. The other one is
        // unregistered first, then the selected one registers and requests its presets if it holds
        // none.
        if (isFMSelected) {
            amFragmentViewModel.unResgisterEventBus();
            fmFragmentViewModel.registerWithEventBus();
            fmFragmentViewModel.checkPresetListAndRequestIfEmpty();
        } else {
            fmFragmentViewModel.unResgisterEventBus();
            amFragmentViewModel.registerWithEventBus();
            amFragmentViewModel.checkPresetListAndRequestIfEmpty();
        }
    }

    private void updateFrequency(double freq) {
        LogUtil.d("RadioViewModel", "updateFrequency: " + freq);
        // NaN is not shown. The value is written with Java's default double text, so 98.5 shows as
        // "98.5" and 1000 as "1000.0". If the selected view model is null, the method returns
        // without touching either label.
        if (mTxtViewRadioStationFreq != null && !Double.isNaN(freq)) {
            if (isFMSelected) {
                if (fmFragmentViewModel == null) return;
                mTxtViewRadioStation.setText(fmFragmentViewModel.getStationName());

                mTxtViewRadioStationFreq.setValue("" + freq);
            } else {
                if (amFragmentViewModel == null) return;
                mTxtViewRadioStation.setText(amFragmentViewModel.getStationName());

                mTxtViewRadioStationFreq.setValue("" + freq);
            }
        }
    }

    private void updateAMFrequencyDetails() {
        try {
            // The unit is set before the check, so it switches to the AM unit even when the
            // frequency is then skipped.
            if (amFragmentViewModel != null && mTxtViewRadioStationFreq != null) {
                mTxtViewRadioStationFreq.setUnit(getString(R.string.am_freq_unit));

                // "blank", or any string that parses to zero such as "0.0", leaves the previous
                // station and value on screen. An empty string passes this check and is shown. A
                // string that is not a number throws NumberFormatException, which is caught and
                // printed, again leaving the display unchanged.
                if (amFragmentViewModel.getCurrentFrequency().equals("blank") ||
                        (!amFragmentViewModel.getCurrentFrequency().isEmpty() &&
                                Float.parseFloat(amFragmentViewModel.getCurrentFrequency()) == 0)) {
                    LogUtil.d("RadioViewModel", "updateAMFrequencyDetails: " + amFragmentViewModel.getCurrentFrequency());
                    return;
                }

                mTxtViewRadioStation.setText(amFragmentViewModel.getStationName());
                mTxtViewRadioStationFreq.setValue(amFragmentViewModel.getCurrentFrequency());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateFMFrequencyDetails() {
        try {
            if (fmFragmentViewModel != null && mTxtViewRadioStationFreq != null) {
                // Follows the same rules as the AM version, with the FM unit and the FM view
                // model.
                mTxtViewRadioStationFreq.setUnit(getString(R.string.fm_freq_unit));

                if (fmFragmentViewModel.getCurrentFrequency().equals("blank") ||
                        (!fmFragmentViewModel.getCurrentFrequency().isEmpty() &&
                                Float.parseFloat(fmFragmentViewModel.getCurrentFrequency()) == 0)) {
                    LogUtil.d("RadioViewModel", "updateFMFrequencyDetails: " + fmFragmentViewModel.getCurrentFrequency());
                    return;
                }

                mTxtViewRadioStation.setText(fmFragmentViewModel.getStationName());
                mTxtViewRadioStationFreq.setValue(fmFragmentViewModel.getCurrentFrequency());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------------------
    // Private Methods
    //----------------------------------
    private void updateUIElement() {
        //Update selected band
        if (isFMSelected) {
            mTxtViewFM.setSelected(true);
            mTxtViewAM.setSelected(false);

            updateFMFrequencyDetails();
        } else {
            mTxtViewFM.setSelected(false);
            mTxtViewAM.setSelected(true);

            updateAMFrequencyDetails();
        }

        // Passing true reconfigures the dial through initUI; initialize with a context ran once
        // from initUI of this fragment.
        updateFMController(true);

        // Schedules a delayed preset request only while no presets are shown.
        getPresetList();
    }

    /**
     * Does nothing for a null or empty list, which avoids a redundant adapter refresh. The adapter
     * keeps its own copy of the list, so it is handed the emptied one.
     */
    private void clearPresetAdapter() {
        if (presets != null && presets.size() > 0) {
            presets.clear();
            amfmPresetAdapter.setPresets(presets, fq);
        }
    }

    private void updateFMController(boolean notify) {
        if (isFMSelected) {
            // FM steps by 0.1 and AM by 9, within ranges parsed from the view model's strings. A
            // range string that is not a number throws NumberFormatException, which this method
            // does not catch.
            fmController.setType("FM");
            fmController.setMaxFrequency(Double.parseDouble(fmFragmentViewModel.getMaxRange()));
            fmController.setMinFrequency(Double.parseDouble(fmFragmentViewModel.getMinRange()));
            fmController.setIncrement(0.1);
        } else {
            fmController.setType("AM");
            fmController.setMaxFrequency(Double.parseDouble(amFragmentViewModel.getMaxRange()));
            fmController.setMinFrequency(Double.parseDouble(amFragmentViewModel.getMinRange()));
            fmController.setIncrement(9);
        }

        // false, passed only from initUI, calls initialize with the context. true, passed after a
        // band change, only calls initUI on the dial.
        if (!notify) {
            fmController.initialize(getContext());
        } else {
            fmController.initUI();
        }
    }

    @Override
    public void setSeekBarProgress(int progress) {
        // For FM the dial position comes from the view model's frequency string. For AM it is the
        // dial minimum plus progress, so a minimum of 531 and a progress of 18 gives 549. A
        // frequency of zero returns early. An empty FM frequency reaches the labels before
        // Double.parseDouble throws, so only the dial stays unmoved; for AM an empty string throws
        // in parseFloat before anything changes. All exceptions are caught and printed.
        try {
            if (isFMSelected) {
                if (!fmFragmentViewModel.getCurrentFrequency().isEmpty() &&
                        Float.parseFloat(fmFragmentViewModel.getCurrentFrequency()) == 0) {
                    LogUtil.d("RadioViewModel", "updateFMFrequencyDetails: " + fmFragmentViewModel.getCurrentFrequency());
                    return;
                }

                mTxtViewRadioStation.setText(fmFragmentViewModel.getStationName());
                mTxtViewRadioStationFreq.setValue(fmFragmentViewModel.getCurrentFrequency());
                fmController.setmCurrentFrequency(Double.parseDouble(fmFragmentViewModel.getCurrentFrequency()));
            } else {
                if (Float.parseFloat(amFragmentViewModel.getCurrentFrequency()) == 0) {
                    return;
                }

                mTxtViewRadioStation.setText(amFragmentViewModel.getStationName());
                mTxtViewRadioStationFreq.setValue(amFragmentViewModel.getCurrentFrequency());

                fmController.setmCurrentFrequency(fmController.getMinFrequency() + progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //----------------------------------
    // Callbacks
    //----------------------------------


    @Override
    public void onUpdateUI(List<FeatureDB> featureDBList) {
        if (!isAdded())
            return;
    }

    @Override
    public void onTSRUIChange(TSRUIController serviceController) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onUpdateRating(UpdateUIModel model) {

    }

    @Override
    public void hideProgressDailog() {
        // A null or hidden dialog is left untouched.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void notifyItemUpdatedAtPosition(Preset preset, int position) {

        // Refreshes a single preset row in place by its position instead of resetting the whole
        // list.
        amfmPresetAdapter.updateItemAtPosition(preset, position);
    }

    @Override
    public void onBandChanged(String band) {
        try {
            // Runs first, so the fallback is cancelled even for a null or empty band, which
            // otherwise changes nothing.
            removeHandlerCallbacks();
            if (!TextUtils.isEmpty(band)) {
                // Matching ignores case. "tuner_FM" selects FM and "tuner_AM" selects AM. Any
                // other non-empty value keeps the current flag but still re-registers, redraws and
                // dismisses the spinner.
                if (band.equalsIgnoreCase("tuner_FM")) {
                    isFMSelected = true;
                } else if (band.equalsIgnoreCase("tuner_AM")) {
                    isFMSelected = false;
                }
                registerAMFMViewModel();
                updateUIElement();
                dismissSpinner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePresetListIcon(String fq) {
        // Storing the marker lets a later clearPresetAdapter hand the adapter the same value.
        this.fq = fq;
        amfmPresetAdapter.changeFq(fq);
    }

    @Override
    public void setPresetListItem(ArrayList<Preset> presetList, String fq) {
        // Refills the list the fragment already holds rather than keeping presetList; a null
        // argument leaves it empty. The fq argument goes only to the adapter, and the field keeps
        // the value from updatePresetListIcon.
        presets.clear();
        if (presetList != null) {
            presets.addAll(presetList);
        }

        amfmPresetAdapter.setPresets(presets, fq);
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        try {
            // Go back to the music screen when the connection is lost while visible
            if (!connectionStatusModel.isStatus() && isVisible()) {
                NavigationController.getInstance().onItemSelect(new NavigationModel("Music", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDailog(String title) {
        // Runs only while the dialog is hidden, so repeated calls do not reload the animation.
        // Glide is given the application instance, so the gif request is not bound to this
        // fragment's lifecycle.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            ImageView progress = progressDialog.findViewById(R.id.ivAutoScan);
            Glide.with(ConnectNextApplication.getInstance())
                    .asGif()
                    .load(R.drawable.radio_auto_scan)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // -1 makes the gif loop without end. Returning false lets Glide place
                            // the drawable into the view itself.
                            resource.setLoopCount(-1);
                            return false;
                        }
                    })
                    .into(progress);
        }
    }


    @Override
    public void onClick(View v) {

        // performBandChange gets 0 for FM and 1 for AM. isFMSelected is not flipped here but in
        // onBandChanged, which the tuner callback or the five-second fallback triggers. Until then
        // the old presets are cleared and the spinner stays up. Auto store and the seek arrows go
        // to the view model of the band selected at tap time.
        switch (v.getId()) {
            case R.id.txtViewFM:
                //If already selected then return rather than performing band change
                if (isFMSelected) return;

                radioTunerViewModel.performBandChange(0);
                showSpinner();

                clearPresetAdapter();
                initHandlerCallback();
                break;
            case R.id.txtViewAM:
                //If already selected then return rather than performing band change
                if (!isFMSelected) return;
                
                radioTunerViewModel.performBandChange(1);
                showSpinner();

                clearPresetAdapter();
                initHandlerCallback();
                break;
            case R.id.txtViewAutoStore:
                if (isFMSelected) {
                    fmFragmentViewModel.onAutoStoreClicked(v);
                } else {
                    amFragmentViewModel.onAutoStoreClicked(v);
                }
                break;
            case R.id.txtViewScan:
                break;
            case R.id.imgVwPrev:
                if (isFMSelected) {
                    fmFragmentViewModel.onBackwardSeekClicked(v);
                } else {
                    amFragmentViewModel.onBackwardSeekClicked(v);
                }
                break;
            case R.id.imgVwNext:
                if (isFMSelected) {
                    fmFragmentViewModel.onForwardSeekClicked(v);
                } else {
                    amFragmentViewModel.onForwardSeekClicked(v);
                }
                break;
        }
    }
}
