package com.misavex.connectnextappone.business.drivepro.interfaces;

/**
 * Logout callback; it takes no arguments and returns nothing.
 */
public interface ILogoutListener {
    /**
     * called when user select logout button
     */
    void onLogout();
}
