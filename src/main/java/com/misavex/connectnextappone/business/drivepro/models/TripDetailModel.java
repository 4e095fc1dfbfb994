/*
 * Mutable holder for one trip's detail view: date, time, distance, duration, average fuel and
 * speeds as display strings, plus four ratings as doubles. The driving, efficiency and safety
 * ratings are multiplied by DriveNextUtils.getScaleFactor() when set, while the overall rating is
 * stored unchanged. The getters therefore return scaled values for three ratings and the raw value
 * for the fourth.
 */
package com.misavex.connectnextappone.business.drivepro.models;

import com.misavex.connectnextappone.utils.DriveNextUtils;

public class TripDetailModel {
    private String tripDate;
    private String tripTime;
    private String tripDistance;
    private String tripDuration;
    private String avgFuel;
    private String avgSpeed;
    private String topSpeed;
    private double drivingRating;
    private double efficiencyRating;
    private double overallRating;
    private double safetyRating;

    public TripDetailModel() {
    }

    public String getAvgFuel() {
        return avgFuel;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public double getDrivingRating() {
        return drivingRating;
    }

    public double getEfficiencyRating() {
        return efficiencyRating;
    }

    public double getOverallRating() {
        return overallRating;
    }

    public double getSafetyRating() {
        return safetyRating;
    }

    public String getTopSpeed() {
        return topSpeed;
    }

    public String getTripDate() {
        return tripDate;
    }

    public String getTripDistance() {
        return tripDistance;
    }

    public String getTripDuration() {
        return tripDuration;
    }

    public String getTripTime() {
        return tripTime;
    }

    public void setAvgFuel(String avgFuel) {
        this.avgFuel = avgFuel;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setDrivingRating(double drivingRating) {
        // The factor is applied when the value is set, not when it is read, so passing a getter's
        // result back into a setter scales it twice. For example, with a factor of 2, setting 3
        // stores 6, and setting that 6 again stores 12.
        this.drivingRating = drivingRating * DriveNextUtils.getScaleFactor();
    }

    public void setEfficiencyRating(double efficiencyRating) {
        this.efficiencyRating = efficiencyRating * DriveNextUtils.getScaleFactor();
    }

    public void setOverallRating(double overallRating) {
        // No scaling happens here, so the overall rating stays on whatever scale the caller
        // supplies.
        this.overallRating = overallRating;
    }

    public void setSafetyRating(double safetyRating) {
        this.safetyRating = safetyRating * DriveNextUtils.getScaleFactor();
    }

    public void setTopSpeed(String topSpeed) {
        this.topSpeed = topSpeed;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public void setTripDistance(String tripDistance) {
        this.tripDistance = tripDistance;
    }

    public void setTripDuration(String tripDuration) {
        this.tripDuration = tripDuration;
    }

    public void setTripTime(String tripTime) {
        this.tripTime = tripTime;
    }
}
