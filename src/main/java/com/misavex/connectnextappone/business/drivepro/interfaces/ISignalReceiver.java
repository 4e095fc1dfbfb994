package com.misavex.connectnextappone.business.drivepro.interfaces;

import com.misavex.connectnextappone.business.connectnext.models.Signal;

/**
 * data receiver interface
 */
public interface ISignalReceiver {
    /**
     * called when data receiver
     *
     * @param signal signal content
     */
    void onSignalChanged(Signal signal);
}
