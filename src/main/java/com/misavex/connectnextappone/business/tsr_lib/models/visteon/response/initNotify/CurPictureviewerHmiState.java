package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import n3.c_2;

/**
 * The icon fields are primitive ints, so an unset icon reads as 0 and looks the same as an
 * explicit 0. The string fields stay null when unset.
 */
public class CurPictureviewerHmiState {

    @c_2(value = "cur_screen_filename")
    private String curScreenFilename;
    @c_2(value = "cur_state")
    private String curState;
    @c_2(value = "next_picture_icon")
    private int nextPictureIcon;
    @c_2(value = "previous_picture_icon")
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
