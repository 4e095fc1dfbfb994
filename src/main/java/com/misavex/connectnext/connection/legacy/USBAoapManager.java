package com.misavex.connectnext.connection.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.quavorio.smartlink.client.SalLibClient;
import com.quavorio.smartlink.client.aoap.AoapPreferenceHelper;
import com.quavorio.smartlink.client.aoap.IAoapListener;
import com.quavorio.smartlink.client.aoap.SalAoapControl;
import com.misavex.connectnext.utils.LogUtil;

/**
 * 
 * @Description: This class contains create the object of {@link UsbManager},
 *               register receiver for usb permission, call start aoap from
 *               control class
 */

public class USBAoapManager implements
		IAoapListener {
	/** {@link TAG} tag for logging */
	private static final String TAG = USBAoapManager.class.getSimpleName();
	/** Instance of {@link UsbAccessory} */
	private UsbAccessory mUsbAccessory;
	/** {@link Context} initializing context param */
	private Context mContext = null;
	/** {@link UsbManager} used for creating object for usb device */
	private UsbManager mUsbManager = null;
	/** Instance of {@link USBAoapManager} */
	private static USBAoapManager instance;
	private BroadcastReceiver mUsbPermissionReceiver;

	private USBAoapManager() {
	}

	public static USBAoapManager getInstance() {
		if (instance == null) {
			instance = new USBAoapManager();
		}
		return instance;
	}


	/**
	 * method to register for usb permission
	 */
	private void registerForUsbPermission() {
		try {
			unregisterUsbPermission();
			// The same action string is matched in the receiver and in onNeedsPermission.
			IntentFilter iUsbPermssionFilter = new IntentFilter(
					"com.quavorio.sal.USB_PERMISSION");
			mUsbPermissionReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					try {
						if ("com.quavorio.sal.USB_PERMISSION"
								.equalsIgnoreCase(intent.getAction())) {
							// The accessory is the one stored by onNeedsPermission, not one read
							// from the intent.
							UsbAccessory accessory = AoapPreferenceHelper
									.retrieveAccessory(mContext);
							if (accessory != null) {
								// AOAP restarts only when the permission extra is true. A missing
								// extra counts as denied.
								if (intent.getBooleanExtra(
										UsbManager.EXTRA_PERMISSION_GRANTED,
										false)) {
									SalAoapControl.getInstance().start(
											mUsbManager, accessory,
											USBAoapManager.this);
								}
							} else {
								LogUtil.d(TAG,
										"permission denied for device "
												+ accessory);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			};
			// Registers on mContext, so init must have run first.
			mContext.registerReceiver(mUsbPermissionReceiver,
					iUsbPermssionFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This will check if usb is open and ready to establish socket connection.
	 */
	protected void checkIfUsbReady() {
		LogUtil.d(TAG, "checkIfUsbReady()");
		// The descriptor is passed on only when the control reports ready and its arguments carry
		// a "PFD". Otherwise nothing is sent.
		if (SalAoapControl.getInstance().checkIfUsbReady()) {
			Bundle bundle = SalAoapControl.getInstance().getArguments();
			if (bundle != null) {
				ParcelFileDescriptor fd = (ParcelFileDescriptor) bundle
						.getParcelable("PFD");
				if (fd != null) {
					SalLibClient.getInstance().sendUsbReady(fd);
				}
			}
		}

	}

	/**
	 * initialize the usb connection
	 * 
	 * @param iContext
	 *            app context
	 * @param iUsbAccessory
	 *            object for this device
	 */
	public void init(Context iContext, UsbAccessory iUsbAccessory) {
		// The delayed runnable and the permission receiver read these fields, so they must be set
		// before startAoap.
		unregisterUsbPermission();
		mContext = iContext;
		mUsbManager = (UsbManager) iContext.getApplicationContext()
				.getSystemService("usb");
		mUsbAccessory = iUsbAccessory;
		startAoap();
	}


	@Override
	public void onAccessoryReady(UsbAccessory accessory) {
		LogUtil.d(TAG, "onAccessoryReady()");
		// When accessory is ready to be used, check if usb can be opened.
		checkIfUsbReady();

		// Once the accessory is ready, the permission receiver is no longer needed.
		unregisterUsbPermission();
	}

	public void onConnectedToServer() {
		LogUtil.d(TAG, "Connected to server");
		// Both this and onAccessoryReady check readiness, so the descriptor is sent whichever
		// event comes last.
		checkIfUsbReady();
	}

	public void onDisconnectedFromServer() {
		LogUtil.d(TAG, "Disconnected from server");
	}

	/*
	 * @see
	 * com.quavorio.smartlink.client.aoap.IAoapListener#onNeedsPermission(android
	 * .hardware.usb.UsbAccessory, java.lang.String)
	 */
	@Override
	public void onNeedsPermission(UsbAccessory usbAccessory, String action) {
		LogUtil.d(TAG, "onNeedsPermission()");
		// A null action throws NullPointerException in a String switch. Actions other than the SAL
		// permission one are ignored.
		switch (action) {
		case "com.quavorio.sal.USB_PERMISSION":
			// Stored so the permission receiver can retrieve the accessory when the result
			// arrives.
			AoapPreferenceHelper.storeAccessory(mContext,
					usbAccessory);
			SalAoapControl.getInstance().requestPermission(mContext,
					mUsbManager, usbAccessory);
			break;
		}
	}

	/**
	 * Call start aoap to connection with the usb aoap library
	 */
	protected void startAoap() {
		LogUtil.d(TAG, "startAoap()");
		// Runs on the main thread after 2000 ms. If no accessory is set by then, it does nothing.
		Handler iHandler = new Handler(Looper.getMainLooper());
		// Delay is like a buffer, it will be executed after two seconds
		iHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					LogUtil.d(TAG, "run: executing handler");
					if (mUsbAccessory != null) {
						LogUtil.d(TAG, "UsbAccessory: "
								+ mUsbAccessory.toString());
						// The receiver is registered before start, so a permission result raised
						// by start is not missed.
						registerForUsbPermission();
						SalAoapControl.getInstance().start(mUsbManager,
								mUsbAccessory, USBAoapManager.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, 2000);

	}

	/**
	 * After the first call clears the field, later calls do nothing.
	 */
	public void unregisterUsbPermission() {
		try {
			if (mUsbPermissionReceiver != null) {
				mContext.unregisterReceiver(mUsbPermissionReceiver);
				mUsbPermissionReceiver = null;
			}
		} catch (Exception e) {
			LogUtil.e(TAG, "unregisterUsbPermission: ", e);
			e.printStackTrace();
		}
	}
}
