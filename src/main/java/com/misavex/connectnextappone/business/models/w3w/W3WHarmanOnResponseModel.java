package com.misavex.connectnextappone.business.models.w3w;

import n3.JsonName;

/**
 * Envelope whose acknowledgement is nested under methodACK, with an uppercase ACK.
 */
public class W3WHarmanOnResponseModel {

    @JsonName("methodACK")
    public W3WMethodAckModel w3WMethodAckModel;
}
