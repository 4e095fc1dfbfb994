/*
 * Collects the optional values a command payload can carry: playback time fields, list size and UI
 * indices, a preset id and frequency as strings, and a temperature and blower speed. Every field
 * is a boxed type that stays null until its setter runs, so Gson by default writes only the fields
 * a caller has set. No setter checks ranges or relations between fields.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.request;

import com.google.gson.annotations.SerializedName;

public class PayloadObject {
    @SerializedName("elapsed_time")
    private Integer elapsedTime;
    @SerializedName("requested_size")
    private Integer requestedSize;
    @SerializedName("requested_ui_index")
    private Integer requestedUiIndex;
    @SerializedName("requested_ui_absoluteid")
    private Integer requestedUiAbsoluteid;
    @SerializedName("requested_ui_listiconindex")
    private Integer requestedUiListiconindex;
    @SerializedName("requested_ui_uiDisplayId")
    private Integer requestedUiUiDisplayId;
    @SerializedName("change_elapsed_time")
    private Integer changeElapsedTime;
    /**
     * Elapsed time, changed elapsed time and play-from time are three independent fields; setting
     * one does not clear or update the others.
     */
    @SerializedName("play_from_elapsed_time")
    private Integer playFromElapsedTime;

    /**
     * Preset id and frequency are kept as text and sent exactly as given, with no parsing or
     * formatting.
     */
    @SerializedName("preset_id")
    private String presetId;
    @SerializedName("frequency")
    private String frequency;


    @SerializedName("temp")
    private Integer temp;
    @SerializedName("blower_speed")
    private Integer blowerSpeed;

    public void setChangeElapsedTime(Integer changeElapsedTime) {
        this.changeElapsedTime = changeElapsedTime;
    }
    public void setElapsedTime(Integer elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setPlayFromElapsedTime(Integer playFromElapsedTime) {
        this.playFromElapsedTime = playFromElapsedTime;
    }

    public void setPresetId(String presetId) {
        this.presetId = presetId;
    }

    public void setRequestedSize(Integer requestedSize) {
        this.requestedSize = requestedSize;
    }

    public void setRequestedUiAbsoluteid(Integer requestedUiAbsoluteid) {
        this.requestedUiAbsoluteid = requestedUiAbsoluteid;
    }

    public void setRequestedUiIndex(Integer requestedUiIndex) {
        this.requestedUiIndex = requestedUiIndex;
    }

    public void setRequestedUiListiconindex(Integer requestedUiListiconindex) {
        this.requestedUiListiconindex = requestedUiListiconindex;
    }

    public void setRequestedUiUiDisplayId(Integer requestedUiUiDisplayId) {
        this.requestedUiUiDisplayId = requestedUiUiDisplayId;
    }
    public Integer getChangeElapsedTime() {
        return changeElapsedTime;
    }

    public Integer getElapsedTime() {
        return elapsedTime;
    }

    public String getFrequency() {
        return frequency;
    }

    public Integer getPlayFromElapsedTime() {
        return playFromElapsedTime;
    }

    public String getPresetId() {
        return presetId;
    }

    public Integer getRequestedSize() {
        return requestedSize;
    }

    public Integer getRequestedUiAbsoluteid() {
        return requestedUiAbsoluteid;
    }

    public Integer getRequestedUiIndex() {
        return requestedUiIndex;
    }

    public Integer getRequestedUiListiconindex() {
        return requestedUiListiconindex;
    }

    public Integer getRequestedUiUiDisplayId() {
        return requestedUiUiDisplayId;
    }

    /**
     * Takes an int and boxes it, so after this call temp is never null.
     */
    public void setTemp(int temp) {
        this.temp = temp;
    }
    /**
     * Unboxes temp, so it throws NullPointerException if setTemp was never called; read it only
     * after setting it.
     */
    public int getTemp() {
        return temp;
    }

    public void setBlowerSpeed(int blowerSpeed) { this.blowerSpeed = blowerSpeed; }
    /**
     * Like getTemp, it unboxes, so it throws NullPointerException unless setBlowerSpeed has been
     * called first.
     */
    public int getBlowerSpeed() {
        return blowerSpeed;
    }
}
