package com.quavorio.w3w.interfaces;

/**
 * Callback interface for W3W
 * 
 */
public interface IW3WNotifier {
	/**
	 * To notify when a response is received for a send() call
	 * 
	 * @param data
	 *            Incoming data array
	 * @param length
	 *            Length of the data
	 */
	void onResponseReceived(byte[] data, int length);

	/**
	 * To notify when a callback is received
	 * 
	 * @param data
	 *            Incoming data array
	 * @param length
	 *            Length of the data
	 */
	void onCallbackReceived(byte[] data, int length);
}
