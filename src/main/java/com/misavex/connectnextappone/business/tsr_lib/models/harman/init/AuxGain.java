/*
 * Carries whether aux gain is supported and the allowed gain values as strings, with nothing
 * linking the flag to the list.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

public class AuxGain {
    private boolean auxGainSupport;

    private String[] auxGainValues;

    /**
     * Leaves auxGainSupport false and auxGainValues null until the setters run.
     */
    public AuxGain() {
    }

    public boolean isAuxGainSupport() {
        return auxGainSupport;
    }

    public void setAuxGainSupport(boolean auxGainSupport) {
        this.auxGainSupport = auxGainSupport;
    }

    public String[] getAuxGainValues() {
        return auxGainValues;
    }

    public void setAuxGainValues(String[] auxGainValues) {
        this.auxGainValues = auxGainValues;
    }
}
