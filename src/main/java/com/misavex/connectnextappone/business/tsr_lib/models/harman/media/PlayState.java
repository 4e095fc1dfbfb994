package com.misavex.connectnextappone.business.tsr_lib.models.harman.media;

/**
 * state is one of playing, paused, stopped, fastForward, fastReverse.
 */
public class PlayState {

    private String state;

    public PlayState() {
    }

    public PlayState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
