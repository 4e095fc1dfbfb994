/*
 * Bundles a client's packet receiver with the signal ids it wants and a backward-compatibility
 * flag, as one value that VISUtil queues in its on-demand map. Every field can be changed through
 * a setter, and the getter hands back the stored array itself, so changes made through either side
 * are seen by the other.
 */
package com.misavex.connectnext.vis.model;

import com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver;

public class SignalReceiver {
    private IPeriodicPacketReceiver packetReceiver;
    private int[] signalList;
    private boolean isBackwardCompatible;

    public SignalReceiver(IPeriodicPacketReceiver packetReceiver, int[] signalList, boolean isBackwardCompatible) {
        this.packetReceiver = packetReceiver;
        this.signalList = signalList;
        this.isBackwardCompatible = isBackwardCompatible;
    }

    public IPeriodicPacketReceiver getPacketReceiver() {
        return packetReceiver;
    }

    public int[] getSignalList() {
        return signalList;
    }

    public boolean isBackwardCompatible() {
        return isBackwardCompatible;
    }

    public void setBackwardCompatible(boolean backwardCompatible) {
        isBackwardCompatible = backwardCompatible;
    }

    public void setPacketReceiver(IPeriodicPacketReceiver packetReceiver) {
        this.packetReceiver = packetReceiver;
    }

    public void setSignalList(int[] signalList) {
        this.signalList = signalList;
    }
}
