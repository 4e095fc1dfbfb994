package com.misavex.connectnextappone.business.models.doodle;

import n3.JsonName;

/**
 * Body of the discovery request; it carries only the packet id.
 */
public class HarmanDoodleDiscoveryInnerModel {
    @JsonName("packetId")
    public int packetId;

}
