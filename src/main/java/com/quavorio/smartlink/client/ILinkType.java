package com.quavorio.smartlink.client;

/**
 * <h1>ILinkType</h1>
 * Interface to hold Link Types
 */
public interface ILinkType {
	/**
	 * Unknown Link Type = -1
	 */
	int UNKNOWN = -1;
	/**
	 * BluetoothLink Type = 1
	 */
	int BT = 1;
	/**
	 * USB Link Type(AoAP) = 2
	 */
	int USB = 2;
}
