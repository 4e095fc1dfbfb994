// Restored from its compiled class after the foundation developer deleted this file by mistake; its comments were lost.
package com.quavorio.drivenext.service;

import android.app.Application;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.drivenext.interfaces.IDriveNextNotifier;
import com.quavorio.drivenext.service.DriveNextService;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.quavorio.smartlink.apptalk.CApptalk;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(value=RobolectricTestRunner.class)
@Config(application=Application.class)
public class DriveNextServiceTest {
    @Test
    public void packetReachesHeadUnitAndItsAnswerComesBack() throws Exception {
        ServiceController<SmartLinkTestHost.HtsService> hts = SmartLinkTestHost.startHts(null);
        SmartLinkHeadUnit headUnit = new SmartLinkHeadUnit();
        headUnit.connect(5000L);
        Assert.assertTrue((boolean)headUnit.awaitLinkUp(8000L));
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> CApptalk.getInstance().getRemoteServiceInfo("DriveNextService") == 1, 8000L));
        ServiceController controller = Robolectric.buildService(DriveNextService.class).create();
        DriveNextService driveNext = (DriveNextService)controller.get();
        CopyOnWriteArrayList connection = new CopyOnWriteArrayList();
        driveNext.subscribeForConnectionCallback(connected -> connection.add(String.valueOf(connected)));
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> connection.contains("true"), 8000L));
        final CopyOnWriteArrayList answers = new CopyOnWriteArrayList();
        driveNext.subscribeForNotifications(new IDriveNextNotifier(){

            public void onCallbackReceived(byte[] data, int size) {
            }

            public void onResponseReceived(byte[] data, int size) {
                answers.add(data);
            }
        });
        byte[] packet = "{\"trip\":42,\"score\":87}".getBytes(StandardCharsets.UTF_8);
        Assert.assertEquals((long)1L, (long)driveNext.sendData(packet, packet.length));
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> !answers.isEmpty(), 8000L));
        Assert.assertArrayEquals((byte[])packet, (byte[])headUnit.receivedPipeData("DriveNextService").get(0));
        Assert.assertArrayEquals((byte[])packet, (byte[])((byte[])answers.get(0)));
        controller.destroy();
        headUnit.disconnect();
        hts.destroy();
    }
}
