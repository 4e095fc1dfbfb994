/*
 * Contract for adding and removing connection-state listeners, implemented by SalLibClientImpl.
 */
package com.quavorio.smartlink.client;

interface ISalLibClient {

	void registerConnectionStateListener(IConnectionStateListener listener);
	void unregisterConnectionStateListener(IConnectionStateListener listener);
}
