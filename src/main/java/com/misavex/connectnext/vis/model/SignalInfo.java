/*
 * Holds the receivers subscribed to one signal, keyed by client nickname in a concurrent map, so
 * several clients can share a signal and each can be removed by its nickname. VISUtil creates one
 * per signal id on first subscription, adds later clients to it, and drops it once a removal
 * leaves the map empty.
 */
package com.misavex.connectnext.vis.model;

import android.text.TextUtils;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver;

import java.util.concurrent.ConcurrentHashMap;

public class SignalInfo {

    private static final String TAG = "SignalInfo";

    /**
     * A repeated nickname replaces that client's earlier receiver, so each client holds at most
     * one receiver here.
     */
    private ConcurrentHashMap<String, IPeriodicPacketReceiver> mMapPeriodicPacketReceiver = new ConcurrentHashMap<>();


    /**
     * Goes through addSignalReceiver, so an empty nickname or a null receiver leaves the new
     * object with an empty map.
     */
    public SignalInfo (String clientNickName, IPeriodicPacketReceiver periodicPacketReceiver) {
        addSignalReceiver(clientNickName, periodicPacketReceiver);
    }

    public void addSignalReceiver(String clientNickName, IPeriodicPacketReceiver periodicPacketReceiver){
        if (mMapPeriodicPacketReceiver == null){
            LogUtil.e(TAG, "addSignalReceiver() :: signals receiver list is empty.");
            return;
        }

        if (TextUtils.isEmpty(clientNickName) || (periodicPacketReceiver == null)){
            LogUtil.e(TAG, "addSignalReceiver() :: invalid params or null values.");
            return;
        }

        mMapPeriodicPacketReceiver.put(clientNickName, periodicPacketReceiver);

    }

    /**
     * Returns the live map; VISUtil checks its size to decide when the signal has no listeners
     * left.
     */
    public ConcurrentHashMap<String, IPeriodicPacketReceiver> getmMapPeriodicPacketReceiver() {
        return mMapPeriodicPacketReceiver;
    }

    public void removeSignalReceiver(String clientNickName){
        if(TextUtils.isEmpty(clientNickName) || (mMapPeriodicPacketReceiver == null)){
            LogUtil.e(TAG, "removeSignalReceiver() :: invalid params or null values.");
        } else {
            mMapPeriodicPacketReceiver.remove(clientNickName);
        }

        LogUtil.d(TAG, "Size of mMapPeriodicPacketReceiver " + mMapPeriodicPacketReceiver.size());
    }
}
