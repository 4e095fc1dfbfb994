/*
 * Holds one initialisation notification decoded by Gson: each field is filled from the JSON key
 * named in its @SerializedName, and the getters and setters only read and write those fields, with
 * no checks or conversions. The active source's HMI state reuses MediaOperationNotify from the
 * media package, so its media fields and nested TrackList are decoded here exactly as in a
 * standalone media notification. Every other feature group has its own pair of availability and
 * HMI-state types. Every field is a reference type, so a key that is absent or null leaves its
 * field null.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.media.MediaOperationNotify;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor, so every field starts as
 * null and stays null unless its key arrives with a value; callers must null-check any nested
 * state object before using it.
 */
public class InitNotify {

    /**
     * availableMedia, availableSettings, supportedMedia and supportedSettings are raw strings.
     * Gson copies a JSON string, number or boolean into them as text, but a JSON object or array
     * under one of these keys makes the whole decode fail. Any structure inside the text is left
     * for callers to interpret.
     */
    @SerializedName("available_media")
    private String availableMedia;

    @SerializedName("available_settings")
    private String availableSettings;

    /**
     * The active source is plain text, and nothing here ties it to curActvSrcHmiState, so the two
     * hold whatever the payload sent.
     */
    @SerializedName("cur_actv_src")
    private String curActvSrc;

    @SerializedName("cur_actv_src_feature_availability")
    private CurActvSrcFeatureAvailability curActvSrcFeatureAvailability;

    /**
     * Typed as MediaOperationNotify, so renaming or retyping a field there also changes what is
     * read from cur_actv_src_hmi_state in this payload.
     */
    @SerializedName("cur_actv_src_hmi_state")
    private MediaOperationNotify curActvSrcHmiState;

    /**
     * Each feature below comes as two objects, one under a *_feature_availability key and one
     * under a *_hmi_state key; they are decoded independently, so either one can be present
     * without the other.
     */
    @SerializedName("cur_ambientlight_feature_availability")
    private CurAmbientlightFeatureAvailability curAmbientlightFeatureAvailability;

    @SerializedName("cur_ambientlight_hmi_state")
    private CurAmbientlightHmiState curAmbientlightHmiState;

    @SerializedName("cur_audiosetting_feature_availability")
    private CurAudiosettingFeatureAvailability curAudiosettingFeatureAvailability;

    @SerializedName("cur_audiosetting_hmi_state")
    private CurAudiosettingHmiState curAudiosettingHmiState;

    @SerializedName("cur_ccm_feature_availability")
    private CurCcmFeatureAvailability curCcmFeatureAvailability;

    @SerializedName("cur_ccm_hmi_state")
    private CurCcmHmiState curCcmHmiState;

    @SerializedName("cur_moodlight_feature_availability")
    private CurMoodlightFeatureAvailability curMoodlightFeatureAvailability;

    @SerializedName("cur_moodlight_hmi_state")
    private CurMoodlightHmiState curMoodlightHmiState;

    @SerializedName("cur_pictureviewer_feature_availability")
    private CurPictureviewerFeatureAvailability curPictureviewerFeatureAvailability;

    @SerializedName("cur_pictureviewer_hmi_state")
    private CurPictureviewerHmiState curPictureviewerHmiState;

    @SerializedName("supported_media")
    private String supportedMedia;

    @SerializedName("supported_settings")
    private String supportedSettings;

    /**
     * tsrCategory, tsrState and tsrType are strings here, whereas Root declares tsr_type as an
     * int, so the same key is read as text in this class and as a number there.
     */
    @SerializedName("tsr_category")
    private String tsrCategory;

    @SerializedName("tsr_state")
    private String tsrState;

    @SerializedName("tsr_type")
    private String tsrType;

    public String getAvailableMedia() {
        return availableMedia;
    }

    public String getAvailableSettings() {
        return availableSettings;
    }

    public String getCurActvSrc() {
        return curActvSrc;
    }

    public CurActvSrcFeatureAvailability getCurActvSrcFeatureAvailability() {
        return curActvSrcFeatureAvailability;
    }

    public MediaOperationNotify getCurActvSrcHmiState() {
        return curActvSrcHmiState;
    }

    public CurAmbientlightFeatureAvailability getCurAmbientlightFeatureAvailability() {
        return curAmbientlightFeatureAvailability;
    }

    public CurAmbientlightHmiState getCurAmbientlightHmiState() {
        return curAmbientlightHmiState;
    }

    public CurAudiosettingFeatureAvailability getCurAudiosettingFeatureAvailability() {
        return curAudiosettingFeatureAvailability;
    }

    public CurAudiosettingHmiState getCurAudiosettingHmiState() {
        return curAudiosettingHmiState;
    }

    public CurCcmFeatureAvailability getCurCcmFeatureAvailability() {
        return curCcmFeatureAvailability;
    }

    public CurCcmHmiState getCurCcmHmiState() {
        return curCcmHmiState;
    }

    public CurMoodlightFeatureAvailability getCurMoodlightFeatureAvailability() {
        return curMoodlightFeatureAvailability;
    }

    public CurMoodlightHmiState getCurMoodlightHmiState() {
        return curMoodlightHmiState;
    }

    public CurPictureviewerFeatureAvailability getCurPictureviewerFeatureAvailability() {
        return curPictureviewerFeatureAvailability;
    }

    public CurPictureviewerHmiState getCurPictureviewerHmiState() {
        return curPictureviewerHmiState;
    }

    public String getSupportedMedia() {
        return supportedMedia;
    }

    public String getSupportedSettings() {
        return supportedSettings;
    }

    /**
     * getTsrCategory and getTsrcategory both return the tsrCategory field; the two names differ
     * only in capitalisation.
     */
    public String getTsrCategory() {
        return tsrCategory;
    }

    public String getTsrState() {
        return tsrState;
    }

    public String getTsrType() {
        return tsrType;
    }

    /**
     * Second accessor for tsrCategory, with the same result as getTsrCategory, so callers written
     * against either spelling see the same value.
     */
    public String getTsrcategory() {
        return tsrCategory;
    }

    public void setAvailableMedia(String availableMedia) {
        this.availableMedia = availableMedia;
    }

    public void setAvailableSettings(String availableSettings) {
        this.availableSettings = availableSettings;
    }

    public void setCurActvSrc(String curActvSrc) {
        this.curActvSrc = curActvSrc;
    }

    public void setCurActvSrcFeatureAvailability(CurActvSrcFeatureAvailability curActvSrcFeatureAvailability) {
        this.curActvSrcFeatureAvailability = curActvSrcFeatureAvailability;
    }

    /**
     * Stores the reference as given, so later changes to that MediaOperationNotify object show
     * through getCurActvSrcHmiState.
     */
    public void setCurActvSrcHmiState(MediaOperationNotify curActvSrcHmiState) {
        this.curActvSrcHmiState = curActvSrcHmiState;
    }

    public void setCurAmbientlightFeatureAvailability(CurAmbientlightFeatureAvailability curAmbientlightFeatureAvailability) {
        this.curAmbientlightFeatureAvailability = curAmbientlightFeatureAvailability;
    }

    public void setCurAmbientlightHmiState(CurAmbientlightHmiState curAmbientlightHmiState) {
        this.curAmbientlightHmiState = curAmbientlightHmiState;
    }

    public void setCurAudiosettingFeatureAvailability(CurAudiosettingFeatureAvailability curAudiosettingFeatureAvailability) {
        this.curAudiosettingFeatureAvailability = curAudiosettingFeatureAvailability;
    }

    public void setCurAudiosettingHmiState(CurAudiosettingHmiState curAudiosettingHmiState) {
        this.curAudiosettingHmiState = curAudiosettingHmiState;
    }

    public void setCurCcmFeatureAvailability(CurCcmFeatureAvailability curCcmFeatureAvailability) {
        this.curCcmFeatureAvailability = curCcmFeatureAvailability;
    }

    public void setCurCcmHmiState(CurCcmHmiState curCcmHmiState) {
        this.curCcmHmiState = curCcmHmiState;
    }

    public void setCurMoodlightFeatureAvailability(CurMoodlightFeatureAvailability curMoodlightFeatureAvailability) {
        this.curMoodlightFeatureAvailability = curMoodlightFeatureAvailability;
    }

    public void setCurMoodlightHmiState(CurMoodlightHmiState curMoodlightHmiState) {
        this.curMoodlightHmiState = curMoodlightHmiState;
    }

    public void setCurPictureviewerFeatureAvailability(CurPictureviewerFeatureAvailability curPictureviewerFeatureAvailability) {
        this.curPictureviewerFeatureAvailability = curPictureviewerFeatureAvailability;
    }

    public void setCurPictureviewerHmiState(CurPictureviewerHmiState curPictureviewerHmiState) {
        this.curPictureviewerHmiState = curPictureviewerHmiState;
    }

    public void setSupportedMedia(String supportedMedia) {
        this.supportedMedia = supportedMedia;
    }

    public void setSupportedSettings(String supportedSettings) {
        this.supportedSettings = supportedSettings;
    }

    /**
     * setTsrCategory and setTsrcategory both write tsrCategory, so the last call of either wins,
     * and both getters then return that value.
     */
    public void setTsrCategory(String tsrCategory) {
        this.tsrCategory = tsrCategory;
    }


    public void setTsrState(String tsrState) {
        this.tsrState = tsrState;
    }

    public void setTsrType(String tsrType) {
        this.tsrType = tsrType;
    }


    /**
     * Alias of setTsrCategory: it overwrites the same field, so there is no separate lower-case
     * category to keep in sync.
     */
    public void setTsrcategory(String tsrcategory) {
        this.tsrCategory = tsrcategory;
    }

}
