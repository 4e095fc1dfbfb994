/*
 * Connects to the bound VehicleInfoService, decodes the periodic packets it pushes into per-signal
 * values, and forwards those values to client receivers that VISUtil has registered per signal.
 * All state is static, so every instance shares one service binding, one signal table and one set
 * of timers. The constructor loads the tables from CVISdata and binds. Once connected, and only if
 * mConnection is set, the packets for the matching variant are subscribed and three fixed-rate
 * timers start. onPacketReceived writes decoded values into mDataholder and pushes periodicity-0
 * signals at once, while the timers send the others at 100, 500 or 1000 ms. The *_legacy getters
 * forward to the service and return a default value when it is not bound or the call fails.
 */
package com.misavex.connectnext.legacy.vehicleinfo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.misavex.connectnext.legacy.vehicleinfo.models.CSignal;
import com.misavex.connectnext.legacy.vehicleinfo.models.CSignaldata;
import com.misavex.connectnext.legacy.vehicleinfo.models.CVehicle;
import com.misavex.connectnext.legacy.vehicleinfo.utils.ConnectNextutils;
import com.misavex.connectnext.services.VehicleInfoService;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnext.vis.model.SignalInfo;
import com.misavex.connectnext.vis.utils.VISUtil;
import com.misavex.connectnextapp.vis.IPeriodicPacketReceiver;
import com.misavex.connectnextapp.vis.IVehicleInfoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VISController {
    private final static String TAG = "VISController";

    /**
     * Current value of each signal, keyed by signal ID. The packet callback writes it, and the
     * timer threads and on-demand getters read it. An ID with no entry is skipped by the packet
     * decoder and clearData.
     */
    private static SparseArray<CSignaldata> mDataholder = new SparseArray<>();

    /**
     * Context used to bind, unbind and get the package name. It is static, so clear() in a new
     * constructor still sees the previous instance's context.
     */
    private static Context mContext = null;

    /**
     * Proxy to the bound service. It is null until onServiceConnected and again after a disconnect
     * or clear(), and every getter checks it before calling.
     */
    public static IVehicleInfoService vehicleinfoservice;
    /**
     * Maps a packet name to its ordered signal list. The list position decides which numbered JSON
     * key each signal's raw value is read from.
     */
    private static HashMap<String, List<CSignal>> mSignalMappingTable = new HashMap<>();
    /**
     * Vehicle definitions searched by part number to find the packets to subscribe for the current
     * variant ID.
     */
    private static ArrayList<CVehicle> mVehicles = new ArrayList<>();

    private static ServiceCallback mServiceCallback;
    /**
     * Gates subscription on connect. When false, a new connection binds without subscribing
     * packets or starting timers, and smartLinkSubscriptionCall(true) must do that later.
     */
    public static boolean mConnection = false;
    /**
     * True while a bind is requested or live, so initializeReception does not bind twice. It is
     * cleared on disconnect and in clear().
     */
    private static boolean VISserviceBindstatus = false;
    /**
     * One Timer per send rate. A cancelled Timer cannot be scheduled again, so initializeTimers
     * always makes new ones.
     */
    private static Timer mFiveHundredMSTimer = null;
    private static Timer mHundredMSTimer = null;
    private static Timer mThousandMSTimer = null;
    /**
     * Tasks run by the timers above, each calling sendData with its own period.
     */
    private static HundredMSTask mHundredMSTimerTask;
    private static FiveHundredMSTask mFiveHundredMSTimerTask;
    private static ThousandMSTask mThousandMSTimerTask;
    private static Intent iService1 = null;
    /**
     * The one signal whose value is carried as a string in mSignal_GPSdata instead of the numeric
     * mSignal_data, both when decoding and when building JSON.
     */
    private static int gpsSignalID = 322;

    // Constructor
    public VISController(Context a_Context) {
        // clear() runs first so any binding, subscriptions and timers left by an earlier instance
        // are torn down before the shared static fields are replaced.
        LogUtil.d(TAG, "In inside VISController1");
        clear();
        mContext = a_Context;
        mSignalMappingTable = CVISdata.getpacketdata();
        mVehicles = CVISdata.getvehicledata();
        mDataholder = CVISdata.getsignalsdata();

        // Builds the packet receiver stub before binding, so the stub exists by the time
        // onServiceConnected subscribes packets with it.
        initializeReception();
    }
    /**
     * Tears down in dependency order: it stops connection notifications, unsubscribes the
     * variant's packets and stops the timers while the proxy is still usable, then unbinds and
     * drops the proxy. Any exception is only logged.
     */
    public void clear() {
        try {
            if (vehicleinfoservice != null) {
                try {
                    if (mContext != null) {
                        vehicleinfoservice.unsubscribeForConnectionNotification(mContext.getPackageName());
                    }
                    try {
                        // The variant ID is read again from the service so the same packets that
                        // were subscribed are the ones unsubscribed. A failure here skips both the
                        // unsubscribe and the timer stop.
                        unsubscribetohvis(vehicleinfoservice.getVariantID());
                        uninitialisedTimers();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        LogUtil.d(TAG, "Error 19=> "+e.getMessage());
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    LogUtil.d(TAG, "Error 20=> "+e.getMessage());
                }
                // With no context the binding cannot be released, so the proxy and bind flag are
                // left as they are.
                if (mContext != null) {
                    mContext.unbindService(mServiceConnection);
                    vehicleinfoservice = null;
                    VISserviceBindstatus = false;
                }
            }
            // The context and tables are emptied even when no service was bound, leaving the
            // object inert until the constructor reassigns them.
            mContext = null;
            mDataholder.clear();
            mSignalMappingTable.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards to the service, returning an empty string when unbound or on a RemoteException. The
     * getters below follow the same pattern.
     */
    public static String get16RPartNumber_legacy()
    {
        String partNumber="";
        try {
            if(vehicleinfoservice!=null) {
                partNumber=vehicleinfoservice.get16RPartNumber();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return partNumber;
    }

    public static String getConnectNextServiceVersion_legacy()
    {
        String serviceVersion="";
        try {
            if(vehicleinfoservice!=null) {
                serviceVersion=vehicleinfoservice.getConnectNextServiceVersion();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return serviceVersion;
    }

    public static int getConnectionMode_legacy()
    {
        // -1 is the result when there is no service or the call fails, so callers can tell it
        // apart from a mode the service reports.
        int connMode = -1;
        try {
            if(vehicleinfoservice!=null) {
                connMode=vehicleinfoservice.getConnectionMode();
                LogUtil.d(TAG, "getConnectionMode_legacy 1::"+connMode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return connMode;
    }

    public static long getLastHUDataUpdateTime_legacy()
    {
        long lastUpdateTime= 0L;
        try {
            if(vehicleinfoservice!=null) {
                lastUpdateTime=vehicleinfoservice.getLastHUDataUpdateTime();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    public static String getPacketData_legacy()
    {
        String packetData="";
        try {
            if(vehicleinfoservice!=null) {
                // Always asks the service for index 0.
                packetData=vehicleinfoservice.getPacketData(0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return packetData;
    }

    public static int getPlatformInfo_legacy()
    {
        int isProtoType=0;
        try {
            if(vehicleinfoservice!=null) {
                isProtoType=vehicleinfoservice.getPlatformInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return isProtoType;
    }

    /**
     * Resets every held signal to no value and no availability. It walks the SparseArray by
     * position with keyAt, and the signal's periodicity is left unchanged.
     */
    public static void clearData() {
        if (null != mDataholder){
            for (int index=0;index<mDataholder.size();index++){
                int signalId = mDataholder.keyAt(index);
                try {
                    if (mDataholder.get(signalId) == null) {
                        continue;
                    }

                    mDataholder.get(signalId).mSignal_data = 0;
                    // The GPS signal also has its string value emptied, because its value lives in
                    // mSignal_GPSdata, not the numeric field.
                    if (signalId == gpsSignalID) {
                        mDataholder.get(signalId).mSignal_GPSdata = "";
                    }else {
                        mDataholder.get(signalId).mSignal_data=0;
                    }
                    mDataholder.get(signalId).mMsgAvl = 0;
                } catch (Exception e) {
                    LogUtil.d(TAG,"clearData: ",e);
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Timer entry point. It takes the current receiver table from VISUtil and sends every signal
     * whose configured periodicity equals the given value, for example sendData(500) sends only
     * signals with mPeriodicty 500.
     */
    public static void sendData(int periodicity){
        try {
            ConcurrentHashMap<Integer, SignalInfo> compatible_signals = VISUtil.getPeriodicPacketReceiverInfo();
            // An empty receiver table means nobody is subscribed, so no JSON is built.
            if(compatible_signals.size()>0){
                sendtotpa(periodicity,compatible_signals);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "Error 21=> "+e.getMessage());
        }
    }

    /**
     * For each signal in the receiver table that has a holder with a matching periodicity, builds
     * a one-signal JSON message and calls onSignalReceived on every receiver registered for that
     * signal.
     */
    public static void sendtotpa(int periodicity, ConcurrentHashMap<Integer, SignalInfo> compatible_signals) {
        try {
            // SignalObj is reused across signals, but its "Signals" key is replaced on each pass,
            // so each message holds only the current signal.
            JSONObject SignalObj = new JSONObject();
            JSONObject jsonObject;
            JSONArray jsonArray;
            Iterator<Map.Entry<Integer, SignalInfo>> it = compatible_signals.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, SignalInfo> pair = it.next();
                int mSignalID = pair.getKey();
                if (null != mDataholder.get(mSignalID)) {
                    // Only signals with exactly this periodicity go out on this tick. Periodicity
                    // 0 is pushed from onPacketReceived instead.
                    if (mDataholder.get(mSignalID).mPeriodicty == periodicity) {
                        jsonObject = new JSONObject();
                        try {
                            jsonArray = new JSONArray();
                            jsonObject.put("Signal_ID", mSignalID);

                            if(mSignalID==gpsSignalID){
                                jsonObject.put("Value", mDataholder.get(mSignalID).mSignal_GPSdata);
                            }else{
                                jsonObject.put("Value", mDataholder.get(mSignalID).mSignal_data);
                            }
                            jsonObject.put("MsgAvlbl", mDataholder.get(mSignalID).mMsgAvl);
                            jsonArray.put(jsonObject);
                            SignalObj.put("Signals", jsonArray);

                            ConcurrentHashMap<String, com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver> temPackageMap = pair.getValue().getmMapPeriodicPacketReceiver();
                            // Each package registered for the signal gets its own call, and a null
                            // receiver entry is skipped.
                            for (Map.Entry<String, com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver> entry : temPackageMap.entrySet()) {
                                com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver receiver = entry.getValue();
                                if (null  != receiver){
                                    try {
                                        receiver.onSignalReceived(SignalObj.toString());
                                    } catch (RemoteException e) {
                                        // A dead client process is removed from this signal's
                                        // receiver map through VISUtil. Other remote errors are
                                        // ignored, and that receiver is tried again on the next
                                        // tick.
                                        if (e instanceof DeadObjectException) {
                                            VISUtil.updateUnSubscribedSignalInfo(mSignalID, entry.getKey());
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.d(TAG, "in tpa sending main exception");
        }
    }

    /**
     * Returns every ID that serialises; an ID that throws, for example one with no holder, is
     * left out. If none succeeds, the empty string is returned.
     */
    public static String getSignalData_legacy(int[] aSignalIdList) {
        JSONObject signalObj = new JSONObject();
        JSONObject jsonObject = null;
        JSONArray jsonArray = new JSONArray();

        int[] signalIds = aSignalIdList;
        int count = aSignalIdList.length;

        for(int index = 0; index < count; ++index) {
            int signalId = signalIds[index];
            jsonObject = new JSONObject();

            try {
                jsonObject.put("Signal_ID", signalId);
                if (signalId == gpsSignalID) {
                    jsonObject.put("Value", mDataholder.get(signalId).mSignal_GPSdata);
                } else {
                    jsonObject.put("Value", mDataholder.get(signalId).mSignal_data);
                }
                // Here MsgAvlbl is written as a string such as "1", while sendtotpa and the
                // receiver overload write it as a number.
                jsonObject.put("MsgAvlbl", String.valueOf(mDataholder.get(signalId).mMsgAvl));
                LogUtil.d(TAG, "getSignaldata => Signal_ID" + signalId + " Value " + mDataholder.get(signalId).mSignal_data + " MsgAvlbl " + mDataholder.get(signalId).mMsgAvl + "");
                jsonArray.put(jsonObject);
                // "Signals" is added only after an entry succeeds, which is what makes an
                // all-failing list return the empty string.
                signalObj.put("Signals", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "Error getSignaldata=> " + e.getMessage());
            }
        }

        return signalObj.length() > 0 ? signalObj.toString() : "";
    }

    /**
     * On-demand variant. It builds one JSON message for all requested IDs and delivers it through
     * a single onDemandSignalReceived call. It returns true only if that call did not throw.
     */
    public static boolean getSignalData_legacy(com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver aReceiver, int[] aSignalIdList, String packageName) {
        boolean isSignalFound=false;
        JSONObject signalObj = new JSONObject();
        JSONObject jsonObject = null;
        JSONArray jsonArray = new JSONArray();
        int[] signalIds = aSignalIdList;
        int count = aSignalIdList.length;

        for(int index = 0; index < count; ++index) {
            int signalId = signalIds[index];
            Log.d(TAG, "getSignalData_legacy: "+signalId);
            jsonObject = new JSONObject();

            try {
                jsonObject.put("Signal_ID", signalId);
                // A missing holder throws here after Signal_ID has been set, and the partly filled
                // object is still appended below, so the reply keeps an entry for every requested
                // ID.
                jsonObject.put("Value", mDataholder.get(signalId).mSignal_data);
                jsonObject.put("MsgAvlbl", mDataholder.get(signalId).mMsgAvl);
                LogUtil.d(TAG, "getSignaldata => Signal_ID" + signalId + " Value " + mDataholder.get(signalId).mSignal_data + " MsgAvlbl " + mDataholder.get(signalId).mMsgAvl + "");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "Error getSignaldata=> " + e.getMessage());
            }

            jsonArray.put(jsonObject);
        }

        // One callback carries all entries, so a RemoteException loses the whole reply and the
        // method returns false.
        try {
            signalObj.put("Signals", jsonArray);
            aReceiver.onDemandSignalReceived(signalObj.toString());
            isSignalFound=true;
        }catch (Exception ex){
            ex.printStackTrace();
            LogUtil.d(TAG, "Exception"+ex.getMessage());
        }
        return isSignalFound;
    }

    public static String getTime_legacy()
    {
        String time="";
        try {
            if(vehicleinfoservice!=null) {
                time=vehicleinfoservice.getTime();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getVariantID_legacy()
    {
        String strVarId="";
        try {
            if(vehicleinfoservice!=null) {
                strVarId=vehicleinfoservice.getVariantID();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return strVarId;
    }

    public static String getVINNumber_legacy()
    {
        String strTMLVinNumber="";
        try {
            if(vehicleinfoservice!=null) {
                // A VIN longer than 17 characters is cut to its first 17, so a 20-character value
                // returns characters 0 to 16. The service is queried up to three times here.
                if(vehicleinfoservice.getVINNumber().length()>17)
                {
                    strTMLVinNumber=vehicleinfoservice.getVINNumber().substring(0,17);
                }
                else {
                    strTMLVinNumber = vehicleinfoservice.getVINNumber();
                }
                LogUtil.d(TAG, "getVINNumber_legacy VIN ::"+strTMLVinNumber);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return strTMLVinNumber;
    }

    public static String getVCInfo_legacy()
    {
        String strVCInfo="";
        try {
            if(vehicleinfoservice!=null) {
                strVCInfo=vehicleinfoservice.getVCInfo();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // The result always passes through ConnectNextutils.decodeVC, including the empty default
        // when no service is bound.
        return ConnectNextutils.decodeVC(strVCInfo);
    }

    public static boolean getVehicleInfoTransferStatus_legacy()
    {
        boolean transferStatus=false;
        try {
            if(vehicleinfoservice!=null) {
                transferStatus=vehicleinfoservice.getVehicleInfoTransferStatus(0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return transferStatus;
    }

    /**
     * Reports whether every requested ID is currently subscribed, and optionally pushes per-signal
     * status to the caller's registered receiver.
     */
    public static boolean getSubscriptionStatusRequest_Legacy(int[] aSignalIdList, String packageName, boolean isToUPdateSubscriptionStatus){
        boolean isSignalFound=false;
        HashMap<Integer, Integer>  signalStatus= new HashMap<>();

        List<Integer> subscribable_signals = VISUtil.getSubscribedSignalList(aSignalIdList);

        // True needs VISUtil to return exactly as many subscribed IDs as were asked, so asking for
        // 3 IDs and getting a list of 2 gives false. An empty request always gives false.
        if(null != subscribable_signals && subscribable_signals.size() > 0 && subscribable_signals.size() == aSignalIdList.length){
            isSignalFound = true;
        }else{
            isSignalFound=false;
            LogUtil.d(TAG, "getSubscriptionStatusRequest() :: No signal to check subscription status.");
        }

        // The receiver is not passed in, so it is looked up as the one this package registered for
        // any of the requested IDs.
        if (!isToUPdateSubscriptionStatus){
            ConcurrentHashMap<Integer, SignalInfo> compatible_signals = VISUtil.getPeriodicPacketReceiverInfo();
            for (int aNSignalId : aSignalIdList) {
                if (compatible_signals.containsKey(aNSignalId)) {
                    Log.d(TAG, "getSubscriptionStatusRequest_Legacy: "+aNSignalId);
                    ConcurrentHashMap<String, com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver> temPackageMap = compatible_signals.get(aNSignalId).getmMapPeriodicPacketReceiver();
                    if (temPackageMap.containsKey(packageName)) {
                        notifySubscriptionStatus(temPackageMap.get(packageName), aSignalIdList);
                        // The first match gets the status for the whole ID list, so one package is
                        // notified only once.
                        break;
                    }
                }
            }
        }
        LogUtil.d(TAG, "getSubscriptionStatusRequest() :: "+isSignalFound);
        return isSignalFound;
    }

    /**
     * Registers the receiver for those requested IDs that VISUtil reports as compatible, and
     * ignores the rest. It always returns true, so callers learn the actual result from the status
     * callback.
     */
    public static boolean subscribeForPeriodicSignalRequest_legacy(com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver aReceiver, int[] aSignalIdList, String packageName, boolean isToUPdateSubscriptionStatus){
        List<Integer> subscribable_signals = VISUtil.getCompatibalSignalsList(aSignalIdList);

        if(null != subscribable_signals && subscribable_signals.size() > 0){
            VISUtil.updateSubscribedSignalsInfo(subscribable_signals, packageName, aReceiver);
        }
        // When the flag is false, the status sent covers every requested ID, including ones that
        // were not compatible.
        if (!isToUPdateSubscriptionStatus){
            notifySubscriptionStatus(aReceiver, aSignalIdList);
        }


        return true;
    }

    /**
     * Starts or stops the link to the service's packet stream. True subscribes the variant's
     * packets and starts the timers, or rebinds if there is no proxy. False clears values,
     * unsubscribes and stops the timers.
     */
    public static void smartLinkSubscriptionCall(boolean isToUPdateSubscriptionStatus){
        LogUtil.d(TAG, "Inside smartLinkSubscriptionCall");
        if (isToUPdateSubscriptionStatus){
            try {
                // This sleep blocks the calling thread for 500 ms before VISUtil's signal info is
                // initialised.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                LogUtil.d(TAG, "Error 1=> "+e.getMessage());
            }
            try {
                // VISUtil's signal info is reset from the "Legacy" ID array before any packets
                // start arriving.
                VISUtil.initSignalInfo(VISUtil.getSignalIdArray("Legacy"));
                if (null != vehicleinfoservice) {
                    LogUtil.d(TAG, "Inside smartLinkSubscriptionCall vehicleInfoService "+vehicleinfoservice);
                    String variantId = vehicleinfoservice.getVariantID();
                    subscribetohvis(variantId);
                    initializeTimers();
                } else {
                    // With no proxy, it tries to bind again. Subscription then happens in
                    // onServiceConnected only if mConnection is true.
                    initializeReception();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.d(TAG, "Error 2=> "+e.getMessage());
            } catch (NullPointerException e) {
                e.printStackTrace();
                LogUtil.d(TAG, "Error 3=> "+e.getMessage());
            }
        }else {
            try {
                if (null != vehicleinfoservice) {
                    LogUtil.d(TAG, "Inside smartLinkSubscriptionCall vehicleInfoService "+vehicleinfoservice);
                    String variantId = vehicleinfoservice.getVariantID();
                    // Values are cleared first so clients reading on demand after the stop do not
                    // see the last values as still available.
                    clearData();
                    unsubscribetohvis(variantId);
                    uninitialisedTimers();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                LogUtil.d(TAG, "Error 2=> "+e.getMessage());
            } catch (NullPointerException e) {
                e.printStackTrace();
                LogUtil.d(TAG, "Error 3=> "+e.getMessage());
            }
        }
    }


    /**
     * Removes this package from every requested ID that VISUtil reports as subscribed. It always
     * returns true.
     */
    public static boolean unSubscribeForPeriodicSignalRequest_legacy(com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver aReceiver, int[] aSignalIdList, String packageName, boolean isToUPdateSubscriptionStatus){
        boolean status=true;
        HashMap<Integer, Integer>  signalStatus= new HashMap<>();
        List<Integer> subscribable_signals = VISUtil.getSubscribedSignalList(aSignalIdList);
        if(null != subscribable_signals && subscribable_signals.size() > 0){
            VISUtil.updateUnSubscribedSignalsInfo(subscribable_signals, packageName);
        }else{
            LogUtil.d(TAG, "unSubscribeForPeriodicSignalRequest() :: No signal to un-subscribe.");
        }
        // A status callback is sent only when the flag is false and a receiver was given.
        if (!isToUPdateSubscriptionStatus){
            if (null != aReceiver){
                notifySubscriptionStatus(aReceiver, aSignalIdList);
            }
        }
        return status;
    }
    /**
     * Asks VISUtil for each requested ID's subscription status and sends the map to the receiver.
     * A null map sends nothing, and a RemoteException is only printed.
     */
    public static void notifySubscriptionStatus(com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver aReceiver, int[] aSignalIdList) {
        LogUtil.d(TAG, "notifySubscriptionStatus get called :"+aSignalIdList.length);
        LogUtil.d(TAG, "notifySubscriptionStatus get called 1 :"+Arrays.toString(aSignalIdList));
        if (aReceiver!=null) {
            try {
                Map<Integer, Integer> signalSubscriptionStatus = VISUtil.getSignalSubscriptionStatus(aSignalIdList);
                LogUtil.d(TAG, "notifySubscriptionStatus callback called :"+aSignalIdList.length);
                if(null != signalSubscriptionStatus) {
                    for (Map.Entry<Integer, Integer> entry : signalSubscriptionStatus.entrySet()) {
                        Log.d(TAG, "notifySubscriptionStatus: key: "+entry.getKey()+"getSubscriptionValue:value: "+entry.getValue());
                    }
                }
                if(null != signalSubscriptionStatus){
                    aReceiver.onSignalSubscriptionStatusReceived(signalSubscriptionStatus);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the binder stub the service calls with packets, then binds to VehicleInfoService if
     * there is a context and no bind is outstanding.
     */
    private static void initializeReception() {
        // Each call replaces the stub, and subscribetohvis and unsubscribetohvis use whichever
        // stub is current.
        iPeriodicPacketReceiver = new IPeriodicPacketReceiver.Stub() {

            public void onPacketReceived(String a_json_data) {
                try {
                    // Any exception drops the rest of the packet and is logged, including an
                    // unknown packet name with no mapping entry. Signals already written before
                    // the failure keep their new values.
                    JSONObject json_packet = new JSONObject(a_json_data);
                    // PktName selects the mapping list. Its lookup ignores case only in the
                    // comparisons below, not in mSignalMappingTable.get.
                    String packet_name = (String) json_packet.get("PktName");

                    LogUtil.d("Test_N", "onPacketReceived PktName  " + packet_name + "\npacket :" + json_packet);
                    if (packet_name.equalsIgnoreCase("AMBIENT_LIGHT_MODULE")) {

                    } else if (packet_name.equalsIgnoreCase("CLIMATE_MODULE_CONFIG")) {

                    } else if (packet_name.equalsIgnoreCase("CLIMATE_EVENT_INFO")) {

                    }

                    // One availability value covers the whole packet and is copied to every signal
                    // it carries. The cast expects an integer JSON value.
                    int msgavailability = (int) json_packet.get("MsgAvlbl");
                    // A packet name with no mapping entry makes get return null and throws here,
                    // before any signal is written.
                    int size = mSignalMappingTable.get(packet_name).size();
                    ConcurrentHashMap<Integer, SignalInfo> compatible_signals = VISUtil.getPeriodicPacketReceiverInfo();
                    // pointer runs from 1 to size so that it can be formatted directly into the
                    // JSON keys "01", "02" and so on, while pointer - 1 indexes the mapping list.
                    for (int pointer = 1; pointer < 1 + size; pointer++) {

                        int mSignalID = mSignalMappingTable.get(packet_name).get(pointer - 1).mSignalId;
                        if (mDataholder.get(mSignalID) == null) {
                            continue;
                        }
                        /* For GPS packet index 1 data sent to receiving service with string data
                         * Remaining packet data is coming as integer
                         * */
                        if (!packet_name.equalsIgnoreCase("GPS_NMEA_DATA")) {

                            double mData;
                            try {
                                // The third signal in the list reads key "03", and the tenth reads
                                // "10".
                                mData = new Integer((int) json_packet.get(String.format("%02d", pointer))).doubleValue();
                            } catch (ClassCastException e) {
                                // JSON parsing gives Long for values too large for Integer, and
                                // the int cast then throws ClassCastException, so the value is
                                // read again as long. A fractional value fails both casts and
                                // aborts the rest of the packet.
                                mData = new Long((long) json_packet.get(String.format("%02d", pointer))).doubleValue();
                            }

                            float mResolution = mSignalMappingTable.get(packet_name).get(pointer - 1).mResolution;
                            float mOffset = mSignalMappingTable.get(packet_name).get(pointer - 1).mOffset;

                            // The physical value is raw × resolution + offset, so a raw 40 with
                            // resolution 0.5 and offset -10 stores 10.
                            mDataholder.get(mSignalID).mSignal_data = (mData * mResolution) + mOffset;
                            // The availability is cast to byte, so only its low 8 bits are kept.
                            mDataholder.get(mSignalID).mMsgAvl = (byte) msgavailability;
                            LogUtil.d(TAG, "onPacketReceived = > mMsgAvl " + mDataholder.get(mSignalID).mMsgAvl + "  SignalId " + mSignalID);
                            LogUtil.d("Test_N", "onPacketReceived = > mMsgAvl " + mDataholder.get(mSignalID).mMsgAvl + "  SignalId " + mSignalID);
                        }

                        String mgpsNMEA = "";
                        if (packet_name.equalsIgnoreCase("GPS_NMEA_DATA")) {
                            try {
                                // Every signal mapped to the GPS packet takes the same string from
                                // key "01".
                                mgpsNMEA = json_packet.getString("01");
                            } catch (ClassCastException e) {
                                mgpsNMEA = json_packet.getString("01");
                            }

                            mDataholder.get(mSignalID).mSignal_GPSdata = mgpsNMEA;
                            mDataholder.get(mSignalID).mMsgAvl = (byte) msgavailability;
                            LogUtil.d(TAG, "onPacketReceived = > mMsgAvl " + mDataholder.get(mSignalID).mMsgAvl + "  SignalId " + mSignalID + "data : " + mDataholder.get(mSignalMappingTable.get(packet_name).get(pointer - 1).mSignalId).mSignal_GPSdata);
                            LogUtil.d("Alex", "onPacketReceived = > mMsgAvl " + mDataholder.get(mSignalID).mMsgAvl + "  SignalId " + mSignalID + "data : " + mDataholder.get(mSignalMappingTable.get(packet_name).get(pointer - 1).mSignalId).mSignal_GPSdata);
                        }
                        if (mDataholder.get(mSignalID) == null) {

                            continue;
                        }
                        // Periodicity 0 means event-driven: the fresh value is sent to subscribers
                        // as soon as the packet is decoded, while other periodicities wait for
                        // their timer.
                        if (mDataholder.get(mSignalID).mPeriodicty == 0) {
                            int receivedSignalID = mSignalID;
                            Log.d(TAG, "receivedSignalID : Harman:"+receivedSignalID);
                            if(compatible_signals.containsKey(receivedSignalID)){
                                // The message is built by the on-demand getter, so it has the same
                                // JSON shape, including MsgAvlbl as a string.
                                String mJSON = getSignalData_legacy(new int[]{mSignalID});

                                ConcurrentHashMap<String, com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver> temPackageMap = compatible_signals.get(receivedSignalID).getmMapPeriodicPacketReceiver();
                                for (Map.Entry<String, com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver> entry : temPackageMap.entrySet()) {
                                    com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver receiver = entry.getValue();
                                    if (null != receiver){
                                        try {
                                            Log.d(TAG, "onPacketReceived: "+entry.getValue());
                                            entry.getValue().onSignalReceived(mJSON);
                                        } catch (RemoteException e) {
                                            // A dead receiver is dropped from this signal only.
                                            // Other signals it subscribed to are cleaned up when
                                            // they hit the same error.
                                            if (e instanceof DeadObjectException) {
                                                VISUtil.updateUnSubscribedSignalInfo(mSignalID, entry.getKey());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtil.d(TAG, "onPacketReceived: ", e);
                }
            }

        };

        // Binding is skipped while a bind is outstanding, so repeated calls do not open a second
        // connection.
        if (mContext != null && VISserviceBindstatus==false) {
            LogUtil.d(TAG, "initializeReception: "+"!VISserviceBindstatus");

            iService1 = new Intent();
            iService1.setClass(mContext, VehicleInfoService.class);

            // bindService returns whether binding started. A false result leaves the flag clear,
            // so a later call retries.
            VISserviceBindstatus = mContext.bindService(iService1, mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Holds the binding's lifecycle. On connect it stores the proxy, optionally subscribes and
     * starts timers, and notifies mServiceCallback if one is set. On disconnect it drops the proxy
     * and the bind flag.
     */
    private static ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            VISserviceBindstatus = true;
            LogUtil.d(TAG, "Harman service Connected");
            vehicleinfoservice = IVehicleInfoService.Stub.asInterface(service);

            if (vehicleinfoservice != null) {
                try {
                    // A fresh Binder token is handed to the service together with a fixed package
                    // string. A failure is only printed, and setup continues.
                    vehicleinfoservice.registerProcessDeath(new Binder(), "com.misavex.connectnextappone");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            try {
                String variantId = vehicleinfoservice.getVariantID();
                // Subscription and timers start here only when mConnection is already true.
                if(mConnection == true) {
                    VISController.subscribetohvis(variantId);
                    initializeTimers();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The callback runs after subscription, so a listener can rely on packets being
            // requested when it is told of the connection.
            if(mServiceCallback != null) {
                LogUtil.d(TAG, "Harman Service Connected but called service callback");
                mServiceCallback.onConnected();
            } else {
                LogUtil.d(TAG, "Harman Service Connected but issue with service callback");
            }
        }

        // The proxy is dropped first so getters return defaults at once. The timers keep running
        // and send the last held values.
        public void onServiceDisconnected(ComponentName name) {
            vehicleinfoservice = null;
            LogUtil.d(TAG, "Harman service Disconnected");

            if (mServiceCallback != null) {
                LogUtil.d(TAG, "Harman service Disconnected Callback");
                mServiceCallback.onDisconnected();

            }
            // Clearing the flag lets the next initializeReception bind again.
            VISserviceBindstatus=false;
        }
    };

    /**
     * Restarts all three send timers from scratch. Calling uninitialisedTimers first means
     * repeated calls never stack duplicate timers or threads.
     */
    private static void initializeTimers() {
        uninitialisedTimers();

        if (mHundredMSTimerTask != null) {
            mHundredMSTimerTask.cancel();
            mHundredMSTimerTask = null;
        }
        mHundredMSTimerTask = new HundredMSTask();
        // A new Timer is needed because a cancelled one rejects new tasks, and each Timer runs its
        // task on its own thread.
        mHundredMSTimer = new Timer();
        // With a delay of 0 the first send happens immediately, then every 100 ms at a fixed rate.
        mHundredMSTimer.scheduleAtFixedRate(mHundredMSTimerTask, 0, 100);

        if (mFiveHundredMSTimerTask != null) {
            mFiveHundredMSTimerTask.cancel();
            mFiveHundredMSTimerTask = null;
        }
        mFiveHundredMSTimerTask = new FiveHundredMSTask();
        mFiveHundredMSTimer = new Timer();
        mFiveHundredMSTimer.scheduleAtFixedRate(mFiveHundredMSTimerTask, 0, 500);

        if (mThousandMSTimerTask != null) {
            mThousandMSTimerTask.cancel();
            mThousandMSTimerTask = null;
        }
        mThousandMSTimerTask = new ThousandMSTask();
        mThousandMSTimer = new Timer();
        mThousandMSTimer.scheduleAtFixedRate(mThousandMSTimerTask, 0, 1000);
    }

    /**
     * Sends periodicity-100 signals and logs any exception, so the timer thread keeps running. The
     * 500 and 1000 ms tasks below work the same way.
     */
    static class HundredMSTask extends TimerTask {
        public void run() {
            try {
                sendData(100);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "Error 23=> "+e.getMessage());
            }
        }
    }

    static class FiveHundredMSTask extends TimerTask {
        public void run() {
            try {
                sendData(500);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "Error 22=> "+e.getMessage());
            }
        }
    }

    static class ThousandMSTask extends TimerTask {
        public void run() {
            try {
                sendData(1000);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(TAG, "Error 24=> "+e.getMessage());
            }
        }
    }

    /**
     * For every vehicle whose part number equals the variant ID, subscribes each listed packet
     * with the current stub under this app's package name. A packet the service already reports as
     * subscribed is skipped, so repeat calls do not subscribe it twice.
     */
    private static void subscribetohvis(String variantId) {
        LogUtil.d(TAG, "ConnectionConfiguration SUBSCRIBING to HARMAN : " + variantId);
        LogUtil.d("Alex", "ConnectionConfiguration SUBSCRIBING to HARMAN : " + variantId);
        // An exception such as a null context or proxy stops the loop, leaving the remaining
        // packets unsubscribed, and is only logged.
        try {
            for (int i = 0; i < mVehicles.size(); i++) {
                if (mVehicles.get(i).mContainer_part_number.equals(variantId)) {
                    LogUtil.d("Alex", "ConnectionConfiguration SUBSCRIBING to HARMAN : 1 " + i);
                    for (String key : mVehicles.get(i).packetstosubscribe.keySet()) {
                        LogUtil.d("Alex", "ConnectionConfiguration SUBSCRIBING to HARMAN : 2 " + key);
                        if (vehicleinfoservice.getSubscriptionStatus(mVehicles.get(i).packetstosubscribe.get(key), mContext.getPackageName()) == false)
                        {
                            LogUtil.d("Alex", "ConnectionConfiguration SUBSCRIBING to HARMAN : 3 ");
                            vehicleinfoservice.subscribeForPeriodicPacketUpdate(iPeriodicPacketReceiver, mVehicles.get(i).packetstosubscribe.get(key), mContext.getPackageName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("Alex", "ConnectionConfiguration VISLOG:SUBSCRIBING to HARMAN Error " + e.getMessage());
        }
    }
    /**
     * Mirrors subscribetohvis: it only unsubscribes packets the service reports as subscribed for
     * this package, using the current stub.
     */
    private static void unsubscribetohvis(String variantId) {
        LogUtil.d(TAG, "UNSUBSCRIBING to HARMAN");
        try {
            for (int i = 0; i < mVehicles.size(); i++) {
                if (mVehicles.get(i).mContainer_part_number.equals(variantId)) {
                    for (String key : mVehicles.get(i).packetstosubscribe.keySet()) {

                        if (vehicleinfoservice.getSubscriptionStatus(mVehicles.get(i).packetstosubscribe.get(key), mContext.getPackageName()) == true)
                        {
                            vehicleinfoservice.unSubscribeForPeriodicPacketUpdate(iPeriodicPacketReceiver, mVehicles.get(i).packetstosubscribe.get(key), mContext.getPackageName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "VISLOG:UNSCUBSCRIBING to HARMAN Error " + e.getMessage());
        }
    }
    /**
     * Cancels and releases each timer and task so initializeTimers can start fresh. It is safe to
     * call when nothing is running because each field is checked for null.
     */
    private static void uninitialisedTimers(){

        if (mHundredMSTimer != null) {
            // purge drops cancelled tasks from the timer's queue before the reference is released.
            mHundredMSTimer.cancel();
            mHundredMSTimer.purge();
            mHundredMSTimer = null;

        }

        if (mFiveHundredMSTimer != null) {
            mFiveHundredMSTimer.cancel();
            mFiveHundredMSTimer.purge();
            mFiveHundredMSTimer = null;
        }


        if (mThousandMSTimer != null) {
            mThousandMSTimer.cancel();
            mThousandMSTimer.purge();
            mThousandMSTimer = null;
        }

        // Each task is cancelled as well, because a cancelled TimerTask cannot be scheduled again
        // and initializeTimers creates new ones.
        if (mHundredMSTimerTask != null) {
            mHundredMSTimerTask.cancel();
            mHundredMSTimerTask = null;
        }

        if (mFiveHundredMSTimerTask != null) {
            mFiveHundredMSTimerTask.cancel();
            mFiveHundredMSTimerTask = null;
        }

        if (mThousandMSTimerTask != null) {
            mThousandMSTimerTask.cancel();
            mThousandMSTimerTask = null;
        }
    }

    /**
     * The stub passed to the service for packet subscriptions. initializeReception assigns it, and
     * this null initializer runs once at class load, before any constructor, so it does not
     * overwrite a stub.
     */
    private static IPeriodicPacketReceiver iPeriodicPacketReceiver = null;

}
