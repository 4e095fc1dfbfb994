/*
 * Callbacks fired when the RPC client connects to or disconnects from its server.
 */
package com.quavorio.smartlink.client;

public interface ISalClientCallback {
	void onConnectedToServer();
	void onDisconnectedFromServer();
}
