package com.misavex.connectnextappone.business.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One entry of the check-update reply (LANG_UPDATE or MODEL_UPDATE): the update's description, the
 * file it builds, its size and SHA-1 checksum, and the chunk downloads ({url, file_name}). Kept as
 * JSON in the metadata column of the Mihup update tables.
 */
public class MihupModelUpdateDownloadModel {

    @SerializedName("update_info")
    private MihupDownloadUpdateInfoModel updateInfo;
    @SerializedName("is_update")
    private boolean update;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("checksum")
    private String checksum;
    @SerializedName("download_data")
    private List<JsonObject> downloadData;

    public MihupDownloadUpdateInfoModel getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(MihupDownloadUpdateInfoModel updateInfo) {
        this.updateInfo = updateInfo;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getChecksum() {
        return checksum;
    }

    public List<JsonObject> getDownloadData() {
        return downloadData;
    }
}
