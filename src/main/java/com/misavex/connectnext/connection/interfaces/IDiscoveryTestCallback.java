/*
 * Callbacks that take discovery status strings and the text of discovery features sent or
 * received.
 */
package com.misavex.connectnext.connection.interfaces;

public interface IDiscoveryTestCallback {
    void cnDiscovery(String disStatus);
    void huDiscovery(String disStatus);
    void sentDiscoveryFeature(String info);
    void getDiscoveryFeature(String feature);
}
