package com.misavex.connectnextappone.business.connectnext.models;

import n3.c_2;

/**
 * The payload has a getter but no setter, so it is read-only here.
 */
public class DownloadConfigUpdateModel extends ResponseModel {

    @c_2("data")
    private ConfigUpdateModel configUpdateModel;

    public ConfigUpdateModel getConfigUpdateModel() {
        return configUpdateModel;
    }
}
