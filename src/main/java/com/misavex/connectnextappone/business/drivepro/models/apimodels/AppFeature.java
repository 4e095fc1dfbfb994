/*
 * One feature entry from a config payload: an id, a name, a description and a config string,
 * mapped from short JSON keys by Gson. It is passed between components as a Parcelable.
 * AppVCFConfig holds a list of these and rebuilds each one from a Parcel through the CREATOR here.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppFeature implements Parcelable {

    @SerializedName("ftr_id")
    private String ftrId;
    @SerializedName("ftr_nm")
    private String ftrName;
    @SerializedName("ftr_desc")
    private String ftrDesc;
    @SerializedName("ftr_config")
    private String ftrConfig;

    /**
     * Leaves all four fields null; Gson or the setters fill them afterwards.
     */
    public AppFeature() {
    }

    public AppFeature(String ftrId, String ftrName, String ftrDesc, String ftrConfig) {
        this.ftrId = ftrId;
        this.ftrName = ftrName;
        this.ftrDesc = ftrDesc;
        this.ftrConfig = ftrConfig;
    }

    /**
     * Parcel fields carry no names, so the read order (id, name, description, config) must stay
     * the same as in writeToParcel.
     */
    protected AppFeature(Parcel in) {
        ftrId = in.readString();
        ftrName = in.readString();
        ftrDesc = in.readString();
        ftrConfig = in.readString();
    }

    public static final Creator<AppFeature> CREATOR = new Creator<AppFeature>() {
        @Override
        public AppFeature createFromParcel(Parcel in) {
            return new AppFeature(in);
        }

        @Override
        public AppFeature[] newArray(int size) {
            return new AppFeature[size];
        }
    };

    /**
     * The config is kept as a raw string, and this class never parses it.
     */
    public String getFtrConfig() {
        return ftrConfig;
    }

    public String getFtrDesc() {
        return ftrDesc;
    }

    public String getFtrId() {
        return ftrId;
    }

    public String getFtrName() {
        return ftrName;
    }

    public void setFtrConfig(String ftrConfig) {
        this.ftrConfig = ftrConfig;
    }

    public void setFtrDesc(String ftrDesc) {
        this.ftrDesc = ftrDesc;
    }

    public void setFtrId(String ftrId) {
        this.ftrId = ftrId;
    }

    public void setFtrName(String ftrName) {
        this.ftrName = ftrName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ftrId);
        dest.writeString(ftrName);
        dest.writeString(ftrDesc);
        dest.writeString(ftrConfig);
    }

    /**
     * A null field prints as the word null inside the quotes; for example, a missing name shows as
     * ftrName='null'.
     */
    @Override
    public String toString() {
        return "AppFeature{" +
                "ftrId='" + ftrId + '\'' +
                ", ftrName='" + ftrName + '\'' +
                ", ftrDesc='" + ftrDesc + '\'' +
                ", ftrConfig='" + ftrConfig + '\'' +
                '}';
    }
}
