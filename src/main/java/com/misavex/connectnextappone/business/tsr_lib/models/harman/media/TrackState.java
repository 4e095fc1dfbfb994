/*
 * Holds one int, totalTracks, set by the one-argument constructor or the setter; the no-argument
 * constructor leaves it at 0.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.media;

public class TrackState {

    private int totalTracks;

    public TrackState() {
    }

    public TrackState(int totalTracks) {
        this.totalTracks = totalTracks;
    }

    public int getTotalTracks() {
        return totalTracks;
    }

    public void setTotalTracks(int totalTracks) {
        this.totalTracks = totalTracks;
    }
}
