/*
 * Provides start and stop control for a worker thread that runs this object, with run left to
 * subclasses. It also holds a JSON message queue and a keep-running flag that subclasses share.
 */
package com.misavex.connectnext.generictpa;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONObject;

/**
 * Helper class to process queued data messages on a worker thread.
 */
public abstract class GTIDataMessageProcessor implements Runnable {
    protected Context mContext;
    protected Boolean mExecuteTask = Boolean.TRUE;
    protected final LinkedBlockingDeque<JSONObject> mGTIMessageTaskQueue = new LinkedBlockingDeque<>();
    protected Thread mThread;

    public synchronized void logOut() {
        stop();
        mGTIMessageTaskQueue.clear();
    }

    public synchronized void start() {
        // A second start while a thread exists does nothing; stop clears the field so that a later
        // start can make a new thread.
        if (mThread != null)
            return;

        mExecuteTask = Boolean.TRUE;
        mThread = new Thread(this);
        mThread.start();
    }

    public synchronized void stop() {
        mExecuteTask = Boolean.FALSE;
        try {
            mThread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mThread = null;
    }
}
