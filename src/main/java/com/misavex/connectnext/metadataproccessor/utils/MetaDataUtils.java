/*
 * Builds outgoing protocol messages and reads fields from incoming ones. JSON commands are
 * assembled as a key map by generateJSON and converted by generateGenericJSON. Binary packets
 * combine an 18-byte header from generateHeader with payload pieces that
 * generateBinaryProtocolPacket frames between two copies of a shared separator. getCommandData and
 * getSequenceId parse received JSON and report format problems as code 1001. generateFileId picks
 * an id against the keys of the shared bulkDataFileDescriptor map, so its result depends on that
 * map's contents at call time.
 */
package com.misavex.connectnext.metadataproccessor.utils;

import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.generictpa.GenericTPAInterface;
import com.misavex.connectnext.metadataproccessor.ProtocolJSONValidator;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MetaDataUtils {
    private static final String TAG = MetaDataUtils.class.getSimpleName();

    /**
     * Returns null rather than throwing when data is null or the group id, the command id for that
     * group, or the type fails validation. Because the command id is checked against its group, a
     * valid id under the wrong group is rejected. Otherwise the seven envelope fields, including a
     * fresh timestamp and the constant token, are serialized to a JSON string.
     */
    public static String generateJSON(String cmdId, String groupId, int type, JSONObject data, String version) throws ConnectNextException {

        if(data != null && ProtocolJSONValidator.isValidGroupID(groupId) && ProtocolJSONValidator.isValidCommandID(groupId, cmdId) && ProtocolJSONValidator.isValidType(type)) {
            Map<String, Object> json = new HashMap<>();
            json.put("cmd", cmdId);
            json.put("gid", groupId);
            json.put("data", data);
            json.put("ts", ProtocolJSONValidator.getCurrentTimeStamp());
            json.put("type", type);
            json.put("tkn", CommandNameConstants.TKN_VAL);
            json.put("ver", version);
            return generateGenericJSON(json).toString();
        }

        return null;
    }

    /**
     * Copies every map entry into a new JSONObject, and a null map gives null. A JSONException
     * from put is logged and rethrown as ConnectNextException code 100.
     */
    public static JSONObject generateGenericJSON(Map<String, Object> values) throws ConnectNextException {

        JSONObject json = null;

        if (values != null) {
            json = new JSONObject();
            try {
                for (Map.Entry<String, Object> pair : values.entrySet()) {
                    json.put(pair.getKey(), pair.getValue());
                }
            } catch (JSONException e) {
                LogUtil.printStackTrace(e);
                throw new ConnectNextException("JSON EXCEPTION", 100, e.getCause());
            }
        }
        
        return json;
    }

    public static byte[] generateBinaryProtocolPacket(byte[] dataA, byte[] dataB, byte[] dataC, byte[] dataD) {
        // The capacity is exact: two separators plus the four parts. With part lengths 3, 4, 5 and
        // 6 the buffer holds 18 bytes plus twice the separator length, so the puts never overflow.
        // A null part throws NullPointerException here.
        ByteBuffer byteBuffer = ByteBuffer.allocate(CommandNameConstants.BINARY_PROTOCOL_PACKET_SEPARATOR.length*2 + dataA.length + dataB.length + dataC.length + dataD.length);
        byteBuffer.put(CommandNameConstants.BINARY_PROTOCOL_PACKET_SEPARATOR);
        byteBuffer.put(dataA);
        byteBuffer.put(dataB);
        byteBuffer.put(dataC);
        byteBuffer.put(dataD);
        byteBuffer.put(CommandNameConstants.BINARY_PROTOCOL_PACKET_SEPARATOR);

        byte[] bytes = byteBuffer.array();
        byteBuffer.clear();
        return bytes;
    }

   public static String getCommandData(String json) throws ConnectNextException {
        String commandData;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getJSONObject throws when "data" is missing or is not an object, so both cases end
            // as code 1001, the same as unparsable text.
            commandData = jsonObject.getJSONObject("data").toString();
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("Invalid protocol format", 1001);
        }
        return commandData;
    }

    public static int getSequenceId(String json) throws ConnectNextException {
        int sequenceId;

        try {
            JSONObject jsonObject = new JSONObject(json);
            sequenceId = jsonObject.getInt("sequence_id");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ConnectNextException("Invalid protocol format", 1001);
        } catch (NullPointerException e) {
            throw new ConnectNextException("Invalid protocol format", 1001);
        }
        return sequenceId;
    }

    /**
     * Writes six big-endian fields (ByteBuffer's default order) into 18 bytes: the version float
     * at 0-3, cmdNumber at 4-5, session_id at 6-7, status at 8-9, offset at 10-13 and
     * payloadLength at 14-17. session_id is written before status, the reverse of their parameter
     * order.
     */
    public static byte[] generateHeader(int offset, short cmdNumber, short status, short session_id, int payloadLength, float msgVersion) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(18);
        byteBuffer.put(ByteBuffer.allocate(4).putFloat(msgVersion).array());
        byteBuffer.put(ByteBuffer.allocate(2).putShort(cmdNumber).array());
        byteBuffer.put(ByteBuffer.allocate(2).putShort(session_id).array());
        byteBuffer.put(ByteBuffer.allocate(2).putShort(status).array());
        byteBuffer.put(ByteBuffer.allocate(4).putInt(offset).array());
        byteBuffer.put(ByteBuffer.allocate(4).putInt(payloadLength).array());
        byte[] headerArray = byteBuffer.array();
        String string = new String(headerArray, StandardCharsets.UTF_8);
        return headerArray;
    }

    /**
     * Takes the highest numeric key whose descriptor is not sending and returns the first unused
     * key above it. An empty map gives "1". Example: "3" idle and "7" sending give i = 3, so "4".
     */
    public static String generateFileId() {
        short[] arrayId = new short[GenericTPAInterface.bulkDataFileDescriptor.keySet().size()];
                Set<String> fileIds = GenericTPAInterface.bulkDataFileDescriptor.keySet();
                Iterator<String> itr = fileIds.iterator();
                int i=0, fileId = 1, id = 0;
                while (itr.hasNext()) {
                    try {
                        id = Integer.parseInt(itr.next());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Only an id above the current maximum whose descriptor exists and is not
                    // sending raises i, so a sending entry leaves i unchanged.
                    if(id > i) {
                        if(GenericTPAInterface.bulkDataFileDescriptor.get(String.valueOf(id)) != null && !GenericTPAInterface.bulkDataFileDescriptor.get(String.valueOf(id)).isSending()) {
                            i = id;
                        }
                    }
                }
                // 32767 is the largest short value. Once the idle maximum reaches it, the search
                // takes the lowest free id from 1 to 32766, and fileId stays 1 if none is free.
                if(i == 32767) {
                    for (int j = 1; j < i; j++) {
                        // returns true if value not found
                        if (!fileIds.contains(String.valueOf(j))) {
                            fileId = j;
                            break;
                        }
                    }
                } else {
                    // Skips ids already present, including sending ones. With "3" idle and "4" and
                    // "7" sending, i is 3 and fileId moves from 4 to 5.
                    fileId = i + 1;
                    while (fileIds.contains(String.valueOf(fileId))) {
                        fileId++;
                    }
                }
                LogUtil.d(MetaDataUtils.class.getSimpleName(), "FileId = "+fileId);

            return String.valueOf(fileId);
    }
}
