/*
 * Wraps a received HUAck, so subscribers get the acknowledgement object itself rather than a
 * callback constant.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

import com.misavex.connectnextappone.business.tsr_lib.models.visteon.response.HUAck;

public class HUAckReceivedEvent {
    public final HUAck huAck;

    public HUAckReceivedEvent(HUAck huAck) {
        this.huAck = huAck;
    }
}
