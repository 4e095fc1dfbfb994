/*
 * Holds one trip record made of identifier and time strings plus a Data payload. The payload is
 * kept as a Gson JsonElement tree, so this class does not fix its shape. To cross a Parcel, the
 * tree is written as its JSON text, and the Parcel constructor turns that text back into a
 * JsonElement through DriveNextUtils.getJsonElement; a null payload stays null. The five values
 * are written and read in one shared order.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.misavex.connectnextappone.utils.DriveNextUtils;

public class TripDetailsResponse implements Parcelable {

    @SerializedName("UniqueId")
    private String uniqueId;

    @SerializedName("TripDate")
    private String tripDate;

    @SerializedName("TripSyncTime")
    private String tripSyncTime;

    /**
     * Kept as the string received; it travels through the Parcel and appears in toString.
     */
    @SerializedName("TripSyncTimeEpoch")
    private String tripSyncTimeEpoch;

    /**
     * Any JSON object, array or primitive is stored here as a tree without a fixed model class.
     */
    @SerializedName("Data")
    private JsonElement data;

    public TripDetailsResponse() {
    }

    protected TripDetailsResponse(Parcel in) {
        uniqueId = in.readString();
        tripDate = in.readString();
        tripSyncTime = in.readString();
        tripSyncTimeEpoch = in.readString();
        // A null string means Data was null when written, so the helper is skipped and data stays
        // null; otherwise text such as {"speed":40} is turned back into a JsonElement.
        String dataJson = in.readString();
        data = dataJson == null ? null : DriveNextUtils.getJsonElement(dataJson);
    }

    public static final Creator<TripDetailsResponse> CREATOR = new Creator<TripDetailsResponse>() {
        @Override
        public TripDetailsResponse createFromParcel(Parcel in) {
            return new TripDetailsResponse(in);
        }

        @Override
        public TripDetailsResponse[] newArray(int size) {
            return new TripDetailsResponse[size];
        }
    };

    public JsonElement getData() {
        return data;
    }

    public String getTripDate() {
        return tripDate;
    }

    public String getTripSyncTime() {
        return tripSyncTime;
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

    public void setTripSyncTime(String tripSyncTime) {
        this.tripSyncTime = tripSyncTime;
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
        dest.writeString(tripSyncTime);
        dest.writeString(tripSyncTimeEpoch);
        // Writes the tree as its JSON text, or null when Data is not set.
        dest.writeString(data == null ? null : data.toString());
    }

    @Override
    public String toString() {
        return "TripDetailsResponse{" +
                "uniqueId='" + uniqueId + '\'' +
                ", tripDate='" + tripDate + '\'' +
                ", tripSyncTime='" + tripSyncTime + '\'' +
                ", tripSyncTimeEpoch= '" + tripSyncTimeEpoch + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
