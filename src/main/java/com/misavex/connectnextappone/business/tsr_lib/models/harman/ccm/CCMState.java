/*
 * Holds a single climate control state int, which reads 0 until setCcmState is called.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.ccm;

public class CCMState
{
    private int ccmState;

    public int getCcmState()
    {
        return ccmState;
    }

    public void setCcmState(int ccmState)
    {
        this.ccmState = ccmState;
    }
}
