/*
 * Gson target for a response holding two lists of MihupModelUpdateDownloadModel, one under
 * LANG_UPDATE and one under MODEL_UPDATE.
 */
package com.misavex.connectnextappone.business.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Model Class for Mihup update
 * */
public class MihupDownloadUpdateModel
{
    /**
     * Neither list has a setter or an initializer, so each one is whatever Gson fills in, and null
     * when its key is absent.
     */
    @SerializedName("LANG_UPDATE")
    private List<MihupModelUpdateDownloadModel> languageUpdateCollection;
    @SerializedName("MODEL_UPDATE")
    private List<MihupModelUpdateDownloadModel> modelUpdateCollection;

    public List<MihupModelUpdateDownloadModel> getLanguageUpdateCollection() {
        return languageUpdateCollection;
    }

    public List<MihupModelUpdateDownloadModel> getModelUpdateCollection() {
        return modelUpdateCollection;
    }
}
