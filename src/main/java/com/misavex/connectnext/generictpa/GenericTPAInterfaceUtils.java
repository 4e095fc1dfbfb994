/*
 * Static registries that link identifiers to data and heartbeat receiver callbacks, link package
 * names to GIDs, and keep a list of peer ids that have sent a heartbeat. Each add and remove
 * method checks its arguments for emptiness and returns whether it changed anything. The getters
 * return the stored collections themselves.
 */
package com.misavex.connectnext.generictpa;

import android.text.TextUtils;

import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnextapp.aidl.ITPADataReceiver;
import com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GenericTPAInterfaceUtils {

    /**
     * Map to store and retrieve data receivers for the TPA by identifier
     */
    private static ConcurrentHashMap<String, ITPADataReceiver> mMapTPADataReceiver = new ConcurrentHashMap<>();

    /**
     * Map to store and retrieve heartbeat receivers for the TPA by identifier
     */
    private static ConcurrentHashMap<String, ITPAHeartbeatPacketReceiver> mMapTPAHeartbeatReceiver = new ConcurrentHashMap<>();

    /**
     * Map to store and retrieve GID for Package Name and vice versa.
     */
    private static ConcurrentHashMap<String, String> mMapPckgNmVsGID = new ConcurrentHashMap<>();

    /**
     * list to store peer Ids from which a heartbeat was received.
     */
    private static ArrayList<String> mTPASentHeartbeat = new ArrayList<>();

    /**
     * Recreates the map if it is null, then stores or overwrites the GID for the package. An empty
     * package name or GID reports code 101 to the global error UI and returns false.
     */
    public static boolean addPckgNmVsGID(String packageName, String gid) {
        if (mMapPckgNmVsGID == null)
            mMapPckgNmVsGID = new ConcurrentHashMap<>();
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(gid) && mMapPckgNmVsGID != null) {
            mMapPckgNmVsGID.put(packageName, gid);
            return true;
        }
        GlobalErrorHandler.notifyGlobalErrorUI(101, "Package Name or GID is null");
        return false;
    }

    public static boolean addTPADataReceiver(String identifier, ITPADataReceiver tpaDataReceiver) {
        if (null != tpaDataReceiver && !TextUtils.isEmpty(identifier) && mMapTPADataReceiver != null) {
            mMapTPADataReceiver.put(identifier, tpaDataReceiver);
            return true;
        }
        return false;
    }

    public static boolean addTPAHeartbeatReceiver(String identifier, ITPAHeartbeatPacketReceiver tpaHeartbeatReceiver) {
        if (null != tpaHeartbeatReceiver && !TextUtils.isEmpty(identifier) && mMapTPAHeartbeatReceiver != null) {
            mMapTPAHeartbeatReceiver.put(identifier, tpaHeartbeatReceiver);
            return true;
        }
        return false;
    }

    public static boolean addmTPASentHeartbeat(String peerID){
        // Rejects duplicates with a linear contains scan, so each peer id appears at most once and
        // a repeat call returns false.
        if (!TextUtils.isEmpty(peerID) && mTPASentHeartbeat != null && !mTPASentHeartbeat.contains(peerID)){
            mTPASentHeartbeat.add(peerID);
            return true;
        }
        return false;
    }

    /**
     * Returns false only when the list is null; an already empty list still counts as cleared.
     */
    public static boolean clearTPASentHeartbeatList(){
        boolean isDataCleared = false;
        if (mTPASentHeartbeat != null){
            mTPASentHeartbeat.clear();
            isDataCleared = true;
        }
        return isDataCleared;
    }

    /**
     * Looks up by package name and returns the stored GID, or an empty string when there is no
     * mapping.
     */
    public static String getGIDVsPckgNm(String packageName) {
        if (mMapPckgNmVsGID != null && mMapPckgNmVsGID.containsKey(packageName))
            return mMapPckgNmVsGID.get(packageName);
        return "";
    }

    /**
     * Does a reverse lookup: it scans every entry and returns the first package name whose GID
     * equals gid, or an empty string. If several packages share a GID, which one wins depends on
     * the map's iteration order. A null gid matches nothing because the map holds no null values.
     */
    public static String getPckgNmVsGID(String gid) {
        if (mMapPckgNmVsGID == null)
            return "";
        for (Map.Entry<String, String> data : mMapPckgNmVsGID.entrySet()) {
            if (data.getValue().equals(gid))
                return data.getKey();
        }
        return "";
    }

    public static ConcurrentHashMap<String, String> getmMapPckgNmVsGID() {
        return mMapPckgNmVsGID;
    }

    public static ConcurrentHashMap<String, ITPADataReceiver> getmMapTPADataReceiver() {
        return mMapTPADataReceiver;
    }

    public static ConcurrentHashMap<String, ITPAHeartbeatPacketReceiver> getmMapTPAHeartbeatReceiver() {
        return mMapTPAHeartbeatReceiver;
    }

    public static ArrayList<String> getmTPASentHeartbeat(){
        return mTPASentHeartbeat;
    }

    /**
     * The containsKey check lets the method return false for a package that had no mapping, rather
     * than report a removal that did nothing.
     */
    public static boolean removePckgNmVsGID(String packageName) {
        if (!TextUtils.isEmpty(packageName) && mMapPckgNmVsGID != null && mMapPckgNmVsGID.containsKey(packageName)) {
            mMapPckgNmVsGID.remove(packageName);
            return true;
        }
        return false;
    }

    public static boolean removeTPADataReceiver(String identifier) {
        if (!TextUtils.isEmpty(identifier) && mMapTPADataReceiver != null && mMapTPADataReceiver.containsKey(identifier)) {
            mMapTPADataReceiver.remove(identifier);
            return true;
        }
        return false;
    }

    public static boolean removeTPAHeartbeatReceiver(String identifier) {
        if (!TextUtils.isEmpty(identifier) && mMapTPAHeartbeatReceiver != null && mMapTPAHeartbeatReceiver.containsKey(identifier)) {
            mMapTPAHeartbeatReceiver.remove(identifier);
            return true;
        }
        return false;
    }

    public static boolean removemTPASentHeartbeat(String peerId){
        if (!TextUtils.isEmpty(peerId) && mTPASentHeartbeat != null && mTPASentHeartbeat.contains(peerId)){
            // peerId is a String, so this calls remove(Object) and drops the matching entry rather
            // than removing by index.
            mTPASentHeartbeat.remove(peerId);
            return true;
        }
        return false;
    }
}
