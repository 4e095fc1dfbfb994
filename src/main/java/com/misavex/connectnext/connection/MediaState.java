/*
 * Holds one connection's type, communication status and JSON message handler, along with the
 * carried bytes and parser state, behind plain getters and setters. clear() returns every value to
 * its constructor default.
 */
package com.misavex.connectnext.connection;

import com.misavex.connectnext.metadataproccessor.JSONMessageHandler;

/**
 * Per-connection state, including the bytes and the parsing state PacketTokenizer carries between
 * the chunks of this connection.
 */
public class MediaState {
    /**
     * -1 stands for no connection type assigned; both clear() and the field default use it.
     */
    private int currentConnectionType = -1;
    private byte[] remainBufferData;
    /**
     * 0 is the initial parser state, restored by clear().
     */
    private int parsingState = 0;

    public byte[] getRemainBufferData() {
        return remainBufferData;
    }

    public void setRemainBufferData(byte[] remainBufferData) {
        this.remainBufferData = remainBufferData;
    }

    public int getParsingState() {
        return parsingState;
    }

    public void setParsingState(int parsingState) {
        this.parsingState = parsingState;
    }

    /**
     * Each instance builds its own handler. clear() stops that handler's reader thread but keeps
     * the same object, and a handler installed through the setter is the one stopped.
     */
    private JSONMessageHandler jsonMessageHandler = new JSONMessageHandler();
    private int communicationStatus = 0;

    public MediaState(int connectionType) {
        currentConnectionType = connectionType;
    }

    /**
     * Restores the constructor defaults and stops the reader thread.
     */
    public void clear() {
        currentConnectionType = -1;
        jsonMessageHandler.stopReaderThread();
        communicationStatus = 0;
        // Null means no bytes are carried into the next chunk.
        remainBufferData = null;
        parsingState = 0;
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
