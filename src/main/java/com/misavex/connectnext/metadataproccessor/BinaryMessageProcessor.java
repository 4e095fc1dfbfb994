/*
 * Base for a worker that drains a queue of raw byte arrays on its own thread, with subclasses
 * supplying run(). start() launches at most one thread, stop() clears the run flag and interrupts
 * it, and logOut() stops the worker and then empties the queue.
 */
package com.misavex.connectnext.metadataproccessor;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;

public abstract class BinaryMessageProcessor implements Runnable {
    protected final LinkedBlockingDeque<byte[]> mBinaryTaskQueue = new LinkedBlockingDeque<>();
    protected Context mContext;
    protected Boolean mExecuteTask = Boolean.TRUE;
    protected Thread mThread;

    public synchronized void logOut() {
        stop();
        mBinaryTaskQueue.clear();
    }

    public synchronized void start() {
        if (mThread != null) {
            return;
        }
        mExecuteTask = Boolean.TRUE;
        mThread = new Thread(this);
        mThread.start();
    }

    public synchronized void stop() {
        mExecuteTask = Boolean.FALSE;
        try {
            mThread.interrupt();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mThread = null;
    }
}
