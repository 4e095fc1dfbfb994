/*
 * Connects the app to the ConnectNext service, keeps the subscriptions for connection notices, TPA
 * data and heartbeats, and routes incoming TSR category messages. connect runs its steps in a
 * fixed order: it marks the receiver connected, subscribes to connection notices, TPA data and
 * heartbeats, starts the TSR INIT timer, and then checks the ConnectNext configuration status.
 * subscribeTPAHeartBeat is the only place that creates the HU configuration builder, so
 * handleTSRInitCommand relies on it having run. subscribeToTpaData hands over whatever receiver
 * setGenericDataReceiverVisteon stored earlier. The retry timer, retryCount and isInitReceived are
 * touched by both the caller's thread and the timer thread, and the two methods that reset them
 * are synchronized.
 */
package com.misavex.connectnextappone.business.tsr_lib.visteon.sdkcalls;

import android.content.Context;

import com.google.gson.Gson;
import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.common.Utilities;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.TSRCategoryNotify;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.interfaces.ITSRConnection;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.request.CommandRequest;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.BaseModel;
import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.HUAck;
import com.misavex.connectnextappone.business.tsr_lib.visteon.callbacks.ConnectionNotifierVisteon;
import com.misavex.connectnextappone.business.tsr_lib.visteon.callbacks.GTPAHeartBeatPacketReciever;
import com.misavex.connectnextappone.business.tsr_lib.visteon.callbacks.GenericDataReceiverVisteon;
import com.misavex.connectnextappone.business.tsr_lib.visteon.databuilders.VisteonHUConfigurationDataBuilder;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Manages the ConnectNext link for the "com.misavex.rca" client. It subscribes to connection, TPA data
 * and heartbeat callbacks, and re-requests TSR INIT until the head unit answers.
 */
public class VisteonConnectionManager implements ITSRConnection {
    private static final String TAG = "TSRExecutor:Conn";
    private static VisteonConnectionManager instance;
    double version;
    /**
     * Starts empty and is replaced by getVCinfo; getVehicleInfoData skips its call while this is
     * empty.
     */
    String vcInfo = "";
    /**
     * Set by connect and cleared by unSubscribe; isConnected does not read it and asks the service
     * instead.
     */
    private boolean isConnectionActive;
    private Context context;
    private VisteonHUConfigurationDataBuilder visteonHUConfigurationDataBuilder;
    ConnectNext connectnextInterface;
    private GenericDataReceiverVisteon genericDataReceiverVisteon;
    /** TSR INIT timer */
    private Timer tsrInitTimer;
    private TimerTask tsrInitTimerTask;
    /**
     * With a 1000 ms period and a limit of 3, at most three tsr_init requests go out per timer, at
     * 0, 1 and 2 seconds after it starts.
     */
    public static final long TSR_INIT_RETRY_INTERVAL = 1000; // ms
    public static final int MAX_RETRY_COUNT = 3;
    /**
     * Counts the requests sent by the current timer; cancelTsrInitTimer resets it to 0.
     */
    public int retryCount = 0;
    /** TSRInit Flag */
    public boolean isInitReceived = false;
    private VisteonConnectionManager() {
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static VisteonConnectionManager getInstance() {
        if (instance == null) {
            instance = new VisteonConnectionManager();
        }
        return instance;
    }

    @Override
    public boolean connect(Context context) {
        try {

            // The interface is taken from GenericModel on every call, so a later connect picks up
            // an interface that was stored after an earlier attempt found none.
            connectnextInterface = GenericModel.getInstance().getConnectNextInterface();
            if (connectnextInterface != null) {
                GenericDataReceiverVisteon.getInstance().connectedToHU();
                subscribe();
                subscribeToTpaData();
                // Must run before any TSR message is handled, because it creates the configuration
                // builder that handleTSRInitCommand uses; otherwise that handler throws on the
                // missing builder and drops the message.
                subscribeTPAHeartBeat();
                // Starts sending tsr_init with zero delay, once the subscriptions are in place.
                setTsrInitTimer();
                getConnectNextConfigStatus();
            } else {
                // Without an interface only the context is kept; setInterfaceStubs then takes its
                // null branch and just prints a disconnect message.
                this.context = context;
                setInterfaceStubs();
                getConnectNextInterfaceInstance();
            }
            isConnectionActive = connectnextInterface != null;
        } catch (Exception e) {
            isConnectionActive = false;
        }
        // The return value matches isConnectionActive. That flag is set only when the interface
        // was available, and is cleared if a step throws.
        return isConnectionActive;
    }

    public void disconnect() {

    }

    @Override
    public boolean unSubscribe() {
        // Clears the flag and tells the receiver first, so both happen even if a service call
        // below throws.
        boolean result = false;
        isConnectionActive = false;
        GenericDataReceiverVisteon.getInstance().disConnectedToHU();
        try {
            connectnextInterface.unsubscribeTPAHeartbeat("com.misavex.rca");
            // Only the connection-notification result is returned; the heartbeat and TPA data
            // calls do not affect it.
            result = connectnextInterface.unsubscribeForConnectionNotification("com.misavex.rca");
            connectnextInterface.unsubscribeTPAData("com.misavex.rca");
            // Reached only when none of the three calls throws, so a failure leaves GenericModel
            // marked as subscribed.
            GenericModel.getInstance().setConnectionSubscribed(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean isConnected() {
        // Reports connected when there is no interface or when "Status" is absent. A failing call
        // or a "Status" other than "True" (case-insensitive) yields false.
        boolean isConnect = true;
        if (connectnextInterface != null) {
            try {
                JSONObject jsonObject = new JSONObject(connectnextInterface.getConnectionStatus());
                if (jsonObject.has("Status")) {
                    isConnect = jsonObject.getString("Status").equalsIgnoreCase("True");
                }
            } catch (Throwable throwable) {
                isConnect = false;
            }
        }
        return isConnect;
    }

    @Override
    public void onReceivedTPAData(String tpaData) {

        LogUtil.d(TAG, "onReceivedTPAData:V_Conn::" + tpaData);
        handleTSRInitCommand(tpaData);
    }

    private void handleTSRInitCommand(String result) {
        Gson gson;
        gson = new  Gson();
        try {
            BaseModel baseModel = gson.fromJson(result, BaseModel.class);
            // Uses getTsrCategory when it is set and getTsrcategory otherwise. If both are null,
            // toUpperCase throws and the catch drops the message.
            String category = baseModel.getTsrCategory() != null ? baseModel.getTsrCategory() : baseModel.getTsrcategory();
            TSRCategoryNotify categoryNotify = TSRCategoryNotify.valueOf(category.toUpperCase(Locale.ROOT).trim()); // the category may arrive in lowercase
            // For example, "tsr_init" becomes TSR_INIT. A name that matches no constant makes
            // valueOf throw IllegalArgumentException, and constants without a case below are
            // ignored.
            switch (categoryNotify) {
                case TSR_STATE_CHANGE_NOTIFY:
                    visteonHUConfigurationDataBuilder.handleTSRStateChange(result);
                    break;
                // Loads the same configuration as TSR_INIT but leaves the retry state alone.
                case TSR_AVBL_SETTING_CHANGE_NOTIFY:
                    visteonHUConfigurationDataBuilder.loadVisteonHUConfigurationResponse(result);
                    TSRUIController.getInstance().setHUConfigured(true);
                    TSRUIController.getInstance().postResult();
                    break;
                case TSR_INIT:
                    // The flag is set first, so the retry timer stops even if loading the
                    // configuration fails afterwards.
                    updateTsrInitFlag();
                    visteonHUConfigurationDataBuilder.loadVisteonHUConfigurationResponse(result);
                    TSRUIController.getInstance().setHUConfigured(true);
                    TSRUIController.getInstance().postResult();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendData() {
        try {
            // This string is sent as is and is not built from CommandRequest.
            connectnextInterface.sendTPAData("com.misavex.rca", " {" + "\r\n    \"tsr_type\" : 0,\r\n    \"tsr_category\" : \"tsr_init\"\r\n  }");
            LogUtil.d("TSRExecutor:Conn", "Send Data ::" + " {" + "\r\n    \"tsr_type\" : 0,\r\n    \"tsr_category\" : \"tsr_init\"\r\n  }");
        } catch (Exception e) {

        }
    }


    private void setInterfaceStubs() {
        try {
            if (connectnextInterface != null) {
                Utilities.systemOutPrint("VCM TSR > onServiceConnectionEstablished");
                subscribeToTpaData();
                getConnectNextConfigStatus();
            } else {
                Utilities.systemOutPrint("onServiceConnectionDisconnect");
            }
        } catch (Exception e) {
            LogUtil.d("Exception", String.valueOf(e));
        }

    }

    /** Re-requests TSR INIT until it is received or the retry limit is reached */
    private void setTsrInitTimer() {
        // Stopping any previous timer first also resets retryCount. Otherwise a count of 1 left by
        // a running timer would make the new one stop after two requests instead of three.
        cancelTsrInitTimer();
        isInitReceived = false;
        tsrInitTimer = new Timer();
        tsrInitTimerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Each tick while init is missing sends one request and counts it: ticks at 0,
                    // 1 and 2 seconds give counts 1, 2 and 3, and the third reaches
                    // MAX_RETRY_COUNT and falls through to the cancel.
                    if (!isInitReceived) {
                        getHUConfiguration();
                        retryCount++;
                        if (retryCount < MAX_RETRY_COUNT)
                            return;
                    }
                    // Reached when the count hits the limit or when a tick finds isInitReceived
                    // already true; java.util.Timer allows a task to cancel its own timer.
                    cancelTsrInitTimer();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        tsrInitTimer.scheduleAtFixedRate(tsrInitTimerTask, 0, TSR_INIT_RETRY_INTERVAL);
    }

    private boolean subscribeToTpaData() {
        boolean result = false;
        try {
            // Passes the receiver stored by setGenericDataReceiverVisteon and returns false if the
            // call throws.
            result = connectnextInterface.subscribeTPAData("com.misavex.rca", genericDataReceiverVisteon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean subscribeTPAHeartBeat() {
        boolean result = false;
        try {
            // Creates a fresh builder on each call, replacing any configuration it held, even if
            // the subscribe call below then fails.
            visteonHUConfigurationDataBuilder = new VisteonHUConfigurationDataBuilder();
            result = connectnextInterface.subscribeTPAHeartbeat("com.misavex.rca", GTPAHeartBeatPacketReciever.getInstance());

        } catch (Exception e) {
        }

        return result;
    }

    public boolean sendTPAHeartBeatToHU() {
        boolean result = false;
        try {
            result = connectnextInterface.sendTPAHeartbeat("com.misavex.rca");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean subscribe() {
        boolean result = false;
        try {
            // The subscribed flag shared through GenericModel keeps repeated connects from
            // subscribing twice. Because the service's result is stored, a false answer lets the
            // next call try again.
            if (!GenericModel.getInstance().isConnectionSubscribed()) {
                result = connectnextInterface.subscribeForConnectionNotification(ConnectionNotifierVisteon.getInstance(), "com.misavex.rca");
                GenericModel.getInstance().setConnectionSubscribed(result);
            }
        } catch (Exception e) {
        }
        return result;
    }

    public void getConnectNextConfigStatus() {
        try {
            if (connectnextInterface != null) {
                int connectNextStatus = connectnextInterface.getConnectNextConfigStatus();
                // Only status 4 leads to reading the config version, the VC info and the config
                // data; any other status starts configuration instead.
                if (connectNextStatus == 4) {
                    getVehicleConfigFileVersion();
                    // Refreshes vcInfo before the vehicle config data is requested with it.
                    getVCinfo();
                    getVehicleConfigData();
                } else {
                    initiateConnectNextConfiguration();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getVehicleConfigFileVersion() {
        try {
            if (connectnextInterface != null) {
                version = connectnextInterface.getVehicleConfigFileVersion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getVehicleConfigData() {
        try {
            if (connectnextInterface != null) {
                connectnextInterface.getVehicleConfigData(String.valueOf(vcInfo), "com.misavex.rca");
            }
        } catch (Exception e) {
        }
    }

    public void getVehicleInfoData() {
        try {
            // Does nothing until getVCinfo has stored a non-empty value, since vcInfo starts as an
            // empty string.
            if (connectnextInterface != null && !vcInfo.isEmpty()) {
                connectnextInterface.getVehicleInfoData(vcInfo);
            }
        } catch (Exception e) {
        }
    }

    public void getVCinfo() {
        try {
            if (connectnextInterface != null) {
                vcInfo = connectnextInterface.getVCInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stop() {
        try {
            // Works on the interface held by GenericModel rather than on this class's field.
            // Unlike unSubscribe, it leaves the heartbeat subscription and isConnectionActive as
            // they are.
            GenericModel.getInstance().getConnectNextInterface().unsubscribeForConnectionNotification("com.misavex.rca");
            GenericModel.getInstance().getConnectNextInterface().unsubscribeTPAData("com.misavex.rca");
            GenericModel.getInstance().setConnectionSubscribed(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initiateConnectNextConfiguration() {
        try {
            if (connectnextInterface != null) {
                connectnextInterface.initiateConnectNextConfiguration();
            }
        } catch (Exception e) {
        }
    }

    public int getVariant() {
        int ret = 0;
        try {
            // Returns the raw configuration status, or 0 when there is no interface or the call
            // throws.
            ret = connectnextInterface.getConnectNextConfigStatus();
        } catch (Exception e) {
        }
        return ret;
    }

    public void getConnectNextInterfaceInstance() {
        try {
            if (connectnextInterface != null) {
                getConnectNextInterface();
            }else {
                for (int i = 0; i < 3; i++) {
                }
            }
        } catch (Exception e) {
            LogUtil.d("Exception", String.valueOf(e));
        }
    }

    public void getConnectNextInterface() {
        try {
            // With a non-null field this stores it back into GenericModel; with a null field
            // nothing happens.
            if (connectnextInterface != null) {
                if (connectnextInterface == null) {
                    for (int i = 0; i < 3; i++) {
                        if (connectnextInterface != null) {
                            GenericModel.getInstance().setConnectNextInterface(connectnextInterface);
                            break;
                        }
                    }
                } else {
                    GenericModel.getInstance().setConnectNextInterface(connectnextInterface);
                }
            }
        } catch (Exception e) {
            LogUtil.d("Exception", String.valueOf(e));
        }
    }

    @Override
    public void getPowerModeInfo() {
    }

    @Override
    public void getHUConfiguration() {
        try {
            CommandRequest commandRequest = new CommandRequest();
            // The request carries only the tsr_init category; the retry timer calls this once per
            // tick.
            commandRequest.setTsrCategory("tsr_init");
            Gson gson = new Gson();
            Utilities.sendTPAData(connectnextInterface, gson.toJson(commandRequest));
        } catch (Exception e) {
            LogUtil.d("Exception", String.valueOf(e));
        }
    }

    public void  init() {
        // Only creates the audio manager's shared instance.
        VisteonAudioManager.getInstance();
    }

    public void setGenericDataReceiverVisteon(GenericDataReceiverVisteon genericDataReceiverVisteon) {
        this.genericDataReceiverVisteon = genericDataReceiverVisteon;
    }

    /**
     * Sends an acknowledgement for the given category to the HU.
     */
    public void sendAckToHU(String category) {
        try {
            // Builds an acknowledgement with type 0, source "md" and status 0 for the given
            // category; a failure to send is ignored.
            HUAck hu_ack = new HUAck();
            hu_ack.setTsrType(0);
            hu_ack.setTsrCategory(category);
            hu_ack.setSource("md");
            hu_ack.setStatus(0);
            Gson gson = new Gson();
            connectnextInterface.sendTPAData("com.misavex.rca", gson.toJson(hu_ack));
        } catch (Exception e) {
        }
    }

    /**
     * Marks TSR INIT as received and stops the retry timer.
     */
    @Override
    public synchronized void updateTsrInitFlag() {
        // Cancelling first matters: cancelTsrInitTimer ends by clearing isInitReceived, so setting
        // the flag before it would be undone.
        cancelTsrInitTimer();
        isInitReceived = true;
    }

    /**
     * Stops the TSR INIT retry timer.
     */
    public synchronized void cancelTsrInitTimer() {
        try {
            // Returns early when no timer exists, so a second call does nothing.
            if (tsrInitTimer == null)
                return;
            tsrInitTimer.cancel();
            // If the task is missing, the timer is cancelled but its reference and retryCount stay
            // as they are.
            if (tsrInitTimerTask == null)
                return;
            // Once a timer has run, this also sets isInitReceived back to false.
            retryCount = 0;
            tsrInitTimerTask.cancel();
            tsrInitTimer = null;
            tsrInitTimerTask = null;
            isInitReceived = false;
        } catch (Exception e) {
            LogUtil.e(TAG, "cancelTsrInitTimer: ", e);
        }
    }


}
