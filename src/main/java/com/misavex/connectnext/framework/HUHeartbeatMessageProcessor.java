package com.misavex.connectnext.framework;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONObject;

/**
 * Subclasses supply run(). start() runs it on at most one thread per instance.
 */
public abstract class HUHeartbeatMessageProcessor implements Runnable {

    /**
     * Collection of Incoming HUHeartbeat Messages
     */
    protected final LinkedBlockingDeque<JSONObject> mHUHBMessageTaskQueue =
            new LinkedBlockingDeque<JSONObject>();
    // Thread instance
    protected Thread mThread;

    // Condition where true to execute, false to stop execution.
    protected Boolean mExecuteTask = true;

    // Context used by the processor.
    protected Context mContext;

    /**
     * This method stops processing and clears queued messages on logging out.
     */
    public synchronized void logOut() {
        // Processing is stopped first, then any queued heartbeat messages are discarded.
        stop();
        mHUHBMessageTaskQueue.clear();
    }

    public synchronized void start() {
        // start() is a no-op once a thread exists. stop() does not clear mThread, so a stopped
        // instance is not started again.
        if (mThread != null) {
            return;
        }
        mExecuteTask = true;
        mThread = new Thread(this);
        mThread.start();
    }

    public synchronized void stop() {
        // The flag is cleared before the interrupt, so a thread woken from a blocking wait sees
        // the stop request.
        mExecuteTask = false;
        try {
            mThread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
