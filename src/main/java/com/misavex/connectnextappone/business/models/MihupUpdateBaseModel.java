/*
 * Holds one update item: a file path, language name, language pack, model version, int status and
 * metadata string, plus two progress values. Room's Ignore marks the progress fields as left out
 * of storage. With no constructor or initializers, the strings start null and the ints start at 0.
 */
package com.misavex.connectnextappone.business.models;

import androidx.room.Ignore;

/**
 * Base Class is the file path which we are updating in the mihup sdk
 * */
public class MihupUpdateBaseModel {
    /**
     * The first six fields carry no Ignore, so Room treats them as columns wherever this class or
     * a subclass is mapped.
     */
    private String filePath;
    private String languageName;
    private String langPack;
    private String modelVersion;
    private int status;
    private String metadata;
    /**
     * Room leaves Ignore fields out of its columns, so progress and progressString live only in
     * memory. Rows read back give 0 and null for them.
     */
    @Ignore
    private int progress;
    @Ignore
    private String progressString;

    public String getFilePath() {
        return filePath;
    }

    public String getLangPack() {
        return langPack;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public int getProgress() {
        return progress;
    }

    public String getProgressString() {
        return progressString;
    }

    public int getStatus() {
        return status;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLangPack(String langPack) {
        this.langPack = langPack;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressString(String progressString) {
        this.progressString = progressString;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Includes the two progress fields as well, even though Room does not store them.
     */
    @Override
    public String toString() {
        return "MihupUpdateBaseModel{" +
                "filePath='" + filePath + '\'' +
                ", languageName='" + languageName + '\'' +
                ", langPack='" + langPack + '\'' +
                ", modelVersion='" + modelVersion + '\'' +
                ", status=" + status +
                ", metadata='" + metadata + '\'' +
                ", progress=" + progress +
                ", progressString='" + progressString + '\'' +
                '}';
    }
}
