/*
 * Acts as a static facade between apps and the head unit for vehicle signals: request methods
 * filter the caller's signal ids, build a JSON command, encrypt it and send it through
 * ConnectionManager, and parseResponse routes each reply by command name to a handler.
 * Subscription, receiver, invoke and on-demand state all live in VISUtil maps that both the
 * request side and the response side read and update, so a request usually records state that a
 * later reply resolves. Periodic signal data is not delivered on the thread that calls
 * parseResponse; it is queued to the VISSignalMessageHandler singleton, whose run loop calls
 * handleReceivePeriodicSignalInfo to fan each signal out to the registered IPeriodicPacketReceiver
 * callbacks. Connection changes and wake-up intents reach apps through the notifier and invoke
 * maps.
 */
package com.misavex.connectnext.vis;

import android.content.Intent;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.metadataproccessor.utils.MetaDataUtils;
import com.misavex.connectnext.security.cryptoservice.SymmetricCryptoService;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnext.vis.model.SignalInfo;
import com.misavex.connectnext.vis.model.SignalReceiver;
import com.misavex.connectnext.vis.model.VISSignalMessageProcessor;
import com.misavex.connectnext.vis.utils.VISUtil;
import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver;
import com.misavex.connectnextapp.aidl.IVehicleConfigFileUpdateReceiver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VIS {

    private static final String TAG = "VIS";
    /**
     * Initializing this field creates the handler singleton, and its constructor calls start(), so
     * the periodic-signal loop is set up as soon as VIS is first used.
     */
    private static VISSignalMessageHandler mVISSignalMsgInstance = VISSignalMessageHandler.getInstance();
    /* ********************************************
     * VIS API
     * ******************************************** */
    private static int mCNGetSignalDataCounter = 0;

    /**
     * Resets the on-demand sequence counter, so the next getSignalDataRequest sends sequence_id 1.
     */
    public static void clear() {
        mCNGetSignalDataCounter = 0;
    }

    /**
     * Api to get current connection status
     *
     * @return connection status
     */
    public static String getConnectionStatus() {
        return "get Connection Status";
    }

    public static boolean unsubscribeForConnectionNotification(String packageName) {
        return VISUtil.removeConnectionNotifier(packageName);
    }

    /**
     * Notifiers are stored by package name in VISUtil; notifyConnectionChange later calls every
     * stored notifier.
     */
    public static boolean subscribeForConnectionNotification(IConnectionNotifier connectionNotifier, String packageName) {
        return VISUtil.addConnectionNotifier(connectionNotifier, packageName);
    }

    public static long getLastHUDataUpdateTime() {
        return 0;
    }

    /**
     * True only for a non-empty package name that is a key of the invoke-subscription map; a null
     * map also gives false.
     */
    public static boolean getSubscriptionStatusForInvoke(String packageName) {
        return !TextUtils.isEmpty(packageName) && VISUtil.getMapInvokeSubscription() != null
                && VISUtil.getMapInvokeSubscription().containsKey(packageName);
    }

    public static boolean unSubscribeForInvoke(String packageName) {
        return VISUtil.removeInvokeSubscription(packageName);
    }

    /**
     * The action stored here is later used by wakeUpTPA as the intent action for this package's
     * service.
     */
    public static boolean subscribeForInvoke(String packageName, String packageAction) {
        return VISUtil.addInvokeSubscription(packageName, packageAction);
    }

    /* ********************************************
     * VIS Signal API
     * ******************************************** */
    public static void init() {
        // Loads the signal table for the "CN3.0" id set, every signal unsubscribed; the signals
        // apps still receive are subscribed again on this link (the answer marks them SUBSCRIBED).
        VISUtil.initSignalInfo(VISUtil.getSignalIdArray("CN3.0"));
        // The keys of the periodic receiver map are signal ids, so all of them go into one sig_id
        // array; with no receivers nothing is sent.
        if (!VISUtil.getPeriodicPacketReceiverInfo().isEmpty()) {
            Map<String, Object> retMap = new HashMap<String, Object>();
            retMap.put("sig_id", new JSONArray(VISUtil.getPeriodicPacketReceiverInfo().keySet()));
            try {
                ConnectionManager.sendData(generateVISRequest("cn_sig_subscription", retMap, "1.00"));
            } catch (ConnectNextException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unless the call is backward compatible, the package and its ids are stored so that
     * notifySubscriptionStatus() can answer this package when the head unit replies. Only ids
     * VISUtil reports as subscribed are queried, and when there are none nothing is sent and false
     * is returned.
     */
    public static boolean getSubscriptionStatusRequest(int[] signalIdList, String packageName, boolean isBackwardCompatible) {
        Map<String, Object> retMap = new HashMap<String, Object>();
        boolean connStatus = false;
        if (!isBackwardCompatible) {
            VISUtil.addmMapSignalSubscriptionRequest(packageName, signalIdList);
        }
        List<Integer> subscriptionSigIdList = VISUtil.getSubscribedSignalList(signalIdList);
        if (subscriptionSigIdList != null && subscriptionSigIdList.size() > 0) {
            retMap.put("sig_id", new JSONArray(subscriptionSigIdList));
            String data = null;
            try {
                data = generateVISRequest("cn_sig_subscription_status", retMap, "1.00");
            } catch (ConnectNextException e) {
                e.printStackTrace();
            }
            connStatus = ConnectionManager.sendData(data);
        } else {
            LogUtil.d(TAG, "getSubscriptionStatusRequest() :: No signal to check subscription status.");
        }
        LogUtil.d(TAG, "getSubscriptionStatusRequest() :: " + connStatus);
        return connStatus;
    }

    /**
     * Wraps param in generic JSON, builds a "vis" message with the given command name, the value 0
     * and the version, logs the plain text and returns it encrypted. For example, name
     * "cn_sig_subscription" with {"sig_id":[5,7]} gives that command carrying both ids. An
     * encryption failure surfaces as ConnectNextException.
     */
    private static String generateVISRequest(String name, Map<String, Object> param, String version) throws ConnectNextException {
        String data = MetaDataUtils.generateJSON(name, "vis",
                                                 0, MetaDataUtils.generateGenericJSON(param), version);
        LogUtil.d(TAG, "JSON :: " + data);
        LogUtil.printQALog(data);
        return SymmetricCryptoService.encrypt(data);
    }

    /**
     * Api to get signal subscription status
     *
     * @param jsonMessage jsonMessage response received by head unit
     */
    public static void getSubscriptionStatusResponse(JSONObject jsonMessage) throws ConnectNextException {
        // A null message raises code 101; a missing "sig" array, or an entry without integer "id"
        // and "stat", raises code 100.
        if (jsonMessage == null) {
            throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
        } else {
            try {
                JSONArray jsonArray = jsonMessage.getJSONArray("sig");
                int idLength = jsonArray.length();
                for (int i = 0; i < idLength; i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    int id = jObj.getInt("id");
                    int status = jObj.getInt("stat");
                    // Stat 0 marks the id as subscribed and 1 as unsubscribed; any other value
                    // leaves the id's state unchanged.
                    if (status == 0) {
                        VISUtil.updateSubscribedSignalsInfo(id);
                    } else if (status == 1) {
                        VISUtil.updateUnSubscribedSignalsInfo(id);
                    }
                }
                // Pending status requests are answered only after every id in the reply has been
                // updated, so each app sees the combined result.
                notifySubscriptionStatus();
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectNextException("JSON EXCEPTION", 100);
            }
        }
    }

    /**
     * Only ids VISUtil treats as compatible are requested. After a successful send, the receiver
     * is queued as an on-demand entry that sendOnDemandData answers when the head unit's reply
     * arrives. With no compatible id, the receiver is sent the subscription status of its ids at
     * once and false is returned.
     */
    public static boolean getSignalDataRequest(int[] signalIdList, IPeriodicPacketReceiver iPeriodicPacketReceiver, String packageName) {
        Map<String, Object> retMap = new HashMap<String, Object>();
        LogUtil.d(TAG, "getSignalDataRequest() :: Signal list received :: " + Arrays.toString(signalIdList));
        boolean connStatus = false;
        List<Integer> signalsList = VISUtil.getCompatibalSignalsList(signalIdList);
        if (signalsList != null && signalsList.size() > 0) {
            retMap.put("sig_id", new JSONArray(signalsList));
            // Pre-increment gives sequence ids 1, 2, … after a reset; two requests sent before any
            // reply carry 1 and 2, and the next reply resets the counter to 0.
            retMap.put("sequence_id", ++mCNGetSignalDataCounter);
            String data = null;
            try {
                data = generateVISRequest("cn_get_sig_info", retMap, "1.00");
            } catch (ConnectNextException e) {
                e.printStackTrace();
            }
            connStatus = ConnectionManager.sendData(data);
            if (connStatus) {
                // The entry keeps the caller's full signalIdList, not the filtered list that was
                // sent.
                VISUtil.addmMapOnDemandSignalInfo(new SignalReceiver(iPeriodicPacketReceiver, signalIdList, false));
            }
        } else {
            notifySubscriptionStatus(iPeriodicPacketReceiver, signalIdList);
            LogUtil.d(TAG, "getSignalDataRequest() :: No signal to get signal data.");
        }
        return connStatus;
    }

    /**
     * Variant with no receiver: after a successful send it stores a backward-compatible entry
     * without a receiver and returns right away the signal array VISUtil builds for the requested
     * ids. It returns an empty string when no id is compatible or the send fails.
     */
    public static String getSignalDataRequest(int[] signalIdList) {
        Map<String, Object> retMap = new HashMap<String, Object>();
        LogUtil.d(TAG, "getSignalDataRequest() :: Signal list received :: " + Arrays.toString(signalIdList));
        String sigDataArray = "";
        List<Integer> signalsList = VISUtil.getCompatibalSignalsList(signalIdList);
        if (signalsList != null && signalsList.size() > 0) {
            retMap.put("sig_id", new JSONArray(signalsList));
            retMap.put("sequence_id", ++mCNGetSignalDataCounter);
            String data = null;
            try {
                data = generateVISRequest("cn_get_sig_info", retMap, "1.00");
            } catch (ConnectNextException e) {
                e.printStackTrace();
            }
            boolean connStatus = ConnectionManager.sendData(data);
            if (connStatus) {
                VISUtil.addmMapOnDemandSignalInfo(new SignalReceiver(null, signalIdList, true));
                sigDataArray = VISUtil.createSignalArray(signalIdList);
            }
        } else {
            LogUtil.d(TAG, "getSignalDataRequest() :: No signal to get signal data.");
        }
        return sigDataArray;
    }

    /**
     * Api to get signal data received by head unit
     *
     * @param jsonMessage jsonMessage response received by head unit
     */
    public static void getSignalDataResponse(JSONObject jsonMessage) throws ConnectNextException {
        if (jsonMessage == null) {
            throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
        } else {
            try {
                JSONArray signalDataArray = jsonMessage.getJSONArray("sig");
                // Any reply to cn_get_sig_info resets the counter, whatever sequence id it
                // answers.
                mCNGetSignalDataCounter = 0;
                // The whole reply array is turned into one signal string and given to the pending
                // on-demand entry that sendOnDemandData selects.
                sendOnDemandData(VISUtil.createSignalArray(signalDataArray));
                LogUtil.d(TAG, "getSignalDataResponse() :: " + signalDataArray);
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectNextException("JSON EXCEPTION", 100, e.getCause());
            }
        }
    }

    /**
     * Api to un subscribe to the periodic signals
     *
     * @param jsonMessage             jsonMessage response received by head unit
     */
    public static void unSubscribeForPeriodicSignalResponse(JSONObject jsonMessage) throws ConnectNextException {
        // A null message raises code 101; a missing "sig" array or an entry without integer "id"
        // and "stat" raises code 100.
        if (jsonMessage == null) {
            throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
        } else {
            try {
                JSONArray jsonArray = jsonMessage.getJSONArray("sig");
                int idLength = jsonArray.length();
                for (int i = 0; i < idLength; i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    int id = jObj.getInt("id");
                    int status = jObj.getInt("stat");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectNextException("JSON EXCEPTION", 100);
            }
        }
    }

    /**
     * Api to unsubscribe for the periodic signals information.
     *
     * @param iPeriodicPacketReceiver Interface passed by TPA
     * @param signalIdList            List of signals to be unSubscribed
     * @param packageName             package name of TPA
     * @return connection status
     */
    public static boolean unSubscribeForPeriodicSignalRequest(IPeriodicPacketReceiver iPeriodicPacketReceiver, int[] signalIdList,
                                                              String packageName, boolean isBackwardCompatible) {
        // Local state is updated before the request is sent and is not restored if sending fails.
        // Only signals no other app still receives are unsubscribed at the head unit. When nothing
        // is currently subscribed, nothing is sent and true is returned.
        Map<String, Object> retMap = new HashMap<String, Object>();
        boolean connStatus = false;
        List<Integer> signalsList = VISUtil.getSubscribedSignalList(signalIdList);
        if (signalsList != null && signalsList.size() > 0) {
            // Here VISUtil records the package's removal locally and returns the ids that go into
            // the request.
            signalsList = VISUtil.updateUnSubscribedSignalsInfo(signalsList, packageName);
            if (!isBackwardCompatible && iPeriodicPacketReceiver != null) {
                // The caller's receiver gets the status of its full list after the local update
                // and before the head unit answers.
                notifySubscriptionStatus(iPeriodicPacketReceiver, signalIdList);
            }
            retMap.put("sig_id", new JSONArray(signalsList));
            String data = null;
            try {
                data = generateVISRequest("cn_sig_unsubscription", retMap, "1.00");
            } catch (ConnectNextException e) {
                e.printStackTrace();
            }
            connStatus = ConnectionManager.sendData(data);
        } else {
            LogUtil.d(TAG, "unSubscribeForPeriodicSignalRequest() :: No signal to un-subscribe.");
            connStatus = true;
        }
        return connStatus;
    }

    /**
     * Api to notify subscribed TPAs periodically
     *
     * @param jsonMessage jsonMessage response received by head unit
     */
    public static void handleReceivePeriodicSignalInfo(JSONObject jsonMessage) throws ConnectNextException {
        // Runs on the handler's background thread. For each entry in "sig", the signal string is
        // built once and passed to every non-null receiver registered for that id; ids with no
        // registered receiver are skipped.
        if (jsonMessage == null) {
            throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
        } else {
            try {
                JSONArray jsonArray = jsonMessage.getJSONArray("sig");
                int idLength = jsonArray.length();
                ConcurrentHashMap<Integer, SignalInfo> signalInfoMap = VISUtil.getPeriodicPacketReceiverInfo();
                for (int i = 0; i < idLength; i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    String signalData = VISUtil.createSignalArray(jObj);
                    int id = jObj.getInt("id");
                    if (signalInfoMap.containsKey(id)) {
                        ConcurrentHashMap<String, IPeriodicPacketReceiver> packetReceiverMap = signalInfoMap.get(id).getmMapPeriodicPacketReceiver();
                        Set<Map.Entry<String, IPeriodicPacketReceiver>> entrySet = packetReceiverMap.entrySet();
                        for (Map.Entry<String, IPeriodicPacketReceiver> entry : entrySet) {
                            if (entry.getValue() != null) {
                                try {
                                    entry.getValue().onSignalReceived(signalData);
                                } catch (RemoteException e) {
                                    // A DeadObjectException means the app's binder is gone, so
                                    // only that package is removed from this id; other
                                    // RemoteExceptions are ignored and the receiver is kept.
                                    if (e instanceof DeadObjectException) {
                                        VISUtil.updateUnSubscribedSignalInfo(id, entry.getKey());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSON error stops processing of the remaining entries and is rethrown as code
                // 100; any other exception is only logged, so the handler loop keeps running.
                e.printStackTrace();
                throw new ConnectNextException("JSON EXCEPTION", 100, e.getCause());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Api to subscribe for periodic signal information
     *
     * @param periodicPacketReceiver Interface passed by TPA
     * @param signalIdList           List of signals to be subscribed
     * @param packageName            package name of TPA
     * @return connection status
     */
    public static boolean subscribeForPeriodicSignalRequest(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIdList,
                                                            String packageName, boolean isBackwardCompatible) {
        Map<String, Object> retMap = new HashMap<String, Object>();
        boolean connStatus = false;
        // As in getSubscriptionStatusRequest, the package's ids are stored so that
        // notifySubscriptionStatus() can answer it when the head unit confirms.
        if (!isBackwardCompatible) {
            VISUtil.addmMapSignalSubscriptionRequest(packageName, signalIdList);
        }
        List<Integer> signalsList = VISUtil.getCompatibalSignalsList(signalIdList);
        if (signalsList != null && signalsList.size() > 0) {
            // Only compatible ids not yet subscribed are sent. When all of them are already
            // subscribed, nothing is sent and the call counts as a success.
            List<Integer> unSubSignalList = VISUtil.getUnSubscribedSignalList(signalsList);
            if (unSubSignalList != null && unSubSignalList.size() > 0) {
                LogUtil.d(TAG, "subscribeForPeriodicSignalRequest.. 1");
                retMap.put("sig_id", new JSONArray(unSubSignalList));
                String data = null;
                try {
                    data = generateVISRequest("cn_sig_subscription", retMap, "1.00");
                } catch (ConnectNextException e) {
                    e.printStackTrace();
                }
                connStatus = ConnectionManager.sendData(data);
                // Returning early on a failed send keeps the package from being registered as a
                // receiver.
                if (!connStatus) {
                    LogUtil.d(TAG, "subscribeForPeriodicSignalRequest() :: Failed to subscribe signals.");
                    return connStatus;
                }
            } else {
                LogUtil.d(TAG, "subscribeForPeriodicSignalRequest.. 1");
                connStatus = true;
            }
            // The receiver is registered for every compatible id before the head unit confirms.
            // Example: a request for [5,7] with 5 already subscribed sends [7] but registers the
            // receiver for both 5 and 7.
            VISUtil.updateSubscribedSignalsInfo(signalsList, packageName, periodicPacketReceiver);
        } else {
            // With no compatible signal, the caller gets the status of its ids at once and false
            // is returned.
            if (!isBackwardCompatible) {
                notifySubscriptionStatus(periodicPacketReceiver, signalIdList);
            }
            LogUtil.d(TAG, "subscribeForPeriodicSignalRequest() :: No signal is compatible to subscribe.");
        }
        return connStatus;
    }

    /**
     * Api to subscribe to the periodic signals
     *
     * @param jsonMessage jsonMessage response received by head unit
     */
    public static void subscribeForPeriodicSignalResponse(JSONObject jsonMessage) throws ConnectNextException {
        // Handles the reply to cn_sig_subscription the same way getSubscriptionStatusResponse
        // handles a status reply: stat 0 means subscribed, stat 1 means unsubscribed, and pending
        // requests are answered afterward.
        if (jsonMessage == null) {
            throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
        } else {
            try {
                JSONArray jsonArray = jsonMessage.getJSONArray("sig");
                int idLength = jsonArray.length();
                for (int i = 0; i < idLength; i++) {
                    JSONObject jObj = jsonArray.getJSONObject(i);
                    int id = jObj.getInt("id");
                    int status = jObj.getInt("stat");
                    if (status == 0) {
                        VISUtil.updateSubscribedSignalsInfo(id);
                    } else if (status == 1) {
                        VISUtil.updateUnSubscribedSignalsInfo(id);
                    }
                }
                notifySubscriptionStatus();
            } catch (JSONException e) {
                e.printStackTrace();
                throw new ConnectNextException("JSON EXCEPTION", 100);
            }
        }
    }

    /**
     * Each non-null notifier is called in turn; a RemoteException from one app is logged and the
     * loop goes on to the others.
     */
    public static void notifyConnectionChange(boolean isConnected, int connectionID) {
        ConcurrentHashMap<String, IConnectionNotifier> tpaConnectionNotifierInfo = VISUtil.getmMapConnectionNotifier();
        if (tpaConnectionNotifierInfo != null) {
            Set<Map.Entry<String, IConnectionNotifier>> entrySet = tpaConnectionNotifierInfo.entrySet();
            for (Map.Entry<String, IConnectionNotifier> entry : entrySet) {
                try {
                    LogUtil.d(TAG, "Notify Connection Change" + entry.getKey());
                    IConnectionNotifier connectionNotifier = entry.getValue();
                    if (connectionNotifier != null) {
                        connectionNotifier.onConnectionChanged(isConnected, connectionID);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * For each package in the invoke map, a new thread starts that package's service with the
     * stored action as intent action, so one slow start does not hold up the others.
     */
    public static void wakeUpTPA() {
        try {
            final ConcurrentHashMap<String, String> invokeSubscriptionMap = VISUtil.getMapInvokeSubscription();
            Set<String> packageList = invokeSubscriptionMap.keySet();
            for (final String packageName : packageList) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The action is looked up when the thread runs, not when it was
                            // created, so it reflects the map at that moment.
                            Intent intent = new Intent(invokeSubscriptionMap.get(packageName));
                            intent.setPackage(packageName);
                            BootLoader.getContext().startService(intent);
                        } catch (Exception e1) {
                            LogUtil.d(TAG, "INVOKE:Error :- " + e1.getMessage());
                            e1.printStackTrace();
                        }
                    }
                }).start();
            }
        } catch (Exception e2) {
            // Errors from reading the map, such as a null map, are only logged.
            e2.printStackTrace();
        }
    }

    /**
     * Every message except "hu_sig_info" is written to the QA log before dispatch.
     */
    public static void parseResponse(int connectionType, String commandName, JSONObject jsonMessage) throws ConnectNextException {
        try {
            if (!commandName.equalsIgnoreCase("hu_sig_info")) {
                LogUtil.printQALog(jsonMessage.toString());
            }
            // Handlers receive only the "data" object; a message without it raises code 100.
            jsonMessage = jsonMessage.getJSONObject("data");
            // The command name is first mapped to a small code and then dispatched; an unknown
            // name keeps -1 and matches no case, so it is ignored.
            byte status = -1;
            switch (commandName) {
                case "hu_sig_subscription":
                    status = 0;
                    break;
                case "hu_sig_unsubscription":
                    status = 1;
                    break;
                case "hu_get_sig_info":
                    status = 2;
                    break;
                case "hu_sig_info":
                    status = 3;
                    break;
                case "hu_sig_subscription_status":
                    status = 4;
                    break;
            }
            switch (status) {
                case 0:
                    VIS.subscribeForPeriodicSignalResponse(jsonMessage);
                    break;
                case 1:
                    VIS.unSubscribeForPeriodicSignalResponse(jsonMessage);
                    break;
                case 2:
                    VIS.getSignalDataResponse(jsonMessage);
                    break;
                case 3:
                    // Periodic data is only queued here, so parseResponse returns without calling
                    // app receivers.
                    mVISSignalMsgInstance.receiveVISData(jsonMessage);
                    break;
                case 4:
                    VIS.getSubscriptionStatusResponse(jsonMessage);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("JSON EXCEPTION", 100, e.getCause());
        }
    }

    /**
     * Does nothing when either argument is null; otherwise it sends the receiver VISUtil's
     * id-to-status map for the given ids, and a RemoteException is only logged.
     */
    public static void notifySubscriptionStatus(IPeriodicPacketReceiver iPeriodicPacketReceiver, int[] signalIdList) {
        if (iPeriodicPacketReceiver != null && signalIdList != null) {
            try {
                Map<Integer, Integer> signalSubscriptionStatus = VISUtil.getSignalSubscriptionStatus(signalIdList);
                if (signalSubscriptionStatus != null) {
                    iPeriodicPacketReceiver.onSignalSubscriptionStatusReceived(signalSubscriptionStatus);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Answers each stored status request whose package has a receiver, then removes the request
     * whether or not it was answered, so each request is handled at most once. A RemoteException
     * ends the whole pass and leaves later requests in the map.
     */
    public static void notifySubscriptionStatus() {
        try {
            ConcurrentHashMap<String, int[]> mapSubscribedRequest = VISUtil.getmMapSignalSubscriptionRequest();
            if (mapSubscribedRequest != null && VISUtil.getSignalInfos() != null) {
                Set<Map.Entry<String, int[]>> requestList = mapSubscribedRequest.entrySet();
                for (Map.Entry<String, int[]> request : requestList) {
                    String packageName = request.getKey();
                    ConcurrentHashMap<String, IPeriodicPacketReceiver> packetReceiverMap = null;
                    ConcurrentHashMap<Integer, SignalInfo> infoList = VISUtil.getPeriodicPacketReceiverInfo();
                    // The receiver map is taken from the first requested id that has one. Example:
                    // for request [3,9] with only 9 registered, the map of 9 is used.
                    for (int signalId : request.getValue()) {
                        if (infoList.containsKey(signalId)) {
                            packetReceiverMap = infoList.get(signalId).getmMapPeriodicPacketReceiver();
                            break;
                        }
                    }
                    if (packetReceiverMap != null && packetReceiverMap.get(packageName) != null) {
                        Map<Integer, Integer> signalSubscriptionStatus = VISUtil.getSignalSubscriptionStatus(request.getValue());
                        if (signalSubscriptionStatus != null) {
                            packetReceiverMap.get(packageName).onSignalSubscriptionStatusReceived(signalSubscriptionStatus);
                        }
                    }
                    VISUtil.removeSignalSubscriptionRequest(packageName);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void sendOnDemandData(String data) {
        try {
            ConcurrentHashMap<Long, SignalReceiver> signalReceiverList = VISUtil.getmMapOnDemandSignalInfo();
            // Copying into a TreeMap orders the entries by key, so the entry with the smallest key
            // is the one served.
            Set<Map.Entry<Long, SignalReceiver>> signalReceiverSet = new TreeMap<Long, SignalReceiver>(signalReceiverList).entrySet();
            Map.Entry<Long, SignalReceiver> signalReceiverEntry = signalReceiverSet.iterator().next();
            SignalReceiver signalReceiver = signalReceiverEntry.getValue();
            // Only a non-backward-compatible entry is given the data and then removed from the
            // on-demand map.
            if (signalReceiver != null && !signalReceiver.isBackwardCompatible()) {
                signalReceiver.getPacketReceiver().onDemandSignalReceived(data);
                VISUtil.removemMapOnDemandSignalInfo(signalReceiverEntry.getKey());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static boolean getVehicleInfoTransferStatus(int type) {
        // TODO: Yet to be implemented
        return false;
    }

    public static int getConnectNextConfigStatus() {
        // TODO: Yet to be implemented
        return 0;
    }

    public static String getVehicleInfoData(String type) {
        // TODO: Yet to be implemented
        return "get Vehicle Info Data ";
    }

    public static String getVehicleConfigData(String vc, String packageName) {
        // TODO: Yet to be implemented
        return "get Vehicle Config Data ";
    }

    public static double getVehicleConfigFileVersion() {
        // TODO: Yet to be implemented
        return 0;
    }

    public static int updateVehicleConfigfile(IVehicleConfigFileUpdateReceiver receiver) {
        // TODO: Yet to be implemented
        return 0;
    }

    /**
     * Holds the queue between parseResponse and the background loop: receiveVISData puts periodic
     * messages in, and run takes them out one by one in arrival order.
     */
    private static class VISSignalMessageHandler extends VISSignalMessageProcessor {

        private static VISSignalMessageHandler mInstance = null;

        private VISSignalMessageHandler() {
            LogUtil.d(TAG, "Called VISMessageHandler constructor");
            start();
        }


        /**
         * Synchronized so that concurrent first calls still create only one instance.
         */
        public static synchronized VISSignalMessageHandler getInstance() {
            if (mInstance == null) {
                mInstance = new VISSignalMessageHandler();
            }
            return mInstance;
        }

        @Override
        public void run() {
            JSONObject jsonMessage;
            // Applies to the thread running this loop.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // The loop runs while mExecuteTask is true, and take() waits for the next queued
            // message.
            while (mExecuteTask) {
                try {
                    if ((jsonMessage = mVISMessageTaskQueue.take()) != null) {
                        try {
                            VIS.handleReceivePeriodicSignalInfo(jsonMessage);
                        } catch (ConnectNextException e) {
                            LogUtil.printStackTrace(e);
                            // Errors from handling a message are reported to both the cloud and
                            // the head unit, and the loop continues with the next message.
                            GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
                            GlobalErrorHandler.notifyGlobalErrorHU(e.getErrorCode(), e.getMessage());
                        }
                    }
                } catch (Exception ie) {
                    // Any other exception, including an interruption while waiting, is logged and
                    // the loop keeps running while mExecuteTask stays true.
                    LogUtil.e(TAG, "InterruptedException # ", ie);
                }
            }
        }

        public void receiveVISData(JSONObject jsonMessage) {
            try {
                // Called on the thread that runs parseResponse; if the message cannot be queued,
                // the failure is logged and the message is dropped.
                mVISMessageTaskQueue.put(jsonMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
