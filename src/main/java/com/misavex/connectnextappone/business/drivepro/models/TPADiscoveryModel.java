/*
 * Carries four string fields describing a DP library (config version, compatibility value, library
 * version, status). They are filled from JSON under snake_case keys and passed between Android
 * components as a Parcelable. Values are kept exactly as received, and nothing here parses or
 * compares the version strings.
 */
package com.misavex.connectnextappone.business.drivepro.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TPADiscoveryModel implements Parcelable {
    public static final Creator<TPADiscoveryModel> CREATOR = new Creator<TPADiscoveryModel>() {
        @Override
        public TPADiscoveryModel createFromParcel(Parcel in) {
            return new TPADiscoveryModel(in);
        }

        @Override
        public TPADiscoveryModel[] newArray(int size) {
            return new TPADiscoveryModel[size];
        }
    };
    /**
     * The SerializedName keys must match the JSON exactly, including the spelling
     * dp_cmpatability_internal, while the Java field names can differ freely.
     */
    @SerializedName("config_ver")
    private String configVer;
    @SerializedName("dp_cmpatability_internal")
    private String dpComptabilityInternal;
    @SerializedName("dp_lib_ver")
    private String dpLibVer;
    @SerializedName("dp_status")
    private String dpStatus;

    /**
     * The empty constructor leaves all four fields null until they are set.
     */
    public TPADiscoveryModel() {

    }

    /**
     * The read order (configVer, compatibility, library version, status) must mirror
     * writeToParcel; Parcel preserves null strings.
     */
    protected TPADiscoveryModel(Parcel in) {
        configVer = in.readString();
        dpComptabilityInternal = in.readString();
        dpLibVer = in.readString();
        dpStatus = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getConfigVer() {
        return configVer;
    }

    public String getDpComptabilityInternal() {
        return dpComptabilityInternal;
    }

    public String getDpLibVer() {
        return dpLibVer;
    }

    public String getDpStatus() {
        return dpStatus;
    }

    public void setConfigVer(String configVer) {
        this.configVer = configVer;
    }

    public void setDpComptabilityInternal(String dpComptabilityInternal) {
        this.dpComptabilityInternal = dpComptabilityInternal;
    }

    public void setDpLibVer(String dpLibVer) {
        this.dpLibVer = dpLibVer;
    }

    public void setDpStatus(String dpStatus) {
        this.dpStatus = dpStatus;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(configVer);
        dest.writeString(dpComptabilityInternal);
        dest.writeString(dpLibVer);
        dest.writeString(dpStatus);
    }
}
