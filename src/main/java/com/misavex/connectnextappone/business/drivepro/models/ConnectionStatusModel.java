/*
 * Holds a connection flag and an integer mode, read from JSON under the keys Status and Mode and
 * passed between Android components as a Parcelable.
 */
package com.misavex.connectnextappone.business.drivepro.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConnectionStatusModel implements Parcelable {
    public static final Creator<ConnectionStatusModel> CREATOR = new Creator<ConnectionStatusModel>() {
        @Override
        public ConnectionStatusModel createFromParcel(Parcel in) {
            return new ConnectionStatusModel(in);
        }

        @Override
        public ConnectionStatusModel[] newArray(int size) {
            return new ConnectionStatusModel[size];
        }
    };
    @SerializedName("Status")
    private boolean mStatus;
    @SerializedName("Mode")
    private int mMode;

    /**
     * Reads fields in the same order writeToParcel writes them, byte then int; any nonzero byte
     * means true.
     */
    protected ConnectionStatusModel(Parcel in) {
        mStatus = in.readByte() != 0;
        mMode = in.readInt();
    }

    public ConnectionStatusModel(boolean status, int mode) {
        mStatus = status;
        mMode = mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMode() {
        return mMode;
    }

    public boolean isStatus() {
        return mStatus;
    }

    public void setMode(int mMode) {
        this.mMode = mMode;
    }

    public void setStatus(boolean status) {
        this.mStatus = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as byte 1 or 0 because it is stored as one byte; reordering these
        // writes would break the constructor.
        dest.writeByte((byte) (mStatus ? 1 : 0));
        dest.writeInt(mMode);
    }
}
