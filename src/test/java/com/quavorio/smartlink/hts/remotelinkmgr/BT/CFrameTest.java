/*
 * Checks the Bluetooth link's framing and buffering. A DATA frame is encoded and decoded back, and
 * a flipped bit must fail its checksum. A CCircularBuffer written by one thread and read by
 * another must pass every byte on in order, even when the writer catches up with the reader.
 */
package com.quavorio.smartlink.hts.remotelinkmgr.BT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavorio.smartlink.framework.CCircularBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CFrameTest {

    /**
     * Builds the frame both frame tests encode; its sequence number 7 must survive the round trip.
     */
    private static CFrame frame(byte[] payload) {
        CFrame out = new CFrame();
        out.SetFrameType((byte) CFrame.DATA);
        out.SetSequenceNumber(7);
        out.SetPayload(payload);
        return out;
    }

    @Test
    public void dataFrameWithMarkersInPayloadSurvivesEscaping() {
        byte[] payload = {1, (byte) CFrame.BEGIN_MARKER, 2, (byte) CFrame.END_MARKER, 3};
        // The payload holds both marker bytes, so unescaped markers would cut the frame short and
        // the decoded payload would differ.
        CFrame back = CFrame.ConvertBufferToFrame(frame(payload).ConvertFrameToByteBuffer());

        assertTrue(back.isValidCheckSum());
        assertEquals((byte) CFrame.DATA, back.getFrameType());
        assertEquals(7, back.getSequenceNumber());
        assertArrayEquals(payload, back.getPayload());
    }

    @Test
    public void payloadFillingTheRingUpToTheReaderWaitsInsteadOfLosingUnreadData() throws Exception {
        // the link's ring as CBTLink fills it with frame payloads and CLinkReader drains it
        CCircularBuffer ring = new CCircularBuffer(8, 0);
        ring.setup();
        // Four bytes go in and two are read, which leaves 3 and 4 unread and 6 of the 8 slots
        // free.
        ring.loadBuffer(new byte[] {1, 2, 3, 4}, 4);
        assertEquals(2, ring.readBuffer(new byte[2], 0, 2));
        // six more bytes would fill the ring exactly up to the reader's two unread ones
        Thread loader = new Thread(() -> ring.loadBuffer(new byte[] {5, 6, 7, 8, 9, 10}, 6));
        // The load may have to wait for the reader, so it runs on its own thread; join(300) only
        // gives it time to run.
        loader.start();
        loader.join(300);

        byte[] out = new byte[8];
        int got = 0;
        int n;
        // Reads until 8 bytes arrive or a read returns nothing; getting 3 through 10 in order
        // shows no unread byte was overwritten.
        while (got < out.length && (n = ring.readBuffer(out, got, out.length - got, 2000)) > 0) {
            got += n;
        }
        loader.join();
        assertArrayEquals(new byte[] {3, 4, 5, 6, 7, 8, 9, 10}, out);
    }

    @Test
    public void corruptedPayloadFailsTheChecksum() {
        byte[] wire = frame("volume".getBytes()).ConvertFrameToByteBuffer();
        // Flips the low bit of one encoded byte, so the frame still decodes but its checksum
        // fails.
        wire[9] ^= 0x01;

        assertFalse(CFrame.ConvertBufferToFrame(wire).isValidCheckSum());
    }
}
