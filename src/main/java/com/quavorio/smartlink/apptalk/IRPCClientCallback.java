/*
 * Notified by CRPCClient when its remote service binding connects or disconnects.
 */
package com.quavorio.smartlink.apptalk;

public interface IRPCClientCallback
{
    void onConnected();
    void onDisconnected();
}
