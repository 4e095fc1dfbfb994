/*
 * Holds the shared catalogue of integer error codes and readable error messages as public static
 * constants with no behaviour. Codes are grouped by numeric range: 2xxx for connectivity and
 * native transport failures, 3xxx for cryptographic and protocol failures, and 4xxx for
 * message-frame and token failures. Standalone values such as 100, 1001, 5032 and 11003 sit
 * outside those ranges. Codes and messages are kept in separate lists and nothing here ties them
 * together, so whoever builds an error must pick the matching pair.
 */
package com.misavex.connectnext.connectnextexception;

/**
 * Every field is a compile-time constant, so its value is copied into calling classes when they
 * compile. Changing a value means recompiling every user, and each int can serve as a switch case
 * label.
 */
public class GlobalErrorCodeConstants {

    // Generic Connectivity Errors
    public static final int INVALID_CONNECTION_SUPPLIER_NAME = 2005;

    // Protocol Errors
    public static final int INVALID_HU_PUBLIC_KEY = 3002;
    /**
     * Codes from 3002 to 3020 stand for failures raised by Java cryptography and key-store APIs,
     * so a caller can report which step of key handling or encryption went wrong.
     */
    public static final int INVALID_SYMMETRIC_KEY = 3004;
    public static final int INVALID_CN_PRIVATE_KEY = 3006;
    public static final int BAD_PADDING = 3007;
    public static final int ILLEGAL_BLOCK_SIZE = 3008;
    public static final int INVALID_ALGORITHM_PARAMETER = 3009;
    public static final int UNSUPPORTED_ENCODING = 3010;
    public static final int NO_SUCH_AES_PADDING = 3011;
    public static final int NO_SUCH_ASYMMETRIC_HASH_ALGORITHM = 3012;
    public static final int KEYSTORE_EXCEPTION = 3013;
    public static final int CERTIFICATE_EXCEPTION = 3014;
    public static final int NO_SUCH_SHA_ALGORITHM = 3015;
    public static final int NO_SUCH_PROVIDER_EXCEPTION = 3016;
    public static final int UNRECOVERABLE_ENTRY_EXCEPTION = 3017;
    public static final int NO_SUCH_ALGORITHM = 3019;
    /**
     * Declaration order does not follow numeric order, so check the values, not their position,
     * before picking a new code.
     */
    public static final int IO_EXCEPTION = 3018;
    public static final int INVALID_CN_PUBLIC_KEY = 3020;
    public static final int NO_SUCH_SYMMETRIC_AES_ALGORITHM = 3012;
    public static final int ASYMMETRIC_ALGORITHM_NO_SUCH_PADDING = 3011;

    // Native Errors - Bluetooth
    public static final int BlUETOOTH_NOT_SUPPORTED = 2501;
    /**
     * Bluetooth codes take the block from 2501 to 2504.
     */
    public static final int BlUETOOTH_NOT_ENABLED = 2502;
    public static final int BLUETOOTH_NO_USER_PERMISSION_ERROR = 2503;
    public static final int BLUETOOTH_IO_ERROR = 2504;

    //  USB Media Native Errors
    public static final int USB_MEDIA_COMMUNICATION_ERROR = 2701;
    /**
     * USB media codes use the 2701 to 2704 block, and 2703 is not assigned here.
     */
    public static final int USB_MEDIA_COMMUNICATION_NO_USER_PERMISSION_ERROR = 2702;
    public static final int USB_MEDIA_IO_ERROR = 2704;

    // Wifi media Native Errors
    public static final int WIFI_MEDIA_IO_ERROR = 2904;

    // Android Auto Native Errors
    public static final int HU_LOW_PRIORITY_NETWORK_REQUEST = 2801;
    /**
     * The message constant for this code further down holds a short tag rather than a sentence.
     */
    public static final int AA_UNSUPPORTED_ENCODING = 2805;

    // Message Errors
    public static final int INVALID_COMMAND = 4001;
    /**
     * Frame-validation codes run from 4001 to 4010, with 4004 not assigned. The EMPTY codes follow
     * the INVALID ones in the same range.
     */
    public static final int INVALID_GROUP_ID = 4002;
    public static final int CHECK_SUM_FAULT = 4003;
    public static final int INVALID_TYPE = 4005;
    public static final int INVALID_TOKEN = 4006;
    public static final int INVALID_FRAME_VERSION = 4007;
    public static final int EMPTY_COMMAND = 4008;
    public static final int EMPTY_GROUP_ID = 4009;
    public static final int EMPTY_CHECK_SUM = 4010;

    // Token Errors
    public static final int TOKEN_EXPIRED = 4011;
    /**
     * Token codes continue the 4xxx message range right after the frame codes.
     */
    public static final int TOKEN_NOT_FOUND = 4012;

    // Invalid Discovery Data
    public static final int INVALID_DISCOVERY_DATA = 5032;

    // JSon Errors
    public static final int JSON_ERROR = 100;

    // Protocol Errors
    public static final int UNDEFINED_PROTOCOL = 1001;

    // File ID error
    public static final int INVALID_FILE_ID = 11003;

    // Error Messages
    public static final String MSG_BlUETOOTH_NOT_SUPPORTED = "BLUETOOTH NOT SUPPORTED ON MOBILE DEVICE";
    /**
     * Message strings are fixed text with no placeholders, so a caller that needs detail must
     * append it itself.
     */
    public static final String MSG_BlUETOOTH_NOT_ENABLED = "BLUETOOTH IS NOT ENABLED ON MOBILE DEVICE";
    public static final String MSG_NO_USER_PERMISSION = "NO USER PERMISSION";
    public static final String MSG_BLUETOOTH_IO_ERROR = "BLUETOOTH ERROR";
    public static final String MSG_CHECK_SUM_FAULT = "INVALID CHECK SUM";
    /**
     * This value begins with a space, and trimming it changes any text assembled from it.
     */
    public static final String MSG_INVALID_SUPPLIER = " Invalid Supplier Name/Id";
    public static final String MSG_PROTOCOL_FORMAT_INVALID = "Invalid protocol format";
    public static final String MSG_IO_EXCEPTION = "I/O Exception";
    public static final String MSG_INVALID_ALGORITHM_PARAMETER = "Invalid or inappropriate algorithm parameters";

    /**
     * Crypto messages keep symmetric and asymmetric failures apart, so choose the one that matches
     * the cipher family involved.
     */
    public static final String MSG_UNSUPPORTED_ENCODING = "Character Encoding is not supported";
    public static final String MSG_NO_SUCH_AES_PADDING = "Requested Symmetric padding mechanism is not available";
    public static final String MSG_NO_SUCH__RSA_PADDING = "Requested Asymmetric padding mechanism is not available";
    public static final String MSG_NO_SUCH_ALGORITHM = "Requested cryptographic algorithm is not available";

    public static final String MSG_KEYSTORE_EXCEPTION = "Not valid Keystore";
    public static final String MSG_CERTIFICATE_EXCEPTION = "Not Valid X509 certificate";
    public static final String MSG_NO_SUCH_SHA_ALGORITHM = "Requested cryptographic SHA algorithm is not available";
    public static final String MSG_NO_SUCH_PROVIDER_EXCEPTION = "Requested security provider is not available";
    public static final String MSG_UNRECOVERABLE_ENTRY_EXCEPTION = "Entry in the keystore cannot be recovered";
    public static final String MSG_INVALID_SYMMETRIC_KEY = "Invalid Symmetric key";
    public static final String MSG_BAD_PADDING = "Data is not padded properly or invalid padding mechanism is used.";
    /**
     * The causes in parentheses are fixed wording and are not filled in from the actual failure.
     */
    public static final String MSG_INVALID_HU_PUBLIC_KEY = "Invalid HU public key (invalid encoding, wrong length, uninitialized, etc).";
    public static final String MSG_INVALID_CN_PRIVATEKEY = "Invalid CN private key (invalid encoding, wrong length, uninitialized, etc).";
    public static final String MSG_ILLEGAL_BLOCK_SIZE = "Length of data provided to a block cipher is incorrect, i.e., does not match the block size of the cipher";
    public static final String MSG_JSON_EXCEPTION = "JSON EXCEPTION";


    /**
     * Frame-field messages mirror the 4xxx codes above but are declared on their own, so renaming
     * or adding one does not update the other.
     */
    public static final String MSG_INVALID_COMMAND = "INVALID COMMAND";
    public static final String MSG_EMPTY_COMMAND_ID = "EMPTY COMMAND ID";
    public static final String MSG_EMPTY_GROUP_ID = "EMPTY GROUP ID";
    public static final String MSG_INVALID_GROUP = "INVALID GROUP";
    public static final String MSG_INVALID_TYPE = "INVALID TYPE";
    public static final String MSG_INVALID_TOKEN = "INVALID TOKEN";
    public static final String MSG_INVALID_CHECKSUM = "Invalid Checksum value";


    /**
     * No code constant in this class is named after this message.
     */
    public static final String MSG_NULL_POINTER_EXCEPTION = "NULL POINTER EXCEPTION";
    public static final String MSG_NO_SUCH_SYMMETRIC_AES_ALGORITHM = "Requested Symmetric cryptographic algorithm is not available";
    public static final String MSG_NO_SUCH_ASYMMETRIC_RSA_ALGORITHM = "Requested Asymmetric cryptographic algorithm is not available";
    public static final String MSG_INVALID_FRAME_VER = "Invalid Frame Version";
    /**
     * Goes with INVALID_FILE_ID, code 11003.
     */
    public static final String MSG_INVALID_FILE_ID = "File id should contain from predefined range";
    public static final String MSG_INVALID_CN_PUBLIC_KEY = "Invalid CN Public Key";
    public static final String MSG_INVALID_DISCOVERY_DATA = "Invalid Discovery Data";
    public static final String MSG_TOKEN_EXPIRED = "TokenExpired";
    public static final String MSG_TOKEN_NOT_FOUND = "Token not found";


    /**
     * Media transport messages close the list, and each one names its transport.
     */
    public static final String MSG_AA_UNSUPPORTED_ENCODING = "ANDROID_AUTO";
    public static final String MSG_USB_MEDIA_COMMUNICATION_ERROR = "USB MEDIA COMMUNICATION ERROR";
    public static final String MSG_USB_MEDIA_IO_ERROR = "USB MEDIA IO ERROR";
    public static final String MSG_WIFI_MEDIA_IO_ERROR = "WIFI MEDIA IO ERROR";

}
