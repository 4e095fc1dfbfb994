/*
 * Holds three integer states for one mode setting as a mutable value object, which
 * ClimateControlModel keeps by reference in its ccmModeSettings field.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.ccm;

public class CCMModeSetting {

    private int acState;
    private int autoModeState;
    private int controlPanelState;

    /**
     * Leaves all three states at the int default 0 until the setters run.
     */
    public CCMModeSetting(){}
    /**
     * Assigns every state at once, in the order acState, autoModeState, controlPanelState.
     */
    public CCMModeSetting(int acState, int autoModeState, int controlPanelState) {
        this.acState = acState;
        this.autoModeState = autoModeState;
        this.controlPanelState = controlPanelState;
    }

    public int getAcState() {
        return acState;
    }

    public int getAutoModeState() {
        return autoModeState;
    }

    public int getControlPanelState() {
        return controlPanelState;
    }

    public void setAcState(int acState) {
        this.acState = acState;
    }

    public void setAutoModeState(int autoModeState) {
        this.autoModeState = autoModeState;
    }

    public void setControlPanelState(int controlPanelState) {
        this.controlPanelState = controlPanelState;
    }
}
