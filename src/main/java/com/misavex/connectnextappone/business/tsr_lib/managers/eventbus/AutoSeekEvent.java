/*
 * Carries one AutoSeekResponse to EventBus subscribers; its final field is declared after the
 * constructor that assigns it.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.tuner.AutoSeekResponse;

public class AutoSeekEvent {
    public AutoSeekEvent(AutoSeekResponse autoSeekResponse) {
        this.autoSeekResponse = autoSeekResponse;
    }

    public final AutoSeekResponse autoSeekResponse;
}
