package com.misavex.connectnextappone.business.models.w3w;

import n3.JsonName;

/**
 * Reads only the identifier key from a callback response.
 */
public class W3WCallbackBaseResponseModel {
    @JsonName("identifier")
    public int identifier;
}
