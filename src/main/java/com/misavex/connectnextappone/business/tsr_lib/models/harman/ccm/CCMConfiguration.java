/*
 * Holds climate control limits and feature flags: low and high temperatures as doubles, low and
 * high fan speeds as ints, and support flags. Nothing checks that low values stay at or below high
 * ones. Every field reads 0 or false until it is set.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.ccm;

public class CCMConfiguration
{
    private boolean isExpressCoolSupported;
    /**
     * Temperatures are doubles, so fractional steps can be held, unlike the int fan speeds.
     */
    private double highTempVal;
    private double lowTempVal;
    private boolean isMaxDefrostSupported;
    private int lowFanSpeedVal;
    private int highFanSpeedVal;
    private boolean isFatcVarDetailSupported;

    public int getHighFanSpeedVal()
    {
        return highFanSpeedVal;
    }

    public double getHighTempVal()
    {
        return highTempVal;
    }

    public int getLowFanSpeedVal()
    {
        return lowFanSpeedVal;
    }

    public double getLowTempVal()
    {
        return lowTempVal;
    }

    public boolean isExpressCoolSupported()
    {
        return isExpressCoolSupported;
    }

    public boolean isFatcVarDetailSupported()
    {
        return isFatcVarDetailSupported;
    }

    public boolean isMaxDefrostSupported()
    {
        return isMaxDefrostSupported;
    }

    /**
     * The boolean setters drop the is prefix that the getters keep, so isExpressCoolSupported()
     * pairs with setExpressCoolSupported. Tools that match on names see the property
     * expressCoolSupported.
     */
    public void setExpressCoolSupported(boolean isExpressCoolSupported)
    {
        this.isExpressCoolSupported = isExpressCoolSupported;
    }

    public void setFatcVarDetailSupported(boolean isFatcVarDetailSupported)
    {
        this.isFatcVarDetailSupported = isFatcVarDetailSupported;
    }

    public void setHighFanSpeedVal(int highFanSpeedVal)
    {
        this.highFanSpeedVal = highFanSpeedVal;
    }

    public void setHighTempVal(double highTempVal)
    {
        this.highTempVal = highTempVal;
    }

    public void setLowFanSpeedVal(int lowFanSpeedVal)
    {
        this.lowFanSpeedVal = lowFanSpeedVal;
    }

    public void setLowTempVal(double lowTempVal)
    {
        this.lowTempVal = lowTempVal;
    }

    public void setMaxDefrostSupported(boolean isMaxDefrostSupported)
    {
        this.isMaxDefrostSupported = isMaxDefrostSupported;
    }
}
