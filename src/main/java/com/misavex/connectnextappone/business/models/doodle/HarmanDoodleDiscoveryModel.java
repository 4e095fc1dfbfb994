/*
 * An outer JSON wrapper. Its single key, "getDoodleDiscoveryDetails", holds the discovery body.
 */
package com.misavex.connectnextappone.business.models.doodle;

import com.google.gson.annotations.SerializedName;

public class HarmanDoodleDiscoveryModel {
    @SerializedName("getDoodleDiscoveryDetails")
    public HarmanDoodleDiscoveryInnerModel harmanDoodleDiscoveryInnerModel;
}
