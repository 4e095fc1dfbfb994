/*
 * Renders a mood light control screen with on/off, auto, an illumination level, eight colors and
 * all/front/rear zones, and hands each control tap to a MoodLightPresenter, which reports state
 * back through the MoodLightFragmentView callbacks. Views are inflated and wired in onCreateView,
 * then the presenter is built, registered and asked for configuration in onActivityCreated, and
 * both registrations are undone in onDestroyView. Several callbacks re-read mode, color or level
 * from the shared GenericModel mood light model rather than trusting only their argument, and the
 * cached activeAreas decides which zone image shows the color. A lost connection or a park lamp
 * state other than 1 sends the app to Home.
 */
package com.misavex.connectnextappone.ui.fragments.climateControlFragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * Serves both as the presenter's view and as the one click listener for nearly every control, so
 * onClick dispatches by view id; only the close icon has its own listener.
 */
public class MoodLightDetailsFragment extends DriveNextBaseFragment implements MoodLightFragmentView, View.OnClickListener {

    // Area and color selection views
    private Button buttonAll;
    /**
     * The zone images do double duty: they show the current color per zone and act as tap targets
     * that select the front (1) or rear (2) area in onClick.
     */
    private ImageView imgRearView;
    private ImageView imgFrontView;
    /**
     * setActiveColor maps color codes to these buttons: 1 cool blue, 2 white, 3 purple, 4 orange,
     * 5 teel green, 6 ruby red, 7 green, 8 cyan.
     */
    private Button imageColorWhite, imageColorRubyRed, imageColorCoolBlue, imageColorTeelGreen;
    private Button imageColorOrange, imageColorPurple, imageColorCyan, imageColorGreen;
    // Variable for overall view
    private LinearLayout contentMoodLighting;
    private TextView txtClimateControlErrorMsg;
    /**
     * Set in onCreate from getActivity() and used for every ContextCompat lookup, so it is null
     * before onCreate runs.
     */
    private Context mContext;
    // Variable for onOff state
    private TextView rbOn, rbOff;
    /**
     * Enabled in modes 0 and 2 and disabled in mode 1 by setActiveModeToUI, which also swaps their
     * background drawables.
     */
    private ImageView btnAdd, btnMinus;
    // Illumination level label
    private TextView txtIlluminationLevel;
    // Illumination level and Auto mode views
    private FanSpeedView fanSpeedView;
    private ImageView ivIlluminationLevel;
    private Button btnAuto;
    private MoodLightPresenter moodLightPresenter;
    /**
     * Area selection read by changeActiveColor; it stays null until initObject or setActiveArea
     * assigns it.
     */
    private MLActiveAreaList activeAreas;

    /**
     * Holds 5 only until initObject replaces it with the presenter's getMaxLevel and passes it on
     * to fanSpeedView.
     */
    private int maxLevel = 5;

    private String TAG = MoodLightDetailsFragment.class.getCanonicalName();

    /**
     * This and the next five interface callbacks have empty bodies, so those events leave this
     * screen unchanged.
     */
    @Override
    public void onUpdateUI(List<FeatureDB> featureDBS) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onTSRUIChange(TSRUIController tsrUIController) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        // Any exception from navigation is printed and swallowed, so a failed redirect keeps the
        // screen open instead of crashing.
        try {
            // A null model is ignored; only a status that is explicitly false leaves the screen
            // and routes to Home.
            if (connectionStatusModel != null) {
                if (!connectionStatusModel.isStatus()) {
                    NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getActivity() returns the host here.
        mContext = this.getActivity();
    }

    @Override
    public void onDestroyView() {
        // The presenter is still null if the view is destroyed before onActivityCreated ran or if
        // initObject threw before assigning it.
        if (moodLightPresenter != null) {
            moodLightPresenter.unregisterEventBus();
        }
        // Mirrors subscribeConnectionStatus in initObject so connection callbacks stop reaching a
        // fragment whose views are gone.
        unSubscribeConnectionStatus();
        super.onDestroyView();
    }

    public static MoodLightDetailsFragment newInstance() {
        return new MoodLightDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mood_light_details, container, false);
        // Views are found and wired here, before onActivityCreated runs initObject, so the
        // presenter and the initial paint find non-null views.
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initObject();
    }

    private void initObject() {
        try {
            // The event bus is registered before the configuration request is issued;
            // onDestroyView undoes both the bus and the connection subscription.
            subscribeConnectionStatus();
            moodLightPresenter = new MoodLightPresenter(this);
            moodLightPresenter.registerEventBus();
            moodLightPresenter.getMoodLightConfiguaration();

            maxLevel = moodLightPresenter.getMaxLevel();
            // The slider's maximum comes from the presenter, replacing the default of 5.
            fanSpeedView.setMaxLevel(maxLevel);
            // Paints the stored areas and mode once at start. Later changes arrive through the
            // view callbacks.
            activeAreas = GenericModel.getInstance().getMoodLightModel().getMlActiveAreaList();
            // In modes 0 and 1 this reaches changeActiveColor, which dereferences activeAreas; if
            // the model's list is null, the exception is caught there and the zone images keep
            // their layout defaults.
            setActiveModeToUI(GenericModel.getInstance().getMoodLightModel().getActiveMode());
        } catch (Exception e) {
            // Any failure skips the remaining steps; for example, a throw from getMaxLevel leaves
            // maxLevel at 5 and the initial mode unpainted.
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        // Closing bypasses the presenter and just pops back through NavigationController.
        view.findViewById(R.id.imgclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });

        //overview
        contentMoodLighting = view.findViewById(R.id.contentMoodLighting);
        //txt Error message
        txtClimateControlErrorMsg = view.findViewById(R.id.txtClimateControlErrorMsg);

        // Color
        imageColorWhite = view.findViewById(R.id.img_color_white);
        imageColorRubyRed = view.findViewById(R.id.img_color_ruby_red);
        imageColorCoolBlue = view.findViewById(R.id.img_cool_blue_color);
        imageColorTeelGreen = view.findViewById(R.id.img_color_teel_green);
        imageColorOrange = view.findViewById(R.id.img_color_orange);
        imageColorPurple = view.findViewById(R.id.img_color_purple);
        imageColorCyan = view.findViewById(R.id.img_color_cyan);
        imageColorGreen = view.findViewById(R.id.img_color_green);
        imgFrontView = view.findViewById(R.id.img_moodlighting_front_zone_top);
        imgRearView = view.findViewById(R.id.img_moodlighting_rearzone_bottom);
        // area
        buttonAll = view.findViewById(R.id.btnAll);

        // Auto manual
        btnAuto = view.findViewById(R.id.btnAuto);

        // fanspeedview
        fanSpeedView = view.findViewById(R.id.fanspeed);
        ivIlluminationLevel = view.findViewById(R.id.ivIlluminationLevel);
        txtIlluminationLevel = view.findViewById(R.id.txtIlluminationLevel);
        // The dash remains until the first mLActiveIllumLevelUpdate writes a number.
        txtIlluminationLevel.setText("-");


        // button add
        btnAdd = view.findViewById(R.id.btnIllumniationAdd);
        // Plus, minus, On and Off get their listener here; the area, auto and color controls get
        // theirs in setClickListener.
        btnAdd.setOnClickListener(this);

        // button minus
        btnMinus = view.findViewById(R.id.btnIllumniationMinus);
        btnMinus.setOnClickListener(this);

        // onOff
        rbOn = view.findViewById(R.id.rbOn);
        rbOn.setText(getString(R.string.label_on));
        rbOn.setOnClickListener(this);
        rbOff = view.findViewById(R.id.rbOff);
        rbOff.setText(getString(R.string.label_off));
        rbOff.setOnClickListener(this);

        setClickListener();
    }

    @Override
    public void setActiveModeToUI(int activeMode) {
        // Presenter callbacks can arrive after the fragment is detached, when getActivity() is
        // null and getResources() would throw, so they are dropped.
        if (!isAdded()) return;
        // Mode 1 paints the off state, mode 2 the on state from model values, and mode 0 the auto
        // state; any other value skips the switch and only restyles btnAuto.
        switch (activeMode) {
            // Off: rbOff selected, disabled level icon, both zones shown off with a white slider
            // tint, and plus/minus disabled with their disabled drawables.
            case 1: {
                rbOn.setSelected(false);
                rbOff.setSelected(true);
                ivIlluminationLevel.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_ambient_disable));
                changeActiveColor(R.drawable.moodlighting_frontzone_off,
                        R.drawable.moodlighting_rearzone_off,
                        getResources().getColor(R.color.white));
                btnAdd.setEnabled(false);
                btnMinus.setEnabled(false);
                btnAdd.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_plus_disable));
                btnMinus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_minus_disable));
            }
            break;
            // On: color, areas and level are all re-read from the model, and plus/minus are
            // enabled with their normal drawables.
            case 2: {
                rbOn.setSelected(true);
                rbOff.setSelected(false);
                ivIlluminationLevel.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_mood_level));
                setActiveColor(GenericModel.getInstance().getMoodLightModel().getColor());
                // setActiveArea stores the same list again and calls setActiveColor a second time,
                // then restyles the All button.
                if (activeAreas != null) setActiveArea(activeAreas);
                mLActiveIllumLevelUpdate(GenericModel.getInstance().getMoodLightModel().getActiveLevel());
                btnAdd.setEnabled(true);
                btnMinus.setEnabled(true);
                btnAdd.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_tsr_plus));
                btnMinus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_tsr_minus));

            }
            break;
            // Auto: neither On nor Off is selected, plus/minus stay enabled, All is drawn bordered
            // and both zones are shown off.
            case 0: {
                rbOn.setSelected(false);
                rbOff.setSelected(false);
                ivIlluminationLevel.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_mood_level));
                btnAdd.setEnabled(true);
                btnMinus.setEnabled(true);
                btnAdd.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_tsr_plus));
                btnMinus.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.ic_cn4_tsr_minus));
                buttonAll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.cn4_green_button_boarder));
                buttonAll.setTextColor(ContextCompat.getColor(mContext, R.color.colorMountainMeadow));
                changeActiveColor(R.drawable.moodlighting_frontzone_off, R.drawable.moodlighting_rearzone_off, ContextCompat.getColor(mContext, R.color.white));
            }
            break;
        }
        // Auto is solid only in mode 0; every other value, including unknown ones, gets the
        // bordered style with mountain meadow text.
        btnAuto.setBackground(activeMode == 0 ? ContextCompat.getDrawable(getActivity(), R.drawable.cn4_green_solid) :
                ContextCompat.getDrawable(mContext, R.drawable.cn4_green_button_boarder));
        btnAuto.setTextColor(activeMode == 0 ? ContextCompat.getColor(mContext, R.color.colorWhite) :
                ContextCompat.getColor(mContext, R.color.colorMountainMeadow));

        // Example: mode 0 leaves rbOn and rbOff unselected, makes Auto solid with white text, and
        // then turns all eight colors plain white and disabled; mode 2 keeps the colors enabled by
        // setActiveColor.
        if (activeMode == 1 || activeMode == 0) {
            disableAllActions();
        }
    }

    /**
     * Turns the eight color buttons plain white and disabled and disables the front zone image;
     * the rear zone image and the All button keep their state.
     */
    private void disableAllActions() {
        imageColorCoolBlue.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moodlighting_white));
        imageColorWhite.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moodlighting_white));
        imageColorPurple.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moodlighting_white));
        imageColorOrange.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moodlighting_white));
        imageColorGreen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moodlighting_white));
        imageColorRubyRed.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moodlighting_white));
        imageColorTeelGreen.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moodlighting_white));
        imageColorCyan.setBackground(ContextCompat.getDrawable(mContext, R.drawable.moodlighting_white));

        imageColorCoolBlue.setEnabled(false);
        imageColorWhite.setEnabled(false);
        imageColorPurple.setEnabled(false);
        imageColorOrange.setEnabled(false);
        imageColorGreen.setEnabled(false);
        imageColorRubyRed.setEnabled(false);
        imageColorTeelGreen.setEnabled(false);
        imageColorCyan.setEnabled(false);
        imgFrontView.setEnabled(false);
    }

    @Override
    public void setActiveColor(int activeColor) {
        if (!isAdded()) return;
        // The mode is checked in the model, not taken from the caller, so in modes 0 and 1 nothing
        // changes and the greyed state from disableAllActions stays.
        if (GenericModel.getInstance().getMoodLightModel().getActiveMode() == 2) {
            // Each button shows its selected drawable only when the code matches; with activeColor
            // 4, orange is selected and the other seven are plain.
            imageColorCoolBlue.setBackground(ContextCompat.getDrawable(mContext,
                    activeColor == 1 ? R.drawable.moodlighting_blue_selected : R.drawable.moodlighting_blue));

            imageColorWhite.setBackground(ContextCompat.getDrawable(mContext,
                    activeColor == 2 ? R.drawable.moodlighting_white_selected : R.drawable.moodlighting_white));

            imageColorPurple.setBackground(ContextCompat.getDrawable(mContext,
                    activeColor == 3 ? R.drawable.moodlighting_purple_selected : R.drawable.moodlighting_purple));

            imageColorOrange.setBackground(ContextCompat.getDrawable(mContext,
                    activeColor == 4 ? R.drawable.moodlighting_orange_selected : R.drawable.moodlighting_orange));

            imageColorGreen.setBackground(ContextCompat.getDrawable(mContext,
                    activeColor == 7 ? R.drawable.moodlighting_geen_selected : R.drawable.moodlighting_green));

            imageColorRubyRed.setBackground(ContextCompat.getDrawable(mContext,
                    activeColor == 6 ? R.drawable.moodlighting_red_selected : R.drawable.moodlighting_red));

            imageColorTeelGreen.setBackground(ContextCompat.getDrawable(mContext,
                    activeColor == 5 ? R.drawable.moodlighting_bluishgreen_selected : R.drawable.moodlighting_bluishgeen));

            imageColorCyan.setBackground(ContextCompat.getDrawable(mContext,
                    activeColor == 8 ? R.drawable.moodlighting_cyan_selected : R.drawable.moodlighting_cyan));

            // Repaints the zone images and the slider tint for the same code.
            setActiveAreaColor(activeColor);

            // Re-enables everything disableAllActions turned off.
            imageColorCoolBlue.setEnabled(true);
            imageColorWhite.setEnabled(true);
            imageColorPurple.setEnabled(true);
            imageColorOrange.setEnabled(true);
            imageColorGreen.setEnabled(true);
            imageColorRubyRed.setEnabled(true);
            imageColorTeelGreen.setEnabled(true);
            imageColorCyan.setEnabled(true);
            imgFrontView.setEnabled(true);
        }
    }

    private void setActiveAreaColor(int activeColor) {
        // Example: code 5 gives the bluish green front and rear drawables with the ml_bluishgeen
        // tint; codes outside 1 to 8, such as 0, fall to default with both zones off and a white
        // tint.
        switch (activeColor) {
            case 1:
                changeActiveColor(R.drawable.moodlighting_frontzone_blue,
                        R.drawable.moodlighting_rearzone_blue,
                        ContextCompat.getColor(mContext, R.color.ml_blue));
                break;
            case 2:
                changeActiveColor(R.drawable.moodlighting_frontzone_white,
                        R.drawable.moodlighting_rearzone_white,
                        ContextCompat.getColor(mContext, R.color.ml_white));
                break;
            case 3:
                changeActiveColor(R.drawable.moodlighting_frontzone_purple,
                        R.drawable.moodlighting_rearzone_purple,
                        ContextCompat.getColor(mContext, R.color.ml_purple));
                break;
            case 4:
                changeActiveColor(R.drawable.moodlighting_frontzone_orange,
                        R.drawable.moodlighting_rearzone_orange,
                        ContextCompat.getColor(mContext, R.color.ml_orange));
                break;
            case 5:
                changeActiveColor(R.drawable.moodlighting_frontzone_bluish_green,
                        R.drawable.moodlighting_rearzone_blueishgreen,
                        ContextCompat.getColor(mContext, R.color.ml_bluishgeen));
                break;
            case 6:
                changeActiveColor(R.drawable.moodlighting_frontzone_red,
                        R.drawable.moodlighting_rearzone_red,
                        ContextCompat.getColor(mContext, R.color.ml_red));
                break;
            case 7:
                changeActiveColor(R.drawable.moodlighting_frontzone_green,
                        R.drawable.moodlighting_rearzone_green,
                        ContextCompat.getColor(mContext, R.color.ml_green));
                break;
            case 8:
                changeActiveColor(R.drawable.moodlighting_frontzone_cyan,
                        R.drawable.moodlighting_rearzone_cyan,
                        ContextCompat.getColor(mContext, R.color.ml_cyan));
                break;

            default:
                changeActiveColor(R.drawable.moodlighting_frontzone_off,
                        R.drawable.moodlighting_rearzone_off,
                        ContextCompat.getColor(mContext, R.color.white));
                break;
        }

    }


    /**
     * activeAreas is the model's area list from initObject on, and setActiveArea replaces it.
     */
    private void changeActiveColor(int front_zone, int bottom_zone, int value) {
        // A null activeAreas or a failing drawable cast lands in this catch; the zone images are
        // set only after the tint, so on any exception they stay unchanged.
        try {
            // Only the selected zone keeps its color; the other zone is shown as off
            if (activeAreas.getAllArea() != 1) {
                // The front flag is tested first, so with all and front not 1 and rear 1, color 6
                // shows the front off and the rear red; if front and rear are both 1, the rear is
                // shown off.
                if (activeAreas.getFrontArea() == 1) {
                    bottom_zone = R.drawable.moodlighting_rearzone_off;
                } else if (activeAreas.getRearArea() == 1) {
                    front_zone = R.drawable.moodlighting_frontzone_off;
                } else {
                    front_zone = R.drawable.moodlighting_frontzone_off;
                    bottom_zone = R.drawable.moodlighting_rearzone_off;
                }
            }
            // The tint is applied whatever the area selection, so a front-only or rear-only choice
            // still tints the slider with the full color.
            changeIlluminationProgressColor(value);
            // bottom_zone is the rear image; both parameters may have been replaced by their off
            // drawables above.
            imgRearView.setImageResource(bottom_zone);
            imgFrontView.setImageResource(front_zone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeIlluminationProgressColor(int colorCode) {
        // Requires mood_seekbar to be a layer list whose progress layer is a ClipDrawable; another
        // layer type throws ClassCastException, and a missing layer gives a null that throws on
        // the next line, both caught in changeActiveColor.
        ClipDrawable progressDrawable = (ClipDrawable) ((LayerDrawable) ContextCompat.getDrawable(mContext, R.drawable.mood_seekbar)).findDrawableByLayerId(android.R.id.progress);
        // SRC_OVER draws the given color over the progress layer's pixels.
        progressDrawable.setColorFilter(colorCode, PorterDuff.Mode.SRC_OVER);
    }

    @Override
    public void checkIsMoodLightOrAmbientLight(boolean isAmbientLightNotConfigured) {

    }

    @Override
    public void mLActiveIllumLevelUpdate(int activeLevel) {
        if (!isAdded()) return;
        // The level is passed on without checking it against maxLevel, and the label shows the
        // same number.
        fanSpeedView.setProgress(activeLevel);
        updateProgress(activeLevel);
    }

    private void updateProgress(int activeLevel) {
        txtIlluminationLevel.setText(String.valueOf(activeLevel));
    }

    @Override
    public void setActiveArea(MLActiveAreaList objMLActiveAreaList) {
        // Updates arriving after detach are dropped, so activeAreas keeps its previous value.
        if (!isAdded()) return;
        // Stored for changeActiveColor, which uses it to decide which zone keeps its color; the
        // zone images are repainted at once for the reported areas.
        activeAreas = objMLActiveAreaList;
        // The zones are repainted only when the model's mode is 2, because setActiveColor returns
        // early otherwise.
        setActiveColor(GenericModel.getInstance().getMoodLightModel().getColor());
        // Only an allArea value of 1 makes All solid with white text; any other value restores the
        // bordered style.
        if (objMLActiveAreaList.getAllArea() == 1) {
            buttonAll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_green_solid));
            buttonAll.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            buttonAll.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_green_button_boarder));
            buttonAll.setTextColor(ContextCompat.getColor(mContext, R.color.colorMountainMeadow));
        }
        // The listener and enabled state are reapplied on every area report, so All stays tappable
        // whatever mode painted it.
        buttonAll.setOnClickListener(this);
        buttonAll.setEnabled(true);
    }

    @Override
    public void moodLightStateUpdate(int state) {
    }

    @Override
    public void parkLampStateUpdate(int state) {
        LogUtil.d(TAG, "parkLampStateUpdate::" + state);
        // Any park lamp state other than 1, for example 0 or 2, leaves this screen for Home.
        if (state != 1) {
            NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
        }
    }

    @Override
    public void onClick(View view) {
        // A click before initObject finds moodLightPresenter null; the exception is printed and
        // the tap is ignored.
        try {
            switch (view.getId()) {
                // The area codes sent are 0 for the All button, 1 for the front image and 2 for
                // the rear image.
                case R.id.btnAll:
                    moodLightPresenter.changeActiveArea(0);
                    break;
                case R.id.img_moodlighting_front_zone_top:
                    moodLightPresenter.changeActiveArea(1);
                    break;
                case R.id.img_moodlighting_rearzone_bottom:
                    moodLightPresenter.changeActiveArea(2);
                    break;
                case R.id.rbOn:
                    moodLightPresenter.clickedOnONButton();
                    break;
                case R.id.rbOff:
                    moodLightPresenter.clickedOnOFFButton();
                    break;
                case R.id.btnIllumniationAdd:
                    moodLightPresenter.clickedOnPlusButton();
                    break;
                case R.id.btnIllumniationMinus:
                    moodLightPresenter.clickedOnMinusButton();
                    break;
                case R.id.btnAuto:
                    moodLightPresenter.clickedOnAutoButton();
                    break;
                // Color buttons disabled by disableAllActions do not deliver clicks, so these
                // cases fire only while the model's mode is 2.
                case R.id.img_cool_blue_color:
                    moodLightPresenter.clickedCoolBlueImg();
                    break;
                case R.id.img_color_white:
                    moodLightPresenter.clickedWhiteImg();
                    break;
                case R.id.img_color_ruby_red:
                    moodLightPresenter.clickedRubyRedImg();
                    break;
                case R.id.img_color_teel_green:
                    moodLightPresenter.clickedTeelGreenImg();
                    break;
                case R.id.img_color_orange:
                    moodLightPresenter.clickedOrangeImg();
                    break;
                case R.id.img_color_purple:
                    moodLightPresenter.clickedPurpleImg();
                    break;
                case R.id.img_color_cyan:
                    moodLightPresenter.clickedCyanImg();
                    break;
                case R.id.img_color_green:
                    moodLightPresenter.clickedGreenImg();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setClickListener() {
        // Together with the listeners set in initViews, this routes every control except the close
        // icon through onClick.
        buttonAll.setOnClickListener(this);
        btnAuto.setOnClickListener(this);
        imgFrontView.setOnClickListener(this);
        imgRearView.setOnClickListener(this);
        imageColorWhite.setOnClickListener(this);
        imageColorRubyRed.setOnClickListener(this);
        imageColorCoolBlue.setOnClickListener(this);
        imageColorTeelGreen.setOnClickListener(this);
        imageColorOrange.setOnClickListener(this);
        imageColorPurple.setOnClickListener(this);
        imageColorCyan.setOnClickListener(this);
        imageColorGreen.setOnClickListener(this);
    }
}
