package com.misavex.connectnext.security.cryptoservice;

import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.utils.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA256CryptoService
 * generate MAC
 */
public class SHA256CryptoService extends SecurityManager {

    /**
     * Constant used to log on console
     */
    private static final String TAG = SHA256CryptoService.class.getSimpleName();

    /**
     * Instance of {@link java.security.MessageDigest} used to generate message digest
     */
    private static MessageDigest mMessageDigest;


    /**
     * Generate SHA-256 digest for manipulated payload
     *
     * @param pString payload
     * @return digest bytes, or null for null input
     */
    public static byte[] generateMAC(byte[] pString) {
        byte[] outPutByte = null;
        if (pString != null) {
            mMessageDigest.update(pString);
            outPutByte = mMessageDigest.digest();
        }
        return outPutByte;
    }

    /**
     * Initialise message digest.
     */
    public static void init() throws ConnectNextException {
        try {

            mMessageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            LogUtil.printStackTrace(e);
            throw new ConnectNextException("Requested cryptographic SHA algorithm is not available", 3015);
        }
    }

    /**
     * Convert byte array to Hex format
     *
     * @param pData bytes to convert
     * @return hexadecimal string
     */
    public static String convertByteArrayToHexString(byte[] pData) {
        StringBuilder buffer = new StringBuilder();
        if (pData != null) {
            for (int i = 0; i < pData.length; i++) {
                buffer.append(Integer.toString((pData[i] & 0xff) + 0x100, 16).substring(1));
            }
        }
        return buffer.toString();
    }
}
