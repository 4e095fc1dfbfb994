/*
 * An outer JSON wrapper that places the image-id payload under the "sendImageId" key.
 */
package com.misavex.connectnextappone.business.models.doodle;

import com.google.gson.annotations.SerializedName;

public class HarmanDoodleSendImageIdRequestModel {
    @SerializedName("sendImageId")
    public DoodleSendImageIdInnerModel doodleSendImageIdInnerModel;
}
