/*
 * Connects a mood light screen to the mood light manager. Button handlers turn taps into manager
 * requests, and an event bus subscriber pushes values from the shared mood light model back to the
 * view. Replies and change notifications arrive as MoodLightInfoEvent, and the handler reads the
 * current value from the model rather than from the event. The presenter must be registered
 * through its base class before the configuration is requested, or the handler never runs. Toggle
 * and step actions decide what to send from the model's current state.
 */
package com.misavex.connectnextappone.business.tsr.presenters;

import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.tsr.MoodLightFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MoodLightInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRMoodLight;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.moodlight.MoodLightModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoodLightPresenter  extends Presenter {
    private static final String TAG = "MoodLightPresenter";

    private ITSRMoodLight moodLightManager;
    private MoodLightModel moodLightModel;
    private MoodLightFragmentView moodLightFragmentView;

    public MoodLightPresenter(MoodLightFragmentView moodLightFragmentView) {
        // Manager and model both come from application-wide singletons, so every presenter
        // instance shares the same model state; the manager is null-checked before each request is
        // sent.
        moodLightManager = ConnectNextApplication.getInstance().getMoodLightManager();
        moodLightModel = GenericModel.getInstance().getMoodLightModel();
        this.moodLightFragmentView = moodLightFragmentView;
    }

    private void makeMoodLightRequest() {
        if (moodLightManager != null) {
            moodLightManager.getMoofLightConfiguration();
        }
    }

    /**
     * Runs on the Android main thread, so the view can update its widgets directly; each paired
     * update and response case refreshes the same view field from the model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoodLightInfoEvent(MoodLightInfoEvent event) {
        if (moodLightModel != null) {
            switch (event.moodLightCallback) {
                case ON_ML_ACTIVE_COLOR_UPDATE:
                case ON_GET_ML_ACTIVE_COLOR_RESPONSE:
                    moodLightFragmentView.setActiveColor(moodLightModel.getColor());
                    break;
                case ON_ML_ACTIVE_MODE_UPDATE:
                case ON_GET_ML_ACTIVE_MODE_RESPONSE:
                    moodLightFragmentView.setActiveModeToUI(moodLightModel.getActiveMode());
                    break;
                case ON_ML_ACTIVE_AREA_LIST_UPDATE:
                case ON_GET_ML_ACTIVE_AREA_LIST_RESPONSE:
                    moodLightFragmentView.setActiveArea(moodLightModel.getMlActiveAreaList());
                    break;
                case ON_ML_ACTIVE_ILLUM_LEVEL_UPDATE:
                case ON_GET_ML_ACTIVE_ILLUM_LEVEL_RESPONSE:
                    moodLightFragmentView.mLActiveIllumLevelUpdate(moodLightModel.getActiveLevel());
                    break;
                case ON_ML_PARK_LAMP_STATE_UPDATE:
                case ON_GET_ML_PARK_LAMP_STATE_RESPONSE:
                    moodLightFragmentView.parkLampStateUpdate(moodLightModel.getParkLampState());
                    break;
                case ON_ML_GET_STATE_RESPONSE:
                    // The state reaches the view only when the model reports no ambient support;
                    // with ambient support this event changes nothing on screen.
                    if (moodLightModel.isAmbientSupport())
                        ;
                    else moodLightFragmentView.moodLightStateUpdate(moodLightModel.getMoodLightState());
                    break;
            }

        }
    }

    /**
     * Lets the view choose between its mood light and ambient light layout from the model's flag.
     */
    public void checkIsAmbientOrMoodLight() {
        moodLightFragmentView.checkIsMoodLightOrAmbientLight(moodLightModel.isAmbientSupport());
    }

    public void getMoodLightConfiguaration() {
        // Requests go out only while the SDK connection flag is set; otherwise the call does
        // nothing and no response event follows.
        if (ConnectNextApplication.sdkConnectionStatus) {
            makeMoodLightRequest();
        }
    }

    /**
     * Each colour button sends its own fixed code to the manager; exceptions are printed and
     * swallowed, so a failed send leaves the screen as it was.
     */
    public void clickedTeelGreenImg() {
        try {
            if (moodLightManager != null)
                moodLightManager.changeMLActiveColor(5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickedRubyRedImg() {
        try {
            if (moodLightManager != null)
                moodLightManager.changeMLActiveColor(6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickedCoolBlueImg() {
        try {
            if (moodLightManager != null)
                moodLightManager.changeMLActiveColor(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickedWhiteImg() {
        try {
            if (moodLightManager != null)
                moodLightManager.changeMLActiveColor(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickedPurpleImg() {
        try {
            if (moodLightManager != null)
                moodLightManager.changeMLActiveColor(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickedOrangeImg() {
        try {
            if (moodLightManager != null)
                moodLightManager.changeMLActiveColor(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickedGreenImg() {
        try {
            if (moodLightManager != null)
                moodLightManager.changeMLActiveColor(7);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickedCyanImg() {
        try {
            if (moodLightManager != null)
                moodLightManager.changeMLActiveColor(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto is represented by 0 enum
     */
    public void clickedOnAutoButton() {
        try {
            if (moodLightManager != null)
                moodLightManager.changeMLActiveMode(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OFF is represented by 2 in ENUM
     */
    public void clickedOnOFFButton() {
        try {
            if (moodLightManager != null) {
                // Works as a toggle: in mode 2 it sends 1, otherwise it sends 2, so from mode 0 a
                // tap sends 2 and, once the model reports 2, the next tap sends 1.
                if (moodLightModel.getActiveMode() == 2)
                    moodLightManager.changeMLActiveMode(1);
                else
                    moodLightManager.changeMLActiveMode(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Manual is represented by 1 in enum
     */

    public void clickedOnONButton() {
        try {
            if (moodLightManager != null) {
                String supplierName = Framework.getSupplierName();
                // The toggle direction depends on the framework's supplier name. With a matching
                // supplier, mode 0 or 2 sends 1 and mode 1 sends 2; otherwise mode 0 or 1 sends 2
                // and mode 2 sends 1. A null supplier name takes the second branch.
                if (supplierName != null && supplierName.contains("HARMAN")) {
                    if (moodLightModel.getActiveMode() != 1)
                        moodLightManager.changeMLActiveMode(1);
                    else
                        moodLightManager.changeMLActiveMode(2);
                } else {
                    if (moodLightModel.getActiveMode() != 2)
                        moodLightManager.changeMLActiveMode(2);
                    else moodLightManager.changeMLActiveMode(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getMinLevel() {

        // Falls back to 0 when the illumination data is missing or reading it throws, so the view
        // always gets a number.
        int minLevel = 0;
        try {
            minLevel = moodLightModel.getIllumination().getIllumMin();
        } catch (Exception e) {
            minLevel = 0;
            e.printStackTrace();
        }
        return minLevel;
    }

    public int getMaxLevel() {
        // Defaults to 5 on the same failure path as getMinLevel.
        int maxlevel = 5;
        try {
            maxlevel = moodLightModel.getIllumination().getIllumMax();
        } catch (Exception e) {
            maxlevel = 5;
            e.printStackTrace();
        }
        return maxlevel;

    }

    // Toggles the given area: sends 1 when it is currently 0, otherwise 0; unknown areas send 0
    public void changeActiveArea(int area) {
        try {
            // Nothing is sent until the model holds an area list. Example: with the front area
            // reading 1, area 1 gives status false and sends (1, 0).
            if (moodLightModel.getMlActiveAreaList() != null) {
                boolean status = false;
                switch (area) {

                    case 0: {
                        status = (moodLightModel.getMlActiveAreaList().getAllArea() == 0);
                    }
                    break;
                    case 1: {
                        status = (moodLightModel.getMlActiveAreaList().getFrontArea() == 0);
                    }
                    break;
                    case 2: {
                        status = (moodLightModel.getMlActiveAreaList().getRearArea() == 0);
                    }
                    break;
                }
                if (moodLightManager != null) {
                    moodLightManager.changeMLActiveArea(area, status ? 1 : 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void clickedOnPlusButton() {
        try {
            // Steps one level at a time and stops at the bound by equality: with max 5 and level 4
            // it sends 5, and at level 5 it sends nothing. The model level is not changed here, so
            // repeated taps before it updates send the same target.
            if (moodLightModel.getIllumination().getIllumMax() != moodLightModel.getActiveLevel()) {
                if (moodLightManager != null)
                    moodLightManager.changeMLActiveIntensity(moodLightModel.getActiveLevel() + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickedOnMinusButton() {
        try {
            // Mirrors the plus button: with min 0 and level 1 it sends 0, and at level 0 it sends
            // nothing.
            if (moodLightModel.getIllumination().getIllumMin() != moodLightModel.getActiveLevel()) {
                if (moodLightManager != null)
                    moodLightManager.changeMLActiveIntensity(moodLightModel.getActiveLevel() - 1);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
