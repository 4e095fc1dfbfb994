/*
 * Receives parse results as an identifier, a JSON string and an update frequency, plus a request
 * to start polling.
 */
package com.teldatro.client.Observer;

import com.teldatro.client.types.IPacketIdentifier;

public interface IVehicleDataParseObserver {
    public abstract void onParseCompleted(IPacketIdentifier identifier,String json,int updateFrequency);
    public abstract void startPolling(int pollingTime);
}
