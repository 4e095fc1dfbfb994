/*
 * Process-wide holder of the latest connection status, which setConnectionStatus publishes two
 * ways: a MutableLiveData for lifecycle-aware observers and a BehaviorSubject for RxJava
 * subscribers. A separate boolean, changed only through setCurrentStatus, is not tied to either
 * stream.
 */
package com.misavex.connectnextappone.business.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;

import io.reactivex.Observable;

import io.reactivex.subjects.BehaviorSubject;

public class ConnectionLiveData {
    private MutableLiveData<ConnectionStatusModel> mConnectionStatus;
    /**
     * Replays the most recent status to each new subscriber; nothing is emitted before the first
     * setConnectionStatus call.
     */
    private BehaviorSubject<ConnectionStatusModel> mConnectionStatusSubject;
    private static ConnectionLiveData mConnectionLiveData = null;
    private boolean isConnected = false;


    private ConnectionLiveData() {
        mConnectionStatus = new MutableLiveData<>();
        mConnectionStatusSubject = BehaviorSubject.create();
    }

    /**
     * Get instance of connection
     */
    public static synchronized ConnectionLiveData getConnectionLiveData() {
        if (mConnectionLiveData == null) {
            mConnectionLiveData = new ConnectionLiveData();
        }
        return mConnectionLiveData;
    }

    /**
     * Get live data object
     */
    public MutableLiveData<ConnectionStatusModel> getConnectionStatus() {
        return mConnectionStatus;
    }

    public Observable<ConnectionStatusModel> getConnectionStatusSubject() {
        return mConnectionStatusSubject;
    }

    /**
     * Check, is already connected
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Update READ live data
     */
    public void setConnectionStatus(ConnectionStatusModel connectionStatusModel) {
        LogUtil.d("Kiran", "Post Data " + connectionStatusModel.isStatus());
        // postValue can be called from any thread and delivers on the main thread, where rapid
        // calls may collapse to the last value. The subject emits synchronously on the calling
        // thread.
        mConnectionStatus.postValue(connectionStatusModel);
        mConnectionStatusSubject.onNext(connectionStatusModel);
    }

    /**
     * Set connection status
     */
    public void setCurrentStatus(boolean currentStatus) {
        isConnected = currentStatus;
    }
}
