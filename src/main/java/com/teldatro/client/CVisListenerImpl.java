/*
 * Handles raw VIS packets arriving on the apptalk connection and sends small request packets back.
 * methodRequest dispatches incoming packets by type. Callback packets are decoded by method id,
 * mapped to an update tag and forwarded to the IVisCallback, while clock-time packets are stored
 * in the public time field. callApi builds the 16-byte packet used for requests and
 * acknowledgements, and every fifth callback triggers an acknowledgement. Disconnect forwards a
 * graceful disconnect to the callback, which must also implement IServiceConnection.
 */
package com.teldatro.client;

import com.quavorio.smartlink.apptalk.CApptalk;
import com.quavorio.smartlink.apptalk.CApptalkListener;
import com.quavorio.smartlink.apptalk.CConnection;
import com.quavorio.smartlink.apptalk.IServiceConnection;
import com.quavorio.smartlink.Log;

import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class CVisListenerImpl extends CApptalkListener implements IVisSrvcProxy {
    private static final String TAG = "CVisListenerImpl";

    /**
     * Holds the last clock-time JSON from callback id 6, or "" before the first one.
     * CVehicleClient.callApi reads it right after sending its request, so it may still hold an
     * older value.
     */
    public String time="";
    private IVisCallback m_visCallBack = null;

    private CApptalk m_apptalk = null;

    /**
     * Each entry lives only for one callApi call: it is put before the write and removed after it.
     */
    private Hashtable<Integer, CTransaction> m_transactions = new Hashtable<>();
    /**
     * Total callbacks since construction. It is never reset and drives the every-fifth
     * acknowledgement.
     */
    private int receivedPacketCount=0;
    /**
     * Callbacks since the last acknowledgement, reset to 0 whenever one is sent.
     */
    private int packetReceived=0;

    public final class eGetTimeState {
        public static final int TIME_INIT = 0;
        public static final int WAIT_FOR_TIME = TIME_INIT + 1; // 1
        public static final int TIME_RECIEVED = WAIT_FOR_TIME + 1; // 2

        private eGetTimeState() {}
    }

    /**
     * Set to TIME_RECIEVED when a clock-time callback parses. It is volatile so a change made on
     * the receiving thread is visible to other threads.
     */
    volatile int m_timeState = eGetTimeState.TIME_INIT;

    /**
     * Renders each byte as two uppercase hex digits followed by a space, so {0x0A, 0xFF} gives "0A
     * FF ". Buffers of 2000 bytes or more yield a fixed message instead.
     */
    public static String hexString(byte[] data) {
        String hex = "";
        if (data.length < 2000) {
            for (int i = 0; i < data.length; i++) {
                String str = Integer.toString(data[i] & 0x000000FF, 16)
                        .toUpperCase();

                // Masking to 0..255 gives at most two digits, so only single-digit values such as
                // "A" need the leading zero to become "0A".
                if (str.length() % 2 != 0) {
                    str = "0" + str;
                }
                hex = hex + str + " ";
            }// for
        } else {
            hex = "Buffer too long to be printed!!";
        }

        return hex;
    }
    public CVisListenerImpl(final IVisCallback callBack, CApptalk apptalk) {
        m_visCallBack = callBack;
        m_apptalk = apptalk;
    }
    /**
     * The function is called whenever the response to the API Request sent has
     * arrived.
     * 
     * @param data
     *            - Response Data array
     * @param size
     *            - Size of the Response
     */
    private int receivedApiResponse(byte[] data, int size) {
        // Always returns -1, which methodRequest passes back for every API response.
        return -1;
    }

    /**
     * The function is called whenever the callback has arrived. The registered
     * user is notified about callback.
     * 
     * @param data
     *            - Callback Data array
     * @param size
     *            - Size of the Callback
     */
    private int receivedCallback(byte[] data, int size) {
        Log.d(TAG, "receivedCallback :" + receivedPacketCount);
        receivedPacketCount++;
        packetReceived++;
        int callbackId;
        // The count is incremented first, so the condition holds at every multiple of 5. Callbacks
        // 5, 10, 15 and so on each send an acknowledgement before their payload is handled.
        if(receivedPacketCount >=5 &&(receivedPacketCount-5)%5==0){
            Log.d(TAG,"Sending ACK for Packet :" + receivedPacketCount);
            callApi(EnumPacketType.eCallback);
            packetReceived=0;
        }

        else {
            if (packetReceived > 10) {
                Log.d(TAG, "Sending ACK for Packet :" + receivedPacketCount);
                callApi(EnumPacketType.eCallback);
                packetReceived = 0;
            }
        }

        callbackId = getMethodName(data);
        Log.d(TAG, "callbackName: " + callbackId);

        // Method ids map to update tags: 1 to 100, 2 to 500, 3 to 1000, 4 to 10, 7 to 2000, 12 to
        // 256, 13 to 1280 and 14 to 16. Id 6 is clock time and is not forwarded, and any other id
        // is ignored.
        if (callbackId == 1) {
            m_visCallBack.updateVehicleData(100,
                    getData(data));
        } else if (callbackId == 2) {
            m_visCallBack.updateVehicleData(500,
                    getData(data));
        } else if (callbackId == 3) {
            Runtime.getRuntime().gc();
            m_visCallBack.updateVehicleData(1000,
                    getData(data));
        } else if (callbackId == 4) {
            m_visCallBack.updateVehicleData(10,
                    getData(data));
        }
        else if(callbackId == 6){
            try {
                // A payload that is not a JSON object leaves time and m_timeState unchanged.
                JSONObject jsonObject = new JSONObject(new String(getData(data)));
                Log.d(TAG,"Clock time received"+jsonObject.toString());
                time = jsonObject.toString();
                m_timeState = eGetTimeState.TIME_RECIEVED;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if(callbackId == 7) {
            Log.d(TAG,"eON_GPS_DATA_UPDATE");
            byte[] gpsData = getData(data);
            String gpsStr = new String(gpsData);

            // Only payloads containing GPGGA are forwarded. The second colon-separated token is
            // cut at its first backslash, so x:$GPGGA,1,2 followed by a backslash and more text
            // yields $GPGGA,1,2, which is sent with tag 2000.
            if(gpsStr.contains("GPGGA")) {
                StringTokenizer msg = new StringTokenizer(gpsStr, ":");
                msg.nextToken();
                StringTokenizer gpggaMsg = new StringTokenizer(msg
                        .nextToken(), "\\");
                gpsData = gpggaMsg.nextToken().getBytes();
                m_visCallBack.updateVehicleData(2000, gpsData);
            }
        }
        else if(callbackId == 12){
            m_visCallBack.updateVehicleData(256,getData(data));
        }
        else if(callbackId == 13){
            m_visCallBack.updateVehicleData(1280,getData(data));
        }
        else if(callbackId == 14){
            m_visCallBack.updateVehicleData(16,getData(data));
        }
        // Returns 1 for every callback, whatever its id.
        return 1;
    }

    /**
     * This function is called when connection has been gracefully disconnected.
     * User is notified about this event by calling the disconnected() of
     * IServiceConnection.
     */
    @Override
    public void Disconnect() {
        super.Disconnect();
        // The cast needs the constructor's callback to implement IServiceConnection, as
        // CVisClientCallback does. Its disconnected then interrupts the connect thread and drops
        // the parser.
        IServiceConnection conn = (IServiceConnection) m_visCallBack;
        conn.disconnected(conn.getConnectionInfo());
    }

    public int callApi(int apiCall) {
        // Every packet is 16 bytes: four big-endian ints (ByteBuffer's default order) holding the
        // size 16, the constant 1, the packet type and a message id.
        int buffSize = 16;
        byte[] sendBuffer = allocateSendBuff(buffSize);
        int messageId = getUniqueId();
        try {


            ByteBuffer buffer = ByteBuffer.wrap(sendBuffer);
            buffer.putInt(buffSize);

            buffer.putInt(1);
            // Each listed type is written as given. A value outside these cases writes nothing
            // here, so the message id lands in the third int instead.
            switch (apiCall){
                case EnumPacketType.eApiCall:
                    buffer.putInt(apiCall);
                    break;
                case EnumPacketType.eApiResponse:
                    buffer.putInt(apiCall);
                    break;
                case EnumPacketType.eCallback:
                    buffer.putInt(apiCall);
                    break;
                case EnumPacketType.eUnknown:
                    buffer.putInt(apiCall);
                    break;
            }

            buffer.putInt(messageId);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The transaction is registered only for the duration of the write and removed straight
        // after, so m_transactions is empty between calls.
        CTransaction trans = new CTransaction(Thread.currentThread());
        m_transactions.put(messageId, trans);
        CConnection conn = getConnObject();
        int result;
        // Returns 1 once the write is issued and -1 when there is no connection object.
        if (conn != null) {
            conn.write(sendBuffer, buffSize);
            result = 1;
            Log.d(TAG,"ACK is written Success");
        } else {
            Log.e(TAG,"ACK is written Failed");
            result = -1;
        }
        m_transactions.remove(messageId);

        return result;
    }

    @Override
    public int methodRequest(byte[] data) {
        // Packet types other than callback and API response return -1 without further handling.
        int result = -1;
        int packetSize = getPacketSize(data);
        int packetType = getPacketType(data);

        if (packetType == EnumPacketType.eCallback) {
            result = receivedCallback(data, packetSize);
        } else if (packetType == EnumPacketType.eApiResponse) {
            result = receivedApiResponse(data, packetSize);
        }
        return result;
    }
    @Override
    public int startVehicleInfoUpdate() {
        // Does nothing and always returns 0.
        return 0;
    }
    }
