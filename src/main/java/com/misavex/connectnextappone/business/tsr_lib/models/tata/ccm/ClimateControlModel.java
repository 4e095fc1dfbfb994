/*
 * Collects climate-control state into one mutable holder: integer states, driver, passenger and
 * vehicle temperatures as doubles, supported-feature flags, and references to a CCMModeSetting, a
 * CurCcmFeatureAvailability, a FanSpeedRange and a TempRange. No method derives or checks a value,
 * since each getter returns its field and each setter overwrites it, so the object carries exactly
 * what its callers last set. Until a setter runs, ints read 0, doubles 0.0, booleans false, and
 * object and array fields null, so readers must handle those defaults. Nested objects and the
 * array are shared by reference, so changes made through a returned reference show in this model
 * too.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.ccm;

import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.FanSpeedRange;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.TempRange;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurCcmFeatureAvailability;

public class ClimateControlModel {

    /**
     * Stored and returned as the same array reference, so a caller that edits an element after
     * setAirFlowCirculation or getAirFlowCirculation also changes this model's contents.
     */
    private String[] airFlowCirculation;
    private int airFlowDistrubPattern;
    private int airReCirculation;
    private int ccmControlPanelState;
    /**
     * Shares the CCMModeSetting instance passed to setCcmModeSettings, so that object's own
     * setters can change the state seen here without another call on this class.
     */
    private CCMModeSetting ccmModeSettings;
    private int ccmState;
    private int econState;
    private int expressCoolState;
    private int fanSpeed;
    private int fatcSyncState;
    private int fatcVariant;
    private int maxDefrostState;
    /**
     * Temperatures are doubles, so fractional values such as 22.5 pass through unchanged, and
     * nothing here clamps them to tempRange.
     */
    private double driverTemperature;
    private double passengerTemperature;
    private double vehicleTemp;
    /**
     * Held as an int, separate from the boolean isExpressCoolSupported below. Setting one leaves
     * the other untouched, so a caller that needs both must set both.
     */
    private int expressCoolAvl;
    private CurCcmFeatureAvailability curCcmFeatureAvailability;
    private FanSpeedRange fanSpeedRange;
    private TempRange tempRange;
    /**
     * Starts false, and only setSupport changes it.
     */
    private boolean support;

    /**
     * These flags keep the is prefix on the field while their setters drop it; for example,
     * setExpressCoolSupported(true) writes isExpressCoolSupported.
     */
    private boolean isFatcVarDetailSupported;
    private boolean isExpressCoolSupported;
    private boolean isMaxDefrostSupported;

    /**
     * Returns the stored array itself, or null if nothing was set.
     */
    public String[] getAirFlowCirculation() {
        return airFlowCirculation;
    }

    public int getAirFlowDistrubPattern() {
        return airFlowDistrubPattern;
    }

    public int getAirReCirculation() {
        return airReCirculation;
    }

    public int getCcmControlPanelState() {
        return ccmControlPanelState;
    }

    public CCMModeSetting getCcmModeSettings() {
        return ccmModeSettings;
    }

    public int getCcmState() {
        return ccmState;
    }

    public CurCcmFeatureAvailability getCurCcmFeatureAvailability() {
        return curCcmFeatureAvailability;
    }

    public double getDriverTemperature() {
        return driverTemperature;
    }

    public int getEconState() {
        return econState;
    }

    public int getExpressCoolAvl() {
        return expressCoolAvl;
    }

    public int getExpressCoolState() {
        return expressCoolState;
    }

    public int getFanSpeed() {
        return fanSpeed;
    }

    public FanSpeedRange getFanSpeedRange() {
        return fanSpeedRange;
    }

    public int getFatcSyncState() {
        return fatcSyncState;
    }

    public int getFatcVariant() {
        return fatcVariant;
    }

    public int getMaxDefrostState() {
        return maxDefrostState;
    }

    public double getPassengerTemperature() {
        return passengerTemperature;
    }

    public TempRange getTempRange() {
        return tempRange;
    }

    public double getVehicleTemp() {
        return vehicleTemp;
    }

    public boolean isExpressCoolSupported() {
        return isExpressCoolSupported;
    }

    public boolean isFatcVarDetailSupported() {
        return isFatcVarDetailSupported;
    }

    public boolean isMaxDefrostSupported() {
        return isMaxDefrostSupported;
    }

    public boolean isSupport() {
        return support;
    }

    public void setAirFlowCirculation(String[] airFlowCirculation) {
        this.airFlowCirculation = airFlowCirculation;
    }

    public void setAirFlowDistrubPattern(int airFlowDistrubPattern) {
        this.airFlowDistrubPattern = airFlowDistrubPattern;
    }

    public void setAirReCirculation(int airReCirculation) {
        this.airReCirculation = airReCirculation;
    }

    public void setCcmControlPanelState(int ccmControlPanelState) {
        this.ccmControlPanelState = ccmControlPanelState;
    }

    public void setCcmModeSettings(CCMModeSetting ccmModeSettings) {
        this.ccmModeSettings = ccmModeSettings;
    }

    public void setCcmState(int ccmState) {
        this.ccmState = ccmState;
    }

    public void setCurCcmFeatureAvailability(CurCcmFeatureAvailability curCcmFeatureAvailability) {
        this.curCcmFeatureAvailability = curCcmFeatureAvailability;
    }

    public void setDriverTemperature(double driverTemperature) {
        this.driverTemperature = driverTemperature;
    }

    public void setEconState(int econState) {
        this.econState = econState;
    }

    public void setExpressCoolAvl(int expressCoolAvl) {
        this.expressCoolAvl = expressCoolAvl;
    }

    public void setExpressCoolState(int expressCoolState) {
        this.expressCoolState = expressCoolState;
    }

    /**
     * Assigns without this. because the parameter name expressCoolSupported differs from the field
     * isExpressCoolSupported.
     */
    public void setExpressCoolSupported(boolean expressCoolSupported) {
        isExpressCoolSupported = expressCoolSupported;
    }

    public void setFanSpeed(int fanSpeed) {
        this.fanSpeed = fanSpeed;
    }

    public void setFanSpeedRange(FanSpeedRange fanSpeedRange) {
        this.fanSpeedRange = fanSpeedRange;
    }

    public void setFatcSyncState(int fatcSyncState) {
        this.fatcSyncState = fatcSyncState;
    }

    public void setFatcVarDetailSupported(boolean fatcVarDetailSupported) {
        isFatcVarDetailSupported = fatcVarDetailSupported;
    }

    public void setFatcVariant(int fatcVariant) {
        this.fatcVariant = fatcVariant;
    }

    public void setMaxDefrostState(int maxDefrostState) {
        this.maxDefrostState = maxDefrostState;
    }

    public void setMaxDefrostSupported(boolean maxDefrostSupported) {
        isMaxDefrostSupported = maxDefrostSupported;
    }

    public void setPassengerTemperature(double passengerTemperature) {
        this.passengerTemperature = passengerTemperature;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    /**
     * Stores the reference as given, and the model never compares the temperature fields against
     * it.
     */
    public void setTempRange(TempRange tempRange) {
        this.tempRange = tempRange;
    }

    public void setVehicleTemp(double vehicleTemp) {
        this.vehicleTemp = vehicleTemp;
    }
}
