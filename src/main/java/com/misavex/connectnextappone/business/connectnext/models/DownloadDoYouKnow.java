/*
 * Response wrapper extending ResponseModel whose JSON data array is read directly into DoYouKnowDB
 * objects, a database model type, with no intermediate conversion.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DownloadDoYouKnow extends ResponseModel {

    @SerializedName("data")
    private List<DoYouKnowDB> doYouKnows;

    /**
     * @return The doYouKnows
     */
    public List<DoYouKnowDB> getDoYouKnows() {
        return doYouKnows;
    }

}
