/*
 * Android Auto over USB transport exposing the same static methods as the Bluetooth one. open only
 * logs, disconnect has no body, and isDataStreamAlive and sendBytesOverConnection return false.
 * connected and disconnected forward AA_USB establishment and disconnection to the
 * ConnectionManager handlers.
 */
package com.misavex.connectnext.connection.androidauto;

import android.content.Context;
import android.content.Intent;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.enums.ConnectionType;
import com.misavex.connectnext.connection.interfaces.IConnectionListener;
import com.misavex.connectnext.utils.LogUtil;

public class AndroidAutoConnection extends ConnectionManager {

    private static final String TAG = AndroidAutoConnection.class.getSimpleName();
    private static Intent mServiceIntent;

    protected AndroidAutoConnection(IConnectionListener listener) {
        super(listener);
    }

    public static boolean isDataStreamAlive() {
        return false;
    }

    public static void open(Context context) {
        LogUtil.d(TAG,": AndroidautoConnection open is called ");
    }

    public static void disconnect(String reason, boolean reconnect) {

    }

    public static boolean sendBytesOverConnection(byte[] bytes) {
        return false;
    }

    public static void connected() {
        // 3: Android Auto over USB
        handleConnectionEstablished(false, ConnectionType.AA_USB);
        LogUtil.d(TAG,"handleConnectionEstablished:AA_USB");
    }

    public static void disconnected(String reason) {
        // A null reason is replaced by an empty string before reaching the handler.
        if (reason == null) {
            reason = "";
        }
        LogUtil.d(TAG, "AA Service Connection disconnected");
        if (mServiceIntent != null) {
            mServiceIntent = null;
        }

        // The last argument is passed as false on every call in this class.
        handleConnectionDisconnected(ConnectionType.AA_USB, reason, false);
    }

}
