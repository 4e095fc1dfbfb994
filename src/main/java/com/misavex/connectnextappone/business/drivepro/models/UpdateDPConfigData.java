/*
 * Holds a config version and a URL, filled by Gson from JSON and passed between Android components
 * as a Parcelable. Callers can check the pair with isDataEmpty and isValid before using it.
 */
package com.misavex.connectnextappone.business.drivepro.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.misavex.connectnext.utils.LogUtil;

import com.google.gson.annotations.SerializedName;

public class UpdateDPConfigData implements Parcelable {

    @SerializedName("lib_config_ver")
    private String mlibConfigVersion;

    @SerializedName("lib_config_url")
    private String mLibConfigURL;

    /**
     * Reads the fields in the same order that writeToParcel writes them. If only one of the two
     * orders changes, the version and the URL swap places.
     */
    protected UpdateDPConfigData(Parcel in) {
        mlibConfigVersion = in.readString();
        mLibConfigURL = in.readString();
    }

    public static final Creator<UpdateDPConfigData> CREATOR = new Creator<UpdateDPConfigData>() {
        @Override
        public UpdateDPConfigData createFromParcel(Parcel in) {
            return new UpdateDPConfigData(in);
        }

        @Override
        public UpdateDPConfigData[] newArray(int size) {
            return new UpdateDPConfigData[size];
        }
    };

    public String getLibConfigVersion() {
        return mlibConfigVersion;
    }

    public String getmLibConfigURL() {
        return mLibConfigURL;
    }

    /**
     * True when either field is null or "", so a payload with only one field filled counts as
     * empty.
     */
    public boolean isDataEmpty(){
        return (TextUtils.isEmpty(mlibConfigVersion) || TextUtils.isEmpty(mLibConfigURL)) ? true : false;
    }

    /**
     * Both fields must be non-null here. The URL must start with lowercase "https", and the whole
     * version must be one digit, a dot, then two digits: "1.05" passes, while "1.5" and "10.05"
     * fail.
     */
    public boolean isValid(){
        if(mLibConfigURL.startsWith("https")  && mlibConfigVersion.matches("[0-9]\\.[0-9][0-9]")){
            LogUtil.d("TesterFCM-DP","valid data");
            return true;
        }
        LogUtil.d("TesterFCM-DP","not valid data");
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mlibConfigVersion);
        dest.writeString(mLibConfigURL);
    }
}
