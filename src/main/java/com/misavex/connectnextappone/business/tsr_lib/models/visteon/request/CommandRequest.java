/*
 * Builds the top-level request object Gson turns into JSON: a request type and category, source
 * and media strings, and one CmdWithPayload slot per kind of operation, each under its own key. A
 * caller fills the slot for the operation it wants and leaves the others null, which Gson omits by
 * default. Accessors store and return values unchanged, and nothing here ties the category to the
 * slot that is filled.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.request;

import com.google.gson.annotations.SerializedName;

public class CommandRequest {
    @SerializedName("tsr_type")
    private int tsrType = 0;
    @SerializedName("tsr_category")
    private String tsrCategory = "tsr_media_operation_req";

    /**
     * The active source and the requested source travel as separate strings, and neither has a
     * default.
     */
    @SerializedName("cur_actv_src")
    private String curActvSrc;
    @SerializedName("requested_src")
    private String requestedSrc;
    @SerializedName("media_operation_req")
    private CmdWithPayload mediaOperationReq;

    @SerializedName("cur_actv_media")
    private String curActvMedia;
    /**
     * The Java name ends in Req, but the JSON key ends in _request, unlike the other slots.
     * Matching incoming or outgoing JSON must use the key text.
     */
    @SerializedName("control_pictureviewer_request")
    private CmdWithPayload controlPictureviewerReq;
    /**
     * "nowplaying_operation_req"
     */
    @SerializedName("nowplaying_operation_req")
    private CmdWithPayload tsrNowplayingReq;
    @SerializedName("ambientlight_setting_req")
    private CmdWithPayload ambientlightSettingReq;
    @SerializedName("browse_operation_req")
    private CmdWithPayload browseOperationReq;




    /**
     * Audio settings go under audio_setting_req; like every slot, it is omitted from Gson output
     * while null.
     */
    @SerializedName("audio_setting_req")
    private CmdWithPayload audioSettingReq;


    /**
     * Mood-light, CCM control and CCM operation requests each get their own key, so setting one
     * never affects another within the same request.
     */
    @SerializedName("moodlight_setting_req")
    private CmdWithPayload moodlightSettingReq;
    @SerializedName("control_ccm_req")
    private CmdWithPayload controlCcmReq;
    @SerializedName("ccm_operation_req")
    private CmdWithPayload ccmOperationReq;


    public int getTsrType() {
        return tsrType;
    }

    public void setTsrType(int tsrType) {
        this.tsrType = tsrType;
    }

    public String getCurActvSrc() {
        return curActvSrc;
    }

    public void setCurActvSrc(String curActvSrc) {
        this.curActvSrc = curActvSrc;
    }

    public String getRequestedSrc() {
        return requestedSrc;
    }

    public void setRequestedSrc(String requestedSrc) {
        this.requestedSrc = requestedSrc;
    }

    public String getCurActvMedia() {
        return curActvMedia;
    }

    public void setCurActvMedia(String curActvMedia) {
        this.curActvMedia = curActvMedia;
    }

    public CmdWithPayload getControlPictureviewerReq() {
        return controlPictureviewerReq;
    }

    public void setControlPictureviewerReq(CmdWithPayload controlPictureviewerReq) {
        this.controlPictureviewerReq = controlPictureviewerReq;
    }

    public CmdWithPayload getTsrNowplayingReq() {
        return tsrNowplayingReq;
    }

    public void setTsrNowplayingReq(CmdWithPayload tsrNowplayingReq) {
        this.tsrNowplayingReq = tsrNowplayingReq;
    }

    public CmdWithPayload getBrowseOperationReq() {
        return browseOperationReq;
    }

    public void setBrowseOperationReq(CmdWithPayload browseOperationReq) {
        this.browseOperationReq = browseOperationReq;
    }

    public CmdWithPayload getMediaOperationReq() {
        return mediaOperationReq;
    }

    public void setMediaOperationReq(CmdWithPayload mediaOperationReq) {
        this.mediaOperationReq = mediaOperationReq;
    }

    public String getTsrCategory() {
        return tsrCategory;
    }

    public void setTsrCategory(String tsrCategory) {
        this.tsrCategory = tsrCategory;
    }

    public CmdWithPayload getAudioSettingReq() {
        return audioSettingReq;
    }

    public void setAudioSettingReq(CmdWithPayload audioSettingReq) {
        this.audioSettingReq = audioSettingReq;
    }

    public CmdWithPayload getAmbientlightSettingReq() {
        return ambientlightSettingReq;
    }

    public void setAmbientlightSettingReq(CmdWithPayload ambientlightSettingReq) {
        this.ambientlightSettingReq = ambientlightSettingReq;
    }

    public CmdWithPayload getMoodlightSettingReq() {
        return moodlightSettingReq;
    }

    public void setMoodlightSettingReq(CmdWithPayload moodlightSettingReq) {
        this.moodlightSettingReq = moodlightSettingReq;
    }

    public CmdWithPayload getControlCcmReq() {
        return controlCcmReq;
    }

    public void setControlCcmReq(CmdWithPayload controlCcmReq) {
        this.controlCcmReq = controlCcmReq;
    }
    public CmdWithPayload getCcmOperationReq() {
        return ccmOperationReq;
    }

    public void setCcmOperationReq(CmdWithPayload ccmOperationReq) {
        this.ccmOperationReq = ccmOperationReq;
    }

}
