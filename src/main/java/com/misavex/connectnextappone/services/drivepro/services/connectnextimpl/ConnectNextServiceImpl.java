/*
 * Holds one shared connection to the ConnectNext remote interface and relays head-unit data to the
 * rest of the app. init fetches the interface from the application and posts the service status.
 * onConnectionStatusChange publishes each status through LiveData and the listener, and on connect
 * reads VC, VIN and discovery data to pick a library mode. Subscriptions route incoming TPA
 * packets by package name to trip sync, the HMI wrapper or the W3W manager. Heartbeat subscription
 * callbacks start or stop a one-second timer that sends heartbeats back; the timer and
 * subscription flags are static, so they are shared across the whole process.
 */
package com.misavex.connectnextappone.services.drivepro.services.connectnextimpl;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.generictpa.HarmanGenericTPAManager;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextapp.aidl.ITPADataReceiver;
import com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.Signal;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.drivepro.interfaces.IConnectStatusListener;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.TPADiscoveryModel;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.w3w.VisteonW3WConnectionManager;
import com.misavex.connectnextappone.services.TSRExecutor;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.SingleLiveEvent;
import com.misavex.connectnextappone.utils.database.SharePref;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class ConnectNextServiceImpl {
    private static final String TAG = ConnectNextServiceImpl.class.getName();
    /**
     * Created lazily by getConnectNextServiceInstance and kept for the life of the process.
     */
    private static ConnectNextServiceImpl mConnectNextService;
    /**
     * Null until init obtains it from the application. The callers below check it for null before
     * using it, except sentBulkData, which relies on its catch block instead.
     */
    private ConnectNext mCNInterface = null;
    /**
     * Receives true from onServiceConnected and false from onServiceDisconnected.
     */
    private SingleLiveEvent<Boolean> mCNServiceStatus =new SingleLiveEvent<>();
    private MutableLiveData<Signal> mSignal = new MutableLiveData<>();
    /**
     * Holds the latest non-null status passed to onConnectionStatusChange and is exposed read-only
     * through getConnectionStatus.
     */
    private MutableLiveData<ConnectionStatusModel> mConnectionStatus = new MutableLiveData<>();
    /**
     * Head-unit identifiers filled in by setHUDetails; getVCInfo and getVinNumber replace empty
     * values with fixed defaults.
     */
    private String mVC = "";
    private String mDiscovery = "";
    private String mVinNumber = "";
    /**
     * These start at -999 and are written to preferences as they stand whenever a connection drops
     * after having been up.
     */
    private double mOdoMeter = -999;
    private double mDTE = -999;
    private float mFuelLevel = -999;
    private boolean isSignalSubscribe = false;
    /**
     * Starts true, so init reports connected until it finds no interface or hits an exception.
     */
    private boolean isServiceConnected = true;
    private boolean isServiceInit = true;
    /**
     * Protocol version read from the head unit in setHUDetails.
     */
    private int mHUVersion;
    /**
     * True while the heartbeat timer is scheduled; start and stop both check it, so each acts at
     * most once per cycle.
     */
    private static boolean isTimerStared;
    /**
     * Results of the most recent subscribe and unsubscribe calls for the drive-pro data package.
     */
    private static boolean isTPADataSubscribe, isTPADataUnsubscribe;
    private static Timer mTPAHeartBeatTimer;
    private static TimerTask mTPAHeartBeatTimerTask;
    /**
     * Results of the heartbeat subscribe and unsubscribe calls; the receiver's status callback
     * reads them to decide whether to start or stop the timer.
     */
    private static boolean isHeartBeatSubscribe, isHeartBeatUnSubscribe;
    /**
     * Remembers that the previous status was connected, so the disconnect branch saves the last
     * readings only once per drop.
     */
    private static boolean isLastConnected;
    /**
     * Notified after every non-null status change, once the shared state has been updated.
     */
    private IConnectStatusListener mIConnectStatusListener;

    private ConnectNextServiceImpl() {
    }

    /**
     * Lazy singleton; synchronized so that two threads cannot create separate instances.
     */
    public static synchronized ConnectNextServiceImpl getConnectNextServiceInstance() {
        if (mConnectNextService == null) {
            mConnectNextService = new ConnectNextServiceImpl();
        }
        return mConnectNextService;
    }

    /**
     * Fetches the interface only while it is null; later calls keep the existing one. Returns
     * isServiceConnected, which starts true and is set false when no interface is available or in
     * the catch below.
     */
    public boolean init(Context context) {
        try {
            LogUtil.d(TAG, "ConnectNextServiceImpl::init");
            // Skipped once an interface is held, so repeated calls neither fetch it again nor
            // re-post the status.
            if (mCNInterface == null) {
                LogUtil.d(TAG, "ConnectNextServiceImpl::init::interface null");
                mCNInterface = ConnectNextApplication.getCNInterface();
                if ( mCNInterface != null) {
                    isServiceInit = true;
                    onServiceConnected();
                } else {
                    // With no interface, the unsubscribe calls inside only save the odometer and
                    // stop the sync thread, since the remote calls are guarded by a null check.
                    onServiceDisconnected();
                }
            }
            else
            {
                LogUtil.d(TAG, "ConnectNextServiceImpl::init::interface not null");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            isServiceInit = false;
            isServiceConnected = false;
            Toast.makeText(context, "Problem with accessing connectnext", Toast.LENGTH_SHORT).show();
        }
        return isServiceConnected;
    }

    public boolean isServiceInit() {
        return isServiceInit;
    }

    private void onServiceConnected() {
        isServiceConnected = true;
        mCNServiceStatus.postValue(true);
    }

    /**
     * Releases the data and heartbeat subscriptions before clearing the connected flag and posting
     * false.
     */
    private void onServiceDisconnected() {
        unSubscribeTPAData("com.misavex.drivepro");
        unSubscribeHeartBeat("com.misavex.drivepro");
        isServiceConnected = false;
        mCNServiceStatus.postValue(false);
    }

    public CNUserModel getConnectNextUser() {
        return ApplicationCache.getInstance().getCnUserModel();
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    void setConnectionListener(IConnectStatusListener listener) {
        mIConnectStatusListener = listener;
    }

    void removeConnectionListener() {

        mIConnectStatusListener = null;
    }

    /**
     * Sends the bytes under the fixed drive-pro package; a null interface or a remote failure is
     * caught and only printed.
     */
    void sentBulkData(String vc, String fileName, String folderName, byte[] imageData) {
        try {
            mCNInterface.sendTPABulkData("com.misavex.drivepro",vc,fileName,folderName,imageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores a null model. Otherwise it posts the model, updates the saved state for a connect or
     * a drop, and only then notifies the listener.
     */
    public void onConnectionStatusChange(ConnectionStatusModel connectionStatusModel) {
        LogUtil.d(TSRExecutor.TAG, "ConnectNextServiceImpl::onConnectionStatusChange called ");
        if (connectionStatusModel != null) {
            LogUtil.d(TAG, "ConnectNextServiceImpl::onConnectionStatusChange called " + connectionStatusModel.isStatus());
            mConnectionStatus.postValue(connectionStatusModel);
            // On connect, records the sync time and, unless the legacy flag is set, reads the
            // head-unit details and chooses a library mode.
            if (connectionStatusModel.isStatus()) {
                isLastConnected = true;
                SharePref.updateLastString(DriveNextUtils.getLastSyncDate());
                if (!CommandNameConstants.CALL_LEGACY_SYSTEM)
                    setLibraryMode();
            } else {
                // Saves the sync time and the last readings only on the first disconnect after a
                // connect; further disconnects skip this step because the flag is cleared.
                if (isLastConnected) {
                    SharePref.updateLastString(DriveNextUtils.getLastSyncDate());
                    SharePref.setLastOdo(mOdoMeter);
                    SharePref.setLastFuelLevel(mFuelLevel);
                    SharePref.setLastDTE(mDTE);
                    isLastConnected = false;
                }
            }
            if (mIConnectStatusListener != null) {
                mIConnectStatusListener.onConnectionChanged(connectionStatusModel);
            }
        }

    }
    private VehicleModel getVehicleDetails() {
        return VehicleManager.getInstance().getLastConnectedVehicle();
    }

    /**
     * The values are read in order. If one remote call throws, every value after it keeps its
     * previous content.
     */
    private void setHUDetails() {
        LogUtil.d(TAG, "set HU details");
        if (mCNInterface != null) {
            try {
                mVC = mCNInterface.getVCInfo();
                // Stores the result of getVCInfo, which may replace mVC with the last connected
                // vehicle's VC or a default, so it is not necessarily the raw value just read.
                SharePref.setLastVC(getVCInfo());
                LogUtil.d(TAG, "set HU details VC " + mVC);
                mVinNumber = mCNInterface.getVINNumber();
                LogUtil.d("DP_AB", "set HU details Vin " + mVinNumber);
                SharePref.setConnectedVin(mVinNumber);
                // The discovery JSON returned here is what setLibraryMode parses to choose the
                // mode.
                mDiscovery = mCNInterface.tpaDiscovery("com.misavex.drivepro",
                        String.valueOf(51));
                LogUtil.d(TAG, "set HU details Discovery " + mDiscovery);
                mHUVersion = mCNInterface.getInfotainmentProtocolVersion();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Acts only when an interface is held. It refreshes the head-unit details first, because the
     * mode is chosen from the discovery string they set.
     */
    private void setLibraryMode() {
        if (mCNInterface != null) {
            LogUtil.d(TAG, "set LibraryMode");
            LogUtil.d("Tomsen", "set LibraryMode");
            setHUDetails();
            SharePref.updateLastString(DriveNextUtils.getLastSyncDate());
            // A discovery string with dp status "enabled" gives 1 and starts the HU sync thread,
            // and any other status gives 0. Empty or unparsable input gives -1, which falls to
            // default and leaves the mode unchanged.
            switch (getDPFeatureAvailability(mDiscovery)) {
                case 0:
                    Log.d(TAG, "set LibraryMode :: Legacy");
                    Log.d("Tomsen", "set LibraryMode :: Legacy");
                    LibraryMode.getExecuteLibrary().setLibraryMode(0);
                    DiscoveryVCFModel.getInstance().setDpSupport(0);
                    break;

                case 1:
                    Log.d(TAG, "set LibraryMode :: native");
                    LogUtil.d("Tomsen", "set LibraryMode :: native");
                    LibraryMode.getExecuteLibrary().setLibraryMode(1);
                    DiscoveryVCFModel.getInstance().setDpSupport(1);
                    HUSync.getInstance().startThread();
                    // Under the legacy flag, this also notifies the generic TPA manager of the
                    // vehicle connection.
                    if (CommandNameConstants.CALL_LEGACY_SYSTEM)
                        HarmanGenericTPAManager.getInstance().sendDriveNextVehicleConnectionEvent();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * @return 0 app library and 1 for head unit library -1 for error
     */
    private int getDPFeatureAvailability(String discoveryString) {
        int lib = -1;
        try {
            LogUtil.d(TAG, "set TPA Discovery");
            // Empty input skips parsing, so the method returns -1.
            if (!DriveNextUtils.isEmpty(discoveryString)) {
                Log.d(TAG, "getDPFeatureAvailability: " + discoveryString);
                TPADiscoveryModel tpaDiscoveryModel = DriveNextUtils.getGson().fromJson(discoveryString,
                        TPADiscoveryModel.class);
                if (tpaDiscoveryModel != null) {
                    LogUtil.d(TAG, "isDiscoveryEnable " + tpaDiscoveryModel.getDpStatus());
                    // The comparison ignores case, so "Enabled" also selects 1. A missing status
                    // throws, is caught, and leaves the result at -1.
                    if (tpaDiscoveryModel.getDpStatus().equalsIgnoreCase("enabled")) {
                        lib = 1;
                        LogUtil.d(TAG, "set TPA Discovery::LibMode HU Lib");
                        Log.d(TAG, "set TPA Discovery::LibMode HU Lib");
                    } else {
                        lib = 0;
                        LogUtil.d(TAG, "set TPA Discovery::LibMode App Lib");
                        Log.d(TAG, "set TPA Discovery::LibMode App Lib");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return lib;
    }

    /**
     * Only the fixed drive-pro package is accepted, and other names are ignored. Clearing the
     * unsubscribe flag lets the status callback start the timer.
     */
    public void subscribeHeartBeat(String packageName) {
        try {
            if (mCNInterface != null &&packageName.equals("com.misavex.drivepro")) {
                isHeartBeatSubscribe = mCNInterface.subscribeTPAHeartbeat(packageName, mHeartbeatPacketReceiver);
                isHeartBeatUnSubscribe = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void unSubscribeHeartBeat(String packageName) {
        try {
            if (mCNInterface != null)
                isHeartBeatUnSubscribe = mCNInterface.unsubscribeTPAHeartbeat(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives heartbeat callbacks from the remote side and drives the local heartbeat timer.
     */
    private ITPAHeartbeatPacketReceiver mHeartbeatPacketReceiver = new ITPAHeartbeatPacketReceiver() {
        @Override
        public void onReceivedTPAHeartBeat(boolean isAlive) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onReceivedTPAHeartBeatSubscriptionStatus(boolean isActive) throws RemoteException {
            // Starts the timer when subscribed, not yet running and not unsubscribed, and stops it
            // once an unsubscribe succeeded while it was running.
            if (isHeartBeatSubscribe && !isTimerStared && !isHeartBeatUnSubscribe)
                startTPAHeartBeat();
            if (isHeartBeatUnSubscribe && isTimerStared)
                stopTPAHeartBeat();
        }
    };

    /**
     * The token comes from the application cache, and only the request is logged, not its value.
     */
    public String getAccessToken() {
        String token = ApplicationCache.getInstance().getOAuthToken();
        LogUtil.d(TAG, "Token requested");
        return token;
    }

    /**
     * In mode -1 the value comes from preferences. The double is truncated toward zero, so 123.9
     * returns 123 and the initial -999 returns -999.
     */
    public int getDTE() {
        if (LibraryMode.getExecuteLibrary().getLibraryMode() == -1) {
            mDTE = SharePref.getLastDTE();
        }
        return (int) mDTE;
    }

    public LiveData<Signal> getSignal() {
        return mSignal;
    }

    public LiveData<ConnectionStatusModel> getConnectionStatus() {
        return mConnectionStatus;
    }

    /**
     * The last connected vehicle's VC, if that vehicle exists, overrides the head-unit value even
     * when it is empty, and an empty result becomes "default_vc".
     */
    public String getVCInfo() {
        VehicleModel model = getVehicleDetails();
        if (model != null) {
            mVC = model.getVC();
        }
        if (DriveNextUtils.isEmpty(mVC)) {
            mVC = "default_vc";
        }
        return mVC;
    }

    /**
     * Only in mode -1 is the VIN taken from the last connected vehicle; otherwise the head-unit
     * value from setHUDetails is kept. An empty result becomes "default_vin".
     */
    public String getVinNumber() {

        if (LibraryMode.getExecuteLibrary().getLibraryMode() == -1) {
            if (getVehicleDetails() != null) {
                mVinNumber = getVehicleDetails().getVIN();
            }
        }
        if (DriveNextUtils.isEmpty(mVinNumber)) {
            mVinNumber = "default_vin";
        }
        return mVinNumber;
    }

    private String tpaDiscovery() {
        return mDiscovery;
    }

    public void clearPreviousOdo() {

    }


    /**
     * Each known package gets its own receiver, and unknown packages are ignored. Only the
     * drive-pro subscription result is stored.
     */
    public void subscribeTPAData(String appName) {
        LogUtil.d(TAG,"subscribe TPA data 0" +appName);
        if (mCNInterface != null) {
            LogUtil.d(TAG,"subscribe TPA data :"+appName);
            try {
                if (appName.equals("com.misavex.drivepro"))
                    isTPADataSubscribe = mCNInterface.subscribeTPAData(appName, mTpaDataReceiver);
                else if (appName.equals("com.misavex.connectnextappone.hmi")) {
                    mCNInterface.subscribeTPAData(appName, mHMIDataReceiver);
                } else if (appName.equals("com.misavex.w3w")) {
                    mCNInterface.subscribeTPAData(appName, mW3WDataReceiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the odometer and stops the sync thread before the remote call, whatever package name
     * is given.
     */
    public void unSubscribeTPAData(String packageName) {
        SharePref.setLastOdo(mOdoMeter);
        HUSync.getInstance().stopThread();
        if (mCNInterface != null) {
            try {
                isTPADataUnsubscribe = mCNInterface.unsubscribeTPAData(packageName);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Handles drive-pro packets. Without the legacy flag, every non-empty packet goes to trip sync
     * as a whole; with it, packets are routed by packet_ID, and any packet without one is dropped.
     */
    private ITPADataReceiver mTpaDataReceiver = new ITPADataReceiver() {
        @Override
        public void onReceivedTPAData(String packet) throws RemoteException
        {
            try {
                if (TextUtils.isEmpty(packet))
                    return;
                JSONObject targetJSON = new JSONObject(packet);
                if (!CommandNameConstants.CALL_LEGACY_SYSTEM) {
                    HUSync.getInstance().setTrips(targetJSON);
                } else {
                    try {
                        if (!targetJSON.has("packet_ID")) {
                            return;
                        }
                        int packetId = targetJSON.getInt("packet_ID");
                        // Packet 100 stores dp_details in shared preferences and then re-evaluates
                        // the library mode.
                        if (packetId == 100) {

                            if (targetJSON.has("dp_details")) {
                                JSONObject discoveryJson = targetJSON.getJSONObject("dp_details");
                                String discovery = discoveryJson.toString();
                                SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance().getApplicationContext())
                                        .writeStringSharePreferences("HARMAN_DISCOVERY_KEY", discovery);

                                setLibraryMode();
                            }

                        } else if (packetId == 101) {
                            if (targetJSON.has("user_det")) {
                                JSONObject userDetailsObj = targetJSON.getJSONObject("user_det");
                                HarmanGenericTPAManager.getInstance().checkUserDetailsAndSendImage(userDetailsObj);
                            }
                        } else if (packetId == 103) {
                            if (targetJSON.has("FileTransferAck")) {
                                JSONObject fileTransferData = targetJSON.getJSONObject("FileTransferAck");
                                if (!fileTransferData.has("status"))
                                    return;
                                String status = fileTransferData.getString("status");
                                if (status.equalsIgnoreCase("Completed")) {
                                    HarmanGenericTPAManager.getInstance().sendGetUserProfileDetailsRequest();
                                }
                            }
                        } else if (packetId == 105) {
                            if (targetJSON.has("FileTransferAck")) {
                                JSONObject fileTransferData = targetJSON.getJSONObject("FileTransferAck");
                                if (!fileTransferData.has("status"))
                                    return;
                                String status = fileTransferData.getString("status");
                                if (status.equalsIgnoreCase("Completed")) {
                                }
                            }

                        } else if (packetId == 106) {
                            if (targetJSON.has("tripData")) {
                                JSONObject tripData = targetJSON.getJSONObject("tripData");
                                if (tripData != null) {
                                    HUSync.getInstance().setTrips(tripData);
                                }
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onReceivedBulkTPAData(long requestId, byte[] data, boolean bulkTransferComplete) throws RemoteException { }

        @Override
        public void onReceivedBulkDataTransferStatus(String command, int bulkTransferId, String statusMessage) throws RemoteException { }

        // Returns 0 without taking any other action.
        @Override
        public long onReceivedInitBulkTPAData(String appId, String command, String fileFormat, int imageSize) throws RemoteException {
            return 0;
        }

        @Override
        public void onReceivedBulkDataTransferProgress(String status, String fileName, int progress, int bytesTransferred, long requestId, int bulkTransferId) throws RemoteException { }

    };

    /**
     * Forwards non-empty HMI payloads to the HMI wrapper; its bulk callbacks do nothing.
     */
    private ITPADataReceiver mHMIDataReceiver = new ITPADataReceiver() {
        @Override
        public void onReceivedTPAData(String data) throws RemoteException {
            LogUtil.d(TAG, " KelvarTPAData " + data);
            if (!DriveNextUtils.isEmpty(data))
                HMILibWrapper.getInstance().onResponseReceived(data);
        }

        @Override
        public void onReceivedBulkTPAData(long fd, byte[] bulkData, boolean lastBlock) throws RemoteException {

        }

        @Override
        public long onReceivedInitBulkTPAData(String requestID, String metadataName, String metadataType, int metaDataSize) throws RemoteException {
            return 0;
        }

        @Override
        public void onReceivedBulkDataTransferStatus(String requestID, int errorCode, String errorString) throws RemoteException {

        }

        @Override
        public void onReceivedBulkDataTransferProgress(String requestID, String slotID, int chunkNumber, int chunksExpectedInSlot, long chunkSize, int slotNumber) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    };
    /**
     * Extends the generated Stub, unlike the two receivers above. Only null is filtered out, so
     * empty strings still reach the W3W manager.
     */
    private ITPADataReceiver mW3WDataReceiver = new ITPADataReceiver.Stub() {

        @Override
        public void onReceivedTPAData(String w3wData) throws RemoteException {
            LogUtil.d(TAG, "W3WDataReceiver::onReceivedTPAData::" + w3wData);
            if (w3wData != null)
                VisteonW3WConnectionManager.getInstance().onW3WDataReceived(w3wData);
        }

        @Override

        public void onReceivedBulkDataTransferStatus(String status, int progress, String mimeType) throws RemoteException {

        }

        @Override

        public void onReceivedBulkDataTransferProgress(String mediaData, String status, int mediaItemCount, int imageIndex, long itemSize, int imageType) throws RemoteException {

        }

        @Override

        public void onReceivedBulkTPAData(long fd, byte[] bulkData, boolean lastBlock) throws RemoteException {

        }

        @Override

        public long onReceivedInitBulkTPAData(String requestID, String metadataName, String metadataType, int metaDataSize) throws RemoteException {

            return 0;

        }

    };

    /**
     * Cancels and nulls both the timer and its task, so the next start creates fresh ones;
     * java.util.Timer cannot be rescheduled once it has been cancelled.
     */
    void stopTPAHeartBeat() {
        if (isTimerStared) {
            if (mTPAHeartBeatTimer != null) {
                mTPAHeartBeatTimer.cancel();
                mTPAHeartBeatTimer.purge();
                mTPAHeartBeatTimer = null;
            }
            if (mTPAHeartBeatTimerTask != null) {
                mTPAHeartBeatTimerTask.cancel();
                mTPAHeartBeatTimerTask = null;
            }
            isTimerStared = false;
        }
    }
    /**
     * Schedules the task to run after one second and then every 1000 ms. A new Timer and task are
     * built only when they are null, which stop ensures after each cycle.
     */
    private void startTPAHeartBeat() {
        if (!isTimerStared) {
            if (mTPAHeartBeatTimer == null) {
                mTPAHeartBeatTimer = new Timer();
            }
            if (mTPAHeartBeatTimerTask == null) {
                mTPAHeartBeatTimerTask = new HeartBeatTimerTask();
            }
            if (mTPAHeartBeatTimer != null) {
                mTPAHeartBeatTimer.schedule(mTPAHeartBeatTimerTask,
                        1000, 1000);
            }
            isTimerStared = true;
        }
    }
    /**
     * Sends one heartbeat per tick for the drive-pro package. Failures are printed and the timer
     * keeps running.
     */
    private class HeartBeatTimerTask extends TimerTask {
        @Override
        public void run() {
            if (mCNInterface != null) {
                try {
                    mCNInterface.sendTPAHeartbeat("com.misavex.drivepro");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
