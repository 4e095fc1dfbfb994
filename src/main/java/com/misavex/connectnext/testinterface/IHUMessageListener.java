/*
 * Callback that TestFramework invokes with two strings for each dispatched message.
 */
package com.misavex.connectnext.testinterface;

public interface IHUMessageListener {
    void onHUMessageReceived(String cmd, String message);
}
