package com.quavorio.smartlink.apptalk.client.data;

/**
 * Interface for defining different callbacks.
 */
public interface IDataListener {
    /**
     * Called when data is received from the Service.
     *
     * @param buffer - Received data.
     * @param length - length of the received data.
     */
    void onCallbackReceived(byte[] buffer, int length);

    /**
     * Called when a response is received from the Service.
     *
     * @param buffer - Received response.
     * @param length - length of the received response.
     */
    void onResponseReceived(byte[] buffer, int length);

}
