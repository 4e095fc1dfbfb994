// Stand-in for the car head unit's side of the SmartLink (HTS) link, over Robolectric's Bluetooth shadows.
package com.misavex.standin.headunit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import com.misavex.standin.cloud.CloudDataSet;
import com.quavorio.smartlink.hts.remotelinkmgr.BT.CBTConnectionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowBluetoothServerSocket;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The head unit as the phone's HTS service meets it on Bluetooth: the phone listens as RFCOMM
 * server, this unit connects (the shadow server socket hands its socket in) and then speaks, layer
 * by layer:
 * <ol>
 * <li>frames {@code 7E type seq(u32 LE) len(u16 LE) payload checksum(i32 LE) 7C} with 7D escapes,
 * stop-and-wait: every DATA frame is ACKed (or NACKed when out of order / bad checksum);</li>
 * <li>the channel mux {@code [channel u8][len u16 LE][payload]};</li>
 * <li>the device identification on channel 0 ({@code [type][len u32 LE][JSON]}, this unit first);</li>
 * <li>the service manager text on channel {@code <linkId>} ({@code [len u32 BE][CSV]}, the phone's end in NUL): it announces
 * its services, and opens a standard and a bulk channel for each client connect request;</li>
 * <li>apptalk packets on the service channels ({@code [size][type][name][ref]} BE + payload).</li>
 * </ol>
 * It serves "RCAService" (audio, tuner, media, CCM, mood light, connection; JSON requests by
 * request id, answered from {@link #rcaState()}, with notifications pushed as callbacks) and the
 * data pipes "DoodleService", "DriveNextService", "LearnabilityService", "W3WService" (opaque
 * packets and acknowledged file transfers, kept per pipe; the learnability and doodle pipes answer
 * as their head-unit services do; the DriveNext pipe answers the app's discovery (packet 100) with
 * its "dp_details" (DriveNext on the head unit, "dp_status" "enabled") and then sends its trips, see
 * {@link #setTrip(String, JSONObject)}; the W3W pipe acknowledges each request and answers the feature check with its
 * discovery reply (101, what3words available); others, and other DriveNext packets, echo) and "VehicleInfoService" (the vehicle's
 * signal packets, binary little-endian, sent as callbacks on the app's data request and on each
 * change, see {@link #setVehicleSignals(int, long...)}).
 *
 * <p>Start from code: {@code SmartLinkHeadUnit hu = new SmartLinkHeadUnit(); hu.connect();} once
 * the app's HTS service listens (Bluetooth enabled), then {@code hu.awaitLinkUp(ms)};
 * {@link #disconnect()} drops the link; {@link #awaitPhoneListening(long)} waits until the phone
 * has handled that and listens again.
 *
 * <p>Extending it (for example the head-unit-control part, Harman path through RCAService):
 * <ul>
 * <li>{@link #onRcaRequest(int, RcaRequestHandler)} plugs (or replaces) the handler of one RCA
 * request id (the ordinal of {@code EnumRemoteAPIRequests}); the handler gets the request's JSON
 * and an {@link RcaExchange} to answer it ({@code respond(json)}, a type 2 packet under the same id
 * and ref) and/or to push notifications ({@code notify(callbackId, json)}, a type 3 packet, id =
 * ordinal of {@code EnumRemoteCallBacks}); it may read and change {@link #rcaState()}.</li>
 * <li>{@link #pushRcaNotification(int, JSONObject)} pushes a notification at any time (a change on
 * the head unit's own side).</li>
 * <li>{@link #onPipeData(String, PipeHandler)} replaces what a data pipe does with a packet;
 * {@link #sendPipeData(String, byte[])} pushes a packet to the app, {@link #respondPipeData} answers one.</li>
 * <li>{@link #addService(String)} announces one more service class (its requests then reach
 * {@link #onPipeData} handlers).</li>
 * </ul>
 */
public class SmartLinkHeadUnit {

    /** Handles one RCA request. */
    public interface RcaRequestHandler {
        void onRequest(RcaExchange exchange, JSONObject params) throws JSONException;
    }

    /** Handles one packet the app sent on a data pipe. */
    public interface PipeHandler {
        void onData(SmartLinkHeadUnit headUnit, String serviceClass, int ref, byte[] data);
    }

    /** One RCA request being answered. */
    public final class RcaExchange {
        public final int requestId;
        public final int ref;

        RcaExchange(int requestId, int ref) {
            this.requestId = requestId;
            this.ref = ref;
        }

        /** Answers the request (type 2 packet with the request's id and ref). */
        public void respond(JSONObject body) {
            sendApptalk("RCAService", TYPE_RESPONSE, requestId, ref, body.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** Pushes a notification (type 3 packet). */
        public void notify(int callbackId, JSONObject body) {
            pushRcaNotification(callbackId, body);
        }
    }

    private static final String TAG = "SmartLinkHeadUnit";
    private static final int DATA = 0x55;
    private static final int ACK = 0xAA;
    private static final int NACK = 0xFF;
    private static final int MAX_UNIT_PAYLOAD = 32000;
    private static final int TYPE_CALL = 1;
    private static final int TYPE_RESPONSE = 2;
    private static final int TYPE_CALLBACK = 3;
    private static final int TYPE_FILE_FRAME = 5;
    private static final int TYPE_FILE_ACK = 6;
    private static final int FILE_BATCH = 45;
    private static final int VEHICLE_DATA_REQUEST = 1;

    private final String networkId;
    private final int ownDeviceId;
    private final int linkId;

    private final JSONObject rcaState = new JSONObject();
    private final Map<Integer, RcaRequestHandler> rcaHandlers = new HashMap<>();
    private final Map<String, PipeHandler> pipeHandlers = new HashMap<>();
    private final List<String> services = new ArrayList<>();
    private final Map<String, List<byte[]>> pipeData = new HashMap<>();
    private final Map<String, Map<String, byte[]>> pipeFiles = new HashMap<>();
    private final List<String> serviceManagerLog = Collections.synchronizedList(new ArrayList<>());
    // vehicle info callback id -> the signal packet as sent
    private final Map<Integer, byte[]> vehiclePackets = new LinkedHashMap<>();
    // DriveNext trips by TripId, sent once the app's discovery was answered
    private final Map<String, JSONObject> trips = new LinkedHashMap<>();
    private volatile boolean driveNextUp;

    // open service connections: channel -> service class, and service class -> channel
    private final Map<Integer, String> channelServices = new HashMap<>();
    private final Map<String, Integer> serviceChannels = new HashMap<>();
    private final Map<Integer, ByteArrayOutputStream> channelStreams = new HashMap<>();
    private final Map<String, FileReception> fileReceptions = new HashMap<>();
    private int nextChannel = 20;

    private volatile BlockingQueue<byte[]> outgoingUnits = new LinkedBlockingQueue<>();
    private final Object frameLock = new Object();
    private long nextSendSeq = 0;
    private volatile long ackedSeq = -1;
    private volatile long nackedSeq = -1;
    private long expectedSeq = 0;
    private final CountDownLatch linkUp = new CountDownLatch(1);
    private volatile boolean running;
    private boolean servicesAnnounced;
    private volatile OutputStream toPhone;
    private volatile InputStream fromPhone;
    private volatile BluetoothServerSocket usedServerSocket;

    private static final class FileReception {
        int sessionId;
        int totalFrames;
        int received;
        String fileName;
        final ByteArrayOutputStream content = new ByteArrayOutputStream();
    }

    /**
     * A head unit with the given 16R part-number JSON (sent as NETWORK_ID), its own device id and
     * the link id it gives the phone (both above 0).
     */
    public SmartLinkHeadUnit(String networkId, int ownDeviceId, int linkId) {
        this.networkId = networkId;
        this.ownDeviceId = ownDeviceId;
        this.linkId = linkId;
        try {
            rcaState.put("volume", 12).put("mute", false)
                    .put("band", 0).put("frequency", "98.3").put("stationName", "FM 98.3")
                    .put("presets", new JSONArray().put("91.1").put("93.5").put("98.3").put("104.8"))
                    .put("playState", "paused").put("temperature", "22.0").put("activeColour", 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        addService("RCAService");
        addService("DoodleService");
        addService("DriveNextService");
        addService("LearnabilityService");
        addService("W3WService");
        addService("VehicleInfoService");
        installRcaHandlers();
    }

    /** A head unit of platform variant 1 with UID 543816271208. */
    public SmartLinkHeadUnit() {
        this("{\"PartNumberInfo\":{\"PLATFORM_VARIANT\":1,\"UID\":\"543816271208\",\"VEHICLE_CFG_INFO\":\"40\","
                + "\"VEHICLE_ID_NUMBER\":\"MAT612345KLB00123\",\"ECU_APP_SW_NUMBER\":\"543816271208A1\","
                + "\"ECU_ASSEMBLY_NUMBER\":\"543816271208\",\"ECU_HW_PART_NUMBER\":\"543816271208H1\","
                + "\"ECU_SW_PART_NUMBER\":\"543816271208S1\",\"SPARE_PART_NUMBER\":\"543816271208P1\"}}", 7, 5);
    }

    public synchronized void addService(String serviceClass) {
        if (!services.contains(serviceClass)) {
            services.add(serviceClass);
            pipeData.put(serviceClass, Collections.synchronizedList(new ArrayList<>()));
            pipeFiles.put(serviceClass, Collections.synchronizedMap(new LinkedHashMap<>()));
        }
    }

    public JSONObject rcaState() {
        return rcaState;
    }

    public synchronized void onRcaRequest(int requestId, RcaRequestHandler handler) {
        rcaHandlers.put(requestId, handler);
    }

    public synchronized void onPipeData(String serviceClass, PipeHandler handler) {
        pipeHandlers.put(serviceClass, handler);
    }

    /** Packets the app sent on a data pipe, in order. */
    public List<byte[]> receivedPipeData(String serviceClass) {
        return pipeData.get(serviceClass);
    }

    /** Files the app transferred on a data pipe, by file name. */
    public Map<String, byte[]> receivedFiles(String serviceClass) {
        return pipeFiles.get(serviceClass);
    }

    /** The service-manager messages the phone sent, in order. */
    public List<String> serviceManagerMessages() {
        return serviceManagerLog;
    }

    public void pushRcaNotification(int callbackId, JSONObject body) {
        sendApptalk("RCAService", TYPE_CALLBACK, callbackId, 0, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Sends a packet to the app on a data pipe, as a callback (its data after a u16 length, as the app reads it). */
    public void sendPipeData(String serviceClass, byte[] data) {
        byte[] callback = ByteBuffer.allocate(2 + data.length).putShort((short) data.length).put(data).array();
        sendApptalk(serviceClass, TYPE_CALLBACK, 65535, 0, callback);
    }

    /** Answers a packet the app sent on a data pipe (its ref, as given to the {@link PipeHandler}). */
    public void respondPipeData(String serviceClass, int ref, byte[] data) {
        sendApptalk(serviceClass, TYPE_RESPONSE, 65535, ref, data);
    }

    /**
     * Sets the vehicle signals of one vehicle info callback (1: 100 ms, 2: 500 ms, 3: 1000 ms,
     * 4: on change, 12/13/14: their extended forms), in the variant's packet layout order; each
     * is sent little-endian, 8 bytes wide for callback 3, 4 for 12 to 14, else 2. A connected app
     * gets the changed packet at once.
     */
    public void setVehicleSignals(int callbackId, long... signals) {
        int width = callbackId == 3 ? 8 : callbackId >= 12 ? 4 : 2;
        ByteBuffer packet = ByteBuffer.allocate(signals.length * width).order(ByteOrder.LITTLE_ENDIAN);
        for (long signal : signals) {
            if (width == 8) {
                packet.putLong(signal);
            } else if (width == 4) {
                packet.putInt((int) signal);
            } else {
                packet.putShort((short) signal);
            }
        }
        synchronized (this) {
            vehiclePackets.put(callbackId, packet.array());
        }
        sendApptalk("VehicleInfoService", TYPE_CALLBACK, callbackId, 0, packet.array());
    }

    /** Whether the app opened a connection to the service. */
    public synchronized boolean isServiceConnected(String serviceClass) {
        return serviceChannels.containsKey(serviceClass);
    }

    // ---------------------------------------------------------------- link

    /**
     * Connects to the phone's RFCOMM server as soon as it listens and starts the identification
     * handshake; like a head unit it tries again, on the phone's current server socket, when the
     * handshake does not complete within 3 s (the phone may have restarted listening). Gives up
     * after timeoutMs.
     */
    public void connect(long timeoutMs) throws IOException, InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        BluetoothServerSocket used = null;
        while (true) {
            BluetoothServerSocket serverSocket;
            while ((serverSocket = CBTConnectionManager.m_LinkSrvSocket) == null || serverSocket == used) {
                if (System.currentTimeMillis() > end) {
                    if (used == null) {
                        throw new IOException("the phone does not listen for the head unit");
                    }
                    return;
                }
                Thread.sleep(20);
            }
            used = serverSocket;
            usedServerSocket = serverSocket;
            open(serverSocket);
            if (linkUp.await(3000, TimeUnit.MILLISECONDS) || System.currentTimeMillis() > end) {
                return;
            }
            closeLink();
        }
    }

    private void open(BluetoothServerSocket serverSocket) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        ShadowBluetoothServerSocket shadowServer = Shadow.extract(serverSocket);
        BluetoothSocket phoneSide = shadowServer.deviceConnected(device);
        ShadowBluetoothSocket shadowSocket = Shadow.extract(phoneSide);
        synchronized (frameLock) {
            nextSendSeq = 0;
            ackedSeq = -1;
            nackedSeq = -1;
            expectedSeq = 0;
        }
        synchronized (this) {
            muxStream.reset();
            channelStreams.clear();
            channelServices.clear();
            serviceChannels.clear();
            servicesAnnounced = false;
        }
        BlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
        outgoingUnits = queue;
        OutputStream out = shadowSocket.getInputStreamFeeder();
        InputStream in = shadowSocket.getOutputStreamSink();
        toPhone = out;
        fromPhone = in;
        running = true;
        Thread reader = new Thread(() -> readLoop(in, queue), TAG + "-reader");
        Thread writer = new Thread(() -> writeLoop(out, queue), TAG + "-writer");
        reader.setDaemon(true);
        writer.setDaemon(true);
        reader.start();
        writer.start();
        JSONObject identification = new JSONObject();
        try {
            identification.put("NETWORK_ID", networkId).put("OWN_DEVICE_ID", ownDeviceId)
                    .put("PEER_DEVICE_ID", linkId).put("HTS_VERSION", "2.0");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sendUnit(0, identificationMessage(0x04, identification));
    }

    private void closeLink() {
        running = false;
        outgoingUnits.offer(new byte[0]);
        try {
            fromPhone.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    public boolean awaitLinkUp(long timeoutMs) throws InterruptedException {
        return linkUp.await(timeoutMs, TimeUnit.MILLISECONDS);
    }

    /** The head unit goes away: the phone's stream ends. */
    public void disconnect() {
        closeLink();
    }

    /**
     * Waits until the phone, having noticed this unit gone, listens again on a new server socket
     * (until then its link teardown is still running).
     */
    public boolean awaitPhoneListening(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            BluetoothServerSocket serverSocket = CBTConnectionManager.m_LinkSrvSocket;
            if (serverSocket != null && serverSocket != usedServerSocket) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static byte[] identificationMessage(int type, JSONObject json) {
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer message = ByteBuffer.allocate(5 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        message.put((byte) type).putInt(body.length).put(body);
        return message.array();
    }

    private void sendUnit(int channel, byte[] payload) {
        int offset = 0;
        do {
            int length = Math.min(MAX_UNIT_PAYLOAD, payload.length - offset);
            byte[] unit = new byte[3 + length];
            unit[0] = (byte) channel;
            unit[1] = (byte) (length & 0xFF);
            unit[2] = (byte) ((length >> 8) & 0xFF);
            System.arraycopy(payload, offset, unit, 3, length);
            outgoingUnits.offer(unit);
            offset += length;
        } while (offset < payload.length);
    }

    /** The one thread that writes DATA frames, each waiting for its ACK (resent on NACK or silence). */
    private void writeLoop(OutputStream out, BlockingQueue<byte[]> queue) {
        try {
            while (true) {
                byte[] unit = queue.take();
                if (!running || queue != outgoingUnits) {
                    break;
                }
                long seq;
                synchronized (frameLock) {
                    seq = nextSendSeq++;
                }
                byte[] frame = frame(DATA, seq, unit);
                for (int attempt = 0; attempt < 5; attempt++) {
                    writeToPhone(out, frame);
                    synchronized (frameLock) {
                        long end = System.currentTimeMillis() + 5000;
                        while (ackedSeq < seq && nackedSeq != seq && running && queue == outgoingUnits
                                && System.currentTimeMillis() < end) {
                            frameLock.wait(50);
                        }
                        if (ackedSeq >= seq || !running) {
                            break;
                        }
                        nackedSeq = -1;
                    }
                }
            }
        } catch (InterruptedException | IOException e) {
            // the link is gone
        }
        try {
            out.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static void writeToPhone(OutputStream out, byte[] bytes) throws IOException {
        synchronized (out) {
            out.write(bytes);
            out.flush();
        }
    }

    private static byte[] frame(int type, long seq, byte[] payload) {
        byte[] plain = new byte[payload.length + 13];
        plain[0] = 0x7E;
        plain[1] = (byte) type;
        for (int i = 0; i < 4; i++) {
            plain[2 + i] = (byte) (seq >> (8 * i));
        }
        plain[6] = (byte) (payload.length & 0xFF);
        plain[7] = (byte) ((payload.length >> 8) & 0xFF);
        System.arraycopy(payload, 0, plain, 8, payload.length);
        int checksum = 0;
        for (int i = 1; i < payload.length + 8; i++) {
            checksum += plain[i];
        }
        for (int i = 0; i < 4; i++) {
            plain[payload.length + 8 + i] = (byte) (checksum >> (8 * i));
        }
        plain[plain.length - 1] = 0x7C;
        ByteArrayOutputStream escaped = new ByteArrayOutputStream(plain.length + 8);
        for (int i = 0; i < plain.length; i++) {
            if (i > 0 && i < plain.length - 1 && (plain[i] == 0x7E || plain[i] == 0x7C)) {
                escaped.write(0x7D);
            }
            escaped.write(plain[i]);
        }
        return escaped.toByteArray();
    }

    /** Reads the phone's frames, ACKs its DATA and hands the payload to the mux. */
    private void readLoop(InputStream in, BlockingQueue<byte[]> queue) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (running && in == fromPhone) {
            int count;
            try {
                count = in.read(buffer);
            } catch (IOException e) {
                // a piped stream reports its last writer thread gone; the app writes from many
                // threads, so wait for the next one while the link is up
                if (!running || in != fromPhone) {
                    break;
                }
                sleepQuietly(10);
                continue;
            }
            if (count < 0) {
                break;
            }
            pending.write(buffer, 0, count);
            byte[] data = pending.toByteArray();
            int consumed = 0;
            int start = -1;
            for (int i = 0; i < data.length; i++) {
                boolean escaped = i > 0 && data[i - 1] == 0x7D;
                if (data[i] == 0x7E && !escaped) {
                    start = i;
                } else if (data[i] == 0x7C && !escaped && start >= 0) {
                    onFrame(in, unescape(data, start, i));
                    consumed = i + 1;
                    start = -1;
                }
            }
            pending.reset();
            int keepFrom = start >= 0 ? start : consumed;
            pending.write(data, keepFrom, data.length - keepFrom);
        }
        if (in == fromPhone) {
            running = false;
        }
        queue.offer(new byte[0]);
    }

    private static byte[] unescape(byte[] data, int start, int end) {
        ByteArrayOutputStream plain = new ByteArrayOutputStream(end - start + 1);
        for (int i = start; i <= end; i++) {
            if (data[i] == 0x7D && i < end && (data[i + 1] == 0x7E || data[i + 1] == 0x7C)) {
                continue;
            }
            plain.write(data[i]);
        }
        return plain.toByteArray();
    }

    private void onFrame(InputStream in, byte[] frame) {
        if (in != fromPhone) {
            return;
        }
        OutputStream out = toPhone;
        if (frame.length < 13) {
            return;
        }
        ByteBuffer fields = ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN);
        int type = frame[1] & 0xFF;
        long seq = fields.getInt(2) & 0xFFFFFFFFL;
        int length = fields.getShort(6) & 0xFFFF;
        if (8 + length + 5 > frame.length) {
            return;
        }
        if (type == ACK || type == NACK) {
            synchronized (frameLock) {
                if (type == ACK) {
                    ackedSeq = Math.max(ackedSeq, seq);
                } else {
                    nackedSeq = seq;
                }
                frameLock.notifyAll();
            }
            return;
        }
        int checksum = 0;
        for (int i = 1; i < 8 + length; i++) {
            checksum += frame[i];
        }
        boolean valid = checksum == fields.getInt(8 + length);
        try {
            if (valid && seq == expectedSeq) {
                expectedSeq++;
                writeToPhone(out, frame(ACK, seq, new byte[0]));
                byte[] payload = new byte[length];
                System.arraycopy(frame, 8, payload, 0, length);
                onMuxData(payload);
            } else if (seq < expectedSeq) {
                writeToPhone(out, frame(ACK, seq, new byte[0]));
            } else {
                writeToPhone(out, frame(NACK, seq, new byte[0]));
            }
        } catch (IOException e) {
            running = false;
        }
    }

    // ---------------------------------------------------------------- mux and channels

    private final ByteArrayOutputStream muxStream = new ByteArrayOutputStream();

    private void onMuxData(byte[] payload) {
        muxStream.write(payload, 0, payload.length);
        byte[] data = muxStream.toByteArray();
        int offset = 0;
        while (data.length - offset >= 3) {
            int channel = data[offset] & 0xFF;
            int length = (data[offset + 1] & 0xFF) | ((data[offset + 2] & 0xFF) << 8);
            if (data.length - offset - 3 < length) {
                break;
            }
            byte[] unit = new byte[length];
            System.arraycopy(data, offset + 3, unit, 0, length);
            offset += 3 + length;
            onChannelData(channel, unit);
        }
        muxStream.reset();
        muxStream.write(data, offset, data.length - offset);
    }

    private void onChannelData(int channel, byte[] data) {
        ByteArrayOutputStream stream;
        synchronized (this) {
            stream = channelStreams.computeIfAbsent(channel, c -> new ByteArrayOutputStream());
        }
        stream.write(data, 0, data.length);
        byte[] all = stream.toByteArray();
        int offset;
        if (channel == 0) {
            offset = onIdentification(all);
        } else if (channel == linkId) {
            offset = onServiceManagerText(all);
        } else {
            offset = onApptalk(channel, all);
        }
        stream.reset();
        stream.write(all, offset, all.length - offset);
    }

    private int onIdentification(byte[] data) {
        int offset = 0;
        while (data.length - offset >= 5) {
            int length = ByteBuffer.wrap(data, offset + 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            if (length < 0 || data.length - offset - 5 < length) {
                break;
            }
            String text = new String(data, offset + 5, length, StandardCharsets.UTF_8);
            offset += 5 + length;
            try {
                JSONObject reply = new JSONObject(text);
                if (reply.optInt("OWN_DEVICE_ID") == linkId && reply.optInt("PEER_DEVICE_ID") == ownDeviceId
                        && "2.0".equals(reply.optString("HTS_VERSION"))) {
                    linkUp.countDown();
                }
            } catch (JSONException e) {
                // not an identification: ignored
            }
        }
        return offset;
    }

    private int onServiceManagerText(byte[] data) {
        int offset = 0;
        while (data.length - offset >= 4) {
            int length = ByteBuffer.wrap(data, offset, 4).getInt();
            if (length < 0 || data.length - offset - 4 < length) {
                break;
            }
            String text = new String(data, offset + 4, length, StandardCharsets.US_ASCII);
            int nul = text.indexOf('\0');
            offset += 4 + length;
            onServiceManagerMessage(nul >= 0 ? text.substring(0, nul) : text);
        }
        return offset;
    }

    private void sendServiceManagerMessage(String message) {
        // the phone reads the whole length as text and splits it, so no NUL follows the last field
        byte[] text = message.getBytes(StandardCharsets.US_ASCII);
        ByteBuffer unit = ByteBuffer.allocate(4 + text.length);
        unit.putInt(text.length).put(text);
        sendUnit(linkId, unit.array());
    }

    private void onServiceManagerMessage(String message) {
        serviceManagerLog.add(message);
        String[] token = message.split(",", -1);
        List<String> announce = new ArrayList<>();
        synchronized (this) {
            if (!servicesAnnounced) {
                servicesAnnounced = true;
                announce.addAll(services);
            }
        }
        for (String service : announce) {
            // one connection allowed, one standard and one bulk channel, port 0
            sendServiceManagerMessage("Srvc_Available," + service + ",1,1,1,0");
        }
        if ("Req_Remote_Client_Con".equals(token[0]) && token.length > 1) {
            String service = token[1];
            String reply;
            synchronized (this) {
                if (services.contains(service) && !serviceChannels.containsKey(service)) {
                    int standard = nextChannel++;
                    int bulk = nextChannel++;
                    channelServices.put(standard, service);
                    channelServices.put(bulk, service);
                    serviceChannels.put(service, standard);
                    reply = "Resp_Remote_Client_Con," + service + ",Srvc_Conn_Success," + standard + "," + bulk;
                } else {
                    reply = "Resp_Remote_Client_Con," + service + ",Srvc_Conn_Failure";
                }
            }
            sendServiceManagerMessage(reply);
        } else if ("Req_Remote_Client_Discon".equals(token[0]) && token.length > 1) {
            synchronized (this) {
                Integer standard = serviceChannels.remove(token[1]);
                if (standard != null) {
                    channelServices.remove(standard);
                    channelServices.remove(standard + 1);
                }
            }
        }
    }

    // ---------------------------------------------------------------- apptalk

    private int onApptalk(int channel, byte[] data) {
        int offset = 0;
        while (data.length - offset >= 16) {
            ByteBuffer header = ByteBuffer.wrap(data, offset, 16);
            int size = header.getInt(offset);
            if (size < 16) {
                return data.length;
            }
            if (data.length - offset < size) {
                break;
            }
            int type = header.getInt(offset + 4);
            int name = header.getInt(offset + 8);
            int ref = header.getInt(offset + 12);
            byte[] payload = new byte[size - 16];
            System.arraycopy(data, offset + 16, payload, 0, payload.length);
            offset += size;
            String service;
            synchronized (this) {
                service = channelServices.get(channel);
            }
            if (service != null) {
                onApptalkPacket(service, type, name, ref, payload);
            }
        }
        return offset;
    }

    private void sendApptalk(String service, int type, int name, int ref, byte[] payload) {
        Integer channel;
        synchronized (this) {
            channel = serviceChannels.get(service);
        }
        if (channel == null) {
            return;
        }
        ByteBuffer packet = ByteBuffer.allocate(16 + payload.length);
        packet.putInt(16 + payload.length).putInt(type).putInt(name).putInt(ref).put(payload);
        sendUnit(channel, packet.array());
    }

    private void onApptalkPacket(String service, int type, int name, int ref, byte[] payload) {
        if ("RCAService".equals(service)) {
            if (type == TYPE_CALL) {
                onRcaCall(name, ref, payload);
            }
            return;
        }
        if ("VehicleInfoService".equals(service)) {
            // the app's data request gets every packet; its acknowledgements (3) and clock
            // requests (4) need no answer here
            if (type == TYPE_CALL && name == VEHICLE_DATA_REQUEST) {
                Map<Integer, byte[]> packets;
                synchronized (this) {
                    packets = new LinkedHashMap<>(vehiclePackets);
                }
                for (Map.Entry<Integer, byte[]> packet : packets.entrySet()) {
                    sendApptalk(service, TYPE_CALLBACK, packet.getKey(), 0, packet.getValue());
                }
            }
            return;
        }
        if (type == TYPE_FILE_FRAME) {
            onFileFrame(service, name, ref, payload);
        } else if (type == TYPE_CALL) {
            PipeHandler handler;
            synchronized (this) {
                handler = pipeHandlers.get(service);
            }
            if (handler != null) {
                handler.onData(this, service, ref, payload);
            } else if ("LearnabilityService".equals(service) || "DoodleService".equals(service)) {
                answerPipeRequest(service, name, ref, payload);
            } else if ("DriveNextService".equals(service) && Pattern.compile("\"packet_ID\":100\\b")
                    .matcher(new String(payload, StandardCharsets.UTF_8)).find()) {
                answerDriveNextDiscovery(name, ref, payload);
            } else if ("W3WService".equals(service)) {
                acknowledgeW3W(name, ref, payload);
            } else {
                // keeps the packet and answers with what it received
                pipeData.get(service).add(payload);
                sendApptalk(service, TYPE_RESPONSE, name, ref, payload);
            }
        }
    }

    /** Collects a file's frames; acknowledges each batch of 45 and the last one. */
    private void onFileFrame(String service, int name, int ref, byte[] frame) {
        ByteBuffer header = ByteBuffer.wrap(frame);
        int totalFrames = header.getInt(4);
        int frameNumber = header.getInt(8);
        int fileType = header.getInt(12);
        int chunkLength = header.getInt(16);
        FileReception reception;
        synchronized (this) {
            if (frameNumber == 1) {
                reception = new FileReception();
                ByteBuffer first = ByteBuffer.wrap(frame, 20, chunkLength);
                int nameLength = first.getInt();
                byte[] nameBytes = new byte[nameLength];
                first.get(nameBytes);
                reception.fileName = new String(nameBytes, StandardCharsets.UTF_8);
                reception.sessionId = first.getInt();
                reception.totalFrames = totalFrames;
                fileReceptions.put(service, reception);
            } else {
                reception = fileReceptions.get(service);
                if (reception == null) {
                    return;
                }
                reception.content.write(frame, 20, chunkLength);
            }
            reception.received = frameNumber;
        }
        if (frameNumber % FILE_BATCH == 0 || frameNumber == totalFrames) {
            ByteBuffer ack = ByteBuffer.allocate(12);
            ack.putInt(reception.sessionId).putInt(totalFrames).putInt(frameNumber);
            sendApptalk(service, TYPE_FILE_ACK, name, ref, ack.array());
        }
        if (frameNumber == totalFrames) {
            pipeFiles.get(service).put(reception.fileName, reception.content.toByteArray());
            acknowledgeFile(service, reception.fileName, fileType);
        }
    }

    // the head unit's startup image and sticker settings, as it reports them in "doodle_details"
    private final JSONObject doodleDetails = newDoodleDetails();

    private static JSONObject newDoodleDetails() {
        try {
            return new JSONObject().put("hmidoodle_support", true).put("ver", "1.00").put("AutoSync", true)
                    .put("startupimage", new JSONObject().put("isSupported", true).put("isActivated", true)
                            .put("isConfigured", false).put("SSID", "")
                            .put("resolution", new JSONObject().put("width", "1600").put("height", "600")))
                    .put("mysticker", new JSONObject().put("isSupported", true).put("isActivated", true)
                            .put("isConfigured", false).put("DDID", "")
                            .put("resolution", new JSONObject().put("width", "227").put("height", "227")));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The unit's doodle details (startup image: file type 1, sticker: 2); change them under its lock. */
    public JSONObject doodleDetails() {
        return doodleDetails;
    }

    /**
     * The doodle pipe's requests: the discovery gets the unit's details as a callback; an image id the app
     * sets ("sendImageId", after the file's imageAck) becomes the shown startup image's SSID or sticker's DDID.
     */
    private void onDoodleRequest(JSONObject request) throws JSONException {
        synchronized (doodleDetails) {
            JSONObject imageId = request.optJSONObject("sendImageId");
            if (imageId != null) {
                boolean startup = imageId.getInt("filetype") == 1;
                doodleDetails.getJSONObject(startup ? "startupimage" : "mysticker")
                        .put(startup ? "SSID" : "DDID", imageId.getString("imageId")).put("isConfigured", true);
            } else if (request.has("getDoodleDiscoveryDetails")) {
                sendPipeData("DoodleService", new JSONObject().put("doodle_details", doodleDetails).toString()
                        .getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /**
     * The learnability and doodle pipes answer each request with its packetId and status 0 (doodle: under
     * "sendDataAck", then see {@link #onDoodleRequest}); the learnability discovery (packet 1) is followed by
     * callback 101, the packs installed.
     */
    private void answerPipeRequest(String service, int name, int ref, byte[] payload) {
        pipeData.get(service).add(payload);
        Matcher packet = Pattern.compile("\"packetId\":(\\d+)").matcher(new String(payload, StandardCharsets.UTF_8));
        if (!packet.find()) {
            return;
        }
        int packetId = Integer.parseInt(packet.group(1));
        try {
            JSONObject ack = new JSONObject().put("packetId", packetId).put("status", 0);
            boolean doodle = "DoodleService".equals(service);
            sendApptalk(service, TYPE_RESPONSE, name, ref,
                    (doodle ? new JSONObject().put("sendDataAck", ack) : ack).toString().getBytes(StandardCharsets.UTF_8));
            if (doodle) {
                onDoodleRequest(new JSONObject(new String(payload, StandardCharsets.UTF_8)));
            }
            if (!doodle && packetId == 1) {
                JSONObject partNumbers = new JSONObject(networkId).getJSONObject("PartNumberInfo");
                sendPipeData(service, new JSONObject().put("packetId", 101).put("learnability_status", true)
                        .put("vin_number", partNumbers.optString("VEHICLE_ID_NUMBER", "VIN0001"))
                        .put("vc_number", CloudDataSet.VC_SEDAN).put("platform_name", "StandIn").put("hu_sw_version", "2.50")
                        .put("available_lang_pack", new JSONArray().put(new JSONObject().put("lang_pack", "en_IN")
                                .put("ira_version", "3.0.0").put("disp_name", "English (India)").put("status", "installed")
                                .put("isActive", "yes"))).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets one trip of the head unit's DriveNext: its TripId (as "CurrentTrip", "LastTrip") and its content (the JSON
     * the app's trip screens read). An app whose discovery was answered gets it at once, as packet 106.
     */
    public void setTrip(String tripId, JSONObject content) {
        try {
            JSONObject trip = new JSONObject().put("TripId", tripId).put("Content", content.toString()).put("Intent", "SYNC");
            synchronized (this) {
                trips.put(tripId, trip);
            }
            if (driveNextUp) {
                sendTrip(trip);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void sendTrip(JSONObject trip) throws JSONException {
        sendPipeData("DriveNextService", new JSONObject().put("packet_ID", 106).put("tripData", trip).toString()
                .getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the app's DriveNext discovery with the unit's DriveNext details, then sends each trip it has. */
    private void answerDriveNextDiscovery(int name, int ref, byte[] payload) {
        pipeData.get("DriveNextService").add(payload);
        try {
            sendApptalk("DriveNextService", TYPE_RESPONSE, name, ref, new JSONObject(new String(payload, StandardCharsets.UTF_8))
                    .put("dp_details", new JSONObject().put("app_id", "com.misavex.drivepro").put("dp_status", "enabled")
                            .put("dp_lib_ver", "1.00").put("config_ver", "1.00")).toString().getBytes(StandardCharsets.UTF_8));
            driveNextUp = true;
            List<JSONObject> sent;
            synchronized (this) {
                sent = new ArrayList<>(trips.values());
            }
            for (JSONObject trip : sent) {
                sendTrip(trip);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // what3words on the head unit, as it reports it in the discovery reply's "feature"
    private final boolean w3wFeatureAvailable = true;

    /**
     * The W3W pipe acknowledges each request ({"method":{...}}, or {"sendcurrentcoordinates":{...}}) under "methodACK"
     * with its identifier and packetId, status 0; the feature check ("checkW3WFeature") is then answered with the
     * discovery reply, identifier 101 and the unit's "feature".
     */
    private void acknowledgeW3W(int name, int ref, byte[] payload) {
        pipeData.get("W3WService").add(payload);
        try {
            JSONObject request = new JSONObject(new String(payload, StandardCharsets.UTF_8));
            JSONObject method = request.has("method") ? request.getJSONObject("method") : request.getJSONObject("sendcurrentcoordinates");
            sendApptalk("W3WService", TYPE_RESPONSE, name, ref, new JSONObject().put("methodACK", new JSONObject()
                    .put("packetId", method.optInt("packetId")).put("status", 0).put("identifier", method.getInt("identifier")))
                    .toString().getBytes(StandardCharsets.UTF_8));
            if ("checkW3WFeature".equals(method.optString("message"))) {
                sendPipeData("W3WService", new JSONObject().put("identifier", 101).put("feature", new JSONObject()
                        .put("isw3wfeatureAvailable", w3wFeatureAvailable)).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            // a request the head unit cannot read gets no answer
        }
    }

    /** Tells the app a file arrived whole: learnability callback 103, doodle "imageAck". */
    private void acknowledgeFile(String service, String fileName, int fileType) {
        try {
            JSONObject ack = new JSONObject().put("filename", fileName).put("filetype", fileType).put("status", 0);
            if ("LearnabilityService".equals(service)) {
                sendPipeData(service, ack.put("packetId", 103).toString().getBytes(StandardCharsets.UTF_8));
            } else if ("DoodleService".equals(service)) {
                sendPipeData(service, new JSONObject().put("imageAck", ack).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- RCA service

    private void onRcaCall(int requestId, int ref, byte[] payload) {
        RcaRequestHandler handler;
        synchronized (this) {
            handler = rcaHandlers.get(requestId);
        }
        if (handler == null) {
            return;
        }
        try {
            String text = new String(payload, StandardCharsets.UTF_8);
            handler.onRequest(new RcaExchange(requestId, ref), text.isEmpty() ? new JSONObject() : new JSONObject(text));
        } catch (JSONException e) {
            // a request the head unit cannot read gets no answer
        }
    }

    private void installRcaHandlers() {
        // audio: set volume (48), mute (49), get volume (70)
        onRcaRequest(48, (exchange, params) -> {
            int volume = params.getInt("volKnob");
            rcaState.put("volume", volume);
            exchange.notify(41, new JSONObject().put("volKnob", volume));
        });
        onRcaRequest(49, (exchange, params) -> {
            boolean mute = !rcaState.getBoolean("mute");
            rcaState.put("mute", mute);
            exchange.notify(37, new JSONObject().put("Primary_Audio_Mute_Status", mute));
        });
        onRcaRequest(70, (exchange, params) -> exchange.respond(new JSONObject().put("volume", rcaState.getInt("volume"))));
        // tuner: select preset (24, key 87), store preset (25, key 88), frequency and presets (26)
        onRcaRequest(24, (exchange, params) -> {
            int position = params.getInt("PresetNo");
            JSONArray presets = rcaState.getJSONArray("presets");
            if (position < 1 || position > presets.length()) {
                return;
            }
            rcaState.put("frequency", presets.getString(position - 1));
            rcaState.put("stationName", "FM " + presets.getString(position - 1));
            exchange.notify(17, new JSONObject().put("band", rcaState.getInt("band"))
                    .put("fq", rcaState.getString("frequency")).put("psName", rcaState.getString("stationName")));
        });
        onRcaRequest(25, (exchange, params) -> {
            int position = params.getInt("PresetNo");
            JSONArray presets = rcaState.getJSONArray("presets");
            while (presets.length() < position) {
                presets.put("0");
            }
            presets.put(position - 1, rcaState.getString("frequency"));
            exchange.notify(21, new JSONObject().put("band", "FM").put("fq", rcaState.getString("frequency"))
                    .put("pos", String.valueOf(position)));
        });
        onRcaRequest(26, (exchange, params) -> {
            JSONArray answer = new JSONArray().put(new JSONObject().put("fq", rcaState.getString("frequency")));
            JSONArray presets = rcaState.getJSONArray("presets");
            for (int i = 0; i < presets.length(); i++) {
                answer.put(new JSONObject().put("band", "FM").put("fq", presets.getString(i)));
            }
            exchange.respond(new JSONObject().put("PresetArray", answer));
        });
        // media: key press (6); play/pause is key 95
        onRcaRequest(6, (exchange, params) -> {
            if (params.optInt("keyCode") == 95) {
                rcaState.put("playState", "playing".equals(rcaState.getString("playState")) ? "paused" : "playing");
                exchange.notify(12, new JSONObject().put("state", rcaState.getString("playState")));
            }
        });
        // climate: set temperature (44); the cabin follows at once
        onRcaRequest(44, (exchange, params) -> {
            rcaState.put("temperature", String.valueOf(params.getDouble("temp")));
            exchange.notify(32, new JSONObject().put("CurTemp", rcaState.getString("temperature")));
        });
        // mood light: colour select (66)
        onRcaRequest(66, (exchange, params) -> {
            rcaState.put("activeColour", params.getInt("colorValue"));
            exchange.notify(46, new JSONObject().put("ActiveColour", rcaState.getInt("activeColour")));
        });
        // connection: head-unit configuration (102): volume range, tuner presets, USB browsing offered, mood light
        // (areas, levels 1-5)
        onRcaRequest(102, (exchange, params) -> exchange.respond(new JSONObject()
                .put("audio", new JSONObject().put("volume", new JSONObject().put("min", 0).put("max", 30)))
                .put("moodlight", new JSONObject().put("moodlightSupport", true).put("areas", new JSONArray().put("all").put("front")
                        .put("rear")).put("illumination", new JSONObject().put("illumMin", 1).put("illumMax", 5)))
                .put("tuner", new JSONObject().put("fmTotalPreset", rcaState.getJSONArray("presets").length()))
                .put("media", new JSONObject().put("usbSupport", true).put("usbbrowseSupportOnAPP", true))));
    }

    private static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
