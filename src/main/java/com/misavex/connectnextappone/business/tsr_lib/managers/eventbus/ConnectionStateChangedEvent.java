/*
 * Carries a single boolean connection status to subscribers, fixed at construction.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

public class ConnectionStateChangedEvent {

    public final boolean status;

    public ConnectionStateChangedEvent(boolean status) {
        this.status = status;

    }
}
