/*
 * Carries one boolean status with a heartbeat notice, fixed at construction.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

public class ReceivedTPAHeartBeatEvent {

    public final boolean status;

    public ReceivedTPAHeartBeatEvent(boolean status) {
        this.status = status;
    }
}
