package com.misavex.connectnextappone.business.models.w3w;

import n3.JsonName;

/**
 * Acknowledgement carrying packet id, status, message and identifier.
 */
public class W3WMethodAckModel {
    @JsonName("packetId")
    public int packetId;
    @JsonName("status")
    public int status;
    @JsonName("message")
    public String message;
    @JsonName("identifier")
    public int identifier;
}
