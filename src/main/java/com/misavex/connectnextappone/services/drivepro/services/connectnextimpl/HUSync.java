/*
 * Consumes trip records on a background worker thread. setTrips queues JSON objects, and run takes
 * them one at a time, passing the trip to UpdateUI.addTrip only when its Intent is SYNC. Items are
 * processed only after startThread; stopThread ends the loop and discards anything still queued.
 */
package com.misavex.connectnextappone.services.drivepro.services.connectnextimpl;

import android.os.Process;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.utils.DriveNextUtils;

import org.json.JSONObject;

public class HUSync extends LibPacketProcessor<JSONObject> {

    private static final String TAG = "Service::CNImpl";

    private static HUSync mInstance;

    public static synchronized HUSync getInstance() {
        if (mInstance == null) {
            mInstance = new HUSync();
        }
        return mInstance;
    }

    private HUSync() {
        LogUtil.d(TAG, "Called HUSync constructor");
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (mExecuteTask) {
            try {
                // take blocks until an item is queued, so the loop idles without spinning.
                JSONObject jsonObject = mBinaryTaskQueue.take();
                if (jsonObject != null) {
                    try {
                        // getString throws when a field is missing, so a record lacking any of the
                        // three is dropped by the catch and the loop continues.
                        String mTripId = jsonObject.getString("TripId");
                        String mTripContent = jsonObject.getString("Content");
                        String mIntent = jsonObject.getString("Intent");
                        LogUtil.d("HU SYN", "tripContent " + mTripContent);
                        LogUtil.d(TAG, "intent" + mIntent);
                        if (!DriveNextUtils.isEmpty(mIntent)) {
                            LogUtil.d(TAG, "in side intent ");
                            // Matched case-insensitively; records with any other Intent are read
                            // and discarded.
                            if (mIntent.equalsIgnoreCase("SYNC")) {
                                TripId tripID = DriveNextUtils.getTripId(mTripId);
                                LogUtil.d(TAG, "in side if sync tripId " + tripID);
                                UpdateUI.addTrip(tripID, mTripContent);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (InterruptedException ex) {
                // stop clears the flag before interrupting, so this ends the loop; with the flag
                // still set it simply waits again.
                LogUtil.e("HU SYNC THREAD", "InterruptedException # ");
            }
        }
    }

    private void printDebugLogs(JSONObject data) {

    }

    /**
     * The queue is unbounded, so put does not block in practice; items wait until the worker runs.
     */
    public void setTrips(JSONObject data) {
        try {
            printDebugLogs(data);
            mBinaryTaskQueue.put(data);
            LogUtil.d("BinaryTaskManager", "Queue Total Size :: " + mBinaryTaskQueue.size());
            LogUtil.d("BinaryTaskManager", "Queue Remaining Size :: " + mBinaryTaskQueue.remainingCapacity());
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    public void startThread() {
        start();
    }

    public void stopThread() {
        logOut();
    }
}
