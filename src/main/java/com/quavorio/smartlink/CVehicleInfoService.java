/*
 * An abstract Android service that publishes vehicle data to bound clients through an AIDL binder
 * and takes in packets from the vehicle client singleton as its data observer. onCreate resets the
 * client and configuration singletons, builds the binder, then runs init. init hooks this service
 * into both singletons, passes the handshake connection info to the configuration manager and,
 * once a variant and a non-zero platform are known, sets up the controller and picks the
 * packet-identifier table. Binder calls turn a client's integer index into an entry of that table
 * before they delegate to the controller. A private broadcast receiver tracks the link state and
 * notifies the subscriber list, which every user guards by synchronizing on the list itself.
 */
package com.quavorio.smartlink;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.format.Time;

import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextapp.vis.IPeriodicPacketReceiver;
import com.misavex.connectnextapp.vis.IVehicleInfoService;
import com.misavex.connectnextapp.vis.controllers.CVISController;
import com.misavex.connectnextapp.vis.model.VO.ConnectionSubscriberVO;
import com.misavex.connectnextapp.vis.utils.IVISConstants;
import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.CVehicleClient;
import com.teldatro.client.Observer.IVehicleDataObserver;
import com.teldatro.client.types.EnumPacketIdentifier;
import com.teldatro.client.types.EnumPacketIdentifier_Hexa;
import com.teldatro.client.types.EnumPacketIdentifier_X104;
import com.teldatro.client.types.EnumPacketIdentifier_X205;
import com.teldatro.client.types.EnumPacketIdentifier_X445;
import com.teldatro.client.types.EnumPacketIdentifier_X451;
import com.teldatro.client.types.IPacketIdentifier;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class CVehicleInfoService extends Service implements IVehicleDataObserver, IVISConstants {

    private static final String TAG = "VehicleInfoService";
    /**
     * Actions handled by the private receiver: ESTABLISHED marks the link as up, and DESTROYED
     * stores a disconnect time before subscribers are told.
     */
    public static final String CONNECTION_ESTABLISHED = "com.quavorio.smartlink.connection_established";
    public static final String CONNECTION_DESTROYED = "com.quavorio.smartlink.connection_destroyed";


    private CVehicleClient mVehicleClient = null;
    private VISConfigurationManager mConfMan = null;
    private CVISController mVisController = null;
    /**
     * Chosen from the variant type, and clients address packets by their index into this array, so
     * the array's order fixes what each index means. It stays null when no listed variant matches,
     * and then isValidPacketIndex rejects every index.
     */
    private IPacketIdentifier[] mPacketNameValues;


    /**
     * Written only by the receiver and read by binder calls. It is boxed, so it can be passed
     * straight to onConnectionChanged.
     */
    private Boolean isSMLConnected = false;
    /**
     * Set by onCreate and cleared by onDestroy, so setup runs once per create/destroy cycle.
     */
    private boolean isVISStarted = false;

    /**
     * Created in init, and also used as the monitor for every add, remove and iteration.
     */
    private ArrayList<ConnectionSubscriberVO> mConnectionSubscriberList = null;
    private Binder mBinder = null;
    private VISSmartLinkConnectivityReceiver mReceiver = new VISSmartLinkConnectivityReceiver();


    /**
     * The order matters: the observer is set before the configuration manager's init, and the
     * variant checks run after handleConnectionInfo, so they see whatever that call stored.
     */
    private void init() {
        isSMLConnected = false;
        mConnectionSubscriberList = new ArrayList<ConnectionSubscriberVO>();

        registerCustomReceiver();

        mConfMan = VISConfigurationManager.getInstance();
        mConfMan.setVehicleDataObserver(this);

        //Initialize service manager
        mConfMan.init(this);

        mVehicleClient = CVehicleClient.getInstance();
        mVehicleClient.setVehicleDataObserver(this);

        //Update connection details based on handshake
        mConfMan.handleConnectionInfo(mVehicleClient.getConnectionInfo());

        // If the variant is empty or the platform is 0, the controller and table stay unset until
        // onHandshakeComplete sets them.
        if (!mConfMan.getVariantType().isEmpty() && mConfMan.getPlatformInfo() != 0) {
            mVisController = mConfMan.getVisController();
            if (!mVisController.isInitialized())
                mVisController.init(this);

            // Variant matching ignores case. A variant that matches none of these leaves
            // mPacketNameValues unchanged, which is null on the first run. onHandshakeComplete
            // repeats this same mapping, so a new variant must be added in both places.
            if (mConfMan.getVariantType().equalsIgnoreCase("542416271202")
                    || mConfMan.getVariantType().equalsIgnoreCase("542416271203")
                    || mConfMan.getVariantType().equalsIgnoreCase("542716271203")) {
                mPacketNameValues = EnumPacketIdentifier.values();
            } else if (mConfMan.getVariantType().equalsIgnoreCase("287016271201")) {
                mPacketNameValues = EnumPacketIdentifier_X205.values();
            } else if (mConfMan.getVariantType().equalsIgnoreCase("543816271202")) {
                mPacketNameValues = EnumPacketIdentifier_X104.values();
            } else if (mConfMan.getVariantType().equalsIgnoreCase("544216271202")
                    || mConfMan.getVariantType().equalsIgnoreCase("543816271208")) {
                mPacketNameValues = EnumPacketIdentifier_X451.values();
            } else if (mConfMan.getVariantType().equalsIgnoreCase("287016271241")) {
                mPacketNameValues = EnumPacketIdentifier_Hexa.values();
            } else if ("544516271201".equalsIgnoreCase(mConfMan.getVariantType())
                    || "544216271207".equalsIgnoreCase(mConfMan.getVariantType())
                    || "543816271210".equalsIgnoreCase(mConfMan.getVariantType())
                    || "512316271202".equalsIgnoreCase(mConfMan.getVariantType())
                    || "542416271209".equalsIgnoreCase(mConfMan.getVariantType())) {
                mPacketNameValues = EnumPacketIdentifier_X445.values();
            }
        }
    }

    /**
     * From API 33 a runtime receiver needs an export flag, and RECEIVER_NOT_EXPORTED lets only
     * this app's own broadcasts reach it.
     */
    private void registerCustomReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTION_DESTROYED);
        filter.addAction(CONNECTION_ESTABLISHED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Called before init, so both singletons are reset before this service gets them again through
     * getInstance.
     */
    private void reset() {
        CVehicleClient.reset();
        VISConfigurationManager.reset();
    }

    /**
     * Hook for subclasses, called on every onStartCommand.
     */
    public abstract void notifyUser();

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        stopForeground(true);
        stopSelf();
    }


    /**
     * The stub's methods run on binder threads and read the service's fields directly. Most of
     * them return an empty, false or zero value while the platform info is 0.
     */
    private void setBinder() {
        mBinder = new IVehicleInfoService.Stub() {
            @Override
            public int getPlatformInfo() {

                // Reads through getInstance rather than the mConfMan field.
                VISConfigurationManager mVisManager = VISConfigurationManager.getInstance();

                return mVisManager.getPlatformInfo();
            }

            @Override
            public String getPacketData(int id) {
                // Returns "" when the platform is 0, the controller is unset or the index is out
                // of range. For example, index 3 against a table of three entries fails the check
                // and gives "".
                String data = "";
                if (mConfMan.getPlatformInfo() != 0) {
                    if (mVisController != null && isValidPacketIndex(id))
                        data = mVisController.getVehiclePacketModel().getPacketForName(mPacketNameValues[id]);
                }
                return data;
            }

            @Override
            public void subscribeForPeriodicPacketUpdate(
                    IPeriodicPacketReceiver recv, int packetName, String packageName) {

                Log.d(TAG, "subscribeForPeriodicPacketUpdate: " + mConfMan.getPlatformInfo());
                // An invalid index or an unset table is ignored silently, and the caller gets no
                // error.
                if (mConfMan.getPlatformInfo() != 0 && isValidPacketIndex(packetName)) {
                    mVisController.addSubscriber(mPacketNameValues[packetName], recv, packageName);
                }
            }

            @Override
            public void unSubscribeForPeriodicPacketUpdate(
                    IPeriodicPacketReceiver recv, int packetName, String packageName) {
                Log.d(TAG, "unSubscribeForPeriodicPacketUpdate: " + packetName);
                if (mConfMan.getPlatformInfo() != 0 && isValidPacketIndex(packetName)) {
                    mVisController.removeSubscriber(mPacketNameValues[packetName], packageName);
                }
            }

            @Override
            public boolean getSubscriptionStatus(int packetName, String packageName) {
                Log.d(TAG, "getSubscriptionStatus: " + packetName);
                // Stays false unless the platform is non-zero and the index is valid.
                boolean status = false;

                if (mConfMan.getPlatformInfo() != 0) {

                    if (isValidPacketIndex(packetName)) {
                        status = mVisController.getSubscriptionStatus(mPacketNameValues[packetName], packageName);
                    }
                }
                return status;
            }

            @Override
            public String getVINNumber() {
                return mConfMan.getVIN();
            }

            @Override
            public String getVariantID() {
                // Reported as an empty string while the platform info is 0.
                String variantId = "";

                if (mConfMan.getPlatformInfo() != 0) {
                    variantId = mConfMan.getVariantType();
                }

                return variantId;
            }

            @Override
            public String get16RPartNumber() {
                // Gives null when there is no data; otherwise the data's toString form.
                if (mConfMan.getRSixteenData() != null) {
                    return mConfMan.getRSixteenData().toString();
                }
                return null;
            }

            @Override
            public long getLastHUDataUpdateTime() {
                // While the link is up this reports the current time, because data is live. After
                // a disconnect it reports the time the receiver stored. It stays 0 when the
                // platform is 0 or when either branch throws.
                long timeStamp = 0;
                if (mConfMan.getPlatformInfo() != 0) {
                    try {

                        mConfMan = VISConfigurationManager.getInstance();

                        if (isSMLConnected) {
                            Time now = new Time();
                            now.setToNow();
                            timeStamp = now.toMillis(true);
                        } else {
                            timeStamp = mConfMan.getLastHUDataUpdateTime().toMillis(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return timeStamp;
            }

            @Override
            public String getTime() {
                return mVehicleClient.callApi();
            }

            @Override
            public void subscribeForConnectionNotification(IConnectionNotifier mConnectionNotifier, String packageName) throws RemoteException {
                // The current state is sent inside the lock right after the add, so a broadcast
                // cannot notify between the two. The same package may be added more than once, and
                // unsubscribing removes all its entries. If the first callback throws, the entry
                // has already been added.
                if (mConfMan.getPlatformInfo() != 0) {
                    synchronized (mConnectionSubscriberList) {
                        ConnectionSubscriberVO subscriberObj = new ConnectionSubscriberVO(mConnectionNotifier, packageName);
                        mConnectionSubscriberList.add(subscriberObj);

                        mConnectionNotifier.onConnectionChanged(isSMLConnected, mConfMan.getConnMode());
                    }
                }
            }

            @Override
            public void unsubscribeForConnectionNotification(String packageName) {
                if (mConfMan.getPlatformInfo() != 0) {
                    removeConnectionSubscriber(packageName);
                }
            }

            @Override
            public String getConnectNextServiceVersion() {
                // Stays an empty string if the package lookup fails.
                String versionName = "";
                try {
                    PackageManager manager = getPackageManager();
                    PackageInfo info = manager.getPackageInfo(CVehicleInfoService.this.getPackageName(), 0);
                    versionName = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return versionName;
            }

            @Override
            public void registerProcessDeath(IBinder binder, String clientPackageName) throws RemoteException {
                Log.d(TAG, "registerProcessDeath() called...");
                // Ignored until init or the handshake has set the controller.
                if (mVisController != null) {
                    mVisController.registerClient(clientPackageName, binder);
                }
            }

            @Override
            public int getConnectionMode() {
                return mConfMan.getConnMode();
            }

            @Override
            public String getVCInfo() {
                return mConfMan.getVCInfo();
            }

            @Override
            public boolean getVehicleInfoTransferStatus(int packetName) {
                boolean status = false;

                // Both -1 and 0 count as having no platform and give false.
                if (mConfMan.getPlatformInfo() != -1
                        && mConfMan.getPlatformInfo() != 0) {
                    status = mConfMan.getTransferStatus(packetName);
                }

                return status;
            }


        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the one binder built in onCreate, shared by every client.
        return mBinder;
    }

    @Override
    public void onCreate() {

        // Skips setup if onCreate runs again before onDestroy has cleared the flag.
        if (!isVISStarted) {
            isVISStarted = true;
            // reset comes first so that init fetches the singletons after they are cleared.
            // setBinder comes before init.
            reset();
            setBinder();
            init();
        }
        super.onCreate();
        Log.d(TAG, "onCreate()");
    }

    // Lifecycle Methods
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand()");
        notifyUser();
        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then runs again, with a null intent, so notifyUser is called again.
        return Service.START_STICKY;
    }

    /**
     * Cleans up all the objects created by VIS
     */
    @Override
    public void onDestroy() {
        // The vehicle client is disconnected first, then the controller and configuration that its
        // callbacks feed are cleared.
        if (mVehicleClient != null)
            mVehicleClient.disconnectService();
        if (mVisController != null)
            mVisController.clear();
        if (mConfMan != null)
            mConfMan.clear();

        if (mConnectionSubscriberList != null) {
            synchronized (mConnectionSubscriberList) {
                mConnectionSubscriberList.clear();
            }
        }
        // Setting the receiver to null after unregistering keeps a second onDestroy from
        // unregistering it twice.
        if(mReceiver!=null)
        {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Clearing this flag lets a later onCreate run the full setup again.
        isVISStarted = false;
        isSMLConnected = false;

        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }

    @Override
    public void onHandshakeComplete() {
        // Unlike init, this does not need a non-empty variant to pick the controller and table.
        // The vehicle client is started only once a variant is known.
        if (mConfMan.getPlatformInfo() != 0) {
            mVisController = mConfMan.getVisController();
            if (!mVisController.isInitialized())
                mVisController.init(this);

            if (mConfMan.getVariantType().equalsIgnoreCase("542416271202")
                    || mConfMan.getVariantType().equalsIgnoreCase("542416271203")
                    || mConfMan.getVariantType().equalsIgnoreCase("542716271203")) {
                mPacketNameValues = EnumPacketIdentifier.values();
            } else if (mConfMan.getVariantType().equalsIgnoreCase("287016271201")) {
                mPacketNameValues = EnumPacketIdentifier_X205.values();
            } else if (mConfMan.getVariantType().equalsIgnoreCase("543816271202")) {
                mPacketNameValues = EnumPacketIdentifier_X104.values();
            } else if (mConfMan.getVariantType().equalsIgnoreCase("544216271202")
                    || mConfMan.getVariantType().equalsIgnoreCase("543816271208")) {
                mPacketNameValues = EnumPacketIdentifier_X451.values();
            } else if (mConfMan.getVariantType().equalsIgnoreCase("287016271241")) {
                mPacketNameValues = EnumPacketIdentifier_Hexa.values();
            } else if ("544516271201".equalsIgnoreCase(mConfMan.getVariantType())
                    || "544216271207".equalsIgnoreCase(mConfMan.getVariantType())
                    || "543816271210".equalsIgnoreCase(mConfMan.getVariantType())
                    || "512316271202".equalsIgnoreCase(mConfMan.getVariantType())
                    || "542416271209".equalsIgnoreCase(mConfMan.getVariantType())) {
                mPacketNameValues = EnumPacketIdentifier_X445.values();
            }

            if (!mConfMan.getVariantType().isEmpty()) {
                if (mVehicleClient != null) {
                    mVehicleClient.start();
                }
            }
        }
    }

    @Override
    public void onVehicleDataReceivedHundredMS(IPacketIdentifier identifier, String msg) {
        // All four rate callbacks feed the same addData, and the rate is not passed on.
        mVisController.addData(identifier, msg);
    }

    @Override
    public void onVehicleDataReceivedFiveHundredMS(IPacketIdentifier identifier, String msg) {
        mVisController.addData(identifier, msg);
    }

    @Override
    public void onVehicleDataReceivedThousandMS(IPacketIdentifier identifier, String msg) {
        mVisController.addData(identifier, msg);
    }

    @Override
    public void onVehicleDataReceivedOnChanged(IPacketIdentifier identifier, String msg) {
        mVisController.addData(identifier, msg);
    }

    @Override
    public void pollVehicleData(int pollingTime) {
        int time;
        // Only the supported polling periods are forwarded to the controller
        switch (pollingTime) {
            case 10:
            case 100:
            case 500:
            case 1000:
            case 2000:
                time = pollingTime;
                break;
            default:
                return;
        }
        mVisController.pollPacketsAtPeriod(time);
    }

    private class VISSmartLinkConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Action names are compared ignoring case.
            if (CONNECTION_ESTABLISHED.equalsIgnoreCase(intent.getAction())) {
                isSMLConnected = true;
                sendConnectionNotification(true);
            } else if (CONNECTION_DESTROYED.equalsIgnoreCase(intent.getAction())) {
                //Get timestamp here and update it to VISConnectionManager
                Time now;
                // The disconnect time is stored before the flag is cleared. From then on,
                // getLastHUDataUpdateTime reports this time instead of the current time.
                now = new Time();
                now.setToNow();
                mConfMan.setLastHUDataUpdateTime(now);

                // The controller is null if neither init nor the handshake set it.
                if (mVisController != null) {
                    //Unregister all the registered clients.
                    mVisController.smlDisconnected();
                }
                isSMLConnected = false;
                sendConnectionNotification(false);
            }
        }
    }

    private boolean isValidPacketIndex(int index) {
        // A single read of the field makes the null check and the length check use the same array.
        // With five entries, 0 to 4 pass, and -1 or 5 fail.
        IPacketIdentifier[] values = mPacketNameValues;
        return values != null && index >= 0 && index < values.length;
    }

    /**
     * Cleans up the Connection callback subscribers list
     */
    private void removeConnectionSubscriber(String packageName) {
        // Removes every entry whose package name matches, ignoring case. A null packageName throws
        // inside the loop when the list is non-empty; that is caught here and printed, and the
        // list is left unchanged.
        try {
            synchronized (mConnectionSubscriberList) {
                for (Iterator<ConnectionSubscriberVO> iterator = mConnectionSubscriberList.iterator(); iterator
                        .hasNext(); ) {
                    ConnectionSubscriberVO subscriberObj = iterator.next();
                    if (packageName
                            .equalsIgnoreCase(subscriberObj.mPackageName)) {
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendConnectionNotification(Boolean isConnected) {
        // Nothing is sent while the platform is 0.
        if (mConfMan.getPlatformInfo() != 0) {
            synchronized (mConnectionSubscriberList) {
                for (Iterator<ConnectionSubscriberVO> iterator = mConnectionSubscriberList.iterator(); iterator
                        .hasNext(); ) {
                    ConnectionSubscriberVO subscriberObj = iterator.next();
                    try {
                        // A DeadObjectException means the client process is gone, so its entry is
                        // removed through the iterator during the loop. Any other exception is
                        // printed and the entry is kept.
                        subscriberObj.mConnectionNotifier.onConnectionChanged(
                                isConnected, mConfMan.getConnMode());
                    } catch (DeadObjectException doe) {
                        Log.e(TAG, "Dead object removed from list!");
                        iterator.remove();
                        continue;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
