/*
 * A minimal Gson model that reads only the int "identifier" from a response and ignores other
 * keys.
 */
package com.misavex.connectnextappone.business.models.w3w;

import com.google.gson.annotations.SerializedName;

public class W3WCallbackBaseResponseModel {
    @SerializedName("identifier")
    public int identifier;
}
