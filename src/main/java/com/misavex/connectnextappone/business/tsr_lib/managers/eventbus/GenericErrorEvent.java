/*
 * Carries one error message string, fixed at construction, to subscribers.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

public class GenericErrorEvent {
    public final String message;

    public GenericErrorEvent(String message) {
        this.message = message;
    }
}
