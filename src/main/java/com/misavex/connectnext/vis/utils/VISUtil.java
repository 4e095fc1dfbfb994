/*
 * Keeps the process-wide signal state in static concurrent maps and offers static helpers over it.
 * initSignalInfo seeds the supported ids as COMPATIBLE with empty cached values. Subscribe calls
 * mark ids SUBSCRIBED and attach client receivers per signal, while unsubscribe calls detach them
 * and revert a signal to COMPATIBLE once its last receiver is gone. The createSignalArray
 * overloads turn incoming id/val/avl JSON into a Signals JSON string and cache each value, so the
 * int[] overload can answer later from that cache. Other maps track connection callbacks, invoke
 * subscriptions, per-client requests and queued on-demand receivers.
 */
package com.misavex.connectnext.vis.utils;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.oauth.CNVISManager;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnext.vis.enums.SignalStatus;
import com.misavex.connectnext.vis.model.SignalInfo;
import com.misavex.connectnext.vis.model.SignalReceiver;
import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VISUtil {

    private static final String TAG = "VISUtil";

    /**
     * Client nickname to connection callback; a later registration under the same nickname
     * replaces the earlier callback.
     */
    private static ConcurrentHashMap<String, IConnectionNotifier> mMapConnectionNotifier = new ConcurrentHashMap<>();
    /**
     * Module id to one signal string; each module keeps a single entry.
     */
    private static ConcurrentHashMap<String, String> mMapInvokeSubscription = new ConcurrentHashMap<>();
    /**
     * Signal id to a SignalStatus code. initSignalInfo seeds it with COMPATIBLE, and the update
     * methods move entries between SUBSCRIBED and COMPATIBLE. The query methods treat ids missing
     * from it as not usable.
     */
    private static ConcurrentHashMap<Integer, Integer> mMapSignalInfo = new ConcurrentHashMap<>();
    /**
     * Signal id to the receivers of that signal. An entry is created on first subscription and
     * removed when its last receiver leaves, and this map object is also the lock for those
     * updates.
     */
    private static ConcurrentHashMap<Integer, SignalInfo> mMapPeriodicPacketReceiverInfo = new ConcurrentHashMap<>();
    /**
     * Client nickname to the signal ids that client asked for, stored as the caller's own array.
     */
    private static ConcurrentHashMap<String, int[]> mMapSignalSubscriptionRequest = new ConcurrentHashMap<>();
    /**
     * Keyed by the current milliseconds modulo 1000, moved up past keys already taken.
     */
    private static ConcurrentHashMap<Long, SignalReceiver> mMapOnDemandSignalInfo = new ConcurrentHashMap<>();
    /**
     * Signal id to the last value string read by a JSON createSignalArray call. initSignalInfo
     * resets it, clear() leaves it alone, and createSignalArray(int[]) reads from it.
     */
    private static ConcurrentHashMap<Integer, String> mMapSignalValue = new ConcurrentHashMap<>();

    /**
     * @param connectionNotifierCallback {@link IConnectionNotifier}
     * @param clientNickname             {@link String} clientNickName associated with the app that is registering for listening the connection
     *                                   status.
     * @return true
     * if the caller app is added to the application receiver list.<br>
     * false
     * if the caller app is not added to the application receiver list.<br>
     */
    public static boolean addConnectionNotifier(IConnectionNotifier connectionNotifierCallback, String clientNickname) {

        if ((connectionNotifierCallback == null) || (TextUtils.isEmpty(clientNickname)) || (mMapConnectionNotifier == null)) {
            return false;
        }

        mMapConnectionNotifier.put(clientNickname, connectionNotifierCallback);

        try {
            // Pushes the current session status and connection type to the new client at once, so
            // it need not wait for the next change. A RemoteException from this call is only
            // printed, and the method still returns true.
            connectionNotifierCallback.onConnectionChanged(ConnectionManager.getConnectNextSessionConnectionStatus(), ConnectionManager.getConnectNextConnectionType());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * @param signal as String value
     */
    public static boolean addInvokeSubscription(String moduleId, String signal) {

        if (TextUtils.isEmpty(moduleId) || TextUtils.isEmpty(signal) || (mMapInvokeSubscription == null)) {
            return false;
        }

        // A later call for the same module replaces the stored signal.
        mMapInvokeSubscription.put(moduleId, signal);

        return true;
    }

    public static boolean addmMapOnDemandSignalInfo(SignalReceiver signalReceiver) {

        boolean isAdded = false;
        // Example: 12345 ms gives key 345. A key already taken moves the add up to the next free
        // one, so no queued receiver is replaced.
        long timeKey = System.currentTimeMillis() % 1000;

        if ((signalReceiver != null) && (mMapOnDemandSignalInfo != null)) {
            // putIfAbsent claims each key in one atomic step, so two concurrent adds that land on
            // the same key end up with different keys. Probing can move past 999, and the chosen
            // key is not returned to the caller.
            while (mMapOnDemandSignalInfo.putIfAbsent(timeKey, signalReceiver) != null) {
                timeKey++;
            }
            isAdded = true;
        }

        return isAdded;
    }

    /**
     * Replaces any earlier request from the same nickname; an empty array is accepted.
     */
    public static boolean addmMapSignalSubscriptionRequest(String clientNickname, int[] signals) {

        boolean isAdded = false;

        if (TextUtils.isEmpty(clientNickname) || (signals == null)) {
            return isAdded;
        }

        isAdded = true;
        mMapSignalSubscriptionRequest.put(clientNickname, signals);
        return isAdded;
    }

    /**
     * Resets the status, receiver, request and on-demand maps. Connection callbacks, invoke
     * subscriptions and cached signal values are kept.
     */
    public static void clear() {
        mMapSignalInfo.clear();
        mMapPeriodicPacketReceiverInfo.clear();
        mMapSignalSubscriptionRequest.clear();
        mMapOnDemandSignalInfo.clear();
    }

    /**
     * Each element must carry id, val and avl. Example: [{"id":5,"val":"12","avl":1}] yields a
     * Signals list with one object whose Signal_ID is "5", Value is "12" and MsgAvlbl is "1", and
     * 5 is cached as "12". An empty array yields an empty Signals list.
     */
    public static String createSignalArray(JSONArray signalArray) {

        if (signalArray == null) {
            return null;
        }

        String signalJson = null;

        try {

            JSONArray signals = new JSONArray();
            JSONObject signalInfo = new JSONObject();

            for (int i = 0; i < signalArray.length(); i++) {
                JSONObject signal = new JSONObject();
                JSONObject sigObj = signalArray.getJSONObject(i);
                signal.put("Signal_ID", String.valueOf(sigObj.getInt("id")));
                signal.put("Value", sigObj.getString("val"));
                signal.put("MsgAvlbl", String.valueOf(sigObj.getInt("avl")));
                signals.put(signal);
                mMapSignalValue.put(sigObj.getInt("id"), sigObj.getString("val"));
            }
            signalInfo.put("Signals", signals);
            signalJson = signalInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return signalJson;
    }

    /**
     * Builds the same shape for a single signal object, adding a TimeStamp of the current
     * milliseconds as a string.
     */
    public static String createSignalArray(JSONObject signalObj) {

        if (signalObj == null) {
            return null;
        }

        String signalJson = null;

        try {
            JSONObject signal = new JSONObject();
            JSONArray signals = new JSONArray();
            JSONObject signalInfo = new JSONObject();
            signal.put("Signal_ID", String.valueOf(signalObj.getInt("id")));
            signal.put("Value", signalObj.getString("val"));
            signal.put("MsgAvlbl", String.valueOf(signalObj.getInt("avl")));
            signal.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
            // The value is cached only after id, val and avl have all been read, so nothing is
            // cached when any of them is missing.
            mMapSignalValue.put(signalObj.getInt("id"), signalObj.getString("val"));
            signals.put(signal);
            signalInfo.put("Signals", signals);

            signalJson = signalInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return signalJson;
    }

    /**
     * Answers from the value cache rather than from fresh data. Ids with no cached value are
     * skipped, MsgAvlbl is always "1", and ids seeded by initSignalInfo appear with the seeded
     * value until a reading replaces it.
     */
    public static String createSignalArray(int[] signals) {
        String signalValue = "";

        // Both a null input and a JSONException return an empty string rather than a JSON object.
        if (signals == null) {
            return signalValue;
        }

        try {

            JSONArray signalArray = new JSONArray();
            JSONObject signalInfo = new JSONObject();

            for (int i = 0; i < signals.length; i++) {
                if (mMapSignalValue.containsKey(signals[i])) {
                    JSONObject signal = new JSONObject();
                    signal.put("Signal_ID", String.valueOf(signals[i]));
                    signal.put("Value", mMapSignalValue.get(signals[i]));
                    signal.put("MsgAvlbl", "1");
                    signalArray.put(signal);
                }
            }
            signalInfo.put("Signals", signalArray);
            signalValue = signalInfo.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return signalValue;
    }

    /**
     * Keeps the ids whose status is SUBSCRIBED or COMPATIBLE, in input order and with duplicates,
     * and drops ids that are unknown or INCOMPATIBLE. Example: with statuses {1:SUBSCRIBED,
     * 2:COMPATIBLE}, input [1,2,3] gives [1,2].
     */
    public static List<Integer> getCompatibalSignalsList(int[] signals) {

        List<Integer> signalList = null;

        if (signals == null) {
            LogUtil.e("Tester", "getCompatibalSignalsList() :: signals check list is empty.");
            return null;
        }

        signalList = new ArrayList<>();

        for (int signalId : signals) {

            if ((mMapSignalInfo.get(signalId) == null) || !((mMapSignalInfo.get(signalId) == SignalStatus.COMPATIBLE) ||
                    (mMapSignalInfo.get(signalId) == SignalStatus.SUBSCRIBED))) {
                LogUtil.d("Tester", "Signal ID :: " + signalId + " :: is not compatible");
                continue;
            }

            LogUtil.d("Tester", "Received signal list: " + signalId);
            signalList.add(signalId);
        }

        return signalList;
    }

    /**
     * @return ConcurrentHashMap<String, String> -> < ModuleId ,EventName>
     */
    public static ConcurrentHashMap<String, String> getMapInvokeSubscription() {
        // Returns the static map itself, not a copy, so any edit by the caller changes the shared
        // state; the other map getters here behave the same way.
        return mMapInvokeSubscription;
    }

    /**
     * returns the info of all the signals subscribed by the apps <br>
     */
    public static ConcurrentHashMap<Integer, SignalInfo> getPeriodicPacketReceiverInfo() {
        return mMapPeriodicPacketReceiverInfo;
    }

    /**
     * @param vehicleComfiguration -> vehicle configuration name, e.g. "Legacy" or "CN3.0"
     * @return int[] - Array of signal Ids supported for the input vehicleComfiguration
     */
    public static int[] getSignalIdArray(String vehicleComfiguration) {
        // Asks CNVISManager for the ids using a fixed "1.00" argument and the configuration name;
        // the fallback below applies only when it returns null.
        int[] signalIds = CNVISManager.getInstance().getCompatibleSignalByVC("1.00", vehicleComfiguration);

        // The fallback ids are sequential from 0: 336 ids (0 to 335) for "Legacy" and 440 ids (0
        // to 439) for "CN3.0", with names matched case-insensitively. Any other name leaves the
        // result null.
        if (signalIds == null) {
            if (vehicleComfiguration.equalsIgnoreCase("Legacy")) {
                LogUtil.d(VISUtil.TAG, "In vis sig json util legacy :: file not found");
                signalIds = new int[336];
                for (int i = 0; i < 336; i++) {
                    signalIds[i] = i;
                }

            } else if (vehicleComfiguration.equalsIgnoreCase("CN3.0")) {
                LogUtil.d(VISUtil.TAG, "In vis sig json util 3.0 :: file not found");
                signalIds = new int[440];
                for (int i = 0; i < 440; i++) {
                    signalIds[i] = i;
                }
            }

        }

        return signalIds;
    }

    /**
     * returns the info of a particular signal
     *
     * @param signalId -> key
     * @return -> {@link SignalStatus}
     */
    public static Integer getSignalInfo(int signalId) {
        // Returns null for an id that was never stored.
        return mMapSignalInfo.get(signalId);
    }

    public static ConcurrentHashMap<Integer, Integer> getSignalInfos() {
        return mMapSignalInfo;
    }

    /**
     * Reports a status for every input id and maps ids that are missing, or that hold any other
     * code, to INCOMPATIBLE. Duplicate ids collapse into one entry. Example: with {4:SUBSCRIBED},
     * input [4,9] gives {4:SUBSCRIBED, 9:INCOMPATIBLE}.
     */
    public static Map<Integer, Integer> getSignalSubscriptionStatus(int[] signals) {

        if (signals == null) {
            LogUtil.e(VISUtil.TAG, "checkSignalsUnSubscription() :: signals check list is empty.");
            return null;
        }

        Map<Integer, Integer> modifiedSignalList = new ConcurrentHashMap<>();

        for (int signalId : signals) {

            if ((mMapSignalInfo.get(signalId) != null) && (mMapSignalInfo.get(signalId) == SignalStatus.SUBSCRIBED)) {
                modifiedSignalList.put(signalId, SignalStatus.SUBSCRIBED);
            } else if ((mMapSignalInfo.get(signalId) != null) && (mMapSignalInfo.get(signalId) == SignalStatus.COMPATIBLE)) {
                modifiedSignalList.put(signalId, SignalStatus.COMPATIBLE);
            } else {
                modifiedSignalList.put(signalId, SignalStatus.INCOMPATIBLE);
            }
        }

        return modifiedSignalList;
    }

    /**
     * Keeps only the ids that are currently SUBSCRIBED, in input order and with duplicates.
     */
    public static List<Integer> getSubscribedSignalList(int[] signals) {

        List<Integer> signalList = null;
        if (signals == null) {
            LogUtil.e(VISUtil.TAG, "checkSignalsUnSubscription() :: signals check list is empty.");
            return null;
        }

        signalList = new ArrayList<>();

        for (int signalId : signals) {

            if ((mMapSignalInfo.get(signalId) == null) ||
                    (mMapSignalInfo.get(signalId) != SignalStatus.SUBSCRIBED)) {
                LogUtil.d(VISUtil.TAG, "checkSignalsUnSubscription() :: Signal ID :: " + signalId + " :: signal is not subscribed");
                continue;
            }

            signalList.add(signalId);
        }

        return signalList;
    }

    /**
     * Keeps only the ids that are COMPATIBLE and not SUBSCRIBED, that is, supported ids no client
     * is listening to.
     */
    public static List<Integer> getUnSubscribedSignalList(List<Integer> signals) {

        List<Integer> signalList = null;

        if (signals == null) {
            LogUtil.e(VISUtil.TAG, "getCompatibalSignalsList() :: signals check list is empty.");
            return null;
        }

        signalList = new ArrayList<>();

        for (int signalId : signals) {

            if ((mMapSignalInfo.get(signalId) == null) ||
                    (mMapSignalInfo.get(signalId) != SignalStatus.COMPATIBLE)) {
                LogUtil.d(VISUtil.TAG, "getCompatibalSignalsList() :: Signal ID :: " + signalId + " :: signal is not compatible");
                continue;
            }

            signalList.add(signalId);
        }

        return signalList;
    }

    /**
     * returns the info of all the app registered for receiving the connection status.
     *
     * @return ConcurrentHashMap<String, IConnectionNotifier>
     */
    public static ConcurrentHashMap<String, IConnectionNotifier> getmMapConnectionNotifier() {
        return mMapConnectionNotifier;
    }

    public static ConcurrentHashMap<Long, SignalReceiver> getmMapOnDemandSignalInfo() {
        return mMapOnDemandSignalInfo;
    }

    public static ConcurrentHashMap<String, int[]> getmMapSignalSubscriptionRequest() {
        return mMapSignalSubscriptionRequest;
    }

    /**
     * initializes the input signals in the mMapSignalInfo hashMap @param signals
     *
     * @return true if success otherwise false
     */
    public static boolean initSignalInfo(int[] signals) {

        boolean isSuccess = false;

        if (signals != null) {
            isSuccess = true;
            // Replaces the status and value maps wholesale. Ids that were SUBSCRIBED come back as
            // COMPATIBLE, and ids missing from the new array disappear.
            // mMapPeriodicPacketReceiverInfo is left untouched, so earlier receivers stay
            // attached. An empty array clears both maps and still returns true.
            mMapSignalInfo.clear();
            mMapSignalValue.clear();

            for (int i = 0; i < signals.length; i++) {
                mMapSignalInfo.put(signals[i], SignalStatus.COMPATIBLE);
                mMapSignalValue.put(signals[i], "");
            }

        }

        return isSuccess;
    }

    /**
     * @param clientNickname -> remove connection notifier callbacks for the input clientNickName @param clientNickname
     * @return true is success or false
     */
    public static boolean removeConnectionNotifier(String clientNickname) {

        boolean isSuccess = false;

        if (TextUtils.isEmpty(clientNickname) || (mMapConnectionNotifier == null) ||
                (!mMapConnectionNotifier.containsKey(clientNickname))) {
            return isSuccess;
        }

        // The containsKey test and the remove are separate steps. The return value comes from the
        // remove, so a concurrent removal between the two steps gives false.
        if (mMapConnectionNotifier.remove(clientNickname) != null) {
            isSuccess = true;
        }

        return isSuccess;
    }

    public static boolean removeInvokeSubscription(String moduleId) {

        boolean isRemoved = false;

        if (TextUtils.isEmpty(moduleId) || (mMapInvokeSubscription == null) ||
                (!mMapInvokeSubscription.containsKey(moduleId))) {
            return isRemoved;
        }

        if (mMapInvokeSubscription.remove(moduleId) != null) {
            isRemoved = true;
        }

        return isRemoved;
    }

    /**
     * removes the clientNickname subscription from mMapSignalSubscriptionRequest
     *
     * @return true if removed from hash map
     */
    public static boolean removeSignalSubscriptionRequest(String clientNickname) {

        boolean isRemoved = false;

        if (TextUtils.isEmpty(clientNickname) || (!mMapSignalSubscriptionRequest.containsKey(clientNickname))) {
            return isRemoved;
        }

        if (mMapSignalSubscriptionRequest.remove(clientNickname) != null) {
            isRemoved = true;
        }

        return isRemoved;
    }

    /**
     * The key must be the one the entry was stored under at insertion time.
     */
    public static boolean removemMapOnDemandSignalInfo(Long timeKey) {

        boolean isSuccess = false;

        // Returns true only when this call removed the entry; a key that was absent, or that is
        // gone by the time remove runs, gives false.
        if ((timeKey != null) && (mMapOnDemandSignalInfo != null) &&
                (mMapOnDemandSignalInfo.containsKey(timeKey))) {
            isSuccess = true;
            if (mMapOnDemandSignalInfo.remove(timeKey) == null) {
                isSuccess = false;
            }
        }

        return isSuccess;
    }

    /**
     * Marks one id SUBSCRIBED without attaching a receiver, so no SignalInfo is created for it.
     */
    public static void updateSubscribedSignalsInfo(int signalId) {
        mMapSignalInfo.put(signalId, SignalStatus.SUBSCRIBED);
    }

    /**
     * updated the signals info to @mMapSignalInfo as SUBSCRIBED <br>
     */
    public static void updateSubscribedSignalsInfo(List<Integer> signals, String clientNickName,
                                                   IPeriodicPacketReceiver periodicPacketReceiver) {

        if (signals != null) {

            for (Integer signalId : signals) {
                // Taking the lock on mMapPeriodicPacketReceiverInfo makes containsKey, get and put
                // one step against the unsubscribe path, which removes entries under the same
                // lock. Without it, a receiver could be added to a SignalInfo that has just been
                // removed. The lock is taken once per signal, not for the whole list.
                synchronized (mMapPeriodicPacketReceiverInfo) {
                    mMapSignalInfo.put(signalId, SignalStatus.SUBSCRIBED);
                    Log.d(TAG, "updateSubscribedSignalsInfo: " + signalId);
                    if (mMapPeriodicPacketReceiverInfo.containsKey(signalId)) {
                        // A nickname already present for this signal has its receiver replaced. An
                        // empty nickname or a null receiver is rejected inside SignalInfo, yet the
                        // signal is still marked SUBSCRIBED, and a new SignalInfo may be stored
                        // with no receivers.
                        mMapPeriodicPacketReceiverInfo.get(signalId).addSignalReceiver(clientNickName, periodicPacketReceiver);
                    } else {
                        mMapPeriodicPacketReceiverInfo.put(signalId, new SignalInfo(clientNickName, periodicPacketReceiver));
                    }
                }
            }

        }
    }

    /**
     * removes the client's receiver for the signal; when no receiver is left, the signal info is set
     * back to COMPATIBLE in the @mMapSignalInfo and the signal is removed from @mMapPeriodicPacketReceiverInfo
     */

    public static void updateUnSubscribedSignalInfo(Integer signalId, String clientNickname) {

        if (signalId == null) {
            return;
        }

        // Reuses the list form for one id and discards its list of freed signals.
        updateUnSubscribedSignalsInfo(Collections.singletonList(signalId), clientNickname);
    }

    /**
     * removes the client's receiver for each signal; signals left without receivers are set back to
     * COMPATIBLE in the @mMapSignalInfo, removed from @mMapPeriodicPacketReceiverInfo and returned
     */

    public static List<Integer> updateUnSubscribedSignalsInfo(List<Integer> signals, String clientNickname) {
        List<Integer> signalList = new ArrayList<>();
        if (signals != null) {
            for (Integer signalId : signals) {

                synchronized (mMapPeriodicPacketReceiverInfo) {
                    SignalInfo signalInfo = mMapPeriodicPacketReceiverInfo.get(signalId);
                    // Ids with no receiver entry are skipped and not returned, even if their
                    // status is SUBSCRIBED through the single-id updateSubscribedSignalsInfo.
                    if (signalInfo == null) {
                        continue;
                    }
                    signalInfo.removeSignalReceiver(clientNickname);
                    // Example: signal 7 has receivers from clients A and B. Unsubscribing A leaves
                    // one receiver, so 7 stays SUBSCRIBED and is not returned. Unsubscribing B
                    // then leaves none, so 7 is returned, set to COMPATIBLE and removed.
                    if (signalInfo.getmMapPeriodicPacketReceiver().size() == 0) {
                        signalList.add(signalId);
                        mMapSignalInfo.put(signalId, SignalStatus.COMPATIBLE);
                        mMapPeriodicPacketReceiverInfo.remove(signalId);
                    }
                }
            }
        }

        return signalList;
    }

    /**
     * Drops every client's receiver for the id at once, whatever their nickname, and sets the id
     * to COMPATIBLE. Unlike the list form, it does not take the map lock.
     */
    public static void updateUnSubscribedSignalsInfo(int signalId) {
        mMapPeriodicPacketReceiverInfo.remove(signalId);
        mMapSignalInfo.put(signalId, SignalStatus.COMPATIBLE);

    }
}
