/*
 * Holds two ints, duration and time, filled by the two-argument constructor or the setters; the
 * no-argument constructor leaves both at 0. The code gives no unit for either value.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.media;

/**
 * Track length and elapsed time of the playing track.
 */
public class PlayTime {

    private int duration;
    private int time;

    public PlayTime() {
    }

    public PlayTime(int duration, int time) {
        this.duration = duration;
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
