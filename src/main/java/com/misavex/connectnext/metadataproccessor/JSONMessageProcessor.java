/*
 * Base for the JSON worker thread and its queue. Unlike the binary base, stop() waits for the
 * worker to finish before clearing the thread field.
 */
package com.misavex.connectnext.metadataproccessor;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;

public abstract class JSONMessageProcessor implements Runnable {
    protected Context mContext;
    protected final LinkedBlockingDeque<JSONDataModel> mJSONTaskQueue = new LinkedBlockingDeque<>();
    protected Boolean mExecuteTask = Boolean.TRUE;
    protected Thread mThread;

    public synchronized void logOut() {
        stop();
        mJSONTaskQueue.clear();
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
            // A join from the worker on itself would never return, so the join is skipped when
            // stop() runs on that thread.
            if (mThread != Thread.currentThread()) {
                mThread.join();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mThread = null;
    }
}
