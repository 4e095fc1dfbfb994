/*
 * Holds two strings, bound to the TripId and UniqueId JSON keys, and parcels them with tripId
 * first.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UploadTripResponse implements Parcelable {

    @SerializedName("TripId")
    private String tripId;

    @SerializedName("UniqueId")
    private String uniqueId;


    /**
     * Mirrors writeToParcel, which writes the trip id and then the unique id. A field added to either method must
     * be added to the other at the same position.
     */
    protected UploadTripResponse(Parcel in) {
        tripId = in.readString();
        uniqueId = in.readString();
    }

    /**
     * The only constructor is protected and takes a Parcel, so code outside this package and its
     * subclasses gets instances through this CREATOR or from JSON through Gson.
     */
    public static final Creator<UploadTripResponse> CREATOR = new Creator<UploadTripResponse>() {
        @Override
        public UploadTripResponse createFromParcel(Parcel in) {
            return new UploadTripResponse(in);
        }

        @Override
        public UploadTripResponse[] newArray(int size) {
            return new UploadTripResponse[size];
        }
    };

    public String getTripId() {
        return tripId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as a null marker and reads back as null, so either id may be unset
        // when parcelled.
        dest.writeString(tripId);
        dest.writeString(uniqueId);
    }
}
