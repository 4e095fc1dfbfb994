/*
 * Singleton heartbeat callback that posts ReceivedTPAHeartBeatEvent on the default EventBus and
 * smooths out lost beats with the waitRetry counter. Every true beat is posted at once, while
 * false beats are posted only after a run of consecutive misses.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.callbacks;

import android.os.IBinder;

import com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.ReceivedTPAHeartBeatEvent;

import org.greenrobot.eventbus.EventBus;

public class GTPAHeartBeatPacketReciever implements ITPAHeartbeatPacketReceiver
{
    private static GTPAHeartBeatPacketReciever mInstance = null;
    /**
     * Counts false heartbeats not yet reported. A true heartbeat resets it.
     */
    int waitRetry = 0;

    String TAG = GTPAHeartBeatPacketReciever.class.getSimpleName();

    public static GTPAHeartBeatPacketReciever getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new GTPAHeartBeatPacketReciever();
        }
        return mInstance;
    }

    private GTPAHeartBeatPacketReciever()
    {

    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * Subscription status changes are accepted and ignored.
     */
    @Override
    public void onReceivedTPAHeartBeatSubscriptionStatus(boolean bSubcribed)
    {

    }

    @Override
    public void onReceivedTPAHeartBeat(boolean bConnected)
    {

        if(bConnected)
        {

            // A true beat clears any partial run of misses, so four misses must be consecutive to
            // be reported.
            waitRetry = 0;
            EventBus.getDefault().post(new ReceivedTPAHeartBeatEvent(bConnected));

        }
        else
        {
            // A lost heartbeat is only reported after several consecutive misses
            if(waitRetry > 2) {
                // Trace: misses one to three raise waitRetry to 1, 2 and 3. The fourth consecutive
                // miss finds 3 > 2, so it posts false and counting restarts from 0.
                waitRetry = 0;
                EventBus.getDefault().post(new ReceivedTPAHeartBeatEvent(bConnected));
            }
            else
            {
                waitRetry++;
            }
        }
    }
}
