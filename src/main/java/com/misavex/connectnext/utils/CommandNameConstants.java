/*
 * Holds the protocol's shared vocabulary: command names and group ids, JSON key names, numeric
 * group and status codes, and the byte layout of a binary frame header. Almost every member is a
 * static final literal, so the compiler copies its value into each class that reads it, and a
 * changed value reaches callers only after they are recompiled. A few members are mutable statics
 * that act as process-wide state: COMMUNICATION_STATUS, CALL_LEGACY_SYSTEM, TKN_VAL and
 * isTokenExpired. The class declares no methods.
 */
package com.misavex.connectnext.utils;

public class CommandNameConstants {

    /**
     * Several constants in this class share one string. CONST_VERSION_DETAILS and VERSION_DETAILS,
     * for example, are both version_details, so comparing by value cannot tell them apart.
     */
    public static final String CN_APP_CONST = "cn_app";
    public static final String CN_PHONE_NAME_CONST = "ph_name";
    public static final String CONST_CN_PHONE_NAME_CONST = "phone_nm";
    public static final String CONST_CN_VERSION_CONST = "cn_ver";
    public static final String CN_PROTOCOL_CONST = "cn_protocol";
    public static final String CONST_BUNDLE_ID = "bundle_id";
    public static final String CONST_BUNDLE_SEED_ID = "bundle_seed_id";
    public static final String CONST_URL_SCHEMA = "url_schema";
    public static final String CONST_VERSION_DETAILS = "version_details";
    public static final String CONST_CN_PUBLIC_KEY_CONST = "cn_publickey";
    public static final String CONST_CN_SIGNATURE_INFO = "sign_info";
    public static final String CONST_CN_SUPPLIER_UNIQUEID = "supplier_uniqueid";
    public static final String CONST_IOS_APP_DETAIL = "ios_app_detail";
    public static final String OS_VERSION = "os_ver";
    public static final String CONST_DISPLAY = "display";
    public static final String VERSION_DETAILS = "version_details";

    /**
     * AUTHENTICATION_CMD and AUTHENTICATION_HU_CMD differ only in their cn_ and hu_ prefix, a
     * naming pattern that many pairs below repeat.
     */
    public static final String AUTHENTICATION_CMD = "cn_auth";
    public static final String CN_MODE = "mode";
    public static final String AUTHENTICATION_HU_CMD = "hu_auth";
    public static final String CN_ID = "cn_id";
    public static final String USER_FIRST_NAME = "first_nm";
    public static final String USER_LAST_NAME = "last_nm";
    public static final String USER_EMAIL = "email";
    public static final String USER_ACC_TYPE = "acc_type";
    public static final String CONST_USER_PROFILE_DATA = "user_profile_data";

    public static final String AUTHENTICATION_ACK_CMD = "cn_auth_ack";

    /**
     * A heartbeat pair following the same cn_ and hu_ prefix pattern.
     */
    public static final String CN_HEARTBEAT_CMD = "cn_heartbeat";
    public static final String HU_HEARTBEAT_CMD = "hu_heartbeat";

    public static final String GET_HEART_BEAT_STATUS_CMD = "get_heartbeat_status";
    public static final String GET_HEART_BEAT_STATUS_ACK_CMD = "get_heartbeat_status_ack";

    /**
     * Group ids are short strings, from two letters such as dp up to five such as frmwk. These two
     * sit above the marked group section but are of the same kind.
     */
    public static final String Discovery_GID = "dis";
    public static final String Framework_GID = "frmwk";

    /**************GROUP *ID*SECTION *************/
    public static final String HMIDoodle_GID = "hd";
    public static final String DrivePro_GID = "dp";
    public static final String Security_GID = "sec";
    public static final String Connection_GID = "cnt";
    public static final String GenericTPAInterface_GID = "gti";
    public static final String GlobalErrorHandler_GID = "err";
    public static final String VIS_GID = "vis";

    /**************Command Name SECTION *************/
    public static final String GET_DISCOVERY_FEATURE = "get_feature_discovery";
    public static final String SENT_DISCOVERY_FEATURE = "send_feature_discovery";
    public static final String CN_VC_INFO_CMD = "cn_vc_info";
    public static final String CN_VARIANT_ID_CMD = "cn_variant_id";
    public static final String HU_UPDATE_PROTOCOL_STRING_CMD = "hu_update_protocol_string_ack";
    public static final String HU_SENT_PROTOCOL_STRING_CMD = "hu_send_protocol_string";
    public static final String HEADUNIT_DISCOVERY_CMD = "hu_discovery";
    public static final String HEADUNIT_ERROR_MSG = "hu_error_handler";
    public static final String CN_VIN_CMD = "cn_vin";
    public static final String CN_GET_PROTOCOL_STRING_CMD = "cn_get_protocol_string";
    public static final String CN_UPDATE_PROTOCOL_STRING_CMD = "cn_update_protocol_string";
    public static final String CN_DISCOVERY_CMD = "cn_discovery";
    /**************Command Name SECTION *************/

    public static final String CN_ERROR_MSG = "cn_error_handler";

    public static final String HU_UPDATE_DISCOVERY = "hu_update_discovery";
    public static final String HU_VC_INFO_CMD = "hu_vc_info";
    public static final String HU_VARIANT_ID_CMD = "hu_variant_id";
    public static final String HU_VIN__CMD = "hu_vin";

    /**
     * Four time commands cover get and send under each prefix.
     */
    public static final String CN_GET_TIME_CMD = "cn_get_time";
    public static final String CN_SEND_TIME_CMD = "cn_send_time";
    public static final String HU_GET_TIME_CMD = "hu_get_time";
    public static final String HU_SEND_TIME_CMD = "hu_send_time";

    /**
     * The R in 16R is upper case in these values, and string matching is case-sensitive.
     */
    public static final String CN_16R_PART_NO_CMD = "cn_16R_part_no";
    public static final String HU_16R_PART_NO_CMD = "hu_16R_part_no";


    public static final String HANDSHAKE_CN_CMD = "cn_handshake";
    public static final String HANDSHAKE_HU_CMD = "hu_handshake";
    public static final String HANDSHAKE_ACK_CN_CMD = "cn_handshake_ack";

    public static final String PREFERRED_DEVICE = "preferred_device";


    /**
     * Three cn_ and hu_ pairs cover subscribe, unsubscribe and subscription status.
     */
    public static final String CN_SIGNAL_SUB_CMD = "cn_sig_subscription";
    public static final String CN_SIGNAL_UNSUB_CMD = "cn_sig_unsubscription";
    public static final String CN_SIGNAL_SUB_STAT_CMD = "cn_sig_subscription_status";
    public static final String HU_SIGNAL_SUB_CMD = "hu_sig_subscription";
    public static final String HU_SIGNAL_UNSUB_CMD = "hu_sig_unsubscription";
    public static final String HU_SIGNAL_SUB_STAT_CMD = "hu_sig_subscription_status";

    /**
     * The TPA heartbeat commands come as subscribe, unsubscribe and status, each under both
     * prefixes.
     */
    public static final String CN_TPA_HEARTBEAT_SUB = "cn_tpa_heartbeat_sub";
    public static final String HU_TPA_HEARTBEAT_SUB = "hu_tpa_heartbeat_sub";
    public static final String CN_TPA_HEARTBEAT_UNSUB = "cn_tpa_heartbeat_unsub";
    public static final String CN_TPA_HEARTBEAT_SUBSTAT = "cn_tpa_heartbeat_sub_status";
    public static final String HU_TPA_HEARTBEAT_UNSUB = "hu_tpa_heartbeat_unsub";
    public static final String HU_TPA_HEARTBEAT_SUBSTAT = "hu_tpa_heartbeat_sub_status";
    public static final String CN_TPA_STATE_CHANGE_CMD = "cn_tpa_state_change_ntf";
    public static final String HU_TPA_STATE_CHANGE_NTF = "hu_tpa_state_change_ntf";
    public static final String CN_TPA_LIST_CMD = "cn_tpa_list";
    public static final String HU_TPA_LIST_CMD = "cn_tpa_list";
    public static final String CN_TPA_DATA_CMD = "cn_tpa_data";
    public static final String HU_TPA_DATA_CMD = "hu_tpa_data";
    public static final String HU_SIGNAL_INFO_CMD = "hu_sig_info";
    public static final String CN_GET_SIGNAL_INFO_CMD = "cn_get_sig_info";
    public static final String HU_GET_SIGNAL_INFO_CMD = "hu_get_sig_info";

    /**
     * A connection-switch notification pair.
     */
    public static final String CN_CONNECTION_SWITCH_CMD = "cn_connection_switch_ntf";
    public static final String HU_CONNECTION_SWITCH_CMD = "hu_connection_switch_ntf";

    /**
     * More group ids, declared outside the group section. CP_GID and AA_GID appear further down.
     */
    public static final String TSR_GID = "tsr";
    public static final String UPDATE_MANAGER_GID = "upm";
    public static final String W3W_GID = "w3w";

    /**
     * Unlike the other keys, CONST_CONN_MODE and CONST_CONN_STATUS begin with a capital letter.
     * Lookups in a case-sensitive JSON object must use Mode and Status exactly as written.
     */
    public static final String CONST_CONN_MODE = "Mode";
    public static final String CONST_CONN_STATUS = "Status";
    public static final String CONST_BT = "bt";
    public static final String CONST_CP = "cp";
    public static final String CONST_USB = "usb";
    public static final String CONST_WiFi = "wifi";

    public static final String CONST_HU_ENABLE = "hu_enable";

    /**
     * CONST_PROTO_STRING contains a space. CP_GID has the same value, cp, as CONST_CP.
     */
    public static final String CONST_PROTO_STRING = "protocol string";
    public static final String CP_GID = "cp";
    public static final String CP_PROJECTION = "cp_projection";
    public static final String AA_GID = "aa";
    public static final String AA_PROJECTION = "aa_projection";
    public static final String AUDIO = "audio";
    public static final String VIDEO = "video";
    public static final String IMAGE = "image";
    public static final String TEXT = "text";
    public static final String TPA = "tpa";
    public static final String TPA_ID = "tpa_id";
    // Binary data
    public static final String CONST_BINARY_FRAME_VER = "frame_version";
    public static final String CONST_BINARY_GROUP_ID = "group_id";
    public static final String CONST_BINARY_COMMAND_ID = "command_id";
    public static final String CONST_BINARY_DATA_LEN = "data_length";
    public static final String CONST_BINARY_FILE_ID = "file_id";
    public static final String CONST_BINARY_PACKET_INDEX = "packet_index";
    public static final String CONST_SUPPLIER_NM = "supplier_nm";

    //Binary Data Value
    public static final String FRAME_VERSION = "1.00";
    /**
     * BINARY_DATA_TRANSFER_CMD and its ack are command codes, while BINARY_AA through
     * BINARY_UPDATE_MANGER are group codes. The two sets overlap: BINARY_CONNECTION and
     * BINARY_DATA_TRANSFER_CMD are both 1, so a bare number does not say which set it belongs to.
     */
    public static final short BINARY_DATA_TRANSFER_CMD = 1;
    public static final short BINARY_DATA_TRANSFER_ACK_CMD = 2;
    /**
     * The group codes are not declared in numeric order; BINARY_GENERIC_TPA_INTERFACE 12 sits
     * after the BDT statuses. They lie between 1 and 16 with no repeats. Being shorts, each fits
     * the two-byte span from GROUP_ID_START 4 to GROUP_ID_END 6, which equals SIZE_SHORT.
     */
    public static final short BINARY_AA = 6;
    public static final short BINARY_FRAMEWORK = 4;
    public static final short BINARY_CONNECTION = 1;
    public static final short BINARY_SECURITY = 2;
    public static final short BINARY_DISCOVERY = 3;
    public static final short BINARY_VIS = 5;
    public static final short BINARY_CP = 7;
    public static final short BINARY_TSR = 8;
    public static final short BINARY_DRIVEPRO = 9;
    public static final short BINARY_HMIDOODLE = 10;
    public static final short BINARY_GLOBAL_ERROR_HANDLER = 11;
    public static final short BINARY_CN_INTERFACE = 13;
    public static final short BINARY_W3W = 14;
    public static final short BINARY_UPDATE_MANGER = 16;
    /**
     * Four distinct status codes, 1 through 4.
     */
    public static final int BDT_START_STATUS = 1;
    public static final int BDT_FINISH_STATUS = 2;
    public static final int BDT_INPROGRESS_STATUS = 3;
    public static final int BDT_ABORT_STATUS = 4;
    public static final short BINARY_GENERIC_TPA_INTERFACE = 12;
    //File Transfer Command Ids
    public static final String INIT_BULK_TRANSFER = "init_bulk_transfer";
    public static final String STRT_BULK_TRANSFER = "start_transfer";
    public static final String GET_BULK_TRANSFER_STAT = "get_transfer_status";
    public static final String FINISH_BULK_TRANSFER = "finish_bulk_transfer";
    public static final String ABORT_BULK_TRANSFER = "abort_bulk_transfer";
    public static final String RESUME_BULK_TRANSFER = "resume_bulk_transfer";
    public static final String GET_BULK_TRANSFER_STAT_ACK = "get_transfer_status_ack";
    public static final String FINISH_BULK_TRANSFER_ACK = "finish_bulk_transfer_ack";
    public static final String RESUME_BULK_TRANSFER_ACK = "resume_bulk_transfer_ack";
    public static final String ABORT_BULK_TRANSFER_ACK = "abort_bulk_transfer_ack";
    //DP details
    public static final String CONST_DP_DETAILS = "dp_details";
    //TSR Details
    public static final String CONST_TPA_DET = "tpa_details";
    //W3W Details
    public static final String CONST_W3W_DETAILS = "w3w_details";
    //HMI Doodle Details
    public static final String CONST_HMI_DETAILS = "hmidoodle_details";
    //Error
    public static final String CONST_ERROR_DATA_CODE = "code";
    public static final String CONST_ERROR_DATA_MESSAGE = "msg";


    //    Authentication and Handshake request type
    public static final int HANDSHAKE_REQUEST = 1;
    public static final int HANDSHAKE_RESPONSE = 2;
    public static final int HANDSHAKE_ACK = 3;
    public static final int AUTHENTICATION_RESPONSE = 4;
    public static final int AUTHENTICATION_REQUEST = 5;
    public static final int AUTHENTICATION_ACK = 6;
    public static final int AUTHENTICATED = 7;
    public static final int HANDSHAKE_ACK_FAIL = 8;
    public static final int AUTHENTICATION_ACK_FAIL = 9;


//    re-establish connection for headunit
    public static final String RE_ESTABLISH_CONNECTION_CMD="re-establish_connection";
    public static final String RE_ESTABLISH_CONNECTION_ACK_CMD="re-establish_connection_ack";

    public static final String KEY_TKN = "tkn";

    /**
     * These widths match Java's primitives: short is 2 bytes, and int and float are 4.
     */
    public static final int SIZE_SHORT = 2;
    public static final int SIZE_INT = 4;
    public static final int SIZE_FLOAT = 4;
    public static final int SIZE_CHAR_UTF_8 = 1;
    //    Header fields and their size:
    public static final int SIZE_HEADER = 18;
    public static final int SIZE_TOKEN = 16;
    public static final int SIZE_CHECKSUM = 32;
    public static final int FRAME_VERSION_START = 0;
    public static final int FRAME_VERSION_END = 4;
    public static final int GROUP_ID_START = 4;
    public static final int GROUP_ID_END = 6;
    public static final int FILE_ID_START = 6;
    public static final int FILE_ID_END = 8;
    public static final int COMMAND_ID_START = 8;
    public static final int COMMAND_ID_END = 10;
    public static final int PACKET_INDEX_START = 10;
    public static final int PACKET_INDEX_END = 14;
    public static final int DATA_LENGTH_START = 14;
    public static final int DATA_LENGTH_END = 18;

    /**
     * These equal SIZE_TOKEN 16 and SIZE_CHECKSUM 32 above, but nothing ties the pairs together,
     * so changing one leaves the other as it is.
     */
    public static final int TOKEN_LENGTH = 16;
    public static final int CHECKSUM_LENGTH = 32;

    /**
     * KEY_SYMMETRIC_KEY and CONST_SYMMETRIC_KEY both hold sym_key. KEY_STATUS, CONST_STATUS and
     * CONST_TPA_STAT all hold status.
     */
    public static final String KEY_SYMMETRIC_KEY = "sym_key";
    public static final String KEY_STATUS = "status";
    public static final String CONST_SYMMETRIC_KEY = "sym_key";
    public static final String CONST_USER_DET = "user_det";
    public static final String CONST_USER_ID = "user_id";
    public static final String CONST_PREFEERED_CONN = "preferred_conn";
    public static final String CONST_STATUS = "status";
    public static final String CONST_STAT = "stat";
    public static final String CONST_PROTO_VER = "proto_ver";
    public static final String CONST_UUID = "uuid";
    public static final String CONST_UNIQUE_NO = "unique_no";
    /**
     * PROTOCOL_VER has the same text as FRAME_VERSION but is a separate constant, so either can
     * change without the other.
     */
    public static final String PROTOCOL_VER = "1.00";

    /**
     * Short key names, each a single word or abbreviation.
     */
    public static final String KEY_TS = "ts";
    public static final String KEY_VER = "ver";
    public static final String KEY_TYPE = "type";
    public static final String KEY_GID = "gid";
    public static final String KEY_CMD = "cmd";
    public static final String KEY_ID = "id";
    public static final String KEY_DATA = "data";

    // Separator between JSON packets
    public static final String JSON_PACKET_SEPARATOR = "$$";

    /**
     * KEY_SIG_STAT holds stat, the same value as CONST_STAT.
     */
    public static final String KEY_SIG = "sig";
    public static final String KEY_SIG_ID = "sig_id";
    public static final String KEY_SIG_STAT = "stat";

    //File Transfer
    public static final String KEY_FILE_NAME = "name";

    /**
     * File transfer keys. KEY_FILE_ID has the same value, file_id, as CONST_BINARY_FILE_ID.
     */
    public static final String KEY_FILE_TRANSF_INTENT = "intent";
    public static final String KEY_FILE_TYPE = "file_type";
    public static final String KEY_CHKSM = "chksm";
    public static final String KEY_REMAIN_PCKTS = "remain_packets";
    public static final String KEY_TOTAL_PCKT_RECVED = "total_packets_received";
    public static final String KEY_FILE_SIZE = "total_size";
    public static final String KEY_FILE_ID = "file_id";
    public static final String KEY_PCKT_INDX = "pckt_index";
    public static final String KEY_PCKT_SIZE = "pckt_size";
    public static final String KEY_STRT_PCKT_INDX = "start_pckt_indx";
    public static final String KEY_TOT_PCKT = "total_pckts";
    public static final String KEY_SUPPLIER_NM = "supplier_nm";

    public static final String CONST_AUTO_INVOKE = "auto_invoke";

    /**
     * This equals the 0 that COMMUNICATION_STATUS starts with below.
     */
    public static final int IDLE_COMMUNICATION_STATE = 0;
    // Current communication state, shared between threads
    public static volatile int COMMUNICATION_STATUS = 0;
    /**
     * volatile makes each write to COMMUNICATION_STATUS visible to other threads, but a compound
     * update such as ++ is still not atomic. CALL_LEGACY_SYSTEM, TKN_VAL and isTokenExpired are
     * not volatile, so a write from one thread is guaranteed visible to another only through other
     * synchronization.
     */
    public static boolean CALL_LEGACY_SYSTEM = false;
    public static String TKN_VAL = "";

    /**
     * The group id cn matches the prefix that many command names use.
     */
    public static final String CN_GID = "cn";

    /**
     * CONST_COMPATIBILITY_SUPPORT includes an ampersand as part of the key text.
     */
    public static final String CONST_HW_PART_NO="hw_part_no";
    public static final String CONST_COMPATIBILITY_SUPPORT="compatibility&support";


    /**
     * CONST_TPA_ID repeats TPA_ID, and CONST_TPA_VER repeats KEY_VER.
     */
    public static final String CONST_TPA_ID = "tpa_id";
    public static final String CONST_TPA_STAT = "status";
    public static final String CONST_TPA_VER = "ver";
    public static final String PROJECTIO_WHITELISTING ="projection_whitelisting";
    /**
     * Same value as TPA_PACKAGE_NAME.CONNECTNEXT_APP, kept as a separate constant.
     */
    public static final String  PACKAGE_NAME = "com.misavex.connectnextappone";

    /**
     * CONST_DATA_SIZE and DATA_SIZE hold the same string.
     */
    public static final String CONST_SEQUENCE_ID="sequence_id";
    public static final String CONST_DATA_SIZE="data_size";
    public static final String DATA_SIZE = "data_size";

    public static final String CONST_IMAGE_NAME = "img_nm";
    public static final String CONST_IMAGE_SIZE = "img_size";
    public static final String CONST_UPDATE_MANAGER_DETAILS = "update_mgr_det";

    /**
     * Keys for details such as part number, variant, date, time and VIN.
     */
    public static final String CONST_16R_PARTNO = "16R_part_no";
    public static final String CONST_VC_NO = "vc_no";
    public static final String CONST_HU_VARIANT = "hu_variant";
    public static final String CONST_DATE_KEY = "date";
    public static final String CONST_TIME_KEY = "time";
    public static final String CONST_SUPPLIER_NAME = "supplier_name";
    public static final String CONST_VIN_NO = "vin_no";
    public static final String CONST_REASON = "reason";

    /**
     * It starts false. Because it is not final, it is not copied into callers at compile time, so
     * readers see its current value at run time.
     */
    public static boolean isTokenExpired=false;

    public static final String CONST_HU_DETAILS = "hu_details";


    // List of TPA package Name
    public interface TPA_PACKAGE_NAME {
         /**
          * Fields in an interface are implicitly public static final, so these are constants like
          * the rest. CONNECTNEXT_APP_HMI is CONNECTNEXT_APP with a .hmi suffix.
          */
         String UPDATE_MANGER = "com.misavex.updatemanger";
         String CONNECTNEXT_APP = "com.misavex.connectnextappone";
         String TSR_APP = "com.misavex.rca";
         String W3W_APP = "com.misavex.w3w";
         String DRIVEPRO_APP = "com.misavex.drivepro";
         String CONNECTNEXT_APP_HMI = "com.misavex.connectnextappone.hmi";
    }

    /**
     * Five of the six member names match TPA_PACKAGE_NAME. The update entry is UPDATE_APP here and
     * UPDATE_MANGER there, and HMI Doodle contains a space.
     */
    public interface TPA_APP_NAME {
        String CONNECTNEXT_APP = "ConnectNext";
        String TSR_APP = "TSR";
        String W3W_APP = "W3W";
        String DRIVEPRO_APP = "DriveNext";
        String UPDATE_APP = "UPM";
        String CONNECTNEXT_APP_HMI ="HMI Doodle";
    }

    /**
     * Three implicitly static final ints: 0, 1 and 2.
     */
    public interface JSONType {
         int REQUEST = 0;
         int RESPONSE = 1;
         int NOTIFICATION = 2;
    }

    /**
     * A four-byte array created once when the class loads. Unlike the literal constants, it is not
     * copied into callers at compile time, and only the array reference is final.
     */
    public static final byte[] BINARY_PROTOCOL_PACKET_SEPARATOR = new byte[]{(byte) 0xFF, (byte) 0xAA, (byte) 0xFF, (byte) 0xAA};

}
