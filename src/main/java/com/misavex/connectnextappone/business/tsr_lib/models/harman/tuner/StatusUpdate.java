/*
 * Holds one seek type string, null until set, and prints it in toString as ClassPojo [seekType =
 * value].
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.tuner;

public class StatusUpdate {

    private String seekType;

    public String getSeekType() {
        return seekType;
    }

    public void setSeekType(String seekType) {
        this.seekType = seekType;
    }

    @Override
    public String toString() {
        return "ClassPojo [seekType = " + seekType + "]";
    }
}
