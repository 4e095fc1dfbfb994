/*
 * Describes climate control capability: a temperature range, a fan speed range, air flow
 * circulation options as strings and a support flag. The flag and the other members are
 * independent, so setting support to false leaves the ranges and options in place.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.init;

public class Climate {
    private TempRange tempRange;
    private FanSpeedRange fanSpeedRange;
    private String[] airFlowCirculation;
    private boolean support;

    /**
     * Leaves the three object fields null and support false until the setters run.
     */
    public Climate() {
    }

    public TempRange getTempRange() {
        return tempRange;
    }

    public void setTempRange(TempRange tempRange) {
        this.tempRange = tempRange;
    }

    public FanSpeedRange getFanSpeedRange() {
        return fanSpeedRange;
    }

    public void setFanSpeedRange(FanSpeedRange fanSpeedRange) {
        this.fanSpeedRange = fanSpeedRange;
    }

    public String[] getAirFlowCirculation() {
        return airFlowCirculation;
    }

    public void setAirFlowCirculation(String[] airFlowCirculation) {
        this.airFlowCirculation = airFlowCirculation;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
