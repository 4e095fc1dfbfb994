/*
 * Holds one file being sent or received in fixed-size packets, with its bytes in a buffer sized to
 * the file and counters for packet progress. When sending, the whole payload can be given to the
 * constructor, and getChunkData then slices out the packet named by lastUsedPacketIndex. When
 * receiving, bytes are appended with addDataToFileDataBuffer and the received count is kept
 * through its setter.
 */
package com.misavex.connectnext.generictpa;

import com.misavex.connectnext.utils.LogUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Model class to hold binary data that is transferred in packets.
 */
public class BinaryDataTransferModel {
    private static String TAG = "BinaryDataTransferModel";
    private String intent = null;
    private String fileName = "";
    private String groupId = "";
    private String fileType = "";
    private ByteBuffer fileDataBuffer = null;
    private long fileSize = 0;
    private int packetSize = 0;
    private int totalPacket = 0;
    private int lastUsedPacketIndex = 0;
    private int totalPacketReceived = 0;
    private short commandId = 0;
    private int maxDataLength = 0;
    private boolean isSending = false;


    public BinaryDataTransferModel() {
    }

    public BinaryDataTransferModel(String intent, String fileType, int fileSize, int packetSize, int totalPacket,
                                   short commandId, String fileName, String groupId, byte[] data, int maxDataLength,boolean isSending) {
        this.intent = intent;
        this.fileType = fileType;
        this.fileSize = fileSize;
        this.packetSize = packetSize;
        this.totalPacket = totalPacket;
        this.commandId = commandId;
        this.fileDataBuffer = ByteBuffer.allocate(fileSize);
        this.fileName = fileName;
        this.groupId = groupId;
        this.maxDataLength = maxDataLength;
        this.isSending = isSending;
        // The payload is copied only when its length equals fileSize; otherwise the buffer stays
        // zero-filled until data is appended.
        if (data != null && data.length == fileSize) {
            this.fileDataBuffer.put(data);
        }
        LogUtil.d(TAG, "max data length" + maxDataLength);
    }

    /**
     * Appends at the buffer's current position, so calls must come in packet order; more bytes
     * than the remaining capacity throw BufferOverflowException.
     */
    public void addDataToFileDataBuffer(byte[] data) {
        fileDataBuffer.put(data);
    }

    /**
     * Treats lastUsedPacketIndex as 1-based: packet n covers bytes from (n-1)*maxDataLength up to
     * n*maxDataLength, cut at the array end. For a 250-byte file with maxDataLength 100, index 3
     * gives bytes 200 to 250, which is 50 bytes in all.
     */
    public byte[] getChunkData() {
        int endingIndex, startingIndex;
        byte[] byteChunk = new byte[0];
        if (fileDataBuffer != null) {
            endingIndex = Math.min(fileDataBuffer.array().length, (lastUsedPacketIndex * maxDataLength));
            startingIndex = ((lastUsedPacketIndex - 1) * maxDataLength);
            // Index 0 gives a negative start, and index 4 in that example gives a start of 300,
            // past the end of 250; both cases return an empty array.
            if (startingIndex >=0 && startingIndex <= endingIndex)
                byteChunk = Arrays.copyOfRange(fileDataBuffer.array(), startingIndex, endingIndex);
        }
        return byteChunk;
    }

    public short getCommandId() {
        return commandId;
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

    public String getGroupId() {
        return groupId;
    }

    public String getIntent() {
        return intent;
    }

    public int getLastUsedPacketIndex() {
        return lastUsedPacketIndex;
    }

    public int getMaxDataLength() {
        return maxDataLength;
    }

    public int getPacketSize() {
        return packetSize;
    }

    public int getTotalPacket() {
        return totalPacket;
    }

    public int getTotalPacketReceived() {
        return totalPacketReceived;
    }

    public void setLastUsedPacketIndex(int lastUsedPacketIndex) {
        this.lastUsedPacketIndex = lastUsedPacketIndex;
    }

    public void setTotalPacketReceived(int totalPacketReceived) {
        this.totalPacketReceived = totalPacketReceived;
    }

    public boolean isSending() {
        return isSending;
    }
}
