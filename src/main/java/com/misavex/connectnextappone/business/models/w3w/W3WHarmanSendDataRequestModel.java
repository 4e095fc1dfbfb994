/*
 * An outer request wrapper that Gson turns into an object with one "method" key. If method is null
 * at serialization, Gson's default null handling leaves that key out.
 */
package com.misavex.connectnextappone.business.models.w3w;

import com.google.gson.annotations.SerializedName;

public class W3WHarmanSendDataRequestModel {
    @SerializedName("method")
    private W3WSendDataMethodRequestModel method;

    public W3WSendDataMethodRequestModel getMethod() {
        return method;
    }

    public void setMethod(W3WSendDataMethodRequestModel method) {
        this.method = method;
    }
}
