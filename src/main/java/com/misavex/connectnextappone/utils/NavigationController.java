package com.misavex.connectnextappone.utils;

import com.misavex.connectnextappone.business.models.NavigationModel;

import d4.h_2;

import v4.a_2;

/**
 * Process-wide hub: screens post UI events through the on* methods and observe them through the
 * matching getters. Each stream is created once in the private constructor, so every observer gets
 * the same instance.
 */
public class NavigationController {

    private static final String TAG = NavigationController.class.getName();
    private static NavigationController mNavigationController;
    private a_2<Boolean> mCloseApp;
    private a_2<NavigationModel> mItemSelect;
    private a_2<Boolean> mOnBackPressed;
    private a_2<Integer> mBottomSheetState;
    private a_2<Float> mSlideOffset;
    private a_2<Integer> mSourceSelectMiniPlayer;
    private a_2<Boolean> mOnMiniPlayerClick;

    private NavigationController() {
        mItemSelect = a_2.C();
        mSourceSelectMiniPlayer = a_2.C();
        mOnBackPressed = a_2.C();
        mSlideOffset = a_2.C();
        mBottomSheetState = a_2.C();
        mOnMiniPlayerClick = a_2.C();
        mCloseApp = a_2.C();
    }

    /**
     * Synchronized so two threads arriving first cannot create two instances and split observers
     * between them.
     */
    public static synchronized NavigationController getInstance() {
        if (mNavigationController == null) {
            mNavigationController = new NavigationController();
        }
        return mNavigationController;
    }

    public void onCloseApp(boolean closeApp) {
        mCloseApp.onNext(closeApp);
    }

    public h_2<Boolean> getCloseApp() {
        return mCloseApp;
    }

    /**
     * The capitalised name is part of the public API.
     */
    public void OnMiniPlayerClick(boolean isMiniPlayerClick) {
        mOnMiniPlayerClick.onNext(isMiniPlayerClick);
    }

    public h_2<Boolean> getOnMiniPlayerClick() {
        return mOnMiniPlayerClick;
    }

    /**
     * Feeds the stream returned by getSourceSelectMiniPlayer.
     */
    public void onSourceSelect(int source) {
        mSourceSelectMiniPlayer.onNext(source);
    }

    public h_2<Integer> getSourceSelectMiniPlayer() {
        return mSourceSelectMiniPlayer;
    }

    public void onItemSelect(NavigationModel navigationModel) {
        mItemSelect.onNext(navigationModel);
    }

    public h_2<NavigationModel> getItemSelect() {
        return mItemSelect;
    }

    public void onBackPressed(boolean onBackPress) {
        mOnBackPressed.onNext(onBackPress);
    }

    public h_2<Boolean> getOnBackPressed() {
        return mOnBackPressed;
    }

    public void onSlideOffsetChange(float slideOffset) {
        mSlideOffset.onNext(slideOffset);
    }

    public h_2<Float> getSlideOffset() {
        return mSlideOffset;
    }

    public void onBottomSheetStateChange(int state) {
        mBottomSheetState.onNext(state);
    }

    public h_2<Integer> getBottomSheetState() {
        return mBottomSheetState;
    }

}
