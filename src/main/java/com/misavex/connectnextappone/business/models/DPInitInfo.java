/*
 * Parcelable carrier for setup values: four directory paths, a logging directory size, an initFrom
 * code, and two strings named vc and vin. The Parcel constructor and writeToParcel move the same
 * eight fields in the same order, and CREATOR rebuilds instances through that constructor.
 */
package com.misavex.connectnextappone.business.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DPInitInfo implements Parcelable {

    private String factoryConfigFileDirectory;
    private String userDataDirectory;
    private String userProfileDirectory;
    private String loggingDirectory;
    /**
     * Both ints default to 0 when their setters are never called, and that 0 is what gets
     * parceled.
     */
    private int loggingDirectorySize;
    private int initFrom;
    private String vc;
    private String vin;

    public DPInitInfo() {
    }

    /**
     * Reads four strings, then two ints, then two strings, matching writeToParcel. Swapping
     * loggingDirectorySize and initFrom on one side only would silently exchange their values,
     * while moving a string past an int would misread every later field.
     */
    protected DPInitInfo(Parcel in) {
        // readString yields null where null was written, so unset paths come back as null after
        // parceling.
        factoryConfigFileDirectory = in.readString();
        userDataDirectory = in.readString();
        userProfileDirectory = in.readString();
        loggingDirectory = in.readString();
        loggingDirectorySize = in.readInt();
        initFrom = in.readInt();
        vc = in.readString();
        vin = in.readString();
    }

    public static final Creator<DPInitInfo> CREATOR = new Creator<DPInitInfo>() {
        @Override
        public DPInitInfo createFromParcel(Parcel in) {
            return new DPInitInfo(in);
        }

        @Override
        public DPInitInfo[] newArray(int size) {
            // Slots stay null until filled by createFromParcel.
            return new DPInitInfo[size];
        }
    };

    public String getFactoryConfigFileDirectory() {
        return factoryConfigFileDirectory;
    }

    public int getInitFrom() {
        return initFrom;
    }

    public String getLoggingDirectory() {
        return loggingDirectory;
    }

    public int getLoggingDirectorySize() {
        return loggingDirectorySize;
    }

    public String getUserDataDirectory() {
        return userDataDirectory;
    }

    public String getUserProfileDirectory() {
        return userProfileDirectory;
    }

    public String getVc() {
        return vc;
    }

    public String getVin() {
        return vin;
    }

    public void setFactoryConfigFileDirectory(String factoryConfigFileDirectory) {
        this.factoryConfigFileDirectory = factoryConfigFileDirectory;
    }

    public void setInitFrom(int initFrom) {
        this.initFrom = initFrom;
    }

    public void setLoggingDirectory(String loggingDirectory) {
        this.loggingDirectory = loggingDirectory;
    }

    public void setLoggingDirectorySize(int loggingDirectorySize) {
        this.loggingDirectorySize = loggingDirectorySize;
    }

    public void setUserDataDirectory(String userDataDirectory) {
        this.userDataDirectory = userDataDirectory;
    }

    public void setUserProfileDirectory(String userProfileDirectory) {
        this.userProfileDirectory = userProfileDirectory;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public int describeContents() {
        // 0 because only strings and ints are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(factoryConfigFileDirectory);
        dest.writeString(userDataDirectory);
        dest.writeString(userProfileDirectory);
        dest.writeString(loggingDirectory);
        dest.writeInt(loggingDirectorySize);
        dest.writeInt(initFrom);
        dest.writeString(vc);
        dest.writeString(vin);
    }
}
