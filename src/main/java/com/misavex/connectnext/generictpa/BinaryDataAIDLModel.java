/*
 * Collects the bytes of one file into a buffer sized up front from the declared file size,
 * together with the intent, file type, name and package name it came with.
 */
package com.misavex.connectnext.generictpa;

import java.nio.ByteBuffer;

/**
 * Model class to hold binary file data together with its metadata.
 */
public class BinaryDataAIDLModel {
    private String intent = null;
    private String fileName = "";
    private String fileType = "";
    private ByteBuffer fileDataBuffer = null;
    private long fileSize = 0;
    String packageName = "";
    public BinaryDataAIDLModel(String intent, String fileType, int fileSize, String fileName, String packageName) {
        this.intent = intent;
        this.fileType = fileType;
        this.fileSize = fileSize;
        // Capacity is fixed at fileSize; a negative size makes allocate throw
        // IllegalArgumentException.
        this.fileDataBuffer = ByteBuffer.allocate(fileSize);
        this.fileName = fileName;
        this.packageName = packageName;
    }
    public void addDataToFileDataBuffer(byte[] data) {
        // Each put appends at the buffer's current position, so chunks land in call order; writing
        // past the capacity throws BufferOverflowException.
        fileDataBuffer.put(data);
    }
    public ByteBuffer getFileDataBuffer() {
        return fileDataBuffer;
    }
    public String getFileName() {
        return fileName;
    }
    public long getFileSize() {
        return fileSize;
    }
    public String getFileType() {
        return fileType;
    }

    public String getIntent() {
        return intent;
    }
    public String getPackageName() {
        return packageName;
    }
}
