package com.quavorio.tsr.interfaces;

/**
 * Connection manager callback interface, implement this interface to subscribe for connection
 * callbacks and override the notifies of your choice.
 */
public interface IConnectionNotifier {

    /**
     * Takes a plain boolean, while the other callbacks here carry JSON strings.
     */
    void onConnectionChanged(boolean bIsConnected);

    void onGetHuConfigResponse(String jsonData);

    void onGetPowerModeInfoResponse(String jsonData);

    void onPowerModeInfoUpdate(String jsonData);

}
