/*
 * Acknowledgement fields that Gson reads: a packet id, an int status code and a message string.
 */
package com.misavex.connectnextappone.business.models.doodle;

import com.google.gson.annotations.SerializedName;

public class HarmanDoodleSendDataAckModel {
    @SerializedName("packetId")
    public int packetId;
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
}
