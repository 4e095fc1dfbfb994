/*
 * Callbacks that take status text about re-establishing and switching connections, and about
 * heartbeat.
 */
package com.misavex.connectnext.connection.interfaces;

public interface IConnectionTestCallback {
    void onConnectionReEstablish(String status);
    void connectionSwitch(String status);
    void getHartBeatStatus(String status);

}
