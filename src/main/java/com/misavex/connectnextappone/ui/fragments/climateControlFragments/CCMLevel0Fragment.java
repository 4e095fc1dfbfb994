/*
 * Drives a compact climate-control card: it inflates and binds a single-zone and a dual-zone
 * layout, then creates a CCMPresenter that reports climate state back through the CCMFragmentView
 * callbacks below. Whether the card is enabled depends on two checks read fresh each time: the ccm
 * state from DiscoveryVCFModel, where 2 is treated as active, and the connection flag from
 * ConnectionLiveData. The dual-zone layout is chosen when the climate model supports variant
 * detail and reports variant 1; otherwise the single-zone layout shows. Callbacks record isAcMode,
 * mCurrentTemp and mFanSpeed so that later repaints can reuse them. onViewCreated must bind the
 * views before it creates the presenter, and onDestroyView releases the presenter and
 * subscriptions; tapping an enabled card navigates to the full climate screen.
 */
package com.misavex.connectnextappone.ui.fragments.climateControlFragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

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
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Serves as the view for CCMPresenter and as the click listener of its own card, so the same
 * instance receives both state pushes and taps.
 */
public class CCMLevel0Fragment extends DriveNextBaseFragment implements CCMFragmentView, View.OnClickListener {

    /**
     * Created lazily by initializePresenter and set back to null in onDestroyView, so each newly
     * created view builds and registers a fresh presenter.
     */
    private CCMPresenter ccmPresenter;
    /**
     * Last AC state accepted by changeACMode. It defaults to false, so until the first AC callback
     * any temperature is drawn with an AC-off label. It is also the value sent with the navigation
     * bundle in onClick.
     */
    private boolean isAcMode;
    /**
     * Last single-zone temperature received by changeTemp while the ccm state is 2; changeACMode
     * draws it again when AC switches on.
     */
    private double mCurrentTemp;
    private LinearLayout layoutClimateInfo;
    private ImageView imgViewClimateMode;
    private ImageView imgViewClimateCirculation;
    private ImageView imgViewFanSpeed;
    private ImageView ivClimateControl;
    private TextView txtViewClimateMode;
    private TextView txtViewFanSpeed;
    private TextView txtClimateTemperature;
    private TextView txtClimateControlErrorMsg;
    private ImageView ivTempMode;
    private CardView mCardView;
    private TextView txtCCMLabel;
    private TextView txtViewCCMState;
    private ImageView imgViewFanSpeedDual;
    private TextView txtViewFanSpeedDual;
    private ImageView imgViewClimateModeDual;
    private LinearLayout layoutClimateInfoDualMode;

    private ImageView ivDriverTemp;
    private ImageView ivCoDriverTemp;
    private TextView txtCoDriverTemp;
    private TextView txtDriverTemp;
    private TextView txtSync;
    /**
     * Written by changeFanSpeed before its attachment check, so enable and disable repaints show
     * the last reported speed even if it arrived while the fragment was detached.
     */
    private int mFanSpeed = 0;
    private TextView txtBlocker;
    private LinearLayout content_ccm_level0_dual_zone;
    private LinearLayout content_ccm_level0_single_mode;

    /**
     * Indexed by pattern minus one in changeAirFlowDistPattern, so airflow patterns 1 to 5 pick
     * these five drawables in order; any other pattern raises an index exception that the catch in
     * that method absorbs.
     */
    private int[] climateModeImagesIds = {R.drawable.ic_cn4_climate_control_1, R.drawable.ic_cn4_climate_control_2, R.drawable.ic_cn4_climate_control_3, R.drawable.ic_cn4_climate_control_4, R.drawable.ic_cn4_climate_control_5};
    /**
     * Set to the hosting activity in onViewCreated and used for every colour lookup; it is null
     * before that point.
     */
    private Context mContext;
    /**
     * Both colours are resolved once in onViewCreated, and only when an activity is present;
     * otherwise they keep the int default of 0.
     */
    private int mColorBlueDeFrance;
    private int mColorPasetGray;
    private String TAG = CCMLevel0Fragment.class.getSimpleName();


    /**
     * Disable Climate Control UI if no Drive Pro Connection available
     */
    private void disableClimateControlUI() {
        // Greys the whole card for both zone layouts at once. Fan speed keeps showing the last
        // mFanSpeed number, while all temperature fields read "off".
        imgViewFanSpeed.setImageResource(0);
        imgViewFanSpeedDual.setImageResource(0);
        ivClimateControl.setImageResource(R.drawable.ic_cn4_climate_off);
        imgViewFanSpeed.setImageResource(R.drawable.ic_cn4_ccm_fan_off_disable);
        imgViewFanSpeedDual.setImageResource(R.drawable.ic_cn4_ccm_fan_off_disable);
        // Tinting changes the drawable the ImageView holds right now. changeAirFlowDistPattern and
        // changeAirRecirculationMode swap in new drawables, so they apply the tint again
        // afterwards based on the ccm state.
        DrawableCompat.setTint(imgViewClimateMode.getDrawable(), ContextCompat.getColor(mContext, R.color.colorPastelGray));
        DrawableCompat.setTint(imgViewClimateModeDual.getDrawable(), ContextCompat.getColor(mContext, R.color.colorPastelGray));
        DrawableCompat.setTint(imgViewClimateCirculation.getDrawable(), ContextCompat.getColor(mContext, R.color.colorPastelGray));
        txtViewFanSpeed.setTextColor(ContextCompat.getColor(mContext, R.color.colorPastelGray));
        // Shows the stored speed instead of a placeholder, so initViews replaces its "-" with the
        // current mFanSpeed, initially 0.
        txtViewFanSpeed.setText(String.valueOf(mFanSpeed));
        txtClimateTemperature.setText(R.string.off);
        ivTempMode.setVisibility(View.INVISIBLE);
        txtViewClimateMode.setVisibility(View.INVISIBLE);
        txtBlocker.setVisibility(View.GONE);
        txtCoDriverTemp.setText(R.string.off);
        txtDriverTemp.setText(R.string.off);
        ivCoDriverTemp.setVisibility(View.INVISIBLE);
        ivDriverTemp.setVisibility(View.INVISIBLE);
        txtViewCCMState.setVisibility(View.INVISIBLE);
        // The grey sync look is the same one changeFATCSyncState uses for any state other than 0.
        txtSync.setBackground(getResources().getDrawable(R.drawable.cn4_gray_button_rounded));
        txtSync.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPastelGray));

    }

    /**
     * enable Climate Control UI if Drive Pro Connection available
     */
    private void enableClimateControlUI() {
        // Asks the presenter to push its initial state again, which can trigger the change
        // callbacks below. It needs ccmPresenter to exist; handleClicks, the only caller, first
        // runs after initializePresenter in onViewCreated.
        ccmPresenter.initialUI();
        ivClimateControl.setImageResource(R.drawable.ic_4_climate);
        // Uses the same fan styling rule as changeFanSpeed: speed 0 draws the disabled fan and
        // grey text, any other value draws the blue fan in both layouts.
        if (mFanSpeed == 0) {
            imgViewFanSpeed.setImageResource(R.drawable.ic_cn4_ccm_fan_off_disable);
            txtViewFanSpeed.setTextColor(ContextCompat.getColor(mContext, R.color.colorPastelGray));
            imgViewFanSpeedDual.setImageResource(R.drawable.ic_cn4_ccm_fan_off_disable);
            txtViewFanSpeedDual.setTextColor(ContextCompat.getColor(mContext, R.color.colorPastelGray));
        } else {
            imgViewFanSpeed.setImageResource(R.drawable.fan);
            txtViewFanSpeed.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
            imgViewFanSpeedDual.setImageResource(R.drawable.fan);
            txtViewFanSpeedDual.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
        }


        // A blue tint marks the airflow and recirculation icons as live; disableClimateControlUI
        // applies grey to the same drawables.
        DrawableCompat.setTint(imgViewClimateMode.getDrawable(), ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
        DrawableCompat.setTint(imgViewClimateModeDual.getDrawable(), ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));

        DrawableCompat.setTint(imgViewClimateCirculation.getDrawable(), ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
    }

    /**
     * handle UI click's
     */
    private void handleClicks() {
        // Any exception from the singletons or views is only printed, so the card keeps whatever
        // state it had before the failure.
        try {

            // View and resource calls need the fragment to be attached, and onTSRUIChange can call
            // this after the view is gone.
            if (!isAdded())
                return;
            int ccmState = DiscoveryVCFModel.getInstance().getCcmState();
            // Both conditions must hold: ccm state 2 and a live connection. For example, state 2
            // with no connection still falls through to the disabled branch.
            boolean isConnected = (ccmState == 2);
            if (isConnected && ConnectionLiveData.getConnectionLiveData().isConnected()) {

                enableClimateControlUI();

                // Picks the dual-zone layout. The same support-and-variant test is repeated in
                // handleErrorMsg, changeDriverTemp, changeCoDriverTemp, changeACMode,
                // changeAutoMode and changeFATCSyncState, so all of them must agree on which
                // layout is live.
                if (GenericModel.getInstance().getClimate().isFatcVarDetailSupported() && GenericModel.getInstance().getClimate().getFatcVariant() == 1) {
                    layoutClimateInfoDualMode.setVisibility(View.VISIBLE);
                    layoutClimateInfo.setVisibility(View.GONE);
                    txtClimateControlErrorMsg.setVisibility(View.GONE);
                    // Only the single-zone branch hides txtViewCCMState here; in dual-zone its
                    // visibility is left to changeAutoMode.
                    mCardView.setClickable(true);
                    mCardView.setOnClickListener(this);
                } else {
                    layoutClimateInfo.setVisibility(View.VISIBLE);
                    layoutClimateInfoDualMode.setVisibility(View.GONE);
                    txtClimateControlErrorMsg.setVisibility(View.GONE);
                    txtViewCCMState.setVisibility(View.INVISIBLE);

                    mCardView.setClickable(true);
                    mCardView.setOnClickListener(this);
                }
                // The blocker text shows only when express cool is both supported and in state 1.
                // changeExpressCoolingState applies state 1 directly without checking support.
                if (GenericModel.getInstance().getClimate().isExpressCoolSupported() && GenericModel.getInstance().getClimate().getExpressCoolState() == 1) {
                    txtBlocker.setVisibility(View.VISIBLE);
                } else {
                    txtBlocker.setVisibility(View.GONE);
                }

            } else {
                // Besides greying the card, the listener is removed and clicks are disabled, so a
                // tap cannot open the climate screen while inactive.
                disableClimateControlUI();
                mCardView.setClickable(false);
                mCardView.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses between the error message and the info layouts based on the phone connection. When
     * connected, it makes the card clickable only for ccm state 2. onViewCreated runs it after
     * handleClicks, so where both set the same views, these values are the ones that remain.
     */
    private void handleErrorMsg() {
        LogUtil.d(TAG, "CCMState::" + DiscoveryVCFModel.getInstance().getCcmState());
        LogUtil.d(TAG, "handleErrorMsg::" + ConnectionLiveData.getConnectionLiveData().isConnected());

        // The two logs run before this guard, so they appear even when the fragment is detached.
        if (!isAdded())
            return;

        if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {


            // Both info layouts are hidden so that only the error text remains visible inside the
            // greyed card.
            disableClimateControlUI();
            layoutClimateInfo.setVisibility(View.GONE);
            layoutClimateInfoDualMode.setVisibility(View.GONE);
            String errorMsg = "";
            // The "isConnectedBefore" preference defaults to false. A phone that has never
            // connected gets the pairing prompt with icon and label hidden; one that has connected
            // before keeps them and shows the off icon with the not-connected message.
            if (!SharedPreferenceUtil.getInstance(mContext).getBooleanSharedPreferences("isConnectedBefore", false)) {
                errorMsg = getString(R.string.msg_connect_your_phone_with_hu);
                ivClimateControl.setVisibility(View.INVISIBLE);
                txtCCMLabel.setVisibility(View.INVISIBLE);
            } else {
                ivClimateControl.setVisibility(View.VISIBLE);
                txtCCMLabel.setVisibility(View.VISIBLE);
                ivClimateControl.setImageResource(R.drawable.ic_cn4_climate_off);
                errorMsg = getString(R.string.climate_control_not_connected_msg);
            }
            txtClimateControlErrorMsg.setText(errorMsg);
            txtClimateControlErrorMsg.setVisibility(View.VISIBLE);
            mCardView.setOnClickListener(null);
            mCardView.setClickable(false);
        } else {
            // Connected but with a ccm state other than 2, the icon and label stay visible with
            // the off image, while the card is not clickable and has no listener.
            boolean isCcmActive = DiscoveryVCFModel.getInstance().getCcmState() == 2;
            ivClimateControl.setVisibility(View.VISIBLE);
            ivClimateControl.setImageResource(isCcmActive ? R.drawable.ic_4_climate : R.drawable.ic_cn4_climate_off);
            txtCCMLabel.setVisibility(View.VISIBLE);
            mCardView.setClickable(isCcmActive);
            mCardView.setOnClickListener(isCcmActive ? this : null);
            txtClimateControlErrorMsg.setVisibility(View.GONE);

            // Uses the same layout choice as handleClicks, so showing or hiding the info layouts
            // here does not fight that method.
            if (GenericModel.getInstance().getClimate().isFatcVarDetailSupported() && GenericModel.getInstance().getClimate().getFatcVariant() == 1) {
                layoutClimateInfo.setVisibility(View.GONE);
                layoutClimateInfoDualMode.setVisibility(View.VISIBLE);
            } else {
                layoutClimateInfo.setVisibility(View.VISIBLE);
                layoutClimateInfoDualMode.setVisibility(View.GONE);
                txtViewCCMState.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Binds every view field and writes "-" placeholders. It ends by greying the card, so nothing
     * looks active until handleClicks and handleErrorMsg decide. All other methods assume these
     * fields are set, so this must run before them.
     */
    private void initViews(View view) {
        layoutClimateInfo = view.findViewById(R.id.layoutClimateInfo);

        imgViewClimateMode = view.findViewById(R.id.imgViewClimateMode);
        imgViewClimateCirculation = view.findViewById(R.id.imgViewClimateCirculation);
        imgViewFanSpeed = view.findViewById(R.id.imgViewFanSpeed);
        txtViewFanSpeed = view.findViewById(R.id.txtViewFanSpeed);
        txtViewFanSpeed.setText("-");
        txtViewClimateMode = view.findViewById(R.id.txtViewClimateMode);
        txtClimateTemperature = view.findViewById(R.id.txtClimateTemperature);
        txtClimateTemperature.setText("-");
        txtClimateControlErrorMsg = view.findViewById(R.id.txtClimateControlErrorMsg);


        ivTempMode = view.findViewById(R.id.ivTemp);
        ivTempMode.setVisibility(View.INVISIBLE);
        mCardView = view.findViewById(R.id.cvClimateControl);
        // The listener attached here is only provisional; handleClicks and handleErrorMsg keep it
        // or remove it once the state is known.
        mCardView.setOnClickListener(this);
        txtCCMLabel = view.findViewById(R.id.txtCCMLabel);
        ivClimateControl = view.findViewById(R.id.ivClimateControl);

        layoutClimateInfoDualMode = view.findViewById(R.id.layoutClimateInfoDualMode);
        ivDriverTemp = view.findViewById(R.id.iv_driverTemp);
        ivCoDriverTemp = view.findViewById(R.id.iv_co_driverTemp);
        ivDriverTemp.setVisibility(View.INVISIBLE);
        ivCoDriverTemp.setVisibility(View.INVISIBLE);
        txtCoDriverTemp = view.findViewById(R.id.txt_co_driver_temp);
        txtDriverTemp = view.findViewById(R.id.txt_driver_temp);
        txtSync = view.findViewById(R.id.txtSync);
        txtViewCCMState = view.findViewById(R.id.txtViewCCMState);
        imgViewFanSpeedDual = view.findViewById(R.id.imgViewFanSpeedDual);
        txtViewFanSpeedDual = view.findViewById(R.id.txtViewFanSpeedDual);
        imgViewClimateModeDual = view.findViewById(R.id.imgViewClimateModeDual);
        txtBlocker = view.findViewById(R.id.txtBlocker);

        // disableClimateControlUI reads mContext for colours, which is why onViewCreated assigns
        // mContext before calling this method.
        disableClimateControlUI();
    }

    private void initializePresenter() {
        // The null check makes repeated calls do nothing while a presenter exists. onDestroyView
        // clears the field so the next view gets a new one.
        if (ccmPresenter == null) {
            ccmPresenter = new CCMPresenter(this);
            // Paired with unregisterEventBus in onDestroyView. The settings request and the
            // initial UI push follow, and their results come back through the callbacks below.
            ccmPresenter.registerEventBus();
            ccmPresenter.getClimateSettings();
            ccmPresenter.initialUI();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attach lets the container add the inflated view itself, as fragments
        // require.
        return inflater.inflate(R.layout.fragment_climate_control, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity() may be null. In that case the colour cache stays at 0, and later colour
        // lookups through mContext would receive a null context.
        mContext = getActivity();
        if (mContext != null) {
            mColorBlueDeFrance = ContextCompat.getColor(mContext, R.color.colorBlueDeFrance);
            mColorPasetGray = ContextCompat.getColor(mContext, R.color.colorPastelGray);
        }
        // Order matters here: views first, then the presenter (whose initial push touches views),
        // then the subscriptions undone in onDestroyView, then handleClicks and handleErrorMsg,
        // which set the final enable state and layout.
        initViews(view);
        initializePresenter();
        subscribeTSRController();
        subscribeConnectionStatus();

        handleClicks();
        handleErrorMsg();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void changeCCMPanel() {

    }

    @Override
    public void changeTemp(double temp, TempRange range) {
        // Single-zone temperature. It is stored only for ccm state 2; any other state shows "off"
        // and leaves mCurrentTemp unchanged.
        if (!isAdded())
            return;
        if (DiscoveryVCFModel.getInstance().getCcmState() == 2) {
            mCurrentTemp = temp;
            setTemp(temp, range, ivTempMode);
        } else {
            txtClimateTemperature.setText(getString(R.string.off));
        }
    }

    /**
     * method to set temperature icon based on the range max or ,min .
     *
     * @param temp     current temperature to be set
     * @param range    current temperature range
     * @param tempIcon temperature icon
     */
    private void setTemp(double temp, TempRange range, ImageView tempIcon) {
        // Does nothing when range is null. With AC on, the displayed limits come from the climate
        // model's range, cast to int, and fall back to 18 and 30 when that range is absent.
        // Example with limits 18 and 30: 16 shows the low label with the icon hidden, 31 shows the
        // high label, and 22.5 shows "22.5". In the last case the icon is the low one, because the
        // icon compares against range.getTempMax(), for example 30, rather than the model limits.
        try {
            if (range != null) {
                if (isAcMode) {
                    float maxTemp = 30;
                    float minTemp = 18;
                    try {

                        if (GenericModel.getInstance().getClimate().getTempRange() != null) {
                            // The int cast drops any fraction, so a model minimum of 17.5 becomes
                            // 17 and a reading of 17.2 counts as in range.
                            minTemp = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMin();
                            maxTemp = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMax();
                            LogUtil.d("Climate", "setTemp: maxTemp:" + maxTemp + ", MinTemp:" + minTemp);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tempIcon.setVisibility(View.VISIBLE);
                    if (temp >= range.getTempMax()) {
                        tempIcon.setImageResource(R.drawable.drawable_high_temp);
                    } else {
                        tempIcon.setImageResource(R.drawable.drawable_low_temp);
                    }

                    if (temp < minTemp) {
                        tempIcon.setVisibility(View.INVISIBLE);
                        txtClimateTemperature.setText(getString(R.string.label_low));
                    } else if (temp > maxTemp) {
                        tempIcon.setVisibility(View.INVISIBLE);
                        txtClimateTemperature.setText(getString(R.string.label_high));
                    } else {
                        txtClimateTemperature.setText(String.valueOf(temp));
                    }
                } else {
                    // With AC off, the reading itself is ignored and only the AC-off label shows.
                    tempIcon.setVisibility(View.INVISIBLE);
                    txtClimateTemperature.setText(getString(R.string.label_ac_off));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the same limits and icon rules as setTemp to any text and icon pair, used here for
     * the driver and co-driver fields. With AC off it writes label_off instead of label_ac_off.
     */
    private void setTemperature( double temp, TempRange range,TextView tempText, ImageView tempIcon) {
        try {

            if (range != null) {
                if (isAcMode) {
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

                    tempIcon.setVisibility(View.VISIBLE);
                    if (temp >= range.getTempMax()) {
                        tempIcon.setImageResource(R.drawable.drawable_high_temp);
                    } else {
                        tempIcon.setImageResource(R.drawable.drawable_low_temp);
                    }

                    if (temp < minTemp) {
                        tempIcon.setVisibility(View.INVISIBLE);
                        tempText.setText(getString(R.string.label_low));
                    } else if (temp > maxTemp) {
                        tempIcon.setVisibility(View.INVISIBLE);
                        tempText.setText(getString(R.string.label_high));
                    } else {
                        tempText.setText(String.valueOf(temp));
                    }
                } else {
                    tempIcon.setVisibility(View.INVISIBLE);
                    tempText.setText(getString(R.string.label_off));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeDriverTemp(double temperature, TempRange range) {
        try {
            LogUtil.d(TAG, "changeDriverTemp:" + temperature);
            // Driver temperatures are drawn only in the dual-zone layout; in single-zone they are
            // just logged, and changeTemp handles the temperature instead.
            if (GenericModel.getInstance().getClimate().isFatcVarDetailSupported() && GenericModel.getInstance().getClimate().getFatcVariant() == 1) {
                LogUtil.d(TAG, "changeDriverTemp: Dual mode");
                setTemperature(temperature, range, txtDriverTemp, ivDriverTemp);
            } else {
                LogUtil.d(TAG, "changeDriverTemp: Single Mode");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeCoDriverTemp(double temperature, TempRange range) {
        try {
            LogUtil.d(TAG, "changeCoDriverTemp:" + temperature);
            // Uses the same dual-zone-only rule as changeDriverTemp, aimed at the co-driver text
            // and icon.
            if (GenericModel.getInstance().getClimate().isFatcVarDetailSupported() && GenericModel.getInstance().getClimate().getFatcVariant() == 1) {
                LogUtil.d(TAG, "changeCoDriverTemp: Dual MOde");
                setTemperature(temperature, range, txtCoDriverTemp, ivCoDriverTemp);
            } else {
                LogUtil.d(TAG, "changeCoDriverTemp: Single Mode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeACMode(boolean isAc) {
        // Changes are accepted only for ccm state 2. A repeat of the current mode returns early
        // without redrawing, and in any other state isAcMode is left as it was.
        if (!isAdded())
            return;

        if (DiscoveryVCFModel.getInstance().getCcmState() == 2) {
            if (isAc == isAcMode) {
                return;
            }
            float maxTemp = 30;
            float minTemp = 18;
            try {

                // The limits fall back to 18 and 30, and the model range is cast to int, exactly
                // as in setTemp.
                if (GenericModel.getInstance().getClimate().getTempRange() != null) {
                    minTemp = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMin();
                    maxTemp = (int) GenericModel.getInstance().getClimate().getTempRange().getTempMax();
                    LogUtil.d("Climate", "ChangeACMode: maxTemp:" + maxTemp + ", MinTemp:" + minTemp);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The new mode is recorded before any branch, so the driver and co-driver temperatures
            // requested below are drawn with AC treated as on.
            isAcMode = isAc;
            ivTempMode.setVisibility(View.INVISIBLE);
            // AC off blanks every temperature field in both layouts and hides the auto-state text,
            // then returns.
            if (!isAc) {
                ivTempMode.setVisibility(View.INVISIBLE);
                txtClimateTemperature.setText(getString(R.string.label_ac_off));
                txtCoDriverTemp.setText(R.string.off);
                txtDriverTemp.setText(R.string.off);
                ivCoDriverTemp.setVisibility(View.INVISIBLE);
                ivDriverTemp.setVisibility(View.INVISIBLE);
                txtViewCCMState.setVisibility(View.INVISIBLE);
                return;
            }

            if (GenericModel.getInstance().getClimate().isFatcVarDetailSupported() && GenericModel.getInstance().getClimate().getFatcVariant() == 1) {


                // In dual-zone the temperatures are fetched fresh rather than taken from
                // mCurrentTemp; they arrive through changeDriverTemp and changeCoDriverTemp.
                ccmPresenter.getDriverTemp();
                ccmPresenter.getPassengerTemp();

            } else {
                // Single-zone draws the cached mCurrentTemp again and compares the icon against
                // maxTemp. Example with limits 18 and 30 and a cached 30.0: the high icon stays
                // visible and the text reads "30.0".
                ivTempMode.setVisibility(View.VISIBLE);
                // Restores the fan text colour from mFanSpeed: blue above 0, grey otherwise.
                txtViewFanSpeed.setTextColor(ContextCompat.getColor(mContext, mFanSpeed > 0 ? R.color.colorBlueDeFrance : R.color.colorPastelGray));
                if (mCurrentTemp >= maxTemp) {
                    ivTempMode.setImageResource(R.drawable.drawable_high_temp);
                } else {
                    ivTempMode.setImageResource(R.drawable.drawable_low_temp);
                }

                if (mCurrentTemp < minTemp) {
                    ivTempMode.setVisibility(View.INVISIBLE);
                    txtClimateTemperature.setText(getString(R.string.label_low));
                } else if (mCurrentTemp > maxTemp) {
                    ivTempMode.setVisibility(View.INVISIBLE);
                    txtClimateTemperature.setText(getString(R.string.label_high));
                } else {
                    txtClimateTemperature.setText(String.valueOf(mCurrentTemp));
                }

            }


        } else {
            // Outside ccm state 2, only the single-zone temperature text changes, to "off".
            txtClimateTemperature.setText(getString(R.string.off));
        }

    }

    @Override
    public void changeAutoMode(int mode) {
        // Only ccm state 2 has any effect. In dual-zone, txtViewCCMState shows for any mode other
        // than AUTO_MODE_DEFAULT; in single-zone that view is kept hidden and txtViewClimateMode
        // follows the same rule instead.
        if (!isAdded())
            return;
        try {
            if (DiscoveryVCFModel.getInstance().getCcmState() == 2) {
                if (GenericModel.getInstance().getClimate().isFatcVarDetailSupported() && GenericModel.getInstance().getClimate().getFatcVariant() == 1) {
                    if (mode == Constants.AUTO_MODE_DEFAULT) {
                        txtViewCCMState.setVisibility(View.INVISIBLE);
                    } else {
                        txtViewCCMState.setVisibility(View.VISIBLE);
                    }

                } else {
                    txtViewCCMState.setVisibility(View.INVISIBLE);
                    if (mode == Constants.AUTO_MODE_DEFAULT) {
                        txtViewClimateMode.setVisibility(View.INVISIBLE);
                    } else {
                        txtViewClimateMode.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void changeAirFlowDistPattern(int pattern) {

        try {
            // The attachment check sits inside the try because getResources below requires an
            // attached fragment.
            if (!isAdded())
                return;
            // Pattern 3, for example, uses index 2 and shows the third climate-mode drawable in
            // both layouts.
            imgViewClimateMode.setImageDrawable(getResources().getDrawable(climateModeImagesIds[pattern - 1]));
            imgViewClimateModeDual.setImageDrawable(getResources().getDrawable(climateModeImagesIds[pattern - 1]));
            // The tint is applied after the image change because the new drawable carries none:
            // blue for ccm state 2, grey otherwise. The grey branch loads the drawables again
            // before tinting them.
            if (DiscoveryVCFModel.getInstance().getCcmState() == 2) {
                DrawableCompat.setTint(imgViewClimateMode.getDrawable(), ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
                DrawableCompat.setTint(imgViewClimateModeDual.getDrawable(), ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
            } else {
                imgViewClimateMode.setImageDrawable(getResources().getDrawable(climateModeImagesIds[pattern - 1]));
                DrawableCompat.setTint(imgViewClimateMode.getDrawable(), ContextCompat.getColor(mContext, R.color.colorPastelGray));
                imgViewClimateModeDual.setImageDrawable(getResources().getDrawable(climateModeImagesIds[pattern - 1]));
                DrawableCompat.setTint(imgViewClimateModeDual.getDrawable(), ContextCompat.getColor(mContext, R.color.colorPastelGray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void changeAirRecirculationMode(boolean operation) {

        if (!isAdded())
            return;
        // true selects the "out" circulation image and false the "in" image.
        if (operation) {
            imgViewClimateCirculation.setImageResource(R.drawable.ic_cn4_air_circulation_out);
        } else {
            imgViewClimateCirculation.setImageResource(R.drawable.ic_cn4_air_circulation_in);
        }

        // The icon is tinted again after the swap, blue only for ccm state 2, so it stays
        // consistent with the rest of the card.
        if (DiscoveryVCFModel.getInstance().getCcmState() == 2) {
            DrawableCompat.setTint(imgViewClimateCirculation.getDrawable(), ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
        } else {
            DrawableCompat.setTint(imgViewClimateCirculation.getDrawable(), ContextCompat.getColor(mContext, R.color.colorPastelGray));
        }
    }

    @Override
    public void changeFanSpeed(int speed, boolean fanIncreaseFlag, boolean fanDecreaseFlag) {
        LogUtil.d(TAG, "onUpdateUI: fanSpeed::" + speed+"::fanSpeedPrevEnabled::"+fanDecreaseFlag+"::fanSpeedNextEnabled"+fanIncreaseFlag);
        // Stored before the attachment check, so the speed is kept even when the views are not
        // updated.
        mFanSpeed = speed;
        if (!isAdded())
            return;

        // For ccm state 2, a speed above 0 draws the blue fan and 0 or less draws the grey
        // disabled fan. In any other state both layouts are grey whatever the speed.
        if (DiscoveryVCFModel.getInstance().getCcmState() == 2) {
            if (speed > 0) {
                imgViewFanSpeed.setImageResource(R.drawable.fan);
                txtViewFanSpeed.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
                imgViewFanSpeedDual.setImageResource(R.drawable.fan);
                txtViewFanSpeedDual.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlueDeFrance));
            } else {
                imgViewFanSpeed.setImageResource(R.drawable.ic_cn4_ccm_fan_off_disable);
                txtViewFanSpeed.setTextColor(ContextCompat.getColor(mContext, R.color.colorPastelGray));
                imgViewFanSpeedDual.setImageResource(R.drawable.ic_cn4_ccm_fan_off_disable);
                txtViewFanSpeedDual.setTextColor(ContextCompat.getColor(mContext, R.color.colorPastelGray));
            }
            txtViewFanSpeed.setText(String.valueOf(speed));
        } else {
            imgViewFanSpeed.setImageResource(R.drawable.ic_cn4_ccm_fan_off_disable);
            txtViewFanSpeed.setTextColor(mColorPasetGray);
            txtViewFanSpeed.setText(String.valueOf(speed));
            imgViewFanSpeedDual.setImageResource(R.drawable.ic_cn4_ccm_fan_off_disable);
            txtViewFanSpeedDual.setTextColor(mColorPasetGray);
        }
        // The dual-zone speed text is written for every path, while the single-zone text is set
        // inside each branch.
        txtViewFanSpeedDual.setText(String.valueOf(speed));
    }


    @Override
    public void onTSRUIChange(@NotNull TSRUIController uiController) {
        if (!isAdded())
            return;
        // A null controller is ignored; otherwise the enable state and layout are worked out again
        // from the current singletons.
        if (uiController != null) {
            handleClicks();
        }
    }

    @Override
    public void onUpdateUI(List<FeatureDB> updateUI) {
        // Apart from the attachment check, the feature list is not used.
        if (!isAdded())
            return;
    }

    @Override
    public void onUpdateRating(UpdateUIModel uiModel) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void changeFATCSyncState(int state) {
        // Only a missing resource is caught here; any other exception reaches the caller.
        try {
            LogUtil.d(TAG, "changeFATCSyncState:" + state);
            // Sync styling applies only to the dual-zone layout. State 0 gives a green background
            // with green text, and any other value gives the grey look also used by
            // disableClimateControlUI.
            if (GenericModel.getInstance().getClimate().isFatcVarDetailSupported() && GenericModel.getInstance().getClimate().getFatcVariant() == 1) {
                LogUtil.d(TAG, "changeFATCSyncState: Dual Mode");
                txtSync.setBackground(state == 0 ? getResources().getDrawable(R.drawable.cn4_jungle_green_solid) : getResources().getDrawable(R.drawable.cn4_gray_button_rounded));
                txtSync.setTextColor(state == 0 ? ContextCompat.getColor(getActivity(), R.color.colorJungleGreen) : ContextCompat.getColor(getActivity(), R.color.colorPastelGray));
            } else {
                LogUtil.d(TAG, "changeFATCSyncState: Single Mode");
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void changeFATCVariantState(int state) {
        LogUtil.d(TAG, "changeFATCVariantState: " + state);
    }

    @Override
    public void changeMaxDefrostState(int state) {
        LogUtil.d(TAG, "changeMaxDefrostState: " + state);

    }

    @Override
    public void changeExpressCoolingState(int state) {

        // State 1 shows the blocker and any other value hides it, with no ccm-state or support
        // check, unlike the equivalent step in handleClicks.
        LogUtil.d(TAG, "changeExpressCoolingState: " + state);
        if (state == 1) {
            txtBlocker.setVisibility(View.VISIBLE);
        } else {
            txtBlocker.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVCFUpdate(@NotNull VCFResponse vcfResponse) {

    }

    @Override
    public void onConnectionChanges(@Nullable ConnectionStatusModel statusModel) {

        // The log uses the literal "TAG" rather than the field, so it appears under that tag.
        if (!isAdded()) {
            LogUtil.d("TAG", "onUpdateUI: Fragment not added");
            return;
        }

        // A null status changes nothing; otherwise handleErrorMsg works out the message, layouts
        // and clickability again from the current singletons.
        if(statusModel != null) {
            handleErrorMsg();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the card's own id navigates. The AC flag travels as a boxed Boolean under
        // "AC_STATUS" to the "CLIMATE_CONTROL_FRAGMENT" destination.
        if (view.getId() == R.id.cvClimateControl) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("AC_STATUS", isAcMode);
            NavigationController.getInstance().onItemSelect(new NavigationModel("CLIMATE_CONTROL_FRAGMENT", bundle));
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d("Tracer", "CCMLevel0::onDestroyView");
        // Unregistering and clearing the presenter lets initializePresenter build a new one for
        // the next view. The unsubscribe calls undo the subscriptions made in onViewCreated.
        if (ccmPresenter != null)
            ccmPresenter.unregisterEventBus();
        ccmPresenter = null;
        unSubscribeTSRController();
        unSubscribeConnectionStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        LogUtil.d("Tracer", "CCMLevel0::Stop");
    }

    /**
     * Creates the fragment without an arguments bundle; all of its state arrives later from the
     * presenter and the singletons.
     */
    public static CCMLevel0Fragment newInstance() {
        return new CCMLevel0Fragment();
    }
}
