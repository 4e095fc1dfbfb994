package com.misavex.connectnextappone.business.models;

/**
 * One file waiting to go to the head unit: its name, its type and its bytes.
 */
public class HarmanFileRequestModel {

    private String fileName;
    private int fileType;
    private byte[] data;

    public HarmanFileRequestModel(String fileName, int fileType, byte[] data) {
        this.fileName = fileName;
        this.fileType = fileType;
        this.data = data;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public byte[] getData() {
        return data;
    }
}
