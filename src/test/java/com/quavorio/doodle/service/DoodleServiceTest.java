// Restored from its compiled class after the foundation developer deleted this file by mistake; its comments were lost.
package com.quavorio.doodle.service;

import android.app.Application;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.doodle.service.DoodleService;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.quavorio.smartlink.apptalk.CApptalk;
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
public class DoodleServiceTest {
    @Test
    public void fileLongerThanOneBatchArrivesWholeAtHeadUnit() throws Exception {
        ServiceController<SmartLinkTestHost.HtsService> hts = SmartLinkTestHost.startHts(null);
        SmartLinkHeadUnit headUnit = new SmartLinkHeadUnit();
        headUnit.connect(5000L);
        Assert.assertTrue((boolean)headUnit.awaitLinkUp(8000L));
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> CApptalk.getInstance().getRemoteServiceInfo("DoodleService") == 1, 8000L));
        ServiceController controller = Robolectric.buildService(DoodleService.class).create();
        DoodleService doodle = (DoodleService)controller.get();
        CopyOnWriteArrayList connection = new CopyOnWriteArrayList();
        doodle.subscribeForConnectionCallback(connection::add);
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> connection.contains(true), 8000L));
        byte[] drawing = new byte[204700];
        for (int i = 0; i < drawing.length; ++i) {
            drawing[i] = (byte)(i * 31 + (i >> 8));
        }
        Assert.assertTrue((doodle.sendFile("sketch.png", 0, drawing) > 0 ? 1 : 0) != 0);
        Assert.assertTrue((boolean)SmartLinkTestHost.waitFor(() -> headUnit.receivedFiles("DoodleService").containsKey("sketch.png"), 20000L));
        Assert.assertArrayEquals((byte[])drawing, (byte[])headUnit.receivedFiles("DoodleService").get("sketch.png"));
        controller.destroy();
        headUnit.disconnect();
        hts.destroy();
    }
}
