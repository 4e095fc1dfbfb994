/*
 * Request body with three strings sent under the JSON keys "VC", "OS_type" and "app_id". It can
 * also be passed between components as a Parcelable.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DownloadConfigRequest implements Parcelable {

    @SerializedName("VC")
    private String vcInfo;

    /**
     * Serialised under "OS_type". Because the Java name differs from the key, renaming the field
     * does not change the JSON.
     */
    @SerializedName("OS_type")
    private String ocType;

    @SerializedName("app_id")
    private String appId;

    public DownloadConfigRequest(){}

    /**
     * Reads vcInfo, ocType and appId in the order that writeToParcel writes them.
     */
    protected DownloadConfigRequest(Parcel in) {
        vcInfo = in.readString();
        ocType = in.readString();
        appId = in.readString();
    }

    public static final Creator<DownloadConfigRequest> CREATOR = new Creator<DownloadConfigRequest>() {
        @Override
        public DownloadConfigRequest createFromParcel(Parcel in) {
            return new DownloadConfigRequest(in);
        }

        @Override
        public DownloadConfigRequest[] newArray(int size) {
            return new DownloadConfigRequest[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public String getOcType() {
        return ocType;
    }

    public String getVcInfo() {
        return vcInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOcType(String ocType) {
        this.ocType = ocType;
    }

    public void setVcInfo(String vcInfo) {
        this.vcInfo = vcInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vcInfo);
        dest.writeString(ocType);
        dest.writeString(appId);
    }
}
