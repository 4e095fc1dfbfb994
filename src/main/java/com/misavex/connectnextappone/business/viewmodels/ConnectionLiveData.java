package com.misavex.connectnextappone.business.viewmodels;

import androidx.lifecycle.q_2;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;

import d4.h_2;

import v4.a_2;

/**
 * Process-wide holder of the connection status stream. The isConnected flag is kept apart from
 * that stream.
 */
public class ConnectionLiveData {
    private q_2<ConnectionStatusModel> mConnectionStatus;
    private a_2<ConnectionStatusModel> mConnectionStatusSubject;
    private static ConnectionLiveData mConnectionLiveData = null;
    private boolean isConnected = false;


    private ConnectionLiveData() {
        mConnectionStatus = new q_2<>();
        mConnectionStatusSubject = a_2.C();
    }

    /**
     * Get instance of connection
     */
    public static synchronized ConnectionLiveData getConnectionLiveData() {
        // Creation is synchronized, so concurrent first calls get the same instance.
        if (mConnectionLiveData == null) {
            mConnectionLiveData = new ConnectionLiveData();
        }
        return mConnectionLiveData;
    }

    /**
     * Get live data object
     */
    public q_2<ConnectionStatusModel> getConnectionStatus() {
        return mConnectionStatus;
    }

    public h_2<ConnectionStatusModel> getConnectionStatusSubject() {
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
        // A null model throws here, before either outlet receives it.
        LogUtil.d("Kiran", "Post Data " + connectionStatusModel.isStatus());
        // Every status goes to both outlets: the holder behind getConnectionStatus() and the
        // subject behind getConnectionStatusSubject().
        mConnectionStatus.postValue(connectionStatusModel);
        mConnectionStatusSubject.onNext(connectionStatusModel);
    }

    /**
     * Set connection status
     */
    public void setCurrentStatus(boolean currentStatus) {
        // Only this method changes isConnected. setConnectionStatus leaves it untouched.
        isConnected = currentStatus;
    }
}
