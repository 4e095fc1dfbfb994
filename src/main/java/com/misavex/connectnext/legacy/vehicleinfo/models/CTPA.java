/*
 * Pairs a connection notifier callback with a map from integer keys to periodic packet receivers.
 * The map starts empty and the notifier starts null.
 */
package com.misavex.connectnext.legacy.vehicleinfo.models;

import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver;

import java.util.HashMap;

public class CTPA {
    public IConnectionNotifier mInterface;
    public HashMap <Integer,IPeriodicPacketReceiver> SendingMap=new HashMap<Integer,IPeriodicPacketReceiver>();

    public CTPA(){
    }
}
