/*
 * Carries the current climate-control state from a JSON object: on/off flags, blower speed,
 * temperature, air circulation and distribution, button states, and an error code and text. Gson
 * fills it through the implicit no-argument constructor, matching each field to its
 * @SerializedName key. Every field is a boxed type, so keys absent from the payload stay null. The
 * accessors only read or write fields.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurCcmHmiState {

    /**
     * These button fields are boxed Integers, while CurCcmFeatureAvailability uses plain ints for
     * its button fields. Here a null means the key was absent or JSON null.
     */
    @SerializedName(value = "blower_speed_decrement_btn")
    private Integer blowerSpeedDecrementBtn;
    @SerializedName(value = "blower_speed_increment_btn")
    private Integer blowerSpeedIncrementBtn;
    /**
     * On/off, auto, economy and climate-mode values are Integers, not booleans, so any numeric
     * code passes through unchanged.
     */
    @SerializedName(value = "cur_ac_on_off")
    private Integer curAcOnOff;
    /**
     * Air circulation and air distribution come as strings and are not parsed here.
     */
    @SerializedName(value = "cur_air_circulation")
    private String curAirCirculation;
    @SerializedName(value = "cur_air_distribution")
    private String curAirDistribution;
    @SerializedName(value = "cur_auto_on_off")
    private Integer curAutoOnOff;
    @SerializedName(value = "cur_blower_speed")
    private Integer curBlowerSpeed;
    @SerializedName(value = "cur_climate_mode")
    private Integer curClimateMode;
    @SerializedName(value = "cur_econ_on_off")
    private Integer curEconOnOff;
    @SerializedName(value = "cur_state")
    private String curState;
    /**
     * A Double allows fractional readings such as 22.5. Unboxing a null curTemp into a double
     * throws NullPointerException.
     */
    @SerializedName(value = "cur_temp")
    private Double curTemp;
    @SerializedName(value = "error_code")
    private String errorCode;
    @SerializedName(value = "error_txt")
    private String errorTxt;
    @SerializedName(value = "temp_decrement_btn")
    private Integer tempDecrementBtn;
    /**
     * The key is spelled temp_increment_btn, while CurCcmFeatureAvailability binds
     * temp_incrment_btn, so one payload key never fills both. Renaming either key changes which
     * payload it matches.
     */
    @SerializedName(value = "temp_increment_btn")
    private Integer tempIncrementBtn;

    public Integer getBlowerSpeedDecrementBtn() {
        return blowerSpeedDecrementBtn;
    }

    public Integer getBlowerSpeedIncrementBtn() {
        return blowerSpeedIncrementBtn;
    }

    public Integer getCurAcOnOff() {
        return curAcOnOff;
    }

    public String getCurAirCirculation() {
        return curAirCirculation;
    }

    public String getCurAirDistribution() {
        return curAirDistribution;
    }

    public Integer getCurAutoOnOff() {
        return curAutoOnOff;
    }

    public Integer getCurBlowerSpeed() {
        return curBlowerSpeed;
    }

    public Integer getCurClimateMode() {
        return curClimateMode;
    }

    public Integer getCurEconOnOff() {
        return curEconOnOff;
    }

    public String getCurState() {
        return curState;
    }

    public Double getCurTemp() {
        return curTemp;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorTxt() {
        return errorTxt;
    }

    public Integer getTempDecrementBtn() {
        return tempDecrementBtn;
    }

    public Integer getTempIncrementBtn() {
        return tempIncrementBtn;
    }

    public void setBlowerSpeedDecrementBtn(Integer blowerSpeedDecrementBtn) {
        this.blowerSpeedDecrementBtn = blowerSpeedDecrementBtn;
    }

    public void setBlowerSpeedIncrementBtn(Integer blowerSpeedIncrementBtn) {
        this.blowerSpeedIncrementBtn = blowerSpeedIncrementBtn;
    }

    public void setCurAcOnOff(Integer curAcOnOff) {
        this.curAcOnOff = curAcOnOff;
    }

    public void setCurAirCirculation(String curAirCirculation) {
        this.curAirCirculation = curAirCirculation;
    }

    public void setCurAirDistribution(String curAirDistribution) {
        this.curAirDistribution = curAirDistribution;
    }

    public void setCurAutoOnOff(Integer curAutoOnOff) {
        this.curAutoOnOff = curAutoOnOff;
    }

    public void setCurBlowerSpeed(Integer curBlowerSpeed) {
        this.curBlowerSpeed = curBlowerSpeed;
    }

    public void setCurClimateMode(Integer curClimateMode) {
        this.curClimateMode = curClimateMode;
    }

    public void setCurEconOnOff(Integer curEconOnOff) {
        this.curEconOnOff = curEconOnOff;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    /**
     * Accepts null, which later reads come back as null.
     */
    public void setCurTemp(Double curTemp) {
        this.curTemp = curTemp;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorTxt(String errorTxt) {
        this.errorTxt = errorTxt;
    }

    public void setTempDecrementBtn(Integer tempDecrementBtn) {
        this.tempDecrementBtn = tempDecrementBtn;
    }

    public void setTempIncrementBtn(Integer tempIncrementBtn) {
        this.tempIncrementBtn = tempIncrementBtn;
    }

}
