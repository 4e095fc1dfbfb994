/*
 * Holds connected and disconnected as two independent flags that are not kept opposite, so both
 * may be false, as at construction, or both true.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.connection;

public class Connection {

    private boolean isConnected;

    private boolean isDisconnected;

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isDisconnected() {
        return isDisconnected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    public void setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
    }
}
