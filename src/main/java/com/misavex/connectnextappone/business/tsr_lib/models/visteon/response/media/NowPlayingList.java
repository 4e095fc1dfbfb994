/*
 * Describes a media list and its entries as decoded by Gson from the keys in each @SerializedName,
 * with plain accessors over the fields. It uses the same keys as TrackList but reads listcategory
 * as a String. A numeric or a text category therefore both decode here, while TrackList accepts
 * only a numeric one.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class NowPlayingList {

    @SerializedName("current_play_index")
    private int currentPlayIndex;

    /**
     * Entries from cur_list_info_usb_ipod. If the key is absent the field is null rather than an
     * empty list, and nothing checks the list's size against listSize or totalListSize.
     */
    @SerializedName("cur_list_info_usb_ipod")
    private ArrayList<CurListInfo> infoArrayList;

    @SerializedName("listcategory")
    private String listCategory;

    /**
     * listSize and totalListSize are separate primitive counts that default to 0 when absent; no
     * relation between them is enforced here.
     */
    @SerializedName("list_size")
    private int listSize;

    @SerializedName("list_title")
    private String listTitle;

    @SerializedName("total_list_size")
    private int totalListSize;

    @SerializedName("uiDisplayId")
    private int uiDisplayId;

    @SerializedName("uiTrackValidity")
    private int uiTrackValidity;


    public int getCurrentPlayIndex() {
        return currentPlayIndex;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public ArrayList<CurListInfo> getInfoArrayList() {
        return infoArrayList;
    }

    public String getListCategory() {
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

    public void setListCategory(String listCategory) {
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
