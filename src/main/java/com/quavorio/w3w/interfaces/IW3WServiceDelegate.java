package com.quavorio.w3w.interfaces;

/**
 * Delegation interface for W3W
 * 
 */
public interface IW3WServiceDelegate {
	/**
	 * Local broadcast actions sent by W3WManager on connect and disconnect; W3WService registers
	 * for both.
	 */
	String CONNECTION_ESTABLISHED = "com.quavorio.w3w.CONNECTION_ESTABLISHED";
	String CONNECTION_DESTROYED = "com.quavorio.w3w.CONNECTION_DESTROYED";

	/**
	 * To send a command to the server side
	 * 
	 * @param data
	 *            Command data array
	 * @param length
	 *            Length of the data
	 * 
	 * @return 0 if success or error otherwise
	 */
	int send(byte[] data, int length);
}
