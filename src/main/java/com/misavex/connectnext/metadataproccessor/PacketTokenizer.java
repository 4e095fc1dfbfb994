package com.misavex.connectnext.metadataproccessor;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.MediaState;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;

import java.util.Arrays;

/**
 * Class to manage different packets during communication.
 * Different types of messages are handled in this class, at once.
 *
 */
public class PacketTokenizer {
    /**
     * Used only as the log tag of BinaryMessageHandler.
     */
    private static final String TAG = "PacketTokenizer";

    /**
     * Created when the tokenizer singleton is first built, so the binary worker starts at that
     * point. It is one handler for all connections, unlike the JSON handler, which is looked up
     * per connection.
     */
    private BinaryMessageHandler mBinaryMessageHandlerInstance = BinaryMessageHandler.getInstance();
    private JSONMessageHandler mJSONMessageHandlerInstance = null;
    private final byte[] JSONSeperator = "$$".getBytes();
    private final int JSONSeperator_Length = JSONSeperator.length;
    private final byte[] BinaryProtocolSeperator = CommandNameConstants.BINARY_PROTOCOL_PACKET_SEPARATOR;
    private final int BinaryProtocolSeperator_Length = BinaryProtocolSeperator.length;


    private byte[] remainBufferData = null;

    /**
     * The state of the connection being split. Each connection's MediaState keeps it between
     * packetSplitter calls, so a packet opened in one chunk can be closed in the next.
     */
    private static int JSONPARSINGSTART = 1, JSONPARSINGSTOP = 2, BINARYPARSINGSTART = 3, BINARYPARSINGSTOP = 4, IDLE = 0;
    private static int parsingState = IDLE;
    byte[] updateData = null;

    /**
     * These are instance fields, not locals; clear() resets them along with the parsing state.
     */
    private int blockStart = 0, cntr = 0, data_len = 0;

    private static PacketTokenizer sInstance;

    /**
     * @return PacketTokenizer object
     */
    public static synchronized PacketTokenizer getInstance() {
        if (sInstance == null)
            sInstance = new PacketTokenizer();
        return sInstance;
    }

    /**
     * Default private constructor
     */
    private PacketTokenizer() {

    }

    /**
     * This method resets the buffers and the parsing state.
     */
    public void clear() {
        // Drops the local copy only. Carried bytes held by MediaState are untouched.
        remainBufferData = null;
        updateData = null;
        blockStart = 0;
        cntr = 0;
        data_len = 0;
        parsingState = IDLE;
    }

    /**
     * This method will separate the collected messages based on two different protocols
     */
    public void packetSplitter(byte[] data, int connectionID) {
        try {
            if (ConnectionManager.getCurrentOpenConnectionMediaState(connectionID) != null) {
                blockStart = 0;
                cntr = 0;
                MediaState mediaState = ConnectionManager.getCurrentOpenConnectionMediaState(connectionID);
                parsingState = mediaState.getParsingState();

                // Bytes left after the last separator of the previous call. They are put in front
                // of the new data so a packet split across reads is rebuilt.
                remainBufferData = mediaState.getRemainBufferData();
                mJSONMessageHandlerInstance = mediaState.getJsonMessageHandler();


                if (remainBufferData != null) {
                    updateData = new byte[data.length + remainBufferData.length];
                    System.arraycopy(remainBufferData, 0, updateData, 0, remainBufferData.length);
                    System.arraycopy(data, 0, updateData, remainBufferData.length, data.length);

                    // The last carried bytes that may begin a separator not fully seen before are
                    // scanned again. With 5 carried bytes and a 4-byte binary separator the scan
                    // resumes at index 2.
                    cntr = Math.max(0, remainBufferData.length - (BinaryProtocolSeperator_Length - 1));
                    remainBufferData = null;
                } else {
                    updateData = Arrays.copyOf(data, data.length);
                }

                // The loop bound is fixed before the scan; packetTypeAnalyzer only matches
                // separators that lie wholly inside it.
                data_len = updateData.length;

                // The body moves cntr past a matched separator. The loop's increment then lands on
                // the first byte after it.
                for (; cntr < data_len; cntr++) {
                    int packetType = packetTypeAnalyzer(updateData, cntr, data_len);

                    /*
                     * On receiving data from HU, this check will analyze the Json or Binary type of packet exist.
                     * The 1st "$$" moves the state from IDLE to JSON_PARSING_START and the next "$$"
                     * moves it to JSON_PARSING_STOP.
                     * In JSON_PARSING_STOP the bytes between the two separators are processed as a JSON packet
                     * and the state returns to IDLE. Binary separators follow the same pattern.
                     * */

                    if (packetType == 0) {
                        // A payload is emitted only on the closing separator. The opening one just
                        // moves blockStart, and the closing one does not open the next packet.
                        if (parsingState == JSONPARSINGSTOP) {
                            // Two adjacent separators give an empty payload, which is skipped.
                            if (blockStart != cntr) {
                                mJSONMessageHandlerInstance.receiveJSONMessage(connectionID, Arrays.copyOfRange(updateData, blockStart, cntr));
                            }
                            parsingState = IDLE;
                        }
                        // Example: "$$" at index 10 gives blockStart 12 and cntr 11, so scanning
                        // resumes at 12.
                        blockStart = cntr + JSONSeperator_Length;
                        cntr = blockStart - 1;

                    } else if (packetType == 1) {
                        if (parsingState == BINARYPARSINGSTOP) {
                            if (blockStart != cntr) {
                                mBinaryMessageHandlerInstance.receiveBulkMessage(Arrays.copyOfRange(updateData, blockStart, cntr));
                            }
                            parsingState = IDLE;
                        }
                        blockStart = cntr + BinaryProtocolSeperator_Length;
                        cntr = blockStart - 1;
                    }
                }
                // Keeps everything after the last separator, including an unfinished packet or a
                // partial separator. If the data ends exactly on a separator nothing is kept, and
                // null is stored below, which clears the carried bytes.
                if (blockStart != updateData.length) {
                    remainBufferData = Arrays.copyOfRange(updateData, blockStart, updateData.length);
                }
                ConnectionManager.getCurrentOpenConnectionMediaState(connectionID);

                mediaState.setParsingState(parsingState);
                mediaState.setRemainBufferData(remainBufferData);
                updateData = null;
            } else {
                LogUtil.d("Kestrel", "Skip received packet media state is  null");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * On receiving data from HU, this method checks whether a separator starts at the given
     * position and updates the parsing state accordingly.
     *
     * @param data:  packet received
     * @param start: starting packet track
     * @param limit: ending of data packet
     * @return int: returns the type of packet either JSON or BINARY or invalid
     */
    public int packetTypeAnalyzer(byte[] data, int start, int limit) {
        //On every receiving packets, this method will indicate the type of packet either JSON or Binary.
        if ((limit > (start + 1)) && (Arrays.equals(JSONSeperator, new byte[]{data[start], data[(start + 1)]}))) {
            // This call changes parsingState, so it must run once per position. A "$$" met while a
            // binary packet is open leaves the state unchanged, returns -1 and counts as payload
            // bytes.
            if (parsingState == IDLE)
                parsingState = JSONPARSINGSTART;
            else if (parsingState == JSONPARSINGSTART)
                parsingState = JSONPARSINGSTOP;

            // Returns 0 for a JSON separator, 1 for a binary separator and -1 for anything else.
            // Only packetSplitter moves the state from STOP back to IDLE.
            if (parsingState == JSONPARSINGSTOP || parsingState == JSONPARSINGSTART)
                return 0;
        } else if ((limit > (start + 3)) && (Arrays.equals(BinaryProtocolSeperator, new byte[]{data[start], data[(start + 1)], data[(start + 2)], data[(start + 3)]}))) {

            // Needs four bytes left; a binary separator reaching past limit is not matched in this
            // call.
            if (parsingState == IDLE)
                parsingState = BINARYPARSINGSTART;
            else if (parsingState == BINARYPARSINGSTART)
                parsingState = BINARYPARSINGSTOP;

            if (parsingState == BINARYPARSINGSTOP || parsingState == BINARYPARSINGSTART)
                return 1;
        }
        return -1;
    }


    /**
     * BinaryMessageHandler will act as a consumer class to process each packet of bytes in BulkTaskQueue
     */
    private static class BinaryMessageHandler extends BinaryMessageProcessor {
        private static BinaryMessageHandler mInstance = null;

        /**
         * @return BinaryMessageHandler class object
         */
        public static synchronized BinaryMessageHandler getInstance() {
            if (mInstance == null)
                mInstance = new BinaryMessageHandler();
            return mInstance;
        }

        /**
         * Default private constructor
         */
        private BinaryMessageHandler() {
            // start() is reached only from this constructor, which getInstance runs at most once.
            LogUtil.d(TAG, "Called Binary constructor");
            start();
        }

        /**
         * Called on the tokenizer's thread; the queue hands the payload to the worker loop in
         * run().
         */
        public void receiveBulkMessage(byte[] data) {
            try {
                mBinaryTaskQueue.put(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            //Set the Thread Priority
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Runs until mExecuteTask turns false. A failed packet is logged and the loop goes on
            // to the next one.
            while (mExecuteTask) {
                try {
                    byte[] task = mBinaryTaskQueue.take();
                    if (task != null) {
                        //parse the packet based on the data
                        ProtocolPacketProcessing.parseReceivedBulkData(task);
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "InterruptedException # ", e);
                }

            }
        }
    }
}
