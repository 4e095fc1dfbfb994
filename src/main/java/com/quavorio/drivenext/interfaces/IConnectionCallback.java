package com.quavorio.drivenext.interfaces;

/**
 * Listener for DriveNext service connection status.
 */
public interface IConnectionCallback {

    /**
     * Called when SmartLink connection state is changed.
     *
     * @param isConnected The connection state.
     */
    void onConnectionChanged(boolean isConnected);
}
