package com.misavex.connectnextappone.business.models.doodle;

import n3.JsonName;

/**
 * Acknowledgement for a sent packet: packet id, status code and message.
 */
public class HarmanDoodleSendDataAckModel {
    @JsonName("packetId")
    public int packetId;
    @JsonName("status")
    public int status;
    @JsonName("message")
    public String message;
}
