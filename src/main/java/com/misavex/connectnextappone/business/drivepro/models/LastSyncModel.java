/*
 * Stores the last synced vehicle readings (odometer, distance to empty, fuel level) together with
 * sync text, VC and VIN strings, and carries them between Android components as a Parcelable. It
 * is built with the empty constructor and filled through setters. Numeric fields default to zero
 * and strings to null until set.
 */
package com.misavex.connectnextappone.business.drivepro.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LastSyncModel implements Parcelable {
    public static final Parcelable.Creator<LastSyncModel> CREATOR = new Parcelable.Creator<LastSyncModel>() {
        @Override
        public LastSyncModel createFromParcel(Parcel source) {
            return new LastSyncModel(source);
        }

        @Override
        public LastSyncModel[] newArray(int size) {
            return new LastSyncModel[size];
        }
    };
    private double lastOdo;
    private double lastDTE;
    private float lastFuelLevel;
    private String lastSync;
    private String lastVC;
    private String lastVin;

    public LastSyncModel() {
    }

    /**
     * Reads double, double, float, then three strings; this sequence must match writeToParcel
     * exactly, or every later field shifts.
     */
    protected LastSyncModel(Parcel in) {
        this.lastOdo = in.readDouble();
        this.lastDTE = in.readDouble();
        this.lastFuelLevel = in.readFloat();
        // Parcel strings may be null, so strings that were never set survive the round trip as
        // null.
        this.lastSync = in.readString();
        this.lastVC = in.readString();
        this.lastVin = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getLastDTE() {
        return lastDTE;
    }

    public float getLastFuelLevel() {
        return lastFuelLevel;
    }

    public double getLastOdo() {
        return lastOdo;
    }

    public String getLastSync() {
        return lastSync;
    }

    public String getLastVC() {
        return lastVC;
    }

    public String getLastVin() {
        return lastVin;
    }

    public void setLastDTE(double lastDTE) {
        this.lastDTE = lastDTE;
    }

    public void setLastFuelLevel(float lastFuelLevel) {
        this.lastFuelLevel = lastFuelLevel;
    }

    public void setLastOdo(double lastOdo) {
        this.lastOdo = lastOdo;
    }

    public void setLastSync(String lastSync) {
        this.lastSync = lastSync;
    }

    public void setLastVC(String lastVC) {
        this.lastVC = lastVC;
    }

    public void setLastVin(String lastVin) {
        this.lastVin = lastVin;
    }

    /**
     * Any field added here must be written at the same position it is read in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.lastOdo);
        dest.writeDouble(this.lastDTE);
        dest.writeFloat(this.lastFuelLevel);
        dest.writeString(this.lastSync);
        dest.writeString(this.lastVC);
        dest.writeString(this.lastVin);
    }
}
