/*
 * Wraps one InitTuner in a public field, so it can be read or replaced directly as well as through
 * the accessors.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.Init;

public class Init {

    public InitTuner initTuner;

    public InitTuner getInitTuner() {
        return initTuner;
    }

    public void setInitTuner(InitTuner initTuner) {
        this.initTuner = initTuner;
    }
}
