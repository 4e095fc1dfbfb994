package com.misavex.connectnextappone.business.tsr_lib.visteon;

import com.misavex.connectnext.aidl.impl.ConnectNext;
import com.misavex.connectnextapp.aidl.IConnectionNotifier;
import com.misavex.connectnextapp.aidl.ITPADataReceiver;
import com.misavex.connectnextapp.aidl.ITPAHeartbeatPacketReceiver;
import com.misavex.standin.headunit.TsrHeadUnitState;

/**
 * Test link: the app's ConnectNext handle with the TPA data of "com.misavex.rca" carried in
 * process to the head-unit stand-in, and the stand-in's notifications handed to the receiver the
 * app subscribed, as the CN3.0 session delivers them.
 */
public class StandInConnectNext extends ConnectNext {

    public TsrHeadUnitState headUnit;
    private ITPADataReceiver receiver;

    @Override
    public int getInfotainmentProtocolVersion() {
        return 1;
    }

    @Override
    public boolean subscribeForConnectionNotification(IConnectionNotifier connectionNotifier, String packageName) {
        return true;
    }

    @Override
    public boolean subscribeTPAData(String packageName, ITPADataReceiver tpaDataReceiver) {
        receiver = tpaDataReceiver;
        return true;
    }

    @Override
    public boolean subscribeTPAHeartbeat(String packageName, ITPAHeartbeatPacketReceiver tpaHeartbeatPacketReceiver) {
        return true;
    }

    @Override
    public int getConnectNextConfigStatus() {
        return 0;
    }

    @Override
    public void initiateConnectNextConfiguration() {
    }

    @Override
    public boolean sendTPAData(String packagename, String metadata) {
        if (!"com.misavex.rca".equals(packagename) || headUnit == null) {
            return false;
        }
        headUnit.answerVisteon(metadata, this::deliver);
        return true;
    }

    /** A notification the head unit pushes on its own. */
    public void deliver(String notification) {
        try {
            receiver.onReceivedTPAData(notification);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
