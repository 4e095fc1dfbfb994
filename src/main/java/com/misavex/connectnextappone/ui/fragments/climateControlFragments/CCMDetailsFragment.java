/*
 * Runs a climate control screen: it binds the controls, forwards taps to a CCMPresenter, and
 * redraws temperature, fan speed, AC, auto, recirculation and air-distribution state when the
 * presenter calls back through the CCMFragmentView methods. Views are bound in onCreateView, then
 * onActivityCreated creates the presenter, reads the temperature range and, after a 500 ms delay,
 * asks for the current settings and subscribes to connection and TSR updates. Whether the panel
 * accepts input follows the CCM state in DiscoveryVCFModel through setTSR, and a lost connection
 * sends the user Home. onDestroyView unregisters the presenter's event bus and both subscriptions.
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

import com.misavex.connectnext.framework.Framework;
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
import com.misavex.connectnextappone.customviews.ArcProgress;
import com.misavex.connectnextappone.customviews.FanSpeedView;
import com.misavex.connectnextappone.ui.adapters.ClimateControlModeAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.List;

/**
 * Acts as the view for CCMPresenter and as the click listener for every control; onCheckedChanged
 * is empty, so the recirculation switch is handled through onClick instead.
 */
@SuppressWarnings("ConstantConditions")
public class CCMDetailsFragment extends DriveNextBaseFragment implements View.OnClickListener, CCMFragmentView, CompoundButton.OnCheckedChangeListener {

    /**
     * Static, so one value is shared by every instance of this fragment; only addTemp and
     * minusTemp read or change it, and it starts at 18.
     */
    private static float temp = 18;    //for ui testing
    private String TAG = CCMDetailsFragment.class.getCanonicalName();
    private CCMPresenter ccmPresenter;
    private TextView rbAutoOn, rbOn, rbOff, mTxtAutoLabel, txtClimateControlErrorMsg;
    private FanSpeedView fanSpeedView;
    private ImageView mTempAddition, mTempSubtraction, mBtnIllumniationAdd, mBtnIllumniationMinus, buttonAutoMode, ivBack;
    private RadioGroup radioGroup;
    private ArcProgress mArc;
    /**
     * Last AC state reported through changeACMode; initViews reads it to preselect On or Off, and
     * on a new instance it is false, so Off starts selected.
     */
    private boolean isAcMode;
    /**
     * Filled by setMaxTemp from GenericModel's range; they stay 0 if the range cannot be read, and
     * they are used only as guards in onClick.
     */
    private double mMinTemp, mMaxTemp;
    /**
     * The unclamped temperature last passed to changeTemp, compared against mMinTemp and mMaxTemp
     * before sending plus or minus.
     */
    private double mCurrentTemp;
    /**
     * The clamped value last drawn on the arc, which can be 0 or max + 1 when the reported value
     * is outside the range.
     */
    private float mPreviousTemp;
    private SwitchCompat mSwitchAir;
    /**
     * Key 0 holds this screen's record of the recirculation state; onClick flips it on each tap
     * and changeAirRecirculationMode overwrites it with the reported state.
     */
    private SparseBooleanArray itemStateArray;
    private TextView txtIlluminationLevel;
    private ProgressBar mProgressBar;
    private NestedScrollView mClimateControlLayout;
    private Context mContext;
    private ImageView ivTempMode;
    private ImageView ivForword;

    private ImageView imageClimateMode, imageClimateModeNext;

    //Air Mode Pager View
    private ViewPager mViewPager;
    private ClimateControlModeAdapter adapter;
    /**
     * Page order in the pager follows this array, so air distribution pattern 1 shows the first
     * drawable at index 0.
     */
    private int[] climateModeImagesIds = {R.drawable.ic_cn4_c1_30,
            R.drawable.ic_cn4_c3_30,
            R.drawable.ic_cn4_c2_30,
            R.drawable.ic_cn4_c4_30,
            R.drawable.ic_cn4_c5_30};

    private int mCurrentAirModeIndex = 0;
    private int currentFanSpeed = 1;
    private int autoOnOff_state;
    private LinearLayout ccmParentLayout;

    public static CCMDetailsFragment newInstance(Bundle bundle) {
        CCMDetailsFragment fragment = new CCMDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in initViews so it exists before any view or presenter callback
        // can touch it.
        itemStateArray = new SparseBooleanArray();
        // Stored once and used for colors, drawables and the pager adapter.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ccm_details, container, false);
        // Views and listeners are bound before the presenter exists; the presenter is created
        // later in onActivityCreated.
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity is available, which initObject needs for the presenter and the
        // delayed setup.
        initObject();
    }

    private void initViews(View view) {

        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        fanSpeedView = (FanSpeedView) view.findViewById(R.id.fanspeed);
        fanSpeedView.setFocusable(false);

        mTxtAutoLabel = (TextView) view.findViewById(R.id.txtAutoLabel);
        // Cleared until changeAutoMode reports a mode other than the default.
        mTxtAutoLabel.setText("");
        mTxtAutoLabel.setFocusable(false);

        ivTempMode = (ImageView) view.findViewById(R.id.ivTemp);
        // Kept invisible until setTemp receives a temperature range.
        ivTempMode.setVisibility(View.INVISIBLE);
        ivTempMode.setFocusable(false);

        ccmParentLayout = (LinearLayout) view.findViewById(R.id.ccmParentLayout);
        txtClimateControlErrorMsg = (TextView) view.findViewById(R.id.txtClimateControlErrorMsg);
        mClimateControlLayout = (NestedScrollView) view.findViewById(R.id.climateControlLayout);

        imageClimateMode = (ImageView) view.findViewById(R.id.img_climate_mode);
        imageClimateModeNext = (ImageView) view.findViewById(R.id.img_climate_mode_next);

        imageClimateMode.setOnClickListener(this);
        imageClimateModeNext.setOnClickListener(this);

        ImageView ivCloseScreen = view.findViewById(R.id.imgclose);
        // Scrolls the panel back to the top first and waits 500 ms before going back, so the
        // scroll animation can play before the screen is left.
        ivCloseScreen.setOnClickListener(v -> {
            if (mClimateControlLayout != null)
                mClimateControlLayout.smoothScrollTo(0, 0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavigationController.getInstance().onBackPressed(true);
                }
            }, 500);

        });

        buttonAutoMode = (ImageView) view.findViewById(R.id.btn_auto_mode);
        buttonAutoMode.setOnClickListener(this);
        buttonAutoMode.setFocusable(false);

        // Fallback range used when GenericModel has no range or reading it throws.
        float minTemp = 18;
        float maxTemp = 30;

        try {
            if (GenericModel.getInstance().getClimate().getTempRange() != null) {
                // The int casts drop any fraction, so a range minimum of 16.5 would give an arc
                // value of 16.
                minTemp = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMin();
                maxTemp = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMax();
                LogUtil.d("Climate", "ChangeACMode: maxTemp:" + maxTemp + ", MinTemp:" + minTemp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mArc = (ArcProgress) view.findViewById(R.id.arc_progress);

        // Only the arc maximum is set from the range; progress starts at the minimum until
        // changeTemp reports a real value.
        mArc.setMax(maxTemp);
        mArc.setProgress(minTemp);

        mTempAddition = (ImageView) view.findViewById(R.id.btnAdd);
        mTempAddition.setFocusable(false);
        mTempAddition.setOnClickListener(this);

        mTempSubtraction = (ImageView) view.findViewById(R.id.btnMinus);
        mTempSubtraction.setFocusable(false);
        mTempSubtraction.setOnClickListener(this);

        rbOn = (TextView) view.findViewById(R.id.rbOn);
        rbOn.setText(getString(R.string.label_ac_on));
        rbOn.setOnClickListener(this);

        rbOff = (TextView) view.findViewById(R.id.rbOff);
        rbOff.setText(getString(R.string.label_ac_off));
        rbOff.setOnClickListener(this);

        // On a new instance isAcMode is false, so Off is shown as selected until changeACMode
        // reports otherwise.
        if (isAcMode) {
            rbOn.setSelected(true);
            rbOff.setSelected(false);
        } else {
            rbOn.setSelected(false);
            rbOff.setSelected(true);
        }

        rbAutoOn = (TextView) view.findViewById(R.id.rbAutoOn);
        rbAutoOn.setText(getString(R.string.label_auto_on));
        rbAutoOn.setOnClickListener(this);

        mSwitchAir = (SwitchCompat) view.findViewById(R.id.switch_air_circulation);
        // A click listener rather than a checked-change listener, so each tap goes through the
        // recirculation case in onClick.
        mSwitchAir.setOnClickListener(this);
        // Swallow drag gestures so the switch only toggles through clicks
        mSwitchAir.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false for every action except ACTION_MOVE lets down and up reach the
                // switch, so a tap still produces a click.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        return true;
                }
                return false;
            }
        });

        txtIlluminationLevel = (TextView) view.findViewById(R.id.txtIlluminationLevel);
        txtIlluminationLevel.setFocusable(false);

        ImageView ivIlluminationLevel = (ImageView) view.findViewById(R.id.ivIlluminationLevel);
        ivIlluminationLevel.setFocusable(false);
        ivIlluminationLevel.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.fan));

        mBtnIllumniationAdd = (ImageView) view.findViewById(R.id.btnIllumniationAdd);
        mBtnIllumniationAdd.setFocusable(false);
        mBtnIllumniationAdd.setOnClickListener(this);

        mBtnIllumniationMinus = (ImageView) view.findViewById(R.id.btnIllumniationMinus);
        mBtnIllumniationMinus.setFocusable(false);
        mBtnIllumniationMinus.setOnClickListener(this);

        mViewPager = (ViewPager) view.findViewById(R.id.airModePagerView);
        adapter = new ClimateControlModeAdapter(mContext, climateModeImagesIds);
        mViewPager.setClipToPadding(false);
        // The limit equals the number of pages, five, so every page stays built while the pager
        // moves between them.
        mViewPager.setOffscreenPageLimit(climateModeImagesIds.length);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Worked example: a 1080 px wide screen gives 180 px padding on each side, and with
        // clipToPadding off the neighbouring pages stay partly visible.
        mViewPager.setPadding(width / 6, 0, width / 6, 0);
        mViewPager.setAdapter(adapter);
        // Block manual swiping; the pager is driven by the presenter
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

        ivForword = (ImageView) view.findViewById(R.id.ivForword);
        ivForword.setOnClickListener(this);

        // Starts the scroll view at its top each time the view is created.
        mClimateControlLayout.smoothScrollTo(0, 0);
    }

    private void initObject() {
        // The presenter receives this fragment as its view; its event bus stays registered until
        // onDestroyView.
        ccmPresenter = new CCMPresenter(this);
        ccmPresenter.registerEventBus();

        // The spinner shows and the panel stays hidden during the 500 ms delay below.
        mProgressBar.setVisibility(View.VISIBLE);
        mClimateControlLayout.setVisibility(View.GONE);

        // Read before the delay so the plus and minus guards hold the range as soon as the panel
        // becomes usable.
        setMaxTemp();

        // The getView check stops the delayed work if the view was destroyed during the 500 ms
        // wait.
        new Handler().postDelayed(() -> {
            if (getView() == null) {
                return;
            }
            // Settings are requested and the initial UI is drawn before the subscriptions start;
            // setTSR runs last, so the CCM state decides whether the now visible panel accepts
            // input.
            ccmPresenter.getClimateSettings();
            ccmPresenter.initialUI();
            subscribeConnectionStatus();
            subscribeTSRController();
            mProgressBar.setVisibility(View.GONE);
            mClimateControlLayout.setVisibility(View.VISIBLE);
            mClimateControlLayout.setClickable(true);
            mClimateControlLayout.setEnabled(true);
            setTSR();
        }, 500);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        try {
            switch (id) {

                case R.id.btnAdd:
                    // The guard uses mMaxTemp from setMaxTemp; if no range could be
                    // read it stays 0, and plus is not sent for any positive temperature.
                    if (mCurrentTemp <= mMaxTemp) {
                        ccmPresenter.changeTemperaturePlus();
                    }
                    break;
                case R.id.btnMinus:
                    // Minus is sent only while the last reported temperature is at or above the
                    // minimum read by setMaxTemp.
                    if (mCurrentTemp >= mMinTemp) {
                        ccmPresenter.changeTemperatureMinus();
                    }
                    break;
                case R.id.rbOff:
                // Both buttons toggle the AC state, so tapping the one that is already selected
                // still flips it; the selection changes only when the presenter calls
                // changeACMode.
                case R.id.rbOn:
                    ccmPresenter.toggleACState();
                    break;

                case R.id.btn_auto_mode:
                // The auto icon and the auto label both toggle the climate state the same way.
                case R.id.rbAutoOn:
                    ccmPresenter.toggleClimateState();
                    break;

                case R.id.switch_air_circulation:
                    try {
                        // A missing key reads as false, so the first tap on a new screen sends IN.
                        boolean publish = itemStateArray.get(0, false);
                        if (!publish) {
                            ccmPresenter.changeAirCirculationModeIN();
                            // The switch and the stored state change at once, without waiting for
                            // the device; a later changeAirRecirculationMode call replaces both.
                            mSwitchAir.setChecked(true);
                            itemStateArray.put(0, true);
                        } else {
                            ccmPresenter.changeAirCirculationModeOUT();
                            mSwitchAir.setChecked(false);
                            itemStateArray.put(0, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.ivForword:
                    ccmPresenter.addAireDistribution();
                    break;

                // Unlike the other cases, the fan speed cases check the presenter for null before
                // calling it.
                case R.id.btnIllumniationAdd:
                    if (ccmPresenter != null)
                        ccmPresenter.fanSpeedNext();
                    break;

                case R.id.btnIllumniationMinus:
                    if (ccmPresenter != null)
                        ccmPresenter.fanSpeedPrevious();
                    break;

                // Both mode images send the same request; which pattern follows is decided by the
                // presenter and shown through changeAirFlowDistPattern.
                case R.id.img_climate_mode:
                    ccmPresenter.changeAirDistributionMode();
                    break;

                case R.id.img_climate_mode_next:
                    ccmPresenter.changeAirDistributionMode();
                    break;

                default:
                    // do nothing
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps the static temp by 0.5 and draws it on the arc: 18 becomes 18.5, 29.5 becomes 30, 30
     * or more becomes 31, and anything below 18 snaps to 18.
     */
    private void addTemp() {
        if (temp < 18) {
            temp = 18;
        } else if (temp >= 30) {
            temp = 31;
        } else {
            temp = (float) (temp + 0.5);
        }
        mArc.setProgress(temp);
    }

    /**
     * Steps the static temp down by 0.5 and draws it on the arc: 18 becomes 17.5, anything above
     * 30 snaps to 30, and anything below 18 becomes 17.
     */
    private void minusTemp() {
        if (temp > 30) {
            temp = 30;
        } else if (temp < 18) {
            temp = 17;
        } else {
            temp = (float) (temp - 0.5);
        }
        mArc.setProgress(temp);
    }

    @Override
    public void changeAutoMode(int autoMode) {
        LogUtil.d(TAG, "autoMode" + autoMode);


        String supplierName = Framework.getSupplierName();
        if (supplierName != null) {

            LogUtil.d(TAG, "supplierName" + supplierName);
            // A substring match, so any supplier name containing this text hides the auto button.
            if (supplierName.contains("Visteon Electronics India Private Limited")) {
                rbAutoOn.setVisibility(View.GONE);
            } else {
                if (autoMode == 1) {
                    rbAutoOn.setClickable(false);
                    rbAutoOn.setSelected(true);
                    rbAutoOn.setText("Auto On");
                    rbAutoOn.setTextColor(ContextCompat.getColor(mContext, R.color.colorMountainMeadow));
                    rbAutoOn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.auto_off_background));
                } else {
                    rbAutoOn.setClickable(false);
                    rbAutoOn.setSelected(false);
                    rbAutoOn.setText("Auto Off");
                    rbAutoOn.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    rbAutoOn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.radio_regular));
                }
            }
        } else {
            // A null supplier name leaves the auto button as it was.
            LogUtil.d(TAG, "");
        }

        try {
            // The label is set regardless of the supplier branch: empty for the default mode and
            // AUTO for any other value.
            if (autoMode == Constants.AUTO_MODE_DEFAULT) {
                mTxtAutoLabel.setText("");
            } else {
                mTxtAutoLabel.setText("AUTO");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeACMode(boolean isAC) {
        if (isAC != isAcMode) {
            isAcMode = isAC;
        }
        if (isAC) {
            rbOn.setSelected(true);
            rbOff.setSelected(false);
        } else {
            rbOn.setSelected(false);
            rbOff.setSelected(true);
        }
    }

    @Override
    public void changeTemp(double value, TempRange tempRange) {

        LogUtil.d(TAG, "Change Temp::" + value);
        double matrixIncreaseValue = value;
        float pValue = (float) (matrixIncreaseValue);
        try {

            // Without a range the buttons keep their previous enabled state and alpha, and the
            // value is drawn unchanged.
            if (tempRange != null) {
                if (pValue < tempRange.getTempMin()) {
                    pValue = 0;
                    mTempSubtraction.setEnabled(false);
                    mTempSubtraction.setAlpha(0.4f);
                } else {
                    mTempSubtraction.setEnabled(true);
                    mTempSubtraction.setAlpha(1f);
                }


                if (pValue > tempRange.getTempMax()) {
                    pValue = (float) (tempRange.getTempMax() + 1.0);
                    mTempAddition.setEnabled(false);
                    mTempAddition.setAlpha(0.4f);
                } else {
                    mTempAddition.setEnabled(true);
                    mTempAddition.setAlpha(1f);
                }
            }

            // The unclamped value is stored and passed to setTemp, while the arc gets the clamped
            // pValue.
            mCurrentTemp = value;

            setTemp(value, tempRange);


            mPreviousTemp = pValue;

            mArc.setProgress(pValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void changeFanSpeed(int value, boolean stepAvilable, boolean publish) {

        try {

            int fanspeed = value;
            if (fanspeed < GenericModel.getInstance().getClimate().getFanSpeedRange().getFanMin()) {
                fanspeed = GenericModel.getInstance().getClimate().getFanSpeedRange().getFanMin();
            } else if (fanspeed > GenericModel.getInstance().getClimate().getFanSpeedRange().getFanMax()) {
                fanspeed = GenericModel.getInstance().getClimate().getFanSpeedRange().getFanMax();
            }

            if (GenericModel.getInstance().getClimate().getFanSpeedRange().getFanMin() == fanspeed) {
                mBtnIllumniationMinus.setEnabled(false);
                mBtnIllumniationMinus.setAlpha(0.4f);
            } else {
                mBtnIllumniationMinus.setEnabled(true);
                mBtnIllumniationMinus.setAlpha(1f);
            }
            if (GenericModel.getInstance().getClimate().getFanSpeedRange().getFanMax() == fanspeed) {
                mBtnIllumniationAdd.setEnabled(false);
                mBtnIllumniationAdd.setAlpha(0.4f);
            } else {
                mBtnIllumniationAdd.setEnabled(true);
                mBtnIllumniationAdd.setAlpha(1f);
            }
            fanSpeedView.setProgress(fanspeed);
            // The text shows the clamped speed, matching the fan view.
            updateFanSpeed(fanspeed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateFanSpeed(int value) {
        txtIlluminationLevel.setText(String.valueOf(value));
    }

    @Override
    public void changeAirFlowDistPattern(int pattern) {


        // Patterns are numbered from 1 and pages from 0, so pattern 3 selects index 2.
        int index = (pattern - 1);

        try {
            mCurrentAirModeIndex = index;
            updateAireMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateAireMode() {
        try {
            // Only non-negative indexes up to the array length reach the pager; others leave the
            // page unchanged.
            if (mCurrentAirModeIndex <= climateModeImagesIds.length && mCurrentAirModeIndex >= 0) {
                mViewPager.setCurrentItem(mCurrentAirModeIndex, true);
                // The adapter is told the selected index and refreshed so it can redraw the pages
                // for the new selection.
                adapter.setSelected(mCurrentAirModeIndex);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeAirRecirculationMode(boolean state) {
        // Setting the checked state does not go through onClick, and updating key 0 keeps the next
        // tap sending the opposite of what the device reported.
        mSwitchAir.setChecked(state);
        itemStateArray.put(0, state);
    }


    @Override
    public void changeMaxDefrostState(int maxDefroststate) {
    }

    /**
     * Shows the high icon when the value is at or above the passed range's maximum and the low
     * icon otherwise, then hides it if the value is outside GenericModel's range: with a maximum
     * of 30, 30 shows high, 25 shows low and 31 hides the icon.
     */
    private void setTemp(final double tempValue, final TempRange tempRange) {

        try {
            if (tempRange != null) {
                ivTempMode.setVisibility(View.VISIBLE);
                if (tempValue >= tempRange.getTempMax()) {
                    ivTempMode.setImageResource(R.drawable.drawable_high_temp);
                } else {
                    ivTempMode.setImageResource(R.drawable.drawable_low_temp);
                }

                if (tempValue < GenericModel.getInstance().getClimate().getTempRange().getTempMin()
                        || tempValue > GenericModel.getInstance().getClimate().getTempRange().getTempMax()) {
                    ivTempMode.setVisibility(View.INVISIBLE);
                }

            } else {
                ivTempMode.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeExpressCoolingState(int expState) {
    }

    @Override
    public void changeDriverTemp(double value, TempRange tempRange) {
    }

    @Override
    public void changeCoDriverTemp(double value, TempRange tempRange) {
    }

    @Override
    public void changeFATCVariantState(int fatc) {
    }

    @Override
    public void changeFATCSyncState(int state) {
    }

    @Override
    public void changeCCMPanel() {
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        setConnectionStatus(connectionStatusModel);
    }

    @Override
    public void onDiscoveryUIUpdate() {
        //No implementation
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            try {
                if (mClimateControlLayout != null)
                    mClimateControlLayout.smoothScrollTo(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A lost connection navigates to Home.
     */
    private void setConnectionStatus(ConnectionStatusModel connectionStatusModel) {
        try {
            // A true status is ignored; only a false status triggers navigation.
            if (!connectionStatusModel.isStatus())
                NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTSRUIChange(TSRUIController updateTSRUI) {
        setTSR();
    }

    /**
     * If the range cannot be read, the exception is printed and the previous values, 0 on a new
     * instance, are kept.
     */
    private void setMaxTemp() {
        try {
            mMaxTemp = GenericModel.getInstance().getClimate().getTempRange().getTempMax();
            mMinTemp = GenericModel.getInstance().getClimate().getTempRange().getTempMin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTSR() {
        try {

            LogUtil.d(TAG, "CCMState::" + DiscoveryVCFModel.getInstance().getCcmState());
            // Only a CCM state of 2 enables the panel and hides the message view; any other value
            // disables the panel and its parent and shows the message view with a background color
            // and empty text.
            if (DiscoveryVCFModel.getInstance().getCcmState() == 2) {
                mClimateControlLayout.setVisibility(View.VISIBLE);
                mClimateControlLayout.setClickable(true);
                mClimateControlLayout.setEnabled(true);

                ccmParentLayout.setClickable(true);
                ccmParentLayout.setEnabled(true);
                txtClimateControlErrorMsg.setVisibility(View.GONE);
                txtClimateControlErrorMsg.setClickable(false);

            } else {
                // This branch does not change the panel's visibility, so the panel made visible in
                // initObject stays shown but disabled.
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

    @Override
    public void onVCFUpdate(VCFResponse createdVCFResponse) {
    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {
    }

    @Override
    public void onW3WFeatureUpdate() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter may be null if the view was destroyed before onActivityCreated ran, so the
        // event bus is unregistered only when it exists.
        if (mSwitchAir != null)
            mSwitchAir.setOnCheckedChangeListener(null);
        if (ccmPresenter != null)
            ccmPresenter.unregisterEventBus();

        // Both subscriptions are dropped with the view, so later connection or TSR events do not
        // reach this view's controls.
        unSubscribeConnectionStatus();
        unSubscribeTSRController();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }

    @Override
    public void onUpdateUI(List<FeatureDB> featureDBList) {
        isAdded();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mClimateControlLayout != null)
            mClimateControlLayout.smoothScrollTo(0, 0);
    }

    @Override
    public void onStop() {
        // The scroll runs before super.onStop, with any exception printed so that super.onStop is
        // still reached.
        try {
            if (mClimateControlLayout != null)
                mClimateControlLayout.smoothScrollTo(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }
}
