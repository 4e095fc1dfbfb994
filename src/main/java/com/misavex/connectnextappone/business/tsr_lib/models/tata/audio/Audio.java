/*
 * Gathers the audio state in one mutable object. It covers the active source and its category,
 * volume, mute, balance, fade, bass, mid and treble levels, the EQ preset and aux gain. It also
 * holds flags for video, calls, voice recognition and two autoState values. Each current level
 * sits beside a range object (BmtRange, BalanceFadeRange, Volume, AuxGain), but no setter checks a
 * level against its range. Lists and arrays are stored and returned as given, and every field
 * except volumeRange starts at its Java default.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.audio;

import com.misavex.connectnextappone.business.tsr_lib.models.harman.audio.Source;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.AuxGain;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.BalanceFadeRange;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.BmtRange;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.init.Volume;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.interrupt.InterruptData;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.initNotify.CurAudiosettingFeatureAvailability;

import java.util.ArrayList;

/**
 * class to represent audio.
 */
public class Audio {

    /**
     * Name of the active source as text; null until setCurActSrc is called.
     */
    private String curActSrc;
    /**
     * Level ints default to 0, so a stored 0 looks the same as a level that was never received.
     */
    private int currentBalenceLevel;
    private int currentFadeLevel;
    private int currentBassLevel;
    private int currentMidLevel;
    private int currentTrebleLevel;
    private String currentEqPreset;
    /**
     * The same array goes in and comes out, so a caller that edits it edits this object's presets;
     * null until set.
     */
    private String[] audioPresets;
    /**
     * Range objects are held beside the levels they describe, and nothing here clamps
     * currentBassLevel, currentMidLevel or currentTrebleLevel to bmtRange.
     */
    private BmtRange bmtRange;
    private BalanceFadeRange balanceFadeRange;
    /**
     * The setters for fields named with an is prefix are uneven. isMuted pairs with setMuted and
     * isCallActive with setCallActive, while isVideo keeps the prefix in setIsVideo.
     */
    private boolean isMuted;
    /**
     * Same list reference in and out, null until set.
     */
    private ArrayList<Source> sources;
    private ArrayList<InterruptData> interruptDataList;
    /**
     * The only field with an initializer: it starts as new Volume(0, 0), so getVolumeRange returns
     * an object before any range has been set.
     */
    private Volume volumeRange = new Volume(0, 0);
    /**
     * A plain int with no bound check against volumeRange, so setVolume(40) stores 40 whatever the
     * range holds.
     */
    private int volume;
    private String type;
    private AuxGain auxGain;
    /**
     * Current aux gain value, paired with the auxGain range object the same way volume pairs with
     * volumeRange.
     */
    private int currentAuxGain;
    private boolean isVideo;
    private boolean isCallActive;
    /**
     * Two separate autoState flags with their own accessors; nothing here keeps androidAutoState
     * and currentAndroidAutoState in step.
     */
    private boolean androidAutoState;
    private boolean currentAndroidAutoState;
    private boolean isVoiceRecognitionActive;
    private String sourceCategory;
    /**
     * Feature availability object from the initNotify response model, null until set.
     */
    private CurAudiosettingFeatureAvailability curAudiosettingFeatureAvailability;

    public String[] getAudioPresets() {
        return audioPresets;
    }

    public AuxGain getAuxGain() {
        return auxGain;
    }

    public BalanceFadeRange getBalanceFadeRange() {
        return balanceFadeRange;
    }

    public BmtRange getBmtRange() {
        return bmtRange;
    }

    public String getCurActSrc() {
        return curActSrc;
    }

    public CurAudiosettingFeatureAvailability getCurAudiosettingFeatureAvailability() {
        return curAudiosettingFeatureAvailability;
    }

    public int getCurrentAuxGain() {
        return currentAuxGain;
    }

    public int getCurrentBalenceLevel() {
        return currentBalenceLevel;
    }

    public int getCurrentBassLevel() {
        return currentBassLevel;
    }

    public String getCurrentEqPreset() {
        return currentEqPreset;
    }

    public int getCurrentFadeLevel() {
        return currentFadeLevel;
    }

    public int getCurrentMidLevel() {
        return currentMidLevel;
    }

    public int getCurrentTrebleLevel() {
        return currentTrebleLevel;
    }

    public ArrayList<InterruptData> getInterruptDataList() {
        return interruptDataList;
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public ArrayList<Source> getSources() {
        return sources;
    }

    public String getType() {
        return type;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * Returns the Volume(0, 0) default until setVolumeRange replaces it.
     */
    public Volume getVolumeRange() {
        return volumeRange;
    }

    public boolean isAndroidAutoState() {
        return androidAutoState;
    }

    public boolean isCallActive() {
        return isCallActive;
    }

    public boolean isCurrentAndroidAutoState() {
        return currentAndroidAutoState;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public boolean isVoiceRecognitionActive() {
        return isVoiceRecognitionActive;
    }

    public void setAndroidAutoState(boolean androidAutoState) {
        this.androidAutoState = androidAutoState;
    }

    public void setAudioPresets(String[] audioPresets) {
        this.audioPresets = audioPresets;
    }

    public void setAuxGain(AuxGain auxGain) {
        this.auxGain = auxGain;
    }

    public void setBalanceFadeRange(BalanceFadeRange balanceFadeRange) {
        this.balanceFadeRange = balanceFadeRange;
    }

    public void setBmtRange(BmtRange bmtRange) {
        this.bmtRange = bmtRange;
    }

    public void setCallActive(boolean callActive) {
        isCallActive = callActive;
    }

    public void setCurActSrc(String curActSrc) {
        this.curActSrc = curActSrc;
    }

    public void setCurAudiosettingFeatureAvailability(CurAudiosettingFeatureAvailability curAudiosettingFeatureAvailability) {
        this.curAudiosettingFeatureAvailability = curAudiosettingFeatureAvailability;
    }

    public void setCurrentAndroidAutoState(boolean currentAndroidAutoState) {
        this.currentAndroidAutoState = currentAndroidAutoState;
    }

    public void setCurrentAuxGain(int currentAuxGain) {
        this.currentAuxGain = currentAuxGain;
    }

    public void setCurrentBalenceLevel(int currentBalenceLevel) {
        this.currentBalenceLevel = currentBalenceLevel;
    }

    public void setCurrentBassLevel(int currentBassLevel) {
        this.currentBassLevel = currentBassLevel;
    }

    public void setCurrentEqPreset(String currentEqPreset) {
        this.currentEqPreset = currentEqPreset;
    }

    public void setCurrentFadeLevel(int currentFadeLevel) {
        this.currentFadeLevel = currentFadeLevel;
    }

    public void setCurrentMidLevel(int currentMidLevel) {
        this.currentMidLevel = currentMidLevel;
    }

    public void setCurrentTrebleLevel(int currentTrebleLevel) {
        this.currentTrebleLevel = currentTrebleLevel;
    }

    public void setInterruptDataList(ArrayList<InterruptData> interruptDataList) {
        this.interruptDataList = interruptDataList;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public void setSourceCategory(String sourceCategory) {
        this.sourceCategory = sourceCategory;
    }

    public void setSources(ArrayList<Source> sources) {
        this.sources = sources;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoiceRecognitionActive(boolean voiceRecognitionActive) {
        isVoiceRecognitionActive = voiceRecognitionActive;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * Replaces the default range outright; passing null leaves getVolumeRange returning null
     * afterwards.
     */
    public void setVolumeRange(Volume volumeRange) {
        this.volumeRange = volumeRange;
    }
}
