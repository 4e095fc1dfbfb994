/*
 * Serializable holder that pairs an integer download state with the file download info and,
 * optionally, a FotaTable row; the annotations set the JSON keys state, fileDownloadInfo and
 * FotaTable.
 */
package com.misavex.connectnextappone.services.updatemanager.models;

import com.misavex.connectnextappone.utils.database.fotadb.FotaTable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DownloadStateModel implements Serializable {
    @SerializedName("state")
    private int state;
    @SerializedName("fileDownloadInfo")
    private FileDownloadInfoModel model;

    @SerializedName("FotaTable")
    private FotaTable fotaTable;


    /**
     * Leaves fotaTable null; setFotaTable can attach it later, and callers of getFotaTable must
     * allow for null.
     */
    public DownloadStateModel(int state, FileDownloadInfoModel model) {
        this.state = state;
        this.model = model;
    }

    public DownloadStateModel(int state, FileDownloadInfoModel model, FotaTable fotaTable) {
        this.state = state;
        this.model = model;
        this.fotaTable = fotaTable;
    }

    public FotaTable getFotaTable() {
        return fotaTable;
    }

    public FileDownloadInfoModel getModel() {
        return model;
    }

    public int getState() {
        return state;
    }

    public void setFotaTable(FotaTable fotaTable) {
        this.fotaTable = fotaTable;
    }

    public void setModel(FileDownloadInfoModel model) {
        this.model = model;
    }

    public void setState(int state) {
        this.state = state;
    }
}
