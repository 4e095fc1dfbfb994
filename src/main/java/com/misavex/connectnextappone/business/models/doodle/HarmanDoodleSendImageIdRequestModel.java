package com.misavex.connectnextappone.business.models.doodle;

import n3.JsonName;

/**
 * Request envelope that nests the image id payload under sendImageId.
 */
public class HarmanDoodleSendImageIdRequestModel {
    @JsonName("sendImageId")
    public DoodleSendImageIdInnerModel doodleSendImageIdInnerModel;
}
