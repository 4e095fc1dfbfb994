/*
 * Callbacks from SalAoapControl.start: the accessory was opened, or permission is needed, with the
 * broadcast action.
 */
package com.quavorio.smartlink.client.aoap;

import android.hardware.usb.UsbAccessory;

public interface IAoapListener {

	String ACTION_USB_PERMISSION = "com.quavorio.sal.USB_PERMISSION";
	void onAccessoryReady(UsbAccessory accessory);

	void onNeedsPermission(UsbAccessory accessory, String action);
}
