/*
 * Singleton callback that turns HU connection changes into EventBus events. Each
 * onConnectionChanged call posts a ConnectionStateChangedEvent to the default bus for its
 * subscribers.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.callbacks;

import android.os.IBinder;
import android.util.Log;

import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.ConnectionStateChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class ConnectionNotifierVisteon implements IConnectionNotifier
{
    private static ConnectionNotifierVisteon mInstance = null;

    /**
     * Creates the single instance lazily on the first call and returns that same object
     * afterwards.
     */
    public static ConnectionNotifierVisteon getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new ConnectionNotifierVisteon();
        }
        return mInstance;
    }

    private ConnectionNotifierVisteon()
    {

    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * Only isAppConnected goes into the event; connectionStatus is dropped, so subscribers cannot
     * tell status codes apart.
     */
    @Override
    public void onConnectionChanged(boolean isAppConnected, int connectionStatus) {
        Log.d("ConnectionNotifier HU", "onConnectionChanged: ");
        EventBus.getDefault().post(new ConnectionStateChangedEvent(isAppConnected));
    }
}
