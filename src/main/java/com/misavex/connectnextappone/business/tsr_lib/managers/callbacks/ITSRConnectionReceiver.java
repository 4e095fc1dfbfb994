/*
 * Declares a connection-state callback with a boolean flag and three callbacks that each pass a
 * raw message string, which TSRConnectionReceiver parses.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.callbacks;

public interface ITSRConnectionReceiver {

    void onConnectionChanged(boolean isConnected);

    void onGetHuConfigResponse(String message);
    void onPowerModeInfoUpdate(String message);
    void onGetPowerModeInfoResponse(String message);

}
