/*
 * Callback for reporting a numbered progress step with its message.
 */
package com.misavex.connectnextappone.business.drivepro.interfaces;

public interface IViewUpdate {
    void setProgressBar(int step, String stepMessage);
}
