/*
 * Passes payloads received from the head unit to the modules that handle them.
 * parseReceivedBulkData splits a binary packet at fixed offsets into header fields, payload, a
 * 32-byte checksum and a 16-byte token. It collects these in a shared static map, validates them
 * and sends accepted packets of known groups to BulkDataTransfer. parseReceivedJSONData decrypts a
 * JSON string with the symmetric or asymmetric service, depending on the connection's
 * communication status. It then validates the string with ProtocolJSONValidator and dispatches it
 * by its "gid" to a handler. Both methods keep intermediate results in static fields, so
 * concurrent calls share the same map and string.
 */
package com.misavex.connectnext.metadataproccessor;

import android.text.TextUtils;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.framework.Discovery;
import com.misavex.connectnext.framework.Framework;
import com.misavex.connectnext.framework.HeartBeatManager;
import com.misavex.connectnext.generictpa.BulkDataTransfer;
import com.misavex.connectnext.generictpa.GenericTPAInterface;
import com.misavex.connectnext.security.authservice.CNIUAuthenticationManagerImpl;
import com.misavex.connectnext.security.cryptoservice.AsymmetricCryptoService;
import com.misavex.connectnext.security.cryptoservice.SymmetricCryptoService;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnext.vis.VIS;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binary and JSON data received from HU will be passed to the proper modules.
 *
 **/

public class ProtocolPacketProcessing {
    private static final String TAG = "com.misavex.connectnext.metadataproccessor.ProtocolPacketProcessing";
    /**
     * Holds the most recent decrypted JSON text; being static, every call and connection writes
     * the same field.
     */
    private static String decryptedDetails;
    /**
     * Scratch map filled for one binary packet at a time and handed whole to
     * BinaryProtocolValidator; each call overwrites all nine keys before validating.
     */
    private static Map<String, Object> dataMap;

    static {
        dataMap = new HashMap<String, Object>();
    }

    /**
     * parseReceivedBulkData extracts the header fields, data, checksum and token from the packet,
     * verifies them with the binary protocol validator and, if valid, passes the data further
     *
     * @param data bytes collected from Huclient
     */

    public static void parseReceivedBulkData(byte[] data) {
        try {
            // The header is 18 bytes, read big-endian as ByteBuffer defaults: float version 0-3,
            // group 4-5, file 6-7, command 8-9, packet index 10-13, payload length 14-17.
            float frameVersion = ByteBuffer.wrap(Arrays.copyOfRange(data, 0, 4)).getFloat();
            short groupID = ByteBuffer.wrap(Arrays.copyOfRange(data, 4, 6)).getShort();
            short fileID = ByteBuffer.wrap(Arrays.copyOfRange(data, 6, 8)).getShort();
            short commandID = ByteBuffer.wrap(Arrays.copyOfRange(data, 8, 10)).getShort();
            int packetIndex = ByteBuffer.wrap(Arrays.copyOfRange(data, 10, 14)).getInt();
            int dataLength = ByteBuffer.wrap(Arrays.copyOfRange(data, 14, 18)).getInt();
            // The payload must fit after the header. For a 100-byte packet, dataLength may be 0 to
            // 82; a negative or larger value is reported as a format error instead of reaching
            // copyOfRange.
            if (dataLength < 0 || dataLength > data.length - 18) {
                LogUtil.d(TAG, "Invalid data length in Binary Protocol packet :" + dataLength);
                GlobalErrorHandler.notifyGlobalErrorHU(1001, "Invalid protocol format");
                return;
            }
            byte packetData[] = Arrays.copyOfRange(data, 18, 18 + dataLength);
            // The checksum and token follow the payload and are not covered by the length check.
            // copyOfRange pads with zeros past the end but throws when its start lies beyond the
            // array. With 40 bytes and dataLength 10, the checksum range 28..60 gets 12 real bytes
            // and 20 zeros, and the token start of 60 throws. The generic catch then logs that
            // throw.
            byte chksm[] = Arrays.copyOfRange(data, 18 + dataLength, 18 + dataLength + 32);
            String tkn = new String(Arrays.copyOfRange(data, 18 + dataLength + 32, 18 + dataLength + 32 + 16), "UTF-8");
            dataMap.put("frame_version", frameVersion);
            dataMap.put("group_id", groupID);
            dataMap.put("file_id", fileID);
            dataMap.put("command_id", commandID);
            dataMap.put("packet_index", packetIndex);
            dataMap.put("data_length", dataLength);
            dataMap.put("data", packetData);
            dataMap.put("chksm", chksm);
            dataMap.put("tkn", tkn);
            // Packets the validator rejects are dropped here with no notification; any reporting
            // is left to the validator.
            if (BinaryProtocolValidator.isValidBinaryPacket(dataMap)) {
                try {
                    int nCategory = -1;
                    // The numeric group id is turned back into its protocol name. A name not
                    // listed leaves nCategory at -1, so nothing is dispatched. A null name makes
                    // the String switch throw NullPointerException, which the outer generic catch
                    // logs.
                    String strCategory = GroupIdManager.getgroupIdByBinary(groupID);
                    switch (strCategory) {
                        case "gti":
                            nCategory = 0;
                            break;
                        case "frmwk":
                            nCategory = 3;
                            break;
                        case "upm":
                            nCategory = 7;
                            break;
                        case "cn":
                            nCategory = 4;
                            break;
                        case "w3w":
                            nCategory = 6;
                            break;
                        case "hd":
                            nCategory = 5;
                            break;
                        case "dp":
                            nCategory = 1;
                            break;
                        case "tsr":
                            nCategory = 2;
                            break;
                    }
                    // All eight categories take the same call, so the name mapping above only
                    // decides which groups are accepted for bulk transfer.
                    switch (nCategory) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            BulkDataTransfer.parseResponse(commandID, groupID, fileID, packetIndex, packetData);
                            break;
                    }
                } catch (ConnectNextException ex) {
                    LogUtil.printStackTrace(ex);
                    // Errors from the group lookup or the transfer are reported to both the cloud
                    // and the head unit with the same code and message.
                    GlobalErrorHandler.notifyGlobalErrorCloud(ex.getErrorCode(), ex.getMessage());
                    GlobalErrorHandler.notifyGlobalErrorHU(ex.getErrorCode(), ex.getMessage());
                }
            }
            // Runs only when no exception escaped earlier; otherwise stale values stay until the
            // next packet overwrites them.
            dataMap.clear();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            GlobalErrorHandler.notifyGlobalErrorHU(1001, "Invalid protocol format");
        } catch (OutOfMemoryError ae) {
            ae.printStackTrace();
            LogUtil.d(TAG, "Exception in Binary Protocol Processing :" + ae.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(TAG, "Exception in Binary Protocol Processing :" + e.getMessage());
        }
    }


    /**
     * The received JSON data from head unit will be passed to this method.
     * It decrypts the data, validates the JSON and passes it to the module
     * responsible for its group id.
     *
     * @param receiveData data received from headunit
     * @param connectId   connection the data was received on
     */

    protected static void parseReceivedJSONData(String receiveData, int connectId) {
        if (!TextUtils.isEmpty(receiveData)) {
            // The communication status stored on the connection's MediaState selects the key type:
            // 7 decrypts symmetrically, any other value asymmetrically.
            int nRegStatus = ConnectionManager.getCurrentOpenConnectionMediaState(connectId).getCNCommunicationStatus();
            // communication status 7 selects symmetric decryption
            decryptedDetails = 7 == nRegStatus ? SymmetricCryptoService.decrypt(receiveData) : AsymmetricCryptoService.decrypt(receiveData);
            // An empty decryption result ends processing silently, without the INVALID COMMAND
            // notification used for empty input.
            if (TextUtils.isEmpty(decryptedDetails)) {
                return;
            }
            // isValidJSON already sends its own error to the head unit on failure, so only a log
            // line is written here.
            boolean isValidJSON = ProtocolJSONValidator.isValidJSON(decryptedDetails);
            if (!isValidJSON) {
                LogUtil.d(TAG, "JSON not validated");
                return;
            }
            try {
                JSONObject jsonObj = new JSONObject(decryptedDetails);
                String groupId = jsonObj.getString("gid");
                String cmdId = jsonObj.getString("cmd");

                int nCategory = -1;
                // Group names map to local category numbers; a group outside this list leaves -1,
                // matches no case below and returns at 766 without an error.
                switch (groupId) {
                    case "sec":
                        nCategory = 1;
                        break;
                    case "frmwk":
                        nCategory = 3;
                        break;
                    case "dis":
                        nCategory = 2;
                        break;
                    case "cnt":
                        nCategory = 0;
                        break;
                    case "vis":
                        nCategory = 4;
                        break;
                    case "gti":
                        nCategory = 6;
                        break;
                    case "upm":
                        nCategory = 12;
                        break;
                    case "err":
                        nCategory = 5;
                        break;
                    case "tsr":
                        nCategory = 8;
                        break;
                    case "cn":
                        nCategory = 9;
                        break;
                    case "dp":
                        nCategory = 7;
                        break;
                    case "hd":
                        nCategory = 10;
                        break;
                    case "w3w":
                        nCategory = 11;
                        break;
                }
                // Several categories all go to GenericTPAInterface, which receives groupId so it
                // can tell the groups apart.
                switch (nCategory) {
                    case 0:
                        if (!TextUtils.isEmpty(cmdId)) {
                            // the handshake is handled by the authentication manager, everything else by the heart beat manager
                            if (cmdId.equals("hu_handshake"))
                                CNIUAuthenticationManagerImpl.parseResponse(connectId, cmdId, jsonObj);
                            else
                                HeartBeatManager.parseResponse(connectId, cmdId, jsonObj);
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(cmdId)) {
                            CNIUAuthenticationManagerImpl.parseResponse(connectId, cmdId, jsonObj);
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(cmdId)) {
                            Framework.parseResponse(connectId, cmdId, jsonObj);
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(cmdId)) {
                            Discovery.parseResponse(connectId, cmdId, jsonObj);
                        }
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(cmdId)) {
                            VIS.parseResponse(connectId, cmdId, jsonObj);
                        }
                        break;
                    case 6:
                        if (!TextUtils.isEmpty(cmdId)) {
                            GenericTPAInterface.parseResponse(connectId, cmdId, groupId, jsonObj);
                        }
                        break;
                    case 7:
                        if (!TextUtils.isEmpty(cmdId)) {
                            GenericTPAInterface.parseResponse(connectId, cmdId, groupId, jsonObj);
                        }
                        break;
                    case 11:
                        if (!TextUtils.isEmpty(cmdId)) {
                            GenericTPAInterface.parseResponse(connectId, cmdId, groupId, jsonObj);
                        }
                        break;
                    case 10:
                        if (!TextUtils.isEmpty(cmdId)) {
                            GenericTPAInterface.parseResponse(connectId, cmdId, groupId, jsonObj);
                        }
                        break;
                    case 5:
                        if (!TextUtils.isEmpty(cmdId)) {
                            GlobalErrorHandler.parseResponse(connectId, cmdId, jsonObj);
                        }
                        break;
                    case 9:
                        if (!TextUtils.isEmpty(cmdId)) {
                            GenericTPAInterface.parseResponse(connectId, cmdId, groupId, jsonObj);
                        }
                        break;
                    case 12:
                        if (!TextUtils.isEmpty(cmdId)) {
                            GenericTPAInterface.parseResponse(connectId, cmdId, groupId, jsonObj);
                        }
                        break;
                    case 8:
                        if (!TextUtils.isEmpty(cmdId)) {
                            GenericTPAInterface.parseResponse(connectId, cmdId, groupId, jsonObj);
                        }
                        break;
                }
                // Returning here skips the notification at 779 for every successfully parsed
                // message, including those with an unknown group.
                return;
            } catch (JSONException ex) {
                // A JSONException is only logged and falls through to the INVALID COMMAND
                // notification below.
                LogUtil.printStackTrace(ex);
            } catch (ConnectNextException ex) {
                LogUtil.printStackTrace(ex);
                GlobalErrorHandler.notifyGlobalErrorCloud(ex.getErrorCode(), ex.getMessage());
                GlobalErrorHandler.notifyGlobalErrorHU(ex.getErrorCode(), ex.getMessage());
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // Reached only when receiveData is empty or when reading "gid"/"cmd" threw a
        // JSONException.
        GlobalErrorHandler.notifyGlobalErrorHU(4001, "INVALID COMMAND");
    }
}
