package com.misavex.connectnextappone.services.updatemanager.models;

/**
 * State of one file download: where it comes from, the file it goes to, its total size, the bytes
 * already on disk and the progress last shown (percent and megabytes).
 */
public class FileDownloadInfoModel {

    private final String url;
    private String fileName;
    private long totalFileSize;
    private long currentDownloadProgress;
    private int uiProgress;
    private float uiProgressInMb;
    private String downloadStatus;

    public FileDownloadInfoModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Content length reported by the server, -1 when unknown.
     */
    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    /**
     * Bytes written so far, counting those of an earlier, interrupted download.
     */
    public long getCurrentDownloadProgress() {
        return currentDownloadProgress;
    }

    public void setCurrentDownloadProgress(long currentDownloadProgress) {
        this.currentDownloadProgress = currentDownloadProgress;
    }

    public int getUiProgress() {
        return uiProgress;
    }

    public void setUiProgress(int uiProgress) {
        this.uiProgress = uiProgress;
    }

    public float getUiProgressInMb() {
        return uiProgressInMb;
    }

    public void setUiProgressInMb(float uiProgressInMb) {
        this.uiProgressInMb = uiProgressInMb;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
