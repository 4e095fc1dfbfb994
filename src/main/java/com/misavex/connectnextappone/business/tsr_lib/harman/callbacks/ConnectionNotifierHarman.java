/*
 * Logs each connection and power-mode callback at debug level and passes it unchanged to the
 * ITSRConnectionReceiver given at construction, so every event reaches the receiver in the order
 * it arrives.
 */
package com.misavex.connectnextappone.business.tsr_lib.harman.callbacks;

import com.quavorio.tsr.interfaces.IConnectionNotifier;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.tsr_lib.managers.callbacks.ITSRConnectionReceiver;

public class ConnectionNotifierHarman implements IConnectionNotifier {

    private static final String TAG = "TSRExecutor:H:Noti";
    private ITSRConnectionReceiver connectionReceiver;

    /**
     * The receiver is stored without a null check, so a null receiver makes each callback throw
     * NullPointerException after its log line is written.
     */
    public ConnectionNotifierHarman(ITSRConnectionReceiver connectionReceiver) {
        this.connectionReceiver = connectionReceiver;
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        LogUtil.d(TAG, "Connection-Changed::" + connected);
        connectionReceiver.onConnectionChanged(connected);
    }

    @Override
    public void onGetHuConfigResponse(String data) {
        LogUtil.d(TAG, "Get HU configuration::" + data);
        connectionReceiver.onGetHuConfigResponse(data);
    }

    @Override
    public void onGetPowerModeInfoResponse(String data) {
        LogUtil.d(TAG, "Power-Mode::" + data);
        connectionReceiver.onGetPowerModeInfoResponse(data);
    }

    @Override
    public void onPowerModeInfoUpdate(String data) {
        // Both power-mode callbacks use the same log label, so only the method name tells a pushed
        // update from a requested response.
        LogUtil.d(TAG, "Power-Mode::" + data);
        connectionReceiver.onPowerModeInfoUpdate(data);
    }
}
