/*
 * Shows an on/off selector and a stepped illumination level for a light feature, sending user
 * actions to a MoodLightPresenter and repainting from the shared GenericModel mood-light model.
 * Android calls onCreate, which stores the context, then onCreateView, which inflates the layout
 * and wires the views with Off selected, then onActivityCreated, which creates the presenter,
 * registers its event bus and paints the current mode and level. After that the presenter reports
 * changes through the MoodLightFragmentView callbacks. The status field links mode rendering to
 * level rendering. onDestroyView releases the event bus and subscriptions.
 */
package com.misavex.connectnextappone.ui.fragments.climateControlFragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.tsr.MoodLightFragmentView;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr.presenters.MoodLightPresenter;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight.MLActiveAreaList;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.FanSpeedView;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.List;

public class AmbientLightDetailsFragment extends DriveNextBaseFragment implements View.OnClickListener, MoodLightFragmentView {
    private static final String TAG = AmbientLightDetailsFragment.class.getSimpleName();
    /**
     * Set from getActivity() in onCreate and used for color lookups, so the color calls in the
     * mode renderers need onCreate to have run first.
     */
    private Context mContext;
    private LinearLayout contentAmbient;
    private TextView txtClimateControlErrorMsg;
    private TextView txtIlluminationLevel;
    private ImageView img_moodlighting_rearzone_bottom, img_moodlighting_front_zone_top;
    private boolean isAmbientLight = false;
    private boolean isAmbientLightGrayOut = false;

    private FanSpeedView fanSpeedView;
    private ImageView btnAdd, btnMinus, ivIlluminationLevel;
    private TextView rbOn, rbOff;
    private RadioGroup radioGroup;
    private MoodLightPresenter mMoodLightPresenter;
    /**
     * Starts at 5 and is replaced in initObject by the presenter's max minus min level, e.g. max
     * 10 and min 1 give 9.
     */
    private int maxLevel = 5;
    /**
     * 0 means off and 1 means on, including both active modes 1 and 2; mLActiveIllumLevelUpdate
     * reads it to decide whether the progress bar shows the level or stays at 0.
     */
    private int status = 0;

    public AmbientLightDetailsFragment() {
    }

    /**
     * Runs from onActivityCreated, after onCreateView has bound the views, so fanSpeedView exists
     * here. The presenter must be created before the level update, because
     * mLActiveIllumLevelUpdate calls getMinLevel on it. Any exception is caught, so a failure
     * midway leaves the later steps undone and the views at their initViews defaults.
     */
    private void initObject() {
        try {
            subscribeConnectionStatus();
            mMoodLightPresenter = new MoodLightPresenter(this);
            mMoodLightPresenter.registerEventBus();
            mMoodLightPresenter.getMoodLightConfiguaration();
            // The slider range is the count of steps above the minimum, so a minimum of 1 and a
            // maximum of 6 give a slider of 5.
            int levelRange = mMoodLightPresenter.getMaxLevel();
            levelRange = levelRange - mMoodLightPresenter.getMinLevel();
            maxLevel = levelRange;
            fanSpeedView.setMaxLevel(levelRange);
            // Mode is applied before level so that status is already set when the level update
            // picks the progress value.
            setActiveModeToUI(GenericModel.getInstance().getMoodLightModel().getActiveMode());
            mLActiveIllumLevelUpdate(GenericModel.getInstance().getMoodLightModel().getActiveLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        // The close icon pops this screen through the shared NavigationController rather than the
        // fragment's own back stack.
        view.findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        contentAmbient = view.findViewById(R.id.contentAmbient);
        txtClimateControlErrorMsg = view.findViewById(R.id.txtClimateControlErrorMsg);
        ivIlluminationLevel = view.findViewById(R.id.ivIlluminationLevel);
        ivIlluminationLevel.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_mood_level));
        txtIlluminationLevel = view.findViewById(R.id.txtIlluminationLevel);
        // Shows "-" until the first level update replaces it with a number.
        txtIlluminationLevel.setText("-");
        img_moodlighting_rearzone_bottom = view.findViewById(R.id.img_moodlighting_rearzone_bottom);
        img_moodlighting_front_zone_top = view.findViewById(R.id.img_moodlighting_front_zone_top);
        fanSpeedView = (FanSpeedView) view.findViewById(R.id.fanspeed);

        btnAdd = (ImageView) view.findViewById(R.id.btnIllumniationAdd);
        btnAdd.setOnClickListener(this);

        btnMinus = (ImageView) view.findViewById(R.id.btnIllumniationMinus);
        btnMinus.setOnClickListener(this);

        rbOn = view.findViewById(R.id.rbOn);
        rbOn.setText(getString(R.string.label_on));
        rbOn.setOnClickListener(this);
        rbOff = view.findViewById(R.id.rbOff);
        rbOff.setText(getString(R.string.label_off));
        rbOff.setOnClickListener(this);

        // Off is the starting selection and is kept until setActiveModeToUI sees park lamp state 1
        // and an active mode.
        rbOn.setSelected(false);
        rbOff.setSelected(true);
    }

    public static AmbientLightDetailsFragment newInstance() {
        return new AmbientLightDetailsFragment();
    }


    @Override
    public void checkIsMoodLightOrAmbientLight(boolean isAmbLight) {
        this.isAmbientLight = isAmbLight;
    }

    @Override
    public void mLActiveIllumLevelUpdate(int illuminationLevel) {
        if (isAdded()) {
            int iLevel = 0;
            if (illuminationLevel > 0) {
                iLevel = illuminationLevel - mMoodLightPresenter.getMinLevel();
            }
            if (status == 0) {
                txtIlluminationLevel.setText(String.valueOf(iLevel));
                fanSpeedView.setProgress(0);
            } else {
                txtIlluminationLevel.setText(String.valueOf(iLevel));
                fanSpeedView.setProgress(iLevel);
            }
        }
    }


    @Override
    public void setActiveModeToUI(int mode) {
        // While the park lamp state is not 1 the method changes nothing, so status and all
        // controls keep what was last painted.
        if(GenericModel.getInstance().getMoodLightModel().getParkLampState() != 1){
            LogUtil.d(TAG, "setActiveModeToUI:: ParkLampState off" );
            return;
        }
        try {
            switch (mode) {
                // Off: status becomes 0, Off is selected, the plus and minus buttons are disabled
                // with grey art, and the bar is cleared.
                case 0:
                    status = mode;
                    ivIlluminationLevel.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_ambient_disable));
                    rbOn.setSelected(false);
                    rbOff.setSelected(true);
                    btnAdd.setEnabled(false);
                    btnMinus.setEnabled(false);
                    txtIlluminationLevel.setTextColor(ContextCompat.getColor(mContext, R.color.colorPastelGray));
                    img_moodlighting_front_zone_top.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.moodlighting_frontzone_off));
                    btnAdd.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_plus_disable));
                    btnMinus.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_minus_disable));
                    fanSpeedView.setProgress(0);
                    break;
                case 1:
                case 2:

                    // both active modes are tracked as status 1
                    status = 1;
                    ivIlluminationLevel.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_mood_level));
                    rbOn.setSelected(true);
                    rbOff.setSelected(false);
                    btnAdd.setEnabled(true);
                    btnMinus.setEnabled(true);
                    btnAdd.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_tsr_plus));
                    btnMinus.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_tsr_minus));
                    img_moodlighting_front_zone_top.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.moodlighting_frontzone_white));
                    txtIlluminationLevel.setTextColor(ContextCompat.getColor(mContext, R.color.colorTaupe));
                    // Repaints the level after status has become 1, so the bar moves from 0 to the
                    // stored level.
                    try {
                        mLActiveIllumLevelUpdate(GenericModel.getInstance().getMoodLightModel().getActiveLevel());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Paints the same greyed state as mode 0 but leaves status unchanged, so a later
                // level update still follows the previous status.
                default:
                    ivIlluminationLevel.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_ambient_disable));
                    rbOn.setSelected(false);
                    rbOff.setSelected(true);
                    btnAdd.setEnabled(false);
                    btnMinus.setEnabled(false);
                    txtIlluminationLevel.setTextColor(ContextCompat.getColor(mContext, R.color.colorPastelGray));
                    img_moodlighting_front_zone_top.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.moodlighting_frontzone_off));
                    btnAdd.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_plus_disable));
                    btnMinus.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_minus_disable));
                    fanSpeedView.setProgress(0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Area, color and mood-light state callbacks are ignored; this screen shows only on/off and
     * the level.
     */
    @Override
    public void setActiveArea(MLActiveAreaList mLActiveAreaList) {

    }


    @Override
    public void setActiveColor(int color) {

    }

    @Override
    public void moodLightStateUpdate(int state) {

    }

    /**
     * State 1 re-renders everything from the shared model. Any other state greys out the controls
     * and sets status to off.
     */
    @Override
    public void parkLampStateUpdate(int state) {
        if (state == 1) {
            try {
                // setActiveModeToUI reads the park lamp state from the model again, so if the
                // model does not hold 1 yet it returns early and only the level update below takes
                // effect.
                setActiveModeToUI(GenericModel.getInstance().getMoodLightModel().getActiveMode());
                mLActiveIllumLevelUpdate(GenericModel.getInstance().getMoodLightModel().getActiveLevel());

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            status = 0;
            ivIlluminationLevel.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_ambient_disable));
            rbOn.setSelected(false);
            rbOff.setSelected(true);
            btnAdd.setEnabled(false);
            btnMinus.setEnabled(false);
            txtIlluminationLevel.setTextColor(ContextCompat.getColor(mContext, R.color.colorPastelGray));
            img_moodlighting_front_zone_top.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.moodlighting_frontzone_off));
            btnAdd.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_plus_disable));
            btnMinus.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_cn4_minus_disable));
            fanSpeedView.setProgress(0);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initObject();
    }


    @Override
    public void onClick(View v) {
        // Taps are sent to the presenter only while the model reports park lamp state 1. onClick
        // changes no views itself; selection and button states change when the presenter's
        // callbacks repaint them.
        if(GenericModel.getInstance().getMoodLightModel().getParkLampState() == 1) {
            switch (v.getId()) {
                case R.id.rbOff:
                    mMoodLightPresenter.clickedOnOFFButton();
                    isAmbientLightGrayOut = false;
                    break;
                case R.id.rbOn:
                    Log.d(TAG, "onClick:clickedOnONButton is called ");
                    mMoodLightPresenter.clickedOnONButton();
                    isAmbientLightGrayOut = true;
                    break;
                case R.id.btnIllumniationAdd:
                    mMoodLightPresenter.clickedOnPlusButton();
                    break;
                case R.id.btnIllumniationMinus:
                    mMoodLightPresenter.clickedOnMinusButton();
                    break;
                default:
                    break;
            }
        } else {
            LogUtil.d(TAG, "setActiveModeToUI:: ParkLampState off" );
        }
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatus) {
        try {
            // A null status is ignored; only an explicit disconnected status sends the user back
            // to Home.
            if (connectionStatus != null && !connectionStatus.isStatus()) {
                NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ambient_light_details, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter can be null if initObject threw before creating it or onActivityCreated
        // never ran, so its bus is unregistered only when it exists.
        if (mMoodLightPresenter != null) {
            mMoodLightPresenter.unregisterEventBus();
        }
        unSubscribeTSRController();
        unSubscribeConnectionStatus();
        super.onDestroyView();
    }


    @Override
    public void onDiscoveryUIUpdate() {

    }

    /**
     * Neither this callback nor onUpdateUI changes any view on this screen.
     */
    @Override
    public void onTSRUIChange(TSRUIController tSRUIController) {
        if (tSRUIController != null) {
            isAdded();
        }
    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> listFeatures) {
        isAdded();
    }


    @Override
    public void onVCFUpdate(VCFResponse response) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }
}
