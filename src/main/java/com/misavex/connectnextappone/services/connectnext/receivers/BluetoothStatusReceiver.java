/*
 * Reacts to Bluetooth broadcasts by opening or closing the primary Bluetooth connection, channel
 * 0, in ConnectionManager. A first switch maps the action string to an internal BluetoothStates
 * code, and a second switch acts on that code. Opening a connection needs a signed-in user and
 * either an ACL connect or a connection-state change from connecting to connected. The adapter
 * turning off closes the connection whether or not anyone is signed in. Any exception is logged so
 * the receiver returns normally.
 */
package com.misavex.connectnextappone.services.connectnext.receivers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;

public class BluetoothStatusReceiver extends BroadcastReceiver {

    private static final String TAG = BluetoothStatusReceiver.class.getSimpleName();

    /**
     * Event when bluetooth connected between HU and Phone
     */
    private final static String ACTION_ACL_CONNECTED = "android.bluetooth.device.action.ACL_CONNECTED";
    /**
     * Event when bluetooth disconnect between HU and Phone
     */
    private final static String ACTION_ACL_DISCONNECTED = "android.bluetooth.device.action.ACL_DISCONNECTED";
    /**
     * Event for connection mode change
     */
    private final static String ACTION_CONNECTION_STATE_CHANGED = "android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED";
    /**
     * Event for bluetooth state change
     */
    private final static String ACTION_STATE_CHANGED = "android.bluetooth.adapter.action.STATE_CHANGED";

    /**
     * Internal codes that connect the two switches in onReceive; they have no meaning outside this
     * class.
     */
    private interface BluetoothStates {
        int BT_DEVICE_CONNECTED = 0;
        int BT_DEVICE_DISCONNECTED = 1;
        int BT_DEVICE_CONN_STATE_CHNAGED = 2;
        int BT_STATE_CHANGED = 3;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            if (intent == null || intent.getAction() == null) {
                return;
            }

            int bluetoothState;

            switch (intent.getAction()) {
                case ACTION_ACL_CONNECTED:
                    bluetoothState = BluetoothStates.BT_DEVICE_CONNECTED;
                    break;
                case ACTION_ACL_DISCONNECTED:
                    bluetoothState = BluetoothStates.BT_DEVICE_DISCONNECTED;
                    break;
                case ACTION_CONNECTION_STATE_CHANGED:
                    bluetoothState = BluetoothStates.BT_DEVICE_CONN_STATE_CHNAGED;
                    break;
                case ACTION_STATE_CHANGED:
                    bluetoothState = BluetoothStates.BT_STATE_CHANGED;
                    break;
                default:
                    // An unknown action becomes -1, which matches no case in the second switch, so
                    // nothing happens.
                    bluetoothState = -1;

            }

            switch (bluetoothState) {
                case BluetoothStates.BT_DEVICE_CONNECTED:
                    if (CNUserManager.getInstance().isAlreadySignIn(null))  // Connect, only when user has signed in
                    {
                        // The device extra is copied under the "btDevice" key into a new intent
                        // that ConnectionManager receives.
                        BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        Intent data = new Intent();
                        data.putExtra("btDevice", btDevice);
                        // 0: primary Bluetooth connection
                        ConnectionManager.openConnection(ConnectNextApplication.getInstance(), data, 0);
                    } else {
                        LogUtil.e(TAG, "User is not logged in");
                    }
                    break;

                case BluetoothStates.BT_DEVICE_DISCONNECTED:
                    // On disconnect only a log line is written, whether or not anyone is signed
                    // in.
                    if (CNUserManager.getInstance().isAlreadySignIn(null))
                    {
                        // The connection is not closed here on BT disconnection
                        LogUtil.d(TAG, "onReceive : ACTION_ACL_DISCONNECTED");
                    } else {
                        LogUtil.e(TAG, "User is not logged in");
                    }
                    break;

                case BluetoothStates.BT_DEVICE_CONN_STATE_CHNAGED:
                    if (CNUserManager.getInstance().isAlreadySignIn(null)) {
                        if (intent.getExtras() == null) {
                            return;
                        }


                        int currentState = (int) intent.getExtras().get(BluetoothAdapter.EXTRA_CONNECTION_STATE);
                        int previousState = (int) intent.getExtras()
                                .get(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE);

                        // Only the connecting-to-connected transition opens the connection; for
                        // example, disconnected straight to connected does nothing.
                        if (previousState == BluetoothAdapter.STATE_CONNECTING && currentState == BluetoothAdapter.STATE_CONNECTED) {
                            BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            Intent data = new Intent();
                            data.putExtra("btDevice", btDevice);
                            ConnectionManager.openConnection(ConnectNextApplication.getInstance(), data, 0);
                        }

                    } else {
                        LogUtil.e(TAG, "User is not logged in");
                    }
                    break;

                // Unlike the cases above, this one has no sign-in check.
                case BluetoothStates.BT_STATE_CHANGED:
                    LogUtil.d(TAG, "detected BT state change");
                    if (intent.getExtras() != null) {
                        int mCurrentState = (int) intent.getExtras().get(BluetoothAdapter.EXTRA_STATE);
                        int mPreviousState = (int) intent.getExtras()
                                .get(BluetoothAdapter.EXTRA_PREVIOUS_STATE);
                        // Only the on-to-turning-off transition disconnects channel 0, the same
                        // channel the connect paths open; a jump straight from on to off does
                        // nothing here.
                        if (mPreviousState == BluetoothAdapter.STATE_ON && mCurrentState == BluetoothAdapter.STATE_TURNING_OFF) {
                            LogUtil.d(TAG, "detected BT off");
                            ConnectionManager.disConnect(0, "ACTION_ACL_DISCONNECTED");
                        }
                    }

                    break;
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "onReceive() :: " + e.getMessage());
        }
    }
}
