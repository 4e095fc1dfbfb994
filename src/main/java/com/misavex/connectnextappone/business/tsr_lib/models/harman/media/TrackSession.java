/*
 * Wraps one boolean flag, false until set; the field has no access modifier, so code in the same
 * package can also write it directly.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.media;

public class TrackSession {

    boolean sessionChange;

    public boolean isSessionChange() {
        return sessionChange;
    }

    public void setSessionChange(boolean sessionChange) {
        this.sessionChange = sessionChange;
    }
}
