/*
 * Keeps a single client link to the current Wi-Fi network's DHCP server address, held entirely in
 * static state shared by all callers and threads. open starts a WiFiTransportConnection thread.
 * That thread resolves the server address from DHCP info, reads the port and calls init to open a
 * plain or TLS socket. On success, init starts a WiFiTransportReader daemon that passes each chunk
 * it reads to ConnectionManager.handleReceivedPacket, while sendBytesOverConnection writes on the
 * caller's thread. Most failure paths end in disconnect, which closes the socket and streams,
 * clears the flags and reports an error or a disconnect to ConnectionManager.
 */
package com.misavex.connectnext.connection.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.enums.ConnectionType;
import com.misavex.connectnext.connection.interfaces.IConnectionListener;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.security.cryptoservice.KeyGeneration;
import com.misavex.connectnext.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * The constructor takes a listener through ConnectionManager, but all connection state and
 * behaviour below is static, so one Wi-Fi link exists per process whatever the number of
 * instances.
 */
public class WiFiConnection extends ConnectionManager {

    private static final String TAG = "WiFiConnection";

    /**
     * Stays empty until getIPAddress fills it from DHCP; if that lookup returns early, init
     * connects using whatever value is already here.
     */
    private static String SERVER_IP = "";
    private static int SERVER_PORT = 8888;
    private static final int RETRY_INTERVAL = 1000;
    /**
     * Keeps the reader loop running; disconnect clears it, and the reader checks it after its loop
     * so it does not start a second disconnect.
     */
    private static boolean mRun;
    /**
     * Set when the connect thread starts and cleared on success or in disconnect; open will not
     * start another attempt while it is set.
     */
    private static boolean mConnecting;
    /**
     * Guards disconnect against reentry and blocks open while a teardown is in progress.
     */
    private static boolean mDisconnecting;
    private static Context mContext;
    private static boolean isStreamAlive;
    private static int mWiFiRetryAttempts;

    /**
     * Chooses whether mSslSocket or mSocket is the live socket; isConnectionAlive and disconnect
     * look only at the chosen one.
     */
    private static boolean enableTls = true;
    private static SSLSocket mSslSocket;
    private static Socket   mSocket;

    private static OutputStream mOutputStream;
    private static InputStream mInputStream;
    private static WiFiTransportReader mWiFiTransportReader;
    private static WiFiTransportConnection mWiFiTransportConnection;
    public static String getSSid;
    private static String wifiSSID;

    protected WiFiConnection(IConnectionListener connectionListener) {
        super(connectionListener);
    }

    /**
     * Reports a plain disconnect with the given message and no exception.
     */
    public static void disconnect(String message, boolean connecting) {
        disconnect(connecting, message, null);
    }

    /**
     * Does nothing if a socket is connected or a connect or disconnect is running. Otherwise the
     * connect runs on a new thread, so open returns before the link is up and success arrives
     * later through handleConnectionEstablished.
     */
    public static void open(Context context) throws ConnectNextException {
        LogUtil.d(TAG, "Inside open().");
        try {
            // An interrupt during this 100 ms pause is only printed and does not stop open.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            if (!isConnectionAlive() && !mConnecting && !mDisconnecting) {
                Log.d(TAG, "open:isConnectionAlive: "+isConnectionAlive());
                mContext = context;
                mWiFiTransportConnection = new WiFiTransportConnection();
                mWiFiTransportConnection.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "open() :: "+e.getMessage());
            // The wrapped cause is e.getCause(), the cause of the caught exception, which may be
            // null.
            throw new ConnectNextException("WIFI MEDIA IO ERROR",
                    2904, e.getCause());
        }
    }


    /**
     * Closes the socket and streams, then notifies ConnectionManager: with e set it calls
     * handleConnectionError with message, otherwise handleConnectionDisconnected with message or
     * an empty string.
     */
    public static void disconnect(boolean connecting, String message,
                                  Exception e) {
        try {
            LogUtil.d(TAG, "Inside disconnect().");
            // A call made while another disconnect is running returns here without closing or
            // notifying anything, so each teardown reports once.
            if (mDisconnecting) {
                return;
            }
            mDisconnecting = true;
            // Clearing mRun lets the reader skip its own disconnect, and clearing mConnecting lets
            // a later open start a new attempt.
            isStreamAlive = false;
            mConnecting = false;
            mRun = false;

            // Only the socket matching the current enableTls value is closed; closing mSslSocket
            // also closes the plain socket under it.
            if (enableTls) {
                if (null != mSslSocket) {
                    mSslSocket.close();
                }

                mSslSocket = null;
            } else {
                if (null != mSocket) {
                    mSocket.close();
                    mSocket = null;
                }
            }

            // An IOException from any close skips the remaining closes and goes to the catch,
            // which reports its own error before the notification below.
            if (mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
            }
            if (mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }

            // Only the reference is dropped; the reader thread ends when its blocked read fails on
            // the closed socket.
            if (mWiFiTransportReader != null) {
                mWiFiTransportReader = null;
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            LogUtil.e(TAG, "disconnect() :: "+e2.getMessage());
            ConnectionManager
                    .handleConnectionError(
                            ConnectionType.WiFI,
                            "WIFI MEDIA IO ERROR",
                            new ConnectNextException(
                                    "WIFI MEDIA IO ERROR",
                                    2904,
                                    e2),
                            false);
        }

        // This runs even after an IOException in teardown, so the listener can receive two reports
        // for one disconnect.
        if (e != null) {
            ConnectionManager.handleConnectionError(ConnectionType.WiFI, message, e, false);
        } else {
            ConnectionManager.handleConnectionDisconnected(ConnectionType.WiFI, message == null ? "" : message, false);
        }
        // Cleared last, so calls made during the notifications above are still ignored.
        mDisconnecting = false;
    }

    /**
     * Sets SERVER_IP to the DHCP server address of the current Wi-Fi network. It returns silently
     * and leaves SERVER_IP unchanged when the manager is missing, Wi-Fi is off, DHCP info is
     * absent or any exception occurs.
     */
    private static void getIPAddress(Context context) {

        try {
            // Set the IP Address
            // get the network info
            WifiManager wm = (WifiManager) context
                    .getApplicationContext().getSystemService(
                            Context.WIFI_SERVICE);

            if (wm == null) {
                return;
            }

            if (!wm.isWifiEnabled()) {
                return;
            }
            DhcpInfo dhcpInfo = wm.getDhcpInfo();
            if (dhcpInfo == null) {
                return;
            }
            InetAddress inetAddress = intToINetAddress(dhcpInfo.serverAddress);
            // getCanonicalHostName and getHostName may do reverse DNS lookups; this method is
            // called from the connect thread.
            String inetAddressString = "Connection Host Name"
                    + inetAddress.getCanonicalHostName() + "\n HostAddress"
                    + inetAddress.getHostAddress() + " \n Host Name"
                    + inetAddress.getHostName();
            LogUtil.d(TAG, inetAddressString);
            String ipAddress = inetAddress.getHostAddress();
            setServerIp(ipAddress);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // DHCP addresses are stored little-endian in an int
    private static InetAddress intToINetAddress(int address)
            throws UnknownHostException {
        // For example, 0x0101A8C0 gives the bytes C0, A8, 01, 01, which is 192.168.1.1.
        byte[] addressBytes = {(byte) (0xff & address),
                (byte) (0xff & (address >> 8)), (byte) (0xff & (address >> 16)),
                (byte) (0xff & (address >> 24)),};
        InetAddress inetAddress = null;
        try {
            inetAddress = InetAddress.getByAddress(addressBytes);

        } catch (UnknownHostException e) {
            e.printStackTrace();
            LogUtil.e(TAG, "intToINetAddress() :: "+e.getMessage());
            throw e;
        }
        return inetAddress;
    }

    private static void scheduleRetry() {
        try {
            if (!isConnectionAlive()) {
                mWiFiRetryAttempts++;
                Thread.sleep(1000);
                init();
            } else {
                mWiFiRetryAttempts = 0;
            }
        } catch (InterruptedException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "scheduleRetry() :: " + e.getMessage());
            mWiFiRetryAttempts = 0;
        }
    }

    /**
     * Returns true only when the whole array was written and flushed; null input returns false
     * without touching the link.
     */
    public static boolean sendBytesOverConnection(byte[] bytes) {
        if(bytes == null) {
            return false;
        }
        // With no stream or no connected socket, the else branch disconnects without an exception,
        // so the listener gets a disconnect notice rather than an error.
        if ((mOutputStream != null) && isConnectionAlive()) {
            try {
                LogUtil.d(TAG, "Sending data, packet length:" + bytes.length);
                mOutputStream.write(bytes);
                mOutputStream.flush();
            } catch (SocketException se) {
                se.printStackTrace();
                LogUtil.e(TAG, "WiFiTransportThread run() :: "+se.getMessage());
                disconnect(false, null, se);
                return false;
            } catch (IOException e1) {
                e1.printStackTrace();
                LogUtil.e(TAG, "WiFiTransportThread run() :: "+e1.getMessage());
                disconnect(false, null, e1);
                return false;
            } catch (NetworkOnMainThreadException ne) {
                ne.printStackTrace();
                return false;
            }
            return true;
        } else {
            LogUtil.e(TAG, "WiFiTransportThread run() :: OutPutStream is null");
            disconnect(false, null, null);
        }
        return false;
    }

    public static void setServerIp(String serverIp) {
        SERVER_IP = serverIp;
    }

    public static void setServerPort(int port) {
        SERVER_PORT = port;
    }

    /**
     * Ignores the request unless the active environment value equals 2; otherwise TLS keeps its
     * current setting, true at start.
     */
    public static void setEnableTls(boolean enable) {
        if(EnvironmentConfiguration.getmActiveEnvironment() == 2){
            enableTls = enable;
        }
    }

    /**
     * Blocks on connect and handshake and is called from WiFiTransportConnection's thread. It
     * builds a keystore with one certificate chosen by SSID, connects, starts the reader and
     * reports success, and hands each checked failure to disconnect.
     */
    private static void init() {
        try {
                LogUtil.d(TAG, "WiFiTransportReader Connecting...");
                if (enableTls) {
                    LogUtil.d(TAG, "WiFiTransportReader Connecting TLS...");

                    KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                    // load(null, null) creates an empty in-memory store, so the only trust anchor
                    // is the certificate added below.
                    keyStore.load(null, null);
                    TrustManager[] trustManagers = null;
                    KeyManager[] keyManagers = null;

                    // The certificate is chosen by a substring of the SSID set through setSSID;
                    // when the SSID is null or matches neither branch, no socket is opened and the
                    // isConnectionAlive check below decides the outcome.
                    if (null != wifiSSID && wifiSSID.contains("Tata Motors")) {
                        Log.d(TAG, "init: GEN3");
                        X509Certificate cert = KeyGeneration.getWifiCertificate("InfoCoC_Inter_1_CA");
                        if (cert != null) {
                            LogUtil.d(TAG, "WiFiTransportReader Connecting TLS... 1");
                            // The alias is the subject's distinguished name, so one certificate
                            // always maps to the same entry.
                            String alias = cert.getSubjectX500Principal().getName();
                            LogUtil.d(TAG, "WiFiTransportReader Connecting TLS... 2 ");
                            keyStore.setCertificateEntry(alias, cert);
                        }

                        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
                        trustManagerFactory.init(keyStore);
                        trustManagers = trustManagerFactory.getTrustManagers();

                        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");

                        // The store holds only a certificate and no private key, so these key
                        // managers have no client key to present.
                        keyManagerFactory.init(keyStore, null);
                        keyManagers = keyManagerFactory.getKeyManagers();

                        final SSLContext sslContext = SSLContext.getInstance("TLS");
                        Log.d(TAG, "TLSv1.2 Protocol version: " + sslContext.getProtocol());
                        sslContext.init(keyManagers, trustManagers, null);

                        // A plain TCP socket connects first and TLS is layered over it. With
                        // autoClose true, closing mSslSocket also closes that inner socket.
                        mSslSocket = (SSLSocket) sslContext
                                .getSocketFactory().createSocket(new Socket(SERVER_IP, SERVER_PORT), SERVER_IP, SERVER_PORT, true);

                        // Running the handshake here makes certificate or protocol failures
                        // surface as IOException before any stream is used.
                        mSslSocket.startHandshake();
                        mOutputStream = mSslSocket.getOutputStream();
                        mInputStream = mSslSocket.getInputStream();
                    }else if (null != wifiSSID && wifiSSID.contains("ConnectNext")) {
                        Log.d(TAG, "init: Q5");
                        X509Certificate cert = KeyGeneration.getWifiCertificate("tml_connectnext_visteon_dev_001_260618");
                        if (cert != null) {
                            LogUtil.d(TAG, "WiFiTransportReader Connecting TLS... 1");
                            String alias = cert.getSubjectX500Principal().getName();
                            LogUtil.d(TAG, "WiFiTransportReader Connecting TLS... 2 ");
                            keyStore.setCertificateEntry(alias, cert);
                        }

                        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance("X509");
                        trustManagerFactory.init(keyStore);
                        trustManagers = trustManagerFactory.getTrustManagers();

                        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");

                        keyManagerFactory.init(keyStore, null);
                        keyManagers = keyManagerFactory.getKeyManagers();

                        final SSLContext sslContext = SSLContext.getInstance("TLS");
                        Log.d(TAG, "TLSv1.2 Protocol version: " + sslContext.getProtocol());
                        sslContext.init(keyManagers, trustManagers, null);

                        mSslSocket = (SSLSocket) sslContext
                                .getSocketFactory().createSocket(new Socket(SERVER_IP, SERVER_PORT), SERVER_IP, SERVER_PORT, true);

                        mSslSocket.startHandshake();
                        mOutputStream = mSslSocket.getOutputStream();
                        mInputStream = mSslSocket.getInputStream();
                    }
                } else {
                    // The Socket constructor connects at once, blocking until it is connected or
                    // failing with IOException.
                    LogUtil.d(TAG, SERVER_IP + " :: " + SERVER_PORT);
                    mSocket = new Socket(SERVER_IP, SERVER_PORT);
                    mOutputStream = mSocket.getOutputStream();
                    mInputStream = mSocket.getInputStream();
                }

            // Reached after every branch; false means no socket was opened, for example an
            // unmatched SSID with TLS on.
            if (isConnectionAlive()) {
                mWiFiTransportReader = new WiFiTransportReader();
                mWiFiTransportReader.setName("WiFiConnectionReaderThread");
                mWiFiTransportReader.setDaemon(true);
                // The reader starts before handleConnectionEstablished is called, with the 100 ms
                // pause below in between.
                mWiFiTransportReader.start();
                mWiFiRetryAttempts = 0;

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Success clears mConnecting here; failure paths clear it inside disconnect.
                mConnecting = false;
                ConnectionManager.handleConnectionEstablished(false, ConnectionType.WiFI);
            } else {
                LogUtil.d(TAG, "Socket connection disconnected");
                disconnect(false, null, null);
            }
        } catch (IOException e) {
            // KeyStore and KeyManagement failures pass their message as the report text; the other
            // failures pass null.
            LogUtil.d(TAG, "init: IOException: "+e);
            e.printStackTrace();
            LogUtil.e(TAG, "WiFiTransportReader run() :: "+e.getMessage());
            disconnect(false, null, e);
        } catch (NoSuchAlgorithmException e) {
            LogUtil.d(TAG, "init: NoSuchAlgorithmException: "+e);
            e.printStackTrace();
            disconnect(false, null, e);
            LogUtil.e(TAG, "WiFiTransportReader run() :: "+e.getMessage());
        } catch (UnrecoverableKeyException e) {
            LogUtil.d(TAG, "init: UnrecoverableKeyException: "+e);
            e.printStackTrace();
            disconnect(false, null, e);
            LogUtil.e(TAG, "WiFiTransportReader run() :: "+e.getMessage());
        } catch (KeyStoreException e) {
            LogUtil.d(TAG, "init: KeyStoreException: "+e);
            e.printStackTrace();
            disconnect(false, e.getMessage(), e);
            LogUtil.e(TAG, "WiFiTransportReader run() :: "+e.getMessage());
        } catch (KeyManagementException e) {
            e.printStackTrace();
            disconnect(false, e.getMessage(), e);
            LogUtil.e(TAG, "WiFiTransportReader run() :: "+e.getMessage());
        } catch (ConnectNextException e) {
            e.printStackTrace();
            disconnect(false, null, e);
        } catch (CertificateException e) {
            e.printStackTrace();
            disconnect(false, null, e);
        }
    }

    /**
     * True only when the socket chosen by enableTls exists and has connected. isConnected stays
     * true once a connect has succeeded, even after close, so a dropped link shows up only as a
     * failed read or write.
     */
    private static boolean isConnectionAlive() {
        if (enableTls) {
            if (null != mSslSocket) {
                return !mSslSocket.isConnected()
                        ? false : true;
            } else {
                return false;
            }
        } else {
            if (null != mSocket) {
                return !mSocket.isConnected()
                        ? false : true;
            } else {
                return false;
            }
        }
    }

    /**
     * Set when the reader starts and cleared by disconnect or a reader exception, so it tracks the
     * read loop rather than the socket.
     */
    public static boolean isDataStreamAlive() {
        return isStreamAlive;
    }

    /**
     * Call before open, because init reads this value to pick the certificate.
     */
    public static void setSSID(String ssid) {
        wifiSSID = ssid;
        Log.d(TAG, "getSSID: " + ssid);
    }

    /**
     * Runs one connect attempt: it sets mConnecting, resolves the address and port, then calls
     * init.
     */
    public static class WiFiTransportConnection extends Thread {
        @Override
        public void run() {
            mConnecting = true;
            getIPAddress(mContext);
            // Port setting: system property "connectnext.hu.port", 8888 when unset.
            setServerPort(Integer.getInteger("connectnext.hu.port", 8888));
            WiFiConnection.init();
            LogUtil.d(TAG, "======= WiFi Connection Thread END ========");
        }
    }

    /**
     * Reads until end of stream, an exception, or mRun being cleared, and copies each chunk to its
     * exact length before handing it on.
     */
    public static class WiFiTransportReader extends Thread {
        @Override
        public void run() {
            try {
                mRun = true;
                byte[] data = new byte[4096];
                isStreamAlive = true;
                while (mRun) {
                    int bytesRead = mInputStream.read(data);
                    if (bytesRead != -1) {
                        // For example, a 120-byte read into the 4096-byte buffer yields a 120-byte
                        // packet; a single read may carry part of a message or several, since TCP
                        // keeps no boundaries.
                        byte[] packet = Arrays.copyOf(data, bytesRead);
                        ConnectionManager.handleReceivedPacket(packet,
                                ConnectionType.WiFI);
                        data = new byte[4096];
                    } else {
                        // read returned -1, meaning end of stream. The loop ends and the
                        // disconnect below runs.
                        LogUtil.d(TAG, "Stale socket.. disconnecting it..");
                        break;
                    }
                }
            } catch (Exception e) {
                // A read on a socket that disconnect has closed also lands here; mRun then decides
                // whether to disconnect.
                isStreamAlive = false;
                LogUtil.e(TAG, "WiFiTransportReader run() :: Server Error", e);
            }
            // Runs only while mRun is still set; a disconnect made elsewhere, such as one that
            // closed the socket under a read, has already cleared it and notified the listener.
            if (mRun) {
                disconnect(false, null, null);
            }
        }
    }
}
