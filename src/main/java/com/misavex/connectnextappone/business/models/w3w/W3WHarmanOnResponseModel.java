/*
 * An outer response wrapper. Gson fills the method acknowledgement from the "methodACK" key, and
 * the capitalisation of that key must match exactly.
 */
package com.misavex.connectnextappone.business.models.w3w;

import com.google.gson.annotations.SerializedName;

public class W3WHarmanOnResponseModel {

    @SerializedName("methodACK")
    public W3WMethodAckModel w3WMethodAckModel;
}
