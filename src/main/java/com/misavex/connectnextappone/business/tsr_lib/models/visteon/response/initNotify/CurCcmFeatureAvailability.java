/*
 * Describes which climate-control buttons and states are available, along with blower and
 * temperature ranges, filled by Gson from JSON keys or built as a placeholder through the boolean
 * constructor. The blower maximum and resolution are each held in two fields bound to different
 * JSON keys. Their getters choose between the two on every call by comparing
 * Framework.getSupplierName() with a fixed supplier literal. All other getters and setters read or
 * write one field directly. Gson cannot call the one-argument constructor itself, so unless an
 * instance creator is registered, parsed objects skip it and absent keys leave fields at 0 or 0.0.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.misavex.connectnext.framework.Framework;

import com.google.gson.annotations.SerializedName;

public class CurCcmFeatureAvailability {

    /**
     * Button and state fields are plain ints, never null, so an absent key reads as 0.
     */
    @SerializedName(value = "blower_speed_decrement_btn")
    private int blowerSpeedDecrementBtn;
    /**
     * This key differs from the one bound to blowerSpeedMaxHarman below. getBlowerSpeedMax returns
     * this field only when the supplier name matches, and the resolution pair works the same way.
     */
    @SerializedName(value = "blower_speed _max")
    private int blowerSpeedMax;
    @SerializedName(value = "blower_speed _resolution")
    private int blowerSpeedResolution;
    @SerializedName(value = "ac_on_off_btn_state")
    private int acOnOffBtnState;
    @SerializedName(value = "temp_decrement_btn")
    private int tempDecrementBtn;
    @SerializedName(value = "blower_speed_increment_btn")
    private int blowerSpeedIncrementBtn;
    @SerializedName(value = "cur_blower_speed_label")
    private int curBlowerSpeedLabel;
    /**
     * Temperature limits and step are doubles, so fractional steps such as 0.5 are possible,
     * unlike the int blower limits.
     */
    @SerializedName(value = "temp_resolution")
    private double tempResolution;
    @SerializedName(value = "temp_max")
    private double tempMax;
    @SerializedName(value = "climate_mode_btn_state")
    private int climateModeBtnState;
    @SerializedName(value = "temp_min")
    private double tempMin;
    @SerializedName(value = "cur_temp_label")
    private int curTempLabel;
    @SerializedName(value = "blower_speed_min")
    private int blowerSpeedMin;
    @SerializedName(value = "auto_on_off_state")
    private int autoOnOffState;
    @SerializedName(value = "eco_on_off_btn_state")
    private int ecoOnOffBtnState;
    @SerializedName(value = "temp_incrment_btn")
    private int tempIncrmentBtn;
    @SerializedName(value = "air_distribution_icon_state")
    private int airDistributionIconState;
    @SerializedName(value = "air_distribution_chng_btn")
    private int airDistributionChngBtn;
    /**
     * getBlowerSpeedMax reads this field when the supplier name does not match. No setter writes
     * it, and the dummy constructor leaves it 0, so only parsing fills it.
     */
    @SerializedName(value = "blower_speed_max")
    private int blowerSpeedMaxHarman;
    /**
     * getBlowerSpeedResolution reads this field when the supplier name does not match. It has no
     * setter and stays 0 on dummy instances.
     */
    @SerializedName(value = "blower_speed_resolution")
    private int blowerSpeedResolutionHarman;

    /**
     * With isDummy true, every field except the two alternative blower fields is set to 1, and the
     * double fields become 1.0. With false, every field keeps its default. For example, on a dummy
     * object getBlowerSpeedMax returns 1 under the matching supplier but 0 under any other.
     */
    public CurCcmFeatureAvailability(boolean isDummy){
        if (isDummy) {
            blowerSpeedDecrementBtn = 1;
            blowerSpeedMax =  1;
            blowerSpeedResolution =  1;
            acOnOffBtnState =  1;
            tempDecrementBtn =  1;
            blowerSpeedIncrementBtn =  1;
            curBlowerSpeedLabel =  1;
            tempResolution =  1;
            tempMax =  1;
            climateModeBtnState =  1;
            tempMin =  1;
            curTempLabel =  1;
            blowerSpeedMin =  1;
            autoOnOffState =  1;
            ecoOnOffBtnState =  1;
            tempIncrmentBtn =  1;
            airDistributionIconState =  1;
            airDistributionChngBtn =  1;
        }
    }

    public int getAcOnOffBtnState() {
        return acOnOffBtnState;
    }

    public int getAirDistributionChngBtn() {
        return airDistributionChngBtn;
    }

    public int getAirDistributionIconState() {
        return airDistributionIconState;
    }

    public int getAutoOnOffState() {
        return autoOnOffState;
    }

    public int getBlowerSpeedDecrementBtn() {
        return blowerSpeedDecrementBtn;
    }

    public int getBlowerSpeedIncrementBtn() {
        return blowerSpeedIncrementBtn;
    }

    /**
     * Calling equals on the literal means a null supplier name takes the else branch instead of
     * throwing. A match returns blowerSpeedMax; any other name or null returns
     * blowerSpeedMaxHarman.
     */
    public int getBlowerSpeedMax() {

        if ("VISTEON".equals(Framework.getSupplierName())){
            return blowerSpeedMax;
        }
        else
        {
            return blowerSpeedMaxHarman;
        }
    }

    public int getBlowerSpeedMin() {
        return blowerSpeedMin;
    }

    /**
     * Uses the same supplier test as getBlowerSpeedMax, choosing blowerSpeedResolution on a match
     * and blowerSpeedResolutionHarman otherwise.
     */
    public int getBlowerSpeedResolution() {

        if ("VISTEON".equals(Framework.getSupplierName())){
            return blowerSpeedResolution;
        }
        else
        {
            return blowerSpeedResolutionHarman;
        }
    }

    public int getClimateModeBtnState() {
        return climateModeBtnState;
    }

    public int getCurBlowerSpeedLabel() {
        return curBlowerSpeedLabel;
    }

    public int getCurTempLabel() {
        return curTempLabel;
    }

    public int getEcoOnOffBtnState() {
        return ecoOnOffBtnState;
    }

    public int getTempDecrementBtn() {
        return tempDecrementBtn;
    }

    public int getTempIncrmentBtn() {
        return tempIncrmentBtn;
    }

    /**
     * Nothing checks that tempMin is at most tempMax or that tempResolution is positive, so
     * callers get the raw values.
     */
    public double getTempMax() {
        return tempMax;
    }

    public double getTempMin() {
        return tempMin;
    }

    public double getTempResolution() {
        return tempResolution;
    }

    public void setAcOnOffBtnState(int acOnOffBtnState) {
        this.acOnOffBtnState = acOnOffBtnState;
    }

    public void setAirDistributionChngBtn(int airDistributionChngBtn) {
        this.airDistributionChngBtn = airDistributionChngBtn;
    }

    public void setAirDistributionIconState(int airDistributionIconState) {
        this.airDistributionIconState = airDistributionIconState;
    }

    public void setAutoOnOffState(int autoOnOffState) {
        this.autoOnOffState = autoOnOffState;
    }

    public void setBlowerSpeedDecrementBtn(int blowerSpeedDecrementBtn) {
        this.blowerSpeedDecrementBtn = blowerSpeedDecrementBtn;
    }

    public void setBlowerSpeedIncrementBtn(int blowerSpeedIncrementBtn) {
        this.blowerSpeedIncrementBtn = blowerSpeedIncrementBtn;
    }

    /**
     * Writes only blowerSpeedMax. When the supplier name does not match, getBlowerSpeedMax still
     * returns blowerSpeedMaxHarman, so the value set here is not seen.
     */
    public void setBlowerSpeedMax(int blowerSpeedMax) {
        this.blowerSpeedMax = blowerSpeedMax;
    }

    public void setBlowerSpeedMin(int blowerSpeedMin) {
        this.blowerSpeedMin = blowerSpeedMin;
    }

    /**
     * Writes only blowerSpeedResolution. Under a non-matching supplier, getBlowerSpeedResolution
     * keeps returning blowerSpeedResolutionHarman instead.
     */
    public void setBlowerSpeedResolution(int blowerSpeedResolution) {
        this.blowerSpeedResolution = blowerSpeedResolution;
    }

    public void setClimateModeBtnState(int climateModeBtnState) {
        this.climateModeBtnState = climateModeBtnState;
    }

    public void setCurBlowerSpeedLabel(int curBlowerSpeedLabel) {
        this.curBlowerSpeedLabel = curBlowerSpeedLabel;
    }

    public void setCurTempLabel(int curTempLabel) {
        this.curTempLabel = curTempLabel;
    }

    public void setEcoOnOffBtnState(int ecoOnOffBtnState) {
        this.ecoOnOffBtnState = ecoOnOffBtnState;
    }

    public void setTempDecrementBtn(int tempDecrementBtn) {
        this.tempDecrementBtn = tempDecrementBtn;
    }

    public void setTempIncrmentBtn(int tempIncrmentBtn) {
        this.tempIncrmentBtn = tempIncrmentBtn;
    }

    public void setTempMax(double tempMax) {
        this.tempMax = tempMax;
    }

    public void setTempMin(double tempMin) {
        this.tempMin = tempMin;
    }

    public void setTempResolution(double tempResolution) {
        this.tempResolution = tempResolution;
    }

}
