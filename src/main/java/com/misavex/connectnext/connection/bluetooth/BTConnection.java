/*
 * Manages one RFCOMM serial-port link to a device set through setBTDevice, using static state
 * shared across threads. open checks the adapter and starts a BTTransportConnection thread, which
 * runs init. init connects the socket, takes its streams, starts a BTConnectionReaderThread that
 * hands each read chunk to handleReceivedPacket, and then reports the connection established.
 * Failures go through the private disconnect, which closes the streams, socket and reader and,
 * unless silent, reports a disconnect or an error. scheduleRetry reopens with retry=true while
 * mBtRetryAttempts stays within its limit. If setBTDevice is not called before open, init returns
 * without connecting.
 */
package com.misavex.connectnext.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.enums.ConnectionType;
import com.misavex.connectnext.connection.interfaces.IConnectionListener;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.utils.CommonUtils;
import com.misavex.connectnext.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

public class BTConnection extends ConnectionManager {

    private static final String TAG = BTConnection.class.getSimpleName();

    /**
     * Passed to createRfcommSocketToServiceRecord in init.
     */
    public static final UUID mUUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"); // Serial-Port
    /**
     * Counts consecutive retries. Reset on a successful connect, on a non-retry transport start,
     * and when a limit stops retrying.
     */
    private static int mBtRetryAttempts = 0;
    private static final int RETRY_INTERVAL = 1000;
    private static BluetoothSocket mBTSocket = null;
    private static BTConnectionReaderThread mBTConnectionReaderThread = null;
    private static OutputStream mOutputStream;
    private static boolean mDisconnecting = false;
    private static boolean mConnecting = false;
    private static BTTransportConnection mBTTransportConnection;
    /**
     * Loop flag of the reader thread. The reader sets it true when it starts; disconnect sets it
     * false.
     */
    private static boolean mBKeepSocketActive = true;
    private static BluetoothDevice mBTDevice = null;
    private static InputStream mInputStream;
    /**
     * True from the start of the reader thread until disconnect.
     */
    private static boolean isStreamAlive = false;


    protected BTConnection(IConnectionListener connectionListener) {
        super(connectionListener);
    }

    public static boolean isDataStreamAlive() {
        return isStreamAlive;
    }

    /**
     * Error codes: 2501 when there is no adapter, 2502 when it is disabled (also reported through
     * handleConnectionError before throwing), 2503 on SecurityException, and 2504 when a link is
     * alive, connecting or disconnecting.
     */
    public static synchronized void open(boolean retryConnection) throws ConnectNextException{
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            throw new ConnectNextException("BLUETOOTH NOT SUPPORTED ON MOBILE DEVICE", 2501);
        }

        try {
            if (!adapter.isEnabled()) {
                LogUtil.e(TAG, "Bluetooth adapter must be enabled.");
                handleConnectionError(ConnectionType.BLUETOOTH, "BLUETOOTH IS NOT ENABLED ON MOBILE DEVICE", new ConnectNextException("BLUETOOTH IS NOT ENABLED ON MOBILE DEVICE", 2502), false);
                // Thrown inside the try, but it is not a SecurityException, so it propagates to
                // the caller unchanged.
                throw new ConnectNextException("BLUETOOTH IS NOT ENABLED ON MOBILE DEVICE", 2502);
            }
        } catch (SecurityException e) {
            LogUtil.e(TAG, "Insufficient permissions to interact with the Bluetooth Adapter.");
            handleConnectionError(ConnectionType.BLUETOOTH, "NO USER PERMISSION", e, false);
            throw new ConnectNextException("NO USER PERMISSION", 2503);
        }

        LogUtil.d(TAG, "open: mConnecting:" + mConnecting + ", mDisconnecting:"+mDisconnecting);
        if (!isConnectionAlive() && !mConnecting && !mDisconnecting) {
            LogUtil.d(TAG, "Starting BT Connection thread");
            // Android advises cancelling discovery before an RFCOMM connect, because discovery
            // slows the connection.
            adapter.cancelDiscovery();
            mBTTransportConnection = new BTTransportConnection(retryConnection);
            // Set before the thread starts, so a second open in the meantime gets 2504.
            mConnecting = true;
            mBTTransportConnection.start();
        }
        else {
            throw new ConnectNextException("BLUETOOTH ERROR", 2504);
        }
    }

    public static void setBTDevice(BluetoothDevice mBTDevice) {
        BTConnection.mBTDevice = mBTDevice;
    }

    private static boolean isConnectionAlive() {
        return (mBTSocket != null && mBTSocket.isConnected());
    }

    /**
     * reConnect is passed as the silent flag, so true suppresses the listener callback. The
     * counter value of 4 is reset only by a later open(false).
     */
    public static void disconnect(String reason, boolean reConnect) {
        // Pushes the counter past the retry limit so no retry follows
        mBtRetryAttempts = 4;
        disconnect(reConnect, reason, null);
    }

    /**
     * Being synchronized keeps other threads out, so the flag only stops a nested call on a thread
     * already inside.
     */
    private static synchronized void disconnect(boolean silent, String reason, Exception exception) {
        LogUtil.d(TAG, "disconnect() :: Disconnecting BT connection." + reason);

        if (mDisconnecting) {
            return;
        }

        mDisconnecting = true;
        isStreamAlive = false;
        mConnecting = false;
        // Cleared before the input stream is closed, so the reader's blocked read fails into the
        // catch that breaks quietly instead of reporting again.
        mBKeepSocketActive = false;

        try {
            if (mInputStream != null) {
                mInputStream.close();
                mInputStream = null;
            }
        } catch (IOException e) {
            LogUtil.e(TAG,"Failed to stop transport reader thread :: " + e.getMessage());
            mInputStream = null;
            // A failed close turns the report into a 2504 error; if several closes fail, the last
            // one's values are used.
            exception = new ConnectNextException("BLUETOOTH ERROR", 2504, e);
            reason = "BLUETOOTH ERROR";
        }

        try {
            if (mOutputStream != null) {
                mOutputStream.close();
                mOutputStream = null;
            }
        } catch (IOException e) {
            LogUtil.e(TAG,"Failed to stop transport reader thread :: " + e.getMessage());
            mOutputStream = null;
            exception = new ConnectNextException("BLUETOOTH ERROR", 2504, e);
            reason = "BLUETOOTH ERROR";
        }

        try {
            if (mBTSocket != null) {
                LogUtil.d(TAG,"disconnect: socket disconnected");
                mBTSocket.close();
                mBTSocket = null;
            }
        } catch (IOException e) {
            LogUtil.e(TAG,"Failed to stop transport reader thread :: " + e.getMessage());
            mBTSocket = null;
            exception = new ConnectNextException("BLUETOOTH ERROR", 2504, e);
            reason = "BLUETOOTH ERROR";
        }

        try {
            if (mBTConnectionReaderThread != null) {
                LogUtil.d(TAG,"disconnect: Interrupting reader thread");
                mBTConnectionReaderThread.interrupt();
                mBTConnectionReaderThread = null;
            }
        } catch (Exception e) {
            mBTConnectionReaderThread = null;
            e.printStackTrace();
        }

        // Non-silent calls report handleConnectionDisconnected when nothing failed, and
        // handleConnectionError otherwise.
        if (!silent) {
            if (exception == null) {
                handleConnectionDisconnected(ConnectionType.BLUETOOTH, reason, false);
            }
            else {
                handleConnectionError(ConnectionType.BLUETOOTH, reason, exception, false);
            }

        }

        mDisconnecting = false;
    }

    private static void init() {
        boolean mReconnect = false;
        try {
            // Without a device, init clears the connecting state and returns without reporting or
            // retrying.
            if (mBTDevice == null) {
                mBKeepSocketActive = false;
                mConnecting = false;
                return;
            }

            LogUtil.d(TAG, "Init :: " + mBTDevice.getName());

            mBTSocket = mBTDevice.createRfcommSocketToServiceRecord(mUUID);
            LogUtil.d(TAG, "Establishing socket communication");
            mBTSocket.connect();
            LogUtil.d(TAG, "Establishing socket communication..");
            mInputStream = mBTSocket.getInputStream();
            mOutputStream = mBTSocket.getOutputStream();

            if (mBTSocket.isConnected()) {
                LogUtil.d(TAG, "Socket connection successful");
                mBTConnectionReaderThread = new BTConnectionReaderThread();
                mBTConnectionReaderThread.setName("BTConnectionReaderThread");
                mBTConnectionReaderThread.start();
                mBtRetryAttempts = 0;

                // The reader sets isStreamAlive when it starts running, so this pause gives it
                // time before establishment is reported.
                try{
                    Thread.sleep(100);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }

                // Cleared before the callback, so open is no longer refused for an in-progress
                // connect.
                mConnecting = false;
                handleConnectionEstablished(false, ConnectionType.BLUETOOTH);
                return;
            } else {
                LogUtil.d(TAG, "Socket connection disconnected");
                // Reported as a plain disconnect with a null reason, and no retry follows.
                disconnect(false, null, null);
                return;
            }

        } catch (IOException e) {
            mReconnect = true;
            e.printStackTrace();
            LogUtil.e(TAG, "Init # " + e.getMessage());
            // mReconnect is true here, so this disconnect is silent and only the global error UI
            // is notified. With the counter at 0 after a fresh open, failures bump it to 1, 2, 3
            // and 4; the fifth failure sees 4 > 3, resets it and stops, giving five attempts in
            // total.
            disconnect(mReconnect, "BLUETOOTH ERROR", new ConnectNextException("BLUETOOTH ERROR", 2504, e));
            GlobalErrorHandler.notifyGlobalErrorUI(2504, "BLUETOOTH ERROR");
            if (mBtRetryAttempts > 3) {
                mBtRetryAttempts = 0;
                return;
            }
        }  catch (NullPointerException e) {
            e.printStackTrace();
            // Unlike the IOException path, this disconnect is not silent, so handleConnectionError
            // fires before any retry.
            disconnect(false, "BLUETOOTH ERROR", new ConnectNextException("BLUETOOTH ERROR", 2504, e));
            if (mBtRetryAttempts > 3) {
                mBtRetryAttempts = 0;
                return;
            }
        }
        scheduleRetry();
    }

    private static void scheduleRetry() {
        try {
            if (!isConnectionAlive()) {
                LogUtil.d(TAG, "Scheduling BT Connection retry..");
                mBtRetryAttempts++;
                LogUtil.d(TAG, "Scheduling BT Connection retry 1..");
                // Retries go through open(true), so the next transport thread waits RETRY_INTERVAL
                // before init. If open throws, the catch below resets the counter and retrying
                // ends.
                open(true);
            } else {
                mBKeepSocketActive = false;
                mBtRetryAttempts = 0;
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG,"scheduleRetry() :: " + e.getMessage());
            mBtRetryAttempts = 0;
        }
    }

    /**
     * Returns false without disconnecting for null bytes, a dead socket or a missing stream. A
     * write failure disconnects with an error report and also returns false.
     */
    public static boolean sendBytesOverConnection(byte[] bytes) {
        try {
            if (bytes != null && isConnectionAlive() && mOutputStream != null) {
                mOutputStream.write(bytes);
                mOutputStream.flush();
                return true;
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "Send Message # IOException: " + e.getMessage());
            disconnect(false, "IOException: " + e.getMessage(), e);
        } catch (NullPointerException e) {
            LogUtil.e(TAG,"Send Message # NullPointerException: "+  e.getMessage());
            disconnect(false, "NullPointerException: " + e.getMessage(), e);
        }
        return false;
    }

    public static class BTTransportConnection extends Thread {

        private boolean mIsRetryConnection;

        public BTTransportConnection(boolean isRetryConnection) {
            mIsRetryConnection = isRetryConnection;
        }

        @Override
        public void run() {
            // Already set by open; set again here because this thread is the one that runs init.
            mConnecting = true;
            if (mIsRetryConnection) {
                try {
                    // An interrupted wait is logged and init still runs.
                    Thread.sleep(RETRY_INTERVAL);
                } catch (InterruptedException e) {
                    LogUtil.e(TAG, "run: ", e);
                    e.printStackTrace();
                }
            } else{
                // A fresh, non-retry open restores the full retry budget.
                mBtRetryAttempts = 0;
            }

            init();

            LogUtil.d(TAG, "======= BT Connection Thread END ========");
        }
    }

    /**
     * Retries only while the Bluetooth status check reports enabled-and-connected, no ConnectNext
     * session is active, and the counter is at most 3. Otherwise the counter is reset.
     */
    private static void sendRetryFromReaderThread() {
        if (CommonUtils.checkBluetoothStatus() == CommonUtils.libBTStatus.BT_ENABLE_CONNECTED && !ConnectionManager.getConnectNextSessionConnectionStatus()
                && mBtRetryAttempts <= 3) {
            scheduleRetry();
        }
        else{
            mBtRetryAttempts = 0;
        }
    }

    private static class BTConnectionReaderThread extends Thread {
        private final String TAG = BTConnectionReaderThread.class.getSimpleName();

        @Override
        public void run() {
            LogUtil.d(TAG, "BTConnectionReaderThread() :: inside run");

            int packetSize = 4096;
            byte[] buffer = new byte[packetSize]; // packet body
            mBKeepSocketActive = true;
            isStreamAlive = true;
            while (mBKeepSocketActive) {
                try {
                    int bytesRead = mInputStream.read(buffer);
                    if (bytesRead != -1) { // -1 means end of the stream
                        // Copies exactly the bytes read, so a short read of 10 bytes passes a
                        // 10-byte array, not the 4096-byte buffer.
                        byte[] data = Arrays.copyOf(buffer, bytesRead);
                        handleReceivedPacket(data, ConnectionType.BLUETOOTH);
                        buffer = new byte[packetSize];
                    } else {
                        LogUtil.d(TAG,"disconnect streamread"+bytesRead);
                        LogUtil.d(TAG,"Stale socket.. disconnecting it..");
                        // This non-silent disconnect clears mBKeepSocketActive, so the loop ends
                        // after the retry attempt.
                        disconnect(false, null, null);
                        sendRetryFromReaderThread();
                    }
                } catch (IOException e) {
                    // A close from disconnect lands here with the flag already false, so the
                    // thread exits without reporting a second time.
                    if (!mBKeepSocketActive) {
                        break;
                    }
                    e.printStackTrace();
                    LogUtil.e(TAG, "IOException in run: inValid packet" + e.getMessage());
                    disconnect(false, null, e);
                    sendRetryFromReaderThread();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    disconnect(false, null, e);
                    sendRetryFromReaderThread();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
