package com.misavex.connectnextappone.utils;

import com.misavex.connectnextappone.utils.database.dbmodels.MihupLangUpdateDB;
import com.misavex.connectnextappone.utils.database.dbmodels.MihupModelUpdateDB;

import java.util.ArrayList;
import java.util.List;

/**
 * To store voice command related responses
 */
public class VoiceCommandUtils {

    private List<MihupModelUpdateDB> mModelUpdateDownloadList = new ArrayList<>();
    private List<MihupLangUpdateDB> mLanguageUpdateDownloadList = new ArrayList<>();
    private static VoiceCommandUtils instance;

    private VoiceCommandUtils() {
    }


    /**
     * Class instance for getting list
     *
     * @return class instance
     */
    public static VoiceCommandUtils getInstance() {
        // Created lazily on first call and kept for the process, so both lists live as long as the
        // app.
        if (instance == null) {
            instance = new VoiceCommandUtils();
        }
        return instance;
    }


    /**
     * Add the language model list for download
     *
     * @param mInfoList - List<MihupLangUpdateDB>
     */
    public void addLanguageUpdateList(List<MihupLangUpdateDB> mInfoList) {
        if (this.mLanguageUpdateDownloadList == null) {
            mLanguageUpdateDownloadList = new ArrayList<>();
        }
        // Replaces the contents but keeps the same list object, so lists already handed out by the
        // getter see the new entries. A null argument throws from addAll.
        mLanguageUpdateDownloadList.clear();
        mLanguageUpdateDownloadList.addAll(mInfoList);
    }

    /**
     * Add the intent model list for download
     *
     * @param mInfoList - List<MihupModelUpdateDB>
     */
    public void addModelUpdateList(List<MihupModelUpdateDB> mInfoList) {
        if (this.mModelUpdateDownloadList == null) {
            mModelUpdateDownloadList = new ArrayList<>();
        }
        mModelUpdateDownloadList.clear();
        mModelUpdateDownloadList.addAll(mInfoList);
    }


    /**
     * Clear the language model update list after download
     */
    public void clearLanguageUpdateDownloadList() {
        if (this.mLanguageUpdateDownloadList != null) {
            mLanguageUpdateDownloadList.clear();
        }
    }

    /**
     * Clear the intent model update list after download
     */
    public void clearModelUpdateDownloadList() {
        if (this.mModelUpdateDownloadList != null) {
            mModelUpdateDownloadList.clear();
        }
    }

    /**
     * Get the language model list for download
     *
     * @return List<MihupLangUpdateDB>
     */
    public List<MihupLangUpdateDB> getLanguageUpdateDownloadList() {
        // Returns the live internal list, not a copy; changes made by the caller affect this
        // holder.
        return this.mLanguageUpdateDownloadList;
    }

    /**
     * Get the intent model  list for download
     *
     * @return List<MihupModelUpdateDB>
     */
    public List<MihupModelUpdateDB> getModelUpdateDownloadList() {
        return this.mModelUpdateDownloadList;
    }


    /**
     * Update language download received entry
     *
     * @param info - MihupLangUpdateDB instance
     */
    public void updateLangUpdateDownloadList(MihupLangUpdateDB info) {
        for (int i = 0; i < mLanguageUpdateDownloadList.size(); i++) {
            MihupLangUpdateDB mInfo = mLanguageUpdateDownloadList.get(i);
            // Matches on exact language name and case-insensitive model version. Every match is
            // replaced and takes over the stored id, so the entry keeps its identity. No match
            // leaves the list unchanged.
            if (info.getLanguageName().equals(mInfo.getLanguageName())
                    && info.getModelVersion().equalsIgnoreCase(mInfo.getModelVersion())) {
                info.setId(mInfo.getId());
                mLanguageUpdateDownloadList.set(i, info);
            }
        }
    }

    /**
     * Update Model downloaded file entry
     *
     * @param info - MihupModelUpdateDB instance
     */

    public void updateModelUpdateDownloadList(MihupModelUpdateDB info) {
        for (int i = 0; i < mModelUpdateDownloadList.size(); i++) {
            MihupModelUpdateDB mInfo = mModelUpdateDownloadList.get(i);
            // Same matching and id carry-over as the language list.
            if (info.getLanguageName().equals(mInfo.getLanguageName())
                    && info.getModelVersion().equalsIgnoreCase(mInfo.getModelVersion())) {
                info.setId(mInfo.getId());
                mModelUpdateDownloadList.set(i, info);
            }
        }
    }

    /**
     * Currently does nothing
     */
    public void writeDataFileReceivedFromServer() {
    }


    /**
     * Currently does nothing
     */
    public void writeVoiceCommandDataFile() {
    }

}
