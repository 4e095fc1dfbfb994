package com.quavorio.smartlink.hts.remotelinkmgr.BT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CFrameTest {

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
        CFrame back = CFrame.ConvertBufferToFrame(frame(payload).ConvertFrameToByteBuffer());

        assertTrue(back.isValidCheckSum());
        assertEquals((byte) CFrame.DATA, back.getFrameType());
        assertEquals(7, back.getSequenceNumber());
        assertArrayEquals(payload, back.getPayload());
    }

    @Test
    public void corruptedPayloadFailsTheChecksum() {
        byte[] wire = frame("volume".getBytes()).ConvertFrameToByteBuffer();
        wire[9] ^= 0x01;

        assertFalse(CFrame.ConvertBufferToFrame(wire).isValidCheckSum());
    }
}
