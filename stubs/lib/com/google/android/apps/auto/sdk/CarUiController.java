// Replacement for the Android Auto SDK's com.google.android.apps.auto.sdk.CarUiController (SDK not served here).
package com.google.android.apps.auto.sdk;

/** The car screen's own UI around the activity's content: the top bar and the menu. */
public class CarUiController {
    private final StatusBarController mStatusBarController;

    private final MenuController mMenuController;

    CarUiController(StatusBarController statusBarController, MenuController menuController) {
        mStatusBarController = statusBarController;
        mMenuController = menuController;
    }

    public StatusBarController getStatusBarController() {
        return mStatusBarController;
    }

    public MenuController getMenuController() {
        return mMenuController;
    }
}
