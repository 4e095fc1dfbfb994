/*
 * Process-wide holder of feature flags and power-mode state for the TSR screens, shared through
 * one lazily created instance. Setters only store values and push nothing. postResult then emits
 * the instance itself through a BehaviorSubject, so callers set the flags first and call
 * postResult afterwards, and subscribers read the current values through the getters. A separate
 * LiveData carries menu-list refresh requests apart from that subject.
 */
package com.misavex.connectnextappone.business.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.models.TSRPowerModeUI;
import com.misavex.connectnextappone.services.TSRExecutor;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public class TSRUIController {

    private static TSRUIController sInstance;
    private boolean isClimateControl     = false;
    private boolean isMoodLightControl   = false;
    private boolean isAmbientControl     = false;
    private boolean isAudioSupported     = true;
    /**
     * Starts at -2 and keeps that value until setTSRSupported is called; the getter returns it
     * unchanged.
     */
    private int     isTSRSupported       = -2;
    private boolean isActivateTabs       = false;
    /**
     * As a BehaviorSubject it replays the most recently posted instance to each new subscriber, so
     * a screen that subscribes late still receives the last state.
     */
    private BehaviorSubject<TSRUIController> mTSRUIObserver = BehaviorSubject.create();
    private         boolean  isHUConfigured    = false;
    private TSRPowerModeUI mTsrPowerModeUI;
    private MutableLiveData<Boolean> mUpdateMenuList = new MutableLiveData<>();
    private TSRUIController() {
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public synchronized static TSRUIController getInstance() {
        if (sInstance == null) {
            sInstance = new TSRUIController();
        }

        return sInstance;
    }

    public Observable<TSRUIController> getTSRObserver() {
        return mTSRUIObserver;
    }

    public int getTSRSupported() {
        return isTSRSupported;
    }

    public TSRPowerModeUI getTsrPowerModeUI() {
        return mTsrPowerModeUI;
    }

    public MutableLiveData<Boolean> getUpdateMenuList(){
        return mUpdateMenuList;
    }

    public boolean isActivateTabs() {
        return isActivateTabs;
    }

    public boolean isAmbientControl() {
        return isAmbientControl;
    }

    public boolean isAudioSupported() {
        return isAudioSupported;
    }

    public boolean isClimateControl() {
        return isClimateControl;
    }

    public boolean isHUConfigured() {
        return isHUConfigured;
    }

    public boolean isMoodLightControl() {
        return isMoodLightControl;
    }

    /**
     * Emits the singleton rather than a snapshot, so subscribers see whatever the fields hold when
     * they read them, including values set after this call.
     */
    public void postResult() {
        mTSRUIObserver.onNext(getInstance());
    }

    public void setActivateTabs(boolean activateTabs) {
        isActivateTabs = activateTabs;
    }

    public void setAmbientControl(boolean ambientControl) {
        isAmbientControl = ambientControl;
    }

    public void setAudioSupported(boolean audioSupported) {
        this.isAudioSupported = audioSupported;
    }

    public void setClimateControl(boolean climateControl) {
        LogUtil.d(TSRExecutor.TAG, "setClimateControl "+climateControl);
        this.isClimateControl = climateControl;

    }

    public void setHUConfigured(boolean HUConfigured) {
        isHUConfigured = HUConfigured;
    }

    public void setMoodLightControl(boolean moodLightControl) {
        LogUtil.d(TSRExecutor.TAG, "setMoodLightControl "+moodLightControl);
        this.isMoodLightControl = moodLightControl;

    }

    public void setTSRSupported(int TSRSupported) {
        LogUtil.d(TSRExecutor.TAG, "TSR Supported "+TSRSupported);
        isTSRSupported = TSRSupported;
    }

    public void setTsrPowerModeUI(TSRPowerModeUI tsrPowerModeUI) {
        mTsrPowerModeUI = tsrPowerModeUI;
    }

    /**
     * Uses postValue, so it can be called off the main thread; observers receive the value on the
     * main thread, and several posts before delivery leave only the last value.
     */
    public void setUpdateMenuList(boolean listUpdate){
        mUpdateMenuList.postValue(listUpdate);
    }
}
