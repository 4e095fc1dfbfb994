/*
 * Generic envelope for server replies: an int status, a message and a typed data payload, mapped
 * by Gson from the keys status, message and data. The download models treat status 0 as success
 * and read data, while other codes carry the message as an error.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WebResponse<T> implements Parcelable {

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    public T data;
    /**
     * Builds a reply locally, such as the 3001 fallback in DownloadDpConfigModel, with data left
     * null.
     */
    public WebResponse(int status, String message) {
        this.status = status;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeString(message);
    }
    protected WebResponse(Parcel parcel) {
        status = parcel.readInt();
        message = parcel.readString();
    }

    public static final Creator<WebResponse> CREATOR = new Creator<WebResponse>() {
        @Override
        public WebResponse createFromParcel(Parcel parcel) {
            return new WebResponse(parcel);
        }

        @Override
        public WebResponse[] newArray(int i) {
            return new WebResponse[i];
        }
    };

}
