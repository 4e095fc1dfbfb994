/*
 * Base for a background worker that processes queued JSON messages on its own thread, with run()
 * left to subclasses. The synchronized start creates a thread only when none is held. stop clears
 * the flag, interrupts the thread and forgets it, so a later start makes a fresh one. logOut also
 * discards pending messages.
 */
package com.misavex.connectnext.vis.model;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONObject;

public abstract class VISSignalMessageProcessor implements Runnable {

    protected Thread mThread;
    protected final LinkedBlockingDeque<JSONObject> mVISMessageTaskQueue = new LinkedBlockingDeque<>();
    protected Boolean mExecuteTask = true;
    protected Context mContext;

    public synchronized void logOut() {
        stop();
        mVISMessageTaskQueue.clear();
    }

    public synchronized void start() {
        if (mThread != null) {
            return;
        }
        mExecuteTask = true;

        mThread = new Thread(this);
        mThread.start();
    }


    public synchronized void stop() {
        mExecuteTask = false;
        try {
            mThread.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mThread = null;
    }

}
