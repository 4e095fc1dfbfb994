/*
 * Top-level config: a protocol version string plus an AppVCFConfig read from the "config" key,
 * which in turn holds the AppFeature list. Gson fills the nested objects in one pass. Writing to a
 * Parcel puts the version first, then the nested config.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GenConfig implements Parcelable {

    @SerializedName("proto_ver")
    private String protoVer;

    @SerializedName("config")
    private AppVCFConfig appVCFConfig;

    public GenConfig() {
    }

    protected GenConfig(Parcel in) {
        protoVer = in.readString();
        // Uses AppVCFConfig's class loader so the nested Parcelable written by writeParcelable can
        // be rebuilt. It must be read after protoVer, matching the write order.
        appVCFConfig = in.readParcelable(AppVCFConfig.class.getClassLoader());
    }

    public static final Creator<GenConfig> CREATOR = new Creator<GenConfig>() {
        @Override
        public GenConfig createFromParcel(Parcel in) {
            return new GenConfig(in);
        }

        @Override
        public GenConfig[] newArray(int size) {
            return new GenConfig[size];
        }
    };

    public AppVCFConfig getAppVCFConfig() {
        return appVCFConfig;
    }

    public String getProtoVer() {
        return protoVer;
    }

    public void setAppVCFConfig(AppVCFConfig appVCFConfig) {
        this.appVCFConfig = appVCFConfig;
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
        dest.writeString(protoVer);
        dest.writeParcelable(appVCFConfig, flags);
    }
}
