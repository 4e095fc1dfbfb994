// Stand-in for the app's cloud services: the small data set the stand-in server ships (vehicles, VCFs, signals, content, FOTA packages, voice packs).
package com.misavex.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The data the cloud stand-in answers from besides what it is sent. Field names are the ones the
 * app's models read (Gson names from the app's {@code @SerializedName} annotations).
 */
public final class CloudDataSet {

    /**
     * Vehicle codes of the data set; each has a vehicle model, a VCF, a TPA VCF, signals and a FOTA
     * package. The first two are the vehicles the app ships offline (assets vehicleDetails-Prod.json);
     * the third is known only to the cloud.
     */
    public static final String VC_SEDAN = "VC1001";
    public static final String VC_HATCH = "VC1002";
    public static final String VC_SUV = "VC1003";
    public static final List<String> VEHICLE_CODES = Collections.unmodifiableList(Arrays.asList(VC_SEDAN, VC_HATCH, VC_SUV));

    /** Time (epoch seconds) the vehicle variant list last changed; the app's built-in last time is older. */
    public static final long VEH_VAR_TIMESTAMP = 1700000000L;

    public static final String PROTO_VER = "1.00";
    public static final String VCF_CONFIG_VER = "1.02";
    public static final String SIGNAL_CONFIG_VER = "1.01";
    public static final String DISCLAIMER_VER = "1.1";
    public static final String APP_ID = "com.misavex.connectnextappone";

    /** API key handed out in the VCF (mihup_info), the same as in the app's bundled VCF, and required by the voice service's auth calls. */
    public static final String VOICE_API_KEY = "connectnext-voice-key";
    /** The package part of the "sign" value the app sends to validate-app. */
    public static final String VOICE_APP_PACKAGE = "com.misavex.connectnextappone";

    /**
     * The head unit whose certificate the infotainment list carries: the head-unit stand-in's
     * (supplier, part number and certificate as in the app's certificate master), so a download
     * never replaces the key the head unit answers with.
     */
    public static final String HU_SUPPLIER = "StandIn";
    public static final String HU_HW_PART_NO = "SIHU0001";
    public static final String HU_CERT_FILE_NAME = "InfoCoC_Inter_1_CA";
    public static final String HU_CERT_TIMESTAMP = "1577836800";
    /** Where the head unit's certificate (PEM or DER) is read from; the same setting the head-unit stand-in reads. */
    public static final String HU_CERT_PROPERTY = "standin.hu.cert";
    private static final String HU_CERT_DEFAULT_PATH = "src/main/assets/InfoCoC_Inter_1_CA.pem";

    /** FOTA: head-unit software and vehicle configuration versions the server offers. */
    public static final String FOTA_HU_SW_VERSION = "2.50";
    public static final String FOTA_VEH_CONFIG_VERSION = "1.20";

    /** One voice pack (language pack or recognition model) the voice service offers. */
    public static final class VoicePack {
        public final String langPack;
        public final String displayName;
        public final String version;
        /** 1 = language pack (LANG_UPDATE), 2 = recognition model (MODEL_UPDATE). */
        public final int updateType;
        public final String fileName;
        public final byte[] bytes;
        public final int chunkSize;

        VoicePack(String langPack, String displayName, String version, int updateType, int chunkSize) {
            this.langPack = langPack;
            this.displayName = displayName;
            this.version = version;
            this.updateType = updateType;
            this.chunkSize = chunkSize;
            this.fileName = langPack + "_" + version + (updateType == 1 ? "_lang.zip" : "_model.zip");
            this.bytes = zip(new String[][]{
                    {"manifest.txt", "lang_pack=" + langPack + "\nversion=" + version + "\ntype=" + updateType + "\n"},
                    {"payload.bin", pseudoRandomText(langPack + version, 2600)}});
        }

        public int chunkCount() {
            return (bytes.length + chunkSize - 1) / chunkSize;
        }

        public byte[] chunk(int index) {
            int from = index * chunkSize;
            return Arrays.copyOfRange(bytes, from, Math.min(bytes.length, from + chunkSize));
        }

        /** Lower-case hex SHA-1, as SecurityUtil.getSHA1ChecksumOfFile computes it over the joined file. */
        public String checksum() {
            return sha1Hex(bytes);
        }
    }

    public static final List<VoicePack> VOICE_PACKS = Collections.unmodifiableList(Arrays.asList(
            new VoicePack("hi_IN", "Hindi", "2.1.0", 1, 1024),
            new VoicePack("en_IN", "English (India)", "3.0.2", 2, 1024)));

    /** FOTA files by file id: the head-unit software and the vehicle configuration package. */
    private static final Map<String, byte[]> FOTA_FILES = new LinkedHashMap<>();

    static {
        FOTA_FILES.put("HuSoftware_" + FOTA_HU_SW_VERSION + ".zip", zip(new String[][]{
                {"update.json", "{\"target_ecu\":\"HU\",\"sw_ver\":\"" + FOTA_HU_SW_VERSION + "\"}"},
                {"image.bin", pseudoRandomText("hu-image", 6000)}}));
        FOTA_FILES.put("VehicleConfig_" + FOTA_VEH_CONFIG_VERSION + ".zip", zip(new String[][]{
                {"vehicle_config.json", "{\"config_ver\":\"" + FOTA_VEH_CONFIG_VERSION + "\",\"units\":\"metric\"}"}}));
    }

    private CloudDataSet() {
    }

    /** DER bytes of the head unit's certificate; null when its file is not there. */
    public static byte[] headUnitCertificateDer() {
        Path path = Paths.get(System.getProperty(HU_CERT_PROPERTY, HU_CERT_DEFAULT_PATH));
        if (!Files.isRegularFile(path)) {
            return null;
        }
        try {
            byte[] bytes = Files.readAllBytes(path);
            String text = new String(bytes, StandardCharsets.US_ASCII);
            if (!text.contains("-----BEGIN CERTIFICATE-----")) {
                return bytes;
            }
            String body = text.substring(text.indexOf("-----BEGIN CERTIFICATE-----") + 27, text.indexOf("-----END CERTIFICATE-----"));
            return Base64.getMimeDecoder().decode(body);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] fotaFile(String fileId) {
        return FOTA_FILES.get(fileId);
    }

    public static String huSoftwareFileId() {
        return "HuSoftware_" + FOTA_HU_SW_VERSION + ".zip";
    }

    public static String vehicleConfigFileId() {
        return "VehicleConfig_" + FOTA_VEH_CONFIG_VERSION + ".zip";
    }

    // ---------------------------------------------------------------- vehicles

    /** VehicleModel records (GetVehicleListResponseModel data), image addresses under {@code base}. */
    public static JsonArray vehicles(String base) {
        JsonArray list = new JsonArray();
        list.add(vehicle(1, "Sedan", "Sedan LX", VC_SEDAN, "PETROL", "Petrol", 1, "#C62828", base));
        list.add(vehicle(2, "Hatch", "Hatch ZX", VC_HATCH, "DIESEL", "Diesel", 0, "#1565C0", base));
        list.add(vehicle(3, "Tourer", "Tourer AX", VC_SUV, "PETROL", "Petrol", 0, "#2E7D32", base));
        return list;
    }

    private static JsonObject vehicle(int id, String name, String variant, String vc, String fuel, String fuelText,
                                      int isDefault, String color, String base) {
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("Name", name);
        v.addProperty("Variant", variant);
        v.addProperty("VC", vc);
        v.addProperty("FuelType", fuel);
        v.addProperty("fuel_type_text", fuelText);
        v.addProperty("default", isDefault);
        v.add("countries", strings("IN"));
        v.addProperty("launch_color", color);
        v.addProperty("veh_name_logo_url", base + "files/images/" + vc + "_logo.png");
        v.addProperty("veh_side_view_img_url", base + "files/images/" + vc + "_side.png");
        v.addProperty("veh_half_side_view_img_url", base + "files/images/" + vc + "_half.png");
        v.addProperty("is_deleted", 0);
        v.addProperty("veh_display_order", id);
        v.addProperty("updated", VEH_VAR_TIMESTAMP);
        return v;
    }

    public static JsonObject vehicle(String vc, String base) {
        for (JsonElement element : vehicles(base)) {
            if (element.getAsJsonObject().get("VC").getAsString().equalsIgnoreCase(vc)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- VCF

    /** App features of a vehicle: FeatureDB records (ftr_id, ftr_nm, ftr_desc, ftr_config, ftr_sts). */
    public static JsonArray appFeatures(String vc) {
        JsonArray features = new JsonArray();
        features.add(feature("dp-support", "DriveNext", "Driving analytics", "1"));
        features.add(feature("dp-graph-avg-speed", "Average speed graph", "Trip graph", "1"));
        features.add(feature("dp-graph-braking", "Braking graph", "Trip graph", "1"));
        features.add(feature("dp-graph-fuel-efficiency", "Fuel efficiency graph", "Trip graph", "1"));
        features.add(feature("dp-gear-type", "Gear type", "Transmission", VC_SUV.equals(vc) ? "AMT" : "MT"));
        features.add(feature("dp-past-trips-count", "Past trips", "Trips kept", "10"));
        features.add(feature("tripab-support", "Trip A/B", "Trip meters", "1"));
        features.add(feature("W3W-support", "what3words", "Three word addresses", "1"));
        features.add(feature("cn-static-image", "Startup image", "Head-unit startup image", "1"));
        features.add(feature("cn-day-dream-image", "Day dream image", "Head-unit screen saver", "1"));
        features.add(feature("tsr-support", "Remote controls", "Audio, tuner and climate", "1"));
        features.add(feature("cn-app-param-config", "App parameters", "Service and refuel reminders",
                "{\"min_dte_km\":50,\"sd_popup_dist_km\":500,\"sd_popup_time_days\":15}"));
        features.add(feature("cn-connection-car-info-gauge", "Car info gauge", "Connection screen gauge", "1"));
        if (!VC_HATCH.equals(vc)) {
            features.add(feature("cn-fuel-animation", "Fuel animation", "Fuel gauge animation", "1"));
        }
        return features;
    }

    private static JsonObject feature(String id, String name, String description, String config) {
        JsonObject f = new JsonObject();
        f.addProperty("ftr_id", id);
        f.addProperty("ftr_nm", name);
        f.addProperty("ftr_desc", description);
        f.addProperty("ftr_config", config);
        f.addProperty("ftr_sts", 1);
        return f;
    }

    /** Third-party apps a vehicle supports (TPAUpdatedModel records). */
    public static JsonArray supportedTpas(String base) {
        JsonArray tpas = new JsonArray();
        tpas.add(tpa(1, "DriveNext", "com.misavex.drivepro", "Driving analytics", "SI-TPA-LIC-0001", base));
        tpas.add(tpa(2, "what3words", "com.misavex.w3w", "Navigate to three word addresses", "SI-TPA-LIC-0002", base));
        return tpas;
    }

    private static JsonObject tpa(int id, String name, String appId, String description, String licenseKey, String base) {
        JsonObject t = new JsonObject();
        t.addProperty("TPAId", id);
        t.addProperty("app_nm", name);
        t.addProperty("app_desc", description);
        t.addProperty("app_id", appId);
        t.addProperty("app_ver", "1.0");
        t.addProperty("com_nm", "Stand-in Apps");
        t.addProperty("web_url", base + "files/tpa/" + appId + ".html");
        t.addProperty("app_dl_lk", "market://details?id=" + appId);
        t.addProperty("app_icon_dl_lk", base + "files/images/" + appId + "_icon.png");
        t.addProperty("rvk_sts", 0);
        t.addProperty("OSType", 1);
        t.addProperty("Status", 1);
        t.addProperty("disp_seq", id);
        t.addProperty("min_cn_ver", "6.0");
        t.addProperty("min_cn_frmwk_ver", PROTO_VER);
        t.addProperty("proto_str", appId);
        t.addProperty("license_key", licenseKey);
        t.addProperty("mandatory_update", 0);
        t.add("app_countries", strings("IN"));
        return t;
    }

    /** VCFModel of the app for a vehicle (DownloadVCF data); null for a vehicle the data set lacks. */
    public static JsonObject connectNextVcf(String vc, String base) {
        if (vehicle(vc, base) == null) {
            return null;
        }
        JsonObject config = new JsonObject();
        config.add("app_ftrs", appFeatures(vc));
        config.addProperty("app_nm", "ConnectNext");
        config.addProperty("app_id", APP_ID);
        config.add("supp_tpas", supportedTpas(base));
        config.add("daydm_img", imageSize("800", "480", 5));
        config.add("static_img", imageSize("800", "480", 3));
        JsonObject mihup = new JsonObject();
        mihup.addProperty("api_key", VOICE_API_KEY);
        config.add("mihup_info", mihup);
        JsonObject vcf = new JsonObject();
        vcf.addProperty("proto_ver", PROTO_VER);
        vcf.addProperty("config_ver", VCF_CONFIG_VER);
        vcf.addProperty("VC", vc);
        vcf.add("config", config);
        return vcf;
    }

    private static JsonObject imageSize(String width, String height, int count) {
        JsonObject size = new JsonObject();
        size.addProperty("Width", width);
        size.addProperty("Height", height);
        size.addProperty("max_imgs_cnt", count);
        return size;
    }

    /** VCFResponse of a third-party app for a vehicle (downloadConfigTPA); gen_config is a JSON string. */
    public static JsonObject tpaVcf(String vc, String appId, String protoVer, String base) {
        JsonObject vehicle = vehicle(vc, base);
        if (vehicle == null) {
            return null;
        }
        JsonArray appFeatures = new JsonArray();
        for (JsonElement element : appFeatures(vc)) {
            String id = element.getAsJsonObject().get("ftr_id").getAsString();
            if (id.startsWith("dp-")) {
                appFeatures.add(element.deepCopy());
            }
        }
        JsonObject appConfig = new JsonObject();
        appConfig.add("app_ftrs", appFeatures);
        JsonObject genConfig = new JsonObject();
        genConfig.addProperty("proto_ver", protoVer == null ? PROTO_VER : protoVer);
        genConfig.add("config", appConfig);

        JsonObject config = new JsonObject();
        config.addProperty("app_nm", "DriveNext");
        config.addProperty("app_id", appId == null ? "com.misavex.drivepro" : appId);
        config.addProperty("proto_str", appId);
        config.addProperty("rvk_sts", "0");
        config.addProperty("rvk_dt", "");
        config.addProperty("app_ver", "1.0");
        config.addProperty("min_cn_ver", "6.0");
        config.addProperty("min_cn_frmwk_ver", PROTO_VER);
        config.addProperty("gen_config", genConfig.toString());
        config.addProperty("url_scheme", "drivenext://");
        config.addProperty("mandatory_update", 0);
        config.add("launch_color", vehicle.get("launch_color"));
        config.add("veh_name_logo_url", vehicle.get("veh_name_logo_url"));
        config.add("veh_half_side_view_img_url", vehicle.get("veh_half_side_view_img_url"));

        JsonObject vcf = new JsonObject();
        vcf.addProperty("proto_ver", genConfig.get("proto_ver").getAsString());
        vcf.addProperty("config_ver", VCF_CONFIG_VER);
        vcf.addProperty("VC", vc);
        vcf.add("config", config);
        return vcf;
    }

    // ---------------------------------------------------------------- DriveNext library config

    public static String driveNextConfigFileName(String vc) {
        return "DP_Config_" + vc + ".json";
    }

    /** The DriveNext library configuration file (read by DriveNextUtils.setConfigFileDetails). */
    public static byte[] driveNextConfigFile(String vc) {
        JsonObject first = new JsonObject();
        first.addProperty("VC", vc);
        first.addProperty("scaling_factor", "0.5");
        first.addProperty("AppRefreshRate", 5);
        JsonObject list = new JsonObject();
        list.add("0", first);
        JsonObject file = new JsonObject();
        file.addProperty("proto_ver", PROTO_VER);
        file.addProperty("config_ver", VCF_CONFIG_VER);
        file.add("config_list", list);
        return file.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- content

    /** Promotions per vehicle (Promotion records); dates in epoch seconds as text. */
    public static JsonArray promotions(String vc, String base) {
        JsonArray all = new JsonArray();
        all.add(promotion("Monsoon check-up", "Free 20-point inspection", "Book a free monsoon check-up at any workshop.",
                "1600000000", "4102444800", base + "files/images/promo_monsoon.png", null));
        all.add(promotion("Accessory week", "10% off accessories", "Seat covers, mats and more at 10% off.",
                "1600000000", "4102444800", base + "files/images/promo_accessory.png", VC_SUV));
        all.add(promotion("Last year's offer", "Expired", "This offer has ended.",
                "1500000000", "1550000000", base + "files/images/promo_old.png", null));
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis() / 1000L;
        for (JsonElement element : all) {
            JsonObject p = element.getAsJsonObject();
            String onlyFor = p.has("VC") ? p.get("VC").getAsString() : null;
            long start = Long.parseLong(p.get("start_date").getAsString());
            long end = Long.parseLong(p.get("expiry_date").getAsString());
            if ((onlyFor == null || onlyFor.equalsIgnoreCase(vc)) && start <= now && now <= end) {
                JsonObject copy = p.deepCopy();
                copy.remove("VC");
                list.add(copy);
            }
        }
        return list;
    }

    private static JsonObject promotion(String title, String shortText, String longText, String start, String end,
                                        String image, String onlyForVc) {
        JsonObject p = new JsonObject();
        p.addProperty("title", title);
        p.addProperty("sub_text_short", shortText);
        p.addProperty("sub_text_long", longText);
        p.addProperty("action_btn_name", "Know more");
        p.addProperty("action_btn_url", "https://www.example.com/offers");
        p.addProperty("img_url", image);
        p.addProperty("start_date", start);
        p.addProperty("expiry_date", end);
        p.add("countries", strings("IN"));
        if (onlyForVc != null) {
            p.addProperty("VC", onlyForVc);
        }
        return p;
    }

    /** Thoughts of the day (ThoughtDB records). */
    public static JsonArray thoughts() {
        String[] texts = {"Drive calm, arrive happy.", "Check your tyre pressure once a month.",
                "Smooth braking saves fuel and brake pads."};
        JsonArray list = new JsonArray();
        for (int i = 0; i < texts.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("ID", i + 1);
            t.addProperty("thought", texts[i]);
            list.add(t);
        }
        return list;
    }

    /** Did-you-know tips per vehicle (DoYouKnowDB records). */
    public static JsonArray doYouKnows(String vc) {
        JsonArray list = new JsonArray();
        list.add(doYouKnow(1, "Trip meters", "Trip A and Trip B can be reset separately from the cluster.", 0, 0));
        list.add(doYouKnow(2, "First service", "Your first free service is due at 1000 km.", 800, 1));
        if (VC_SUV.equals(vc)) {
            list.add(doYouKnow(3, "Automatic gearbox", "Use the manual mode on steep slopes for better control.", 0, 0));
        }
        return list;
    }

    private static JsonObject doYouKnow(int id, String title, String text, int odo, int odoCondition) {
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        d.addProperty("title", title);
        d.addProperty("text", text);
        d.addProperty("url", "");
        d.addProperty("countries", "IN");
        d.addProperty("start_date", 1600000000);
        d.addProperty("expiry_date", 2000000000);
        d.addProperty("odo", odo);
        d.addProperty("odo_condition", odoCondition);
        d.addProperty("publish_type", 1);
        return d;
    }

    public static String disclaimerHtml(boolean dark) {
        return "<html><body style=\"" + (dark ? "background:#000;color:#fff" : "background:#fff;color:#000")
                + "\"><h3>Terms of use</h3><p>Version " + DISCLAIMER_VER
                + ". Use the app only when it is safe to do so. Do not operate the phone while driving.</p></body></html>";
    }

    // ---------------------------------------------------------------- signals

    private static final int[] DEFAULT_SIGNALS = {57, 190, 43, 390, 391, 422, 44, 45, 426, 86, 394, 87, 46, 47};

    /** Supported-signal configuration (downloadSupportedSignalsConfig data.config); vc empty gives every entry. */
    public static JsonArray supportedSignalConfig(String vc) {
        JsonArray suppSig = new JsonArray();
        JsonArray signals = new JsonArray();
        signals.add(signalIndexes(range(336)));
        signals.add(signalIndexes(range(440)));
        signals.add(signalIndexes(DEFAULT_SIGNALS));
        addSupp(suppSig, "Legacy", 0, vc);
        addSupp(suppSig, "CN3.0", 1, vc);
        for (String code : VEHICLE_CODES) {
            addSupp(suppSig, code, 2, vc);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("proto_ver", PROTO_VER);
        entry.addProperty("config_ver", SIGNAL_CONFIG_VER);
        entry.add("supp_sig", suppSig);
        entry.add("signals", signals);
        JsonArray config = new JsonArray();
        config.add(entry);
        return config;
    }

    private static void addSupp(JsonArray suppSig, String code, int index, String wanted) {
        if (wanted == null || wanted.isEmpty() || wanted.equalsIgnoreCase(code)) {
            JsonObject s = new JsonObject();
            s.addProperty("VC", code);
            s.addProperty("sig_index", index);
            suppSig.add(s);
        }
    }

    private static JsonObject signalIndexes(int[] ids) {
        JsonArray sig = new JsonArray();
        for (int id : ids) {
            sig.add(id);
        }
        JsonObject o = new JsonObject();
        o.add("sig", sig);
        return o;
    }

    private static int[] range(int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i;
        }
        return ids;
    }

    /** Signal master list (downloadSignalMasterConfig data.sig_master). */
    public static JsonArray signalMaster() {
        String[][] rows = {{"43", "ODOMETER", "km"}, {"44", "TRIP_A", "km"}, {"45", "TRIP_B", "km"},
                {"46", "FUEL_LEVEL", "%"}, {"47", "DISTANCE_TO_EMPTY", "km"}, {"57", "VEHICLE_SPEED", "km/h"},
                {"86", "ENGINE_RPM", "rpm"}, {"87", "GEAR_POSITION", ""}, {"190", "SERVICE_DUE_DISTANCE", "km"},
                {"390", "AVG_FUEL_ECONOMY", "km/l"}, {"391", "INSTANT_FUEL_ECONOMY", "km/l"},
                {"394", "COOLANT_TEMPERATURE", "C"}, {"422", "SERVICE_DUE_DAYS", "days"}, {"426", "OUTSIDE_TEMPERATURE", "C"}};
        JsonArray list = new JsonArray();
        for (String[] row : rows) {
            JsonObject s = new JsonObject();
            s.addProperty("sig_id", Integer.parseInt(row[0]));
            s.addProperty("sig_nm", row[1]);
            s.addProperty("unit", row[2]);
            list.add(s);
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(new JsonPrimitive(value));
        }
        return array;
    }

    /** A small ZIP with fixed entry times, so the same data set always has the same bytes and checksums. */
    static byte[] zip(String[][] entries) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.setLevel(Deflater.BEST_COMPRESSION);
                for (String[] entry : entries) {
                    ZipEntry zipEntry = new ZipEntry(entry[0]);
                    zipEntry.setTime(1700000000000L);
                    zip.putNextEntry(zipEntry);
                    zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text that compresses poorly, so the packages have a few kilobytes to download in chunks and ranges. */
    static String pseudoRandomText(String seed, int length) {
        StringBuilder text = new StringBuilder(length);
        CRC32 crc = new CRC32();
        long state = seed.hashCode();
        while (text.length() < length) {
            crc.update((int) state);
            state = state * 6364136223846793005L + crc.getValue();
            text.append(Long.toString(state >>> 1, 36));
        }
        return text.substring(0, length);
    }

    public static String sha1Hex(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-colour PNG (RGB, 8 bit) for image addresses in the data set. */
    static byte[] solidPng(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(0);
                for (int x = 0; x < width; x++) {
                    raw.write((rgb >> 16) & 0xff);
                    raw.write((rgb >> 8) & 0xff);
                    raw.write(rgb & 0xff);
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!deflater.finished()) {
                compressed.write(buffer, 0, deflater.deflate(buffer));
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[]{8, 2, 0, 0, 0});
            pngChunk(png, "IHDR", header.toByteArray());
            pngChunk(png, "IDAT", compressed.toByteArray());
            pngChunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pngChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        writeInt(png, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        png.write(typeBytes);
        png.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    /** Colour for a placeholder image, from its name, so different images tell apart. */
    static int colourFor(String name) {
        int[] colours = {0xC62828, 0x1565C0, 0x2E7D32, 0xEF6C00, 0x6A1B9A, 0x00838F};
        return colours[Math.floorMod(name.hashCode(), colours.length)];
    }
}
