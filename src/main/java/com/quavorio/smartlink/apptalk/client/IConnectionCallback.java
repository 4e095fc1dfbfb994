package com.quavorio.smartlink.apptalk.client;

/**
 * Interface for the call back to the connection and disconnection of the Service
 */
public interface IConnectionCallback {
    /**
     * Called when there is a change in the Service availability or change in connection status.
     * @param connected - true if service is connected; false otherwise.
     */
    void onConnectionChanged(boolean connected);
}
