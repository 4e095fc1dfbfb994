/*
 * Runs a file transfer through DoodleService end to end. CHTSService is started through
 * SmartLinkTestHost and a SmartLinkHeadUnit connects and links up. Once CApptalk reports the head
 * unit's DoodleService with info 1, the service is created and its connection callback is awaited.
 * The test then sends a file larger than one batch and compares the bytes the head unit received
 * with those sent. tearDown destroys the service before stopping the host and the head unit.
 */
package com.quavorio.doodle.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.misavex.connectnext.services.CHTSService;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.smartlink.SmartLinkTestHost;
import com.quavorio.smartlink.apptalk.CApptalk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoodleServiceTest {

    /**
     * These are kept in fields so tearDown can stop them even when an assertion fails partway
     * through.
     */
    private ServiceController<CHTSService> hts;
    private SmartLinkHeadUnit headUnit;
    private ServiceController<DoodleService> controller;

    @After
    public void tearDown() throws Exception {
        // controller stays null when the test fails before the service is created.
        if (controller != null) {
            controller.destroy();
        }
        SmartLinkTestHost.stopHts(hts, headUnit);
    }

    @Test
    public void fileLongerThanOneBatchArrivesWholeAtHeadUnit() throws Exception {
        hts = SmartLinkTestHost.startHts(null);
        headUnit = new SmartLinkHeadUnit();
        headUnit.connect(5000);
        assertTrue(headUnit.awaitLinkUp(8000));
        assertTrue(SmartLinkTestHost.waitFor(
                () -> CApptalk.getInstance().getRemoteServiceInfo("DoodleService") == 1, 8000));

        // create() runs only onCreate; the link to the head unit is confirmed afterwards through
        // the connection callback.
        controller = Robolectric.buildService(DoodleService.class).create();
        DoodleService doodle = controller.get();
        CopyOnWriteArrayList<Boolean> connection = new CopyOnWriteArrayList<>();
        doodle.subscribeForConnectionCallback(connection::add);
        assertTrue(SmartLinkTestHost.waitFor(() -> connection.contains(true), 8000));

        // about 50 chunks of 4096 bytes: more than one batch of 45 frames, each batch acknowledged
        byte[] drawing = new byte[204700];
        for (int i = 0; i < drawing.length; i++) {
            // The fill mixes low and higher index bits, so a chunk that is dropped, repeated or
            // out of order changes the bytes compared at the end.
            drawing[i] = (byte) (i * 31 + (i >> 8));
        }
        // A positive return value shows sendFile accepted the file.
        assertTrue(doodle.sendFile("sketch.png", 0, drawing) > 0);
        assertTrue(SmartLinkTestHost.waitFor(
                () -> headUnit.receivedFiles("DoodleService").containsKey("sketch.png"), 20000));
        // assertArrayEquals checks both the length and every byte, so a short or padded file
        // fails.
        assertArrayEquals(drawing, headUnit.receivedFiles("DoodleService").get("sketch.png"));
    }
}
