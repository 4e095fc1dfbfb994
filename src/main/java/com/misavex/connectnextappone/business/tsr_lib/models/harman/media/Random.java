package com.misavex.connectnextappone.business.tsr_lib.models.harman.media;

/**
 * Shuffle state: mode is "all" (shuffle on) or "off".
 */
public class Random {

    private String mode;

    public Random() {
    }

    public Random(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
