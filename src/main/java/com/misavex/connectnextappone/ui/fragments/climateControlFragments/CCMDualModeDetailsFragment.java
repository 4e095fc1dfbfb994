/*
 * Shows and drives a dual-zone climate panel: driver and co-driver temperatures, fan speed, AC
 * on/off, auto mode, sync, recirculation and the air distribution pattern. Each user tap goes to a
 * CCMPresenter, and the presenter answers through the CCMFragmentView callbacks (changeDriverTemp,
 * changeFanSpeed, changeACMode and others), which redraw the widgets. The presenter is built in
 * onActivityCreated, after onCreateView has bound every view; initObject shows a progress bar, and
 * 500 ms later it loads settings, subscribes to connection and TSR updates and reveals the panel.
 * Controls stay usable only while DiscoveryVCFModel reports CCM state 2, which setTSR and
 * changeFanSpeed both check. onDestroyView cancels the pending start-up work and undoes the
 * subscriptions.
 */
package com.misavex.connectnextappone.ui.fragments.climateControlFragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.CCMFragmentView;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr.presenters.CCMPresenter;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.TempRange;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.FanSpeedView;
import com.misavex.connectnextappone.ui.adapters.ClimateControlModeAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.List;

public class CCMDualModeDetailsFragment extends DriveNextBaseFragment implements View.OnClickListener, CCMFragmentView, CompoundButton.OnCheckedChangeListener {

    /**
     * Used only as the log tag for the CCM state line in setTSR.
     */
    private String TAG = CCMDualModeDetailsFragment.class.getCanonicalName();
    private CCMPresenter ccmPresenter;
    private ImageView mBtnIllumniationMinus, mBtnIllumniationAdd, iv_co_driverTemp, iv_driverTemp;
    private ImageView imgVwCoDriverIncrease, imgVwCoDriverDecrease, imgVwDriverIncrease, imgVwDriverDecrease;
    private ViewPager mViewPager;
    private TextView txt_driver_temp, txt_co_driver_temp;
    private SparseBooleanArray itemStateArray;
    private TextView txtViewAuto, btnSync;
    private Context mContext;
    private ImageView buttonAutoMode;
    private LinearLayout ccmParentLayout;
    /**
     * mMinTemp and mMaxTemp are filled by setMaxTemp and bound the btnAdd and btnMinus branches of
     * onClick; if reading the range fails they stay at 0.0.
     */
    private double mCurrentTemp,mMinTemp,mMaxTemp;
    private ClimateControlModeAdapter adapter;
    /**
     * Array order is the page order of the air distribution pager, so pattern 1 from
     * changeAirFlowDistPattern maps to index 0, the first drawable here.
     */
    private int[] climateModeImagesIds = new int[]{R.drawable.ic_cn4_c1_30, R.drawable.ic_cn4_c3_30,
            R.drawable.ic_cn4_c2_30, R.drawable.ic_cn4_c4_30, R.drawable.ic_cn4_c5_30};

    private NestedScrollView mClimateControlLayout;
    private ProgressBar mProgressBar;
    private FanSpeedView fanSpeedView;
    /**
     * Last AC state pushed by changeACMode; it is false until then, so initViews first selects the
     * Off label.
     */
    private boolean isAcMode;
    private TextView rbOn, rbOff, txtIlluminationLevel;
    private ImageView imageClimateMode, imageClimateModeNext;
    private SwitchCompat mSwitchAir;
    private ImageView ivBack,ivForword;
    private TextView txtViewAutoLabel, txtClimateControlErrorMsg;
    private float mPreviousTemp;
    /**
     * Zero-based pager index, derived from the one-based pattern that the presenter reports.
     */
    private int mCurrentAirModeIndex = 0;
    private RadioGroup radioGroup;

    private int currentFanSpeed = 1;
    /**
     * Kept as a field so onDestroyView can remove the delayed start-up runnable that initObject
     * posts on it.
     */
    private Handler mHandler;



    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * arguments go through newInstance instead.
     */
    public CCMDualModeDetailsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Key 0 holds the recirculation state as last set by a click or reported by
        // changeAirRecirculationMode.
        itemStateArray = new SparseBooleanArray();
        // The activity is captured once here and later used to resolve colours and drawables in
        // changeFATCSyncState and setTSR.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, as fragments require; initViews must bind every field
        // before any presenter callback can reach them.
        View view = inflater.inflate(R.layout.fragment_ccm_dual_mode_details, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
       // Resets the scroll to the top so the panel opens at its start the next time it is shown.
       if(mClimateControlLayout != null){
            int scrollX = 0; // x-value of scroll position
            int scrollY = 0;  // y-value of scroll position
            mClimateControlLayout.smoothScrollTo(scrollX, scrollY);
       }

    }

    @Override
    public void onStop() {
        // Same scroll reset as onPause, but any exception is caught so that super.onStop still
        // runs.
        try {
            if(mClimateControlLayout != null){
                int scrollX = 0; // x-value of scroll position
                int scrollY = 0;  // y-value of scroll position
                mClimateControlLayout.smoothScrollTo(scrollX, scrollY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * Must run after initViews, because it touches mProgressBar and mClimateControlLayout right
     * away and the delayed block calls back into the bound views.
     */
    private void initObject() {
        // controller initialization
        ccmPresenter = new CCMPresenter(this);
        // Registered before the delayed block, so presenter events can already arrive while the
        // progress bar is still showing.
        ccmPresenter.registerEventBus();
        // view initialization
        mProgressBar.setVisibility(View.VISIBLE);
        mClimateControlLayout.setVisibility(View.GONE);
        // Reads the temperature range now, before the delayed block, so the onClick range checks
        // have bounds once the panel shows.
        setMaxTemp();
       mHandler = new Handler();
       // Posted on mHandler, which was created on the main thread, so the block runs on the UI
       // thread; onDestroyView removes it, so it never touches views after they are destroyed.
       mHandler.postDelayed(()->{
           // Settings are requested before the subscriptions start, and only then is the layout
           // swapped in for the spinner.
           ccmPresenter.getClimateSettings();
           ccmPresenter.initialUI();
           subscribeConnectionStatus();
           subscribeTSRController();

           mProgressBar.setVisibility(View.GONE);
           mClimateControlLayout.setVisibility(View.VISIBLE);
           mClimateControlLayout.setClickable(true);
           mClimateControlLayout.setEnabled(true);
           // Runs last: if the CCM state is not 2, it disables the layout that was just enabled
           // and puts the error overlay on top.
           setTSR();

       },500);
    }

    /**
     * Binds every widget and wires this fragment as the single click listener, so onClick tells
     * the controls apart by view id.
     */
    private void initViews(View view) {
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        fanSpeedView = (FanSpeedView) view.findViewById(R.id.fanspeed);
        fanSpeedView.setFocusable(false);
        imgVwCoDriverIncrease = view.findViewById(R.id.imgVwCoDriverIncrease);
        imgVwCoDriverDecrease = view.findViewById(R.id.imgVwCoDriverDecrease);
        imgVwDriverIncrease = view.findViewById(R.id.imgVwDriverIncrease);
        imgVwDriverDecrease = view.findViewById(R.id.imgVwDriverDecrease);

        txt_driver_temp = view.findViewById(R.id.txt_driver_temp);
        txt_co_driver_temp = view.findViewById(R.id.txt_co_driver_temp);
        txtViewAuto = view.findViewById(R.id.txtViewAuto);
        txtViewAuto.setText("");
        txtViewAuto.setFocusable(false);

        iv_co_driverTemp = view.findViewById(R.id.iv_co_driverTemp);
        iv_driverTemp = view.findViewById(R.id.iv_driverTemp);

        btnSync = view.findViewById(R.id.btnSync);

        imgVwCoDriverIncrease.setOnClickListener(this);
        imgVwCoDriverDecrease.setOnClickListener(this);

        imgVwDriverIncrease.setOnClickListener(this);
        imgVwDriverDecrease.setOnClickListener(this);
        btnSync.setOnClickListener(this);


        ccmParentLayout = view.findViewById(R.id.ccmParentLayout);

        txtClimateControlErrorMsg = (TextView) view.findViewById(R.id.txtClimateControlErrorMsg);

        mClimateControlLayout = (NestedScrollView) view.findViewById(R.id.climateControlLayout);
        imageClimateMode = (ImageView) view.findViewById(R.id.img_climate_mode);
        imageClimateModeNext = (ImageView) view.findViewById(R.id.img_climate_mode_next);
        imageClimateMode.setOnClickListener(this);
        imageClimateModeNext.setOnClickListener(this);
        mBtnIllumniationAdd = (ImageView) view.findViewById(R.id.btnIllumniationAdd);
        mBtnIllumniationAdd.setFocusable(false);
        mBtnIllumniationAdd.setOnClickListener(this);
        mBtnIllumniationMinus = (ImageView) view.findViewById(R.id.btnIllumniationMinus);
        mBtnIllumniationMinus.setFocusable(false);
        mBtnIllumniationMinus.setOnClickListener(this);


        // Scrolls to the top first, then leaves after 500 ms through a new Handler; that handler
        // is not mHandler, so onDestroyView does not cancel this navigation.
        view.findViewById(R.id.imgclose).setOnClickListener(v -> {
            if(mClimateControlLayout != null){
                int scrollX = 0; // x-value of scroll position
                int scrollY = 0;  // y-value of scroll position
                mClimateControlLayout.smoothScrollTo(scrollX, scrollY);
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavigationController.getInstance().onBackPressed(true);
                }
            },500);
        });

        buttonAutoMode = (ImageView) view.findViewById(R.id.btn_auto_mode);
        buttonAutoMode.setOnClickListener(this);
        buttonAutoMode.setFocusable(false);
        // The range is read here only for logging; casting to int cuts off fractions, for example
        // 17.5 becomes 17, and a missing climate object throws an exception that is caught and
        // printed.
        try {
            if (GenericModel.getInstance().getClimate().getTempRange() != null) {
                float maxTemp, minTemp;
                minTemp = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMin();
                maxTemp = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMax();
                LogUtil.d("Climate", "ChangeACMode: maxTemp:" + maxTemp + ", MinTemp:" + minTemp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        rbOn = (TextView) view.findViewById(R.id.rbOn);
        rbOn.setText(getString(R.string.label_ac_on));
        rbOn.setOnClickListener(this);
        rbOff = (TextView) view.findViewById(R.id.rbOff);
        rbOff.setText(getString(R.string.label_ac_off));
        rbOff.setOnClickListener(this);
        if (isAcMode) {
            rbOn.setSelected(true);
            rbOff.setSelected(false);
        } else {
            rbOn.setSelected(false);
            rbOff.setSelected(true);
        }

        mSwitchAir = (SwitchCompat) view.findViewById(R.id.switch_air_circulation);
        mSwitchAir.setOnClickListener(this);
        // Only ACTION_MOVE is consumed; down and up return false, so a plain tap still reaches
        // onClick through the normal click path.
        mSwitchAir.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallow drag gestures so the switch only changes through clicks
                return event.getActionMasked() == MotionEvent.ACTION_MOVE;
            }
        });
        txtIlluminationLevel = (TextView) view.findViewById(R.id.txtIlluminationLevel);
        txtIlluminationLevel.setFocusable(false);
        ImageView ivIlluminationLevel = (ImageView) view.findViewById(R.id.ivIlluminationLevel);
        ivIlluminationLevel.setFocusable(false);
        ivIlluminationLevel.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.fan));

        mViewPager = (ViewPager) view.findViewById(R.id.airModePagerView);
        adapter = new ClimateControlModeAdapter(mContext, climateModeImagesIds);
        mViewPager.setClipToPadding(false);

        // The limit equals the image count (5), so every mode page stays built and swiping between
        // them never needs to rebuild one.
        mViewPager.setOffscreenPageLimit(climateModeImagesIds.length);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // A sixth of the screen width goes on each side; on a 1080 px wide screen that is 180 px,
        // and with clipToPadding off the neighbouring pages show in that margin.
        int padding = width / 6;
        mViewPager.setPadding(padding, 0, padding, 0);
        mViewPager.setAdapter(adapter);
        // Pages are changed only programmatically
        mViewPager.setOnTouchListener((v, event) -> true);

        ivForword = (ImageView) view.findViewById(R.id.ivForword);
        ivForword.setOnClickListener(this);
        // Starts at the top even if the layout restores an earlier scroll position.
        mClimateControlLayout.smoothScrollTo(0, 0);
    }

    /**
     * Returns a new fragment with the given arguments.
     */
    public static CCMDualModeDetailsFragment newInstance(Bundle info) {
        // Any saved arguments come back from the framework on recreation, unlike values passed to
        // a constructor.
        CCMDualModeDetailsFragment fragment = new CCMDualModeDetailsFragment();
        fragment.setArguments(info);
        return fragment;
    }

    @Override
    public void onDiscoveryUIUpdate() {
    }

    /**
     * TSR
     * @param controller
     */
    @Override
    public void onTSRUIChange(TSRUIController controller) {
        // A TSR change re-runs the CCM state gate, which turns the panel on or off.
        setTSR();
    }

    @Override
    public void onUpdateUI(List<FeatureDB> featureDBList) {
        isAdded();
    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {
    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {
    }

    @Override
    public void onW3WFeatureUpdate() {
    }

    /**
     * when connection status change called , it will update
     *
     * @param model
     */
    @Override
    public void onConnectionChanges(ConnectionStatusModel model) {
        // Only a lost connection has any effect; see setConnectionStatus.
        setConnectionStatus(model);
    }

    /**
     * A lost connection navigates to Home.
     */
    private void setConnectionStatus(ConnectionStatusModel model) {
        try {
            // A connected status returns early; anything else selects the "Home" navigation item,
            // and a null model throws an exception that is caught and printed below.
            if (model.isStatus()) return;
            NavigationModel navigationModel = new NavigationModel("Home", null);
            NavigationController.getInstance().onItemSelect(navigationModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
            try {
                 // Each branch forwards the tap to the presenter; the widgets are redrawn only
                 // when the presenter calls back, except the recirculation switch, which updates
                 // at once.
                 switch (v.getId()) {
                     // airConditioner
                     case R.id.rbOff:
                     case R.id.rbOn:
                     // Both labels toggle the AC state, so tapping the already-selected label
                     // still flips it; the selection follows the changeACMode callback.
                     this.ccmPresenter.toggleACState();
                     break;
                 // Airflow Distribution Pattern
                     case R.id.ivForword:
                       this.ccmPresenter.addAireDistribution();
                   break;
                // Auto Climeate State
                      case R.id.btn_auto_mode:
                    this.ccmPresenter.toggleClimateState();
                   break;
                // Air Distribution Mode
                    case R.id.img_climate_mode:
                    // The mode image and the next arrow both step the distribution mode through
                    // the same presenter call.
                    this.ccmPresenter.changeAirDistributionMode();
                  break;
                case R.id.img_climate_mode_next:
                    this.ccmPresenter.changeAirDistributionMode();
                     break;
                 // Recirculation
                case R.id.switch_air_circulation:
                    try {
                        // Key 0 defaults to false, so the first tap sends IN; the switch and key 0
                        // are set at once and corrected later by changeAirRecirculationMode.
                        if (!itemStateArray.get(0, false)) {
                            this.ccmPresenter.changeAirCirculationModeIN();
                            mSwitchAir.setChecked(true);
                            itemStateArray.put(0, true);
                        } else {
                            this.ccmPresenter.changeAirCirculationModeOUT();
                            mSwitchAir.setChecked(false);
                            itemStateArray.put(0, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
        // Sync Status
                case R.id.btnSync:
                        this.ccmPresenter.setFatcSyncState();
                        break;
                        case R.id.btnAdd:
                // The comparisons are inclusive, so a temperature exactly at the bound still sends
                // one more change request.
                if (mCurrentTemp <= mMaxTemp) {
                    ccmPresenter.changeTemperaturePlus();
                }
                break;
                        case R.id.btnMinus:
                if (mCurrentTemp >= mMinTemp) {
                    ccmPresenter.changeTemperatureMinus();
                }
                break;
                case R.id.btnIllumniationAdd:
                // The two fan buttons check the presenter for null; the other branches rely on the
                // surrounding catch.
                if (this.ccmPresenter != null) {
                    ccmPresenter.fanSpeedNext();
                }
                break;
                case R.id.btnIllumniationMinus:
                if (this.ccmPresenter != null) {
                    ccmPresenter.fanSpeedPrevious();
                }
                break;
            // Driver Temperature
                case R.id.imgVwDriverDecrease:
                    // Whether these buttons are enabled is set by setTemperature whenever the
                    // presenter reports a new driver or co-driver temperature.
                    this.ccmPresenter.decreaseDriverTemperature();
                break;
                case R.id.imgVwDriverIncrease:
                    this.ccmPresenter.increaseDriverTemperature();
                break;
            // CoDriver Temperature
                case R.id.imgVwCoDriverDecrease:
                this.ccmPresenter.decreasePassengerTemperature();
                 break;
                case R.id.imgVwCoDriverIncrease:
                 this.ccmPresenter.increasePassengerTemperature();
                  break;
                 }
            } catch (Exception e) {
                 e.printStackTrace();
             }
     }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, it scrolls back to the top, like onPause and onStop
        // do.
        if (isVisibleToUser) {
            try {
                if(mClimateControlLayout != null){
                    int scrollX = 0; // x-value of scroll position
                    int scrollY = 0;  // y-value of scroll position
                    mClimateControlLayout.smoothScrollTo(scrollX, scrollY);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }
//----------------------------------------------------------------------------------------------
    // CCM View callback Methods

    @Override
    public void changeTemp(double temp, TempRange tempRange) {
    }

    @Override
    public void changeACMode(boolean acMode) {
        // The selection is reapplied even when the state has not changed, so both labels always
        // match isAcMode.
        if(acMode!=isAcMode) {
            isAcMode = acMode;
        }
        if (isAcMode) {
            rbOn.setSelected(true);
            rbOff.setSelected(false);
        } else {
            rbOn.setSelected(false);
            rbOff.setSelected(true);
        }
    }

    @Override
    public void changeAirFlowDistPattern(int pattern) {
        try {
            // The pattern is one-based: pattern 3 gives index 2, the third drawable in
            // climateModeImagesIds.
            mCurrentAirModeIndex = pattern - 1;
            updateAireMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeAirRecirculationMode(boolean airRecirculationMode) {
        // Keeps key 0 in line with the reported state, so the next tap on the switch sends the
        // opposite command.
        mSwitchAir.setChecked(airRecirculationMode);
        itemStateArray.put(0, airRecirculationMode);
    }

    @Override
    public void changeAutoMode(int autoMode) {
        try {
            // The default value hides the label; any other value shows "AUTO". INVISIBLE keeps the
            // label's space in the layout, so nothing shifts around it.
            if (autoMode == Constants.AUTO_MODE_DEFAULT) {
                txtViewAuto.setText("");
                txtViewAuto.setVisibility(View.INVISIBLE);
            } else {
                txtViewAuto.setText("AUTO");
                txtViewAuto.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeCCMPanel() {
    }

    @Override
    public void changeExpressCoolingState(int expressCoolingState) {
        LogUtil.d("Climate", "changeExpressCoolingState: " + expressCoolingState);
    }

    @Override
    public void changeFanSpeed(int fanSpeed, boolean isUpdateTSR, boolean isAnimate) {
        try {
            // Fan updates are ignored unless the CCM state is 2, so the display keeps its last
            // value.
            if (DiscoveryVCFModel.getInstance().getCcmState() == 2) {
                // Buttons are disabled and dimmed to 0.4 alpha at the range ends; with a fan
                // minimum of 1 and a speed of 1, minus is disabled and plus stays active.
                if (GenericModel.getInstance().getClimate().getFanSpeedRange().getFanMin() == fanSpeed) {
                    mBtnIllumniationMinus.setEnabled(false);
                    mBtnIllumniationMinus.setAlpha(0.4f);
                } else {
                    mBtnIllumniationMinus.setEnabled(true);
                    mBtnIllumniationMinus.setAlpha(1f);
                }
                if (GenericModel.getInstance().getClimate().getFanSpeedRange().getFanMax() == fanSpeed) {
                    mBtnIllumniationAdd.setEnabled(false);
                    mBtnIllumniationAdd.setAlpha(0.4f);
                } else {
                    mBtnIllumniationAdd.setEnabled(true);
                    mBtnIllumniationAdd.setAlpha(1f);
                }
                fanSpeedView.setProgress(fanSpeed);
                updateFanSpeed(fanSpeed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeMaxDefrostState(int maxDefrostMode) {
        LogUtil.d("Climate", "changeMaxDefrostState: " + maxDefrostMode);
    }

    @Override
    public void changeDriverTemp(double temp, TempRange tempRange) {
        LogUtil.d("Climate", "changeDriverTemp: " + temp);
        setTemperature(temp, tempRange, txt_driver_temp, iv_driverTemp, imgVwDriverDecrease, imgVwDriverIncrease);
    }

    @Override
    public void changeCoDriverTemp(double temp, TempRange tempRange) {
        LogUtil.d("Climate", "changeCoDriverTemp: " + temp);
        setTemperature(temp, tempRange, txt_co_driver_temp, iv_co_driverTemp, imgVwCoDriverDecrease, imgVwCoDriverIncrease);
    }

    @Override
    public void changeFATCSyncState(int syncState) {
        LogUtil.d("Climate", "changeFATCSyncState: " + syncState);
        try {
            // A sync state of 0 gives a solid green button with white text; any other value gives
            // the bordered style with MountainMeadow text.
            btnSync.setBackground(syncState == 0 ? ContextCompat.getDrawable(mContext, R.drawable.cn4_green_solid) : ContextCompat.getDrawable(mContext, R.drawable.cn4_green_button_boarder));
            btnSync.setTextColor(syncState == 0 ? ContextCompat.getColor(mContext, R.color.colorWhite) : ContextCompat.getColor(mContext, R.color.colorMountainMeadow));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeFATCVariantState(int fatcVariantState) {
        LogUtil.d("Climate", "changeFATCVariantState: " + fatcVariantState);
    }

    //----------------------------------------------------------------------------------------------
    // Other Methods

    private void setTSR() {
        try {
            LogUtil.d(TAG, "CCMState::" + DiscoveryVCFModel.getInstance().getCcmState());
            // State 2 enables the layout and hides the overlay; any other state disables the
            // layout and shows a clickable, darkened overlay with empty text over it.
            if (DiscoveryVCFModel.getInstance().getCcmState() == 2) {
                mClimateControlLayout.setVisibility(View.VISIBLE);
                    mClimateControlLayout.setClickable(true);
                    mClimateControlLayout.setEnabled(true);
                    ccmParentLayout.setClickable(true);
                    ccmParentLayout.setEnabled(true);
                    txtClimateControlErrorMsg.setVisibility(View.GONE);
                    txtClimateControlErrorMsg.setClickable(false);

            } else {
                    mClimateControlLayout.setClickable(false);
                    mClimateControlLayout.setEnabled(false);
                    ccmParentLayout.setClickable(false);
                    ccmParentLayout.setEnabled(false);
                    txtClimateControlErrorMsg.setClickable(true);
                    txtClimateControlErrorMsg.setVisibility(View.VISIBLE);
                    txtClimateControlErrorMsg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorWhiteTransparentDark));
                    txtClimateControlErrorMsg.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null tempRange means the zone is off: the icon is hidden and label_off is shown.
     * Otherwise, button limits come from tempRange, while the Low/High display bounds come from
     * GenericModel, falling back to 18 and 30 and cut to whole numbers.
     */
    private void setTemperature(double temperature, TempRange tempRange, TextView textViewTV, ImageView ivTemp, ImageView minus, ImageView plus) {
        String text = null;
        if (tempRange != null) {
            try {
                float maxTemp = 30;
                float minTemp = 18;
                try {
                    if (GenericModel.getInstance().getClimate().getTempRange() != null) {
                        minTemp = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMin();
                        maxTemp = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMax();
                        LogUtil.d("Climate", "setTemp: maxTemp:" + maxTemp + ", MinTemp:" + minTemp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a value strictly outside the range disables a button: with a range of
                // 18–30, a temperature of 30 leaves plus enabled, and 17 disables minus.
                if (temperature < tempRange.getTempMin()) {
                    minus.setEnabled(false);
                    minus.setAlpha(0.4f);
                } else {
                    minus.setEnabled(true);
                    minus.setAlpha(1f);
                }
                if (temperature > tempRange.getTempMax()) {
                    plus.setEnabled(false);
                    plus.setAlpha(0.4f);
                } else {
                    plus.setEnabled(true);
                    plus.setAlpha(1f);
                }

                ivTemp.setVisibility(View.VISIBLE);
                // The high icon appears at or above the maximum, and the low icon below it; with a
                // range of 18–30, 30 shows high and 24 shows low.
                if (temperature >= tempRange.getTempMax()) {
                    ivTemp.setImageResource(R.drawable.drawable_high_temp);
                } else {
                    ivTemp.setImageResource(R.drawable.drawable_low_temp);
                }

                // Out-of-range values hide the icon and show a word instead; with bounds 18–30, a
                // temperature of 17 shows label_low, and 24.5 shows "24.5".
                if (temperature < minTemp) {
                    ivTemp.setVisibility(View.INVISIBLE);
                    text = getString(R.string.label_low);
                } else if (temperature > maxTemp) {
                    ivTemp.setVisibility(View.INVISIBLE);
                    text = getString(R.string.label_high);
                } else {
                    text = String.valueOf(temperature);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Returning early keeps whatever text was shown before.
                return;
            }
        } else {
            try {
                ivTemp.setVisibility(View.INVISIBLE);
                text = getString(R.string.label_off);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            textViewTV.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAireMode() {
        try {

            // Out-of-range indices are skipped; for the others, the pager animates to the page,
            // and the adapter is marked and refreshed so the selected look is redrawn.
            if (this.mCurrentAirModeIndex <= climateModeImagesIds.length && this.mCurrentAirModeIndex >= 0) {
                mViewPager.setCurrentItem(mCurrentAirModeIndex, true);
                adapter.setSelected(this.mCurrentAirModeIndex);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void updateFanSpeed(int fanSpeed) {
        // The label shows the raw speed value from the presenter, with no scaling.
        txtIlluminationLevel.setText(String.valueOf(fanSpeed));
    }

    private void setMaxTemp(){
        // get temperature range
        try {
            // If the climate data or its range is missing, the exception is caught and both bounds
            // keep their earlier values.
            mMaxTemp = GenericModel.getInstance().getClimate().getTempRange().getTempMax();
            mMinTemp = GenericModel.getInstance().getClimate().getTempRange().getTempMin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so initObject finds every view already bound.
        initObject();
    }

    @Override
    public void onDestroyView() {
        // Cleanup follows the start-up steps: detach the switch listener, drop the pending
        // runnable, unregister the presenter from the event bus, then end both subscriptions.
        super.onDestroyView();
        if(mSwitchAir != null) {
            mSwitchAir.setOnCheckedChangeListener(null);
        }
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(ccmPresenter!=null) {
            ccmPresenter.unregisterEventBus();
        }
        unSubscribeConnectionStatus();
        unSubscribeTSRController();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
