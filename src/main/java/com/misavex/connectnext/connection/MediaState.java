package com.misavex.connectnext.connection;

import com.misavex.connectnext.metadataproccessor.JSONMessageHandler;

/**
 * Per-connection state. remainBufferData is static, so every instance shares it.
 */
public class MediaState {
    private int currentConnectionType = -1;
    private static byte[] remainBufferData;

    public static byte[] getRemainBufferData() {
        return remainBufferData;
    }

    public static void setRemainBufferData(byte[] remainBufferData) {
        MediaState.remainBufferData = remainBufferData;
    }

    private JSONMessageHandler jsonMessageHandler = new JSONMessageHandler();
    private int communicationStatus = 0;

    public MediaState(int connectionType) {
        currentConnectionType = connectionType;
    }

    /**
     * Restores the constructor defaults and stops the reader thread. It also nulls the shared
     * static buffer, which affects every instance.
     */
    public void clear() {
        currentConnectionType = -1;
        jsonMessageHandler.stopReaderThread();
        communicationStatus = 0;
        remainBufferData = null;
    }

    public int getCNCommunicationStatus() {
        return communicationStatus;
    }

    public void setCNCommunicationStatus(int communicationStatus) {
        this.communicationStatus = communicationStatus;
    }

    public int getCurrentConnectionType() {
        return currentConnectionType;
    }

    public JSONMessageHandler getJsonMessageHandler() {
        return jsonMessageHandler;
    }

    public void setJsonMessageHandler(JSONMessageHandler jsonMessageHandler) {
        this.jsonMessageHandler = jsonMessageHandler;
    }
}
