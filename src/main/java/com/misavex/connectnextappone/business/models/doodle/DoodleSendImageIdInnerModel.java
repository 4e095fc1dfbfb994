/*
 * The request model wraps this payload under "sendImageId". It carries a packet id, a file type
 * code and an image id.
 */
package com.misavex.connectnextappone.business.models.doodle;

import com.google.gson.annotations.SerializedName;

public class DoodleSendImageIdInnerModel {
    @SerializedName("packetId")
    public int packetId;
    @SerializedName("filetype")
    public int fileType;
    @SerializedName("imageId")
    public String imageId;
}
