/*
 * Tries to open a device connection over Bluetooth, Wi‑Fi or USB once the user is signed in, and
 * retries other links when a type 2 connection drops. onHandleIntent runs on the IntentService
 * worker thread, registers this service as ConnectionManager's listener, then checks Bluetooth,
 * Wi‑Fi and USB in that order. The Bluetooth check is asynchronous: the A2DP proxy arrives later
 * in serviceListener, which opens type 0 for each connected device. Wi‑Fi opens type 2 when the
 * SSID or the network's extra info contains one of three fixed names, and USB reuses the accessory
 * and manager held in ApplicationCache.
 */
package com.misavex.connectnextappone.services.connectnext.services;

import android.app.IntentService;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.interfaces.IConnectionListener;
import com.misavex.connectnext.connection.wifi.WiFiConnection;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.Utils;

import java.util.List;

public class CheckConnectedMediaService extends IntentService implements IConnectionListener {

    private static final String TAG = CheckConnectedMediaService.class.getSimpleName();
    /**
     * Set by serviceListener from each connected A2DP device; with several devices, name and
     * address hold the last one seen.
     */
    String name = null;
    String address = null;

    /**
     * This no-argument constructor names the worker thread with TAG; the system needs it to create
     * the service.
     */
    public CheckConnectedMediaService() {
        super(TAG);
    }

    public CheckConnectedMediaService(String name) {
        super(name);
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy");
    }

    @Override
    public void onDisconnected(String cause) {
        LogUtil.d(TAG, "onDisconnected() :: "+ConnectionManager.getConnectNextConnectionType());
        // Only a lost type 2 connection triggers a retry, and the retry tries the VEC channel, USB
        // and Bluetooth but not Wi‑Fi.
        if(ConnectionManager.getConnectNextConnectionType() == 2) {
            checkVECConnection();
            checkUSBConnection();
            checkBluetoothConnection();
        }
    }

    @Override
    public void onError(boolean isSuccess, String message, Exception e) {
        LogUtil.d(TAG, "onError" + e.getMessage());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.d(TAG, "onHandleIntent() :: started");
        // A signed-out user gets no checks and no listener registration.
        if (!CNUserManager.getInstance().isAlreadySignIn(null)) {
            LogUtil.d(TAG, "onHandleIntent: User not signin, not starting service");
            return;
        }

        // Registering before the checks lets disconnects of any connection opened below reach
        // onDisconnected here.
        ConnectionManager.setConnectionListener(this);

        checkBluetoothConnection();
        checkWifiConnection();
        checkUSBConnection();
    }

    @Override
    public void onPacketReceived(String cmd) {
    }

    private void checkUSBConnection(){
        // Both the accessory and the USB manager must be cached, otherwise nothing is attempted.
        if(ApplicationCache.getInstance().getmUsbAccessory() != null && ApplicationCache.getInstance().getmUsbManager() != null){
            Utils.connectToAccessory(ApplicationCache.getInstance().getmUsbManager(), ApplicationCache.getInstance().getmUsbAccessory());
        }
    }
    private void checkVECConnection(){
        // The ready flag is cleared after one open attempt, so a later disconnect does not reopen
        // type 3 until something sets the flag again.
        if(ApplicationCache.getInstance().isVecChannelReady()){
            int result = ConnectionManager.openConnection(ConnectNextApplication.getInstance(), null, 3);
            LogUtil.d(TAG,"called open AA-USB conncetion :"+result);
            ApplicationCache.getInstance().setVecChannelReady(false);
            // The nested conditions map the result code to a status text: 0 or 1 give trying, 2
            // established, 3 invalid input, 4 invalid hardware, 5 switch over, and any other value
            // an empty string.
            LogUtil.d(TAG, "OpenConnection API call response: " + (result != 0 && result != 1
                    ? result != 2
                    ? result != 3
                    ? result != 4 ? result != 5 ? "" : "Status: Performing switch over..."
                    : "Status: Invalid Hardware..." : "Status: Invalid input params..."
                    : "Status: Connection Established..." : "Status: Trying for connection..."));
        }
    }

    private void checkBluetoothConnection() {
        LogUtil.d(TAG, "checkBluetoothConnection() :: started");

        // A proxy is requested only when Utils reports Bluetooth as enabled and connected.
        if (Utils.checkBluetoothStatus() == Constants.BTStatus.BT_ENABLE_CONNECTED) {
            try {
                // getProfileProxy returns at once; the connected devices are read later in
                // serviceListener.onServiceConnected.
                BluetoothAdapter.getDefaultAdapter().getProfileProxy(ConnectNextApplication.getInstance(), serviceListener, BluetoothProfile.A2DP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void checkWifiConnection() {
        LogUtil.d(TAG, "checkWifiConnection() :: started");
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            try {
                // getNetworkInfo returns null where the Wi‑Fi type is not supported; the exception
                // that follows is caught below.
                NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if (wifiNetwork.isConnected()) {
                    WifiInfo wifiInfo = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    String extraInfo = wifiNetwork.getExtraInfo();
                    String ssid = wifiInfo.getSSID();
                    if (CNUserManager.getInstance().isAlreadySignIn(null)) {
                        // The SSID is tried first, and the network's extra info only when the SSID
                        // does not match; whichever text matched is what WiFiConnection receives.
                        // For example, when the SSID holds no match but the extra info contains
                        // ConnectNext, the extra info string is stored as the SSID.
                        if (!TextUtils.isEmpty(ssid) && (ssid.contains("ConnectNext") || ssid.contains("Q5") || ssid.contains("Tata Motors"))) {
                            LogUtil.d(TAG, "checkWifiConnection() :: connecting ::" + ssid);
                            WiFiConnection.setSSID(ssid);
                            ConnectionManager.openConnection(ConnectNextApplication.getInstance(), null, 2);
                        } else if(!TextUtils.isEmpty(extraInfo) && (extraInfo.contains("ConnectNext") || extraInfo.contains("Q5") || extraInfo.contains("Tata Motors"))){
                            LogUtil.d(TAG, "checkWifiConnection() :: connecting ::" + extraInfo);
                            WiFiConnection.setSSID(extraInfo);
                            ConnectionManager.openConnection(ConnectNextApplication.getInstance(), null, 2);
                        }else{
                            LogUtil.e(TAG, "SSId or wifi name not valid");
                        }
                    } else {
                        LogUtil.e(TAG, "User is not logged in or wifi is not valid");
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the A2DP proxy requested in checkBluetoothConnection.
     */
    public BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {

        public void onServiceDisconnected(int profile) {
            LogUtil.d(TAG, "onServiceDisconnected()"+profile);
        }

        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            LogUtil.d(TAG, "BluetoothProfile onServiceConnected()");
            // Each connected device opens type 0 with an intent that carries it under the btDevice
            // extra, so two connected devices give two open calls.
            List<BluetoothDevice> mDevices = proxy.getConnectedDevices();
            for (BluetoothDevice bluetoothDevice : mDevices) {
                name = bluetoothDevice.getName();
                address = bluetoothDevice.getAddress();
                LogUtil.i(TAG, "onServiceConnected|" + bluetoothDevice.getName() + " | " + bluetoothDevice.getAddress() + " | " + proxy.getConnectionState(bluetoothDevice) + "(connected = 2)");

                Intent intent=new Intent();
                intent.putExtra("btDevice",bluetoothDevice);
                ConnectionManager.openConnection(ConnectNextApplication.getInstance(), intent, 0);
            }
            // The proxy is closed only after the loop, once every device has been handled.
            BluetoothAdapter.getDefaultAdapter().closeProfileProxy(profile, proxy);
        }
    };

}
