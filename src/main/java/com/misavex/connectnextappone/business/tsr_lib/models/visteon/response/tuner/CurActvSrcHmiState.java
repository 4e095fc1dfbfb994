/*
 * Gson target for the nested HMI state of the active source: tuner frequency, station name, preset
 * id, a preset list and the current state string. TunerReceiver picks its action from cur_state
 * and then reads the other fields. Fields missing from the JSON stay null, or 0 for
 * browseBtnState.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner;

import com.google.gson.annotations.SerializedName;

public class CurActvSrcHmiState
{
//  cur_state values include autoseek_in_progress / autoseek_end / autostore_in_progress / autostore_end
    @SerializedName("browse_btn_state")

    public int browseBtnState;
    @SerializedName("cur_frequency")

    private String curFrequency;
    @SerializedName("cur_stationname")

    private String curStationname;
    /**
     * Kept as one string. TunerReceiver splits it on commas into presets, so "87.5,98.3" becomes
     * two entries.
     */
    @SerializedName("preset_list")
    public String presetList;
    @SerializedName("preset_id")

    private String presetId;
    /**
     * TunerReceiver compares this value exactly, and case sensitively, against the four values
     * listed above. Any other non-null value makes it do nothing.
     */
    @SerializedName("cur_state")

    private String curState;

    public int getBrowseBtnState() {
        return this.browseBtnState;
    }

    public String getCurFrequency() {
        return this.curFrequency;
    }

    public String getCurState() {
        return this.curState;
    }

    public String getCurStationname() {
        return this.curStationname;
    }

    public String getPresetId() {
        return this.presetId;
    }

    public String getPresetList() {
        return this.presetList;
    }

    public void setBrowseBtnState(int browseBtnState) {
        this.browseBtnState = browseBtnState;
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

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public void setPresetList(String presetList) {
        this.presetList = presetList;
    }
}
