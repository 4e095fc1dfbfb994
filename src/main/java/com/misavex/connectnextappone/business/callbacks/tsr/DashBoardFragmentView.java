/*
 * Extends TSRActivityView with tab control (enable, disable, add, remove, rename, switch), where
 * enable and disable also have index overloads. It also has error-screen, interrupt and
 * parking-mode hooks.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

public interface DashBoardFragmentView extends TSRActivityView {
    void enableTabs();

    void disableTabs();

    void addTab();

    void removeTab();

    void updateTabName(String name);

    void switchToTab(int position);

    void huErrorScreen();

    void enableTabs(int index);

    void disableTabs(int index);

    void handleIntrrupt();

    void enableParkingMode();
}
