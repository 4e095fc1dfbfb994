package com.misavex.connectnextappone.business.drivepro.interfaces;

/**
 * Callback for a yes/no alert, with one method for each answer.
 */
public interface IAlertListener {
    /**
     * on user pressed yes
     */
    void onYesPressed();
    /**
     * on user pressed no
     */
    void onNoPressed();
}
