/*
 * Response wrapper extending ResponseModel that reads the JSON data array into a list of
 * Promotion, read-only once parsed.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DownloadPromotions extends ResponseModel {

    @SerializedName("data")
    private List<Promotion> promotions;

    /**
     * @return The promotions
     */
    public List<Promotion> getPromotions() {
        return promotions;
    }

}
