/*
 * Declares the callbacks a vehicle-data listener implements: four receive a packet identifier and
 * its value as a string, one signals handshake completion, and one takes a polling time.
 */
package com.teldatro.client.Observer;

import com.teldatro.client.types.IPacketIdentifier;

public interface IVehicleDataObserver {
 
    public abstract void onVehicleDataReceivedHundredMS( IPacketIdentifier name,String value);

    public abstract void onVehicleDataReceivedFiveHundredMS(IPacketIdentifier name,String value);

    public abstract void onVehicleDataReceivedThousandMS(IPacketIdentifier name,String value);

    public abstract void onVehicleDataReceivedOnChanged(IPacketIdentifier name,String value);

    public abstract void onHandshakeComplete();

    public abstract void pollVehicleData(int pollingTime);

}
