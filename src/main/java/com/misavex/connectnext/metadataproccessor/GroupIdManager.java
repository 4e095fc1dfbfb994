/*
 * Holds static lookup tables for the message protocol: group names to their binary ids and back,
 * group names to the commands allowed in each group, and the keys a JSON message may carry. Each
 * table is built on first request by a getter that checks for null and calls the matching set
 * method. Later calls return that same instance, so callers share, and can modify, the same lists.
 * setGroupIdMap reuses the command lists, so several groups point to one list object.
 */
package com.misavex.connectnext.metadataproccessor;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Map;

public class GroupIdManager {
    /**
     * Keys are group names and values their wire ids 1 to 16; id 15 has no entry.
     */
    private static Map<String, Short> binaryGroupIdMap;
    /**
     * Keys are the same fifteen group names as binaryGroupIdMap; values are the command names
     * allowed in each group.
     */
    private static ArrayMap<String, ArrayList<String>> groupIdMap;

    private static ArrayList<String> connectionCmdList;

    private static ArrayList<String> securityCmdList;

    private static ArrayList<String> discoveryCmdList;

    private static ArrayList<String> errorCmdList;

    private static ArrayList<String> frameWorkCmdList;

    private static ArrayList<String> visCmdList;

    private static ArrayList<String> gtiCmdList;

    /**
     * Shared by the tsr, dp, hd, w3w and upm groups in groupIdMap.
     */
    private static ArrayList<String> gtiTPACmdList;

    private static ArrayList<String> validKeyList;

    /**
     * Returns null for a name not in the table, e.g. getBinaryGroupId("xyz"); assigning that
     * result to a primitive short would throw NullPointerException.
     */
    public static Short getBinaryGroupId(String groupId){
        if(null == binaryGroupIdMap){
            setBinaryGroupId();
        }
        return binaryGroupIdMap.get(groupId);
    }

    private static ArrayList<String> getConnectionCmdList() {
        if (null == connectionCmdList) {
            setConnectionCmdList();
        }
        return connectionCmdList;
    }

    private static ArrayList<String> getDiscoveryCmdList() {
        if (null == discoveryCmdList) {
            setDiscoveryCmdList();
        }
        return discoveryCmdList;
    }

    /**
     * Public, unlike the other command-list getters, so the error command list can be read outside
     * this class without going through groupIdMap.
     */
    public static ArrayList<String> getErrorCmdList() {
        if (null == errorCmdList) {
            setErrorCmdList();
        }
        return errorCmdList;
    }

    private static ArrayList<String> getFrameWorkCmdList() {
        if (null == frameWorkCmdList) {
            setFrameWorkCmdList();
        }
        return frameWorkCmdList;
    }

    private static ArrayList<String> getGTICmdList() {
        if (null == gtiCmdList) {
            setGTICmdList();
        }
        return gtiCmdList;
    }

    private static ArrayList<String> getGTITPACmdList() {
        if (null == gtiTPACmdList) {
            setGTITPACmdList();
        }
        return gtiTPACmdList;
    }

    /**
     * Synchronized, so concurrent first calls through this method build the map only once.
     */
    public static synchronized ArrayMap<String, ArrayList<String>> getGroupIdMap() {
        if (null == groupIdMap) {
            groupIdMap = setGroupIdMap();
        }
        return groupIdMap;
    }

    private static ArrayList<String> getSecurityCmdList() {
        if (null == securityCmdList) {
            setSecurityCmdList();
        }
        return securityCmdList;
    }

    /**
     * The list is built on the first call and the same list is returned afterwards.
     */
    public static ArrayList<String> getValidKeys() {
        if (null == validKeyList) {
            setValidKeyList();
        }
        return validKeyList;
    }

    private static ArrayList<String> getVisCmdList() {
        if (null == visCmdList) {
            setVisCmdList();
        }
        return visCmdList;
    }

    /**
     * Scans the whole table linearly, comparing both sides as numbers after unboxing. For example,
     * 11 gives "err", while 15 or 0 have no entry and give an empty string rather than null.
     */
    public static String getgroupIdByBinary(short binaryValue) {
        if(null == binaryGroupIdMap){
            setBinaryGroupId();
        }
        for (Map.Entry<String, Short> entry : binaryGroupIdMap.entrySet()) {
            if(entry.getValue() == binaryValue){
                return entry.getKey();
            }
        }
        return "";
    }

    /**
     * Ids 1 to 14 follow the order below, then 16 for "upm". getgroupIdByBinary returns the first
     * match, so it depends on every id being distinct.
     */
    private static void setBinaryGroupId(){
        binaryGroupIdMap = new ArrayMap<>();
        binaryGroupIdMap.put("cnt", (short) 1);
        binaryGroupIdMap.put("sec", (short) 2);
        binaryGroupIdMap.put("dis", (short) 3);
        binaryGroupIdMap.put("frmwk", (short) 4);
        binaryGroupIdMap.put("vis", (short) 5);
        binaryGroupIdMap.put("aa", (short) 6);
        binaryGroupIdMap.put("cp", (short) 7);
        binaryGroupIdMap.put("tsr", (short) 8);
        binaryGroupIdMap.put("dp", (short) 9);
        binaryGroupIdMap.put("hd", (short) 10);
        binaryGroupIdMap.put("err", (short) 11);
        binaryGroupIdMap.put("gti", (short) 12);
        binaryGroupIdMap.put("cn", (short) 13);
        binaryGroupIdMap.put("w3w", (short) 14);
        binaryGroupIdMap.put("upm", (short) 16);
    }

    /**
     * Each set method replaces its field with a fresh list, so running one again would drop any
     * changes callers made to the old list.
     */
    private static void setConnectionCmdList() {
        connectionCmdList = new ArrayList<>();
        connectionCmdList.add("cn_handshake");
        connectionCmdList.add("hu_handshake");
        connectionCmdList.add("hu_connection_switch_ntf");
        connectionCmdList.add("cn_heartbeat");
        connectionCmdList.add("hu_heartbeat");
        connectionCmdList.add("re-establish_connection");
        connectionCmdList.add("re-establish_connection_ack");
        connectionCmdList.add("get_heartbeat_status");
        connectionCmdList.add("get_heartbeat_status_ack");
        connectionCmdList.add("cn_update_protocol_string");
        connectionCmdList.add("hu_update_protocol_string_ack");
        connectionCmdList.add("cn_get_protocol_string");
        connectionCmdList.add("hu_send_protocol_string");
        connectionCmdList.add("cn_connection_switch_ntf");
        connectionCmdList.add("cn_handshake_ack");
    }

    private static void setDiscoveryCmdList() {
        discoveryCmdList = new ArrayList<>();
        discoveryCmdList.add("hu_discovery");
        discoveryCmdList.add("cn_discovery");
        discoveryCmdList.add("get_feature_discovery");
        discoveryCmdList.add("send_feature_discovery");
    }

    private static void setErrorCmdList() {
        errorCmdList = new ArrayList<>();
        errorCmdList.add("hu_error_handler");
        errorCmdList.add("cn_error_handler");
    }

    private static void setFrameWorkCmdList() {
        frameWorkCmdList = new ArrayList<>();
        frameWorkCmdList.add("cn_vc_info");
        frameWorkCmdList.add("cn_variant_id");
        frameWorkCmdList.add("cn_get_time");
        frameWorkCmdList.add("cn_vin");
        frameWorkCmdList.add("cn_tpa_list");
        frameWorkCmdList.add("cn_send_time");
        frameWorkCmdList.add("cn_16R_part_no");
        frameWorkCmdList.add("cn_tpa_state_change_ntf");
        frameWorkCmdList.add("hu_get_time");
        frameWorkCmdList.add("hu_16R_part_no");
        frameWorkCmdList.add("hu_vc_info");
        frameWorkCmdList.add("hu_vin");
        frameWorkCmdList.add("hu_send_time");
        frameWorkCmdList.add("hu_variant_id");
        frameWorkCmdList.add("cn_tpa_list");
        frameWorkCmdList.add("hu_tpa_state_change_ntf");
    }

    /**
     * "gti" and "cn" share this list; its bulk transfer commands also appear in the TPA list used
     * by the other transfer groups.
     */
    private static void setGTICmdList() {
        gtiCmdList = new ArrayList<>();
        gtiCmdList.add("cn_tpa_heartbeat_sub");
        gtiCmdList.add("cn_tpa_heartbeat_unsub");
        gtiCmdList.add("cn_tpa_heartbeat_sub_status");
        gtiCmdList.add("hu_tpa_heartbeat_sub");
        gtiCmdList.add("hu_tpa_heartbeat_unsub");
        gtiCmdList.add("hu_tpa_heartbeat_sub_status");
        gtiCmdList.add("init_bulk_transfer");
        gtiCmdList.add("start_transfer");
        gtiCmdList.add("resume_bulk_transfer");
        gtiCmdList.add("resume_bulk_transfer_ack");
        gtiCmdList.add("finish_bulk_transfer");
        gtiCmdList.add("finish_bulk_transfer_ack");
        gtiCmdList.add("get_transfer_status");
        gtiCmdList.add("get_transfer_status_ack");
        gtiCmdList.add("abort_bulk_transfer");
        gtiCmdList.add("abort_bulk_transfer_ack");
    }

    private static void setGTITPACmdList() {
        gtiTPACmdList = new ArrayList<>();
        gtiTPACmdList.add("cn_tpa_data");
        gtiTPACmdList.add("hu_tpa_data");
        gtiTPACmdList.add("init_bulk_transfer");
        gtiTPACmdList.add("start_transfer");
        gtiTPACmdList.add("resume_bulk_transfer");
        gtiTPACmdList.add("resume_bulk_transfer_ack");
        gtiTPACmdList.add("finish_bulk_transfer");
        gtiTPACmdList.add("finish_bulk_transfer_ack");
        gtiTPACmdList.add("get_transfer_status");
        gtiTPACmdList.add("get_transfer_status_ack");
        gtiTPACmdList.add("abort_bulk_transfer");
        gtiTPACmdList.add("abort_bulk_transfer_ack");
    }

    /**
     * Assigns the field itself and also returns it, and getGroupIdMap then stores it again.
     * getGTITPACmdList is called five times but builds its list only once, so those five groups
     * hold one shared list.
     */
    private static ArrayMap<String, ArrayList<String>> setGroupIdMap() {
        groupIdMap = new ArrayMap<>();
        groupIdMap.put("cnt", getConnectionCmdList());
        groupIdMap.put("sec", getSecurityCmdList());
        groupIdMap.put("dis", getDiscoveryCmdList());
        groupIdMap.put("frmwk", getFrameWorkCmdList());
        groupIdMap.put("vis", getVisCmdList());
        // A null value makes getGroupIdMap().get("aa") return null, the same result as for a name
        // absent from the map, so get alone cannot tell the two cases apart.
        groupIdMap.put("aa", null);
        groupIdMap.put("cp", null);
        groupIdMap.put("tsr", getGTITPACmdList());
        groupIdMap.put("dp", getGTITPACmdList());
        groupIdMap.put("hd",  getGTITPACmdList());
        groupIdMap.put("w3w", getGTITPACmdList());
        groupIdMap.put("err", getErrorCmdList());
        groupIdMap.put("gti", getGTICmdList());
        groupIdMap.put("cn", getGTICmdList());
        groupIdMap.put("upm", getGTITPACmdList());
        return groupIdMap;
    }

    private static void setSecurityCmdList() {
        securityCmdList = new ArrayList<>();
        securityCmdList.add("cn_auth");
        securityCmdList.add("hu_auth");
        securityCmdList.add("cn_auth_ack");
    }

    /**
     * Public, unlike the other set methods, so calling it replaces validKeyList with a new list
     * even if one already exists.
     */
    public static void setValidKeyList() {
        validKeyList = new ArrayList<>();
        validKeyList.add("cmd");
        validKeyList.add("gid");
        validKeyList.add("data");
        validKeyList.add("ts");
        validKeyList.add("type");
        validKeyList.add("tkn");
        validKeyList.add("ver");
    }

    private static void setVisCmdList() {
        visCmdList = new ArrayList<>();
        visCmdList.add("cn_sig_subscription");
        visCmdList.add("hu_sig_subscription");
        visCmdList.add("cn_sig_unsubscription");
        visCmdList.add("hu_sig_unsubscription");
        visCmdList.add("cn_sig_subscription_status");
        visCmdList.add("hu_sig_subscription_status");
        visCmdList.add("cn_get_sig_info");
        visCmdList.add("hu_get_sig_info");
        visCmdList.add("hu_sig_info");
    }
}
