/*
 * Reacts to Wi‑Fi network-state broadcasts. When the user is signed in and the current Wi‑Fi SSID
 * contains one of three fixed names, it records the SSID with WiFiConnection and asks
 * ConnectionManager to open connection type 2. onReceive decides whether a network is up in one of
 * three ways, chosen by platform level: the broadcast's own network info on S and later, the
 * active network's internet capability on R, and a scan of connected networks below R. Each of
 * these paths writes the shared wifiInfo field before reading the SSID. The helper methods check
 * permissions, test connectivity and register a Wi‑Fi network callback that only logs SSIDs;
 * onReceive calls none of them.
 */
package com.misavex.connectnextappone.services.connectnext.receivers;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.wifi.WiFiConnection;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;

public class WifiStatusReceiver extends BroadcastReceiver {

    private static final String TAG = WifiStatusReceiver.class.getSimpleName();

    /**
     * Assigned only by retryWifiSSID, and there only on M and later; onReceive works with its own
     * local manager and leaves this field as it was.
     */
    public ConnectivityManager connectivityManager;
    /**
     * Holds the connection info last read by onReceive; every version path overwrites it before
     * taking the SSID, so it reflects the most recent broadcast handled.
     */
    public WifiInfo wifiInfo;
    /**
     * Checks the three permissions against the application context and returns true only when fine
     * location, coarse location and Wi‑Fi state are all granted; one missing grant makes the
     * result false.
     */
    private boolean checkLocationPermission() {

        int fineLoc = ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLoc = ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int wifiState = ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(), Manifest.permission.ACCESS_WIFI_STATE);
        return fineLoc == PackageManager.PERMISSION_GRANTED &&
                coarseLoc == PackageManager.PERMISSION_GRANTED &&
                wifiState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports whether a usable network exists, by a rule that differs with platform level. On S
     * and later only the active network counts, and it must have the internet capability. Below S,
     * the first connected network of any transport gives true and the current Wi‑Fi SSID is
     * logged, even when that network is not Wi‑Fi. A missing ConnectivityManager, or no connected
     * network at all, gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager == null)
            return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            // A null capabilities object, as when no network is active, counts as unavailable.
            if (capabilities == null)
                return false;
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The scan stops at the first connected entry; the SSID read inside the loop is only
            // logged and does not change the result.
            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network: networks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.isConnected()) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifiManager.getConnectionInfo();
                    String ssid = info.getSSID();
                    LogUtil.d(TAG, "checkWifiConnection() :: connected ::" + ssid);
                    return true;
                }
            }

        } else {
            // Before M, the same first-connected rule is applied to the older NetworkInfo array.
            NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
            for (NetworkInfo networkInfo: networks) {
                if (networkInfo != null && networkInfo.isConnected()) {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifiManager.getConnectionInfo();
                    String ssid = info.getSSID();
                    LogUtil.d(TAG, "checkWifiConnection() :: connected ::" + ssid);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a request limited to Wi‑Fi transport and passes the same callback object to both
     * requestNetwork and registerNetworkCallback. As a result, every capability change of a
     * matching network logs its SSID on Q and later. onAvailable does nothing.
     */
    private void retryWifiSSID(Context context) {
        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();

        // The lookup by class runs only on M and later; below that the field keeps its earlier
        // value, and the two registration calls at the end use that value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager = context.getApplicationContext().getSystemService(ConnectivityManager.class);
        }

        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {

            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // getTransportInfo exists from Q. The request only admits Wi‑Fi transport, so
                    // the transport info is cast to WifiInfo.
                    WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
                    String ssid = wifiInfo.getSSID();
                    Log.d(TAG, "onCapabilitiesChanged ssis:: "+ssid);
                }
            }
        };

        connectivityManager.requestNetwork(networkRequest,networkCallback);
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The whole handler sits inside this try. Any exception, including one from a null action
        // or a null system service, is logged by the catch, and the broadcast is then dropped.
        try {
            String action = intent.getAction();



            // Only NETWORK_STATE_CHANGED_ACTION is handled; any other action passes through with
            // no effect.
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                LogUtil.d(TAG, "Devon-------WiFi onReceive 1---");

                // This local variable shadows the connectivityManager field, so the field is never
                // touched here.
                ConnectivityManager connectivityManager;

                connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                if (connectivityManager != null) {

                    // There are three version paths: S and later here, levels below R next, and
                    // the remaining level, R, in the final else.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {


                        // On S and above, the SSID is read directly; a network state carried by the
                        // broadcast must be connected before a connection is opened.
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        wifiInfo = wifiManager.getConnectionInfo();
                        String ssid = wifiInfo.getSSID();
                        NetworkInfo stateInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                        // Sign-in is checked before the SSID, so a signed-out user gets this
                        // branch's error log whatever network is present.
                        if (CNUserManager.getInstance().isAlreadySignIn(null)) {
                            // A missing network-info extra is treated as connected, so only an
                            // explicit non-connected state blocks the open. getSSID may return the
                            // name wrapped in quotes, and contains still matches inside them; for
                            // example, a network named ConnectNext_01 passes.
                            if ((stateInfo == null || stateInfo.isConnected()) && !TextUtils.isEmpty(ssid) && (ssid.contains("ConnectNext") || ssid.contains("Q5") || ssid.contains("Tata Motors"))) {
                                LogUtil.d(TAG, "checkWifiConnection() :: connecting ::" + ssid);
                                WiFiConnection.setSSID(ssid);
                                ConnectionManager.openConnection(ConnectNextApplication.getInstance(), null, 2);
                            } else {
                                LogUtil.e(TAG, "SSId or wifi name not valid");
                            }

                        } else {
                            LogUtil.e(TAG, "User is not logged in or wifi is not valid");
                        }


                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // From LOLLIPOP_MR1 up to Q, networks are listed as Network handles; lower
                        // levels use the NetworkInfo array in the else below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                            Network[] networks = connectivityManager.getAllNetworks();
                            // Every connected network is checked, whatever its transport, until
                            // the connection has been opened once for this broadcast.
                            for (Network network : networks) {
                                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                                // A connected network of any transport triggers the Wi‑Fi SSID
                                // read, so a connected mobile network next to Wi‑Fi still leads to
                                // the SSID check.
                                if (networkInfo != null && networkInfo.isConnected()) {
                                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                    wifiInfo = wifiManager.getConnectionInfo();
                                    String ssid = wifiInfo.getSSID();

                                    if (CNUserManager.getInstance().isAlreadySignIn(null)) {
                                        if (!TextUtils.isEmpty(ssid) && (ssid.contains("ConnectNext") || ssid.contains("Q5") || ssid.contains("Tata Motors"))) {
                                            LogUtil.d(TAG, "checkWifiConnection() :: connectIng ::" + ssid);
                                            WiFiConnection.setSSID(ssid);
                                            ConnectionManager.openConnection(ConnectNextApplication.getInstance(), null, 2);
                                            break;
                                        } else {
                                            LogUtil.e(TAG, "SSId or wifi name not valid");
                                        }

                                    } else {
                                        LogUtil.e(TAG, "User is not logged in or wifi is not valid");
                                    }

                                } else {
                                    LogUtil.d(TAG, "Internet is not Found!");
                                }
                            }
                        } else {
                            // On the oldest levels the checks are the same, but there is no break.
                            // Every connected entry that passes opens type 2 again, so two
                            // connected networks with a matching SSID give two open calls.
                            NetworkInfo[] networks = connectivityManager.getAllNetworkInfo();
                            for (NetworkInfo networkInfo : networks) {
                                if (networkInfo != null && networkInfo.isConnected()) {
                                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                    wifiInfo = wifiManager.getConnectionInfo();
                                    String ssid = wifiInfo.getSSID();

                                    if (CNUserManager.getInstance().isAlreadySignIn(null)) {
                                        if (!TextUtils.isEmpty(ssid) && (ssid.contains("ConnectNext") || ssid.contains("Q5") || ssid.contains("Tata Motors"))) {
                                            LogUtil.d(TAG, "checkWifiConnection() :: connecting-L ::" + ssid);
                                            WiFiConnection.setSSID(ssid);
                                            ConnectionManager.openConnection(ConnectNextApplication.getInstance(), null, 2);
                                        } else {
                                            LogUtil.e(TAG, "SSId or wifi name not valid");
                                        }

                                    } else {
                                        LogUtil.e(TAG, "User is not logged in or wifi is not valid");
                                    }
                                } else {
                                    LogUtil.d(TAG, "Internet is not Found!");
                                }
                            }
                        }
                    } else {


                        // On R the decision rests on the active network alone; without the
                        // internet capability nothing is opened, even when the SSID matches.
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                        if (capabilities == null) {
                            // Null capabilities, meaning no active network, log the invalid-SSID
                            // message rather than the no-internet one.
                            LogUtil.d(TAG, "SSId or wifi name not valid!");
                        } else {
                            if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

                                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                wifiInfo = wifiManager.getConnectionInfo();
                                String ssid = wifiInfo.getSSID();

                                if (CNUserManager.getInstance().isAlreadySignIn(null)) {
                                    if (!TextUtils.isEmpty(ssid) && (ssid.contains("ConnectNext") || ssid.contains("Q5") || ssid.contains("Tata Motors"))) {
                                        LogUtil.d(TAG, "checkWifiConnection() :: connecting ::" + ssid);
                                        WiFiConnection.setSSID(ssid);
                                        ConnectionManager.openConnection(ConnectNextApplication.getInstance(), null, 2);
                                    } else {
                                        LogUtil.e(TAG, "SSId or wifi name not valid");
                                    }

                                } else {
                                    LogUtil.e(TAG, "User is not logged in or wifi is not valid");
                                }
                            } else {
                                LogUtil.d(TAG, "Internet is not Found!");
                            }
                        }

                    }
                } else {
                    // Reached only when the connectivity service is unavailable, so the logged
                    // value is null.
                    Log.d(TAG, "run: " + connectivityManager);
                }

        }
    } catch (Exception exception) {
            LogUtil.printStackTrace(exception);
            LogUtil.e(TAG, "onReceive() :: " + exception.getMessage());
        }
    }
}
