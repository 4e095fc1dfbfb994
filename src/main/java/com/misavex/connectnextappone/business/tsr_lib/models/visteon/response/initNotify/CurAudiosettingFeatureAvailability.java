/*
 * Holds min and max values for the media, mid, treble, bass, balance and fader settings, plus a
 * preset list, a supported-settings string and a mute entry, all mapped by Gson. The boolean
 * constructor called with true fills each int with 1 and each string with empty text. There is no
 * no-argument constructor.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify;

import com.google.gson.annotations.SerializedName;

public class CurAudiosettingFeatureAvailability {
    
    /**
     * Null if the object was built from JSON without this key or with shouldSet false, and empty
     * after the constructor runs with true.
     */
    @SerializedName("audio_preset_list")
    private String audioPresetList;
    
    /**
     * Each min/max pair is read from separate keys, and nothing here checks that min is not above
     * max, so the values arrive exactly as sent.
     */
    @SerializedName("media_volume_max")
    private int mediaVolumeMax;
    
    @SerializedName("media_volume_min")
    private int mediaVolumeMin;
    
    @SerializedName("mid_volume_max")
    private int midVolumeMax;
    
    @SerializedName("mid_volume_min")
    private int midVolumeMin;
    
    @SerializedName("treble_volume_max")
    private int trebleVolumeMax;
    
    @SerializedName("treble_volume_min")
    private int trebleVolumeMin;
    
    @SerializedName("bass_volume_max")
    private int bassVolumeMax;
    
    @SerializedName("bass_volume_min")
    private int bassVolumeMin;
    
    @SerializedName("balance_volume_max")
    private int balanceVolumeMax;
    
    @SerializedName("balance_volume_min")
    private int balanceVolumeMin;
    
    @SerializedName("fader_volume_max")
    private int faderVolumeMax;
    
    @SerializedName("fader_volume_min")
    private int faderVolumeMin;
    
    @SerializedName("supported_audio_setting")
    private String supportedAudioSetting;
    
    /**
     * The key is spelled "mute_ummute" and must match the JSON exactly for Gson to fill this
     * field.
     */
    @SerializedName("mute_ummute")
    private int muteUmmute;

    /**
     * With true, every min and max becomes 1, so each range collapses to a single value; for
     * example, getMediaVolumeMin and getMediaVolumeMax both return 1. With false nothing is
     * assigned, so the ints stay 0 and the strings stay null.
     */
    public CurAudiosettingFeatureAvailability(boolean shouldSet)
    {
        if(shouldSet)
        {
            mediaVolumeMax = 1;
            midVolumeMin =1;
            mediaVolumeMin =1;
            midVolumeMax =1;
            balanceVolumeMin = 1;
            bassVolumeMax = 1;
            supportedAudioSetting = "";
            bassVolumeMin =1;
            faderVolumeMax = 1;
            audioPresetList = "";
            trebleVolumeMax = 1;
            muteUmmute = 1;
            faderVolumeMin = 1;
            balanceVolumeMax = 1;
            trebleVolumeMin = 1;
        }
    }

    /**
     * Returns null or empty text depending on how the object was built, so callers must handle
     * both cases.
     */
    public String getAudioPresetList() { return audioPresetList; }

    public int getBalanceVolumeMax() {
        return balanceVolumeMax;
    }

    public int getBalanceVolumeMin() {
        return balanceVolumeMin;
    }

    public int getBassVolumeMax() {
        return bassVolumeMax;
    }

    public int getBassVolumeMin() {
        return bassVolumeMin;
    }

    public int getFaderVolumeMax() {
        return faderVolumeMax;
    }

    public int getFaderVolumeMin() {
        return faderVolumeMin;
    }

    public int getMediaVolumeMax() {
        return mediaVolumeMax;
    }

    public int getMediaVolumeMin() {
        return mediaVolumeMin;
    } 

    public int getMidVolumeMax() {
        return midVolumeMax;
    }

    public int getMidVolumeMin() {
        return midVolumeMin;
    }

    /**
     * Returns 1 after construction with true, 0 after construction with false, or otherwise the
     * JSON value.
     */
    public int getMuteUmmute() {
        return muteUmmute;
    } 

    /**
     * Follows the same rule as getAudioPresetList: null, empty text or the JSON text.
     */
    public String getSupportedAudioSetting() {
        return supportedAudioSetting;
    }

    public int getTrebleVolumeMax() {
        return trebleVolumeMax;
    }

    public int getTrebleVolumeMin() {
        return trebleVolumeMin;
    }

    /**
     * Each setter overwrites only one field, so updating a range means calling both the Min and
     * Max setters, and no call keeps the pair in order.
     */
    public void setAudioPresetList(String audioPresetList) {
        this.audioPresetList = audioPresetList;
    }

    public void setBalanceVolumeMax(int balanceVolumeMax) {
        this.balanceVolumeMax = balanceVolumeMax;
    }

    public void setBalanceVolumeMin(int balanceVolumeMin) {
        this.balanceVolumeMin = balanceVolumeMin;
    }

    public void setBassVolumeMax(int bassVolumeMax) {
        this.bassVolumeMax = bassVolumeMax;
    }

    public void setBassVolumeMin(int bassVolumeMin) {
        this.bassVolumeMin = bassVolumeMin;
    }

    public void setFaderVolumeMax(int faderVolumeMax) {
        this.faderVolumeMax = faderVolumeMax;
    }

    public void setFaderVolumeMin(int faderVolumeMin) {
        this.faderVolumeMin = faderVolumeMin;
    }

    public void setMediaVolumeMax(int mediaVolumeMax) {
        this.mediaVolumeMax = mediaVolumeMax;
    }

    public void setMediaVolumeMin(int mediaVolumeMin) {
        this.mediaVolumeMin = mediaVolumeMin;
    }

    public void setMidVolumeMax(int midVolumeMax) {
        this.midVolumeMax = midVolumeMax;
    }

    public void setMidVolumeMin(int midVolumeMin) {
        this.midVolumeMin = midVolumeMin;
    }

    /**
     * Any int is stored; no mapping to on or off is done here.
     */
    public void setMuteUmmute(int muteUmmute) {
        this.muteUmmute = muteUmmute;
    }

    public void setSupportedAudioSetting(String supportedAudioSetting) {
        this.supportedAudioSetting = supportedAudioSetting;
    }

    public void setTrebleVolumeMax(int trebleVolumeMax) {
        this.trebleVolumeMax = trebleVolumeMax;
    }

    public void setTrebleVolumeMin(int trebleVolumeMin) {
        this.trebleVolumeMin = trebleVolumeMin;
    }
}
