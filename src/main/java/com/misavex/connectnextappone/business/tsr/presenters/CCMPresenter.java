/*
 * Presenter for the climate screen that turns user actions into requests on the CCM manager and
 * turns CCMInfoEvent notifications into calls on CCMFragmentView. Every command reads the current
 * value from the GenericModel climate singleton, computes the next value here, and sends it to the
 * manager without touching the view. The view is redrawn only from the model: in initialUI and
 * getCurrentTemperature when called directly, or in onCCMInfoEvent when an event arrives.
 * onCCMInfoEvent is an EventBus subscriber, so this instance must be registered on a bus before it
 * receives any update.
 */
package com.misavex.connectnextappone.business.tsr.presenters;

import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.callbacks.tsr.CCMFragmentView;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.CCMCallback;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.CCMInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRCCM;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.FanSpeedRange;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.ccm.CCMModeSetting;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CCMPresenter extends Presenter {

    /**
     * Sole target of all UI updates, set once in the constructor and used without null checks.
     */
    private CCMFragmentView ccmFragmentView;
    private static String TAG = "CCMPresenter";

    public CCMPresenter(CCMFragmentView ccmFragmentView) {

        super();
        this.ccmFragmentView = ccmFragmentView;
    }


    public void getClimateSettings() {

        // When sdkConnectionStatus is false the request is dropped, not queued, so the caller must
        // retry once connected.
        if (ConnectNextApplication.sdkConnectionStatus)
            makeCCMRequest();
    }

    public void toggleClimateState() {

        // Flips auto mode from the model: a current state of 0 sends 1 and any other value sends
        // 0. getCcmModeSettings must be non-null here or this throws.
        if (GenericModel.getInstance().getClimate().getCcmModeSettings().getAutoModeState() == 0)
            ConnectNextApplication.getInstance().getCCMManager().toggleClimateState(1);
        else
            ConnectNextApplication.getInstance().getCCMManager().toggleClimateState(0);
    }

    public void toggleACState() {

        // Unlike toggleClimateState, the current AC state is passed as is rather than inverted
        // here.
        ConnectNextApplication.getInstance().getCCMManager().toggleACState(GenericModel.getInstance().getClimate().getCcmModeSettings().getAcState());

    }


    public void changeAirCirculationModeIN() {

        // Sends the fixed value 0, which is the value initialUI and onCCMInfoEvent show as
        // recirculation active (getAirReCirculation() == 0).
        ConnectNextApplication.getInstance().getCCMManager().changeAirCirculationMode(0);
    }

    public void changeAirCirculationModeOUT() {
        ConnectNextApplication.getInstance().getCCMManager().changeAirCirculationMode(1);
    }


    /**
     * Steps the pattern forward within 1..5 and wraps, e.g. 3 sends 4 and 5 sends 1. Only exactly
     * 5 wraps, so an unset pattern of 0 sends 1. Same logic as addAireDistribution.
     */
    public void changeAirDistributionMode() {


        /*Accepts input from 1 to 5, hence between these limits, implementing custom functionality*/

        if (GenericModel.getInstance().getClimate().getAirFlowDistrubPattern() == 5) {
            ConnectNextApplication.getInstance().getCCMManager().changeAirDistributionMode(1);
        } else {

            ConnectNextApplication.getInstance().getCCMManager().changeAirDistributionMode(GenericModel.getInstance().getClimate().getAirFlowDistrubPattern() + 1);


        }

    }

    public void addAireDistribution() {

        /*Accepts input from 1 to 5, hence between these limits, implementing custom functionality*/

        if (GenericModel.getInstance().getClimate().getAirFlowDistrubPattern() == 5) {
            ConnectNextApplication.getInstance().getCCMManager().changeAirDistributionMode(1);
        } else {
            ConnectNextApplication.getInstance().getCCMManager().changeAirDistributionMode(GenericModel.getInstance().getClimate().getAirFlowDistrubPattern() + 1);
        }
    }

    /**
     * Steps backward with wrap, e.g. 4 sends 3 and 1 sends 5; only exactly 1 wraps.
     */
    public void minusAireDistribution() {


        /*Accepts input from 1 to 5, hence between these limits, implementing custom functionality*/

        if (GenericModel.getInstance().getClimate().getAirFlowDistrubPattern() == 1) {
            ConnectNextApplication.getInstance().getCCMManager().changeAirDistributionMode(5);
        } else {
            ConnectNextApplication.getInstance().getCCMManager().changeAirDistributionMode(GenericModel.getInstance().getClimate().getAirFlowDistrubPattern() - 1);
        }
    }


    private void makeCCMRequest() {

        ConnectNextApplication.getInstance().getCCMManager().getCCMConfiguration();

    }

    /**
     * Builds the next temperature from the vehicle temperature and TempRange (must be non-null).
     * With min 16 and max 30: 15 sends 16 (snapped to min, no step), 22 sends 22.5, and 30 or 31
     * sends 30.5, because the value is clamped to max before the 0.5 step. The range is passed
     * along with the value.
     */
    public void changeTemperaturePlus() {

        double selectedTemperature = 0.0;
        double tempValue = GenericModel.getInstance().getClimate().getVehicleTemp();
        if (tempValue < GenericModel.getInstance().getClimate().getTempRange().getTempMin()) {
            selectedTemperature = GenericModel.getInstance().getClimate().getTempRange().getTempMin();
        } else {
            if (tempValue >= GenericModel.getInstance().getClimate().getTempRange().getTempMax()) {
                selectedTemperature = GenericModel.getInstance().getClimate().getTempRange().getTempMax();
            } else {
                selectedTemperature = tempValue;
            }

            selectedTemperature = selectedTemperature + 0.5;
        }

        ConnectNextApplication.getInstance().getCCMManager().changeTemperature(selectedTemperature, GenericModel.getInstance().getClimate().getTempRange().getTempMin(), GenericModel.getInstance().getClimate().getTempRange().getTempMax());
    }

    /**
     * With min 16 and max 30: 31 sends 30 (clamped, no step), 22 sends 21.5, 16 sends 15.5, and
     * anything below 16 sends 0.0.
     */
    public void changeTemperatureMinus() {

        double selectedTemperature = 0.0;
        double tempValue = GenericModel.getInstance().getClimate().getVehicleTemp();
        if (tempValue > GenericModel.getInstance().getClimate().getTempRange().getTempMax()) {
            selectedTemperature = GenericModel.getInstance().getClimate().getTempRange().getTempMax();
        } else if (tempValue >= GenericModel.getInstance().getClimate().getTempRange().getTempMin()) {
            selectedTemperature = tempValue - 0.5;
        } else {
            selectedTemperature = 0.0;
        }

        ConnectNextApplication.getInstance().getCCMManager().changeTemperature(selectedTemperature, GenericModel.getInstance().getClimate().getTempRange().getTempMin(), GenericModel.getInstance().getClimate().getTempRange().getTempMax());
    }


    /**
     * The two flags tell the view whether increase and decrease are still possible. With range
     * 1..7, velocity 7 gives (7, false, true) and velocity 4 gives (4, true, true). A null range
     * throws inside the try, and the catch only prints the stack trace, so the view is left
     * unchanged.
     */
    public void changeFanSpeed(int velocity, FanSpeedRange range) {

        try {
            ccmFragmentView.changeFanSpeed(velocity, range.getFanMax() != velocity, range.getFanMin() != velocity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Redraws every control from the model without sending any request. Fan, pattern, and mode
     * sections each skip when their data is missing; a pattern of 0 or less counts as missing.
     * Recirculation is always drawn.
     */
    public void initialUI() {


        if (GenericModel.getInstance().getClimate().getFanSpeedRange() != null) {

            changeFanSpeed(GenericModel.getInstance().getClimate().getFanSpeed(), GenericModel.getInstance().getClimate().getFanSpeedRange());
        }

        if (GenericModel.getInstance().getClimate().getAirFlowDistrubPattern() > 0)
            ccmFragmentView.changeAirFlowDistPattern(GenericModel.getInstance().getClimate().getAirFlowDistrubPattern());


        if (GenericModel.getInstance().getClimate().getCcmModeSettings() != null) {
            ccmFragmentView.changeACMode(GenericModel.getInstance().getClimate().getCcmModeSettings().getAcState() == 1);
            ccmFragmentView.changeAutoMode(GenericModel.getInstance().getClimate().getCcmModeSettings().getAutoModeState());
        }

        ccmFragmentView.changeAirRecirculationMode(GenericModel.getInstance().getClimate().getAirReCirculation() == 0);

        // dual-zone variant shows driver and passenger temperatures separately
        if(GenericModel.getInstance().getClimate().isFatcVarDetailSupported() && GenericModel.getInstance().getClimate().getFatcVariant() == 1){
            ccmFragmentView.changeDriverTemp(GenericModel.getInstance().getClimate().getDriverTemperature(),GenericModel.getInstance().getClimate().getTempRange());
            ccmFragmentView.changeCoDriverTemp(GenericModel.getInstance().getClimate().getPassengerTemperature(),GenericModel.getInstance().getClimate().getTempRange());
            ccmFragmentView.changeFATCSyncState(GenericModel.getInstance().getClimate().getFatcSyncState());
        }else{
            if (GenericModel.getInstance().getClimate().getTempRange() != null) {
                ccmFragmentView.changeTemp(GenericModel.getInstance().getClimate().getVehicleTemp(), GenericModel.getInstance().getClimate().getTempRange());
            }
        }
    }


    /**
     * Runs on the main thread so every view call is made there. Each case re-reads the model when
     * handling the event and ignores any data in the event itself. Callbacks with no case are
     * ignored. Only ON_CCM_GET_ENV_SETTINGS_RESPONSE catches exceptions; in the other cases, null
     * mode settings throw out of the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCCMInfoEvent(CCMInfoEvent event) {
        switch (event.ccmCallback) {
            case ON_CCM_AIR_CONDITIONER_UPDATE:
                // Five other callbacks below end in this same AC-mode refresh.
                ccmFragmentView.changeACMode(GenericModel.getInstance().getClimate().getCcmModeSettings().getAcState() == 1);
                break;
            case ON_CCM_AUTO_MODE_UPDATE:
                ccmFragmentView.changeAutoMode(GenericModel.getInstance().getClimate().getCcmModeSettings().getAutoModeState());
                break;
            case ON_CCM_AIR_FLOW_DIST_UPDATE:
                ccmFragmentView.changeAirFlowDistPattern(GenericModel.getInstance().getClimate().getAirFlowDistrubPattern());
                break;
            case ON_CCM_AIR_RECIR_UPDATE:
                ccmFragmentView.changeAirRecirculationMode(GenericModel.getInstance().getClimate().getAirReCirculation() == 0);
                break;
            case ON_CCM_FAN_SPEED_UPDATE:
                changeFanSpeed(GenericModel.getInstance().getClimate().getFanSpeed(), GenericModel.getInstance().getClimate().getFanSpeedRange());
                break;
            case ON_CCM_TEMP_UPDATE:
                ccmFragmentView.changeTemp(GenericModel.getInstance().getClimate().getVehicleTemp(), GenericModel.getInstance().getClimate().getTempRange());
                break;
            case ON_CCM_GET_CONFIGURATION_RESPONSE:
                ccmFragmentView.changeACMode(GenericModel.getInstance().getClimate().getCcmModeSettings().getAcState() == 1);
                break;
            case ON_CCM_STATE_RESPONSE:
                ccmFragmentView.changeACMode(GenericModel.getInstance().getClimate().getCcmModeSettings().getAcState() == 1);
                break;
            case ON_CCM_AC_ON_OFF:
                ccmFragmentView.changeACMode(GenericModel.getInstance().getClimate().getCcmModeSettings().getAcState() == 1);
                break;

            case ON_CCM_CONTROL_PANEL_STATE_UPDATE:
                ccmFragmentView.changeCCMPanel();
                break;

            case ON_CCM_GET_MODE_SETTINGS_RESPONSE:
                ccmFragmentView.changeACMode(GenericModel.getInstance().getClimate().getCcmModeSettings().getAcState() == 1);
                break;

            case GET_CCM_MODE_SETTINGS:
                ccmFragmentView.changeACMode(GenericModel.getInstance().getClimate().getCcmModeSettings().getAcState() == 1);
                break;

            // Same four refreshes as ON_CCM_GET_ENV_SETTINGS_RESPONSE, but without its try/catch.
            case GET_CCM_ENV_SETTINGS:
                changeFanSpeed(GenericModel.getInstance().getClimate().getFanSpeed(), GenericModel.getInstance().getClimate().getFanSpeedRange());
                ccmFragmentView.changeAirFlowDistPattern(GenericModel.getInstance().getClimate().getAirFlowDistrubPattern());
                ccmFragmentView.changeTemp(GenericModel.getInstance().getClimate().getVehicleTemp(), GenericModel.getInstance().getClimate().getTempRange());
                ccmFragmentView.changeAirRecirculationMode( GenericModel.getInstance().getClimate().getAirReCirculation() == 0 );
                break;

            case ON_CCM_GET_ENV_SETTINGS_RESPONSE:
                try {
                    changeFanSpeed(GenericModel.getInstance().getClimate().getFanSpeed(), GenericModel.getInstance().getClimate().getFanSpeedRange());
                    ccmFragmentView.changeAirFlowDistPattern(GenericModel.getInstance().getClimate().getAirFlowDistrubPattern());
                    ccmFragmentView.changeTemp(GenericModel.getInstance().getClimate().getVehicleTemp(), GenericModel.getInstance().getClimate().getTempRange());
                    ccmFragmentView.changeAirRecirculationMode( GenericModel.getInstance().getClimate().getAirReCirculation() == 0 );
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case MAX_DE_FROST_STATE:
                ccmFragmentView.changeMaxDefrostState(GenericModel.getInstance().getClimate().getMaxDefrostState());
                break;

            case EXPRESS_COOL_AVAILABILITY:
                // Availability does not update the view; it sends a request for the state, and the
                // view changes only in the EXPRESS_COOL_STATE case.
                getExpressCoolState();
                break;

            case EXPRESS_COOL_STATE:
                ccmFragmentView.changeExpressCoolingState(GenericModel.getInstance().getClimate().getExpressCoolState());
                break;

            case FATC_VARIANT_STATE:
                ccmFragmentView.changeFATCVariantState(GenericModel.getInstance().getClimate().getFatcVariant());
                break;

            case DRIVER_TEMP:
                ccmFragmentView.changeDriverTemp(GenericModel.getInstance().getClimate().getDriverTemperature(),GenericModel.getInstance().getClimate().getTempRange());
                break;

            case PASSENGER_TEMP:
                ccmFragmentView.changeCoDriverTemp(GenericModel.getInstance().getClimate().getPassengerTemperature(),GenericModel.getInstance().getClimate().getTempRange());
                break;

            case FATC_SYNC_STATE:
                ccmFragmentView.changeFATCSyncState(GenericModel.getInstance().getClimate().getFatcSyncState());
                break;
        }
    }

    public void setMaxDefrostState(int state) {
        // Setters pass the CCMCallback constant to setFeature, while the getters below pass
        // numeric ids to getFeature.
        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.MAX_DE_FROST_STATE, state);
    }

    public void setExpressCoolState(int state) {
        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.EXPRESS_COOL_STATE, state);
    }

    // feature ids requested from the CCM manager: 200..206

    public void getMaxDefrostState() {
        ConnectNextApplication.getInstance().getCCMManager().getFeature(200);
    }

    public void getExpressCoolAvbl() {
        ConnectNextApplication.getInstance().getCCMManager().getFeature(201);
    }

    public void getExpressCoolState() {
        ConnectNextApplication.getInstance().getCCMManager().getFeature(202);
    }

    public void getFatcVariant() {
        ConnectNextApplication.getInstance().getCCMManager().getFeature(203);
    }

    public void getDriverTemp() {
        ConnectNextApplication.getInstance().getCCMManager().getFeature(204);
    }

    public void getPassengerTemp() {
        ConnectNextApplication.getInstance().getCCMManager().getFeature(205);
    }

    public void getFatcSyncState() {
        ConnectNextApplication.getInstance().getCCMManager().getFeature(206);
    }

    public void setFatcSyncState() {

        // Toggles sync: a state of 1 sends 0, and any other value sends 1.
        if(GenericModel.getInstance().getClimate().getFatcSyncState() == 1) {
            ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.FATC_SYNC_STATE, 0);
        }else{
            ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.FATC_SYNC_STATE, 1);
        }
    }

    /**
     * Sync state 0 counts as active, and all four per-zone temperature methods then return before
     * sending anything. setFatcSyncState turns a state of 1 into 0, which makes this true.
     */
    private boolean isFATCSyncActive(){

        return GenericModel.getInstance().getClimate().getFatcSyncState() == 0 ? true : false;
    }

    /**
     * Works like changeTemperaturePlus, but above range it clamps and then adds 1 instead of 0.5,
     * and no range is passed to setFeature. With min 16 and max 30: 15 sends 16, 20 sends 20.5,
     * and 30 or 32 sends 31.
     */
    public void increaseDriverTemperature() {

        if(isFATCSyncActive())
            return;

        double selectedTemperature = 0.0;
        double tempValue = GenericModel.getInstance().getClimate().getDriverTemperature();
        if (tempValue < GenericModel.getInstance().getClimate().getTempRange().getTempMin()) {
            selectedTemperature = GenericModel.getInstance().getClimate().getTempRange().getTempMin();
        } else {

            if (tempValue >= GenericModel.getInstance().getClimate().getTempRange().getTempMax()) {
                tempValue = GenericModel.getInstance().getClimate().getTempRange().getTempMax();
                selectedTemperature = 1;
            } else {
                selectedTemperature = 0.5;
            }

            selectedTemperature = tempValue + selectedTemperature;
        }

        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.DRIVER_TEMP, selectedTemperature);

    }

    /**
     * With min 16 and max 30: 32 sends 30, 20 sends 19.5, 16 sends 15.5, and anything below 16
     * sends 0. Skipped entirely while sync is active.
     */
    public void decreaseDriverTemperature(){

        if(isFATCSyncActive())
            return;

        double selectedTemperature = 0.0;
        double tempValue = GenericModel.getInstance().getClimate().getDriverTemperature();
        if (tempValue > GenericModel.getInstance().getClimate().getTempRange().getTempMax()) {
            selectedTemperature = GenericModel.getInstance().getClimate().getTempRange().getTempMax();
        } else {
            if (tempValue < GenericModel.getInstance().getClimate().getTempRange().getTempMin()) {
                selectedTemperature = 0;
            } else {
                selectedTemperature = tempValue - 0.5;
            }

        }

        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.DRIVER_TEMP, selectedTemperature);
    }

    /**
     * Same stepping as increaseDriverTemperature, applied to the passenger temperature.
     */
    public void increasePassengerTemperature() {

        if(isFATCSyncActive())
            return;

        double selectedTemperature = 0.0;
        double tempValue = GenericModel.getInstance().getClimate().getPassengerTemperature();
        if (tempValue < GenericModel.getInstance().getClimate().getTempRange().getTempMin()) {
            selectedTemperature = GenericModel.getInstance().getClimate().getTempRange().getTempMin();
        } else {

            if (tempValue >= GenericModel.getInstance().getClimate().getTempRange().getTempMax()) {
                tempValue = GenericModel.getInstance().getClimate().getTempRange().getTempMax();
                selectedTemperature = 1;
            } else {
                selectedTemperature = 0.5;
            }

            selectedTemperature = tempValue + selectedTemperature;
        }

        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.PASSENGER_TEMP, selectedTemperature);
    }

    /**
     * Same stepping as decreaseDriverTemperature, applied to the passenger temperature.
     */
    public void decreasePassengerTemperature(){

        if(isFATCSyncActive())
            return;

        double selectedTemperature = 0.0;
        double tempValue = GenericModel.getInstance().getClimate().getPassengerTemperature();
        if (tempValue > GenericModel.getInstance().getClimate().getTempRange().getTempMax()) {
            selectedTemperature = GenericModel.getInstance().getClimate().getTempRange().getTempMax();
        } else {
            if (tempValue < GenericModel.getInstance().getClimate().getTempRange().getTempMin()) {
                selectedTemperature = 0;
            } else {
                selectedTemperature = tempValue - 0.5;
            }

        }

        ConnectNextApplication.getInstance().getCCMManager().setFeature(CCMCallback.PASSENGER_TEMP, selectedTemperature);
    }

    public void fanSpeedNext(){
        // Sends one step up only while below the range maximum; with max 7, speed 6 sends 7 and
        // speed 7 sends nothing. The view changes only when ON_CCM_FAN_SPEED_UPDATE arrives.
        if(GenericModel.getInstance().getClimate().getFanSpeedRange() != null && GenericModel.getInstance().getClimate().getFanSpeed() < GenericModel.getInstance().getClimate().getFanSpeedRange().getFanMax()){
            ConnectNextApplication.getInstance().getCCMManager().changeFanSpeed(GenericModel.getInstance().getClimate().getFanSpeed() + 1);
        }
    }

    public void fanSpeedPrevious(){
        // Mirror of fanSpeedNext: it steps down only while above the range minimum and does
        // nothing when the range is missing.
        if(GenericModel.getInstance().getClimate().getFanSpeedRange() != null && GenericModel.getInstance().getClimate().getFanSpeed() > GenericModel.getInstance().getClimate().getFanSpeedRange().getFanMin()){
            ConnectNextApplication.getInstance().getCCMManager().changeFanSpeed(GenericModel.getInstance().getClimate().getFanSpeed() - 1);
        }
    }

    public void getCurrentTemperature(){
        // Redraws the stored vehicle temperature without asking the manager for a fresh value; it
        // does nothing until a range is known.
        if(GenericModel.getInstance().getClimate().getTempRange() != null){

            ccmFragmentView.changeTemp(GenericModel.getInstance().getClimate().getVehicleTemp(),GenericModel.getInstance().getClimate().getTempRange());
        }
    }
}
