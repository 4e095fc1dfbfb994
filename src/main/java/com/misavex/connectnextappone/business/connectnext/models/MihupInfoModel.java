package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

/**
 * The mihup_info block of the vehicle configuration.
 */
public class MihupInfoModel {

    @SerializedName("api_key")
    private String apiKey;

    public String getApiKey() {
        return apiKey;
    }
}
