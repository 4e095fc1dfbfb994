package com.misavex.connectnextappone.business.models.doodle;

import n3.JsonName;

/**
 * This is the payload nested under sendImageId. Its JSON key for fileType is lowercase filetype.
 */
public class DoodleSendImageIdInnerModel {
    @JsonName("packetId")
    public int packetId;
    @JsonName("filetype")
    public int fileType;
    @JsonName("imageId")
    public String imageId;
}
