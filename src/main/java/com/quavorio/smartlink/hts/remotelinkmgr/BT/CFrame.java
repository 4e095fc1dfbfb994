/*
 * Builds and parses link frames: a 0x7E start byte, a type byte, a 4-byte sequence number and
 * 2-byte payload length (both least significant byte first), the payload, a 4-byte checksum over
 * type through payload, and a 0x7C end byte. ConvertFrameToByteBuffer serialises a frame filled
 * through the setters and then puts 0x7D before any interior 0x7E or 0x7C. ConvertBufferToFrame
 * strips those escapes, checks markers and lengths, fills the fields and records whether the
 * checksum matched rather than rejecting the frame. getFrameVal and int2Byte are the little-endian
 * reader and writer both directions share.
 */
package com.quavorio.smartlink.hts.remotelinkmgr.BT;

import com.quavorio.smartlink.Log;

public class CFrame {
    private static final String TAG = "CFRAME";
    public static final int BEGIN_MARKER = 0x7E;
    public static final int END_MARKER = 0x7C;
    public static final int DATA = 0x55;
    public static final int ACK = 0xAA;
    public static final int NACK = 0xFF;
    public static final int ESCAPE_SEQUENCE = 0x7D;
    /**
     * Frame size before escaping is payload length plus this; ConvertBufferToFrame also rejects
     * any received buffer shorter than it.
     */
    public static final int CONSTANT_HEADER = 13;

    /**
     * frameStart, frameEnd and checkSum are set only by ConvertBufferToFrame; on a frame built
     * with the setters they stay false.
     */
    private boolean frameStart = false;
    private byte type = 0;
    private long seqNum = 0;
    private short payloadLen = 0;
    private byte[] payload = null;
    private boolean frameEnd = false;
    private boolean checkSum = false;

    /**
     * Parses one frame as cut out by the receiver, markers included. Returns null for a buffer
     * shorter than 13 bytes, a wrong start or end marker, or a negative or too-large payload
     * length; a checksum mismatch still returns the frame, with isValidCheckSum() false.
     */
    public static CFrame ConvertBufferToFrame(byte[] srcBuff) {

        CFrame cFrame = new CFrame();
        byte[] dstBuff = null;
        if (srcBuff != null) {
            dstBuff = RemoveEscapeSequence(srcBuff, 0, srcBuff.length - 1);
        }

        byte[] newBuff = null;
        newBuff = dstBuff;

        // frame should have at least the header bytes
        if (srcBuff.length < CFrame.CONSTANT_HEADER) {
            Log.e("IDX", "Buffer doesn't have the required header");
            return null;
        }
        if (newBuff != null) {
            cFrame.frameStart = newBuff[0] == CFrame.BEGIN_MARKER;
            if (!cFrame.frameStart) {
                Log.e("IDX", "Frame Start not found");
                return null;
            }
            cFrame.frameEnd = newBuff[newBuff.length - 1] == CFrame.END_MARKER;
            if (!cFrame.frameEnd) {
                Log.d("UBFrame", "Frame End not found");
                return null;
            } else {
                cFrame.type = newBuff[1];

                Object val = getFrameVal(newBuff, 2, 4);
                if (val != null) {
                    // The 4 bytes are read as a signed int, so a sequence number with the top bit
                    // set becomes a negative long.
                    cFrame.seqNum = (Integer) val;

                    val = getFrameVal(newBuff, 6, 2);
                    if (val != null) {
                        cFrame.payloadLen = (Short) val;
                        if (cFrame.payloadLen < 0) {
                            Log.e("IDX", "frame.payloadLen is negative");
                            return null;
                        }

                        // 13 -> (1 byte starting marker + 1 byte frame type + 4 bytes sequence num + 2 bytes payload len + 4 bytes checksum + 1 byte end marker)
                        int totalLen = cFrame.payloadLen + CFrame.CONSTANT_HEADER;
                        // The checksum sits in the 4 bytes before the end marker, e.g. a 3-byte
                        // payload gives totalLen 16, checksum at 11..14 and the end marker at 15.
                        val = getFrameVal(newBuff, totalLen - 5, 4);
                        if (val != null) {
                            int receivedCksum = (Integer) val;
                            if (totalLen <= newBuff.length) {
                                cFrame.payload = new byte[cFrame.payloadLen];
                                for (int i = 0; i < cFrame.payloadLen; i++) {
                                    cFrame.payload[i] = newBuff[i + 8];
                                }

                                // checksum is calculated for type+seq+len+payload
                                int olgCksum = generateChecksum(newBuff, 1, totalLen - 5);
                                if (receivedCksum != olgCksum) {
                                    Log.d("UBFrame", " receivedCksum " + receivedCksum);
                                    cFrame.checkSum = false;
                                } else
                                    // CheckSum is successful
                                    cFrame.checkSum = true;
                            } else {
                                Log.e("IDX", "totalLen > dstBuff.length");
                                return null;
                            }
                        } else {
                            Log.e("IDX", "receivedCksum is null");
                            return null;
                        }
                    } else {
                        Log.e("IDX", "frame.payloadLen is null");
                        return null;
                    }
                } else {
                    Log.e("IDX", "frame.seqNum is null");
                    return null;
                }
            }
        }
        return cFrame;
    }

    /**
     * Leaves the first and last bytes as they are and puts 0x7D before every other 0x7E or 0x7C,
     * e.g. 7E 55 7C 01 7C becomes 7E 55 7D 7C 01 7C. A 0x7D byte itself is not escaped; the first
     * pass counts markers to size the output.
     */
    public static byte[] InsertEscapeSequence(byte[] srcBuff, int srcBuffLen) {
        int specialCharCount = 0;
        for (int i = 1; i < srcBuffLen - 1; i++) {
            if (srcBuff[i] == CFrame.BEGIN_MARKER || srcBuff[i] == CFrame.END_MARKER)
                specialCharCount++;
        }
        byte[] dstBuff = new byte[srcBuffLen + specialCharCount];
        int j = 0;
        for (int i = 0; i < srcBuffLen; i++) {
            if (i == 0 || i == srcBuffLen - 1) {
                // start and end markers are not altered
                dstBuff[j++] = srcBuff[i];
                continue;
            }
            // these special characters should not be there in the frame other than
            // begin(start marker) and end(end bit)
            if (srcBuff[i] == CFrame.BEGIN_MARKER || srcBuff[i] == CFrame.END_MARKER) {
                // if present in the frame as a part of payload, then should be escaped
                // escape the special character
                dstBuff[j++] = (byte) CFrame.ESCAPE_SEQUENCE;
            }
            // populate the frame as it is
            dstBuff[j++] = srcBuff[i];
        }
        return dstBuff;
    }

    /**
     * Undoes InsertEscapeSequence over srcBuff[startIndex..endIndex]: a 0x7D is dropped only when
     * it is followed by 0x7E or 0x7C, so 7D 7C becomes 7C while 7D 41 stays. The first pass sizes
     * the output by the same rule, and startIndex then serves as the read cursor.
     */
    private static byte[] RemoveEscapeSequence(byte[] srcBuff, int startIndex, int endIndex) {
        int length;
        if (srcBuff != null) {
            length = endIndex - startIndex + 1;
        } else {
            length = 0;
        }
        int dstbLen = length;
        for (int counter = startIndex; counter <= endIndex; counter++) {
            if (srcBuff[counter] == CFrame.ESCAPE_SEQUENCE && counter < endIndex) {
                if (srcBuff[counter + 1] == CFrame.BEGIN_MARKER || srcBuff[counter + 1] == CFrame.END_MARKER) {
                    dstbLen--;
                }
            }
        }
        byte[] dstBuff = new byte[dstbLen];
        int i = 0;
        while (startIndex <= endIndex) {
            if (srcBuff[startIndex] == CFrame.ESCAPE_SEQUENCE && startIndex < endIndex) {

                if (srcBuff[startIndex + 1] == CFrame.BEGIN_MARKER || srcBuff[startIndex + 1] == CFrame.END_MARKER) {
                    startIndex++;
                }
            }
            dstBuff[i++] = srcBuff[startIndex++];

        }
        return dstBuff;
    }

    /**
     * Sums bytes as signed values from dstOff up to but not including nBytes, an end index rather
     * than a count; e.g. an ACK for sequence 1 with no payload sums 0xAA (-86) + 1 = -85.
     */
    private static int generateChecksum(byte[] cbuff, int dstOff, int nBytes) {
        // add all the bytes and return...
        int chksum = 0;
        for (int off = dstOff; off < nBytes; off++)
            chksum += cbuff[off];

        return chksum;

    }

    /**
     * Reads len bytes from start as a little-endian value and boxes it as Short for 2 or Integer
     * for 4, e.g. 01 02 gives 513. Returns null when the range falls outside arr, and for any
     * other len.
     */
    private static Object getFrameVal(byte[] arr, int start, int len) {
        Object val = null;
        if (start >= 0 && start < arr.length && len >= 0 && len < arr.length && len + start <= arr.length) {
            byte[] valBytes = new byte[len];
            System.arraycopy(arr, start, valBytes, 0, len);
            int tmpVal = 0;
            for (int i = 0; i < len; i++)
                tmpVal += (valBytes[i] & 0xFF) << 8 * i;

            if (len == 2) {
                val = (new Short((short) tmpVal));
            } else if (len == 4) {
                val = (new Integer(tmpVal));
            }
            return val;
        } else {
            return val;
        }
    }

    /**
     * Writes the boxed value low byte first into data[off, off+nBytes); tmp must be a Short for 2
     * and an Integer for 4, and other sizes write nothing.
     */
    private static void int2Byte(byte[] data, Object tmp, int off, int nBytes) {
        if (nBytes == 2) {
            short tmpShort = ((Short) tmp).shortValue();
            for (int i = 0; i < nBytes; i++) {
                data[off + i] = (byte) (tmpShort & 0xFF);
                tmpShort >>= 8;
            }
        } else if (nBytes == 4) {
            Integer IntObj = (Integer) tmp;
            for (int i = 0; i < nBytes; i++) {
                data[off + i] = (byte) (IntObj & 0xFF);
                IntObj >>= 8;
            }
        }
    }

    /**
     * Lays out header, payload, checksum and end marker, then returns the escaped bytes; the
     * sequence number is cut to its low 32 bits.
     */
    public byte[] ConvertFrameToByteBuffer() {
        int totalLen = this.payloadLen + 13;
        byte[] dstBuff = new byte[totalLen];

        dstBuff[0] = (byte) CFrame.BEGIN_MARKER;

        dstBuff[1] = this.type;
        int2Byte(dstBuff, (int) this.seqNum, 2, 4);
        int2Byte(dstBuff, this.payloadLen, 6, 2);
        if (this.payloadLen > 0)
            System.arraycopy(this.payload, 0, dstBuff, 8, this.payloadLen);

        // checksum is added at the end of the payload
        int chksum = generateChecksum(dstBuff, 1, payloadLen + 8);
        int2Byte(dstBuff, chksum, this.payloadLen + 8, 4);
        dstBuff[this.payloadLen + CFrame.CONSTANT_HEADER - 1] = (byte) CFrame.END_MARKER;

        return InsertEscapeSequence(dstBuff, totalLen);
    }

    public void SetFrameType(byte type) {
        this.type = type;
    }

    /**
     * Stores a copy, so later changes to the caller's array do not alter the frame.
     */
    public void SetPayload(byte[] payload) {
        this.payload = new byte[payload.length];
        System.arraycopy(payload, 0, this.payload, 0, payload.length);
        this.payloadLen = (short) payload.length;
    }

    public void SetSequenceNumber(long seqNum) {
        this.seqNum = seqNum;
    }


    public short getFramePayloadLen() {
        return payloadLen;
    }

    public byte getFrameType() {
        return type;
    }

    public byte[] getPayload() {

        return payload;
    }

    /**
     * Decodes with the platform default charset.
     */
    public String getPayloadAsString() {
        return new String(this.payload);
    }

    public long getSequenceNumber() {
        return seqNum;
    }

    public boolean isFrameEnd() {
        return frameEnd;
    }

    public boolean isFrameStart() {
        return frameStart;
    }

    public boolean isValidCheckSum() {
        return checkSum;
    }
}
