/*
 * Static transitions of the ConnectNext session state kept in ConnectionManager, and the teardown
 * of the services that belong to a session. Establishing records the transport type, sets the
 * status to true, notifies VIS and wakes the TPA, but only when no session was active. The full
 * terminate variant clears the security, discovery, framework, heartbeat, VIS, bulk-transfer and
 * tokenizer state. When it has just ended an active session, it also starts
 * CheckConnectedMediaService. The legacy variant only flips status and type and notifies, and the
 * reestablish variant only clears services.
 */
package com.misavex.connectnext.connection;

import android.content.Intent;

import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.connection.enums.ConnectionType;
import com.misavex.connectnext.framework.Discovery;
import com.misavex.connectnext.framework.DiscoveryDataProcessor;
import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnext.framework.HeartBeatManager;
import com.misavex.connectnext.generictpa.BulkDataTransfer;
import com.misavex.connectnext.metadataproccessor.PacketTokenizer;
import com.misavex.connectnext.security.SecurityUtil;
import com.misavex.connectnext.security.authservice.CNIUAuthenticationManagerImpl;
import com.misavex.connectnext.security.cryptoservice.AsymmetricCryptoService;
import com.misavex.connectnext.security.cryptoservice.SymmetricCryptoService;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnext.vis.VIS;
import com.misavex.connectnextappone.services.connectnext.services.CheckConnectedMediaService;

public class ConnectionStateManager {
    private static final String TAG = ConnectionStateManager.class.getSimpleName();

    /**
     * The retry counter is reset on every call, even for an already active session. A repeat call
     * leaves the type unchanged and does not notify again: established(BLUETOOTH) followed by
     * established(AA_USB) keeps the type BLUETOOTH.
     */
    public static void connectNextConnectionSessionEstablished(int connectionType) {
        LogUtil.d(TAG, "ConnectNext Connection Session Established" + connectionType);
        ConnectionManager.REESTABLISH_CONNECTION_RETRY = 0;

        if (!ConnectionManager.getConnectNextSessionConnectionStatus()) {
            LogUtil.d(TAG, "ConnectNext Connection Session Established 1");
            ConnectionManager.setConnectNextConnectionType(connectionType);
            ConnectionManager.setConnectNextSessionConnectionStatus(true);
            VIS.notifyConnectionChange(true, ConnectionManager.getConnectNextConnectionType());
            VIS.wakeUpTPA();
        }
    }

    /**
     * The flag is cleared unconditionally, but status, type and notification change only if a
     * session was active. No service state is cleared here.
     */
    public static void connectNextConnectionSessionTerminate_legacy() {
        LogUtil.d(TAG, "ConnectNext Connection Session Terminated Legacy");
        CommandNameConstants.CALL_LEGACY_SYSTEM = false;
        if (ConnectionManager.getConnectNextSessionConnectionStatus()) {
             ConnectionManager.setConnectNextSessionConnectionStatus(false);
            ConnectionManager.setConnectNextConnectionType(ConnectionType.IDLE);
            VIS.notifyConnectionChange(false, ConnectionManager.getConnectNextConnectionType());
        }
    }

    /**
     * The flag is not read, and session status, type and VIS notification are left as they are.
     * Unlike the full terminate variant, PacketTokenizer is not cleared here.
     */
    public static void reEstablishconnectNextConnectionSessionTerminate(boolean isLegacyConnected) {
        LogUtil.d(TAG, "ConnectNext Connection Session Terminated");


        CNIUAuthenticationManagerImpl.clear();
        AsymmetricCryptoService.clear();
        SymmetricCryptoService.clear();
        SecurityUtil.clear();
        Discovery.clear();
        DiscoveryDataProcessor.clearDiscoveryData();
        Framework.clear();
        HeartBeatManager.clear();
        VIS.clear();
        BulkDataTransfer.clear();
    }

    /**
     * With isLegacyConnected true, status and type are untouched and nothing is notified, but
     * every clear below still runs.
     */
    public static void connectNextConnectionSessionTerminate(boolean isLegacyConnected) {
        LogUtil.d(TAG, "ConnectNext Connection Session Terminated, isLegacyConnected:"+isLegacyConnected);
        boolean isReset_connectNext_Connection = false;

        if (!isLegacyConnected) {

        // The type is set to IDLE before the notification, so listeners receive IDLE. This happens
        // even when no session was active.
        ConnectionManager.setConnectNextConnectionType(ConnectionType.IDLE);

        if (ConnectionManager.getConnectNextSessionConnectionStatus()) {
            LogUtil.d(TAG, "connectNextConnectionSessionTerminate isLegacyConnected == false");
            ConnectionManager.setConnectNextSessionConnectionStatus(false);
            // Records that this call ended an active session; only then is the media check service
            // started below.
            isReset_connectNext_Connection = true;
            VIS.notifyConnectionChange(false, ConnectionManager.getConnectNextConnectionType());
        }
        }


        // These clears run whether or not a session was active, so calling terminate twice repeats
        // them.
        CNIUAuthenticationManagerImpl.clear();

        AsymmetricCryptoService.clear();
        SymmetricCryptoService.clear();
        SecurityUtil.clear();
        Discovery.clear();
        DiscoveryDataProcessor.clearDiscoveryData();
        Framework.clear();
        HeartBeatManager.clear();
        VIS.clear();
        BulkDataTransfer.clear();
        PacketTokenizer.getInstance().clear();

        // Only when an active session was just torn down
        if (isReset_connectNext_Connection) {
            // Any failure to start the service is logged, so the caller's teardown still
            // completes.
            try {
                LogUtil.d(TAG, "connectNextConnectionSessionTerminate: Starting check connected media service");
                Intent checkConnectedMediaServiceIntent = new Intent (BootLoader.getContext(), CheckConnectedMediaService.class);
                BootLoader.getContext().startService(checkConnectedMediaServiceIntent);
            } catch (Exception e) {
                LogUtil.e(TAG, "connectNextConnectionSessionTerminate: ", e);
                e.printStackTrace();
            }
        }
    }

}
