package com.quavorio.doodle.interfaces;

/**
 * This interface defines Service connection listener callback functions.
 */
public interface IConnectionCallback {

    /**
     * This function is used to notify app whether apptalk[Base] service connection is successful
     * or service is not available.
     * @param isConnected true if connected to base service, false if failed to connect with service.
     */
    void onConnectionChanged(boolean isConnected);
}
