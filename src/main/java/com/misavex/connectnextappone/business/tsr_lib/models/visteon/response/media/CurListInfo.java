/*
 * Describes one entry of a media list, decoded by Gson from the key named in each @SerializedName,
 * with accessors that only read and write the fields. Instances sit in the cur_list_info_usb_ipod
 * lists of NowPlayingList and TrackList.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media;

import com.google.gson.annotations.SerializedName;

public class CurListInfo {

    /**
     * The int fields are primitives, so an absent or null key leaves them at 0, and a real 0
     * cannot be told apart from no value.
     */
    @SerializedName("uiAbsoluteId")
    private int uiAbsoluteId;

    @SerializedName("uiDisplayId")
    private int uiDisplayId;

    @SerializedName("uiIndex")
    private int uiIndex;

    /**
     * These three keys start with an upper-case U while the others use a lower-case u. Gson
     * matches names case-sensitively, so changing that case stops these fields from being filled.
     */
    @SerializedName("UiListIconIdx")
    private int uiListIconIdx;

    @SerializedName("UiRecordName")
    private String uiRecordName;

    /**
     * The play time is stored as the string received; nothing here parses it into a number or
     * duration.
     */
    @SerializedName("UiRecordPlayTime")
    private String uiRecordPlayTime;

    @SerializedName("uiTrackValidity")
    private int uiTrackValidity;


    public int getUiAbsoluteId() {
        return uiAbsoluteId;
    }

    public int getUiDisplayId() {
        return uiDisplayId;
    }

    public int getUiIndex() {
        return uiIndex;
    }

    public int getUiListIconIdx() {
        return uiListIconIdx;
    }

    public String getUiRecordName() {
        return uiRecordName;
    }

    public String getUiRecordPlayTime() {
        return uiRecordPlayTime;
    }

    public int getUiTrackValidity() {
        return uiTrackValidity;
    }

    public void setUiAbsoluteId(int uiAbsoluteId) {
        this.uiAbsoluteId = uiAbsoluteId;
    }

    public void setUiDisplayId(int uiDisplayId) {
        this.uiDisplayId = uiDisplayId;
    }

    public void setUiIndex(int uiIndex) {
        this.uiIndex = uiIndex;
    }

    public void setUiListIconIdx(int uiListIconIdx) {
        this.uiListIconIdx = uiListIconIdx;
    }

    public void setUiRecordName(String uiRecordName) {
        this.uiRecordName = uiRecordName;
    }

    public void setUiRecordPlayTime(String uiRecordPlayTime) {
        this.uiRecordPlayTime = uiRecordPlayTime;
    }

    public void setUiTrackValidity(int uiTrackValidity) {
        this.uiTrackValidity = uiTrackValidity;
    }

}
