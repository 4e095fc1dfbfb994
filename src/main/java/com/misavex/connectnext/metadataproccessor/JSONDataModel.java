/*
 * Pairs a received message's raw bytes with the connection type it arrived on, forming one queued
 * item for JSONMessageHandler.
 */
package com.misavex.connectnext.metadataproccessor;

public class JSONDataModel {
    private int connectionType;
    private byte[] data;

    public JSONDataModel(int connectionType, byte[] data) {
        this.connectionType = connectionType;
        this.data = data;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public byte[] getData() {
        return data;
    }
}
