/*
 * Encrypts outgoing and decrypts incoming payloads with RSA/ECB/OAEPPadding, splitting data into
 * RSA-sized blocks and joining the results with toByteArray. All state is static and shared. init
 * must run first to create the cipher and set the CN private key, loading or generating it through
 * KeyGeneration when no map is given. initializePublicKey must set the HU public key before
 * encrypt is called. decrypt takes Base64 input and uses the CN private key, while encrypt uses
 * the HU public key and returns Base64.
 */
package com.misavex.connectnext.security.cryptoservice;

import android.text.TextUtils;

import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.security.SecurityUtil;
import com.misavex.connectnext.utils.LogUtil;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * TODO: Create a generic crypto service
 */
public class AsymmetricCryptoService {
    /**
     * Constant used to log on console
     */
    private final static String TAG = AsymmetricCryptoService.class.getSimpleName();

    /**
     * Instance of {@link java.security.PrivateKey}
     * provides CN private key.
     */
    private static PrivateKey cnPrivateKey;

    /**
     * Instance of {@link java.security.PublicKey}
     * provides HU public key.
     */
    private static PublicKey huPublicKey;

    /**
     * Instance of {@link javax.crypto.Cipher}
     * provides algorithm for decryption and encryption of payload.
     */
    private static Cipher cipher;

    /**
     * Only the HU public key is dropped; the CN private key and cipher stay set, so decrypt still
     * works after clear while encrypt needs initializePublicKey again.
     */
    public static void clear() {
        if (huPublicKey != null) {
            huPublicKey = null;
        }
    }

    /**
     * Decrypts incoming payload.
     *
     * @param pEncypted payload
     * @return decrypted String
     */
    public static String decrypt(String pEncypted) {
        // Every caught failure below is logged and leads to the null return, so null means either
        // empty input or failed decryption.
        try {
            if (TextUtils.isEmpty(pEncypted)) {
                return null;
            }

            byte[] cipherText = SecurityUtil
                .convertBase64EncodeStringTobyte(pEncypted);

            // Ciphertext is read as consecutive 256-byte RSA blocks, the size a 2048-bit key
            // produces. Example: 512 bytes give 2 blocks (0-256, 256-512); 100 bytes give 1 block,
            // which copyOfRange zero-fills up to 256 bytes.
            int noOfBlocks = cipherText.length < 256 ? 1 : cipherText.length / 256;

            List<byte[]> byteList = new ArrayList<>();

            // The shared cipher is re-initialised on each call because encrypt may have left it in
            // encrypt mode.
            cipher.init(Cipher.DECRYPT_MODE, cnPrivateKey);
            byte[] outputArray = null;
            // divide the whole message into chunks
            for (int i = 0; i < noOfBlocks; i++) {
                byte[] inputArray = Arrays.copyOfRange(cipherText, i * 256, (i + 1) * 256);
                // Each block is a separate OAEP message, so doFinal runs per block and the
                // plaintext pieces are kept in order.
                outputArray = cipher.doFinal(inputArray);
                byteList.add(outputArray);
            }
            return SecurityUtil.convertBytetoUTF8String(toByteArray(byteList));

        } catch (InvalidKeyException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "decrypt() :: exception :: " + e.getMessage());
        } catch (BadPaddingException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "decrypt() :: exception :: " + e.getMessage());
        } catch (IllegalBlockSizeException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "decrypt() :: exception :: " + e.getMessage());
        }catch(ArrayIndexOutOfBoundsException e){
            LogUtil.printStackTrace(e);
            e.printStackTrace();
        }
        catch (ConnectNextException e) {
            LogUtil.printStackTrace(e);
            LogUtil.e(TAG, "decrypt() :: exception :: " + e.getMessage());
        }
        return null;

    }

    /**
     * Encrypt outgoing payload
     *
     * @param pPlainText manipulated payload
     * @return returns encrypted string
     * @throws ConnectNextException
     */
    public static String encrypt(String pPlainText) throws ConnectNextException {
        // Null or empty text skips all work and returns null.
        if (!TextUtils.isEmpty(pPlainText)) {
            byte[] plainTextBytes = SecurityUtil.convertUTF8StringToByte(pPlainText);

            if(plainTextBytes!=null) {

                int byteLength = plainTextBytes.length;
                List<byte[]> byteList = new ArrayList<>();
                byte[] plainBlock = null;
                byte[] cipherBlock = null;
                // A missing HU key is reported to the UI here, and encryption is still attempted
                // below.
                if (huPublicKey == null) {
                    GlobalErrorHandler.notifyGlobalErrorUI(3002, "Invalid HU public key (invalid encoding, wrong length, uninitialized, etc).");
                }

                // 214 bytes is the largest OAEP plaintext for a 256-byte modulus with a 20-byte
                // digest (256 - 2*20 - 2). Ceiling division: 500 bytes give 500/214 = 2 remainder
                // 72, so 3 blocks; 428 bytes give exactly 2.
                int noOfBlocks = (byteLength % 214) == 0 ? byteLength / 214 : (byteLength / 214) + 1;

                try {
                    cipher.init(Cipher.ENCRYPT_MODE, huPublicKey);

                    for (int i = 0; i < noOfBlocks; i++) {

                        // The last block takes whatever remains, e.g. bytes 428-500 in the
                        // 500-byte case, so it may be shorter than 214.
                        if (i == noOfBlocks - 1) {
                            plainBlock = Arrays.copyOfRange(plainTextBytes, i * 214, byteLength);
                        } else
                            plainBlock = Arrays.copyOfRange(plainTextBytes, i * 214, (i + 1) * 214);

                        cipherBlock = cipher.doFinal(plainBlock);
                        byteList.add(cipherBlock);
                    }
                    // Cipher blocks are joined in order before Base64 encoding; with a 2048-bit
                    // key each is 256 bytes, the block size decrypt reads.
                    return SecurityUtil.convertByteToBase64EncodedString(toByteArray(byteList));
                } catch (BadPaddingException e) {
                    // Crypto failures become ConnectNextException with codes 3007, 3008, 3002 or
                    // 3012; an ArrayIndexOutOfBoundsException is only logged and ends in the null
                    // return.
                    LogUtil.printStackTrace(e);
                    LogUtil.e(TAG, "encrypt() :: exception :: " + e.getMessage());
                    throw new ConnectNextException("Data is not padded properly or invalid padding mechanism is used.", 3007);
                } catch (IllegalBlockSizeException e) {
                    LogUtil.printStackTrace(e);
                    LogUtil.e(TAG, "encrypt() :: exception :: " + e.getMessage());
                    throw new ConnectNextException("Length of data provided to a block cipher is incorrect, i.e., does not match the block size of the cipher", 3008);
                } catch (InvalidKeyException e) {
                    LogUtil.printStackTrace(e);
                    LogUtil.e(TAG, "encrypt() :: exception :: " + e.getMessage());
                    throw new ConnectNextException("Invalid HU public key (invalid encoding, wrong length, uninitialized, etc).", 3002);
                }catch(ArrayIndexOutOfBoundsException e){
                    LogUtil.printStackTrace(e);
                    e.printStackTrace();
                }
                catch(Exception e){
                    e.printStackTrace();
                    throw new ConnectNextException("Requested Asymmetric cryptographic algorithm is not available", 3012);
                }
            }
        }
        return null;
    }

    /**
     * initialize cipher, loading or generating the CN key pair when no keys are given
     *
     * @throws ConnectNextException
     */
    public static void init(Map<String, Object> pCert) throws ConnectNextException {
        // With no map, an existing CN key pair is loaded, and a new one is generated only when no
        // private key is found.
        if (pCert == null) {
            KeyGeneration.loadKeyStore();
            pCert =  KeyGeneration.loadRSAKeys();
            if(pCert.get("private") == null){
                pCert =  KeyGeneration.generateKeyPair(BootLoader.getContext());
            }
        }
        // Only the "private" entry is used; a supplied map's "public" entry is ignored here.
        cnPrivateKey = (PrivateKey) pCert.get("private");
        try {
            // The padding here must match the 214-byte block size used by encrypt; a missing
            // algorithm or padding is reported as 3012 or 3011.
            cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
        } catch (NoSuchAlgorithmException e) {
            LogUtil.printStackTrace(e);
            throw new ConnectNextException("Requested Asymmetric cryptographic algorithm is not available", 3012);
        } catch (NoSuchPaddingException e) {
            LogUtil.printStackTrace(e);
            throw new ConnectNextException("Requested Asymmetric padding mechanism is not available", 3011);
        }
    }

    /**
     * Initialise HU Public key
     *
     * @param pCert HU certificate
     * @return is Public key instance available
     */
    public static boolean initializePublicKey(final Map<String, Object> pCert) {
        // A null map is reported to the UI, then the key becomes null and false is returned.
        if (pCert == null) {
            GlobalErrorHandler.notifyGlobalErrorUI(3002, "Invalid HU public key (invalid encoding, wrong length, uninitialized, etc).");
        }
        // Replaces the shared HU key used by every later encrypt call.
        huPublicKey = (PublicKey) (pCert != null ? pCert.get("public") : null);
        return huPublicKey != null;
    }

    /**
     * Convert list of byte to byte array
     *
     * @param pByteList list of byte
     * @return bytes array
     */
    public static byte[] toByteArray(final List<byte[]> pByteList) {
        // Two passes: sum the lengths to size the buffer exactly, then copy each array in list
        // order. A null list returns null; an empty list returns a zero-length array.
        byte[] allByteArray = null;
        if (pByteList != null) {
            int totalLength = 0;
            for (byte[] tempBytes : pByteList) {
                totalLength += tempBytes.length;
            }
            ByteBuffer buff = ByteBuffer.allocate(totalLength);
            for (byte[] tempBytes : pByteList) {
                buff.put(tempBytes);
            }
            allByteArray = buff.array();
        }
        return allByteArray;
    }
}
