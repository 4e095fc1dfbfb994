package com.quavorio.doodle.interfaces;

/**
 * This interface defines callback functions for data received from the service.
 */
public interface IDoodleNotifier {

    /**
     * This function is called when callback data is received.
     */
	void onCallbackReceived(byte[] data, int length);
	
	/**
     * This function is called when response data is received.
     */
	void onResponseReceived(byte[] data, int length);

}
