/*
 * Carries the message text of an init notification in one final field.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

public class VisteonInitNotifyReceivedEvent {
    public final String message;

    public VisteonInitNotifyReceivedEvent(String message) {
        this.message = message;
    }
}
