/*
 * Holds a media status report parsed by Gson: band, frequency, station name, preset values, browse
 * button state, overall state and error details. Every value is a String under its @SerializedName
 * key. The implicit no-argument constructor leaves all fields null, and absent keys stay null. The
 * accessors only read or write fields, so any parsing of the frequency or preset list is left to
 * callers.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurMediaOperationNotify {

    @SerializedName(value = "browse_btn_state")
    private String browseBtnState;
    @SerializedName(value = "cur_band")
    private String curBand;
    /**
     * The frequency stays text in whatever format the sender used, so comparing or computing with
     * it needs parsing first.
     */
    @SerializedName(value = "cur_frequency")
    private String curFrequency;
    @SerializedName(value = "cur_state")
    private String curState;
    @SerializedName(value = "cur_stationname")
    private String curStationname;
    /**
     * The error code is a string rather than a number, and null means the key was absent.
     */
    @SerializedName(value = "error_code")
    private String errorCode;
    @SerializedName(value = "error_txt")
    private String errorTxt;
    @SerializedName(value = "preset_id")
    private String presetId;
    /**
     * The whole preset list is one String, not a collection, and its internal format is not split
     * or checked here.
     */
    @SerializedName(value = "preset_list")
    private String presetList;

    public String getBrowseBtnState() {
        return browseBtnState;
    }

    public String getCurBand() {
        return curBand;
    }

    public String getCurFrequency() {
        return curFrequency;
    }

    public String getCurState() {
        return curState;
    }

    public String getCurStationname() {
        return curStationname;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorTxt() {
        return errorTxt;
    }

    public String getPresetId() {
        return presetId;
    }

    public String getPresetList() {
        return presetList;
    }

    public void setBrowseBtnState(String browseBtnState) {
        this.browseBtnState = browseBtnState;
    }

    public void setCurBand(String curBand) {
        this.curBand = curBand;
    }

    public void setCurFrequency(String curFrequency) {
        this.curFrequency = curFrequency;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public void setCurStationname(String curStationname) {
        this.curStationname = curStationname;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorTxt(String errorTxt) {
        this.errorTxt = errorTxt;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public void setPresetList(String presetList) {
        this.presetList = presetList;
    }

}
