/*
 * Keeps the app's vehicle-connection state in step with connect and disconnect events, turning
 * each one into stored flags, head-unit subscriptions, notifications and bus messages. Events
 * arrive from the IConnectionNotifier callback subscribed in onCreate, from a local broadcast
 * registered in onStartCommand, and from the SAL client listener once the user is signed in. The
 * first two both end in changeConnectionStatus, which on connect looks up the last-connected
 * vehicle and hands it to handleNotification. handleNotification compares the stored VC and VIN
 * with the head unit's, may look the VC up again, and ends in broadCastVehicleConnected with a
 * result code. Every RxJava lookup adds its disposable to the shared mCompositeDisposable, which
 * onDestroy disposes.
 */
package com.misavex.connectnextappone.services.connectnext;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavorio.smartlink.client.IConnectionStateListener;
import com.quavorio.smartlink.client.ISalClientCallback;
import com.quavorio.smartlink.client.SalLibClient;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.connection.legacy.ConnectionConfiguration;
import com.misavex.connectnext.connection.legacy.USBAoapManager;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnext.utils.NotificationCreator;
import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectedVCHandler;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.business.w3w.VisteonW3WConnectionManager;
import com.misavex.connectnextappone.services.DriveNextExecutor;
import com.misavex.connectnextappone.services.TSRExecutor;
import com.misavex.connectnextappone.services.connectnext.receivers.BluetoothStatusReceiver;
import com.misavex.connectnextappone.services.connectnext.receivers.VECChannelReadyReceiver;
import com.misavex.connectnextappone.services.connectnext.receivers.WifiStatusReceiver;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.NotifyUpdateUI;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;
import com.misavex.connectnextappone.ui.activities.VCConfigurationActivity;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A started and bindable service: onStartCommand returns START_STICKY so the system recreates it
 * after a kill, and onBind hands out a ConnectNext binder.
 */
public class ConnectNextService extends Service implements IConnectionStateListener {
    private static final String TAG = ConnectNextService.class.getSimpleName();
    /**
     * Every connected and disconnected notification posted by this class uses this one id, so each
     * new notification replaces the previous one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 1001;
    //===========================
    //It maintain Connection/Disconnection Events on Applicaition level
    //===========================
    private ConnectNext mCNInterface = null;
    private Handler handler;
    private CompositeDisposable mCompositeDisposable;
    private Context mContext;
    private WifiStatusReceiver mWifiStatusReceiver;
    private VECChannelReadyReceiver mVecChannelReadyReceiver;
    private BluetoothStatusReceiver mBluetoothStatusReceiver;

    /**
     * Registered with the CN interface in onCreate. Each change is first published to
     * ConnectionLiveData, then runs the connect- or disconnect-specific setup, and finally goes
     * through changeConnectionStatus, the same path the local connection-status broadcast takes.
     */
    private IConnectionNotifier mIConnectionNotifier = new IConnectionNotifier() {

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onConnectionChanged(boolean connected, int whichVehicle) {
            LogUtil.d(TAG, "Service::ConnectNextService::onConnectionChanged " + connected);
            LogUtil.d(TAG, "Service::ConnectNextService::onConnectionChanged connected " + whichVehicle);
            // Published before either branch runs, so observers of the connection status see the
            // change even when a later step throws.
            ConnectionLiveData.getConnectionLiveData().setConnectionStatus(new ConnectionStatusModel(connected, whichVehicle));
            if (!connected) {
                LogUtil.d(TAG, "ConnectNextService::onConnectionChanged");
                // On disconnect, signals are unsubscribed before their last values are saved, and
                // the current status is cleared before the UI update is pushed.
                SubscribeSignalViewModel.getInstance().unSubscribeSignals();
                SubscribeSignalViewModel.getInstance().saveSignalValue(getApplicationContext());
                ConnectionLiveData.getConnectionLiveData().setCurrentStatus(false);
                NotifyUpdateUI.getNotifyUpdateUI().notifyUpdate(false);

                TSRExecutor.getInstance().unSubscribeFromCallbacks();
                DiscoveryVCFModel.getInstance().setCcmState(3);
            } else {//connection.
                // On connect, signals are subscribed again and the generic model is released
                // before the TSR executor re-registers and re-initialises.
                SubscribeSignalViewModel.getInstance().subScribeSignals();
                GenericModel.getInstance().releaseGenericModel();
                // Set to true on every connect; nothing in this class ever writes it back to
                // false.
                SharedPreferenceUtil.getInstance(ConnectNextService.this).writeBooleanSharePreferences("isConnectedBefore", true);
                ConnectionLiveData.getConnectionLiveData().setCurrentStatus(true);
                DiscoveryVCFModel.getInstance().setClimateControl(0);
                TSRUIController.getInstance().setClimateControl(false);
                TSRExecutor.getInstance().registerEventBus();
                TSRExecutor.getInstance().init(getApplicationContext());
            }
            // Runs after the branch above, so the vehicle lookup it starts sees
            // ConnectionLiveData's current status already updated.
            changeConnectionStatus(connected, whichVehicle);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // A fresh ConnectNext is returned for each bind; none of this service's fields are passed
        // to it.
        return new ConnectNext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        LogUtil.d(TAG, "onCreate()");
        try {
            LogUtil.d(TAG, "onCreate() :: getting CN Interface object.");
            mCNInterface = ConnectNextApplication.getCNInterface();
            mCompositeDisposable = new CompositeDisposable();
            UpdateManager.getInstance().init(this);
            mCNInterface.subscribeForConnectionNotification(mIConnectionNotifier, "com.misavex.connectnextappone");
            // Registered as not exported, so only broadcasts sent from inside this app reach the
            // stop receiver; onDestroy unregisters it.
            registerReceiver(mStopServiceReceiver, new IntentFilter("com.misavex.drivepro.ACTION_STOP_SERVICE"), Context.RECEIVER_NOT_EXPORTED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Foreground start is only attempted on Android O and above.
                startForeground(NotificationCreator.getNotificationId(), NotificationCreator.getNotification(this));
            }
            // This returns early when the user is not signed in; the sign-in broadcast handled by
            // mUserAuthenticationReceiver calls it again later.
            registerConnectionStateEvents();
            registerWifiStateChangeReceiver();
            registerBluetoothStatusReceiver();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "onServiceConnected() :: " + e.getMessage());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            LogUtil.d(TAG, "Register Connection Status Broadcast");
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mConnectionStatusReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUserAuthenticationReceiver);
            LocalBroadcastManager.getInstance(this).registerReceiver(mConnectionStatusReceiver, new IntentFilter("com.misavex.connectnextappone.connectionstatusaction"));
            IntentFilter authIntentFilter = new IntentFilter();
            authIntentFilter.addAction("com.misavex.connectnextappone.ACTION_SIGN_IN_COMPLETE");
            authIntentFilter.addAction("com.misavex.connectnextappone.ACTION_SIGN_OUT_COMPLETE");
            LocalBroadcastManager.getInstance(this).registerReceiver(mUserAuthenticationReceiver, authIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        SalLibClient.getInstance().unregisterConnectionStateListener(this);
        try {
            LogUtil.d(TAG, "UnRegister Connection Status Broadcast");
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mConnectionStatusReceiver);
            unregisterReceiver(mStopServiceReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mUserAuthenticationReceiver);

            unregisterWifiStateChangeReceiver();
            unregisterBluetoothStatusReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy()");
    }

    /**
     * An intent with no extras counts as a disconnect with mode -1 (the defaults for CONN_STATUS
     * and CONN_MODE); a null intent is ignored and changes nothing.
     */
    BroadcastReceiver mConnectionStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(TAG, "onReceive Connection Status Broadcast");
            if (null != intent) {
                Bundle extras = intent.getExtras();
                boolean connectionStatus = false;
                int vcMode = -1;
                if (null != extras) {
                    connectionStatus = extras.getBoolean("CONN_STATUS", false);
                    vcMode = extras.getInt("CONN_MODE", -1);
                }
                changeConnectionStatus(connectionStatus, vcMode);
            }
        }
    };

    /**
     * Releases the drive library, clears trip data and unregisters the executor, in that order; it
     * does not call stopSelf, so the service itself keeps running.
     */
    BroadcastReceiver mStopServiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.d(TAG, "STOP SERVICE BroadCast");
            DriveNextExecutor.getDriveProExecutor().releaseLibrary(context);
            DriveNextExecutor.getDriveProExecutor().clearTripsData();
            DriveNextExecutor.getDriveProExecutor().unRegisterDriveProExecutor();
        }
    };

    @Override
    public void onConnectionStateChanged(boolean isConnected, int linkType) {
        LogUtil.d(TAG, "onConnectionStateChanged: " + isConnected + ", linkType: " + linkType);
        int connectionType = -1;
        if (linkType == -1) {
            LogUtil.d(TAG, "onConnectionStateChanged: Unknown link type received");
            return;
        }

        if (!isConnected) {
            if (linkType == 2) {
                SalLibClient.getInstance().sendUsbDisconnect(getApplicationContext());
            }
            ConnectionConfiguration.disconnectedEventReceived();
            uploadMihupDataToCloud();
        } else {
            if (linkType == 2) {
                connectionType = 1;
            } else if (linkType == 1) {
                connectionType = 0;
            }
            ConnectionConfiguration.connectedEventReceived(getApplicationContext(), connectionType);
        }
    }

    private void uploadMihupDataToCloud() {
    }

    private boolean checkBTPremission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if ((ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(), Manifest.permission.BLUETOOTH_SCAN)
                    + ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(), Manifest.permission.BLUETOOTH_CONNECT)
                    + ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(), Manifest.permission.BLUETOOTH_ADMIN)) != PackageManager.PERMISSION_GRANTED) {
                LogUtil.d(TAG, "checkSelfPermission BT is called");
            }
        }
        return true;
    }

    /**
     * configuration_status collapses the result to 0 or 1: result 0 stores 0, and results 1, 2 and
     * 3 all store 1. The bus message carries the result in what and the connection mode in arg1;
     * obj is set only when a vehicle is given. Signal handling runs after the post.
     */
    private void broadCastVehicleConnected(int vcMode, int result, Object vc) {
        LogUtil.d(TAG, "Service::broadCast ::" + vcMode + " whichVehicle::" + result);
        SharedPreferenceUtil.getInstance(getApplicationContext()).writeIntegerSharePreferences("configuration_status", ((result == 0) ? 0 : 1));
        Message message = new Message();
        message.what = result;
        message.arg1 = vcMode;
        LogUtil.d(TAG, "Service::sent data");
        if (null != vc) {
            message.obj = vc;
        }
        ConnectNextApplication.getBus().post(message);

        handleSignalSubscription(result, vc);

    }

    /**
     * Only results 1 and 2 load the TPA modules; results 0 and 3 do nothing here. Exceptions
     * thrown while setting up the load are caught and printed.
     */
    private void handleSignalSubscription(int result, Object vehicle) {
        LogUtil.d(TAG, "Service::Type::" + result);

        if (result == 1 || result == 2) {
            try {
                loadTPAModules();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadTPAModules() {
        // The work runs on the io scheduler and its callbacks on the main thread; errors are only
        // logged. The disposable is kept so that onDestroy cancels a load still in flight.
        Disposable mDisposable = initTPAModules().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new DisposableObserver<Integer>() {

                            @Override
                            public void onComplete() {

                                LogUtil.d(TAG, "loadTPAModules::onComplete::");
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.d(TAG, "loadTPAModules::onError::");
                            }

                            @Override
                            public void onNext(Integer result) {

                                LogUtil.d(TAG, "loadTPAModules::onNext::" + result);
                            }
                        }
                );

        mCompositeDisposable.add(mDisposable);
    }

    /**
     * defer postpones the legacy check and the status post until subscription, so they run on the
     * subscribing scheduler and read the connection state at that moment, not when this method is
     * called. Both branches emit a single 0; only the non-legacy branch posts the status.
     */
    public Observable<Integer> initTPAModules() {
        return Observable.defer(() -> {
            if(CommandNameConstants.CALL_LEGACY_SYSTEM) {
                return Observable.just(0);
            }
            boolean isConnected = ConnectionLiveData.getConnectionLiveData().isConnected();
            LogUtil.d(TAG, "initTPAModules::" + isConnected);
            DriveNextExecutor.getDriveProExecutor().postVehicleStatus(new ConnectionStatusModel(isConnected, 1));
            return Observable.just(0);
        });
    }


    /**
     * Runs only for a signed-in user. The client is reset before init so that a repeated sign-in
     * starts from a clean client, and this service registers as listener only after init. The
     * enableDisableHarmanSDKLogs(false) call leaves SAL logging off after the setLogging(true)
     * before it.
     */
    public void registerConnectionStateEvents() {
        if (!CNUserManager.getInstance().isAlreadySignIn(null)) {
            LogUtil.d(TAG, "registerConnectionStateEvents: User not signin, not registering harman events");
            return;
        }
        SalLibClient.getInstance().setLogging(true);
        enableDisableHarmanSDKLogs(false);
        SalLibClient.getInstance().reset(getApplicationContext());

        LogUtil.d(TAG, "registerConnectionStateEvents: Start");
        SalLibClient.getInstance().init(getApplicationContext(), new ISalClientCallback() {
            @Override
            public void onConnectedToServer() {
                // Connection to the SAL server is forwarded to the USB AOAP manager; a disconnect
                // from the server is only logged.
                USBAoapManager.getInstance().onConnectedToServer();
                LogUtil.d(TAG, "onConnectedToServer: received");
            }

            @Override
            public void onDisconnectedFromServer() {
                LogUtil.d(TAG, "onDisconnectedFromServer: received");
            }
        });
        SalLibClient.getInstance().registerConnectionStateListener(this);
    }

    /**
     * Sign-in registers for SAL connection events and sign-out tears them down; an intent with no
     * action, or with any other action, is ignored.
     */
    BroadcastReceiver mUserAuthenticationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if ("com.misavex.connectnextappone.ACTION_SIGN_IN_COMPLETE".equals(intent.getAction())) {
                    registerConnectionStateEvents();
                } else if ("com.misavex.connectnextappone.ACTION_SIGN_OUT_COMPLETE".equals(intent.getAction())) {
                    resetHarmanLib();
                }
            }
        }
    };

    /**
     * The disconnect is reported to ConnectionConfiguration before the client is reset, and
     * removing this listener stops SAL events from reaching onConnectionStateChanged until the
     * next sign-in registers it again.
     */
    private void resetHarmanLib() {
        ConnectionConfiguration.disconnectedEventReceived();
        SalLibClient.getInstance().reset(getApplicationContext());
        SalLibClient.getInstance().unregisterConnectionStateListener(this);
        TSRExecutor.getInstance().unSubscribeFromCallbacks();
        LogUtil.d(TAG, "resetHarmanLib: complete");
    }

    /**
     * Releases the library that matches the head-unit vendor; any other vendor value releases
     * nothing, and exceptions are printed and swallowed.
     */
    public void releaseTSR() {
        try {
            if (ConnectNextApplication.huVendor == HUVendor.VISTEON) {
                ConnectNextApplication.getInstance().releaseVisteon();
            } else if (ConnectNextApplication.huVendor == HUVendor.HARMAN) {
                ConnectNextApplication.getInstance().releaseHarman();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the SAL client's logging and six library log classes together, all to the same
     * value.
     */
    private void enableDisableHarmanSDKLogs(boolean isEnable) {
        SalLibClient.getInstance().setLogging(isEnable);
        com.quavorio.smartlink.apptalk.Log.setEnabled(isEnable);
        com.quavorio.smartlink.Log.setEnabled(isEnable);
        com.quavorio.tsr.utils.Log.setEnabled(isEnable);
        com.quavorio.logger.Log.setEnabled(isEnable);
        com.quavorio.w3w.utils.Log.setEnabled(isEnable);
        com.quavorio.learnability.utils.Log.setEnabled(isEnable);
    }

    /**
     * Listens for Wi-Fi network state changes for the lifetime of the service; the field holds the
     * instance so onDestroy can unregister the same receiver.
     */
    private void registerWifiStateChangeReceiver() {

        mWifiStatusReceiver = new WifiStatusReceiver();
        IntentFilter wifiFilter = new IntentFilter();
        wifiFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(mWifiStatusReceiver, wifiFilter);

    }

    /**
     * The null check skips unregistering when onCreate failed before the receiver was created.
     */
    private void unregisterWifiStateChangeReceiver() {
        if (mWifiStatusReceiver != null) {
            unregisterReceiver(mWifiStatusReceiver);
        }
    }

    private void registerVecChannelReadyReceiver() {

        mVecChannelReadyReceiver = new VECChannelReadyReceiver();
        IntentFilter vecFilter = new IntentFilter();
        vecFilter.addAction("com.google.android.gms.car.VENDOR_CHANNEL_READY");
        registerReceiver(mVecChannelReadyReceiver, vecFilter);

    }

    private void unregisterVecChannelReadyReceiver() {
        if (mVecChannelReadyReceiver != null) {
            unregisterReceiver(mVecChannelReadyReceiver);
        }
    }

    /**
     * One receiver handles four actions: ACL connect and disconnect of devices, plus adapter power
     * and connection-state changes.
     */
    private void registerBluetoothStatusReceiver() {

        mBluetoothStatusReceiver = new BluetoothStatusReceiver();
        IntentFilter btListener = new IntentFilter();
        btListener.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        btListener.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        btListener.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        btListener.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(mBluetoothStatusReceiver, btListener);

    }

    /**
     * The null check skips unregistering when the receiver was never created.
     */
    private void unregisterBluetoothStatusReceiver() {
        if (mBluetoothStatusReceiver != null) {
            unregisterReceiver(mBluetoothStatusReceiver);
        }
    }

    /**
     * On connect, it stores the flag, starts HMI and Visteon subscriptions, then asks the CN
     * interface for VC and VIN and resolves the last-connected vehicle asynchronously. On
     * disconnect, it always stops the subscriptions, but the remaining work runs only if the
     * stored flag was still true. For example, with two disconnect events in a row, the first
     * flips the flag to false and posts the disconnected notification; the second finds false and
     * only stops the subscriptions.
     */
    private void changeConnectionStatus(boolean connectionStatus, int vcMode) {

        LogUtil.d(TAG, " Service::changeConnectionStatus() :: " + connectionStatus + " :: " + vcMode);

        if (connectionStatus) {
            SharedPreferenceUtil.getInstance(getApplicationContext()).writeBooleanSharePreferences("connectionStatus", connectionStatus);

            // request subscription to HU
            HMILibWrapper.getInstance().startSubscription(getApplicationContext());
            // visteon
            VisteonW3WConnectionManager.getInstance().startSubscription(getApplicationContext());

            if (mCNInterface != null) {
                try {
                    // VC and VIN are read synchronously on the calling thread and captured for the
                    // callbacks; if either call throws, no lookup starts and no notification is
                    // posted.
                    final String VC_INFO = mCNInterface.getVCInfo();
                    final String VIN = mCNInterface.getVINNumber();
                    // No stored vehicle arrives as an error (the lookup cannot emit null) and is
                    // handled as the first launch.
                    Disposable mDisposable = ConnectedVCHandler.getInstance().getLastConnectedVehicle().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(
                                    new DisposableObserver<VehicleModel>() {

                                        @Override
                                        public void onComplete() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            handleNotification(null, vcMode, VC_INFO, VIN);
                                        }

                                        @Override
                                        public void onNext(VehicleModel vehicleFromDB) {

                                            handleNotification(vehicleFromDB, vcMode, VC_INFO, VIN);
                                        }
                                    }
                            );

                    mCompositeDisposable.add(mDisposable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d(TAG, "stopHUSubscription: ");
            HMILibWrapper.getInstance().stopHUSubscription();
            VisteonW3WConnectionManager.getInstance().stopHUSubscription();

            if (SharedPreferenceUtil.getInstance(getApplicationContext()).getBooleanSharedPreferences("connectionStatus", false)) {
                SharedPreferenceUtil.getInstance(getApplicationContext()).writeBooleanSharePreferences("connectionStatus", connectionStatus);
                // The disconnect time is recorded only on the actual transition from connected,
                // because this sits inside the stored-flag check.
                SharedPreferenceUtil.getInstance(getApplicationContext()).writeStringSharePreferences("LAST_CONNECTED_TIME", Utils.getSyncDateTime());
                try {
                    DiscoveryVCFModel.getInstance().saveInstance(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both outcomes of the lookup end the same way: the connected notification is
                // cancelled, a disconnected one is posted, and result 0 is broadcast, which also
                // writes configuration_status 0.
                Disposable mDisposable = ConnectedVCHandler.getInstance().getLastConnectedVehicle().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new DisposableObserver<VehicleModel>() {

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                        Utils.cancelNotification(NOTIFICATION_ID);
                                        Intent intent = new Intent();
                                        Utils.showNotification(getApplicationContext(), getString(R.string.vc_notification_vehicle_disconnected), "", intent, NOTIFICATION_ID);
                                        broadCastVehicleConnected(vcMode, 0, null);
                                    }

                                    @Override
                                    public void onNext(VehicleModel vehicleFromDB) {


                                        if (vehicleFromDB != null) {

                                            // When configuration_status is 6, the vehicle is
                                            // updated with configured false, timestamp 0 and flag
                                            // false. Otherwise it keeps its stored configured
                                            // state (connectedOrConfigured equal to 1) and is
                                            // stamped with the current epoch seconds, e.g.
                                            // 1,234,567,890,123 ms becomes 1,234,567,890.
                                            int isConfig = SharedPreferenceUtil.getInstance(getApplicationContext()).getIntegerSharedPreferences("configuration_status", 0);
                                            if (isConfig == 6) {
                                                ConnectedVCHandler.getInstance().updateVehicleInfoModel(vehicleFromDB, false, 0l, false, mCompositeDisposable);
                                            } else {
                                                boolean isVehicleConfigured = vehicleFromDB.getConnectedOrConfigured() == 1;
                                                ConnectedVCHandler.getInstance().updateVehicleInfoModel(vehicleFromDB, isVehicleConfigured, System.currentTimeMillis() / 1000, true, mCompositeDisposable);
                                            }

                                        }
                                        // Cancelling the shared id first removes the connected
                                        // notification before the disconnected one is posted.
                                        Utils.cancelNotification(NOTIFICATION_ID);

                                        Intent intent = new Intent();
                                        Utils.showNotification(getApplicationContext(), getString(R.string.vc_notification_vehicle_disconnected), "", intent, NOTIFICATION_ID);
                                        broadCastVehicleConnected(vcMode, 0, null);
                                    }
                                }
                        );

                mCompositeDisposable.add(mDisposable);
            }
        }
    }

    /**
     * Runs when the stored vehicle did not match the head unit, with the result of a lookup by the
     * head unit's VC. A found vehicle takes the head unit's VIN and gets a notification opening
     * VCConfigurationActivity with auto-configuration on; result 2 is broadcast only when
     * Utils.shouldShowNotification() returns false. When nothing is found, a plain connected
     * notification is posted and result 1 is broadcast.
     */
    private void vcNotEqual(VehicleModel vehicleFromDB, int vcMode, String vc, String vin) {
        LogUtil.d(TAG, "Service::changeConnectionStatus() VC_INFO :: " + vc);
        try {
            if (vehicleFromDB != null) {
                LogUtil.d(TAG, "Service::changeConnectionStatus() VC_INFO :: autoconfigure " + vc);
                vehicleFromDB.setVIN(vin);

                LogUtil.d(TAG, "Service::changeConnectionStatus() getVehicleFromDB :: " + vehicleFromDB.toString());
                LogUtil.d(TAG, "Service::changeConnectionStatus() VCConfigurationActivity Screen ");
                Intent intent = new Intent(getApplicationContext(), VCConfigurationActivity.class);
                intent.putExtra("vcConfirmation", true);
                intent.putExtra("vc", vehicleFromDB.getVC());
                intent.putExtra("vin", vehicleFromDB.getVIN());
                intent.putExtra("vehicleAutoConfiguration", true);
                Utils.showNotification(getApplicationContext(), getString(R.string.vc_notification_vehicle_connected), getString(R.string.vc_notification_body_vehicle_configure), intent, NOTIFICATION_ID);
                if (!Utils.shouldShowNotification()) {
                    LogUtil.d(TAG, "Service::changeConnectionStatus() App is in foreground.");
                    broadCastVehicleConnected(vcMode, 2, vehicleFromDB);
                }
            } else {
                LogUtil.d(TAG, "Service::changeConnectionStatus() Manual Screen ");
                Intent intent = new Intent();
                Utils.showNotification(ConnectNextApplication.getInstance().getApplicationContext(), getString(R.string.vc_notification_vehicle_connected), "", intent, NOTIFICATION_ID);
                broadCastVehicleConnected(vcMode, 1, vehicleFromDB);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Decides which connected notification and result code to emit. With a stored vehicle: a
      * valid VC whose VC and VIN both match case-insensitively gives result 1; a valid VC with any
      * mismatch goes through a lookup by VC to vcNotEqual; an invalid VC gives result 1 with the
      * stored vehicle. Without a stored vehicle: a valid VC found by lookup gives result 2;
      * otherwise the result is 3.
      */
     private void handleNotification(VehicleModel vehicleFromDB, int vcMode, final String VC_INFO, final String VIN) {
        if (vehicleFromDB != null) { // vehicleFromDB database VC VIN entry
            LogUtil.d(TAG, "Service::changeConnectionStatus() getLastConnectedVehicle :: " + vehicleFromDB.toString());
            LogUtil.d(TAG, "Service::changeConnectionStatus() VC_INFO :: " + VC_INFO + " VIN :: " + VIN);
            if (Utils.isValidaVC(VC_INFO)) { //hu VC is valid
                // For example, a stored VC "ab1" matches a head-unit VC "AB1" because the
                // comparison ignores case, but the VIN must also be valid and equal for this
                // branch to run.
                if (vehicleFromDB.getVC().equalsIgnoreCase(VC_INFO) && Utils.isValidaVIN(VIN) && VIN.equalsIgnoreCase(vehicleFromDB.getVIN())) {
                    // vc and vin matched
                    Intent intent = new Intent();
                    Utils.showNotification(getApplicationContext(), getString(R.string.vc_notification_vehicle_connected), "", intent, NOTIFICATION_ID);
                    boolean isVehicleConfigured = vehicleFromDB.getConnectedOrConfigured() == 1;
                    if (!isVehicleConfigured) {
                        // An unconfigured stored vehicle is marked configured and stamped with the
                        // current epoch seconds; an already configured vehicle is left untouched.
                        ConnectedVCHandler.getInstance().updateVehicleInfoModel(vehicleFromDB, true, System.currentTimeMillis() / 1000, true, mCompositeDisposable);
                    }
                    LogUtil.d(TAG, "Service::changeConnectionStatus() VC_INFO :: Equal " + VC_INFO);
                    broadCastVehicleConnected(vcMode, 1, null);
                } else {

                    // The lookup runs on the computation scheduler. An error is treated like "not
                    // found" and reaches vcNotEqual with null.
                    Disposable mDisposable = ConnectedVCHandler.getInstance()
                            .getVehicleInfoByVC(getApplicationContext(), VC_INFO).subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(
                                    new DisposableObserver<VehicleModel>() {

                                        @Override
                                        public void onComplete() {

                                            LogUtil.d("onComplete", "called");
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                            LogUtil.d("onError", e.getMessage() + "");
                                            vcNotEqual(null, vcMode, VC_INFO, VIN);
                                        }

                                        @Override
                                        public void onNext(VehicleModel vehicleFromDB) {
                                            vcNotEqual(vehicleFromDB, vcMode, VC_INFO, VIN);
                                        }
                                    }
                            );
                    mCompositeDisposable.add(mDisposable);
                }
            } else {
                LogUtil.d(TAG, "Service:: VC not valid");
                Intent intent = new Intent();
                Utils.showNotification(ConnectNextApplication.getInstance().getApplicationContext(), getString(R.string.vc_notification_vehicle_connected), "", intent, NOTIFICATION_ID);
                broadCastVehicleConnected(vcMode, 1, vehicleFromDB);
            }
        } else {
            LogUtil.d(TAG, "Service::This is first launch.");
            // First launch with a valid VC: the VC lookup decides between auto-configuration
            // (result 2) and manual configuration (result 3).
            if (Utils.isValidaVC(VC_INFO)) {
                Disposable mDisposable = ConnectedVCHandler.getInstance()
                        .getVehicleInfoByVC(getApplicationContext(), VC_INFO).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new DisposableObserver<VehicleModel>() {

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                        LogUtil.d(TAG, "Service::onError::handleNotification:This is first launch::VC not found");
                                        Intent intent = new Intent(getApplicationContext(), VCConfigurationActivity.class);
                                        intent.putExtra("vcConfirmation", true);
                                        intent.putExtra("vehicleAutoConfiguration", false);
                                        intent.putExtra("vc", vehicleFromDB);
                                        Utils.showNotification(getApplicationContext(), getString(R.string.vc_notification_vehicle_connected), getString(R.string.vc_notification_body_vehicle_configure), intent, NOTIFICATION_ID);
                                        broadCastVehicleConnected(vcMode, 3, vehicleFromDB);

                                    }

                                    @Override
                                    public void onNext(VehicleModel vehicleFromDB) {
                                        // A vehicle found by VC takes the head unit's VIN before
                                        // the intent extras are built from it.
                                        if (vehicleFromDB != null) {
                                            vehicleFromDB.setVIN(VIN);
                                            Intent intent = new Intent(getApplicationContext(), VCConfigurationActivity.class);
                                            intent.putExtra("vcConfirmation", true);
                                            intent.putExtra("vc", vehicleFromDB.getVC());
                                            intent.putExtra("vin", VIN);
                                            intent.putExtra("vehicleAutoConfiguration", true);
                                            Utils.showNotification(getApplicationContext(), getString(R.string.vc_notification_vehicle_connected), getString(R.string.vc_notification_body_vehicle_configure), intent, NOTIFICATION_ID);
                                            broadCastVehicleConnected(vcMode, 2, vehicleFromDB);
                                        } else {

                                            LogUtil.d(TAG, "Service::This is first launch::VC not found");
                                            Intent intent = new Intent(getApplicationContext(), VCConfigurationActivity.class);
                                            intent.putExtra("vcConfirmation", true);
                                            intent.putExtra("vehicleAutoConfiguration", false);
                                            intent.putExtra("vc", vehicleFromDB);
                                            Utils.showNotification(getApplicationContext(), getString(R.string.vc_notification_vehicle_connected), getString(R.string.vc_notification_body_vehicle_configure), intent, NOTIFICATION_ID);
                                            broadCastVehicleConnected(vcMode, 3, vehicleFromDB);

                                        }
                                    }
                                }
                        );
                mCompositeDisposable.add(mDisposable);
                // Logged once the subscription is set up, which is before the lookup result
                // arrives.
                LogUtil.d(TAG, "Service::This is first launch::valid VC");
            } else {
                LogUtil.d(TAG, "Service::This is first launch::VC not valid");
                // An invalid VC on first launch skips the lookup and goes straight to the
                // configuration screen with auto-configuration off, broadcasting result 3.
                Intent intent = new Intent(getApplicationContext(), VCConfigurationActivity.class);
                intent.putExtra("vcConfirmation", true);
                intent.putExtra("vehicleAutoConfiguration", false);
                intent.putExtra("vc", vehicleFromDB);
                Utils.showNotification(getApplicationContext(), getString(R.string.vc_notification_vehicle_connected), getString(R.string.vc_notification_body_vehicle_configure), intent, NOTIFICATION_ID);
                broadCastVehicleConnected(vcMode, 3, vehicleFromDB);
            }
        }
    }
}
