/*
 * Holds a downloaded vehicle configuration: two version strings, a VC string and a nested
 * VCFConfig. Gson fills it from the JSON keys named in the annotations, and Parcel carries it
 * between Android components. DownloadAppConfigModel stores it as JSON in the local database and
 * reads its config block to set feature values.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VCFResponse implements Parcelable {
    @SerializedName("proto_ver")
    private String protoVer;

    @SerializedName("config_ver")
    private String configVer;

    @SerializedName("VC")
    private String vc;

    @SerializedName("config")
    private VCFConfig vcfConfig;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getProtoVer() {
        return protoVer;
    }

    public String getConfigVer() {
        return configVer;
    }

    public String getVc() {
        return vc;
    }

    public VCFConfig getVcfConfig() {
        return vcfConfig;
    }

    public void setProtoVer(String protoVer) {
        this.protoVer = protoVer;
    }

    public void setConfigVer(String configVer) {
        this.configVer = configVer;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public void setVcfConfig(VCFConfig vcfConfig) {
        this.vcfConfig = vcfConfig;
    }


    /**
     * Empty constructor; every field stays null until Gson or the setters fill it.
     */
    public VCFResponse() {

    }

    @Override
    public String toString() {
        return "VCFResponse{" +
                "protoVer='" + protoVer + '\'' +
                ", configVer='" + configVer + '\'' +
                ", vc='" + vc + '\'' +
                ", vcfConfig=" + vcfConfig +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(protoVer);
        parcel.writeString(configVer);
        parcel.writeString(vc);
        parcel.writeParcelable(vcfConfig, i);
    }

    protected VCFResponse(Parcel parcel) {
        this.protoVer = parcel.readString();
        this.configVer = parcel.readString();
        this.vc = parcel.readString();
        // The config's own class loader is passed so the nested Parcelable's class can be found
        // when it is read back.
        this.vcfConfig = parcel.readParcelable(VCFConfig.class.getClassLoader());
    }
    public static final Creator<VCFResponse> CREATOR = new Creator<VCFResponse>() {
        @Override
        public VCFResponse createFromParcel(Parcel parcel) {
            return new VCFResponse(parcel);
        }

        @Override
        public VCFResponse[] newArray(int i) {
            return new VCFResponse[i];
        }
    };

}
