/*
 * Plain mutable holder for one trip's figures as shown on screen: display strings, numeric
 * ratings, timing values and chart series. It is filled through setters and read back through
 * getters. Nothing is computed or checked, and every setter stores its argument as given.
 */
package com.misavex.connectnextappone.business.drivepro.models;

import com.misavex.connectnextappone.business.models.BrakingType;

public class UpdateUIModel {

    /**
     * Most trip figures are kept as already formatted strings. Callers must format them before
     * setting, and no arithmetic can be done on them here.
     */
    private String mTripDate;
    /**
     * Numeric, unlike the string fields beside it. Its unit is whatever the caller of
     * setEngineIdleTime uses.
     */
    private long mEngineIdleTime;
    private String mTripTime;
    private String mTripDistance;
    private String mAvgSpeed;
    private String mTopSpeed;
    private String mAvgFuel;
    private String mHarshAccelerationCount;
    private String mProperGearUtilization;
    private String mOverSpeeding;
    private String mHarshBrakes;
    private String mSeatBealtUtlization;
    private String mMostGear;
    private String mAvgAcceleration;
    /**
     * Ratings are plain floats with no range check, so any value passed to a setter is returned
     * unchanged.
     */
    private float mDrivingRating;
    private float mSafetyRating;
    private float mEfficiencyRating;
    private BrakingType mBrakingType;
    /**
     * Stays 0 until setOverallRating is called. The explicit 0f matches the Java default that the
     * other float ratings get.
     */
    private float mOverallRating = 0f;
    /**
     * Arrays are kept by reference. If a caller changes an array after setting it, or after
     * getting it, the data this model holds changes too.
     */
    private double[] mGearShiftPercentage;
    private double[] mGraphAvgFuel;
    private double[] mGraphAvgSpeed;
    /**
     * Both stay 0 until set, so a reader cannot tell an unset start time or duration from a real
     * zero.
     */
    private long mTripStartTime;
    private long mTripDuration;

    /**
     * Leaves every field at its default: null for strings, arrays and the braking type, and 0 for
     * numbers.
     */
    public UpdateUIModel() {

    }

    public String getTripDate() {
        return mTripDate;
    }

    public long getEngineIdleTime() {
        return mEngineIdleTime;
    }

    public String getTripTime() {

        return mTripTime;
    }

    public String getTripDistance() {
        return mTripDistance;
    }

    public String getAvgSpeed() {
        return mAvgSpeed;
    }

    public String getTopSpeed() {
        return mTopSpeed;
    }

    public String getAvgFuel() {
        return mAvgFuel;
    }

    public String getHarshAccelerationCount() {
        return mHarshAccelerationCount;
    }

    public String getProperGearUtilization() {
        return mProperGearUtilization;
    }

    public String getOverSpeeding() {
        return mOverSpeeding;
    }

    public String getHarshBrakes() {
        return mHarshBrakes;
    }

    public String getSeatBealtUtlization() {
        return mSeatBealtUtlization;
    }

    public String getMostGear() {
        return mMostGear;
    }

    public String getAvgAcceleration() {
        return mAvgAcceleration;
    }

    public float getDrivingRating() {
        return mDrivingRating;
    }

    public float getSafetyRating() {
        return mSafetyRating;
    }

    public float getEfficiencyRating() {
        return mEfficiencyRating;
    }

    public float getOverallRating() {
        return mOverallRating;
    }

    /**
     * Returns null if setBrakingType was never called.
     */
    public BrakingType getBrakingType() {
        return mBrakingType;
    }

    public void setTripDate(String sTripDate) {
        mTripDate = sTripDate;
    }

    public void setEngineIdleTime(long engineIdleTime) {
        mEngineIdleTime = engineIdleTime;
    }

    public void setTripTime(String sTripTime) {
        mTripTime = sTripTime;
    }

    public void setTripDistance(String sTripDistance) {
        mTripDistance = sTripDistance;
    }

    public void setAvgSpeed(String sAvgSpeed) {
        mAvgSpeed = sAvgSpeed;
    }

    public void setTopSpeed(String sTopSpeed) {
        mTopSpeed = sTopSpeed;
    }

    public void setAvgFuel(String sAvgFuel) {
        mAvgFuel = sAvgFuel;
    }

    public void setHarshAccelerationCount(String sHarshAccelerationCount) {
        mHarshAccelerationCount = sHarshAccelerationCount;
    }

    public void setProperGearUtilization(String sProperGearUtilization) {
        mProperGearUtilization = sProperGearUtilization;
    }

    public void setOverSpeeding(String sOverSpeeding) {
        mOverSpeeding = sOverSpeeding;
    }

    public void setHarshBrakes(String sHarshBrakes) {
        mHarshBrakes = sHarshBrakes;
    }

    public void setSeatBealtUtlization(String sSeatBealtUtlization) {
        mSeatBealtUtlization = sSeatBealtUtlization;
    }

    public void setMostGear(String sMostGear) {
        mMostGear = sMostGear;
    }

    public void setAvgAcceleration(String sAvgAcceleration) {
        mAvgAcceleration = sAvgAcceleration;
    }

    public void setDrivingRating(float sDrivingRating) {
        mDrivingRating = sDrivingRating;
    }

    public void setSafetyRating(float sSafetyRating) {
        mSafetyRating = sSafetyRating;
    }

    public void setEfficiencyRating(float sEfficiencyRating) {
        mEfficiencyRating = sEfficiencyRating;
    }

    public void setBrakingType(BrakingType brakingType) {
        mBrakingType = brakingType;
    }

    public void setOverallRating(float overallRating) {
        mOverallRating = overallRating;
    }

    public double[] getGearShiftPercentage() {
        return mGearShiftPercentage;
    }

    public double[] getGraphAvgFuel() {
        return mGraphAvgFuel;
    }

    public double[] getGraphAvgSpeed() {
        return mGraphAvgSpeed;
    }

    /**
     * Stores the caller's array without copying it, so later edits to that array show through
     * getGearShiftPercentage.
     */
    public void setGearShiftPercentage(double[] gearShiftPercentage) {
        mGearShiftPercentage = gearShiftPercentage;
    }

    public void setGraphAvgFuel(double[] graphAvgFuel) {
        mGraphAvgFuel = graphAvgFuel;
    }

    public void setGraphAvgSpeed(double[] graphAvgSpeed) {
        mGraphAvgSpeed = graphAvgSpeed;
    }

    public long getTripStartTime() {
        return mTripStartTime;
    }

    public long getTripDuration() {
        return mTripDuration;
    }

    public void setTripStartTime(long tripStartTime) {
        mTripStartTime = tripStartTime;
    }

    public void setTripDuration(long tripDuration) {
        mTripDuration = tripDuration;
    }
}
