/*
 * Manages the link to a vehicle unit over Bluetooth, USB, WiFi and the AA_USB/AA_WiFI transports,
 * keeping all of its state in static fields that every caller shares. openConnection reads the
 * device or accessory from the intent, chooses a transport and opens it.
 * handleConnectionEstablished, handleConnectionDisconnected and handleConnectionError keep a map
 * of open connection types, and they end the session and notify the listener when that map becomes
 * empty. Incoming packets go to the shared PacketTokenizer, and outgoing messages are queued to a
 * single background writer thread. mContext is set only by openConnection, so the later paths that
 * use it rely on an earlier openConnection call.
 */
package com.misavex.connectnext.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.misavex.connectnext.connection.androidauto.AndroidAutoConnection;
import com.misavex.connectnext.connection.bluetooth.BTConnection;
import com.misavex.connectnext.connection.enums.ConnectionType;
import com.misavex.connectnext.connection.interfaces.IConnectionListener;
import com.misavex.connectnext.connection.legacy.ConnectionConfiguration;
import com.misavex.connectnext.connection.legacy.USBAoapManager;
import com.misavex.connectnext.connection.usb.USBConnection;
import com.misavex.connectnext.connection.wifi.WiFiConnection;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.legacy.vehicleinfo.VISController;
import com.misavex.connectnext.metadataproccessor.JSONDataModel;
import com.misavex.connectnext.metadataproccessor.PacketTokenizer;
import com.misavex.connectnext.security.authservice.CNIUAuthenticationManagerImpl;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.services.DriveNextExecutor;
import com.misavex.connectnextappone.services.TSRExecutor;
import com.misavex.connectnextappone.services.connectnext.receivers.BluetoothStatusReceiver;

import java.util.ArrayList;
import java.util.Map;

/**
 * This is a connection manager class which is use for connection management
 */
public abstract class ConnectionManager {
    /* Connection Type*/
    /*BT = 0, USB = 1, WiFi = 2, Android Auto USB = 3, Android Auto WiFi = 4*/
    private static final String TAG = "ConnectionManager";
    /**
     * Extra key for the BluetoothDevice parcelable that openConnection reads from the accessory
     * intent when it opens a Bluetooth connection.
     */
    public static final String BT_DEVICE = "btDevice";
    /**
     * Extra key for the UsbAccessory parcelable that openConnection reads from the accessory
     * intent when it opens a USB connection.
     */
    public static final String USB_ACCESSORY = "usbAccessory";
    /**
     * Set on every openConnection call. It is later used by reEstablishConnection, by the library
     * release when the last connection closes, and by checkBroadcasting.
     */
    private static Context mContext;

    //Boolean flag to keep information about the ConnectNext session
    private static Boolean mIsConnectNextSessionConnected = false;

    //Instances of Media State for BT, USB, WiFi and Android Auto connection types
    private static MediaState mBTMediaState = new MediaState(ConnectionType.BLUETOOTH);
    /**
     * Each transport has one MediaState that is reused. putCurrentOpenConnection starts its reader
     * thread and puts it in the map, and removeCurrentOpenConnection clears it.
     */
    private static MediaState mUSBMediaState = new MediaState(ConnectionType.USB);
    /**
     * MediaState for the WiFI type. It is stored under that type key in currentOpenConnection
     * while the connection is open.
     */
    private static MediaState mWiFiMediaState = new MediaState(ConnectionType.WiFI);
    /**
     * Created with AA_USB and used only for that type. AA_WiFI has no MediaState here and never
     * gets an entry in the map.
     */
    private static MediaState mAAMediaState = new MediaState(ConnectionType.AA_USB);
    /*
     * WriterThreadHandler.getInstance() handles sending of messages over the connection.
     * This method return instance of thread which have queue in it to send queued message
     */
    private static WriterThreadHandler mWriteMessageHandlerInstance = WriterThreadHandler.getInstance();


    /* This variable is for saving the number of retrying to connect when connection is not established in first
    attempt */
    public static int REESTABLISH_CONNECTION_RETRY = 0;

    //Collection for keeping track current open connection
    private static Map<Integer, MediaState> currentOpenConnection = new ArrayMap<>();
    /**
     * Transport currently used for sending and for the liveness check. It is changed only through
     * setConnectNextConnectionType. While it is IDLE, openConnection never skips a request.
     */
    private static int mConnectNextConnectionType = ConnectionType.IDLE;

    /**
     * Static, so one listener serves every instance. Whichever constructor or
     * setConnectionListener call ran last wins, and each callback site checks it for null.
     */
    private static IConnectionListener mConnectionListener = null;
    /* These are constant fields for Legacy connection*/
    private static String LEGACY_ACCESSORY_MANUFACTURER = "Google, Inc.";
    /**
     * Together with the manufacturer and version, this model selects the branch in openConnection
     * that sets up the connection through USBAoapManager.
     */
    private static String LEGACY_ACCESSORY_MODEL = "DemoKit";
    /**
     * Version value in the first accessory profile. isAccessorySupported accepts any one of the
     * three versions, whatever manufacturer and model come with it.
     */
    private static String LEGACY_ACCESSORY_VER = "1.0";

    /* Constant fields for Q5 device connection */
    private static String Q5_ACCESSORY_MANUFACTURER = "Tata Motors";
    /**
     * Model of the second profile. An exact case-insensitive match of all three fields opens
     * USBConnection directly.
     */
    private static String Q5_ACCESSORY_MODEL = "Q501";
    /**
     * Version of the second profile, compared with equalsIgnoreCase in openConnection and with
     * case-sensitive equals in isAccessorySupported.
     */
    private static String Q5_ACCESSORY_VER = "3.0";

    /* Constant fields for Gen3 device connection */
    private static String GEN3_ACCESSORY_MANUFACTURER = "Tata Motors";
    /**
     * Model of the third profile. It shares its manufacturer string with the second profile, so
     * only model and version tell the two apart.
     */
    private static String GEN3_ACCESSORY_MODEL = "Gen3";
    /**
     * Version of the third profile. The third branch of openConnection needs this value together
     * with the matching manufacturer and model.
     */
    private static String GEN3_ACCESSORY_VER = "1.0.0";

    /* PacketTokenizer instance is used for splitting packet and aslo for handshake processing*/

    private  static  PacketTokenizer mPacketTokenizerInstanse = PacketTokenizer.getInstance();

    /**
     * True once a legacy connection is established. While it is true, the error and disconnect
     * handlers end the session but do not call the listener's onError or onDisconnected.
     */
    private static boolean LEGACY_CONNECTION_ESTABLISH = false;


    /**
     * May return null. Every internal callback checks the result before using mConnectionListener.
     */
    public static IConnectionListener getConnectionListener() {
        return mConnectionListener;
    }

    /**
     * Replaces the shared listener for all callers. Passing null here is allowed, unlike in the
     * constructor, and silences the callbacks.
     */
    public static void setConnectionListener(IConnectionListener connectionListener) {
        mConnectionListener = connectionListener;
    }

    /**
     * A subclass cannot be built without a listener. The check rejects null before the static
     * field is overwritten.
     */
    protected ConnectionManager(IConnectionListener connectionListener) {
        if (connectionListener == null) {
            throw new IllegalArgumentException("Provided connection listener interface reference is null");
        }
        mConnectionListener = connectionListener;
    }

    /* Handling Connection error*/
    /*  This method is call in case of  any error occurs during connection cycle */
    /* Here connectionType define type of connection, error is string describing error, connError define the error in Exception*/

    protected static void handleConnectionError(int connectionType, String error, Exception connError
            , boolean isLegacySystem) {

        // Errors for a type that is not in the map are ignored, so a repeated error for a
        // connection that is already removed does nothing. The session ends only when the last
        // open type is removed. For example, with USB and BT open, a USB error removes USB and
        // leaves the session running.
        if (currentOpenConnection.containsKey(connectionType)) {
            removeCurrentOpenConnection(connectionType);

            // Termination waits until no connection type is left in the map.
            if (getCurrentOpenConnection().size() == 0) {
                // no connection is left, so terminate the session
                if (isLegacySystem) {
                    // In the legacy path the flag is cleared before the check below, so the
                    // listener always receives onError here.
                    LEGACY_CONNECTION_ESTABLISH = false;
                    ConnectionStateManager.connectNextConnectionSessionTerminate_legacy();
                } else {
                    // In the non-legacy path the flag is passed on unchanged to the terminate call
                    // and still decides whether the listener is told.
                    CommandNameConstants.COMMUNICATION_STATUS = 0;
                    ConnectionStateManager.connectNextConnectionSessionTerminate(LEGACY_CONNECTION_ESTABLISH);
                }
                if (!LEGACY_CONNECTION_ESTABLISH && getConnectionListener() != null) {
                    mConnectionListener.onError(true, error, connError);
                }
            }
        }


    }

    /* Establish Connection*/
    /* This method is called when a connection of any type is established*/
    protected static void handleConnectionEstablished(boolean isLegacySystem, int connectionType) {

        // Any exception in this sequence is routed to handleConnectionError for the same type and
        // flag. If the type was already added to the map, that call removes it again.
        try {
            /* Callback for connection established */
            if (getConnectionListener() != null) {
                // The listener is told about the connection before the map is updated and before
                // the handshake or legacy teardown runs.
                mConnectionListener.onConnected();
            }

            if (isLegacySystem) {
                // A legacy connection replaces whatever was open before. Every map entry is
                // removed and its MediaState cleared before the new type is added.
                LogUtil.d(TAG, "handleConnectionEstablished: removing all the connections");
                removeAllOpenConnectionsFromCollection();
            }
            // Starts the reader thread of the matching MediaState and registers the type. AA_WiFI
            // and unknown types add nothing.
            putCurrentOpenConnection(connectionType);
            LogUtil.d(TAG, "Called by Connection Establishemnt, connections size::" + currentOpenConnection.size());
            if (isLegacySystem) {
                // Set before disConnectRetryLegacyConnected runs, so teardown paths started from
                // there see the legacy state.
                LEGACY_CONNECTION_ESTABLISH = true;
                // Closes the legacy transport with the info "DisconnectRetryLegacy". If that info
                // reaches handleConnectionDisconnected it is only logged, so the map entry added
                // above stays.
                disConnectRetryLegacyConnected();

            } else {
                LogUtil.d("ConnectionStateManager", "Calling initializeHandshake");
                // Non-legacy connections start the authentication handshake on the same connection
                // type that was just registered.
                CNIUAuthenticationManagerImpl.initializeHandshake(connectionType);
            }
        } catch (Exception connException) {
            LogUtil.e(TAG, "handleConnectionEstablished() :: " + connException.getMessage());
            handleConnectionError(connectionType, connException.getMessage(), connException, isLegacySystem);
        }
    }

    /*Called when a connection is closed*/
    /*Removes the connection from the collection and terminates the session when no connection is left*/
    protected static void handleConnectionDisconnected(int connectionType, String info, boolean isLegacySystem) {
        // Mirrors handleConnectionError but also unsubscribes callbacks and releases the drive
        // library. Teardown runs only when the type was in the map and it was the last one.
        LogUtil.d(TAG, "handleConnectionDisconnected " + info + " :: " + connectionType);

        // A disconnect caused by the legacy retry teardown is only logged, so the connection stays
        // registered and the session continues.
        if (!TextUtils.isEmpty(info) && info.equals("DisconnectRetryLegacy")) {
            LogUtil.d(TAG, "handleConnectionDisconnected");
        } else {

            // Unknown types fall to the else branch and are only logged, so a second disconnect
            // for the same type has no effect.
            if (currentOpenConnection.containsKey(connectionType)) {
                /* On Disconnection callback removed corresponding type of connection from connection collection.*/
                removeCurrentOpenConnection(connectionType);
                if (getCurrentOpenConnection().size() == 0) {

                    //unsubscribe to callbacks
                    TSRExecutor.getInstance().unSubscribeFromCallbacks();
                    // A failure while releasing the library is caught so that session termination
                    // and the listener callback below still run.
                    try {
                        DriveNextExecutor.getDriveProExecutor().releaseLibrary(mContext);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "handleConnectionDisconnected: error closing drive pro library", e);
                        e.printStackTrace();
                    }
                    // Same legacy and non-legacy split as in handleConnectionError. The legacy
                    // path clears the flag, which makes the listener callback below run.
                    if (isLegacySystem) {
                        LEGACY_CONNECTION_ESTABLISH = false;
                        ConnectionStateManager.connectNextConnectionSessionTerminate_legacy();
                    } else {
                        CommandNameConstants.COMMUNICATION_STATUS = 0;
                        ConnectionStateManager.connectNextConnectionSessionTerminate(LEGACY_CONNECTION_ESTABLISH);
                    }
                    // The listener receives the same info string that was passed in, such as
                    // "re-establish" when the disconnect comes from reEstablishConnection.
                    if (!LEGACY_CONNECTION_ESTABLISH && getConnectionListener() != null) {
                        Log.d(TAG, "handleConnectionDisconnected: ");
                        mConnectionListener.onDisconnected(info);
                    }

                    LogUtil.d(TAG, "handleConnectionDisconnected: Starting connected media service");
                }
            } else {
                LogUtil.d(TAG, "handleConnectionDisconnected 3");

            }
        }
    }

    /**
     * Closes the transport that the legacy VIS controller reports, USB or Bluetooth only, with
     * retry-legacy info and true as the second argument. Other modes do nothing.
     */
    public static void disConnectRetryLegacyConnected() {
        try {

            int connectionType = VISController.getConnectionMode_legacy();

            if (connectionType == ConnectionType.USB) {
                LogUtil.d(TAG, "disConnectRetryLegacyConnected:USB");
                USBConnection.disconnect("DisconnectRetryLegacy", true);
            } else if (connectionType == ConnectionType.BLUETOOTH) {
                LogUtil.d(TAG, "disConnectRetryLegacyConnected:BLE");
                BTConnection.disconnect("DisconnectRetryLegacy", true);
            }

        } catch (ConnectNextException e) {
            // A ConnectNextException from the controller or the transport is logged and dropped.
            // Other exceptions propagate to the caller, which in handleConnectionEstablished means
            // handleConnectionError.
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /* Re establishment of connection*/
    /*This method closes the requested connection and opens it again, up to 3 retries;
    after that the retry count is reset and the connection is only closed*/
    public static void reEstablishConnection(int requestedConnectionType) {
        // Uses mContext and the intent saved by the last openConnection for the same type. Other
        // types get a null intent, which openConnection does not read for those types.
        try {
            LogUtil.d("QA_AUTO", "re-establish called");
            // The counter is never reset on success, only on the fourth call. Calls one to three
            // each close and reopen the connection; the fourth sets the count to 0 and only closes
            // it, and the fifth starts a new cycle.
            if (REESTABLISH_CONNECTION_RETRY < 3) {
                REESTABLISH_CONNECTION_RETRY++;

                Intent accessoryIntent = null;
                if (requestedConnectionType == ConnectionType.USB) {
                    accessoryIntent = USB_ACCESSORY_INTENT;
                } else if (requestedConnectionType == ConnectionType.BLUETOOTH) {
                    accessoryIntent = BT_ACCESSORY_INTENT;
                }


                /* disconnection of previous opened connections and second parameter indicates that
                 * it is for re-establish */
                disConnect(requestedConnectionType, "re-establish");
                // Waits one second between closing and reopening. The interrupt is caught below,
                // in which case the reopen is skipped.
                Thread.sleep(1000);
                // openConnection may return success without opening anything if another type with
                // a value equal to or higher than this one is still recorded as current.
                openConnection(mContext, accessoryIntent, requestedConnectionType);
            } else {
                REESTABLISH_CONNECTION_RETRY = 0;
                disConnect(requestedConnectionType, "re-establish");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Disconnection method*/
    /* This method disconnects the connection of the given type */
    public static void disConnect(int connectionType, String disconnectInfo) {
        // IDLE returns at once. Values that match no branch fall through without any action.
        LogUtil.d(TAG, "disConnect is called - connectionType" + connectionType + "requestInfo::" + disconnectInfo);
        if (connectionType == ConnectionType.IDLE)
            return;

        try {

            if (connectionType == ConnectionType.USB) {
                LogUtil.d(TAG, "disconnect:USB");
                // The USB transport is closed unless the legacy system flag is set and a USB
                // accessory intent was saved by openConnection. Without a saved intent it is
                // always closed.
                if (!CommandNameConstants.CALL_LEGACY_SYSTEM || USB_ACCESSORY_INTENT == null) {
                    USBConnection.disconnect(disconnectInfo, false);
                }
            } else if (connectionType == ConnectionType.BLUETOOTH) {
                LogUtil.d(TAG, "disconnect:BLE");
                // Bluetooth is never closed from here while the legacy system flag is set.
                if (!CommandNameConstants.CALL_LEGACY_SYSTEM) {
                    BTConnection.disconnect(disconnectInfo, false);
                }
            } else if (connectionType == ConnectionType.AA_USB) {
                LogUtil.d(TAG, "disconnect:AA_USB");
                // Both AA_USB and AA_WiFI close the same AndroidAutoConnection.
                AndroidAutoConnection.disconnect(disconnectInfo, false);
            } else if (connectionType == ConnectionType.WiFI) {
                LogUtil.d(TAG, "disconnect:WIFI");
                WiFiConnection.disconnect(disconnectInfo, false);
            } else if (connectionType == ConnectionType.AA_WiFI) {
                LogUtil.d(TAG, "disconnect:AA_WiFi");
                AndroidAutoConnection.disconnect(disconnectInfo, false);
            }

        } catch (ConnectNextException connException) {
            LogUtil.e(TAG, connException.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the transport that matches the current connection type. IDLE or any other value returns
     * false without checking a stream.
     */
    public static boolean isDataStreamAlive() {
        if (getConnectNextConnectionType() == ConnectionType.USB) {
            return USBConnection.isDataStreamAlive();
        } else if (getConnectNextConnectionType() == ConnectionType.BLUETOOTH) {
            return BTConnection.isDataStreamAlive();
        } else if (getConnectNextConnectionType() == ConnectionType.AA_USB || getConnectNextConnectionType() == ConnectionType.AA_WiFI) {
            return AndroidAutoConnection.isDataStreamAlive();
        } else if (getConnectNextConnectionType() == ConnectionType.WiFI) {
            return WiFiConnection.isDataStreamAlive();
        }
        return false;
    }

    /* Handling incoming packet
    * This method is called in all type of connection after receiving packets
    * packet Split that packet according ty protocol and send it for further processing
    * packet received from tokenizer is valid packet which is ready to execute */

    public static void handleReceivedPacket(byte[] packet, int connectionType) {
        // handle a complete packet here
        if (packet == null)
            return;
        // Null and empty packets are dropped. Tokenizer errors are logged and not passed on, so
        // the transport's read loop is not affected.
        try {
            // A string literal is interned, so this is the same lock object as the one in the
            // writer thread's send loop. Splitting received packets and sending queued messages
            // never run at the same time.
            synchronized ("lock") {
                if (packet.length > 0) {
                    mPacketTokenizerInstanse.packetSplitter(packet, connectionType);
                }
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "handleBytesFromTransport() :: " + ex.getMessage());
            LogUtil.printStackTrace(ex);
            LogUtil.e(TAG, ex.getMessage());
        }
    }

    /*  Opens a connection of the requested physical channel type:
    *  0 - Bluetooth, 1 - USB, 2 - WiFi, 3 - Android Auto USB, 4 - Android Auto WiFi.
    *  Returns 0 on success, INVALID_HARDWARE if no supported USB accessory is found and
    *  INVALID_INPUT_PARAMS on a connection error */
    public synchronized static int openConnection(Context context, Intent accessoryIntent, int physicalChannelType) {
        // Result codes: 0 on success or when the request is skipped, INVALID_HARDWARE when no
        // supported accessory is attached for USB, and INVALID_INPUT_PARAMS for a
        // ConnectNextException. Any other exception is printed and still returns 0.
        int resultCode = ConnectionErrorCode.RESQUEST_SUCCESS;
        try {
            LogUtil.d(TAG, "Called Open Conncetion:" + physicalChannelType + " : " + getConnectNextConnectionType());

            mContext = context;

            //The below logic prevent overriding connection if something is connected already.
            if (getConnectNextConnectionType() != ConnectionType.IDLE) {
                // With the numbering in the class comment, a request is skipped when its type
                // number is not greater than the current one. With USB (1) current, a Bluetooth
                // (0) or USB request returns success at once, while a WiFi (2) request goes on.
                if (getConnectNextConnectionType() != ConnectionType.IDLE && physicalChannelType <= getConnectNextConnectionType()) {
                    return ConnectionErrorCode.RESQUEST_SUCCESS;
                }
            }
            LogUtil.d("ConnectionStateManager"
                    , "Physical Connection Process Started");
            LogUtil.d(TAG, "Start Conncetion");


            if (physicalChannelType == ConnectionType.BLUETOOTH) {

                LogUtil.d(TAG, "Start BT Conncetion");
                // Saved so that reEstablishConnection can reopen Bluetooth with the same intent.
                BT_ACCESSORY_INTENT = accessoryIntent;


                // The extra is read with no null check, so an intent without a device fails on the
                // next line and ends in the generic catch with a result of 0.
                BluetoothDevice connectedBTDevice = accessoryIntent.getParcelableExtra(BT_DEVICE);


                LogUtil.d("HeadUnit", "BT Add :: " + connectedBTDevice.getAddress());

                LogUtil.d(TAG, "Start BT Device not null");
                LogUtil.d(TAG, "Get UUIDs null");

                // Loads the legacy connection configuration before the transport is told which
                // device to use and opened.
                ConnectionConfiguration.initConfiguration(mContext);

                BTConnection.setBTDevice(connectedBTDevice);

                LogUtil.d(TAG, "openConnection:BLE");
                BTConnection.open(false);

            } else if (ConnectionType.USB == physicalChannelType) {
                // Saved for reEstablishConnection and for the legacy check in disConnect.
                USB_ACCESSORY_INTENT = accessoryIntent;
                //Create USB Connection
                UsbAccessory accessory = accessoryIntent.getParcelableExtra(USB_ACCESSORY);
                // Comes from setUsbManager, so it must be set before a USB open.
                UsbManager usbManager = getUsbManager();
                LogUtil.d(TAG, "Before : " + accessory.getVersion() + " : " + accessory.getManufacturer() + " : " + accessory.getModel() + " : " + accessory.getSerial() + " : " + accessory.getDescription() + " : " + accessory.getUri());


                //get list of accessories that have been attached
                UsbAccessory[] accessories = usbManager.getAccessoryList();
                // Any supported accessory in the attached list counts, not necessarily the
                // accessory from the intent. The branch below then uses only the intent
                // accessory's fields to pick a profile.
                boolean isAccessorAttached = false;
                if (accessories != null) {
                    LogUtil.d(TAG, "Found total " + accessories.length + " accessories");
                    for (UsbAccessory acc : accessories) {

                        if (isAccessorySupported(acc)) {
                            isAccessorAttached = true;
                            break;
                        }
                    }

                    if (isAccessorAttached) {
                        // Each profile needs all three fields to match, ignoring case. If the
                        // intent accessory matches none of them, nothing is opened and the result
                        // stays 0, because an attached supported accessory was found.
                        if (accessory.getManufacturer().equalsIgnoreCase(LEGACY_ACCESSORY_MANUFACTURER) &&
                                (accessory.getModel().equalsIgnoreCase(LEGACY_ACCESSORY_MODEL)) && (accessory.getVersion().equalsIgnoreCase(LEGACY_ACCESSORY_VER))) {

                            LogUtil.d(TAG, "Calling 2.0 USB Accessory connection");
                            ConnectionConfiguration.initConfiguration(mContext);

                            // The first profile goes through the USBAoapManager set-up after the
                            // legacy configuration is loaded, instead of USBConnection.
                            USBAoapManager.getInstance().init(mContext, accessory);
                        } else if (accessory.getManufacturer().equalsIgnoreCase(Q5_ACCESSORY_MANUFACTURER) &&
                                (accessory.getModel().equalsIgnoreCase(Q5_ACCESSORY_MODEL)) && (accessory.getVersion().equalsIgnoreCase(Q5_ACCESSORY_VER))) {
                            LogUtil.d(TAG, "Calling 3.0 USB Q5 Accessory connection");


                            // Manager and accessory must be given to USBConnection before open,
                            // which works on them.
                            USBConnection.setUsbManager(usbManager);
                            USBConnection.setUsbAccessory(accessory);


                            USBConnection.open();
                        } else if (accessory.getManufacturer().equalsIgnoreCase(GEN3_ACCESSORY_MANUFACTURER) &&
                                (accessory.getModel().equalsIgnoreCase(GEN3_ACCESSORY_MODEL)) && (accessory.getVersion().equalsIgnoreCase(GEN3_ACCESSORY_VER))) {
                            LogUtil.d(TAG, "Calling Gen 3.0 USB Accessory connection");

                            USBConnection.setUsbManager(usbManager);
                            USBConnection.setUsbAccessory(accessory);


                            LogUtil.d(TAG, "openConnection:USB");
                            USBConnection.open();
                        }
                    }
                } else {
                    LogUtil.d(TAG, "No connected accessories found");
                }

                // no supported accessory is attached
                if (!isAccessorAttached) {
                    resultCode = ConnectionErrorCode.INVALID_HARDWARE;
                    if (getConnectionListener() != null) {
                        mConnectionListener.onError(false, "Accessory not found...", null);
                    }
                }

            } else if (ConnectionType.AA_USB == physicalChannelType) {
                LogUtil.d(TAG, "openConnection:AA_USB");
                // AA_USB and AA_WiFI open the same AndroidAutoConnection with the context only.
                // The intent is not read.
                AndroidAutoConnection.open(mContext);
            } else if (ConnectionType.WiFI == physicalChannelType) {
                LogUtil.d(TAG, "openConnection:WIFI");
                WiFiConnection.open(mContext);
            } else if (ConnectionType.AA_WiFI == physicalChannelType) {
                LogUtil.d(TAG, "openConnection:AA_WiFI");
                AndroidAutoConnection.open(mContext);
            }

        } catch (ConnectNextException connErr) {
            resultCode = ConnectionErrorCode.INVALID_INPUT_PARAMS;
            connErr.printStackTrace();
        } catch (Exception gEx) {
            gEx.printStackTrace();

        }
        return resultCode;
    }

    /**
     * Empty or null maps are skipped. Otherwise each type is removed one by one so that every
     * MediaState is cleared as well.
     */
    private static void removeAllOpenConnectionsFromCollection() {

        if (currentOpenConnection == null || currentOpenConnection.size() == 0) {
            return;
        }
        // iterate over a copy of the keys, the map is modified while removing
        for (Integer connectionType : new ArrayList<>(currentOpenConnection.keySet())) {
            removeCurrentOpenConnection(connectionType);
        }
    }

    /**
     * The reader thread starts before the type becomes visible in the map. A repeated call for the
     * same type starts the reader again and overwrites the entry with the same MediaState.
     */
    public static void putCurrentOpenConnection(int connectionType) {
        LogUtil.d(TAG, "Adding connectionType in Map ::" + connectionType);
        if (connectionType == ConnectionType.USB) {
            mUSBMediaState.getJsonMessageHandler().startReaderThread();
            currentOpenConnection.put(connectionType, mUSBMediaState);
        } else if (connectionType == ConnectionType.BLUETOOTH) {
            mBTMediaState.getJsonMessageHandler().startReaderThread();
            currentOpenConnection.put(connectionType, mBTMediaState);
        } else if (connectionType == ConnectionType.WiFI) {
            mWiFiMediaState.getJsonMessageHandler().startReaderThread();
            currentOpenConnection.put(connectionType, mWiFiMediaState);
        } else if (connectionType == ConnectionType.AA_USB) {
            mAAMediaState.getJsonMessageHandler().startReaderThread();
            currentOpenConnection.put(connectionType, mAAMediaState);
        }
    }

    /**
     * Clearing errors are printed and ignored, so the entry is always removed from the map. A type
     * that is not present is cleared and removed without error.
     */
    public static void removeCurrentOpenConnection(int connectionType) {
        LogUtil.d(TAG, "Removing connectionType in Map ::" + connectionType);
        try {
            if (connectionType == ConnectionType.USB) {
                mUSBMediaState.clear();
            } else if (connectionType == ConnectionType.BLUETOOTH) {
                mBTMediaState.clear();
            } else if (connectionType == ConnectionType.WiFI) {
                mWiFiMediaState.clear();
            } else if (connectionType == ConnectionType.AA_USB) {
                mAAMediaState.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentOpenConnection.remove(connectionType);
    }

    /**
     * Returns the live map itself, so a caller that changes it changes the connection bookkeeping
     * directly.
     */
    public static Map<Integer, MediaState> getCurrentOpenConnection() {
        return currentOpenConnection;
    }

    /**
     * Returns null for a type that is not open and for AA_WiFI, which is never stored.
     */
    public static MediaState getCurrentOpenConnectionMediaState(int connectionType) {
        MediaState state = null;
        try {
            state = currentOpenConnection.get(connectionType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return state;
    }

    /*
 *   Check the accessory is supported by the system or not
 * */
    public static boolean isAccessorySupported(UsbAccessory accessory) {
        // Each field is matched on its own against all three profiles with case-sensitive equals.
        // Any mix of a known manufacturer, model and version passes, for example the first
        // profile's manufacturer with the second profile's model and version.
        int manufacturerMatch = 0;
        int modelMatch = 0;
        int versionMatch = 0;

        if (LEGACY_ACCESSORY_MANUFACTURER.equals(accessory.getManufacturer()) ||
                Q5_ACCESSORY_MANUFACTURER.equals(accessory.getManufacturer()) ||
                GEN3_ACCESSORY_MANUFACTURER.equals(accessory.getManufacturer())) {

            manufacturerMatch = 1;
        }

        if (LEGACY_ACCESSORY_MODEL.equals(accessory.getModel()) ||
                Q5_ACCESSORY_MODEL.equals(accessory.getModel()) ||
                GEN3_ACCESSORY_MODEL.equals(accessory.getModel())) {

            modelMatch = 1;
        }

        if (LEGACY_ACCESSORY_VER.equals(accessory.getVersion()) ||
                Q5_ACCESSORY_VER.equals(accessory.getVersion()) ||
                GEN3_ACCESSORY_VER.equals(accessory.getVersion())) {

            versionMatch = 1;
        }

        return (manufacturerMatch != 0) && (modelMatch != 0) && (versionMatch != 0);
    }

    /**
     * Must be called before a USB openConnection, because that path reads the manager through
     * getUsbManager.
     */
    public static void setUsbManager(UsbManager usbManager) {
        USB_MANAGER_DETAILS = usbManager;
    }

    public static UsbManager getUsbManager() {
        return USB_MANAGER_DETAILS;
    }

    /* Accessory*/
    public static Intent getUsbAccessoryIntent() {
        // Null until a USB openConnection has stored an intent. After that it holds the last USB
        // intent.
        return USB_ACCESSORY_INTENT;
    }

    public static Boolean getConnectNextSessionConnectionStatus() {
        return mIsConnectNextSessionConnected;
    }

    //Status for connect next session
    public static void setConnectNextSessionConnectionStatus(Boolean connectionStatus) {
        // Only stores and logs the flag. Nothing in this class reads it apart from the getter.
        LogUtil.d(TAG, "setConnectNextSessionConnectionStatus: " + connectionStatus);
        mIsConnectNextSessionConnected = connectionStatus;
    }

    /* It is used to queue a message, wrapped in "$$" markers, for sending over the current connection type
 *
     * @return always true
*/
    public static boolean sendData(String message) {
        // Null or empty messages are dropped, yet true is still returned. Otherwise the text is
        // framed with "$$" on both sides, so "PING" becomes "$$PING$$", and is encoded with the
        // default charset.
        if (!TextUtils.isEmpty(message)) {
            message = "$$" + message + "$$";
            byte[] packetBuffer = message.getBytes();
            // The current connection type is captured when the message is queued. A later type
            // change does not redirect messages that are already queued.
            mWriteMessageHandlerInstance.writeMessage(packetBuffer, getConnectNextConnectionType());
        }

        return true;
    }

    /**
     * Same framing as the single-argument form, but the message is sent on the given type whatever
     * the current type is.
     */
    public static boolean sendData(String message, int connectionType) {
        if (!TextUtils.isEmpty(message)) {
            message = "$$" + message + "$$";
            byte[] packetBuffer = message.getBytes();
            mWriteMessageHandlerInstance.writeMessage(packetBuffer, connectionType);
        }

        return true;
    }


    /* Send binary data to other end*/
    public static boolean sendBinaryData(byte[] binaryDataByteBuffer) {
        // Raw bytes get no "$$" framing and no null or empty check. They go to the current type as
        // it is when queued.
        mWriteMessageHandlerInstance.writeMessage(binaryDataByteBuffer, getConnectNextConnectionType());
        return true;
    }

    /**
     * Read by openConnection, isDataStreamAlive and the send methods to choose a transport.
     */
    public static int getConnectNextConnectionType() {
        return mConnectNextConnectionType;
    }

    /**
     * The only way to change the current type. The handlers in this class do not call it
     * themselves.
     */
    public static void setConnectNextConnectionType(int connectionType) {
        mConnectNextConnectionType = connectionType;
    }


    /**
     * Single background sender. The static field initializer calls getInstance, so the thread
     * starts as soon as ConnectionManager is first loaded.
     */
    private static class WriterThreadHandler extends WriteThreadMessageProcessor {
        /**
         * Created only through the synchronized getInstance, so only one writer thread exists.
         */
        private static WriterThreadHandler mInstance = null;

        // Prevent instantiation
        private WriterThreadHandler() {
            // The constructor starts the thread at once, so any caller of getInstance gets a
            // sender that is already running.
            LogUtil.d(TAG, "Called WriterThreadHandler constructor");
            start();
        }

        /**
         * Thread safe way for handling singleton Instance creation
         */
        public synchronized static WriterThreadHandler getInstance() {
            // Synchronized, so concurrent first calls cannot create two instances and start two
            // threads.
            if (mInstance == null) {
                mInstance = new WriterThreadHandler();
            }
            return mInstance;
        }

        @Override
        public void run() {
            // Runs at background priority so that sending does not compete with foreground work.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Loops while mExecuteTask is true. Each message is sent on the connection type stored
            // in it, not on the current type.
            while (mExecuteTask) {
                try {
                    JSONDataModel msg = mMessageTaskQueue.take();
                    if (msg != null) {
                        byte[] packetBuffer = msg.getData();
                        int connectionType = msg.getConnectionType();
                        // Shares the interned "lock" string with handleReceivedPacket, so a send
                        // and a packet split never overlap.
                        synchronized ("lock") {
                            if (connectionType == ConnectionType.USB) {
                                //Send data to USB device
                                USBConnection.sendBytesOverConnection(packetBuffer);
                            } else if (connectionType == ConnectionType.BLUETOOTH) {
                                //Send data to BT device
                                BTConnection.sendBytesOverConnection(packetBuffer);
                            } else if (connectionType == ConnectionType.AA_USB) {
                                LogUtil.d(TAG, "Sending packet over AA USB:" + connectionType);
                                // AA_USB and AA_WiFI messages both go through
                                // AndroidAutoConnection.
                                AndroidAutoConnection.sendBytesOverConnection(packetBuffer);
                            } else if (connectionType == ConnectionType.WiFI) {
                                //Send data to WiFi device
                                WiFiConnection.sendBytesOverConnection(packetBuffer);
                            } else if (connectionType == ConnectionType.AA_WiFI) {
                                LogUtil.d(TAG, "Sending packet over AA WiFI:" + connectionType);
                                AndroidAutoConnection.sendBytesOverConnection(packetBuffer);
                            }
                        }
                    }
                } catch (Exception ex) {
                    // Every exception, including one from a transport send, is logged and the loop
                    // continues with the next message.
                    LogUtil.e(TAG, "InterruptedException # ", ex);
                }
            }
        }

        public void startMessageHandler() {
            start();
        }

        public void stopMessageHandler() {
            // Delegates shutdown to logOut of the base processor.
            logOut();
        }

        /**
         * Wraps the bytes and type in a JSONDataModel and puts it on the queue. A failure to queue
         * is printed and the message is lost without telling the caller.
         */
        public void writeMessage(byte[] messageToBeSent, int connectionType) {
            try {
                mMessageTaskQueue.put(new JSONDataModel(connectionType, messageToBeSent));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /* These are standard code of connection*/
    public interface ConnectionErrorCode {
        /**
         * openConnection returns only this value, INVALID_INPUT_PARAMS or INVALID_HARDWARE.
         */
        int RESQUEST_SUCCESS = 0;           //On Request success
        int ALREADY_CONNECTION_IN_PROGRESS = 1;
        int ALREADY_CONNECTED = 2; //Request for connection on already established connection
        /**
         * Returned by openConnection when the transport open throws a ConnectNextException.
         */
        int INVALID_INPUT_PARAMS = 3;
        int INVALID_HARDWARE = 4;        //Would be returned if no supported accessory is found
        int PERFORMING_SWITCHOVER = 5;
    }

    /**
     * Set through setUsbManager and read by the USB branch of openConnection.
     */
    private static UsbManager USB_MANAGER_DETAILS = null;
    /**
     * Null until a USB openConnection. While it is non-null and the legacy flag is set, disConnect
     * leaves the USB transport open.
     */
    private static Intent USB_ACCESSORY_INTENT = null;
    /**
     * Saved by the Bluetooth branch of openConnection and passed back to it by
     * reEstablishConnection.
     */
    private static Intent BT_ACCESSORY_INTENT = null;

    /**
     * Registers a new BluetoothStatusReceiver for ACL connect, ACL disconnect and adapter state
     * changes on mContext. It relies on openConnection having set the context, and each call adds
     * another registration.
     */
    private static void checkBroadcasting() {
        LogUtil.d(TAG, "BT Broadcast is called!");
        BluetoothStatusReceiver bluetoothStatusReceiver = new BluetoothStatusReceiver();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        mIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        mIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mContext.registerReceiver(bluetoothStatusReceiver, mIntentFilter);
    }

}
