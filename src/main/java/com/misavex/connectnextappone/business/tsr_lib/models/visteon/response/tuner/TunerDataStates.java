/*
 * Plain Gson target for a tuned station: frequency, station name and preset id. Each is kept as a
 * string exactly as the JSON gives it, for example "98.3" rather than a number. It does not extend
 * BaseModel, so it carries no tsr type or category, and absent keys leave fields null.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner;

import com.google.gson.annotations.SerializedName;

public class TunerDataStates
{

    @SerializedName("cur_frequency")

    private String curFrequency;

    @SerializedName("cur_stationname")

    private String curStationname;

    @SerializedName("preset_id")

    private String presetId;

    public String getCurFrequency() {
        return this.curFrequency;
    }

    public String getCurStationname() {
        return this.curStationname;
    }

    public String getPresetId() {
        return this.presetId;
    }

    public void setCurFrequency(String curFrequency) {
        this.curFrequency = curFrequency;
    }

    public void setCurStationname(String curStationname) {
        this.curStationname = curStationname;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

}
