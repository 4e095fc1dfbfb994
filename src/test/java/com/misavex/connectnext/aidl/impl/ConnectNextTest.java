package com.misavex.connectnext.aidl.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.misavex.connectnext.HeadUnitLink;
import com.misavex.connectnext.vis.VIS;
import com.misavex.connectnext.vis.model.SignalReceiver;
import com.misavex.connectnext.vis.utils.VISUtil;
import com.misavex.connectnextapp.aidl.IPeriodicPacketReceiver;
import com.misavex.connectnextapp.aidl.ITPADataReceiver;
import com.misavex.standin.headunit.HeadUnitStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConnectNextTest {

    private final ConnectNext mConnectNext = new ConnectNext();

    @Before
    public void openLink() throws Exception {
        // Returns only once the session is established, so each test starts with the link up;
        // otherwise it fails after await's 20 second limit.
        HeadUnitLink.open();
    }

    @After
    public void closeLink() {
        HeadUnitLink.close();
    }

    /** An app's receiver that keeps each periodic or on-demand signal it is sent. */
    private static IPeriodicPacketReceiver receiverInto(List<String> signals) {
        // Periodic and on-demand messages go into the same list, so the list alone cannot tell
        // them apart; subscription status messages are dropped.
        return new IPeriodicPacketReceiver.Stub() {
            @Override
            public void onSignalReceived(String signal) {
                signals.add(signal);
            }

            @Override
            public void onDemandSignalReceived(String signal) {
                signals.add(signal);
            }

            @Override
            public void onSignalSubscriptionStatusReceived(Map status) {
            }
        };
    }

    @Test
    public void subscribedSignalCarriesTheHeadUnitsValues() throws Exception {
        // A copy-on-write list lets await stream over the signals while the receiver's callbacks
        // add to them.
        CopyOnWriteArrayList<String> signals = new CopyOnWriteArrayList<>();
        IPeriodicPacketReceiver receiver = receiverInto(signals);
        // Set before subscribing, so the first delivered value must be 12000.
        HeadUnitStandIn.state().put("odometer", 12000);
        assertTrue(mConnectNext.subscribeForSignal(receiver, new int[]{190}, "com.example.dashboard"));
        // The value is matched as a JSON string, "Value":"12000", not as a number.
        HeadUnitLink.await("odometer 12000", () -> signals.stream().anyMatch(s -> s.contains("\"Value\":\"12000\"")));

        HeadUnitStandIn.state().put("odometer", 12042);
        HeadUnitLink.await("odometer 12042", () -> signals.stream().anyMatch(s -> s.contains("\"Value\":\"12042\"")));
        // The newest message is last in the list, and its first Signals entry must be the
        // subscribed id 190.
        JSONObject last = new JSONObject(signals.get(signals.size() - 1)).getJSONArray("Signals").getJSONObject(0);
        assertEquals("190", last.getString("Signal_ID"));
    }

    @Test
    public void subscriptionFollowsTheHeadUnitAfterTheLinkIsRebuilt() throws Exception {
        CopyOnWriteArrayList<String> signals = new CopyOnWriteArrayList<>();
        IPeriodicPacketReceiver receiver = receiverInto(signals);
        assertTrue(mConnectNext.subscribeForSignal(receiver, new int[]{190}, "com.example.dashboard"));
        HeadUnitLink.await("odometer", () -> !signals.isEmpty());
        // Link count before the rebuild; a larger count later shows that a new link was made.
        int links = (Integer) HeadUnitStandIn.state().get("links");

        assertTrue(HeadUnitStandIn.requestReEstablish());
        // Waiting for the count alone could resume before the new link is authenticated.
        HeadUnitLink.await("a new authenticated link", () -> (Integer) HeadUnitStandIn.state().get("links") > links && HeadUnitStandIn.isLinkAuthenticated());
        HeadUnitStandIn.state().put("odometer", 12077);
        // The receiver was never subscribed again, so a value set after the rebuild arriving shows
        // that the subscription moved to the new link.
        HeadUnitLink.await("odometer 12077", () -> signals.stream().anyMatch(s -> s.contains("\"Value\":\"12077\"")));
        // the app's Home lets its signals go as it subscribes again on the new link; the other app keeps the odometer
        mConnectNext.unSubscribeForSignal(receiver, new int[]{190}, "com.misavex.connectnextappone");
        HeadUnitStandIn.state().put("odometer", 12078);
        // The fresh value 12078 still arriving shows that the unsubscribe under the other package
        // name left this receiver's subscription in place.
        HeadUnitLink.await("odometer 12078", () -> signals.stream().anyMatch(s -> s.contains("\"Value\":\"12078\"")));
    }

    @Test
    public void everyQueuedOnDemandRequestIsAnswered() {
        CopyOnWriteArrayList<String> answers = new CopyOnWriteArrayList<>();
        IPeriodicPacketReceiver receiver = receiverInto(answers);
        // queued as getSignalDataRequest queues each request it sends; with more requests than a
        // second has milliseconds, at least two are queued at the same millisecond of a second
        for (int i = 0; i < 1001; i++) {
            assertTrue(VISUtil.addmMapOnDemandSignalInfo(new SignalReceiver(receiver, new int[]{190}, false)));
        }
        // A size of 1001 shows that no entry replaced another one queued at the same millisecond.
        assertEquals(1001, VISUtil.getmMapOnDemandSignalInfo().size());
        for (int i = 0; i < 1001; i++) {
            // Each empty reply answers one queued request.
            VIS.sendOnDemandData("{\"Signals\":[]}");
        }
        // Counted without await, so each answer must already be delivered when sendOnDemandData
        // returns, one per queued request.
        assertEquals(1001, answers.size());
    }

    @Test
    public void tpaDataRoundTripAndBulkFileReachTheHeadUnit() throws Exception {
        CopyOnWriteArrayList<String> replies = new CopyOnWriteArrayList<>();
        // The receiver is registered for the same package that sendTPAData uses below, so the
        // replies for that package reach it.
        assertTrue(mConnectNext.subscribeTPAData("com.misavex.drivepro", new ITPADataReceiver.Stub() {
            @Override
            public void onReceivedTPAData(String tpaData) {
                replies.add(tpaData);
            }

            @Override
            public long onReceivedInitBulkTPAData(String requestID, String metadataName, String metadataType, int metaDataSize) {
                // Only onReceivedTPAData is exercised; the bulk callbacks do nothing, and this one
                // returns 0.
                return 0;
            }

            @Override
            public void onReceivedBulkTPAData(long fd, byte[] bulkData, boolean lastBlock) {
            }

            @Override
            public void onReceivedBulkDataTransferStatus(String requestID, int errorCode, String errorString) {
            }

            @Override
            public void onReceivedBulkDataTransferProgress(String requestID, String slotID, int chunkNumber, int chunksExpectedInSlot, long chunkSize, int slotNumber) {
            }
        }));
        assertTrue(mConnectNext.sendTPAData("com.misavex.drivepro", "{\"op\":\"set\",\"key\":\"fuel\",\"value\":35}"));
        HeadUnitLink.await("TPA reply", () -> !replies.isEmpty());
        assertEquals(35, new JSONObject(replies.get(0)).getInt("value"));
        assertEquals(35, HeadUnitStandIn.state().get("fuel"));

        byte[] file = new byte[10000];
        // A fixed seed gives the same 10000 bytes on every run.
        new Random(7).nextBytes(file);
        long transaction = mConnectNext.initTPABulkData("com.misavex.connectnextappone", "profile.png", "image", "User Profile Image", file.length);
        // The file is split 6000 plus 4000, and only the second chunk is marked last, so the head
        // unit must join both before it stores the file.
        assertTrue(mConnectNext.sendTPABulkData(transaction, Arrays.copyOfRange(file, 0, 6000), false));
        assertTrue(mConnectNext.sendTPABulkData(transaction, Arrays.copyOfRange(file, 6000, file.length), true));
        HeadUnitLink.await("file at the head unit", () -> HeadUnitStandIn.receivedFile("profile.png") != null);
        assertArrayEquals(file, HeadUnitStandIn.receivedFile("profile.png"));
    }

    @Test
    public void twoBulkFilesStartedTogetherEachReachTheHeadUnit() throws Exception {
        byte[] first = new byte[3000];
        byte[] second = new byte[4000];
        new Random(11).nextBytes(first);
        new Random(13).nextBytes(second);
        // Both transfers are opened before any data is sent, so the two transaction ids are
        // outstanding together.
        long firstTransaction = mConnectNext.initTPABulkData("com.misavex.connectnextappone", "front.png", "image", "User Profile Image", first.length);
        long secondTransaction = mConnectNext.initTPABulkData("com.misavex.connectnextappone", "rear.png", "image", "User Profile Image", second.length);
        // Each file goes in a single chunk marked last, and the first must arrive before the
        // second is sent.
        assertTrue(mConnectNext.sendTPABulkData(firstTransaction, first, true));
        HeadUnitLink.await("front.png at the head unit", () -> HeadUnitStandIn.receivedFile("front.png") != null);
        assertTrue(mConnectNext.sendTPABulkData(secondTransaction, second, true));
        HeadUnitLink.await("rear.png at the head unit", () -> HeadUnitStandIn.receivedFile("rear.png") != null);
        // Byte-for-byte equality shows that the data of one transfer did not land in the other.
        assertArrayEquals(first, HeadUnitStandIn.receivedFile("front.png"));
        assertArrayEquals(second, HeadUnitStandIn.receivedFile("rear.png"));
    }
}
