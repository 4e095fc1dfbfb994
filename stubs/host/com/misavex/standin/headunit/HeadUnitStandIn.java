// Stand-in for the car's head unit (CN3.0): speaks the app's "$$"-framed JSON and binary bulk protocol over TLS on a loopback port.
package com.misavex.standin.headunit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * A head unit the app reaches through its Wi-Fi transport (TLS to the DHCP gateway).
 * <ul>
 * <li>Start: {@code int port = HeadUnitStandIn.start();} listens on 127.0.0.1 and sets the app's port setting,
 * system property {@value #PORT_PROPERTY}. The host's Wi-Fi must name 127.0.0.1 as DHCP server (Robolectric:
 * {@code shadowOf(wifiManager).setDhcpInfo(..serverAddress = 0x0100007f..)}) and the SSID must contain "Tata Motors"
 * ({@code WiFiConnection.setSSID}). The app trusts the certificate in src/main/assets/InfoCoC_Inter_1_CA.pem, which
 * BootLoader loads; the matching private key is below. {@code stop()} closes it.</li>
 * <li>Bluetooth (or any other link): {@link #serve(InputStream, OutputStream)} runs the same session over the two
 * streams of a link the caller opened.</li>
 * <li>Protocol: handshake (cn_handshake/hu_handshake/cn_handshake_ack), RSA-OAEP auth (cn_auth/hu_auth/cn_auth_ack),
 * then AES/CBC with the session key it hands out; heartbeat, discovery, framework queries, VIS subscriptions with
 * values every 500 ms, third-party-app (TPA) data and bulk transfers (binary frames, each acked).</li>
 * <li>State: {@link #state()} is a live map read and written by the unit and by anyone else: "vin", "vc", "variant",
 * "odometer" (signal 190), "fuel" (signal 57), "dte" (signal 43), "trip_a" (signal 422; unset: not available),
 * "service_days" (days to service, signals 86 and 394), "service_km" (km to service, signal 87),
 * "hu_sw_ver" and "veh_config_ver" (the software and vehicle-configuration versions its update manager reports, as
 * installed and as downloaded, in the discovery's update_mgr_det with "vin" and "vc"; 1.00, older than the cloud data
 * set's packages, which the cloud offers only for a "vc" of its data set),
 * "supplier" and "hw_part_no" (sent in hu_handshake; the app must know them from its certificate master),
 * "sw_part_no" and "app_sw_no" (with "hw_part_no" the 16R part numbers ECU_SW_PART_NUMBER, ECU_APP_SW_NUMBER and
 * ECU_HW_PART_NUMBER of hu_16R_part_no and the discovery), counters
 * "links", "handshakes", "heartbeats", the last "error" the app reported, and "hmi_details" (JSON text: the
 * discovery's head-unit image details, set before the link comes up; unset: startup image and sticker offered). Files the app sent: {@link #receivedFile(String)}.</li>
 * <li>TPA data: {@code registerTpaHandler("com.misavex.rca", (appId, data, unit) -> reply)} gets each cn_tpa_data
 * JSON of that app id; a non-null reply goes back as hu_tpa_data; {@link #sendTpaData(String, JSONObject)} pushes
 * a notification at any time. App ids without a handler get the built-in state handler:
 * {"op":"get","key":k} answers {"op":"get","key":k,"value":v,"status":0}; {"op":"set","key":k,"value":v} stores v;
 * the update manager's {"cmd":"fota_update",...} and {"cmd":"vehicle_config_update",...} are accepted: the answer is
 * the command back as "fota_update_stat" / "vehicle_config_update_stat" with "status":0, and the unit waits for the file.</li>
 * <li>{@link #requestReEstablish()} asks the app to rebuild the link; {@link #dropLink()} cuts it.</li>
 * </ul>
 */
public final class HeadUnitStandIn {

    public static final String PORT_PROPERTY = "connectnext.hu.port";

    /** Handles the TPA data of one app id; returns the reply to send back, or null for none. */
    public interface TpaHandler {
        JSONObject onTpaData(String appId, JSONObject data, HeadUnitStandIn unit) throws JSONException;
    }

    private static final String PRIVATE_KEY =
            "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDZZtUfKDz7015mP17DR78eEyUKIBvjIOmyNTjQLThUDOghksCD"
            + "VrRFS0HQzCjLhN0KvTC4ialcfCmbg76U8aYo/5Knh2YjbVML60zjJePGEwRYZdEFXKkHO8L4W+rcVUwsgKwU4w7RJr0n4viyXHaj"
            + "3DsZdw0wb3n1D9l92f9Pc6/2kAC445izo47LfosolWkl4GQTsAyLyyx3hqllo1z2js2+c4grpkXSqiBpzTpgT6MrtALQpHuNWC7Z"
            + "OnZjApViRrY/bQLnBQfcrKhG9qUAAvVC+SWhTZa5csKxa4xV9o1IiczSJfKQ3t4/ovectxddnQgmTekGcUXn+JqXTYCnAgMBAAEC"
            + "ggEADLz5v9mbuSWpYlRUORz7FcgJY45+E9DZ4Jc9vPTpWANplo4Cua9a4LSIJrPPsB0Y1og/UpC+W6zqwzH0+MUv9zcCYM6OLYU6"
            + "WHhxCN4vemui1YshtC65uLLHucWo/UACNplTe+XR+G9MpgmmiMziJrfAvr07CJt/idxj4fvj+cOx5dGc3ep9YiRFZPti8U54LdZv"
            + "+n6FWlouJg98RWVl7Z1pbA3o6yRKHKY+mkadlFkofKWadGPsFQ1uHJ1+Zha+wfTpChOUXt9uqxBfcrXQZyykMe3JWJwPCzb3vTyP"
            + "r2JJzeZO2cQ0ruuKtEe8QVATsChS7dybrJsmb0A/7muQAQKBgQDu346jadiNqKumRNICDrydy7Mstj39OK9bn8us7R1E2MMgKQ+4"
            + "Gr/XDhMN15b/uhm6oqDckcJ45tV3L6yNwlG6FKtUf2XC27wJIREj4cOQKTmfCHL9jv1tc7YdV1DAhVEhy93OauDuuR/whN3D57zm"
            + "fcYZkOBJOBN3GY5vLmFsrwKBgQDo/SvaI+LSu+y9PhashXxtu1XlK2mJZlb7fknDnK3fYdbxOBnhmI2Mkm7bEd0sDTpi0Ks1lFML"
            + "pvFwl7bGQWoiMI/7auue0F1s92edyi6bcJVg/ZeJx0lAQRHIRY0ifD95V1S+Zf/I97sWRldMtCe5ZF9CcCAwQi2a6bPS9xbZiQKB"
            + "gFWxv8MiGr0fMI0SjWCNlt7pD9tPeceZCVfOaMwduG1VchLciDYc6oulEfLaT+JoCgjphNn8NI8ZCKWcZcPpXVZrSdejaIdSOw/v"
            + "W+3KdVUHZROHfXE3VfVpGIFILMEUUrnUIDuIHi+mHC42DDTWsu7hWisbzUqXImyMr4t1USAjAoGBAKif00UmA9wRNt4gObjTQ6MH"
            + "mrsqGE/hScLrO+ffVdf+r9oViGXGS2wZ7zGOVEy1pjQuYjt9Bj3Ara2XoCkM3wuvqgWE9NMUawmaZdvFoMXPTc3MvAhzu4hNj9kq"
            + "vWLgGfBwTF0g5WdGJJmSf0x8duOuyWMEU8eZnfgofIWLX3ZBAoGBAJxIry725Bnrf6gSP72VxhgGBZ1I3729whsuZ2mwwFC7Ti48"
            + "RIv25INzGsbypBHZtqBqSKebPSXTm3GJ5WCXfDpL5+FlBVdiANvGDiBLJYOU9kWdMQvoR4Z8bLGPoW3V+9pGUQ14UVBhfML5kmTB"
            + "pOXDIpDS7uhAFngr2ZqAKNWS";
    private static final byte[] SEPARATOR = {(byte) 0xFF, (byte) 0xAA, (byte) 0xFF, (byte) 0xAA};
    private static final String[][] APP_IDS = {{"com.misavex.rca", "tsr"}, {"com.misavex.drivepro", "dp"},
            {"com.misavex.connectnextappone", "cn"}, {"com.misavex.connectnextappone.hmi", "hd"},
            {"com.misavex.w3w", "w3w"}, {"com.misavex.updatemanger", "upm"}};
    private static final Map<Integer, String> SIGNAL_KEYS = Map.of(190, "odometer", 57, "fuel", 43, "dte", 422, "trip_a",
            86, "service_days", 394, "service_days", 87, "service_km");

    private static final Map<String, Object> STATE = new ConcurrentHashMap<>();
    private static final Map<String, TpaHandler> HANDLERS = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static HeadUnitStandIn sInstance;

    static {
        STATE.put("vin", "MAT600000STANDIN1");
        STATE.put("vc", "CN3.0");
        STATE.put("variant", "CN3.0");
        STATE.put("supplier", "StandIn");
        STATE.put("hw_part_no", "SIHU0001");
        STATE.put("sw_part_no", "SIHU0001S1");
        STATE.put("app_sw_no", "SIHU0001A1");
        STATE.put("odometer", 12000);
        STATE.put("fuel", 60);
        STATE.put("dte", 480);
        STATE.put("service_days", 40);
        STATE.put("service_km", 420);
        STATE.put("hu_sw_ver", "1.00");
        STATE.put("veh_config_ver", "1.00");
        STATE.put("heartbeats", 0);
        STATE.put("links", 0);
        STATE.put("handshakes", 0);
    }

    private final SSLServerSocket mServer;
    private final PrivateKey mPrivateKey;
    private final ScheduledExecutorService mTimer = Executors.newSingleThreadScheduledExecutor();
    private volatile Session mSession;

    public static synchronized int start() throws Exception {
        if (sInstance == null) {
            sInstance = new HeadUnitStandIn();
        }
        int port = sInstance.mServer.getLocalPort();
        System.setProperty(PORT_PROPERTY, String.valueOf(port));
        return port;
    }

    public static synchronized void stop() {
        if (sInstance != null) {
            sInstance.mTimer.shutdownNow();
            closeQuietly(sInstance.mServer);
            if (sInstance.mSession != null) {
                sInstance.mSession.close();
            }
            sInstance = null;
        }
    }

    public static Map<String, Object> state() {
        return STATE;
    }

    public static void registerTpaHandler(String appId, TpaHandler handler) {
        HANDLERS.put(appId, handler);
    }

    public static byte[] receivedFile(String name) {
        return FILES.get(name);
    }

    /** Sends hu_tpa_data to the app id; false when no authenticated link is up. */
    public static boolean sendTpaData(String appId, JSONObject data) {
        Session session = sInstance != null ? sInstance.mSession : null;
        return session != null && session.mSecure && session.send("hu_tpa_data", gidOf(appId), 2, data);
    }

    public static boolean requestReEstablish() {
        Session session = sInstance != null ? sInstance.mSession : null;
        return session != null && session.mSecure
                && session.send("re-establish_connection", "cnt", 0, new JSONObject(Map.of("sequence_id", 1)));
    }

    public static void dropLink() {
        Session session = sInstance != null ? sInstance.mSession : null;
        if (session != null) {
            session.close();
        }
    }

    /** True once a link has finished auth and is still open. */
    public static boolean isLinkAuthenticated() {
        Session session = sInstance != null ? sInstance.mSession : null;
        return session != null && session.mSecure && !session.mClosed;
    }

    /**
     * Serves the same session over a link the caller opened, e.g. the two ends of a Bluetooth socket that Robolectric's
     * shadows hand in ({@code ShadowBluetoothSocket.getOutputStreamSink()} as {@code fromPhone},
     * {@code getInputStreamFeeder()} as {@code toPhone}). Starts the unit if needed; replaces the current link.
     */
    public static void serve(InputStream fromPhone, OutputStream toPhone) throws Exception {
        start();
        HeadUnitStandIn unit = sInstance;
        unit.open(unit.new Session(fromPhone, toPhone, () -> {
            closeQuietly(toPhone);
            closeQuietly(fromPhone);
        }));
    }

    private HeadUnitStandIn() throws Exception {
        mPrivateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Certificate certificate;
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("standin.hu.cert", "src/main/assets/InfoCoC_Inter_1_CA.pem")))) {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setKeyEntry("hu", mPrivateKey, new char[0], new Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, new char[0]);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        mServer = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "HeadUnitStandIn-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        mTimer.scheduleAtFixedRate(() -> {
            Session session = mSession;
            if (session != null) {
                session.sendSignalValues();
            }
        }, 500, 500, TimeUnit.MILLISECONDS);
    }

    private void acceptLoop() {
        while (!mServer.isClosed()) {
            try {
                Socket socket = mServer.accept();
                open(new Session(socket.getInputStream(), socket.getOutputStream(), socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void open(Session session) {
        Session previous = mSession;
        if (previous != null) {
            previous.close();
        }
        mSession = session;
        STATE.merge("links", 1, (a, b) -> (Integer) a + (Integer) b);
        Thread reader = new Thread(session::readLoop, "HeadUnitStandIn-session");
        reader.setDaemon(true);
        reader.start();
    }

    private static String gidOf(String appId) {
        for (String[] pair : APP_IDS) {
            if (pair[0].equals(appId)) {
                return pair[1];
            }
        }
        return appId;
    }

    private static String appIdOf(String gid) {
        for (String[] pair : APP_IDS) {
            if (pair[1].equals(gid)) {
                return pair[0];
            }
        }
        return gid;
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    /** One link from the app: its framing, keys and subscriptions. */
    private final class Session {
        private final InputStream mIn;
        private final OutputStream mOut;
        private final java.io.Closeable mLink;
        private volatile boolean mClosed;
        private final ByteArrayOutputStream mPending = new ByteArrayOutputStream();
        private final Set<Integer> mSubscribed = ConcurrentHashMap.newKeySet();
        private final Map<Integer, Upload> mUploads = new ConcurrentHashMap<>();
        private PublicKey mPhoneKey;
        private volatile boolean mSecure;
        private SecretKeySpec mSessionKey;
        private String mSymmetricKey;
        private String mToken = "";
        private boolean mDiscoverySent;
        private int mNextFileId = 32766;

        Session(InputStream in, OutputStream out, java.io.Closeable link) {
            mIn = in;
            mOut = out;
            mLink = link;
        }

        void close() {
            mClosed = true;
            closeQuietly(mLink);
        }

        void readLoop() {
            byte[] buffer = new byte[8192];
            try (InputStream in = mIn) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    mPending.write(buffer, 0, read);
                    tokenize();
                }
            } catch (Exception ignored) {
            }
            close();
        }

        /** Splits the stream into "$$json$$" frames and separator-bounded binary frames (length from the header). */
        private void tokenize() throws Exception {
            byte[] data = mPending.toByteArray();
            int pos = 0;
            while (data.length - pos >= 2) {
                if (data[pos] == '$' && data[pos + 1] == '$') {
                    int end = indexOf(data, pos + 2);
                    if (end < 0) {
                        break;
                    }
                    String text = new String(data, pos + 2, end - pos - 2, StandardCharsets.UTF_8);
                    pos = end + 2;
                    if (!text.isEmpty()) {
                        onText(text);
                    }
                } else if (data.length - pos >= 4 && Arrays.equals(Arrays.copyOfRange(data, pos, pos + 4), SEPARATOR)) {
                    if (data.length - pos < 4 + 18) {
                        break;
                    }
                    int length = ByteBuffer.wrap(data, pos + 4 + 14, 4).getInt();
                    int total = 4 + 18 + length + 32 + 16 + 4;
                    if (data.length - pos < total) {
                        break;
                    }
                    onBinary(Arrays.copyOfRange(data, pos + 4, pos + total - 4));
                    pos += total;
                } else {
                    pos++;
                }
            }
            mPending.reset();
            mPending.write(data, pos, data.length - pos);
        }

        private int indexOf(byte[] data, int from) {
            for (int i = from; i + 1 < data.length; i++) {
                if (data[i] == '$' && data[i + 1] == '$') {
                    return i;
                }
            }
            return -1;
        }

        private void onText(String text) throws Exception {
            String json;
            if (text.startsWith("{")) {
                json = text;
            } else if (mSecure) {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
                cipher.init(Cipher.DECRYPT_MODE, mSessionKey, new IvParameterSpec("0123456789012345".getBytes(StandardCharsets.UTF_8)));
                json = new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
            } else {
                byte[] cipherText = Base64.getDecoder().decode(text);
                Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding", "SunJCE");
                ByteArrayOutputStream plain = new ByteArrayOutputStream();
                for (int i = 0; i + 256 <= cipherText.length; i += 256) {
                    cipher.init(Cipher.DECRYPT_MODE, mPrivateKey);
                    plain.write(cipher.doFinal(cipherText, i, 256));
                }
                json = plain.toString(StandardCharsets.UTF_8.name());
            }
            JSONObject message = new JSONObject(json);
            handle(message.getString("cmd"), message.getString("gid"), message.optJSONObject("data"));
        }

        private void handle(String cmd, String gid, JSONObject data) throws Exception {
            if (data == null) {
                data = new JSONObject();
            }
            int sequence = data.optInt("sequence_id");
            switch (cmd) {
                case "cn_handshake": {
                    String pem = data.getString("cn_publickey").replaceAll("-----[A-Z ]+-----|\\s", "");
                    mPhoneKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(pem)));
                    STATE.merge("handshakes", 1, (a, b) -> (Integer) a + (Integer) b);
                    send("hu_handshake", "cnt", 1, new JSONObject().put("status", 0).put("sequence_id", sequence)
                            .put("hw_part_no", STATE.get("hw_part_no")).put("supplier_nm", STATE.get("supplier")).put("proto_ver", "1.00"));
                    break;
                }
                case "cn_auth": {
                    // Retried requests get the same token and key: the app keeps the first hu_auth it accepts.
                    if (mSessionKey == null) {
                        mToken = randomText(16);
                        mSymmetricKey = randomText(32);
                        mSessionKey = new SecretKeySpec(mSymmetricKey.getBytes(StandardCharsets.UTF_8), "AES");
                    }
                    send("hu_auth", "sec", 1, new JSONObject().put("status", 0).put("sequence_id", sequence)
                            .put("tkn", mToken).put("sym_key", mSymmetricKey));
                    break;
                }
                case "cn_auth_ack":
                    mSecure = mSessionKey != null && data.optInt("stat", 1) == 0;
                    break;
                case "cn_heartbeat": {
                    STATE.merge("heartbeats", 1, (a, b) -> (Integer) a + (Integer) b);
                    JSONArray tpa = new JSONArray();
                    for (String[] pair : APP_IDS) {
                        tpa.put(pair[1]);
                    }
                    send("hu_heartbeat", "cnt", 2, new JSONObject().put("hu_id", STATE.get("hw_part_no")).put("tpa", tpa));
                    break;
                }
                case "get_heartbeat_status":
                    send("get_heartbeat_status_ack", "cnt", 1, new JSONObject().put("status", 0).put("sequence_id", sequence));
                    break;
                case "cn_discovery":
                    STATE.put("phone", data.optJSONObject("version_details") != null ? data.getJSONObject("version_details").toString() : "");
                    send("cn_discovery", "dis", 1, new JSONObject().put("status", 0).put("sequence_id", sequence).put("user_det", userDetails()));
                    if (!mDiscoverySent) {
                        mDiscoverySent = true;
                        send("hu_discovery", "dis", 0, discovery().put("sequence_id", 1));
                    }
                    break;
                case "get_feature_discovery":
                    send("send_feature_discovery", "dis", 1, discovery().put("sequence_id", sequence));
                    break;
                case "cn_vin":
                    send("hu_vin", "frmwk", 1, new JSONObject().put("vin_no", STATE.get("vin")).put("sequence_id", sequence));
                    break;
                case "cn_vc_info":
                    send("hu_vc_info", "frmwk", 1, new JSONObject().put("vc_no", STATE.get("vc")).put("sequence_id", sequence));
                    break;
                case "cn_variant_id":
                    send("hu_variant_id", "frmwk", 1, new JSONObject().put("hu_variant", STATE.get("variant")).put("sequence_id", sequence));
                    break;
                case "cn_16R_part_no":
                    send("hu_16R_part_no", "frmwk", 1, new JSONObject().put("16R_part_no", partNumbers()).put("sequence_id", sequence));
                    break;
                case "cn_get_time":
                    send("hu_send_time", "frmwk", 1, new JSONObject().put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()))
                            .put("time", new SimpleDateFormat("HH:mm:ss").format(new Date())).put("sequence_id", sequence));
                    break;
                case "cn_send_time":
                    STATE.put("phone_time", data.optString("date") + " " + data.optString("time"));
                    break;
                case "cn_tpa_list":
                    STATE.put("tpa_list", data.optJSONArray("tpa_details") != null ? data.getJSONArray("tpa_details").toString() : "[]");
                    send("cn_tpa_list", "frmwk", 1, new JSONObject().put("status", 0));
                    break;
                case "cn_tpa_state_change_ntf":
                    send("hu_tpa_state_change_ntf", "frmwk", 1, new JSONObject().put("tpa_id", data.optString("tpa_id")).put("status", 0));
                    break;
                case "cn_sig_subscription":
                case "cn_sig_unsubscription":
                case "cn_sig_subscription_status": {
                    JSONArray ids = data.optJSONArray("sig_id");
                    JSONArray result = new JSONArray();
                    for (int i = 0; ids != null && i < ids.length(); i++) {
                        int id = ids.getInt(i);
                        boolean known = SIGNAL_KEYS.containsKey(id);
                        if (cmd.equals("cn_sig_subscription") && known) {
                            mSubscribed.add(id);
                        } else if (cmd.equals("cn_sig_unsubscription")) {
                            mSubscribed.remove(id);
                        }
                        result.put(new JSONObject().put("id", id).put("stat", mSubscribed.contains(id) ? 0 : 1));
                    }
                    send(cmd.replaceFirst("^cn_", "hu_"), "vis", 1, new JSONObject().put("sig", result));
                    break;
                }
                case "cn_get_sig_info": {
                    JSONArray ids = data.optJSONArray("sig_id");
                    JSONArray values = new JSONArray();
                    for (int i = 0; ids != null && i < ids.length(); i++) {
                        values.put(signalValue(ids.getInt(i)));
                    }
                    send("hu_get_sig_info", "vis", 1, new JSONObject().put("sig", values).put("sequence_id", sequence));
                    break;
                }
                case "cn_tpa_heartbeat_sub":
                case "cn_tpa_heartbeat_unsub":
                case "cn_tpa_heartbeat_sub_status":
                    send(cmd.replaceFirst("^cn_", "hu_"), "gti", 1, new JSONObject().put("tpa_id", data.optString("tpa_id")).put("status", 0));
                    break;
                case "cn_tpa_data": {
                    String appId = appIdOf(gid);
                    TpaHandler handler = HANDLERS.get(appId);
                    JSONObject reply = handler != null ? handler.onTpaData(appId, data, HeadUnitStandIn.this) : stateCommand(data);
                    if (reply != null) {
                        send("hu_tpa_data", gid, 2, reply);
                    }
                    break;
                }
                case "init_bulk_transfer": {
                    int fileId = mNextFileId++;
                    Upload upload = new Upload(data.getString("name"), Integer.parseInt(data.getString("total_size")),
                            Integer.parseInt(data.getString("total_pckts")));
                    mUploads.put(fileId, upload);
                    send("start_transfer", gid, 1, new JSONObject().put("status", 0).put("name", upload.mName)
                            .put("file_id", String.valueOf(fileId)).put("pckt_index", "1")
                            .put("total_size", String.valueOf(upload.mTotalSize)).put("sequence_id", sequence));
                    break;
                }
                case "finish_bulk_transfer": {
                    int fileId = Integer.parseInt(data.getString("file_id"));
                    Upload upload = mUploads.remove(fileId);
                    boolean complete = upload != null && upload.mData.size() == upload.mTotalSize;
                    if (complete) {
                        FILES.put(upload.mName, upload.mData.toByteArray());
                    }
                    send("finish_bulk_transfer_ack", gid, 1, new JSONObject().put("status", complete ? "0" : "1")
                            .put("file_id", String.valueOf(fileId)).put("total_size", String.valueOf(upload != null ? upload.mTotalSize : 0)));
                    break;
                }
                case "get_transfer_status": {
                    int fileId = Integer.parseInt(data.getString("file_id"));
                    Upload upload = mUploads.get(fileId);
                    send("get_transfer_status_ack", gid, 1, new JSONObject().put("file_id", String.valueOf(fileId))
                            .put("pckt_index", String.valueOf(upload != null ? upload.mLastIndex : 0)).put("status", upload != null ? 0 : 1));
                    break;
                }
                case "resume_bulk_transfer": {
                    int fileId = Integer.parseInt(data.getString("file_id"));
                    Upload upload = mUploads.get(fileId);
                    send("resume_bulk_transfer_ack", gid, 1, new JSONObject().put("status", upload != null ? "0" : "1")
                            .put("file_id", String.valueOf(fileId)).put("sequence_id", sequence));
                    break;
                }
                case "abort_bulk_transfer": {
                    int fileId = Integer.parseInt(data.getString("file_id"));
                    boolean known = mUploads.remove(fileId) != null;
                    send("abort_bulk_transfer_ack", gid, 1, new JSONObject().put("status", known ? 0 : 1).put("file_id", String.valueOf(fileId)));
                    break;
                }
                case "cn_error_handler":
                    STATE.put("error", data.optInt("code") + " " + data.optString("msg"));
                    break;
                default:
                    break;
            }
        }

        /** Bulk data frame (command 1) from the app: checked, stored in order, acked with command 2. */
        private void onBinary(byte[] frame) throws Exception {
            ByteBuffer header = ByteBuffer.wrap(frame, 0, 18);
            header.getFloat();
            short group = header.getShort();
            short fileId = header.getShort();
            short command = header.getShort();
            int index = header.getInt();
            int length = header.getInt();
            byte[] payload = Arrays.copyOfRange(frame, 18, 18 + length);
            byte[] checksum = Arrays.copyOfRange(frame, 18 + length, 18 + length + 32);
            String token = new String(frame, 18 + length + 32, 16, StandardCharsets.UTF_8);
            if (command != 1) {
                return;
            }
            Upload upload = mUploads.get(fileId & 0xFFFF);
            int status = 1;
            if (upload != null && token.equals(mToken)
                    && Arrays.equals(MessageDigest.getInstance("SHA-256").digest(payload), checksum)) {
                if (index == upload.mLastIndex + 1) {
                    upload.mData.write(payload);
                    upload.mLastIndex = index;
                }
                status = index <= upload.mLastIndex ? 0 : 1;
            }
            byte[] ack = ByteBuffer.allocate(4).putInt(status).array();
            ByteBuffer out = ByteBuffer.allocate(4 + 18 + 4 + 32 + 16 + 4);
            out.put(SEPARATOR).putFloat(1.00f).putShort(group).putShort(fileId).putShort((short) 2).putInt(index).putInt(ack.length)
                    .put(ack).put(MessageDigest.getInstance("SHA-256").digest(ack)).put(mToken.getBytes(StandardCharsets.UTF_8)).put(SEPARATOR);
            write(out.array());
        }

        void sendSignalValues() {
            if (!mSecure || mSubscribed.isEmpty()) {
                return;
            }
            try {
                JSONArray values = new JSONArray();
                for (int id : mSubscribed) {
                    values.put(signalValue(id));
                }
                send("hu_sig_info", "vis", 2, new JSONObject().put("sig", values));
            } catch (JSONException ignored) {
            }
        }

        private JSONObject signalValue(int id) throws JSONException {
            Object value = SIGNAL_KEYS.containsKey(id) ? STATE.get(SIGNAL_KEYS.get(id)) : null;
            return new JSONObject().put("id", id).put("val", value == null ? "" : String.valueOf(value)).put("avl", value == null ? 0 : 1);
        }

        /** Built-in TPA behaviour: reads and writes the shared state; accepts the update manager's update commands. */
        private JSONObject stateCommand(JSONObject data) throws JSONException {
            String op = data.optString("op");
            String key = data.optString("key");
            String cmd = data.optString("cmd");
            if (cmd.equals("fota_update") || cmd.equals("vehicle_config_update")) {
                return new JSONObject(data.toString()).put("cmd", cmd + "_stat").put("status", 0);
            }
            if (op.equals("set") && !key.isEmpty() && data.has("value")) {
                STATE.put(key, data.get("value"));
            } else if (!op.equals("get") || key.isEmpty()) {
                return new JSONObject().put("op", op).put("status", 1).put("error", "unknown op or key");
            }
            Object value = STATE.get(key);
            return new JSONObject().put("op", op).put("key", key).put("value", value == null ? JSONObject.NULL : value).put("status", 0);
        }

        private JSONObject discovery() throws JSONException {
            return new JSONObject()
                    .put("16R_part_no", partNumbers())
                    .put("display", new JSONObject().put("width", 1280).put("height", 720))
                    .put("version_details", new JSONObject().put("hu_sw", "1.0").put("hu_hw", STATE.get("hw_part_no")).put("proto_ver", "1.00"))
                    .put("compatibility&support", new JSONObject().put("cn_protocol", "1.00"))
                    .put("unique_no", new JSONObject().put("vin_no", STATE.get("vin")).put("vc_no", STATE.get("vc")))
                    .put("hu_details", new JSONObject().put("supplier_name", STATE.get("supplier")).put("hu_variant", STATE.get("variant"))
                            .put("hw_part_no", STATE.get("hw_part_no")))
                    .put("dp_details", new JSONObject().put("app_id", "com.misavex.drivepro").put("dp_status", "enabled")
                            .put("dp_lib_ver", "1.00").put("config_ver", "1.00").put("dp_cmpatability_internal", "1.00"))
                    .put("hmi_details", STATE.containsKey("hmi_details") ? new JSONObject((String) STATE.get("hmi_details"))
                            : new JSONObject().put("app_id", "com.misavex.connectnextappone.hmi").put("hmidoodle_support", true)
                            .put("auto_sync", true).put("supp_file_format", "png").put("ver", "1.0")
                            .put("startupimage", new JSONObject().put("isSupported", true).put("isActivated", true).put("SSID", ""))
                            .put("mysticker", new JSONObject().put("isSupported", true).put("isActivated", true).put("DDID", "")))
                    .put("w3w_details", new JSONObject().put("app_id", "com.misavex.w3w").put("isw3wfeatureAvailable", true))
                    .put("update_mgr_det", new JSONObject().put("app_id", "com.misavex.updatemanger")
                            .put("isInfotainmentFotaAvailable", true).put("isConfigUpdateAvailable", true)
                            .put("info_det", new JSONObject().put("hu_sw_ver", STATE.get("hu_sw_ver")).put("hu_downloaded_sw_ver", STATE.get("hu_sw_ver")))
                            .put("veh_config_det", new JSONObject().put("veh_config_ver", STATE.get("veh_config_ver"))
                                    .put("downloaded_config_ver", STATE.get("veh_config_ver")))
                            .put("veh_det", new JSONObject().put("vin", STATE.get("vin")).put("vc", STATE.get("vc"))))
                    .put("data_size", new JSONObject().put("text", "4096").put("audio", "4096").put("video", "4096").put("image", "4096"))
                    .put("user_det", userDetails())
                    .put("ios_app_detail", new JSONArray());
        }

        private JSONObject partNumbers() throws JSONException {
            return new JSONObject().put("ECU_SW_PART_NUMBER", STATE.get("sw_part_no")).put("ECU_APP_SW_NUMBER", STATE.get("app_sw_no"))
                    .put("ECU_HW_PART_NUMBER", STATE.get("hw_part_no"));
        }

        private JSONObject userDetails() throws JSONException {
            return new JSONObject().put("user_id", "").put("img_nm", "").put("img_size", "");
        }

        boolean send(String cmd, String gid, int type, JSONObject data) {
            try {
                String json = new JSONObject().put("cmd", cmd).put("gid", gid).put("data", data)
                        .put("ts", String.valueOf(System.currentTimeMillis())).put("type", type).put("tkn", mToken).put("ver", "1.00").toString();
                byte[] plain = json.getBytes(StandardCharsets.UTF_8);
                ByteArrayOutputStream cipherText = new ByteArrayOutputStream();
                if (mSecure) {
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE");
                    cipher.init(Cipher.ENCRYPT_MODE, mSessionKey, new IvParameterSpec("0123456789012345".getBytes(StandardCharsets.UTF_8)));
                    cipherText.write(cipher.doFinal(plain));
                } else {
                    Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding", "SunJCE");
                    for (int i = 0; i < plain.length; i += 214) {
                        cipher.init(Cipher.ENCRYPT_MODE, mPhoneKey);
                        cipherText.write(cipher.doFinal(plain, i, Math.min(214, plain.length - i)));
                    }
                }
                write(("$$" + Base64.getEncoder().encodeToString(cipherText.toByteArray()) + "$$").getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        private synchronized void write(byte[] bytes) throws IOException {
            mOut.write(bytes);
            mOut.flush();
        }
    }

    /** A file the app is sending. */
    private static final class Upload {
        final String mName;
        final int mTotalSize;
        final int mTotalPackets;
        final ByteArrayOutputStream mData = new ByteArrayOutputStream();
        int mLastIndex;

        Upload(String name, int totalSize, int totalPackets) {
            mName = name;
            mTotalSize = totalSize;
            mTotalPackets = totalPackets;
        }
    }

    private static String randomText(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return text.toString();
    }
}
