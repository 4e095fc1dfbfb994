/*
 * Holds current climate values: air flow distribution pattern, recirculation and fan speed as int
 * codes, and the vehicle temperature as a double.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.ccm;

public class CCMEnvSettings
{
    private int airFlowDistrubPattern;
    private int airReCirculation;
    private int fanSpeed;
    /**
     * Reads 0.0 until setVehicleTemp is called, which looks the same as a real reading of 0.
     */
    private double vehicleTemp;

    public int getAirFlowDistrubPattern()
    {
        return airFlowDistrubPattern;
    }

    public int getAirReCirculation()
    {
        return airReCirculation;
    }

    public int getFanSpeed()
    {
        return fanSpeed;
    }

    public double getVehicleTemp()
    {
        return vehicleTemp;
    }

    public void setAirFlowDistrubPattern(int airFlowDistrubPattern)
    {
        this.airFlowDistrubPattern = airFlowDistrubPattern;
    }

    public void setAirReCirculation(int airReCirculation)
    {
        this.airReCirculation = airReCirculation;
    }

    public void setFanSpeed(int fanSpeed)
    {
        this.fanSpeed = fanSpeed;
    }

    public void setVehicleTemp(double vehicleTemp)
    {
        this.vehicleTemp = vehicleTemp;
    }

}
