/*
 * Listener for connection state; W3WService implements it and also accepts one from clients.
 */
package com.quavorio.w3w.interfaces;

public interface IConnectionCallback {
	void onConnectionChanged(boolean isConnected);
}
