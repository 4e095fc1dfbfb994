// Restored from its compiled class after the foundation developer deleted this file by mistake; its comments were lost.
package com.quavorio.smartlink;

import android.app.Application;
import android.content.Context;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.quavorio.smartlink.Utils;
import com.quavorio.smartlink.client.IConnectionStateListener;
import com.quavorio.smartlink.client.ISalClientCallback;
import com.quavorio.smartlink.client.SalLibClient;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(value=RobolectricTestRunner.class)
@Config(application=Application.class)
public class CHTSLinkTest {
    @Test
    public void headUnitConnectingOverBluetoothReachesListenersUpAndDown() throws Exception {
        CopyOnWriteArrayList states = new CopyOnWriteArrayList();
        ServiceController<SmartLinkTestHost.HtsService> hts = SmartLinkTestHost.startHts(new ISalClientCallback(){

            public void onConnectedToServer() {
            }

            public void onDisconnectedFromServer() {
            }
        });
        IConnectionStateListener listener = (connected, linkType) -> states.add(connected + "/" + linkType);
        SalLibClient.getInstance().registerConnectionStateListener(listener);
        SmartLinkHeadUnit headUnit = new SmartLinkHeadUnit();
        headUnit.connect(5000L);
        Assert.assertTrue((boolean)headUnit.awaitLinkUp(8000L));
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> states.contains("true/1"), 8000L));
        Assert.assertTrue((boolean)Utils.isHUConnected((Context)((Context)hts.get())));
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> !headUnit.serviceManagerMessages().isEmpty(), 5000L));
        Assert.assertTrue((boolean)headUnit.serviceManagerMessages().get(0).startsWith("Sl_Supported_Apps"));
        headUnit.disconnect();
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> states.contains("false/1"), 8000L));
        Assert.assertEquals((Object)false, (Object)Utils.isHUConnected((Context)((Context)hts.get())));
        SalLibClient.getInstance().unregisterConnectionStateListener(listener);
        hts.destroy();
    }
}
