/*
 * Tests a round trip through DriveNextService. After the head unit links up and CApptalk reports
 * its DriveNextService with info 1, the service is created and its connection callback is awaited.
 * A small JSON packet is then sent with sendData. The packet must arrive unchanged on the head
 * unit's pipe for that service. The head unit's reply must come back through onResponseReceived of
 * the subscribed IDriveNextNotifier.
 */
package com.quavorio.drivenext.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.misavex.connectnext.services.CHTSService;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.drivenext.interfaces.IDriveNextNotifier;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.quavorio.smartlink.apptalk.CApptalk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveNextServiceTest {

    /**
     * These are kept in fields so tearDown can release them when an assertion fails partway
     * through.
     */
    private ServiceController<CHTSService> hts;
    private SmartLinkHeadUnit headUnit;
    private ServiceController<DriveNextService> controller;

    @After
    public void tearDown() throws Exception {
        // controller stays null when the test fails before the service is created.
        if (controller != null) {
            controller.destroy();
        }
        SmartLinkTestHost.stopHts(hts, headUnit);
    }

    @Test
    public void packetReachesHeadUnitAndItsAnswerComesBack() throws Exception {
        hts = SmartLinkTestHost.startHts(null);
        headUnit = new SmartLinkHeadUnit();
        headUnit.connect(5000);
        assertTrue(headUnit.awaitLinkUp(8000));
        assertTrue(SmartLinkTestHost.waitFor(
                () -> CApptalk.getInstance().getRemoteServiceInfo("DriveNextService") == 1, 8000));

        controller = Robolectric.buildService(DriveNextService.class).create();
        DriveNextService driveNext = controller.get();
        CopyOnWriteArrayList<String> connection = new CopyOnWriteArrayList<>();
        // The boolean state is stored as text, so the wait can look for "true".
        driveNext.subscribeForConnectionCallback(connected -> connection.add(String.valueOf(connected)));
        assertTrue(SmartLinkTestHost.waitFor(() -> connection.contains("true"), 8000));

        CopyOnWriteArrayList<byte[]> answers = new CopyOnWriteArrayList<>();
        driveNext.subscribeForNotifications(new IDriveNextNotifier() {
            @Override
            public void onCallbackReceived(byte[] data, int size) {
            }

            @Override
            public void onResponseReceived(byte[] data, int size) {
                // The array is kept as it is and size is not used; the later assertArrayEquals
                // requires it to hold exactly the packet bytes.
                answers.add(data);
            }
        });
        // the stand-in keeps each packet and answers with what it received
        byte[] packet = "{\"trip\":42,\"score\":87}".getBytes(StandardCharsets.UTF_8);
        // sendData returns 1 when the packet was accepted.
        assertEquals(1, driveNext.sendData(packet, packet.length));
        // The head unit replies to what it received, so once a reply is here its received list
        // already holds the packet.
        assertTrue(SmartLinkTestHost.waitFor(() -> !answers.isEmpty(), 8000));
        // The first packet on the head unit's pipe for this service must equal the one sent.
        assertArrayEquals(packet, headUnit.receivedPipeData("DriveNextService").get(0));
        assertArrayEquals(packet, answers.get(0));
    }
}
