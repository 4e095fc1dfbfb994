/*
 * An acknowledgement with a packet id, a status code and a message, plus an "identifier" read
 * under the same key that W3WCallbackBaseResponseModel uses.
 */
package com.misavex.connectnextappone.business.models.w3w;

import com.google.gson.annotations.SerializedName;

public class W3WMethodAckModel {
    @SerializedName("packetId")
    public int packetId;
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
    @SerializedName("identifier")
    public int identifier;
}
