package com.quavorio.drivenext.interfaces;

/**
 * Listener for DriveNext service.
 */
public interface IDriveNextNotifier {

    /**
     * Called when SmartLink notification data received from DriveNext service.
     *
     * @param data The SmartLink notification data.
     * @param size The size of notification data.
     */
    void onCallbackReceived(byte[] data, int size);

    /**
     * Called when SmartLink response data received from DriveNext service.
     *
     * @param data The SmartLink response data.
     * @param size The size of response data.
     */
    void onResponseReceived(byte[] data, int size);
}
