/*
 * Request body with two strings, sent under "VC" and "proto_ver", which it also writes to a Parcel
 * in a fixed order.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LibConfigRequest implements Parcelable {

    /**
     * The field is named model but is serialised under "VC", the same key DownloadConfigRequest
     * uses for vcInfo.
     */
    @SerializedName("VC")
    private String model;

    @SerializedName("proto_ver")
    private String protoVer;

    public LibConfigRequest() {
    }

    /**
     * Reads model then protoVer, matching the order in writeToParcel.
     */
    protected LibConfigRequest(Parcel in) {
        model = in.readString();
        protoVer = in.readString();
    }

    public static final Creator<LibConfigRequest> CREATOR = new Creator<LibConfigRequest>() {
        @Override
        public LibConfigRequest createFromParcel(Parcel in) {
            return new LibConfigRequest(in);
        }

        @Override
        public LibConfigRequest[] newArray(int size) {
            return new LibConfigRequest[size];
        }
    };

    public String getModel() {
        return model;
    }

    public String getProtoVer() {
        return protoVer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProtoVer(String protoVer) {
        this.protoVer = protoVer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
        dest.writeString(protoVer);
    }
}
