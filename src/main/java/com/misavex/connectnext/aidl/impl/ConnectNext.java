/*
 * Serves the IConnectNext binder interface, letting other apps query connection state, vehicle
 * identifiers and signal values, subscribe to signals, invocations and connection notifications,
 * and exchange data with TPAs. Most methods read the static CALL_LEGACY_SYSTEM flag on each call
 * and forward either to the legacy path (VISController or the legacy TPA manager singleton) or to
 * VIS, Framework and GenericTPAInterface. In most methods, exceptions raised while forwarding are
 * caught and logged, and a default is returned instead: an empty string, false, 0 or -1. Chunked
 * bulk transfers share state through the BinderTransactionHandler singleton. initTPABulkData must
 * register a transaction first; sendTPABulkData(long, byte[], boolean) then appends chunks, and on
 * the last chunk forwards the data and drops the entry.
 */
package com.misavex.connectnext.aidl.impl;

import android.text.TextUtils;
import android.util.Log;

import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnext.generictpa.BinaryDataAIDLModel;
import com.misavex.connectnext.generictpa.BinderTransactionHandler;
import com.misavex.connectnext.generictpa.GenericTPAInterface;
import com.misavex.connectnext.generictpa.HarmanGenericTPAManager;
import com.misavex.connectnext.legacy.vehicleinfo.VISController;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnext.oauth.model.CNVehicleInfoModel;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnext.vis.VIS;
import com.misavex.connectnextapp.aidl.IConnectNext;
import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver;
import com.misavex.connectnextapp.aidl.ITPADataReceiver;
import com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver;
import com.misavex.connectnextapp.aidl.IVehicleConfigFileUpdateReceiver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending the generated Stub means these methods run when a bound client calls through the
 * binder. Apart from TAG the class keeps no fields, so all shared state lives in the static
 * managers and singletons it calls.
 */
public class ConnectNext extends IConnectNext.Stub {
    /**
     * Log tag taken from the simple class name, which is "ConnectNext", the same text as the
     * literal tag used in getSignalData.
     */
    private final static String TAG= ConnectNext.class.getSimpleName();
    @Override
    public void notifyConnectNext(String name, String jsonObj) {

    }

    @Override
    public int getInfotainmentProtocolVersion() {
        // -1 is returned when the session is not connected or when the status call throws. A
        // connected session gives 0 in legacy mode and 1 otherwise; for example, connected with
        // CALL_LEGACY_SYSTEM false gives 1.
        int infotainmentProtocolVersion = -1;
        try {
            // The connection check comes before the legacy flag, so a disconnected session reports
            // -1 whichever mode is active.
            if (ConnectionManager.getConnectNextSessionConnectionStatus()) {
                if(CommandNameConstants.CALL_LEGACY_SYSTEM){
                    infotainmentProtocolVersion = 0;
                }else {
                    infotainmentProtocolVersion = 1;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        LogUtil.d(TAG, "Infotainment version : " + infotainmentProtocolVersion);
        return infotainmentProtocolVersion;
    }

    @Override
    public String getConnectionStatus() {
        // Starts empty, so a failure while building the JSON returns "" rather than a partial
        // object.
        String connectionStatus = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // Status is stored as the strings "True" or "False", not as JSON booleans. Mode is the
            // connection type passed through String.valueOf, so a connected session of type 2
            // yields Status "True" and Mode "2".
            jsonObject.put("Status",  ConnectionManager.getConnectNextSessionConnectionStatus() ?  "True" : "False");
            jsonObject.put("Mode", String.valueOf( ConnectionManager.getConnectNextConnectionType()));
            connectionStatus = jsonObject.toString();


        }catch (JSONException jsonException) {
            jsonException.printStackTrace();
            // Only JSON failures are also reported to the global error UI, with code 100; any
            // other exception is just logged.
            GlobalErrorHandler.notifyGlobalErrorUI(100, "JSON EXCEPTION");


        }catch (Exception e){
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        LogUtil.d(TAG,"Get Connection stat response:"+connectionStatus);
        return connectionStatus;
    }

    @Override
    public double getConnectNextServiceVersion() {
        LogUtil.d(TAG,"getConnectNextServiceVersion() Called");
        // This 0.0 is what the caller gets if the version lookup or the parsing throws.
        double buildVersion = 0.0f;
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {

                // The legacy version arrives as a string and is parsed here, so "2.5" becomes 2.5.
                // A non-numeric string raises NumberFormatException, which the catch below turns
                // into a 0.0 result.
                buildVersion = Double.parseDouble(VISController.getConnectNextServiceVersion_legacy());
            } else {
                buildVersion = BootLoader.getAppVersion();
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return buildVersion;
    }


    @Override
    public String getVCInfo(){
        LogUtil.d(TAG,"getVCInfo() Called");
        // Stays "" if either backend throws, so callers cannot tell a failed lookup from an empty
        // VC value.
        String vcInfo = "";
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                vcInfo = VISController.getVCInfo_legacy();
            } else {
                vcInfo = Framework.getCNVcInfo();
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return vcInfo;
    }

    @Override
    public String getVINNumber() {
        LogUtil.d(TAG,"getVINNumber() Called");
        String vinNumber = "";

        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                vinNumber = VISController.getVINNumber_legacy();
            } else {
                vinNumber = Framework.getCNVin();
            }
            // Logged only after a lookup that did not throw; on an exception this line is skipped
            // and "" is returned.
            LogUtil.d(TAG,"getVINNumber() :: VIN:"+vinNumber);
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return vinNumber;
    }

    @Override
    public String get16RPartNumber() {
        LogUtil.d(TAG,"get16RPartNumber() Called");
        // Same pattern as the VIN lookup: the legacy controller or the framework supplies the
        // value, and "" is returned on an exception.
        String part16RNumber = "";
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                part16RNumber = VISController.get16RPartNumber_legacy();
            } else {
                part16RNumber = Framework.getCN16RPartNo();
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return part16RNumber;
    }


    @Override
    public int getConnectNextConfigStatus() {
        return 0;
    }


    @Override
    public int updateVehicleConfigfile(IVehicleConfigFileUpdateReceiver vehicleConfigFileUpdateReceiver) {
        return 0;
    }

    @Override
    public boolean getVehicleInfoTransferStatus(int vehicleInfoReqId) {
        return false;
    }

    @Override
    public void initiateConnectNextConfiguration() {

    }


    @Override
    public String getSignalData(int[] signalIds) {
        // "" is returned when signalIds is null or when the backend throws. Otherwise the caller
        // gets whatever string the selected backend builds for those ids.
        String signalData= "";
        try {
            if (signalIds != null) {
                if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                    signalData = VISController.getSignalData_legacy(signalIds);
                    Log.d(TAG, "getSignalData: " + signalData);
                } else {
                    signalData = VIS.getSignalDataRequest(signalIds);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        // Logged on every path, including the empty result for null ids, so the log shows what the
        // client actually received.
        LogUtil.d("ConnectNext","get Signal data backward: "+ signalData);
        return  signalData;
    }

    @Override
    public boolean getSignalValue(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName) {
        // Unlike getSignalData, this variant hands the caller's receiver and package name to the
        // backend and returns only the backend's boolean.
        boolean signalData= false;
        try {
            // All three inputs must be present: a non-null receiver, non-null ids and a non-empty
            // package name. Otherwise false is returned and neither backend is contacted.
            if (periodicPacketReceiver != null && signalIds != null && !TextUtils.isEmpty(packageName)) {
                if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                    signalData = VISController.getSignalData_legacy(periodicPacketReceiver, signalIds, packageName);
                } else {
                    signalData = VIS.getSignalDataRequest(signalIds, periodicPacketReceiver, packageName);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  signalData;
    }

    @Override
    public boolean getSubscriptionStatus(int signalIds, String packageName) {
        boolean signalSubscriptionStat= false;
        try {
            if (!TextUtils.isEmpty(packageName)){
                // A single id is wrapped in a one-element array, so 42 becomes {42}. This lets the
                // same array-based backend calls serve both this method and
                // getSignalSubscriptionStatus.
                int mSignalIds[] = {signalIds};
                if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                    // The trailing true is the only difference from getSignalSubscriptionStatus,
                    // which passes false with the same kind of request.
                    signalSubscriptionStat = VISController.getSubscriptionStatusRequest_Legacy(mSignalIds,packageName,true);
                    Log.d(TAG, "getSubscriptionStatus: "+signalSubscriptionStat);
                }else {
                    signalSubscriptionStat = VIS.getSubscriptionStatusRequest(mSignalIds,packageName,true);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  signalSubscriptionStat;
    }

    @Override
    public boolean getSignalSubscriptionStatus(int[] signalIds, String packageName) {
        boolean signalSubscriptionStat= false;
        try {
            // The package name is checked first and then the ids; if either check fails, false is
            // returned without any backend call.
            if (!TextUtils.isEmpty(packageName)){
                if (signalIds != null) {
                    if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                        signalSubscriptionStat = VISController.getSubscriptionStatusRequest_Legacy(signalIds, packageName,false);
                    } else {
                        signalSubscriptionStat = VIS.getSubscriptionStatusRequest(signalIds, packageName,false);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  signalSubscriptionStat;
    }

    @Override
    public boolean getSubscriptionStatusForInvoke(String serviceName) {
        boolean invokeSubscriptionStat= false;
        try {
            // There is no legacy branch and no argument check here. The service name, even a null
            // one, goes straight to VIS, and any exception yields false.
            invokeSubscriptionStat = VIS.getSubscriptionStatusForInvoke(serviceName);
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  invokeSubscriptionStat;
    }

    @Override
    public boolean subscribeForSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName ) {
        boolean signalSubscriptionStat= false;
        try {
            // The ids are logged before any check, so a null signalIds throws here. The catch then
            // returns false without reaching either backend.
            for (int id: signalIds){
                LogUtil.d(TAG,"Received Signal for subscription: " +id);
            }
            // Only the receiver and package name are checked; signalIds is already known to be
            // non-null because the loop above dereferenced it.
            if (periodicPacketReceiver != null && !TextUtils.isEmpty(packageName)) {
                if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                    // The false flag is what separates this from subscribeForPeriodicSignal, which
                    // passes true to the same backend methods.
                    signalSubscriptionStat = VISController.subscribeForPeriodicSignalRequest_legacy(periodicPacketReceiver, signalIds, packageName,false);
                    LogUtil.d(TAG,"Called CN2.0 subscribe :" +signalSubscriptionStat);
                } else {
                    signalSubscriptionStat = VIS.subscribeForPeriodicSignalRequest(periodicPacketReceiver, signalIds, packageName,false);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        LogUtil.d(TAG,"Received Signal for subscription: " +signalSubscriptionStat);

        return  signalSubscriptionStat;
    }

    @Override
    public boolean subscribeForPeriodicSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName ) {
        boolean signalSubscriptionStat= false;
        try {
            // Same subscription path as subscribeForSignal but with true as the final flag. Here
            // null ids are rejected by this check instead of by an exception in a logging loop.
            if (periodicPacketReceiver != null && signalIds != null) {
                if (!TextUtils.isEmpty(packageName)) {
                    if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                        signalSubscriptionStat = VISController.subscribeForPeriodicSignalRequest_legacy(periodicPacketReceiver, signalIds, packageName,true);
                        // In legacy mode the result is also written to the QA log; the non-legacy
                        // branch does not do this.
                        LogUtil.printQALog(String.valueOf(signalSubscriptionStat));
                    } else {
                        signalSubscriptionStat = VIS.subscribeForPeriodicSignalRequest(periodicPacketReceiver, signalIds, packageName,true);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }

        return  signalSubscriptionStat;
    }

    @Override
    public boolean unSubscribeForSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName ) {
        boolean signalUnSubscriptionStat= false;
        try {
            // The receiver is not checked here and is forwarded as given, possibly null; only the
            // ids and the package name gate the call. This differs from
            // unSubscribeForPeriodicSignal, which requires a receiver.
            if (signalIds != null) {
                if (!TextUtils.isEmpty(packageName)) {
                    if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                        LogUtil.d(TAG, "Calling Legacy Unsubscribe :" );
                        // The false flag matches subscribeForSignal, just as the true flag in
                        // unSubscribeForPeriodicSignal matches subscribeForPeriodicSignal.
                        signalUnSubscriptionStat = VISController.unSubscribeForPeriodicSignalRequest_legacy(periodicPacketReceiver, signalIds, packageName, false);
                        LogUtil.d(TAG,"Called Legacy Unsubscribe :" +signalUnSubscriptionStat);

                    } else {
                        LogUtil.d(TAG, "Calling CN 3.0 Unsubscribe :");
                        signalUnSubscriptionStat = VIS.unSubscribeForPeriodicSignalRequest(periodicPacketReceiver, signalIds, packageName, false);
                        LogUtil.d(TAG,"Called CN3.0 Unsubscribe :" +signalUnSubscriptionStat);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        LogUtil.d(TAG,"Called Unsubscribe result to TPA:" +signalUnSubscriptionStat);
        return  signalUnSubscriptionStat;
    }

    @Override
    public boolean unSubscribeForPeriodicSignal(IPeriodicPacketReceiver periodicPacketReceiver, int[] signalIds, String packageName ) {
        boolean signalUnSubscriptionStat= false;
        try {
            // Mirrors subscribeForPeriodicSignal: it needs a receiver, ids and a non-empty
            // package, and passes true to whichever backend is active.
            if (periodicPacketReceiver != null && signalIds != null) {
                if (!TextUtils.isEmpty(packageName)) {
                    if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                        signalUnSubscriptionStat = VISController.unSubscribeForPeriodicSignalRequest_legacy(periodicPacketReceiver, signalIds, packageName, true);
                        LogUtil.printQALog(String.valueOf(signalUnSubscriptionStat));
                    } else {
                        signalUnSubscriptionStat = VIS.unSubscribeForPeriodicSignalRequest(periodicPacketReceiver, signalIds, packageName, true);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  signalUnSubscriptionStat;
    }

    @Override
    public boolean subscribeForInvoke(String serviceName, String invokeName) {
        boolean invokeUnSubscriptionStat= false;
        try {
           // Invoke subscriptions go only to VIS: the legacy flag is not read, and the service and
           // invoke names are forwarded without checks.
           invokeUnSubscriptionStat = VIS.subscribeForInvoke(serviceName, invokeName);
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return invokeUnSubscriptionStat;
    }

    @Override
    public boolean unSubscribeForInvoke(String serviceName) {
        boolean invokeUnSubscriptionStat= false;
        try {
            // Keyed by service name alone, matching getSubscriptionStatusForInvoke; the invoke
            // name given at subscribe time is not needed here.
            invokeUnSubscriptionStat = VIS.unSubscribeForInvoke(serviceName);
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  invokeUnSubscriptionStat;
    }

    @Override
    public long getLastHUDataUpdateTime() {
        // 0 is returned when either backend throws; otherwise it is the timestamp the selected
        // backend reports.
        long timeStamp = 0;
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                timeStamp = VISController.getLastHUDataUpdateTime_legacy();
            } else {
                timeStamp =  VIS.getLastHUDataUpdateTime();
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return timeStamp;
    }

    @Override
    public boolean subscribeForConnectionNotification(IConnectionNotifier connectionNotifier, String packageName) {
        LogUtil.d(TAG,"Called for Subcribe Connection Notification, packageName:"+packageName);
        boolean connectionNotificationStatus = false;
        try {
            // Connection notifications use VIS in both modes, and the notifier and package name
            // are forwarded without null or empty checks.
            connectionNotificationStatus =  VIS.subscribeForConnectionNotification(connectionNotifier, packageName);
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        LogUtil.d(TAG,"Called for Subcribe COnnection Notification stat:"+connectionNotificationStatus);
        return connectionNotificationStatus;
    }

    @Override
    public boolean unsubscribeForConnectionNotification(String packageName) {
        boolean connectionNotificationStatus = false;
        try {
            // The subscription is keyed by package name alone, so the notifier passed at subscribe
            // time is not needed to remove it.
            connectionNotificationStatus =  VIS.unsubscribeForConnectionNotification(packageName);
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return connectionNotificationStatus;
    }

    @Override
    public boolean subscribeTPAData(String packageName,ITPADataReceiver tpaDataReceiver) {
        boolean dataSubscriptionStat= false;
        try {
            // Unlike the other TPA subscription methods, this one has no legacy branch.
            // GenericTPAInterface is called in both modes once the package name and receiver are
            // present.
            if (!TextUtils.isEmpty(packageName) && tpaDataReceiver != null) {
                dataSubscriptionStat = GenericTPAInterface.subscribeTPAData(packageName, tpaDataReceiver);
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  dataSubscriptionStat;

    }

    @Override
    public boolean unsubscribeTPAData(String packageName) {
        boolean dataUnSubscriptionStat= false;
        try {
            // In legacy mode this branch is empty, so false is returned. The same holds for the
            // heartbeat, status, bulk-status and abort methods below.
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
            } else {
                if (!TextUtils.isEmpty(packageName) ) {
                    dataUnSubscriptionStat = GenericTPAInterface.unsubscribeTPAData(packageName);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  dataUnSubscriptionStat;
    }

    @Override
    public boolean getTPADataSubscriptionStatus(String packageName) {
        boolean dataSubscriptionStat= false;
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
            } else {
                if (!TextUtils.isEmpty(packageName) ) {
                    // Only the non-legacy path can report a subscription, so legacy mode always
                    // answers false here.
                    dataSubscriptionStat = GenericTPAInterface.getTPADataSubscriptionStatus(packageName);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  dataSubscriptionStat;
    }

    @Override
    public boolean subscribeTPAHeartbeat(String packageName, ITPAHeartbeatPacketReceiver tpaHeartbeatPacketReceiver) {
        boolean dataSubscriptionStat= false;
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
            } else {
                // Besides a non-empty package name, a heartbeat subscription requires a non-null
                // receiver; otherwise false is returned without a call.
                if (!TextUtils.isEmpty(packageName) && tpaHeartbeatPacketReceiver != null) {
                    dataSubscriptionStat = GenericTPAInterface.subscribeTPAHeartbeat(packageName, tpaHeartbeatPacketReceiver);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  dataSubscriptionStat;
    }

    @Override
    public boolean unsubscribeTPAHeartbeat(String packageName) {
        boolean dataUnSubscriptionStat= false;
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
            } else {
                if (!TextUtils.isEmpty(packageName) ) {
                    dataUnSubscriptionStat = GenericTPAInterface.unsubscribeTPAHeartbeat(packageName);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  dataUnSubscriptionStat;
    }

    @Override
    public boolean getTPAHeartbeatSubscriptionStatus(String packageName) {
        boolean dataSubscriptionStat= false;

        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
            } else {
                if (!TextUtils.isEmpty(packageName) ) {
                    dataSubscriptionStat = GenericTPAInterface.getTPAHeartbeatSubscriptionStatus(packageName);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  dataSubscriptionStat;
    }

    @Override
    public boolean sendTPAData(String packagename, String metadata) {
        boolean dataSubscriptionStat= false;
        try {
            // Both the package name and the metadata must be non-empty. In legacy mode the data
            // goes to the legacy TPA manager singleton rather than falling into an empty branch as
            // most other TPA calls do.
            if (!TextUtils.isEmpty(packagename) && !TextUtils.isEmpty(metadata)) {
                if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                    dataSubscriptionStat = HarmanGenericTPAManager.getInstance().sendData(packagename, metadata);
                } else {
                    dataSubscriptionStat = GenericTPAInterface.sendTPAData(packagename, metadata);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  dataSubscriptionStat;
       }

    @Override
    public boolean sendTPAHeartbeat(String packageName) {
        boolean dataSubscriptionStat= false;
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {

            } else {
                if (!TextUtils.isEmpty(packageName) ) {
                    // Heartbeats can be sent only on the non-legacy path, and only for a non-empty
                    // package name.
                    dataSubscriptionStat = GenericTPAInterface.sendTPAHeartbeat(packageName);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  dataSubscriptionStat;
    }

    @Override
    public boolean getTPABulkDataTransferStat(String packagename, String fileid) {
        boolean dataSubscriptionStat= false;
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {

            } else {
                // Both the package name and the file id must be non-empty before the transfer
                // status is queried.
                if (!TextUtils.isEmpty(packagename) && !TextUtils.isEmpty(fileid)) {
                    dataSubscriptionStat = GenericTPAInterface.getTPABulkDataTransferStat(packagename, fileid);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  dataSubscriptionStat;
    }

    @Override
    public boolean abortTPABulkData(String packagename, String fileid) {
        boolean dataSubscriptionStat= false;
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {

            } else {
                if (!TextUtils.isEmpty(packagename) && !TextUtils.isEmpty(fileid)) {
                    // Abort uses the same gate as the status query: a non-legacy mode and
                    // non-empty package name and file id.
                    dataSubscriptionStat = GenericTPAInterface.abortTPABulkData(packagename, fileid);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  dataSubscriptionStat;
    }

    @Override
    public double getVehicleConfigFileVersion() {
        return 0;
    }

    @Override
    public String getVehicleConfigData(String vc, String packageName) {
        return "get Vehicle Config Data ";
    }
    @Override
    public String getVehicleInfoData(String vc){
        // The last connected vehicle is the only source of data. A result is produced only when
        // that vehicle's VC matches the requested one ignoring case, so "ab12" matches "AB12".
        CNVehicleInfoModel vehicleInfoModel = CNVCFManager.getLastConnectedVehicle();
        // This comparison sits outside the try block, so an exception raised by it is not caught
        // here and reaches the caller.
        if(vehicleInfoModel != null && vc.equalsIgnoreCase(vehicleInfoModel.getVC())){
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("FuelType", vehicleInfoModel.getVehicleFuelType());
                // InfotainmentType comes from the framework's variant id, not from the vehicle
                // model, while the other fields come from the stored last-connected vehicle.
                jsonObject.put("InfotainmentType", Framework.getCNVariantId());
                jsonObject.put("Vc", vehicleInfoModel.getVC());
                jsonObject.put("CarVariant", vehicleInfoModel.getVehicleVariant());
                jsonObject.put("CarName", vehicleInfoModel.getVehicleName());
                return jsonObject.toString();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }

        // Returned when there is no stored vehicle, when the VC does not match, or when building
        // the JSON throws.
        return "";
    }


    @Override
    public String getUserLoginDetails(String s) {
        return "get User Login Details";
    }

    @Override
    public String tpaDiscovery(String intent,String packageName) {
        // "" is returned on an exception. Otherwise the caller gets whatever the selected backend
        // returns; the intent and package are not checked here.
        String stat="";
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                stat = HarmanGenericTPAManager.getInstance().tpaDiscovery(intent,packageName);
            } else {
                stat = GenericTPAInterface.tpaDiscovery(intent,packageName);
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  stat;
    }

    @Override
    public long initTPABulkData(String intent, String packagename, String command, String fileType, int size) {
        // -1 means no transaction was created. It is returned in legacy mode, or if creating the
        // model or generating the id throws before stat is assigned.
        long stat= -1;
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {

            } else {
                // The model keeps the file type, command, declared size, package and intent, so
                // later chunk calls can read them back by id.
                BinaryDataAIDLModel binaryDataAIDLModel= new BinaryDataAIDLModel(fileType, command, size, packagename, intent);
                // The generated id is both the key under which the model is stored and the value
                // returned. The caller must pass it to sendTPABulkData(long, byte[], boolean) for
                // every chunk.
                stat= BinderTransactionHandler.getInstance().generateTransactionID();
                BinderTransactionHandler.getInstance().addmBinderBinaryDataHandler(stat, binaryDataAIDLModel);
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  stat;
    }

    public  boolean sendTPABulkData(String intent, String packagename, String command, String fileType, byte[] binaryChunk) {
        boolean stat= false;
        try {
            if (TextUtils.isEmpty(intent)) {
            } else {
                if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
                    // The legacy manager receives the intent, package, file type and payload, but
                    // not the command.
                    stat = HarmanGenericTPAManager.getInstance().sendFile(intent, packagename, fileType, binaryChunk);

                } else {
                    stat = GenericTPAInterface.sendTPABulkData(intent, packagename, command, fileType, binaryChunk);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  stat;
    }

    @Override
    public  boolean sendTPABulkData(long transactionID, byte[] binaryChunk, boolean isLastChunk) {
        // Each call that finds its transaction appends the chunk and reports true. An unknown id
        // leaves this false and the chunk is dropped.
        boolean stat= false;
        try {
            if (CommandNameConstants.CALL_LEGACY_SYSTEM) {

            } else {

                // The handler is looked up again for each use instead of being held in a local, so
                // every access goes through the singleton's map by id.
                if(BinderTransactionHandler.getInstance().getmBinderBinaryDataHandler(transactionID)!=null){
                    BinderTransactionHandler.getInstance().getmBinderBinaryDataHandler(transactionID).addDataToFileDataBuffer(binaryChunk);
                    stat = true;
                }

                // The last chunk triggers one forward of everything accumulated, and its result
                // replaces the true set by the append. If the id is unknown, the lookups below
                // throw, the catch logs the exception, and false is returned.
                if(isLastChunk){
                    // The arguments are the stored package name, file name, file type and intent,
                    // followed by the array taken from the accumulated data buffer.
                    stat = GenericTPAInterface.sendTPABulkData(BinderTransactionHandler.getInstance().getmBinderBinaryDataHandler(transactionID).getPackageName(),
                            BinderTransactionHandler.getInstance().getmBinderBinaryDataHandler(transactionID).getFileName(),
                            BinderTransactionHandler.getInstance().getmBinderBinaryDataHandler(transactionID).getFileType(),
                            BinderTransactionHandler.getInstance().getmBinderBinaryDataHandler(transactionID).getIntent(),
                             BinderTransactionHandler.getInstance().getmBinderBinaryDataHandler(transactionID).getFileDataBuffer().array());
                    // Removal runs only after the send returns normally, so a throwing send skips
                    // it and leaves the transaction registered. After removal, later calls with
                    // this id find no handler.
                    BinderTransactionHandler.getInstance().removemBinderBinaryDataHandler(transactionID);
                }


            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
            e.printStackTrace();
        }
        return  stat;
    }
}
