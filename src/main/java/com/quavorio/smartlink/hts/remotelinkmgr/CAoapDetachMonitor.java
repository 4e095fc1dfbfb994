/*
 * Reacts to a USB accessory detach broadcast by logging the received action. Only when the action
 * matches ACTION_USB_ACCESSORY_DETACHED does it post the internal link-down message
 * "Link_Dn,USB,0" to the CMsgServer singleton.
 */
package com.quavorio.smartlink.hts.remotelinkmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.LogFileWriter;
import com.quavorio.smartlink.framework.CMsgServer;

/**
 * Broadcast receiver for the USB accessory detached event.
 * On receiving android.hardware.usb.action.USB_ACCESSORY_DETACHED it signals HTS that the USB link is down.
 */

public class CAoapDetachMonitor extends BroadcastReceiver {
	private static final String TAG = CAoapDetachMonitor.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "onReceive called");
		Log.d(TAG, "gotta broadcast ");
		String action = intent.getAction();
		String logMsg = "onReceive(): ";
		Log.d(TAG, "on receive " + action);
		LogFileWriter.getInstance().writeLogs(TAG, logMsg+action);
		// The comparison ignores case, and any other action is logged but otherwise ignored.
		if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equalsIgnoreCase((intent.getAction())))
		{
			Log.i(TAG, "Signalling HTS that the USB has been detached");
			LogFileWriter.getInstance().writeLogs(TAG, "Signalling HTS that the USB has been detached");
			// CBTNetworkMonitor posts Bluetooth up and down events in the same comma-separated
			// form: event, then transport, then a third field.
			CMsgServer.GetInstance().postAsyncMsg("Link_Dn,USB,0",CMsgServer.INTERNAL);
		}
		
	}

}
