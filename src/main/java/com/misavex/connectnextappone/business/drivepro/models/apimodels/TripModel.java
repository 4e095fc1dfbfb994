/*
 * Wraps a single TripDetailsResponse under the JSON key TripDetailsResponse and parcels it by
 * nesting that object's own Parcelable form.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TripModel implements Parcelable {

    @SerializedName("TripDetailsResponse")
    private TripDetailsResponse tripDetailsResponse;

    protected TripModel(Parcel in) {
        // Reads the nested record with TripDetailsResponse's class loader so Android can find its
        // CREATOR; a null written by writeParcelable reads back as null.
        tripDetailsResponse = in.readParcelable(TripDetailsResponse.class.getClassLoader());
    }

    public static final Creator<TripModel> CREATOR = new Creator<TripModel>() {
        @Override
        public TripModel createFromParcel(Parcel in) {
            return new TripModel(in);
        }

        @Override
        public TripModel[] newArray(int size) {
            return new TripModel[size];
        }
    };

    public TripDetailsResponse getTripDetailsResponse() {
        return tripDetailsResponse;
    }

    public void setTripDetailsResponse(TripDetailsResponse tripDetailsResponse) {
        this.tripDetailsResponse = tripDetailsResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the nested object's class name and then its fields, passing the flags through;
        // the Parcel constructor must use readParcelable to match.
        dest.writeParcelable(tripDetailsResponse, flags);
    }

    @Override
    public String toString() {
        return "TripModel{" +
                "tripDetailsResponse=" + tripDetailsResponse +
                '}';
    }
}
