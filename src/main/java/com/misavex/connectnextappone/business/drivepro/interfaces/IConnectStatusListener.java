package com.misavex.connectnextappone.business.drivepro.interfaces;

import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;

/**
 * interface which report the status of the connection
 */
public interface IConnectStatusListener {
    /**
     * called when connection state changed
     *
     * @param connectionStatusModel connection status
     */
    void onConnectionChanged(ConnectionStatusModel connectionStatusModel);
}
