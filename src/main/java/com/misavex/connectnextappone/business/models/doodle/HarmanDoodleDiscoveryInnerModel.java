/*
 * A Gson body that carries only the int "packetId".
 */
package com.misavex.connectnextappone.business.models.doodle;

import com.google.gson.annotations.SerializedName;

public class HarmanDoodleDiscoveryInnerModel {
    @SerializedName("packetId")
    public int packetId;

}
