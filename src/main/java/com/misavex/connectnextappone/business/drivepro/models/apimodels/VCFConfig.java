/*
 * Holds a configuration record whose snake_case JSON keys (app_nm, app_id, proto_str and the rest)
 * are mapped by @SerializedName to camel-case fields, and makes the record parcelable. Thirteen
 * values are strings, and only mandatoryUpdate is an int, read from a JSON number. The Parcel
 * constructor and writeToParcel walk all fourteen fields in their declared order, and toString
 * prints every field.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * VCF Config API Model
 */
public class VCFConfig implements Parcelable {

    @SerializedName("app_nm")
    private String appName;

    @SerializedName("app_id")
    private String appId;

    @SerializedName("proto_str")
    private String protoStr;

    /**
     * Kept as raw strings exactly as received; this class does no parsing or validation of them.
     */
    @SerializedName("rvk_sts")
    private String rvkSts;

    @SerializedName("rvk_dt")
    private String rvkDt;

    /**
     * The version values stay strings; compared as strings, "10.0" orders before "9.0", so
     * ordering them needs numeric parsing.
     */
    @SerializedName("app_ver")
    private String appVer;

    @SerializedName("min_cn_ver")
    private String minCNVer;

    @SerializedName("min_cn_frmwk_ver")
    private String minCNFrameWrk;

    @SerializedName("gen_config")
    private String genConfig;


    @SerializedName("url_scheme")
    private String urlScheme;

    /**
     * A plain int from a JSON number; when the key is missing it stays 0, because the empty
     * constructor sets nothing.
     */
    @SerializedName("mandatory_update")
    private int mandatoryUpdate;


    @SerializedName("launch_color")
    private String launchColor;

    /**
     * These hold the strings delivered under the *_url keys; this class neither checks nor loads
     * them.
     */
    @SerializedName("veh_name_logo_url")
    private String vehLogo;

    @SerializedName("veh_half_side_view_img_url")
    private String vehImage;

    public VCFConfig() {
    }

    /**
     * Reads the thirteen strings and one int in the order writeToParcel wrote them; the int comes
     * eleventh, after urlScheme, so a field inserted before it must be added at the same spot in
     * writeToParcel.
     */
    protected VCFConfig(Parcel in) {
        appName = in.readString();
        appId = in.readString();
        protoStr = in.readString();
        rvkSts = in.readString();
        rvkDt = in.readString();
        appVer = in.readString();
        minCNVer = in.readString();
        minCNFrameWrk = in.readString();
        genConfig = in.readString();
        urlScheme = in.readString();
        mandatoryUpdate = in.readInt();
        launchColor = in.readString();
        vehLogo = in.readString();
        vehImage = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild instances, and typed arrays of them, from a Parcel.
     */
    public static final Creator<VCFConfig> CREATOR = new Creator<VCFConfig>() {
        @Override
        public VCFConfig createFromParcel(Parcel in) {
            return new VCFConfig(in);
        }

        @Override
        public VCFConfig[] newArray(int size) {
            return new VCFConfig[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVer() {
        return appVer;
    }

    public String getGenConfig() {
        return genConfig;
    }

    public String getLaunchColor() {
        return launchColor;
    }

    public int getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public String getMinCNFrameWrk() {
        return minCNFrameWrk;
    }

    public String getMinCNVer() {
        return minCNVer;
    }

    public String getProtoStr() {
        return protoStr;
    }

    public String getRvkDt() {
        return rvkDt;
    }

    public String getRvkSts() {
        return rvkSts;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public String getVehImage() {
        return vehImage;
    }

    public String getVehLogo() {
        return vehLogo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setGenConfig(String genConfig) {
        this.genConfig = genConfig;
    }

    public void setLaunchColor(String launchColor) {
        this.launchColor = launchColor;
    }

    public void setMandatoryUpdate(int mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }

    public void setMinCNFrameWrk(String minCNFrameWrk) {
        this.minCNFrameWrk = minCNFrameWrk;
    }

    public void setMinCNVer(String minCNVer) {
        this.minCNVer = minCNVer;
    }

    public void setProtoStr(String protoStr) {
        this.protoStr = protoStr;
    }

    public void setRvkDt(String rvkDt) {
        this.rvkDt = rvkDt;
    }

    public void setRvkSts(String rvkSts) {
        this.rvkSts = rvkSts;
    }

    public void setUrlScheme(String urlScheme) {
        this.urlScheme = urlScheme;
    }

    public void setVehImage(String vehImage) {
        this.vehImage = vehImage;
    }

    public void setVehLogo(String vehLogo) {
        this.vehLogo = vehLogo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String is written as a null marker and reads back as null, so unset fields
        // survive; mandatoryUpdate goes through writeInt and keeps its exact value.
        dest.writeString(appName);
        dest.writeString(appId);
        dest.writeString(protoStr);
        dest.writeString(rvkSts);
        dest.writeString(rvkDt);
        dest.writeString(appVer);
        dest.writeString(minCNVer);
        dest.writeString(minCNFrameWrk);
        dest.writeString(genConfig);
        dest.writeString(urlScheme);
        dest.writeInt(mandatoryUpdate);
        dest.writeString(launchColor);
        dest.writeString(vehLogo);
        dest.writeString(vehImage);
    }

    @Override
    public String toString() {
        // Quotes each string field but not mandatoryUpdate; a null field prints as null inside
        // quotes, for example appName='null'.
        return "VCFConfig{" +
                "appName='" + appName + '\'' +
                ", appId='" + appId + '\'' +
                ", protoStr='" + protoStr + '\'' +
                ", rvkSts='" + rvkSts + '\'' +
                ", rvkDt='" + rvkDt + '\'' +
                ", appVer='" + appVer + '\'' +
                ", minCNVer='" + minCNVer + '\'' +
                ", minCNFrameWrk='" + minCNFrameWrk + '\'' +
                ", genConfig='" + genConfig + '\'' +
                ", urlScheme='" + urlScheme + '\'' +
                ", mandatoryUpdate=" + mandatoryUpdate +
                ", launchColor='" + launchColor + '\'' +
                ", vehLogo='" + vehLogo + '\'' +
                ", vehImage='" + vehImage + '\'' +
                '}';
    }
}
