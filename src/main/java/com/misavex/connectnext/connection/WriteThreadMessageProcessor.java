/*
 * Abstract base for a worker thread that owns a thread-safe deque of JSONDataModel messages, a run
 * flag and its thread, and leaves run() to subclasses. start, stop and logOut are synchronized on
 * the instance; logOut is stop plus discarding queued messages.
 */
package com.misavex.connectnext.connection;

import android.content.Context;

import com.misavex.connectnext.metadataproccessor.JSONDataModel;

import java.util.concurrent.LinkedBlockingDeque;

public abstract class WriteThreadMessageProcessor implements Runnable {

    protected final LinkedBlockingDeque<JSONDataModel> mMessageTaskQueue = new LinkedBlockingDeque<>();

    /**
     * Cleared by stop(); set back to true by start().
     */
    protected Boolean mExecuteTask = true;
    protected Thread mThread = null;
    protected Context mContext = null;

    /**
     * Returns early while a thread has been started and not stopped. stop() resets mThread.
     */
    public synchronized void start() {
        if (mThread != null) {
            return;
        }
        mExecuteTask = true;
        mThread = new Thread(this);
        mThread.start();
    }

    public synchronized void logOut() {
        stop();
        mMessageTaskQueue.clear();
    }

    synchronized public void stop() {
        mExecuteTask = false;
        try {
            // If no thread was started, the NullPointerException is caught and printed, and
            // mThread ends up null either way.
            mThread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mThread = null;
    }

}
