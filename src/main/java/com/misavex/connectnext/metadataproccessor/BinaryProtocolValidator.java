package com.misavex.connectnext.metadataproccessor;

import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.security.cryptoservice.SHA256CryptoService;
import com.misavex.connectnext.utils.CommandNameConstants;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Checks a decoded binary packet map one field at a time. The first failing check throws, is
 * reported to the head unit, and the packet is rejected.
 */
public class BinaryProtocolValidator {
    private static final String TAG = BinaryProtocolValidator.class.getSimpleName();

    public static boolean isValidBinaryPacket(Map<String, Object> data) {
        boolean isValidBinaryPacket = false;
        try {
            // The checks short-circuit in order, so the checksum is computed only after the header
            // fields pass, and the token is checked last. The casts need exact boxed types: Float,
            // Short, Integer, byte[] and String. A missing key or another type throws a runtime
            // exception out of this method instead of returning false.
            if (isValidFrameVersion((float) data.get("frame_version"))
                    && isValidGroupId((short) data.get("group_id"))
                    && isValidFileId((short) data.get("file_id"))
                    && isValidCommandId((short) data.get("command_id"))
                    && isValidPacketIndex((int) data.get("packet_index"))
                    && isValidDataLength((int) data.get("data_length"))
                    && isValidCheckSum((byte[]) data.get("data"), (byte[]) data.get("chksm"))
                    && isValidToken((String) data.get("tkn"))) {
                isValidBinaryPacket = true;
            }
        } catch (ConnectNextException ex) {
            ex.printStackTrace();
            GlobalErrorHandler.notifyGlobalErrorHU(ex.getErrorCode(), ex.getMessage());
        }

        return isValidBinaryPacket;
    }

    /*Here if checksum equals to the packet checksum then
    return true otherwise throw error*/
    private static boolean isValidCheckSum(byte[] payload, byte[] checkSum) throws ConnectNextException {
        // Arrays.equals needs the same length and the same bytes. It is also true when both arrays
        // are null.
        boolean isValidCheckSum = Arrays.equals(SHA256CryptoService.generateMAC(payload), checkSum);
        if (!isValidCheckSum) {
            throw new ConnectNextException("Invalid Checksum value", 4003);
        }else {
            return isValidCheckSum;
        }
    }

    /*Here if data length is greater then 0 then it is valid otherwise it is invalid*/
    private static boolean isValidDataLength(int dataLength) {
        // A zero or negative length is rejected without throwing, so nothing is reported to the
        // head unit.
        return dataLength > 0;
    }

    /*STATIC CHECK
    Every packet index is accepted.*/
    private static boolean isValidPacketIndex(int packetIndex) {
        return true;
    }

    /*STATIC CHECK
    Every file id is accepted.*/
    private static boolean isValidFileId(short fileId) {
        return true;
    }

    /*STATIC CHECK
    This value should be 1.00
    If the formatted version does not match the regex or is not 1.00 then throw error.*/
    private static boolean isValidFrameVersion(float frameVersion) throws ConnectNextException {
        // Rounds to two decimals, so 0.999f also formats as "1.00" and passes. String.format uses
        // Locale.ROOT, so the decimal separator is always a dot.
        String frameVersionString = String.format(Locale.ROOT, "%.2f", frameVersion);
        boolean isValidFrameVersion = false;
        if (Pattern.matches("(\\d+\\.)(\\d\\d)", frameVersionString) && frameVersionString.equalsIgnoreCase("1.00")) {
            isValidFrameVersion = true;
        }

        if (!isValidFrameVersion) {
            throw new ConnectNextException("Invalid Frame Version", 4007);
        }else {
            return isValidFrameVersion;
        }
    }

    /*STATIC CHECK
       Every group id is accepted.
    */
    private static boolean isValidGroupId(short groupId) {
        return true;
    }

    /*STATIC CHECK
       Every command id is accepted.
    */
    private static boolean isValidCommandId(short commandId) {
        return true;
    }

    /*STATIC CHECK
      Check the token coming in packet against the expected token value.
      If token are equal then continue otherwise throw error.
    */
    private static boolean isValidToken(String token) throws ConnectNextException {
        boolean isValidToken;
        if(token != null){
            isValidToken = token.equals(CommandNameConstants.TKN_VAL);
            if(!isValidToken){
                throw new ConnectNextException("INVALID TOKEN", 4006);
            }else{
                return isValidToken;
            }
        }else{
            throw new ConnectNextException("NULL POINTER EXCEPTION", 101);
        }
    }
}
