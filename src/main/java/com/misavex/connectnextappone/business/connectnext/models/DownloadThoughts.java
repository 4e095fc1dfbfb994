/*
 * Response wrapper extending ResponseModel whose JSON data array is read straight into ThoughtDB
 * database models; getThoughts returns null if data is absent.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.misavex.connectnextappone.utils.database.dbmodels.ThoughtDB;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DownloadThoughts extends ResponseModel {

    @SerializedName("data")
    private List<ThoughtDB> thoughts;

    /**
     * @return The thoughts
     */
    public List<ThoughtDB> getThoughts() {
        return thoughts;
    }

}
