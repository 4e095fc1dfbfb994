package com.misavex.connectnextappone.business.tsr_lib.models.harman.media;

/**
 * mode is one of off, all, track, song, folder.
 */
public class Repeat {

    private String mode;

    public Repeat() {
    }

    public Repeat(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
