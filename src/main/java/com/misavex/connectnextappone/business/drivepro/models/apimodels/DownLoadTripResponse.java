/*
 * Response of a trip download, mapped by Gson from capitalised JSON keys. It holds six single trip
 * summaries (overall, A, B, current, last, best) and a list of history trips, each a
 * TripDetailsResponse. As a Parcelable it writes the six trips in a fixed order and the history
 * list last.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class DownLoadTripResponse implements Parcelable {

    /**
     * Each of these trip fields stays null when its key is absent from the JSON.
     */
    @SerializedName("OverAllTrip")
    private TripDetailsResponse overAllTrip;

    @SerializedName("TripA")
    private TripDetailsResponse tripA;

    @SerializedName("TripB")
    private TripDetailsResponse tripB;

    @SerializedName("CurrentTrip")
    private TripDetailsResponse currentTrip;
    
    @SerializedName("LastTrip")
    private TripDetailsResponse lastTrip;
    
    @SerializedName("BestTrip")
    private TripDetailsResponse bestTrip;
    
    @SerializedName("HistoryTrips")
    private ArrayList<TripDetailsResponse> historyTrips;

    public DownLoadTripResponse(){}

    /**
     * The six readParcelable calls must follow the order of the writeParcelable calls; swapping
     * two would, for example, put TripA's data into tripB. TripDetailsResponse's class loader lets
     * Parcel find that class when it rebuilds each nested object.
     */
    protected DownLoadTripResponse(Parcel in) {
        overAllTrip = in.readParcelable(TripDetailsResponse.class.getClassLoader());
        tripA = in.readParcelable(TripDetailsResponse.class.getClassLoader());
        tripB = in.readParcelable(TripDetailsResponse.class.getClassLoader());
        currentTrip = in.readParcelable(TripDetailsResponse.class.getClassLoader());
        lastTrip = in.readParcelable(TripDetailsResponse.class.getClassLoader());
        bestTrip = in.readParcelable(TripDetailsResponse.class.getClassLoader());
        // Read last because writeToParcel writes it last. It uses TripDetailsResponse.CREATOR
        // directly because the list is written as a typed list, without class names.
        historyTrips = in.createTypedArrayList(TripDetailsResponse.CREATOR);
    }

    public static final Creator<DownLoadTripResponse> CREATOR = new Creator<DownLoadTripResponse>() {
        @Override
        public DownLoadTripResponse createFromParcel(Parcel in) {
            return new DownLoadTripResponse(in);
        }

        @Override
        public DownLoadTripResponse[] newArray(int size) {
            return new DownLoadTripResponse[size];
        }
    };

    public TripDetailsResponse getBestTrip() {
        return bestTrip;
    }

    public TripDetailsResponse getCurrentTrip() {
        return currentTrip;
    }

    /**
     * Returns the held list, not a copy.
     */
    public ArrayList<TripDetailsResponse> getHistoryTrips() {
        return historyTrips;
    }

    public TripDetailsResponse getLastTrip() {
        return lastTrip;
    }

    public TripDetailsResponse getOverAllTrip() {
        return overAllTrip;
    }

    public TripDetailsResponse getTripA() {
        return tripA;
    }

    public TripDetailsResponse getTripB() {
        return tripB;
    }

    public void setBestTrip(TripDetailsResponse bestTrip) {
        this.bestTrip = bestTrip;
    }

    public void setCurrentTrip(TripDetailsResponse currentTrip) {
        this.currentTrip = currentTrip;
    }

    public void setHistoryTrips(ArrayList<TripDetailsResponse> historyTrips) {
        this.historyTrips = historyTrips;
    }

    public void setLastTrip(TripDetailsResponse lastTrip) {
        this.lastTrip = lastTrip;
    }

    public void setOverAllTrip(TripDetailsResponse overAllTrip) {
        this.overAllTrip = overAllTrip;
    }

    public void setTripA(TripDetailsResponse tripA) {
        this.tripA = tripA;
    }

    public void setTripB(TripDetailsResponse tripB) {
        this.tripB = tripB;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name with each object and also handles null, so an
        // absent trip comes back as null after a round trip.
        dest.writeParcelable(overAllTrip, flags);
        dest.writeParcelable(tripA, flags);
        dest.writeParcelable(tripB, flags);
        dest.writeParcelable(currentTrip, flags);
        dest.writeParcelable(lastTrip, flags);
        dest.writeParcelable(bestTrip, flags);
        dest.writeTypedList(historyTrips);
    }
}
