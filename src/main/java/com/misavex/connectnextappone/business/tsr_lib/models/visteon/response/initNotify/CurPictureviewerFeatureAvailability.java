/*
 * Holds availability flags for the picture viewer's next, previous, screen-title and stop
 * controls, parsed by Gson or built as a placeholder through the boolean constructor.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurPictureviewerFeatureAvailability {

    @SerializedName(value = "next_picture")
    private int nextPicture;
    @SerializedName(value = "previous_picture")
    private int previousPicture;
    @SerializedName(value = "screen_title")
    private int screenTitle;
    /**
     * All four flags are plain ints, so they are never null.
     */
    @SerializedName(value = "stop")
    private int stop;

    /**
     * With isDummy true, all four flags become 1; with false, they stay 0. Gson cannot call this
     * constructor, so unless an instance creator is registered, parsed objects skip it and absent
     * keys read as 0.
     */
    public CurPictureviewerFeatureAvailability(boolean isDummy){
        if (isDummy) {
            screenTitle = 1;
            stop = 1;
            nextPicture = 1;
            previousPicture = 1;
        }
    }

    public int getNextPicture() {
        return nextPicture;
    }

    public int getPreviousPicture() {
        return previousPicture;
    }

    public int getScreenTitle() {
        return screenTitle;
    }

    public int getStop() {
        return stop;
    }

    public void setNextPicture(int nextPicture) {
        this.nextPicture = nextPicture;
    }

    public void setPreviousPicture(int previousPicture) {
        this.previousPicture = previousPicture;
    }

    public void setScreenTitle(int screenTitle) {
        this.screenTitle = screenTitle;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

}
