/*
 * Response wrapper that extends ResponseModel and carries a ConfigUpdateModel under the JSON key
 * data; it has a getter but no setter.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class DownloadConfigUpdateModel extends ResponseModel {

    @SerializedName("data")
    private ConfigUpdateModel configUpdateModel;

    public ConfigUpdateModel getConfigUpdateModel() {
        return configUpdateModel;
    }
}
