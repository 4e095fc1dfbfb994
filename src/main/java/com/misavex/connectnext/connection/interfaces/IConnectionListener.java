/*
 * Callbacks for connection events: connected, disconnected with a reason, errors, and received
 * packet text.
 */
package com.misavex.connectnext.connection.interfaces;

public interface IConnectionListener {
    void onConnected();
    void onDisconnected(String message);
    void onError(boolean appToFail, String message, Exception e);
    void onPacketReceived(String info);
}
