package com.quavorio.smartlink.client;

/**
 * <h1>IConnectionStateListener</h1>
 * Android Auto connection and disconnection callback interface.
 * Use method {@link SalLibClient#registerConnectionStateListener(IConnectionStateListener)} to register and
 * {@link SalLibClient#unregisterConnectionStateListener(IConnectionStateListener)} to remove listener.
 */
@SuppressWarnings({"InterfaceMayBeAnnotatedFunctional", "unused"})
public interface IConnectionStateListener {

	/**
	 * Implement method to listen to Android Auto connection and disconnection changes.
	 *
	 * @param connected boolean value true represents Android Auto Connected status
	 *                  false represents Android Auto Disconnected status
	 * @param linkType  Android Auto Link Type. {@link ILinkType} for more info
	 */
	void onConnectionStateChanged(boolean connected, int linkType);
}
