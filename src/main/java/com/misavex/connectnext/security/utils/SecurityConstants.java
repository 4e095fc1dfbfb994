/*
 * Holds the names and values that the security code shares: certificate and keystore aliases,
 * cipher and hash algorithm names, RSA key text with its PEM-style markers, the charset, and the
 * AES key and IV strings that SymmetricCryptoService.init() reads.
 */
package com.misavex.connectnext.security.utils;

public class SecurityConstants {

    public static final String WIFI_CERT_ALIAS = "tml_connectnext_visteon_dev_001_260618";

    public static final String WIFI_CERT_ALIAS_GEN3 = "InfoCoC_Inter_1_CA";

    public static final String RSA_CERT_ALIAS = "visteon";

    public static final String KEYSTORE_ALIAS = "cn_rsa_key";
    /**
     * SymmetricCryptoService.init() uses this both as the Cipher transformation and as the
     * SecretKeySpec algorithm name.
     */
    public static final String AES_MODE = "AES/CBC/PKCS7Padding";
    public static final java.lang.String ASYMMETRIC_HASH_ALGO = "RSA";
    public static final String ASYMMETRIC_HASH_ALGO_PADDING = "RSA/ECB/OAEPPadding";
    public static final String CN_PRIVATE_KEY = "PRIVATE_KEY_PLACEHOLDER";
    /**
     * Base64 key text broken into lines that end in a newline, the body layout that KEY_HEADER and
     * KEY_FOOTER frame.
     */
    public static final String CN_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvx0EQUsAY3Ab+VRRoU6342ToP0ij8rBv\n" +
            "kcmOdab6/s8iznHJb66p3uMy+LFYsS/xwWydmTn5HswVNe9XLJhk/go1pPDdqGzmPfEEBR4JJnUd\n" +
            "e0El5lxcKIlJgv/gr4kQsvkctSHm9KNlFqo+Gpu+cCnEqtgkpOhU5dKSIRnDHyJWbo3qbrcVFSh1\n" +
            "ynNSzI0axvhVIWPpHuUDfEgfo8AQFv4s+7bXirybjCRwKy2PZII+veN5BYeXYuzT6nJIYgBTC8B5\n" +
            "aY1hBrAdFae0MzxCNm85MkyE5xnYtzPD3tncOuYAHVEAXEx7+yWp+QFbHIzEdIHIt+yzfMLl7NiF\n" +
            "9U/5xwIDAQAB\n";

    public static final String CONST_PRIVATE = "private";
    public static final String CONST_PUBLIC = "public";
    public static final int KEY_SIZE = 2048;
    public static final String SHA_256 = "SHA-256";
    public static final String KEY_HEADER = "-----BEGIN PUBLIC KEY-----\n";
    public static final String KEY_FOOTER = "-----END PUBLIC KEY-----\n";
    public static String KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore";
    public static final String CHARSET = "UTF-8";

    /**
     * Not final, so it can be reassigned before init(); its UTF-8 encoding must be 16, 24 or 32
     * bytes long.
     */
    public static String Key = "AES_KEY_PLACEHOLDER_32_BYTES_000";

    /**
     * A string rather than bytes: init() encodes it with CHARSET, and its 16 ASCII digits give the
     * 16-byte IV that CBC needs.
     */
    public static final String ivBytes = "0123456789012345";
}
