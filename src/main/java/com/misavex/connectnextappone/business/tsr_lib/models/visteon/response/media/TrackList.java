/*
 * Decoded by Gson as the now_playing_list of MediaOperationNotify, it carries the list title,
 * sizes, current index and the CurListInfo entries of the playing list, all behind plain
 * accessors. Its keys match NowPlayingList, but listcategory is an int here.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TrackList {

    /**
     * currentPlayIndex is an int here but a String in MediaOperationNotify, so the two copies of
     * current_play_index need conversion to compare. Nothing here checks that it falls within
     * listSize.
     */
    @SerializedName("current_play_index")
    private int currentPlayIndex;

    /**
     * Holds the CurListInfo entries; the getter and setter pass the list reference through, so
     * callers share the same list.
     */
    @SerializedName("cur_list_info_usb_ipod")
    private ArrayList<CurListInfo> infoArrayList;

    /**
     * A primitive int: a JSON number or numeric string is read into it and an absent key leaves 0.
     * Non-numeric text makes Gson fail the decode, which also fails the enclosing
     * MediaOperationNotify.
     */
    @SerializedName("listcategory")
    private int listCategory;

    @SerializedName("list_size")
    private int listSize;

    @SerializedName("list_title")
    private String listTitle;

    @SerializedName("total_list_size")
    private int totalListSize;

    @SerializedName("uiDisplayId")
    private int uiDisplayId;

    /**
     * uiDisplayId and uiTrackValidity also appear on each CurListInfo; these list-level values are
     * stored separately and are not derived from the entries.
     */
    @SerializedName("uiTrackValidity")
    private int uiTrackValidity;


    public int getCurrentPlayIndex() {
        return currentPlayIndex;
    }

    public ArrayList<CurListInfo> getInfoArrayList() {
        return infoArrayList;
    }

    public int getListCategory() {
        return listCategory;
    }

    public int getListSize() {
        return listSize;
    }

    public String getListTitle() {
        return listTitle;
    }

    public int getTotalListSize() {
        return totalListSize;
    }

    public int getUiDisplayId() {
        return uiDisplayId;
    }

    public int getUiTrackValidity() {
        return uiTrackValidity;
    }

    public void setCurrentPlayIndex(int currentPlayIndex) {
        this.currentPlayIndex = currentPlayIndex;
    }

    public void setInfoArrayList(ArrayList<CurListInfo> infoArrayList) {
        this.infoArrayList = infoArrayList;
    }

    public void setListCategory(int listCategory) {
        this.listCategory = listCategory;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public void setListTitle(String listTitle) {
        this.listTitle = listTitle;
    }

    public void setTotalListSize(int totalListSize) {
        this.totalListSize = totalListSize;
    }

    public void setUiDisplayId(int uiDisplayId) {
        this.uiDisplayId = uiDisplayId;
    }

    public void setUiTrackValidity(int uiTrackValidity) {
        this.uiTrackValidity = uiTrackValidity;
    }

}
