/*
 * Carries summed statistics for past drives as strings, together with a list of float ratings.
 * Instances are usually built empty and then filled through the setters. The Parcelable part
 * handles seven string fields in one fixed sequence, shared by writeToParcel and the Parcel
 * constructor.
 */
package com.misavex.connectnextappone.business.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PastDriveModel implements Parcelable {

    /**
     * Holds boxed Float values. It stays null until setTotalOverallRating is called.
     */
    private ArrayList<Float> totalOverallRating;
    /**
     * Every statistic is a plain String, so this class enforces no unit or numeric range and
     * accepts null.
     */
    private String totalDistance, avgFuel, totalHarshBrakes, totalHarshAcceleration, totalEngineIdleTime, totalSeatBeltUtilization, noOfTrips;

    public PastDriveModel() {
    }

    /**
     * Reads the seven strings in the order writeToParcel writes them: distance, fuel, harsh
     * brakes, harsh acceleration, idle time, seat-belt use and trip count. All of them are
     * strings, so moving one line on either side would silently put a value into the wrong field.
     */
    protected PastDriveModel(Parcel in) {

        totalDistance = in.readString();
        avgFuel = in.readString();
        totalHarshBrakes = in.readString();
        totalHarshAcceleration = in.readString();
        totalEngineIdleTime = in.readString();
        totalSeatBeltUtilization = in.readString();
        noOfTrips = in.readString();
    }

    public static final Creator<PastDriveModel> CREATOR = new Creator<PastDriveModel>() {
        @Override
        public PastDriveModel createFromParcel(Parcel in) {
            return new PastDriveModel(in);
        }

        @Override
        public PastDriveModel[] newArray(int size) {
            return new PastDriveModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Parcel.writeString accepts null, so unset fields are written as null and read back as
        // null.
        dest.writeString(totalDistance);
        dest.writeString(avgFuel);
        dest.writeString(totalHarshBrakes);
        dest.writeString(totalHarshAcceleration);
        dest.writeString(totalEngineIdleTime);
        dest.writeString(totalSeatBeltUtilization);
        dest.writeString(noOfTrips);
    }

    public String getAvgFuel() {
        return avgFuel;
    }

    public String getNoOfTrips() {
        return noOfTrips;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public String getTotalEngineIdleTime() {
        return totalEngineIdleTime;
    }

    public String getTotalHarshAcceleration() {
        return totalHarshAcceleration;
    }

    public String getTotalHarshBrakes() {
        return totalHarshBrakes;
    }

    public ArrayList<Float> getTotalOverallRating() {
        return totalOverallRating;
    }

    public String getTotalSeatBeltUtilization() {
        return totalSeatBeltUtilization;
    }

    public void setAvgFuel(String avgFuel) {
        this.avgFuel = avgFuel;
    }

    public void setNoOfTrips(String noOfTrips) {
        this.noOfTrips = noOfTrips;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalEngineIdleTime(String totalEngineIdleTime) {
        this.totalEngineIdleTime = totalEngineIdleTime;
    }

    public void setTotalHarshAcceleration(String totalHarshAcceleration) {
        this.totalHarshAcceleration = totalHarshAcceleration;
    }

    public void setTotalHarshBrakes(String totalHarshBrakes) {
        this.totalHarshBrakes = totalHarshBrakes;
    }

    public void setTotalOverallRating(ArrayList<Float> totalOverallRating) {
        this.totalOverallRating = totalOverallRating;
    }

    public void setTotalSeatBeltUtilization(String totalSeatBeltUtilization) {
        this.totalSeatBeltUtilization = totalSeatBeltUtilization;
    }
}
