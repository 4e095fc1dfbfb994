package com.misavex.connectnextappone.business.models.doodle;

import n3.JsonName;

/**
 * Response envelope; the acknowledgement arrives nested under sendDataAck.
 */
public class HarmanDoodleOnResponseModel {
    @JsonName("sendDataAck")
    public HarmanDoodleSendDataAckModel harmanDoodleSendDataAckModel;
}
