// Replacement for the Android Auto SDK's com.google.android.apps.auto.sdk.MenuAdapter (SDK not served here).
package com.google.android.apps.auto.sdk;

/** Supplies the entries of the car menu and hears which one was chosen. */
public abstract class MenuAdapter {
    public abstract int getMenuItemCount();

    public abstract MenuItem getMenuItem(int index);

    public void onMenuItemClicked(int index) {
    }
}
