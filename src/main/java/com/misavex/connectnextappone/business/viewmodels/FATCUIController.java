/*
 * Watches the express-cool state in GenericModel's climate data. On each change it adds or removes
 * the EXPRESS_COOL music blocker and notifies subscribers with the singleton itself. postResult
 * compares against a static last-seen value, so repeated calls with an unchanged state do nothing.
 */
package com.misavex.connectnextappone.business.viewmodels;

import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.utils.Constants;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public class FATCUIController {

    private static FATCUIController sInstance;
    /**
     * Starts at 0, so a first reported state of 0 counts as no change and emits nothing.
     */
    private static int currentState;
    private BehaviorSubject<FATCUIController> mFATCUiObserver = BehaviorSubject.create();

    //method to prevent instantiation outside of class
    private FATCUIController() {
    }
    public Observable<FATCUIController> getFATCUiObserver() {
        return mFATCUiObserver;
    }


    /**
     * singletone implementation
     */
    public static FATCUIController getInstance() {
        if (sInstance == null) {
            sInstance = new FATCUIController();
        }
        return sInstance;
    }

    /**
     * Send Action Based on Fatc Api
     */
    public void postResult() {
        if (currentState != GenericModel.getInstance().getClimate().getExpressCoolState()) {
            currentState = GenericModel.getInstance().getClimate().getExpressCoolState();
            // Adding Blockers
            if (currentState == 1) {
                GenericModel.getInstance().addBlockerToCollection(Constants.MUSIC_BLOCKER_TYPE.EXPRESS_COOL);
            } else {
                // Removing Blockers
                GenericModel.getInstance().removeAndGetBlockerForDisplay(Constants.MUSIC_BLOCKER_TYPE.EXPRESS_COOL);
            }

            // The BehaviorSubject replays this latest event to subscribers that arrive later.
            mFATCUiObserver.onNext(FATCUIController.this.getInstance());
        }
    }
}
