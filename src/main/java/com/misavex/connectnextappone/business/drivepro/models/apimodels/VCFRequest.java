/*
 * Holds five string fields bound by @SerializedName to the JSON keys VC, OS_type, app_id,
 * proto_ver and app_icon_density, and parcels them in their declared order.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * VCF Request API Model
 */
public class VCFRequest implements Parcelable {
    @SerializedName("VC")
    private String vc;

    @SerializedName("OS_type")
    private String osType;


    @SerializedName("app_id")
    private String appId;

    /**
     * Kept as strings, so no numeric conversion happens when Gson reads or writes them; by default
     * Gson leaves a null field out of the JSON it writes.
     */
    @SerializedName("proto_ver")
    private String protoVersion;

    @SerializedName("app_icon_density")
    private String appIconDensity;

    public VCFRequest() {
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them; a string written as null reads
     * back as null.
     */
    protected VCFRequest(Parcel in) {
        vc = in.readString();
        osType = in.readString();
        appId = in.readString();
        protoVersion = in.readString();
        appIconDensity = in.readString();
    }

    public static final Creator<VCFRequest> CREATOR = new Creator<VCFRequest>() {
        @Override
        public VCFRequest createFromParcel(Parcel in) {
            return new VCFRequest(in);
        }

        @Override
        public VCFRequest[] newArray(int size) {
            return new VCFRequest[size];
        }
    };

    public String getAppIconDensity() {
        return appIconDensity;
    }

    public String getAppId() {
        return appId;
    }

    public String getOsType() {
        return osType;
    }

    public String getProtoVersion() {
        return protoVersion;
    }

    public String getVc() {
        return vc;
    }

    public void setAppIconDensity(String appIconDensity) {
        this.appIconDensity = appIconDensity;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setProtoVersion(String protoVersion) {
        this.protoVersion = protoVersion;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: vc, osType, appId, protoVersion,
        // appIconDensity.
        dest.writeString(vc);
        dest.writeString(osType);
        dest.writeString(appId);
        dest.writeString(protoVersion);
        dest.writeString(appIconDensity);
    }
}
