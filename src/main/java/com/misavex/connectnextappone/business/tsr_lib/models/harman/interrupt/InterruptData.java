package com.misavex.connectnextappone.business.tsr_lib.models.harman.interrupt;

/**
 * One interrupt source, for example type "PDC" with state "A" (active) or "D" (deactivated).
 */
public class InterruptData {

    private String type;
    private String state;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
