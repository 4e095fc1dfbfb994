/*
 * Process-wide event bus for navigation and player UI events. A single, lazily created instance
 * holds seven PublishSubjects. Each on… method pushes a value into one subject, and the matching
 * getter returns that same subject as an Observable. PublishSubject keeps no history, so
 * subscribers get only the events emitted after they subscribe, and a value pushed while nobody is
 * subscribed is lost. Subscribers are called on whichever thread calls the on… method unless they
 * switch threads themselves.
 */
package com.misavex.connectnextappone.utils;

import com.misavex.connectnextappone.business.models.NavigationModel;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

public class NavigationController {

    private static final String TAG = NavigationController.class.getName();
    private static NavigationController mNavigationController;
    private PublishSubject<Boolean> mCloseApp;
    private PublishSubject<NavigationModel> mItemSelect;
    private PublishSubject<Boolean> mOnBackPressed;
    private PublishSubject<Integer> mBottomSheetState;
    private PublishSubject<Float> mSlideOffset;
    private PublishSubject<Integer> mSourceSelectMiniPlayer;
    private PublishSubject<Boolean> mOnMiniPlayerClick;

    private NavigationController() {
        mItemSelect = PublishSubject.create();
        mSourceSelectMiniPlayer = PublishSubject.create();
        mOnBackPressed = PublishSubject.create();
        mSlideOffset = PublishSubject.create();
        mBottomSheetState = PublishSubject.create();
        mOnMiniPlayerClick = PublishSubject.create();
        mCloseApp = PublishSubject.create();
    }

    /**
     * Synchronized so that two threads arriving together on first use cannot each create their own
     * instance and split the subscribers.
     */
    public static synchronized NavigationController getInstance() {
        if (mNavigationController == null) {
            mNavigationController = new NavigationController();
        }
        return mNavigationController;
    }

    public void onCloseApp(boolean closeApp) {
        // Not serialized: calls to onNext on one subject from several threads at once break the
        // Observable contract, so producers are expected to push from one thread at a time.
        mCloseApp.onNext(closeApp);
    }

    public Observable<Boolean> getCloseApp() {
        return mCloseApp;
    }

    /**
     * Feeds mOnMiniPlayerClick, which is read through getOnMiniPlayerClick.
     */
    public void OnMiniPlayerClick(boolean isMiniPlayerClick) {
        mOnMiniPlayerClick.onNext(isMiniPlayerClick);
    }

    public Observable<Boolean> getOnMiniPlayerClick() {
        return mOnMiniPlayerClick;
    }

    /**
     * Feeds mSourceSelectMiniPlayer, which is read through getSourceSelectMiniPlayer.
     */
    public void onSourceSelect(int source) {
        mSourceSelectMiniPlayer.onNext(source);
    }

    public Observable<Integer> getSourceSelectMiniPlayer() {
        return mSourceSelectMiniPlayer;
    }

    public void onItemSelect(NavigationModel navigationModel) {
        mItemSelect.onNext(navigationModel);
    }

    public Observable<NavigationModel> getItemSelect() {
        return mItemSelect;
    }

    public void onBackPressed(boolean onBackPress) {
        mOnBackPressed.onNext(onBackPress);
    }

    public Observable<Boolean> getOnBackPressed() {
        return mOnBackPressed;
    }

    /**
     * Fires on every change, so subscribers may get many events per second while a sheet is
     * dragged.
     */
    public void onSlideOffsetChange(float slideOffset) {
        mSlideOffset.onNext(slideOffset);
    }

    public Observable<Float> getSlideOffset() {
        return mSlideOffset;
    }

    public void onBottomSheetStateChange(int state) {
        mBottomSheetState.onNext(state);
    }

    public Observable<Integer> getBottomSheetState() {
        return mBottomSheetState;
    }

}
