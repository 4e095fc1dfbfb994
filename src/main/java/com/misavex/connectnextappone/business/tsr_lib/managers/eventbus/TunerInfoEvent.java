/*
 * TSRTunerReceiver builds one of these for each tuner callback; it holds only the TunerCallback
 * constant that names that callback.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

import com.misavex.connectnextappone.business.tsr_lib.common.enums.TunerCallback;

public class TunerInfoEvent {
    public final TunerCallback tunerCallback;

    public TunerInfoEvent(TunerCallback tunerCallback) {
        this.tunerCallback = tunerCallback;
    }
}
