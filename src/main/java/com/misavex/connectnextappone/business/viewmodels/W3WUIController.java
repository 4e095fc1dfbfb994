package com.misavex.connectnextappone.business.viewmodels;

import d4.h_2;

import v4.a_2;

public class W3WUIController {

    private static W3WUIController sInstance;
    private a_2<W3WUIController> mW3WUiObserver = a_2.C();

    private W3WUIController() {
    }

    public static W3WUIController getInstance() {
        if (sInstance == null) {
            sInstance = new W3WUIController();
        }

        return sInstance;
    }

    public h_2<W3WUIController> getW3WUiObserver() {
        return mW3WUiObserver;
    }

    /**
     * Emits the singleton itself, which is this object since the constructor is private.
     */
    public void postResult() {
        mW3WUiObserver.onNext(getInstance());
    }
}
