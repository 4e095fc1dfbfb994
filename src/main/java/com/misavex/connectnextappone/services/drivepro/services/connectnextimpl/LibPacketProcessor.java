/*
 * Base for single-worker queue processors: a subclass's run drains mBinaryTaskQueue while
 * mExecuteTask holds. start creates a worker only when none exists; stop clears the flag,
 * interrupts the worker to wake a blocked take and forgets it; logOut also drops queued items.
 */
package com.misavex.connectnextappone.services.drivepro.services.connectnextimpl;

import java.util.concurrent.LinkedBlockingDeque;

public abstract class LibPacketProcessor<T> implements Runnable {

    protected final LinkedBlockingDeque<T> mBinaryTaskQueue = new LinkedBlockingDeque<>();

    protected Boolean mExecuteTask = true;
    protected Thread mThread;

    public synchronized void logOut() {
        stop();
        mBinaryTaskQueue.clear();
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
            if (mThread != null) {
                mThread.interrupt();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mThread = null;
    }

}
