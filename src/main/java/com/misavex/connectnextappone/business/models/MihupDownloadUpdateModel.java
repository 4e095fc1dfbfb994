package com.misavex.connectnextappone.business.models;

import java.util.List;

import n3.c_2;

/**
 * Model Class for Mihup update
 * */
public class MihupDownloadUpdateModel
{
    /**
     * There is no setter or constructor, so both lists stay null unless filled by reflection.
     * Check for null before iterating.
     */
    @c_2("LANG_UPDATE")
    private List<MihupModelUpdateDownloadModel> languageUpdateCollection;
    @c_2("MODEL_UPDATE")
    private List<MihupModelUpdateDownloadModel> modelUpdateCollection;

    public List<MihupModelUpdateDownloadModel> getLanguageUpdateCollection() {
        return languageUpdateCollection;
    }

    public List<MihupModelUpdateDownloadModel> getModelUpdateCollection() {
        return modelUpdateCollection;
    }
}
