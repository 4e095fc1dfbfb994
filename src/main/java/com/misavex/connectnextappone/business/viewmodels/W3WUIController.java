/*
 * Singleton that lets code notify W3W screens: postResult emits the single instance through a
 * BehaviorSubject, and subscribers of getW3WUiObserver receive it, with the latest emission
 * replayed to late subscribers.
 */
package com.misavex.connectnextappone.business.viewmodels;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public class W3WUIController {

    private static W3WUIController sInstance;
    private BehaviorSubject<W3WUIController> mW3WUiObserver = BehaviorSubject.create();

    private W3WUIController() {
    }

    public static W3WUIController getInstance() {
        if (sInstance == null) {
            sInstance = new W3WUIController();
        }

        return sInstance;
    }

    public Observable<W3WUIController> getW3WUiObserver() {
        return mW3WUiObserver;
    }

    public void postResult() {
        mW3WUiObserver.onNext(getInstance());
    }
}
