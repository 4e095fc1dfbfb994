package com.misavex.connectnextappone.business.connectnext.models;

import com.misavex.connectnextappone.utils.database.dbmodels.DoYouKnowDB;

import java.util.List;

import n3.c_2;

/**
 * The payload is a list of database entities. It is null until filled and may also be empty.
 */
public class DownloadDoYouKnow extends ResponseModel {

    @c_2("data")
    private List<DoYouKnowDB> doYouKnows;

    /**
     * @return The doYouKnows
     */
    public List<DoYouKnowDB> getDoYouKnows() {
        return doYouKnows;
    }

}
