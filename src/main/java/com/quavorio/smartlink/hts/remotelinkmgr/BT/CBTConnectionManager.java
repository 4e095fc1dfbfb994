/*
 * Runs a Bluetooth RFCOMM server link that is switched on and off by "BT_Up" and "BT_Dn" async
 * messages. Incoming messages are handed to a Handler on this object's own Looper thread. "BT_Up"
 * starts a worker thread that closes any earlier link, then blocks in accept until a peer
 * connects, keeps that socket's streams and posts a link-up message. "BT_Dn" closes the streams
 * and sockets, which also ends a pending accept, then posts a link-down message. Callers obtain
 * the single instance through getInstance and read the streams through the getters.
 */
package com.quavorio.smartlink.hts.remotelinkmgr.BT;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavorio.smartlink.Log;
import com.quavorio.smartlink.LogFileWriter;
import com.quavorio.smartlink.framework.CMsgRcvrThread;
import com.quavorio.smartlink.framework.CMsgServer;
import com.quavorio.smartlink.hts.ICloseable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class CBTConnectionManager extends CMsgRcvrThread implements ICloseable {

    private static final String TAG = CBTConnectionManager.class.getSimpleName();
    /**
     * Guards the Looper hand-off between run and close. blueToothOn and blueToothOff lock on the
     * instance instead.
     */
    public static final Object m_lock = new Object();
    /**
     * Created lazily by getInstance and cleared by dereference.
     */
    private static CBTConnectionManager self = null;
    public static BluetoothAdapter m_BTAdapter = BluetoothAdapter.getDefaultAdapter();
    private Looper m_looper;
    private BluetoothSocket m_Socket = null;
    private UUID htsUUID = new UUID(0, 4);
    /**
     * Static, so every instance shares the same listening socket and accepted connection;
     * waitForSppConnections sets them and doCleanUp closes and clears them.
     */
    public static BluetoothServerSocket m_LinkSrvSocket = null;
    public static BluetoothSocket m_LinkSocketConnection = null;
    String serviceName = "SppLink";
    private Thread btOn = null;

    private OutputStream m_outputStream = null;
    private InputStream m_inputStream = null;
    /**
     * Written by the Looper thread and read by callers of enqueueMsg. The latch opens once this
     * field is assigned.
     */
    private volatile Handler m_handler = null;
    private final CountDownLatch m_handlerReady = new CountDownLatch(1);
    private CMsgServer m_msgServer = null;
    private Thread btConnManThread = null;

    /**
     * Only drops the reference; it closes nothing. The next getInstance builds a new instance with
     * its own thread and subscriptions.
     */
    public static void dereference() {
        if (self != null) {
            self = null;
        }
    }

    /**
     * All closes share one try block. An IOException on an earlier close therefore skips the later
     * closes and leaves those fields set. Closing the server socket here is what makes a blocked
     * accept throw.
     */
    private void doCleanUp() {
        try {
            Log.e(TAG, "Cleaning up the SPP channel");
            LogFileWriter.getInstance().writeLogs(TAG, "Cleaning up the SPP channel");
            if (m_inputStream != null) {
                m_inputStream.close();
                m_inputStream = null;
            }
            if (m_outputStream != null) {
                m_outputStream.close();
                m_outputStream = null;
            }
            if (m_LinkSrvSocket != null) {
                m_LinkSrvSocket.close();
                m_LinkSrvSocket = null;
            }
            if (m_LinkSocketConnection != null) {
                m_LinkSocketConnection.close();
                m_LinkSocketConnection = null;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The subscriptions are made before the thread starts. A message that arrives before the
     * Handler exists waits on the latch in enqueueMsg rather than being lost.
     */
    private CBTConnectionManager() {
        Log.d(TAG, "CBTConnectionManager");
        LogFileWriter.getInstance().writeLogs(TAG, "Constructor called!!!");

        m_msgServer = CMsgServer.GetInstance();
        m_msgServer.subscribeMsg(CMsgServer.eMsgType.ASYNC, "BT_Up", "", "", this);
        m_msgServer.subscribeMsg(CMsgServer.eMsgType.ASYNC, "BT_Dn", "", "", this);

        btConnManThread = new Thread(this);
        btConnManThread.setName(TAG);
        btConnManThread.start();
    }

    /**
     * Double-checked creation: only the first call that finds self null under the class lock
     * builds the instance.
     */
    public static CBTConnectionManager getInstance() {
        if (self == null) {
            synchronized (CBTConnectionManager.class) {
                if (self == null) {
                    self = new CBTConnectionManager();
                }
            }
        }
        return self;
    }

    /*
     * Connect and listen as Server on Bluetooth SPP Link
     */
    private void waitForSppConnections(boolean sendBroadcast) {
        Log.w(TAG, "Waiting for incoming  connection on bt link : ");

        LogFileWriter.getInstance().writeLogs(TAG, "Waiting for incoming  connection on bt link : ");

        BluetoothServerSocket srvSocket;
        try {
            {
                srvSocket =
                        m_BTAdapter.listenUsingRfcommWithServiceRecord(serviceName, htsUUID);
                // The server socket is stored before accept blocks so that blueToothOff on another
                // thread can close it. That makes accept throw, and this method returns without
                // posting anything.
                m_LinkSrvSocket = srvSocket;
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Exception while listen() in bt link");
            LogFileWriter.getInstance().writeLogs(TAG, "Exception while listen() in bt link");
            e.printStackTrace();
            return;
        }

        try {
            if (srvSocket != null) {
                m_LinkSocketConnection = srvSocket.accept();
            } else {
                Log.e(TAG, "BT Link Server Socket is null");
                LogFileWriter.getInstance().writeLogs(TAG, "BT Link Server Socket is null");
            }
        } catch (IOException e) {
            Log.e(TAG, "Exception while accept() in read link");
            LogFileWriter.getInstance().writeLogs(TAG, "Exception while accept() in read link");
            e.printStackTrace();
            return;
        }

        // A successful accept returns the connected socket; the streams below are read from
        // m_Socket.
        if (m_LinkSocketConnection != null) {
            m_Socket = m_LinkSocketConnection;
            Log.d(TAG, "Established connection on read link " + m_LinkSocketConnection.isConnected());
            LogFileWriter.getInstance().writeLogs(TAG,
                      "Established connection on read link " + m_LinkSocketConnection.isConnected());
        } else {
            Log.e(TAG, "BT Link m_LinkSocketConnection is null");
            LogFileWriter.getInstance().writeLogs(TAG, "BT Link m_LinkSocketConnection is null");
        }

        // Each stream is fetched in its own try block, so a failure on the input stream still lets
        // the output stream be fetched.
        try {
            m_inputStream = m_Socket.getInputStream();
        } catch (IOException e) {
            Log.e(TAG, "IOException while getInputStream");
            LogFileWriter.getInstance().writeLogs(TAG, "IOException while getInputStream");
            e.printStackTrace();
        }
        try {
            m_outputStream = m_Socket.getOutputStream();
        } catch (IOException e) {
            Log.e(TAG, "IOException while getOutputStream");
            LogFileWriter.getInstance().writeLogs(TAG, "IOException while getOutputStream");
            e.printStackTrace();
        }

        // The link-up message is posted only after an accept that did not throw, and after the
        // stream lookups.
        if (sendBroadcast) {
            CMsgServer.GetInstance().postAsyncMsg("Link_Up,BT,XX", CMsgServer.INTERNAL);
        }
    }

    /*
     * When requested to turn off BT, close
     * the server socket for BT. This would free up any thread
     * waiting on the blocked call "accept".
     * Synchronized so concurrent calls do not overlap.
     */

    public synchronized void blueToothOff(boolean sendBroadcast) {
        // Runs under the instance lock, so it cannot overlap blueToothOn, or another blueToothOff
        // call on this object.
        doCleanUp();

        if (sendBroadcast) {
            CMsgServer.GetInstance().postAsyncMsg("Link_Dn,BT,XX", CMsgServer.INTERNAL);
        }
    }

    /**
     * Allows at most one live BT_SPP_ON thread; a call made while one is alive, for example still
     * waiting in accept, returns at once. The worker first calls blueToothOff(false) to release
     * any earlier link without posting link-down, then listens again.
     */
    public synchronized void blueToothOn(final boolean sendBroadcast) {
        if (btOn != null && btOn.isAlive()) {
            Log.d(TAG, "Already executing : " + Thread.currentThread().getId());
            LogFileWriter.getInstance().writeLogs(TAG, "Already executing : " + Thread.currentThread().getId());
            return;
        } else {
            Runnable btOnThreadRunnable = new Runnable() {
                public void run() {
                    blueToothOff(false);
                    waitForSppConnections(sendBroadcast);
                }
            };
            btOn = new Thread(btOnThreadRunnable);
            btOn.setName("BT_SPP_ON");
            btOn.start();
        }
    }

    /**
     * The subscriptions are removed first so that no new messages are queued. doCleanUp closes the
     * server socket, which unblocks accept; the interrupt alone may not do that. Quitting the
     * Looper ends Looper.loop in run and lets that thread finish.
     */
    @Override
    public void close() {
        Log.d(TAG, "Close() initiated...");
        synchronized (m_lock) {
            m_msgServer.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "BT_Up", this);
            m_msgServer.unSubscribeMsg(CMsgServer.eMsgType.ASYNC, "BT_Dn", this);
            if (btOn != null && btOn.isAlive()) {
                btOn.interrupt();
                btOn = null;
            }
            doCleanUp();
            if (m_looper != null)
                m_looper.quit();
            m_msgServer = null;
            Log.i(TAG, "CBTConnectionManager exited successfully");
        }
        Log.d(TAG, "Close() ended...");
    }

    /**
     * Splits at the first comma only: "BT_Up,x,y" gives type "BT_Up" and value "x,y". The message
     * needs at least one comma, otherwise reading arrSplit[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public int enqueueMsg(String strMsg) {

        Bundle bundle = new Bundle();
        String[] arrSplit = strMsg.split(",", 2);
        bundle.putString("ASYNC_MSG_TYPE", arrSplit[0]);
        bundle.putString("ASYNC_MSG_VALUE", arrSplit[1]);

        Message msg = new Message();
        msg.setData(bundle);
        boolean interrupted = false;
        // Waits until run has created the Handler. An interrupt does not abandon the wait; it is
        // recorded and re-asserted afterwards so the caller still sees it. The method always
        // returns 1 once the message is sent.
        while (m_handler == null) {
            try {
                m_handlerReady.await();
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        m_handler.sendMessage(msg);
        return 1;

    }

    /**
     * Returns the adapter's state constant; each log call reads the state again.
     */
    public int getBTState() {
        Log.d(TAG, "BTAdapter get State " + m_BTAdapter.getState());
        LogFileWriter.getInstance().writeLogs(TAG, "BTAdapter get State " + m_BTAdapter.getState());
        return m_BTAdapter.getState();
    }

    /**
     * Null until a connection yields a stream, and null again after doCleanUp.
     */
    public InputStream getInputStream() {
        return m_inputStream;
    }

    public OutputStream getOutputStream() {
        return m_outputStream;
    }

    /**
     * Pushes the work onto the Looper thread, so Bluetooth changes run there rather than on the
     * caller's thread.
     */
    @Override
    public void handleAsyncMsg(String h_strMsg) {

        Log.d(TAG, "Message received in asyncHandler is::" + h_strMsg + " enqueueMsg");
        enqueueMsg(h_strMsg);

    }

    @Override
    public String handleSyncMsg(String h_strMsg) {

        return null;

    }

    /**
     * Looper.prepare must come before the no-argument Handler constructor, which binds to the
     * current thread's Looper. The Looper is stored under m_lock so that close sees it, and the
     * latch opens only once the Handler is assigned. Looper.loop then blocks until close calls
     * quit.
     */
    @Override
    public void run() {

        final String BT_TURN_ON = "BT_Up";
        final String BT_TURN_OFF = "BT_Dn";

        Log.d(TAG, "Thread started");
        LogFileWriter.getInstance().writeLogs(TAG, "Thread started");
        Looper.prepare();
        synchronized (m_lock) {
            m_looper = Looper.myLooper();
        }
        m_handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                Bundle bundle = msg.getData();
                String type = bundle.getString("ASYNC_MSG_TYPE");
                String value = bundle.getString("ASYNC_MSG_VALUE");

                Log.d(TAG, "Worker thread started ASYNC_MSG_TYPE " + type + " ASYNC_MSG_VALUE " + value);
                LogFileWriter.getInstance().writeLogs(TAG, "Worker thread started ASYNC_MSG_TYPE " + type + " ASYNC_MSG_VALUE " + value);
                // Types other than BT_Up and BT_Dn are logged and ignored.
                if (type.contentEquals(BT_TURN_ON))
                    blueToothOn(true);
                else if (type.contentEquals(BT_TURN_OFF))
                    blueToothOff(true);
            }
        };
        m_handlerReady.countDown();

        Looper.loop();
    }

}
