/*
 * Re-sends a pending request on a fixed timer until it is cancelled or three retries have fired.
 * Each constructor stores the payload, records whether it is a plain data request or a file
 * request, and starts the timer at once. The timer task then calls the matching
 * IRetryTimerCallback method every five seconds on the Timer's own thread. The owner calls
 * cancelTimer when a response arrives; if none does, the task stops the timer by itself after the
 * third callback.
 */
package com.misavex.connectnextappone.utils;

import android.util.Log;

import com.misavex.connectnext.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class HarmanRetryModel {

    private static final int MAX_RETRY_COUNT = 3;
    private static final long RETRY_INTERVAL = 5000;
    private final int REQUEST_TYPE_SEND_DATA = 1;
    private final int REQUEST_TYPE_SEND_FILE = 2;
    private final String TAG = HarmanRetryModel.class.getSimpleName();
    private TimerTask mTimerTask;
    private IRetryTimerCallback mIRetryTimerCallback;
    //timer use to resend same data request after particular time interval
    // when destination un reachable/ response not received
    private Timer mTimer;
    private int retryCount;
    private int requestType;
    private String fileName;
    private int fileType;
    private byte[] requestData;

    public HarmanRetryModel(String fileName, int fileType, byte[] requestData,
                     IRetryTimerCallback timeOutCallback) {
        this.fileName = fileName;
        this.fileType = fileType;
        this.requestData = requestData;
        this.mIRetryTimerCallback = timeOutCallback;
        this.requestType = REQUEST_TYPE_SEND_FILE;
        setTimer();
    }

    public HarmanRetryModel(byte[] requestData, IRetryTimerCallback timeOutCallback) {
        this.requestData = requestData;
        this.mIRetryTimerCallback = timeOutCallback;
        this.requestType = REQUEST_TYPE_SEND_DATA;
        setTimer();
    }

    /**
     * Can be called more than once, including from inside the running task: the fields are nulled
     * afterwards, so later calls skip both cancels.
     */
    public void cancelTimer() {
        LogUtil.d(TAG, "cancelTimer: called");
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
            mTimer = null;
            mTimerTask = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a new Timer and overwrites both fields, so cancelTimer reaches only the
     * most recent timer.
     */
    public void setTimer() {
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "run: inside timer task");

                // With MAX_RETRY_COUNT 3, the ticks at 5, 10 and 15 seconds see retryCount 0, 1
                // and 2 and fire callbacks; the tick at 20 seconds sees 3 and cancels, so exactly
                // three callbacks go out.
                if (retryCount >= MAX_RETRY_COUNT) {
                    cancelTimer();
                } else {
                    if (mIRetryTimerCallback != null) {
                        if (requestType == REQUEST_TYPE_SEND_DATA) {
                            mIRetryTimerCallback.onSendDataTimerExecuted(requestData);
                        } else if (requestType == REQUEST_TYPE_SEND_FILE) {
                            mIRetryTimerCallback.onSendFileTimerExecuted(fileName, fileType, requestData);
                        }
                    }
                    retryCount++;
                }
            }
        };
        // The first run comes after one interval, not at once, so sending the first attempt is
        // left to the caller.
        mTimer.scheduleAtFixedRate(mTimerTask, RETRY_INTERVAL, RETRY_INTERVAL);
    }

    /**
     * Receives the same payload the constructor stored, so the implementer can resend it
     * unchanged.
     */
    public interface IRetryTimerCallback {
        void onSendDataTimerExecuted(byte[] requestData);

        void onSendFileTimerExecuted(String fileName, int fileType, byte[] requestData);
    }
}
