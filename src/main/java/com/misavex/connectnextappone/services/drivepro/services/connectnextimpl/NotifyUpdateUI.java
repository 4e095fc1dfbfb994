/*
 * Broadcasts one update signal both to LiveData observers and to Rx subscribers through a lazily
 * created singleton.
 */
package com.misavex.connectnextappone.services.drivepro.services.connectnextimpl;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

public class NotifyUpdateUI {
    private PublishSubject<Boolean> mUpdateObservable;
    private MutableLiveData<Boolean> mUpdateUI;
    private static NotifyUpdateUI mNotifyUpdateUI;

    private NotifyUpdateUI() {
        mUpdateObservable = PublishSubject.create();
        mUpdateUI = new MutableLiveData<>();
    }

    public static synchronized NotifyUpdateUI getNotifyUpdateUI() {
        if (mNotifyUpdateUI == null) {
            mNotifyUpdateUI = new NotifyUpdateUI();
        }
        return mNotifyUpdateUI;
    }

    public Observable<Boolean> getUpdateObservable() {
        return mUpdateObservable;
    }

    public MutableLiveData<Boolean> getUpdateUI() {
        return mUpdateUI;
    }

    /**
     * postValue may be called from any thread and delivers on the main thread, keeping only the
     * latest value if several arrive first; the subject emits at once on the caller's thread, to
     * current subscribers only.
     */
    public void notifyUpdate() {
        mUpdateUI.postValue(true);
        mUpdateObservable.onNext(true);
    }

    public void notifyUpdate(boolean bAllowHistory) {
        mUpdateUI.postValue(bAllowHistory);
        mUpdateObservable.onNext(bAllowHistory);
    }

}
