/*
 * Carries the CurrentActSrc value that goes with a tuner band change, in one final field.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.CurrentActSrc;

public class TunerBandChangedEvent {

    public final CurrentActSrc currentActSrc;

    public TunerBandChangedEvent(CurrentActSrc currentActSrc) {
        this.currentActSrc = currentActSrc;
    }
}
