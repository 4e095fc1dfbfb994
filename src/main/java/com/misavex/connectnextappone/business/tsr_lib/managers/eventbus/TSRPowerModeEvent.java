/*
 * Carries a raw int power mode; no range check is made.
 */
package com.misavex.connectnextappone.business.tsr_lib.managers.eventbus;

public class TSRPowerModeEvent {
    public final int powerMode;

    public TSRPowerModeEvent(int powerMode) {
        this.powerMode = powerMode;
    }
}
