package com.misavex.connectnextappone.business.models.doodle;

import n3.JsonName;

/**
 * Nests the inner model under the getDoodleDiscoveryDetails key.
 */
public class HarmanDoodleDiscoveryModel {
    @JsonName("getDoodleDiscoveryDetails")
    public HarmanDoodleDiscoveryInnerModel harmanDoodleDiscoveryInnerModel;
}
