/*
 * Holds the state of one binary data transfer timer: a Timer, the TimerTask scheduled on it, a
 * started flag and an integer sequence counter. All of these are set through the constructor and
 * changed through setters. Callers keep and replace these objects here; nothing in the class
 * schedules or cancels them.
 */
package com.misavex.connectnext.generictpa;

import java.util.Timer;
import java.util.TimerTask;

/**
 * class to handle binary data transfer timer and timerTask.
 */
class BDTTimerHandler {
    String fileName = "";
    private Timer mBDTTimer = null;
    private TimerTask mBDTTimerTask = null;
    private boolean isBDTTimerStart = false;
    private int mInitBDTSeqID = 0;

    public BDTTimerHandler(String fileName, Timer mBDTTimer, TimerTask mBDTTimerTask, boolean isBDTTimerStart, int mInitBDTSeqID) {
        this.fileName = fileName;
        this.mBDTTimer = mBDTTimer;
        this.mBDTTimerTask = mBDTTimerTask;
        this.isBDTTimerStart = isBDTTimerStart;
        this.mInitBDTSeqID = mInitBDTSeqID;
    }

    public Timer getmBDTTimer() {
        return mBDTTimer;
    }

    public TimerTask getmBDTTimerTask() {
        return mBDTTimerTask;
    }

    public int getmInitBDTSeqID() {
        return mInitBDTSeqID;
    }

    /**
     * Adds one in place, so each call moves the counter forward by exactly one; setmInitBDTSeqID
     * can reset it to any value.
     */
    public void incrementmInitBDTSeqID() {
        this.mInitBDTSeqID++;
    }

    public boolean isBDTTimerStart() {
        return isBDTTimerStart;
    }

    public void setIsInitTimerStart(boolean isBDTTimerStart) {
        this.isBDTTimerStart = isBDTTimerStart;
    }

    public void setmBDTTimer(Timer mBDTTimer) {
        this.mBDTTimer = mBDTTimer;
    }

    public void setmBDTTimerTask(TimerTask mBDTTimerTask) {
        this.mBDTTimerTask = mBDTTimerTask;
    }

    public void setmInitBDTSeqID(int mInitBDTSeqID) {
        this.mInitBDTSeqID = mInitBDTSeqID;
    }
}
