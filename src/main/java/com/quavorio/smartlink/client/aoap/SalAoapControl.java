/*
 * Process-wide holder of the opened USB accessory and its file descriptor. start opens the
 * accessory when permission is held and reports through IAoapListener; otherwise it asks the
 * listener to obtain permission. requestPermission sends the system request, whose answer arrives
 * as a broadcast with ACTION_USB_PERMISSION. reset closes the descriptor and clears the stored
 * accessory preferences.
 */
package com.quavorio.smartlink.client.aoap;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.LogFileWriter;

import java.io.IOException;

public final class SalAoapControl {

	public static final String EXTRA_PFD = "PFD";
	private static final Object mLock = new Object();
	private static final String TAG = SalAoapControl.class.getSimpleName();

	@SuppressLint("StaticFieldLeak")
	private static volatile SalAoapControl mInstance;


	private UsbAccessory mUsbAccessory = null;
	private ParcelFileDescriptor mPFd;

	private SalAoapControl() {
		LogFileWriter.getInstance().writeLogs(TAG, "Constructor called!!!");
	}

	public static SalAoapControl getInstance() {
		if (mInstance == null) {
			synchronized (mLock) {
				if (mInstance == null) {
					mInstance = new SalAoapControl();
				}
			}
		}
		return mInstance;
	}

	public boolean checkIfUsbReady() {
		// True only after start has opened the accessory and before reset clears it.
		return (mUsbAccessory != null && mPFd != null);
	}

	/**
	 * Returns null until the accessory is open; otherwise returns a Bundle holding the descriptor
	 * under "PFD".
	 */
	public Bundle getArguments() {
		Bundle bundle = null;
		if (mUsbAccessory != null && mPFd != null) {
			bundle = new Bundle();
			bundle.putParcelable(EXTRA_PFD, mPFd);
		}
		return bundle;
	}

	public void requestPermission(Context context, UsbManager usbManager, UsbAccessory accessory) {
		PendingIntent pendingIntent = PendingIntent.
				getBroadcast(context, 0, new Intent(IAoapListener.ACTION_USB_PERMISSION), 0);
		usbManager.requestPermission(accessory, pendingIntent);
	}

	public void reset(Context context) {
		if (mUsbAccessory != null) {
			mUsbAccessory = null;
		}

		if (mPFd != null) {
			try {
				// If close throws, mPFd keeps the old descriptor, and checkIfUsbReady still
				// reports false only because mUsbAccessory was nulled first.
				mPFd.close();
				mPFd = null;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		AoapPreferenceHelper.clear(context);
	}

	public void start(UsbManager usbManager, UsbAccessory accessory, IAoapListener listener) {
		if (usbManager.hasPermission(accessory)) {
			ParcelFileDescriptor pfd = usbManager.openAccessory(accessory);
			Log.d(TAG, "UsbAccessory: " + accessory);
			LogFileWriter.getInstance().writeLogs(TAG, "UsbAccessory: " + accessory);

			Log.d(TAG, "PFD: " + pfd);
			LogFileWriter.getInstance().writeLogs(TAG, "PFD: " + pfd);
			// openAccessory returns null on failure; the state then stays unchanged and no
			// callback fires.
			if (pfd != null) {
				mPFd = pfd;
				mUsbAccessory = accessory;
				listener.onAccessoryReady(accessory);
			}
		} else {
			listener.onNeedsPermission(accessory, IAoapListener.ACTION_USB_PERMISSION);
		}
	}


	/**
	 * Accessory status codes, ranging from no accessory (0) to connected (3).
	 */
	public interface IAoapStatus {
		int NO_ACCESSORY = 0;
		int UNKNOWN_ACCESSORY = 1;
		int REQUESTING_PERMISSION = 2;
		int CONNECTED = 3;
	}

}
