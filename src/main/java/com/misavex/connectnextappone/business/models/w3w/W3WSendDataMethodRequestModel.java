/*
 * The payload that the outer request places under "method". Its three private fields are
 * serialized under the keys "packetId", "message" and "identifier". Ints that were never set go
 * out as 0. A null message is left out under Gson's default null handling.
 */
package com.misavex.connectnextappone.business.models.w3w;

import com.google.gson.annotations.SerializedName;

public class W3WSendDataMethodRequestModel {

    @SerializedName("packetId")
    private int packetId;
    @SerializedName("message")
    private String message;
    @SerializedName("identifier")
    private int identifier;

    public int getIdentifier() {
        return identifier;
    }

    public String getMessage() {
        return message;
    }

    public int getPacketId() {
        return packetId;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }
}
