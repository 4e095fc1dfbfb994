/*
 * Mutable holder for one past trip's display values. Name, date, time, distance, duration and
 * average fuel are kept as ready-made strings, and the four ratings as floats. Setters store
 * exactly what they are given, with no formatting, parsing or scaling, unlike TripDetailModel,
 * which scales three of its ratings when they are set.
 */
package com.misavex.connectnextappone.business.drivepro.models;

public class PastTripModel {
    private String tripName;
    private String tripDate;
    private String tripTime;
    /**
     * Distance and duration are text, so any units are whatever the caller put into the string.
     */
    private String tripDistance;
    private String tripDuration;
    private String avgFuel;
    /**
     * Ratings are floats here but doubles in TripDetailModel, so copying a rating from that class
     * into this one narrows its precision.
     */
    private float drivingRating;
    private float efficiencyRating;
    private float overallRating;
    private float safetyRating;

    /**
     * Fields start as null strings and zero ratings until their setters are called.
     */
    public PastTripModel() {
    }

    public String getAvgFuel() {
        return avgFuel;
    }

    public float getDrivingRating() {
        return drivingRating;
    }

    public float getEfficiencyRating() {
        return efficiencyRating;
    }

    public float getOverallRating() {
        return overallRating;
    }

    public float getSafetyRating() {
        return safetyRating;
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

    public String getTripName() {
        return tripName;
    }

    public String getTripTime() {
        return tripTime;
    }

    public void setAvgFuel(String avgFuel) {
        this.avgFuel = avgFuel;
    }

    public void setDrivingRating(float drivingRating) {
        this.drivingRating = drivingRating;
    }

    public void setEfficiencyRating(float efficiencyRating) {
        this.efficiencyRating = efficiencyRating;
    }

    public void setOverallRating(float overallRating) {
        this.overallRating = overallRating;
    }

    public void setSafetyRating(float safetyRating) {
        this.safetyRating = safetyRating;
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

    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    public void setTripTime(String tripTime) {
        this.tripTime = tripTime;
    }
}
