/*
 * Decodes raw vehicle messages into JSON objects off the caller's thread. processData hands each
 * message to the shared ApiCallManager pool, where a worker creates a read cursor at zero and
 * calls the subclass's createJson. Subclasses can use createJSONForPacketByteArr, which walks the
 * message from that cursor, reads little-endian fields whose width depends on the poll interval,
 * and advances the cursor past each one. Because the cursor is an AtomicInteger passed by
 * reference, successive calls within one createJson continue where the previous packet stopped.
 * Exceptions from decoding are logged in the worker and not returned to the caller.
 */
package com.teldatro.client.utils;

import com.quavorio.smartlink.Log;
import com.misavex.connectnextapp.vis.utils.VISConfigurationManager;
import com.teldatro.client.Observer.IVehicleDataParseObserver;
import com.teldatro.client.types.IPacketIdentifier;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsVehiclePacketParser implements IVehicleClientConstants {
    protected static final String TAG = "VehiclePacketParser";
    /**
     * Indexed by a 4-bit value, so each nibble maps to one uppercase hex digit.
     */
    private final char[] hexArray = "0123456789ABCDEF".toCharArray();
    protected VISConfigurationManager mConfMan = null;
    IVehicleDataParseObserver mParseObserver = null;
    HashMap<String, IPacketIdentifier> mPacketNameMap = null;

    /**
     * Assembles a little-endian long: b1 is the lowest byte and b8 the highest, whatever order the
     * terms are OR'd in. Each byte is masked with 0xFF before shifting so a negative byte does not
     * sign-extend over the higher bits; b1=0xFF with all others 0 gives 255, not -1.
     */
    private long convertEightBytesToLong(byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7, byte b8) {
        return ((long) b7 & 0xFF) << 48
                | ((long) b8 & 0xFF) << 56
                | ((long) b6 & 0xFF) << 40
                | ((long) b5 & 0xFF) << 32
                | ((long) b4 & 0xFF) << 24
                | ((long) b3 & 0xFF) << 16
                | ((long) b2 & 0xFF) << 8
                | ((long) b1 & 0xFF);

    }

    /**
     * Little-endian 32-bit: bytes 0x78,0x56,0x34,0x12 give 0x12345678. When b4's top bit is set
     * the result is negative, since it stays an int.
     */
    private int convertFourBytesToInt(byte b1, byte b2, byte b3, byte b4) {

        return ((int) b1 & 0xFF)
                | ((int) b2 & 0xFF) << 8
                |
                ((int) b3 & 0xFF) << 16
                |
                ((int) b4 & 0xFF) << 24;
    }

    /**
     * Little-endian 16-bit, always in 0..65535: bytes 0x34,0x12 give 0x1234 = 4660, and masking
     * keeps 0xFF,0xFF at 65535 rather than -1.
     */
    private int convertTwoBytesToInt(byte b1, byte b2) {
        return ((int) b1 & 0xFF)
                | ((int) b2 & 0xFF) << 8;
    }

    /**
     * Writes two characters per byte, high nibble first, so {0x0A, (byte)0xFF} gives "0AFF" and an
     * empty array gives an empty string.
     */
    protected String bytesToHex(byte[] aBytes) {
        char[] hexChars = new char[aBytes.length * 2];
        for (int j = 0; j < aBytes.length; j++) {
            int v = aBytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * The field starts null, so a subclass must assign the map before this is called.
     */
    public void clear() {
        mPacketNameMap.clear();
    }

    protected abstract JSONArray createPacketsForOnChange(byte[] aMessage, AtomicInteger aLen,
                                                          int aPollInterval);

    protected abstract JSONArray createPacketsForDBusDriven(byte[] aMessage, AtomicInteger aLen,
                                                            int aPollInterval);

    protected abstract JSONArray createPacketsForFiveHundredMS(byte[] aMessage, AtomicInteger aLen,
                                                               int aPollInterval);

    protected abstract JSONArray createPacketsForThousandMS(byte[] aMessage, AtomicInteger aLen,
                                                            int aPollInterval);

    protected abstract JSONArray createPacketsForHundredMS(byte[] aMessage, AtomicInteger aLen,
                                                           int aPollInterval);

    /**
     * Reads aLoopSize signal values, then a "MsgAvlbl" value, then an "EventPktChanged" value for
     * intervals 10 and 16 only. It reads from aMessage starting at aLen and leaves aLen just past
     * the last byte read. Intervals 10, 100 and 500 read 2 bytes per field, 16, 256 and 1280 read
     * 4, 1000 reads 8, and unlisted values read nothing. Interval 10 with aLoopSize 3 consumes 3×2
     * + 2 + 2 = 10 bytes. If the message is shorter than that, an ArrayIndexOutOfBoundsException
     * escapes to the caller.
     */
    JSONObject createJSONForPacketByteArr(byte[] aMessage, String aPacketName, int aLoopSize, AtomicInteger aLen,
                                          int aPollInterval) {
        JSONObject lJSONObject = new JSONObject();
        try {
            lJSONObject.put("PktName", aPacketName);
            for (int lChildIndex = 0; lChildIndex < aLoopSize; lChildIndex++) {
                switch (aPollInterval) {
                    case 10: {
                        // Java evaluates arguments left to right, so the first getAndIncrement
                        // supplies the low byte and the cursor moves once per byte read.
                        int lIntResult = convertTwoBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                        // Keys are taken from G_SIGNAL_NAMES_ARR by position, so aLoopSize must
                        // not exceed that array's length.
                        lJSONObject.put(IVehicleClientConstants.G_SIGNAL_NAMES_ARR[lChildIndex], lIntResult);
                    }
                    break;
                    case 256:
                    case 16: {
                        int lIntResult = convertFourBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()],
                                aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                        lJSONObject.put(IVehicleClientConstants.G_SIGNAL_NAMES_ARR[lChildIndex], lIntResult);
                    }
                    break;
                    case 100: {
                        int lIntResult = convertTwoBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                        lJSONObject.put(IVehicleClientConstants.G_SIGNAL_NAMES_ARR[lChildIndex], lIntResult);
                    }
                    break;
                    case 1000: {
                        long lLongResult = convertEightBytesToLong(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()],
                                aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()],
                                aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                        lJSONObject.put(IVehicleClientConstants.G_SIGNAL_NAMES_ARR[lChildIndex], lLongResult);
                    }
                    break;
                    case 2000: {
                        // Interval 2000 ignores the cursor. It decodes the whole message with the
                        // platform default charset and stores it under the first signal name on
                        // every loop pass, overwriting the same key. Control then continues into
                        // default's break.
                        String lDTCList = new String(aMessage);
                        lJSONObject.put(IVehicleClientConstants.G_SIGNAL_NAMES_ARR[0], lDTCList);
                    }
                    // Unlisted intervals add no signals; where default sits among the cases does
                    // not change which case matches.
                    default:
                        break;


                    case 500: {
                        int lIntResult = convertTwoBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                        lJSONObject.put(IVehicleClientConstants.G_SIGNAL_NAMES_ARR[lChildIndex], lIntResult);
                    }
                    break;
                    case 1280: {
                        int lIntResult = convertFourBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()],
                                aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                        lJSONObject.put(IVehicleClientConstants.G_SIGNAL_NAMES_ARR[lChildIndex], lIntResult);
                    }
                    break;
                }
            }

            // The availability field follows the signals and has the same width as them for each
            // interval.
            switch (aPollInterval) {
                case 10: {
                    int lIntResult = convertTwoBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                    lJSONObject.put("MsgAvlbl", lIntResult);
                }
                break;
                case 16:
                case 256: {
                    int lIntResult = convertFourBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()],
                            aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                    lJSONObject.put("MsgAvlbl", lIntResult);
                }
                break;
                case 100: {
                    int lIntResult = convertTwoBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                    lJSONObject.put("MsgAvlbl", lIntResult);

                }
                break;
                case 1000: {
                    long lLongResult = convertEightBytesToLong(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()],
                            aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()],
                            aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                    lJSONObject.put("MsgAvlbl", lLongResult);
                }
                break;
                // For 2000 nothing further is read from the message, and availability is fixed at
                // 1.
                case 2000:
                    lJSONObject.put("MsgAvlbl", 0x01);
                    break;
                default:
                    break;

                case 500: {
                    int lIntResult = convertTwoBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                    lJSONObject.put("MsgAvlbl", lIntResult);
                }
                break;
                case 1280: {
                    int lIntResult = convertFourBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()],
                            aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                    lJSONObject.put("MsgAvlbl", lIntResult);

                }
                break;
            }


            /*
            Value sent at the end to notify the App if the event packet has been modified.
             */
            switch (aPollInterval) {
                // Intervals 256 and the others have no case here, so for them the cursor stops
                // right after MsgAvlbl.
                case 10: {
                    int lIntResult = convertTwoBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                    lJSONObject.put("EventPktChanged", lIntResult);
                }
                break;
                case 16: {
                    int lIntResult = convertFourBytesToInt(aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()],
                            aMessage[aLen.getAndIncrement()], aMessage[aLen.getAndIncrement()]);
                    lJSONObject.put("EventPktChanged", lIntResult);
                }
                break;
                default:
                    break;

            }
        } catch (JSONException ex) {
            // A JSONException is only printed. The object is returned with whatever keys were
            // added before it, and the cursor stays where reading stopped.
            ex.printStackTrace();
        }
        return lJSONObject;
    }

    /**
     * processData calls this on a pool thread with a cursor starting at 0; anything it throws is
     * logged there and dropped.
     */
    protected abstract void createJson(byte[] aMessage, AtomicInteger aLen,
                                       int aPollInterval);

    protected abstract void parsePacket(final String aPacketName, final int aPollInterval);

    /**
     * Returns at once; decoding runs later on one of the pool's eight threads, so messages passed
     * in quick succession may decode concurrently and finish in any order. The task holds the
     * caller's msg reference, not a copy, so changes to the array before the task runs are seen by
     * the decoder.
     */
    public void processData(final byte[] msg, final int aPollInterval) {

        Runnable apiCall = new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, Thread.currentThread().getName() + ": " + aPollInterval);
                // A fresh cursor per task keeps concurrent decodes from sharing read positions.
                AtomicInteger lLen = new AtomicInteger(0);
                try {
                    createJson(msg, lLen, aPollInterval);
                } catch (Exception ex) {
                    Log.e(TAG, "Exception occurred while decoding signals: " + Thread.currentThread().getName() + ": " + aPollInterval);
                    ex.printStackTrace();
                }
            }
        };

        ApiCallManager.getInstance().execute(apiCall);
    }
}
