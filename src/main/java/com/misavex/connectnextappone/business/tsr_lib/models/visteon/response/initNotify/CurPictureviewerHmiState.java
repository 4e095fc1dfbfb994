/*
 * Holds the picture viewer's current file name, state and next/previous icon values, which Gson
 * fills from @SerializedName keys through the implicit no-argument constructor.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurPictureviewerHmiState {

    /**
     * The file name is stored exactly as received, and no path check or resolution happens here.
     */
    @SerializedName(value = "cur_screen_filename")
    private String curScreenFilename;
    @SerializedName(value = "cur_state")
    private String curState;
    /**
     * The icon values are plain ints, so they read 0 when their keys are absent, while the two
     * String fields stay null.
     */
    @SerializedName(value = "next_picture_icon")
    private int nextPictureIcon;
    @SerializedName(value = "previous_picture_icon")
    private int previousPictureIcon;

    public String getCurScreenFilename() {
        return curScreenFilename;
    }

    public String getCurState() {
        return curState;
    }

    public int getNextPictureIcon() {
        return nextPictureIcon;
    }

    public int getPreviousPictureIcon() {
        return previousPictureIcon;
    }

    public void setCurScreenFilename(String curScreenFilename) {
        this.curScreenFilename = curScreenFilename;
    }

    public void setCurState(String curState) {
        this.curState = curState;
    }

    public void setNextPictureIcon(int nextPictureIcon) {
        this.nextPictureIcon = nextPictureIcon;
    }

    public void setPreviousPictureIcon(int previousPictureIcon) {
        this.previousPictureIcon = previousPictureIcon;
    }

}
