/*
 * Opens or closes the primary USB connection, channel 1, in ConnectionManager based on accessory
 * broadcasts. A detach disconnects at once. An attach, or a permission result that grants access,
 * opens the connection only when a user is signed in, passing the accessory in a new intent. On
 * the permission path the system UsbManager is handed to ConnectionManager before the connection
 * opens.
 */
package com.misavex.connectnextappone.services.connectnext.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;

/**
 * <h>USBStatusReceiver class.</h>
 * It is a broadcast receiver.
 */
public class USBStatusReceiver extends BroadcastReceiver {

    /**
     * The action compared, ignoring case, to spot permission results; the check is on the intent's
     * action only.
     */
    private static final String ACTION_USB_PERMISSION = "com.misavex.connectnext.USB_PERMISSION";

    private static final String TAG = USBStatusReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            // The accessory is wrapped before the action check, so the attach and permission paths
            // send the same "usbAccessory" intent; the detach path does not use it.
            UsbAccessory usbAccessory = (UsbAccessory) intent.getParcelableExtra(UsbManager.EXTRA_ACCESSORY);
            Intent data = new Intent();
            data.putExtra("usbAccessory", usbAccessory);
            // 1: primary USB connection
            if (intent.getAction().equals(UsbManager.ACTION_USB_ACCESSORY_DETACHED)) {
                LogUtil.d(TAG, "USB detached");
                // A detach disconnects without any sign-in check.
                ConnectionManager.disConnect(1, "USB_DETACHED");
            } else if (intent.getAction().equals(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)) {
                if (CNUserManager.getInstance().isAlreadySignIn(null))  // Connect, only when user has signed in
                {
                    LogUtil.d(TAG, "USB attached");
                    ConnectionManager.openConnection(ConnectNextApplication.getInstance(), data, 1);
                } else {
                    LogUtil.e(TAG, "User is not logged in");
                }
            } else if (intent.getAction().equalsIgnoreCase(ACTION_USB_PERMISSION)) {
                // A missing grant extra defaults to false and counts as a refusal, so nothing
                // opens.
                if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    LogUtil.e(TAG, "USB permission not granted");
                    return;
                }

                if (CNUserManager.getInstance().isAlreadySignIn(null))  // Connect, only when user has signed in
                {
                    LogUtil.d(TAG, "USB attached :: " + ACTION_USB_PERMISSION);
                    // Only the permission path sets the UsbManager; the plain attach path opens
                    // the connection without it.
                    ConnectionManager.setUsbManager((UsbManager) context.getSystemService(Context.USB_SERVICE));
                    ConnectionManager.openConnection(ConnectNextApplication.getInstance(), data, 1);
                } else {
                    LogUtil.e(TAG, "User is not logged in");
                }
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "onReceive() :: " + e.getMessage());
        }
    }
}
