/*
 * Binds to RCAService, publishes the bound service to GenericModel, subscribes a connection
 * notifier, and answers connection, variant and power-mode queries through the service's
 * connection interface. The connect method only starts the bind. The service, connService and the
 * isConnected flag are filled in later by the bind callback, on a task posted to the main thread.
 * Calls that use connService before that task runs, or after unSubscribe clears it, throw and are
 * caught and logged. getVariant then returns -2 and isConnected returns false. unSubscribe unbinds
 * and drops the service references.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.sdkcalls;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.quavorio.tsr.interfaces.IConnectionService;
import com.quavorio.tsr.service.RCAService;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVariant;
import com.misavex.connectnextappone.business.tsr_lib.harman.callbacks.ConnectionNotifierHarman;
import com.misavex.connectnextappone.business.tsr_lib.harman.databuilders.HarmanHUConfigurationDataBuilder;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.TSRConnectionReceiver;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRConnection;

public class HarmanConnectionManager implements ITSRConnection {

    private static final String TAG = "TSRExecutor:H:Con";
    private static HarmanConnectionManager instance;
    /**
     * Static, so the bound service is shared by the singleton and its posted setup task.
     */
    private static RCAService rcaService;
    private IConnectionService connService = null;
    private Context context;

    private boolean isBound;
    /**
     * Set only once, in the bind callback, from getConnectionStatus. It is not refreshed
     * afterwards; isConnected() asks the service directly each time.
     */
    boolean isConnected;
    /**
     * Stored from the notifier subscription and not read in this class.
     */
    int errorCodeSubscribe;

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LogUtil.d(TAG, "onServiceConnected: callback received");
            isBound = true;
            rcaService = ((RCAService.RCABinder) iBinder).getService();

            if (rcaService != null) {
                // Setup is posted to the main looper. Until it runs, GenericModel has no service
                // and connService stays null.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Uses the context stored by connect. A failure here is printed, and
                            // setup continues.
                            rcaService.setAppContext(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        GenericModel.getInstance().setRCAService(rcaService);

                        connService = rcaService.getConnectionCallbackInterface();
                        if (connService != null) {

                            LogUtil.d(TAG, "run: connService != null");

                            ConnectionNotifierHarman connectionNotifier = new ConnectionNotifierHarman(new TSRConnectionReceiver());
                            errorCodeSubscribe = connService.subscribeForConnectionNotification(connectionNotifier);
                            isConnected = connService.getConnectionStatus();
                        }

                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtil.d(TAG, "onServiceDisconnected: called");
            // connService and the GenericModel reference are left as they are. Only clear() resets
            // those.
            isBound = false;
            rcaService = null;
        }
    };


    /**
     * Synchronized, so concurrent first calls create a single instance.
     */
    public static synchronized HarmanConnectionManager getInstance() {
        if (instance == null) {
            LogUtil.d(TAG, "getInstance: creating connection manager instance");
            instance = new HarmanConnectionManager();
        }
        return instance;
    }

    private HarmanConnectionManager() {


    }

    private void clear() {
        try {
            LogUtil.d(TAG, "clear: called");
            // A null context means connect never ran. The isBound check prevents unbinding twice.
            if (context != null && isBound) {
                isBound = false;
                context.unbindService(mServiceConnection);
                GenericModel.getInstance().setRCAService(null);
                connService = null;
                rcaService = null;
                LogUtil.d(TAG, "clear: Service unbound");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "clear: ", e);
            e.printStackTrace();
        }
    }

    private HUVariant getHUVariantFromResponseCode(int responseCode) {
        HUVariant huVariants = HUVariant.X0_LEVEL_B;

        // Maps the head-unit response code to a variant. For example, 3 gives X451_HIGH, while 0
        // or any code outside 1 to 6 keeps X0_LEVEL_B.
        huVariants = switch (responseCode) {
            case 1 -> HUVariant.X205_LEVEL_B;
            case 2 -> HUVariant.X104_HIGH;
            case 3 -> HUVariant.X451_HIGH;
            case 4 -> HUVariant.X0_7_HIGH;
            case 5 -> HUVariant.X104_VAVE;
            case 6 -> HUVariant.GENERIC;
            default -> huVariants;
        };


        return huVariants;
    }


    @Override
    public boolean connect(Context context) {
        this.context = context;

        try {
            LogUtil.d(TAG, "connect: called");
            if (!isBound) {
                LogUtil.d(TAG, "connect: service bind called");

                Intent mIntent = new Intent(context, RCAService.class);
                // Set once the bind is requested, so unSubscribe unbinds even before the service
                // connects.
                isBound = context.bindService(mIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
            LogUtil.d(TAG, String.valueOf(e));
        }


        // The flag is set asynchronously by the bind callback, so on a first connect this returns
        // false.
        return isConnected;
    }


    public void disconnect() {

    }

    @Override
    public void getHUConfiguration() {
        HarmanHUConfigurationDataBuilder harmanHUConfigurationDataBuilder = new HarmanHUConfigurationDataBuilder();
        // Three outcomes: -2 means the call failed, -1 means the head unit reports no support, and
        // 0 or more is a real variant. For example, 0 stores X0_LEVEL_B and then requests
        // getHUConfigAsync(0).
        int variant = getVariant();
        LogUtil.d(TAG, "Variant::" + variant);
        if (variant > -1) {
            GenericModel.getInstance().setHuVariant(getHUVariantFromResponseCode(variant));

            try {
                int errorCode = connService.getHUConfigAsync(variant);
                LogUtil.d(TAG, "Harman getHUConfigAsync::" + errorCode);
            } catch (Exception e) {
                LogUtil.d(TAG, "HarmanConnectException::" + e);
            }
        } else if (variant == -1) {
            GenericModel.getInstance().setHuVariant(HUVariant.NOT_SUPPORTED);
        }
    }

    @Override
    public void onReceivedTPAData(String message) {

    }

    @Override
    public void getPowerModeInfo() {
        // Calling this before the service connects is caught and logged.
        try {
            // The result is only logged; the power mode itself is not stored here.
            int result = connService.getPowerModeInfo();
            LogUtil.d(TAG,"getPowerModeInfo: "+result);
        } catch (Exception e) {
            LogUtil.d(TAG, "HarmanConnectException" + e);
        }
    }

    public int getVariant() {
        // -2 is returned when connService is null or the call throws. getHUConfiguration treats
        // that as no decision.
        int huVariant = -2;
        try {
            huVariant = connService.getVariant();
            LogUtil.d(TAG, "variant >" + String.valueOf(huVariant));
        } catch (Exception e) {
            LogUtil.d(TAG, "HarmanConnectException" + e);
        }
        return huVariant;
    }


    /**
     * Despite its name, this only reads the current connection status; it registers nothing.
     */
    public boolean subscribe() {
        boolean FlagConnectionStatus = false;
        try {
            FlagConnectionStatus = connService.getConnectionStatus();
            LogUtil.d(TAG, "FlagConnectionStatus::" + String.valueOf(FlagConnectionStatus));
        } catch (Exception e) {
            LogUtil.d(TAG, "HarmanConnectException" + e);
        }
        return FlagConnectionStatus;
    }

    @Override
    public boolean unSubscribe() {

        // Unbinds and clears the references when bound, and returns false in every case.
        clear();
        return false;
    }


    @Override
    public boolean isConnected() {
        boolean flagConnectionStatus = false;

        // connService is null before the posted setup runs and after clear. In that case this
        // returns false without calling the service.
        if (connService != null) {
            try {
                flagConnectionStatus = connService.getConnectionStatus();
                LogUtil.d(TAG, "FlagConnectionStatus " + String.valueOf(flagConnectionStatus));
            } catch (Exception e) {
                Utilities.appendLog("HarmanConnectException >" + flagConnectionStatus, false);
                LogUtil.d(TAG, "HarmanConnectException" + e);
            }
        }
        return flagConnectionStatus;
    }

    @Override
    public void updateTsrInitFlag() {

    }
}
