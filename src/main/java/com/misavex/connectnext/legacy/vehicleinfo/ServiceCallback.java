package com.misavex.connectnext.legacy.vehicleinfo;

/**
 * This is a callback which is triggered when service is connected or disconnected.
 */
public interface ServiceCallback {

    /**
     * Called when the service connects; onDisconnected follows when it drops.
     */
    void onConnected();
    void onDisconnected();
}
