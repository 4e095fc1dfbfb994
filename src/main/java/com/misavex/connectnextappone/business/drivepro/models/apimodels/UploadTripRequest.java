/*
 * Holds a trip's unique id, date, a free-form Data JSON tree and a trip name, each bound to its
 * JSON key by @SerializedName. For parcelling, Data is written as JSON text and rebuilt with
 * DriveNextUtils.getJsonElement. All four values travel as strings in the fixed order unique id,
 * date, Data text, name.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.misavex.connectnextappone.utils.DriveNextUtils;

public class UploadTripRequest implements Parcelable{
    @SerializedName("UniqueId")
    private String uniqueId;

    @SerializedName("TripDate")
    private String tripDate;

    /**
     * Accepts any JSON value as a tree, so the payload's structure is set by whoever fills it, not
     * by this class.
     */
    @SerializedName("Data")
    private JsonElement data;

    @SerializedName("TripName")
    private String tripName;

    public UploadTripRequest() {
    }


    protected UploadTripRequest(Parcel in) {
        uniqueId = in.readString();
        tripDate = in.readString();
        // The third string is the Data text; it is converted back into a JsonElement before the
        // trip name is read, so the name must stay fourth in both methods.
        data = DriveNextUtils.getJsonElement(in.readString());
        tripName = in.readString();
    }

    public static final Creator<UploadTripRequest> CREATOR = new Creator<UploadTripRequest>() {
        @Override
        public UploadTripRequest createFromParcel(Parcel in) {
            return new UploadTripRequest(in);
        }

        @Override
        public UploadTripRequest[] newArray(int size) {
            return new UploadTripRequest[size];
        }
    };

    public JsonElement getData() {
        return data;
    }

    public String getTripDate() {
        return tripDate;
    }

    public String getTripName() {
        return tripName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public void setTripName(String tripName) {
        this.tripName = tripName;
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
        dest.writeString(uniqueId);
        dest.writeString(tripDate);
        dest.writeString(data.toString());
        dest.writeString(tripName);
    }
}
