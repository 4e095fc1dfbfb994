/*
 * Encrypts and decrypts strings with AES through one static cipher, key spec and IV that init()
 * builds from SecurityConstants. Until init() has created the cipher, encrypt and decrypt return
 * null, and encrypt also returns null once clear() has dropped the key. encrypt turns UTF-8 text
 * into Base64 ciphertext and decrypt reverses it, each re-initialising the shared cipher for its
 * own mode inside the class lock. decrypt reports its handled failures through GlobalErrorHandler
 * and returns null, while encrypt turns most failures into a ConnectNextException with codes 3004,
 * 3008 or 3009.
 */
package com.misavex.connectnext.security.cryptoservice;

import android.text.TextUtils;

import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.security.SecurityUtil;
import com.misavex.connectnext.security.utils.SecurityConstants;
import com.misavex.connectnext.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Implement Symmetric encryption through this class
 */
public class SymmetricCryptoService {

    private static final String TAG = "SymmetricCryptoService";
    // One cipher for the link's reader, timers and binder threads: init, encrypt and decrypt hold the class lock.
    private static Cipher cipher;
    /**
     * Built by init() from SecurityConstants.Key and set back to null by clear().
     */
    private static SecretKeySpec keySpec;
    /**
     * Built once by init() from SecurityConstants.ivBytes and reused by every encrypt and decrypt
     * call, so data can only be decrypted with the same IV bytes.
     */
    private static IvParameterSpec ivSpec;

    /**
     * clear the symmetric key spec
     */
    public static void clear() {
        // Runs without the class lock and removes only the key; the cipher and IV stay, and
        // encrypt returns null until init() runs again.
        if (null != keySpec) {
            keySpec = null;
        }
    }

    /**
     * decrypt the data using the symmetric keys
     *
     * @param encryptedData base64 encoded string data to be decrypted
     * @return decrypted UTF-8 string, or null on failure
     */
    public static synchronized String decrypt(String encryptedData) {
        // A null cipher means init() has not succeeded yet; empty input returns null without any
        // error notification.
        if (TextUtils.isEmpty(encryptedData) || cipher == null) {
            return null;
        }
        try {
            // Re-initialising on each call resets the CBC chain to the IV and switches the shared
            // cipher back to decrypt mode after any encrypt call.
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte data[] = SecurityUtil.convertBase64EncodeStringTobyte(encryptedData);
            // With PKCS7 padding, a wrong key or IV or altered data gives BadPaddingException, and
            // a decoded length that is not a multiple of 16 (for example 20 bytes) gives
            // IllegalBlockSizeException.
            byte[] decryptedBytes = cipher.doFinal(data);
            return SecurityUtil.convertBytetoUTF8String(decryptedBytes);
        } catch (BadPaddingException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "decrypt() :: exception :: " + e.getMessage());
            // Padding failures go to both the HU and the UI with code 3007, while an invalid key
            // below is reported only to the UI.
            GlobalErrorHandler.notifyGlobalErrorHU(3007,
                    "Data is not padded properly or invalid padding mechanism is used.");

            GlobalErrorHandler.notifyGlobalErrorUI(3007,
                    "Data is not padded properly or invalid padding mechanism is used.");
            return null;
        } catch (InvalidKeyException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "decrypt() :: exception :: " + e.getMessage());
            GlobalErrorHandler.notifyGlobalErrorUI(3004,
                    "Invalid Symmetric key");
            return null;
        } catch (IllegalBlockSizeException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "decrypt() :: exception :: " + e.getMessage());
            GlobalErrorHandler.notifyGlobalErrorHU(3008,
                    "Length of data provided to a block cipher is incorrect, i.e., does not match the block size of the cipher");

            GlobalErrorHandler.notifyGlobalErrorUI(3008,
                    "Length of data provided to a block cipher is incorrect, i.e., does not match the block size of the cipher");
            return null;
        } catch (InvalidAlgorithmParameterException e) {
            // This branch and the IllegalStateException branch do not return, so they fall through
            // to the UI notification with code 3009 after the try block.
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "decrypt() :: exception :: " + e.getMessage());
        } catch (IllegalStateException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "encrypt() :: exception :: " + e.getMessage());
        } catch (ConnectNextException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "decrypt() :: exception :: " + e.getMessage());
            // The Base64 or UTF-8 conversion failed; its own code is forwarded to the cloud and
            // the HU but not the UI.
            GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
            GlobalErrorHandler.notifyGlobalErrorHU(e.getErrorCode(), e.getMessage());
            return null;
        }
        GlobalErrorHandler.notifyGlobalErrorUI(3009,
                "Invalid or inappropriate algorithm parameters");

        return null;
    }


    /**
     * Encrypt the plain text using the symmetric keys
     *
     * @param plainData data to be encrypted
     * @return base64 encoded encrypted data
     * @throws ConnectNextException throw meaningful exceptions
     */
    public static synchronized String encrypt(String plainData) throws ConnectNextException {

        // Unlike decrypt, this also checks the key and IV, so after clear() it returns null
        // instead of throwing.
        if (TextUtils.isEmpty(plainData) || cipher == null || keySpec == null || ivSpec == null) {
            return null;
        }
        try {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            // PKCS7 always adds padding: 5 bytes of UTF-8 become one 16-byte block, and exactly 16
            // bytes become 32.
            byte[] encryptedBase64Bytes = cipher.doFinal(SecurityUtil.convertUTF8StringToByte(plainData));
            String encryptedBase64StringData = SecurityUtil.
                    convertByteToBase64EncodedString(encryptedBase64Bytes);
            return encryptedBase64StringData;
        } catch (BadPaddingException e) {
            LogUtil.printStackTrace(e);
            // A padding failure here is sent only to the cloud and returns null rather than
            // throwing.
            GlobalErrorHandler.notifyGlobalErrorCloud(3007,
                    "Data is not padded properly or invalid padding mechanism is used.");

            return null;
        } catch (InvalidKeyException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "encrypt() :: exception :: " + e.getMessage());
            throw new ConnectNextException("Invalid Symmetric key",
                    3004);
        } catch (IllegalBlockSizeException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "encrypt() :: exception :: " + e.getMessage());
            throw new ConnectNextException("Length of data provided to a block cipher is incorrect, i.e., does not match the block size of the cipher",
                    3008);
        } catch (InvalidAlgorithmParameterException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "encrypt() :: exception :: " + e.getMessage());
            throw new ConnectNextException("Invalid or inappropriate algorithm parameters",
                    3009);
        } catch (IllegalStateException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "encrypt() :: exception :: " + e.getMessage());
            // A cipher left in a bad state is reported with the same code 3009 as bad parameters.
            throw new ConnectNextException("Invalid or inappropriate algorithm parameters",
                    3009);
        } catch (ConnectNextException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "decrypt() :: exception :: " + e.getMessage());
            // The UTF-8 or Base64 conversion failed; after the cloud notification the method falls
            // through and returns null.
            GlobalErrorHandler.notifyGlobalErrorCloud(e.getErrorCode(), e.getMessage());
        } catch (ArithmeticException e) {
            // Only printed, so the caller receives null.
            e.printStackTrace();
        }
        return null;
    }


    /**
     * initialize the symmetric encryption keys
     *
     * @throws ConnectNextException throws meaningful connect next exceptions
     */
    public static synchronized void init() throws ConnectNextException {

        // Reads the current value of the non-final SecurityConstants.Key, so any reassignment
        // before this call changes the key.
        byte[] key = SecurityUtil.convertUTF8StringToByte(SecurityConstants.Key);
        // AES accepts only 16, 24 or 32 key bytes (128, 192 or 256 bits); a 32-character ASCII
        // string gives 32 bytes, but multi-byte characters add to the count.
        if (key == null || (key.length != 16 && key.length != 24 && key.length != 32)) {
            LogUtil.e(TAG, "Key's bit length is not 128/192/256");
            throw new ConnectNextException("Invalid Symmetric key",
                    3004);
        } else {
            LogUtil.e(TAG, "Received valid keys creating keySpec");
            // The key spec is stored before the cipher is created, so a failure below leaves this
            // key together with whatever cipher an earlier call created.
            keySpec = new SecretKeySpec(key, SecurityConstants.AES_MODE);
        }

        try {
            SymmetricCryptoService.cipher = Cipher.getInstance(SecurityConstants.AES_MODE);
            // CBC needs a 16-byte IV; 16 ASCII characters encode to 16 bytes, and any other length
            // makes cipher.init fail later with InvalidAlgorithmParameterException.
            ivSpec = new IvParameterSpec(SecurityConstants.ivBytes.getBytes(SecurityConstants.CHARSET));
        } catch (NoSuchAlgorithmException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "init() :: exception :: " + e.getMessage());
            // Each setup failure maps to its own code: missing algorithm 3012, missing padding
            // 3011, unsupported charset 3010.
            throw new ConnectNextException("Requested Symmetric cryptographic algorithm is not available",
                    3012);
        } catch (NoSuchPaddingException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "init() :: exception :: " + e.getMessage());
            throw new ConnectNextException("Requested Symmetric padding mechanism is not available",
                    3011);
        } catch (UnsupportedEncodingException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "init() :: exception :: " + e.getMessage());
            throw new ConnectNextException("Character Encoding is not supported",
                    3010);
        }
    }

}
