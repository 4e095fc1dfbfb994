package com.misavex.connectnext.security;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.localstorage.DBHelper;
import com.misavex.connectnext.metadataproccessor.GlobalErrorHandler;
import com.misavex.connectnext.metadataproccessor.utils.MetaDataUtils;
import com.misavex.connectnext.oauth.CNInfotainmentManager;
import com.misavex.connectnext.oauth.model.CNInfotainmentModel;
import com.misavex.connectnext.security.cryptoservice.AsymmetricCryptoService;
import com.misavex.connectnext.security.cryptoservice.KeyGeneration;
import com.misavex.connectnext.security.cryptoservice.SymmetricCryptoService;
import com.misavex.connectnext.security.utils.SecurityConstants;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is Security Utility class implemented to generate CN Authentication JSON,CN Handshake
 * JSON and CN Ack JSON along with other generic functions
 * This does not handle logger attached public key
 */

public class SecurityUtil {

    /**
     * Process-wide counters shared by all callers. The auth and handshake counters go up by one
     * per generated request. The two ack counters hold the sequence_id last received from the HU.
     * All four return to 0 on clear() and clearFlag().
     */
    private static int mCNAuthSequenceID = 0;
    private static int mCNHandshakeSequenceID = 0;
    private static int mCNAuthAckSequenceID = 0;
    private static int mCNHandshakeAckSequenceID = 0;
    static final String TAG = SecurityUtil.class.getName();

    /**
     * This function will convert byte array to hex string.Used
     * to Generate SHA for CN
     * @param hashVal byte array
     * @return String Hash String
     */
    public static String bytesToHex(byte[] hashVal) {
        // Null input gives an empty string, not null.
        String hashString="";
        if(hashVal!=null){
            char[] hexChars = new char[hashVal.length * 2];
            char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
                    'E', 'F'};
            for (int j = 0; j < hashVal.length; j++) {
                // Masking maps signed bytes to 0..255 so both nibbles index the table. For
                // example, byte -1 becomes 255, which gives "FF". Output is upper case, two
                // characters per byte.
                int v = hashVal[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            hashString = new String(hexChars);
        }
        return hashString;
    }

    /**
     * During Logout and Disconnect CN token will be
     * set to empty and Handshake sequence ID, Auth Seq ID
     * will be set to 0
     */

    public static void clear() {
        if (CommandNameConstants.TKN_VAL .equalsIgnoreCase("") ||
                CommandNameConstants.TKN_VAL.isEmpty()) {
            /* Token value is already empty. */
        } else {
            // clear() also empties the token. clearFlag() resets only the counters and keeps the
            // token.
            CommandNameConstants.TKN_VAL = "";
        }
        mCNAuthSequenceID =0; //Make the SeqID 0
        mCNHandshakeAckSequenceID = 0;
        mCNAuthAckSequenceID = 0;
        mCNAuthSequenceID = 0;
        mCNHandshakeAckSequenceID = 0;
        mCNHandshakeSequenceID = 0;
    }

    /**
     * During Force Disconnect HU first will send the disconnect request.
     * Just Set Handshake sequence ID, Auth Seq ID to 0
     */
    public static void clearFlag() {
    	mCNAuthSequenceID = 0;
        mCNHandshakeAckSequenceID = 0;
        mCNAuthAckSequenceID = 0;
        mCNAuthSequenceID = 0;
        mCNHandshakeAckSequenceID = 0;
        mCNHandshakeSequenceID = 0;
    }

    /**
     * This function will convert Base64EncodeString to byte array
     * Used to decrypt Session key received during Auth
     * @param encodedString String Base64 encoded string received in CN JSON
     * @return byte[] decoded_part byte representation of Base64 encoded String
     */
    public static byte[] convertBase64EncodeStringTobyte(String encodedString) {
        // Returns an empty array, never null, for null or undecodable input. Decode errors are
        // only printed.
        byte[] decoded_part = new byte[0];
        try {
            if(encodedString != null)
                decoded_part = Base64.decode(encodedString,Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decoded_part;
    }

    /**
     * Convert Byte Array to String Base64 Encode format.
     *
     * @return String
     */

    public static String convertByteToBase64EncodedString(byte[] encodedBytes) {
        String blockEncoded = "";
        if (encodedBytes != null) {
            // NO_WRAP keeps the result on one line with no line breaks. Null input gives an empty
            // string.
            blockEncoded = Base64.encodeToString(encodedBytes, Base64.NO_WRAP);
        }
        return blockEncoded;
    }



    /**
     * This will return String in UTF-8 format
     *
     * @param encodedBytes
     * @return
     */
    public static String convertBytetoUTF8String(byte[] encodedBytes)
            throws ConnectNextException {
        try {
            // Null input returns null. The Base64 helpers return an empty value instead.
            String blockDecryptedText = null;
            if (encodedBytes != null)
                blockDecryptedText = new String(encodedBytes, "UTF-8");
            return blockDecryptedText;

        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new ConnectNextException("Character Encoding is not supported",
                    3010);
        }
    }



    /**
     * This function will convert private key of String type to byte array.
     * Used to convert private key of String type to Private key getting
     * @param key_var private key of RSA
     * @return check Private key
     */
    public static PrivateKey convertStringKeyToPrivateKey(String key_var) throws ConnectNextException {
        PrivateKey check =null;
        // An invalid or null string decodes to an empty array, which then fails key parsing and
        // surfaces as 3006 rather than as a decode error.
        byte[] keyBytes = SecurityUtil.convertBase64EncodeStringTobyte(key_var);
        // The key must be Base64 of a PKCS#8 DER RSA private key, with no PEM header lines.
        PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory kf = null;
        try {
            kf = KeyFactory.getInstance("RSA");
            check = kf.generatePrivate(spec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new ConnectNextException("Requested Asymmetric cryptographic algorithm is not available",
                    3012);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            throw new ConnectNextException("Invalid CN private key" +
                    " (invalid encoding, wrong length, uninitialized, etc).",
                    3006);
        }
        return check;
    }

    /**
     * This function will convert String to Public key
     * @param key_var Public key received from HU
     * @return publicKey Public key
     */
    public static PublicKey convertStringKeyToPublicKey(String key_var) throws ConnectNextException {
        PublicKey publicKey = null;
        // Unlike the private key path, this decodes directly. Null input throws
        // NullPointerException and bad Base64 throws IllegalArgumentException, neither wrapped in
        // ConnectNextException.
        byte[] byteKey = android.util.Base64.decode(key_var.getBytes(),
                android.util.Base64.NO_WRAP);
        // Expects Base64 of an X.509 SubjectPublicKeyInfo DER key with no PEM markers.
        X509EncodedKeySpec X509publicKey = new X509EncodedKeySpec(byteKey);
        KeyFactory kf = null;
        try {
            kf = KeyFactory.getInstance("RSA");
            publicKey = kf.generatePublic(X509publicKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new ConnectNextException("Requested Asymmetric cryptographic algorithm is not available",
                    3012);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            throw new ConnectNextException("Invalid HU public key (invalid encoding," +
                    " wrong length, uninitialized, etc).",
                    3002);
        }
        return publicKey;
    }

    /**
     * This function will convert String to byte array using
     * UTF-8 encoding
     * @param encodedString String data needs to be hashed
     * @return byte[] byte array of string provided as input
     */
    public static byte[] convertUTF8StringToByte(String encodedString) throws ConnectNextException {
        try {
            // Null input returns null.
            byte[] encodedBytes = null;
            if (encodedString != null)
                encodedBytes = encodedString.getBytes("UTF-8");
            return encodedBytes;
        } catch (UnsupportedEncodingException e) {
            throw new ConnectNextException("Character Encoding is not supported",
                    3010);
        }
    }

    /**
     * This function will generate multiple CN auth JSON
     * Process CN Auth JSON
     * @return String cn_auth JSON
     */
    public static String generateCNAuthJSON() {
        // The counter is advanced before the JSON is built, so the first request after a reset
        // carries sequence_id 1, then 2, and so on. It stays advanced even if building fails and
        // null is returned.
        mCNAuthSequenceID++;
        String cnAuthJSONRequest = null;

        Map<String, Object> map = new HashMap<String, Object>();

        map.put("supplier_uniqueid", "");
        map.put("sign_info",BootLoader.getPackageSignatureInfo());//update value in sign_info
        map.put("sequence_id",mCNAuthSequenceID);

        try {
            cnAuthJSONRequest = MetaDataUtils.generateJSON("cn_auth",
                    "sec",0,
                    MetaDataUtils.generateGenericJSON(map), "1.00");
        } catch (ConnectNextException e) {
            e.printStackTrace();
            GlobalErrorHandler
                    .notifyGlobalErrorCloud(1001,
                            "JSON EXCEPTION");
            GlobalErrorHandler
                    .notifyGlobalErrorUI(1001,
                            "JSON EXCEPTION");
        }
        return cnAuthJSONRequest;
    }

    /**
     * This function will generate CN Handshake JSON
     * @return cnHandshakeJSON_out CN Handshake JSON
     */
    public static String generateCNHandshakeJSON() throws ConnectNextException {
    
    	LogUtil.d(TAG, "Inside generateCNHandshakeJSON ");
    
        String cnHandshakeJSON_final = null;
        /*IF private key is not calculated then compute
        the private and public key*/

        Map<String, Object> map = new HashMap<String, Object>();
        Map<String, Object> pair = null;
        try{
            // Stored keys are loaded first. A new pair is generated only when no public key is
            // stored, so the same CN key is sent on every handshake.
            KeyGeneration.loadKeyStore();
            pair = KeyGeneration.loadRSAKeys();
            if (pair.get("public") == null) {   //If Public Key is Not Generated
                pair = KeyGeneration.generateKeyPair(BootLoader.getContext());
            }
        }catch(ConnectNextException e){
            e.printStackTrace();
            throw e;
        }

        PublicKey publicKey = (PublicKey) pair.get("public");
        String CNPublicKey = null;
        if(publicKey != null)
            CNPublicKey = "-----BEGIN PUBLIC KEY-----\n"
                    + Base64.encodeToString(publicKey.getEncoded(), Base64.DEFAULT)
                    + "-----END PUBLIC KEY-----\n";
        else
            throw new ConnectNextException("Invalid CN Public Key", 3020);

        // Incremented only after a usable public key exists, so a key failure does not consume a
        // sequence number.
        mCNHandshakeSequenceID++;

        map.put("proto_ver","1.00");
        map.put("cn_publickey", CNPublicKey);
        map.put("cn_ver","6.40");
        map.put("phone_nm",Build.MANUFACTURER+" "+Build.MODEL);
        map.put("sequence_id",mCNHandshakeSequenceID);
        map.put("uuid",BootLoader.getUniqueID());

        try {
            cnHandshakeJSON_final = MetaDataUtils.generateJSON("cn_handshake",
                    "cnt",0,
                    MetaDataUtils.generateGenericJSON(map), "1.00");
        } catch (ConnectNextException e) {
            e.printStackTrace();
            throw e;
        }
       
        return cnHandshakeJSON_final;
    }

    /**
     * Acks echo the sequence_id received in the HU response rather than a counter of their own.
     * Any other authAckType gives an empty service name and no sequence_id.
     */
    public static String generateHandShakeAuthAck(String authAckType, int status) {
        String json_String=null;
        Map<String, Object> map = new HashMap<String, Object>();
        String serviceName = "";

        map.put("stat", status);
        if (authAckType.equals("cn_handshake_ack")) {
            serviceName = "cnt";
            map.put("sequence_id",mCNHandshakeAckSequenceID);
        }
        else if (authAckType.equals("cn_auth_ack")) {
            serviceName = "sec";
            map.put("sequence_id",mCNAuthAckSequenceID);
        }

        try {
            json_String = MetaDataUtils.generateJSON(authAckType,
                    serviceName,2,
                    MetaDataUtils.generateGenericJSON(map), "1.00");
        } catch (ConnectNextException e) {
            e.printStackTrace();
            GlobalErrorHandler
                    .notifyGlobalErrorCloud(1001,
                            "JSON EXCEPTION");
            GlobalErrorHandler
                    .notifyGlobalErrorUI(1001,
                            "JSON EXCEPTION");
        }
        return json_String;
    }

    /**This function will get the command name from JSON
     * @param jsonString  Cloud JSON
     * @return cmdName:Command name
     * @throws ConnectNextException **/
    public static String getCmdName(String jsonString) throws ConnectNextException{
        String cmdName = "";
        // Null or empty input returns "" without parsing. A missing "cmd" field throws 1001.
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObj = new JSONObject(jsonString);
                cmdName = jsonObj.getString("cmd");
            } catch (JSONException e) {
                throw new ConnectNextException("JSON EXCEPTION",
                        1001);
            }
        }
        return cmdName;
    }

    public static Map<String, Object> getHUPublicKey(String supplierName) throws ConnectNextException
    {   LogUtil.d(TAG,"supplierName: "+supplierName);
        Map<String, Object> pair = new HashMap<String, Object>();
        // The alias is lower-cased, so names differing only in case resolve to the same keystore
        // entry.
        PublicKey HUpublicKey = KeyGeneration.getHUPublicKeyFromKeystore(supplierName.toLowerCase());
        	if(HUpublicKey != null) {
        		android.util.Base64.encodeToString(HUpublicKey.getEncoded(), android.util.Base64.DEFAULT);
        		pair.put("public",HUpublicKey);
        	}
        // The map is empty when no key is found. Callers test for the "public" entry.
        return pair;
    }
    /**
     * This function will calculate SHA of the String using
     * Hashing Algorithm
     * @param requireString byte[] which needs to be hashed
     * @param encryptionAlgo Encryption alogorith type
     * @return byte[] SHA of hashed byte array
     */
    public static String getSHA(byte[] requireString, String encryptionAlgo)
            throws ConnectNextException {
        byte[] hashRequestBytes = null;
        try {
            // The algorithm name comes from the caller, for example "SHA-256". An unknown name
            // gives 3012.
            MessageDigest md = MessageDigest.getInstance(encryptionAlgo);
            md.update(requireString);
            hashRequestBytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new ConnectNextException("Requested Symmetric cryptographic algorithm is not available",
                    3012);
        }
        // Upper-case hex, so SHA-256 yields 64 characters.
        String hashString = bytesToHex(hashRequestBytes); // Hexadecimal String.
        return hashString;
    }

    public static String getSHA1ChecksumOfFile(String filename) {
        MessageDigest digest;
        String sha1 = null;
        FileInputStream fis = null;
        try {
            // Any failure, such as a missing file, is printed and yields null. The digest is
            // lower-case hex, unlike getSHA.
            digest = MessageDigest.getInstance("SHA1");
            fis = new FileInputStream(filename);
            LogUtil.d(TAG,"getSHA1ChecksumOfFile::file name:"+filename);

            byte[] buffer = new byte[1024];
            int numRead;
            do {
                numRead = fis.read(buffer);
                // read returns -1 at end of stream. Only positive counts are fed to the digest.
                if (numRead > 0) {
                    digest.update(buffer, 0, numRead);
                }
            } while (numRead != -1);

            byte[] data = digest.digest();
            StringBuffer sb = new StringBuffer("");

            for (int i = 0; i < data.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
                // keeping zero padding. For example, 0x0a becomes "10a", then "0a".
                sb.append(Integer.toString((data[i] & 0xff) + 0x100, 16).substring(1));
            }
            sha1 = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sha1;
    }

    public static int getmCNAuthSequenceID() {
        return mCNAuthSequenceID;
    }

    public static int getmCNHandshakeSequenceID() {
        return mCNHandshakeSequenceID;
    }

    /**
     * Processes the HU auth response and stores the token and symmetric key.
     * @param auth_response HU auth response JSON
     * @return 0 on success, otherwise an error code
     */
    public static int processHuAuthResponse(JSONObject auth_response) {
        if (auth_response != null) {
            try {
                int errorCode = 0;
                // Reset as soon as any non-null response arrives, even if the token is then
                // rejected.
                mCNAuthSequenceID =0; //Make the SeqID 0

                // The token must be exactly 16 characters. Otherwise 4006 is returned and nothing
                // is stored.
                if(auth_response.getString("tkn").length() != 16){
                    errorCode = 4006;
                }

                if (errorCode == 0) {
                    // The token is assigned before sym_key and sequence_id are read. If either is
                    // missing, 1001 is returned with the token already set.
                    CommandNameConstants.TKN_VAL = auth_response.getString("tkn");
                    SecurityConstants.Key = auth_response.getString("sym_key");

                    mCNAuthAckSequenceID = auth_response.getInt("sequence_id"); //Get auth Ack Seq ID

                    // Runs only after the token, key and ack sequence id are all stored.
                    SymmetricCryptoService.init();//To Initialize Symmetric Key

                }
                return errorCode;
            } catch (JSONException e) {
                GlobalErrorHandler.notifyGlobalErrorHU(1001,
                        "INVALID COMMAND");
                return 1001;
            } catch (ConnectNextException e) {
                // Only 3004 is reported to the HU. Other codes are returned without notification.
                if (e.getErrorCode() == 3004) {
                    GlobalErrorHandler.notifyGlobalErrorHU(3004,
                            "Invalid Symmetric key");
                }
                return e.getErrorCode();
            }
        }
        // A null response returns 1.
        return 1;
    }

    /**
     * Processes the HU handshake response and initializes the HU public key.
     * @param handshake_response HU handshake response JSON
     * @return 0 on success, otherwise an error code
     */
    public static int processHuHandshakeResponse(JSONObject handshake_response) {
    
        // Stays 1001 only if neither branch below assigns a code.
        int returnCode = 1001;
        if (handshake_response != null) {
            try {
                mCNHandshakeSequenceID =0; //Make the SeqID 0
                SQLiteDatabase sqLiteDatabase = DBHelper.getInstance(BootLoader.getContext())
                        .getWritableDatabase();
                CNInfotainmentModel model = CNInfotainmentManager.getInstance()
                        .getInfotainmentDetailsFromDB(sqLiteDatabase,
                                handshake_response.getString("hw_part_no"),
                                handshake_response.getString("supplier_nm"));
                String certFileName = null;
                if(model != null)
                    certFileName = model.getInfotainmentCertFileName();
                
                // Stored before the certificate check, so a following ack carries it even when
                // 2005 is returned.
                mCNHandshakeAckSequenceID = handshake_response.getInt("sequence_id");
                // A missing DB entry or empty file name gives 2005 with a UI notification. A
                // missing keystore key below gives 2005 without one.
                if(TextUtils.isEmpty(certFileName)) {
                    GlobalErrorHandler.
                            notifyGlobalErrorUI(2005,
                                    " Invalid Supplier Name/Id");
                    returnCode = 2005;
                    return returnCode;
                }
                
                // The certificate file name serves as the keystore alias for the HU public key.
                Map<String, Object> HUpublickey = getHUPublicKey(certFileName);

                if(HUpublickey.containsKey("public")) {
                    if(AsymmetricCryptoService.initializePublicKey(HUpublickey)) {
                        returnCode = 0;
                    } else {
                        // 1 means the key was found but could not be initialized.
                        returnCode = 1;
                    }
                }
                else {
                    returnCode = 2005;   
                }
            }catch (JSONException e){
                GlobalErrorHandler.notifyGlobalErrorHU(1001,
                        "INVALID COMMAND");
                //If json is not formatted  proper received
                returnCode = 1001;
            } catch (ConnectNextException e) {
                returnCode = e.getErrorCode();
            }
        }else{
            returnCode = 1;
        }
        return returnCode;
    }
}
