package com.misavex.connectnextappone.services.drivepro.services.connectnextimpl;

import androidx.lifecycle.q_2;

import d4.h_2;

import v4.a_2;

/**
 * Singleton that sends the same update signal through two separate channels.
 */
public class NotifyUpdateUI {
    private a_2<Boolean> mUpdateObservable;
    private q_2<Boolean> mUpdateUI;
    private static NotifyUpdateUI mNotifyUpdateUI;

    private NotifyUpdateUI() {
        mUpdateObservable = a_2.C();
        mUpdateUI = new q_2<>();
    }

    public static synchronized NotifyUpdateUI getNotifyUpdateUI() {
        if (mNotifyUpdateUI == null) {
            mNotifyUpdateUI = new NotifyUpdateUI();
        }
        return mNotifyUpdateUI;
    }

    public h_2<Boolean> getUpdateObservable() {
        return mUpdateObservable;
    }

    public q_2<Boolean> getUpdateUI() {
        return mUpdateUI;
    }

    /**
     * Same as notifyUpdate(true).
     */
    public void notifyUpdate() {
        mUpdateUI.postValue(true);
        mUpdateObservable.onNext(true);
    }

    /**
     * Both channels always receive the same value on each call.
     */
    public void notifyUpdate(boolean bAllowHistory) {
        mUpdateUI.postValue(bAllowHistory);
        mUpdateObservable.onNext(bAllowHistory);
    }

}
