/*
 * Holds AC, auto mode and control panel states as int codes with getters and setters. Each reads 0
 * until set, and no values are checked.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.ccm;

public class CCMModeSettings
{
    private int acState;
    private int autoModeState;
    private int controlPanelState;

    public int getAcState()
    {
        return acState;
    }

    public int getAutoModeState()
    {
        return autoModeState;
    }

    public int getControlPanelState()
    {
        return controlPanelState;
    }

    /**
     * Accepts any int, with no mapping to on or off applied here.
     */
    public void setAcState(int acState)
    {
        this.acState = acState;
    }

    public void setAutoModeState(int autoModeState)
    {
        this.autoModeState = autoModeState;
    }

    public void setControlPanelState(int controlPanelState)
    {
        this.controlPanelState = controlPanelState;
    }
}
