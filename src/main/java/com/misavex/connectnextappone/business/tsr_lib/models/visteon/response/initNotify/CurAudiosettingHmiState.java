/*
 * Holds the current audio settings that Gson reads from a JSON object, with each field bound by
 * @SerializedName to a snake_case key. The implicit no-argument constructor leaves every field
 * null, and any key missing from the payload stays null. The getters and setters only read and
 * write the fields and do no validation or range checking.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurAudiosettingHmiState {

    /**
     * The preset, mute state and overall state are kept as the raw strings received, and nothing
     * here maps them to fixed values.
     */
    @SerializedName(value = "cur_audio_preset")
    private String curAudioPreset;
    /**
     * Balance, bass, fader, media, mid and treble levels are boxed Integers, so an absent or
     * JSON-null key gives null, not 0. Unboxing such a value, as in int b = getCurBassLevel(),
     * throws NullPointerException.
     */
    @SerializedName(value = "cur_balance_level")
    private Integer curBalanceLevel;
    @SerializedName(value = "cur_bass_level")
    private Integer curBassLevel;
    @SerializedName(value = "cur_fader_level")
    private Integer curFaderLevel;
    @SerializedName(value = "cur_media_level")
    private Integer curMediaLevel;
    @SerializedName(value = "cur_mid_level")
    private Integer curMidLevel;
    @SerializedName(value = "cur_mute_unmute_state")
    private String curMuteUnmuteState;
    @SerializedName(value = "cur_state")
    private String curState;
    @SerializedName(value = "cur_treble_level")
    private Integer curTrebleLevel;
    /**
     * The error code and error text arrive in the same object as the state values, and nothing
     * here checks them before the other fields are read.
     */
    @SerializedName(value = "error_code")
    private String errorCode;
    @SerializedName(value = "error_txt")
    private String errorTxt;

    public String getCurAudioPreset() {
        return curAudioPreset;
    }

    public Integer getCurBalanceLevel() {
        return curBalanceLevel;
    }

    public Integer getCurBassLevel() {
        return curBassLevel;
    }

    public Integer getCurFaderLevel() {
        return curFaderLevel;
    }

    public Integer getCurMediaLevel() {
        return curMediaLevel;
    }

    public Integer getCurMidLevel() {
        return curMidLevel;
    }

    public String getCurMuteUnmuteState() {
        return curMuteUnmuteState;
    }

    public String getCurState() {
        return curState;
    }

    public Integer getCurTrebleLevel() {
        return curTrebleLevel;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorTxt() {
        return errorTxt;
    }

    public void setCurAudioPreset(String curAudioPreset) {
        this.curAudioPreset = curAudioPreset;
    }

    /**
     * The level setters accept null and any number, including negative or out-of-range values, and
     * store it unchanged.
     */
    public void setCurBalanceLevel(Integer curBalanceLevel) {
        this.curBalanceLevel = curBalanceLevel;
    }

    public void setCurBassLevel(Integer curBassLevel) {
        this.curBassLevel = curBassLevel;
    }

    public void setCurFaderLevel(Integer curFaderLevel) {
        this.curFaderLevel = curFaderLevel;
    }

    public void setCurMediaLevel(Integer curMediaLevel) {
        this.curMediaLevel = curMediaLevel;
    }

    public void setCurMidLevel(Integer curMidLevel) {
        this.curMidLevel = curMidLevel;
    }

    public void setCurMuteUnmuteState(String curMuteUnmuteState) {
        this.curMuteUnmuteState = curMuteUnmuteState;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public void setCurTrebleLevel(Integer curTrebleLevel) {
        this.curTrebleLevel = curTrebleLevel;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorTxt(String errorTxt) {
        this.errorTxt = errorTxt;
    }

}
