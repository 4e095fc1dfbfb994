/*
 * Tests the SmartLink link layer in three ways. The first feeds an in-memory CLink to a
 * CLinkReader one byte per read and checks that CChannelMgr still delivers the three payload bytes
 * to channel 77. The other two start CHTSService, connect a SmartLinkHeadUnit and follow
 * connection changes through SalLibClient listeners. They check the up and down events,
 * Utils.isHUConnected and the first service manager message. They also check that listeners
 * removing themselves during dispatch do not keep other listeners from being called.
 */
package com.quavorio.smartlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.misavex.connectnext.services.CHTSService;
import com.misavex.standin.headunit.SmartLinkHeadUnit;
import com.quavorio.smartlink.framework.CLink;
import com.quavorio.smartlink.hts.remotelinkmgr.CChannelMgr;
import com.quavorio.smartlink.hts.remotelinkmgr.CLinkReader;
import com.quavorio.smartlink.client.IConnectionStateListener;
import com.quavorio.smartlink.client.ISalClientCallback;
import com.quavorio.smartlink.client.SalLibClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CHTSLinkTest {

    private ServiceController<CHTSService> hts;
    private SmartLinkHeadUnit headUnit;
    /**
     * The listener is kept in a field so tearDown can unregister it; in the third test, the
     * listeners unregister themselves instead.
     */
    private IConnectionStateListener listener;

    @After
    public void tearDown() throws Exception {
        SalLibClient.getInstance().unregisterConnectionStateListener(listener);
        SmartLinkTestHost.stopHts(hts, headUnit);
    }

    @Test
    public void muxHeaderArrivingByteByByteKeepsChannelDataInStep() throws Exception {
        // the unit [channel 77][length 3, little-endian][a b c] comes off the link one byte per read
        LinkedBlockingQueue<Byte> wire = new LinkedBlockingQueue<>();
        for (byte b : new byte[] {77, 3, 0, 'a', 'b', 'c'}) {
            wire.add(b);
        }
        CLink link = new CLink() {
            public int setup(String linkArg, int linkId) { return 1; }
            // Each call returns a single byte whatever length is asked for, so the reader has to
            // put the header and payload together across six reads.
            public int read(byte[] buffer, int offset, int length) {
                try {
                    buffer[offset] = wire.take();
                    return 1;
                } catch (InterruptedException e) {
                    // If the thread is interrupted while waiting, read returns -1 to its caller.
                    return -1;
                }
            }
            public int write(byte[] buffer, int offset, int length) { return length; }
            public int close() { return 1; }
            // getLinkId returns 99, matching the link id passed to createNewChannel below.
            public int getLinkId() { return 99; }
            public void setLinkId(int linkId) { }
            public int[] getLinkParameters() { return new int[] {1024, 0}; }
        };
        CChannelMgr channels = CChannelMgr.GetInstance();
        channels.addLink(link);
        channels.createNewChannel(99, 77);
        CLinkReader reader = new CLinkReader(link, channels);
        try {
            byte[] data = new byte[3];
            // The length bytes 3 and 0, read little-endian, give 3, so all three payload bytes
            // must reach channel 77 and be returned as "abc".
            assertEquals(3, channels.getChannelObject(77).read(data, 0, 3, 3000));
            assertEquals("abc", new String(data, StandardCharsets.US_ASCII));
        } finally {
            // Closing in finally stops the reader even when an assertion fails.
            reader.close();
        }
    }

    @Test
    public void headUnitConnectingOverBluetoothReachesListenersUpAndDown() throws Exception {
        CopyOnWriteArrayList<String> states = new CopyOnWriteArrayList<>();
        // The server callbacks are left empty; only the listener's states are checked.
        hts = SmartLinkTestHost.startHts(new ISalClientCallback() {
            @Override
            public void onConnectedToServer() {
            }

            @Override
            public void onDisconnectedFromServer() {
            }
        });
        // recorded as "<connected>/<link type>"; link type 1 is Bluetooth
        listener = (connected, linkType) -> states.add(connected + "/" + linkType);
        SalLibClient.getInstance().registerConnectionStateListener(listener);

        headUnit = new SmartLinkHeadUnit();
        headUnit.connect(5000);
        assertTrue(headUnit.awaitLinkUp(8000));
        // "true/1" means the head unit linked over Bluetooth and the listener was told.
        assertTrue(SmartLinkTestHost.waitFor(() -> states.contains("true/1"), 8000));
        // isHUConnected, given the running CHTSService, must agree with the listener.
        assertTrue(Utils.isHUConnected(hts.get()));
        // after the handshake the phone's service manager speaks first, with its supported apps
        assertTrue(SmartLinkTestHost.waitFor(() -> !headUnit.serviceManagerMessages().isEmpty(), 5000));
        assertTrue(headUnit.serviceManagerMessages().get(0).startsWith("Sl_Supported_Apps"));

        // Disconnecting must produce the matching "false/1" event and turn isHUConnected false.
        headUnit.disconnect();
        assertTrue(SmartLinkTestHost.waitFor(() -> states.contains("false/1"), 8000));
        assertEquals(false, Utils.isHUConnected(hts.get()));
    }

    @Test
    public void listenersThatStopListeningOnTheirFirstEventAllGetIt() throws Exception {
        hts = SmartLinkTestHost.startHts(null);
        CopyOnWriteArrayList<String> heard = new CopyOnWriteArrayList<>();
        // Each listener unregisters itself from inside its own callback while dispatch is still
        // running; both names must still be heard.
        for (String name : new String[]{"dashboard", "trip log"}) {
            SalLibClient.getInstance().registerConnectionStateListener(new IConnectionStateListener() {
                @Override
                public void onConnectionStateChanged(boolean connected, int linkType) {
                    // name is captured separately for each iteration, so the two listeners add
                    // different entries.
                    heard.add(name);
                    SalLibClient.getInstance().unregisterConnectionStateListener(this);
                }
            });
        }

        headUnit = new SmartLinkHeadUnit();
        headUnit.connect(5000);
        assertTrue(headUnit.awaitLinkUp(8000));
        // The wait passes once both listeners have each added their name, so both were called on
        // the first connection event.
        assertTrue(SmartLinkTestHost.waitFor(() -> heard.size() == 2, 8000));
    }
}
