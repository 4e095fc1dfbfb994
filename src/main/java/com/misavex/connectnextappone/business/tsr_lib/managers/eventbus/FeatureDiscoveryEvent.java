/*
 * Wraps an untyped payload, so subscribers must check and cast object themselves.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

public class FeatureDiscoveryEvent {
    public final Object object;

    public FeatureDiscoveryEvent(Object object) {
        this.object = object;
    }
}
