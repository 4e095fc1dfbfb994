/*
 * Holds a DP configuration update: a protocol version string, a VC string and a nested
 * UpdateDPConfigData. They are read from the JSON keys proto_ver, VC and data and passed on as a
 * Parcelable. Both checks take part of their answer from the nested data, which must be non-null
 * when they are called.
 */
package com.misavex.connectnextappone.business.drivepro.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.misavex.connectnext.utils.LogUtil;

import com.google.gson.annotations.SerializedName;

public class UpdateDPConfig implements Parcelable {
    public static final Creator<UpdateDPConfig> CREATOR = new Creator<UpdateDPConfig>() {
        @Override
        public UpdateDPConfig createFromParcel(Parcel in) {
            return new UpdateDPConfig(in);
        }

        @Override
        public UpdateDPConfig[] newArray(int size) {
            return new UpdateDPConfig[size];
        }
    };
    @SerializedName("proto_ver")
    private String mPrototypeVersion;
    @SerializedName("VC")
    private String mVC;
    @SerializedName("data")
    private UpdateDPConfigData mData;

    protected UpdateDPConfig(Parcel in) {
        mPrototypeVersion = in.readString();
        mVC = in.readString();
        mData = in.readParcelable(UpdateDPConfigData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UpdateDPConfigData getData() {
        return mData;
    }

    public String getPrototypeVersion() {
        return mPrototypeVersion;
    }

    public String getVC() {
        return mVC;
    }

    public boolean isDataEmpty() {
        // TextUtils.isEmpty counts null as empty. The result is true when both strings are empty
        // or when the nested data reports itself empty.
        return (TextUtils.isEmpty(mPrototypeVersion) && TextUtils.isEmpty(mVC)) || mData.isDataEmpty();
    }

    public boolean isDataValid() {
        // String.matches needs the whole version to fit the pattern of one digit, one character
        // and two digits, so 1.05 passes but 1.5 and 10.05 fail. The version must be non-null
        // here.
        if (mData.isValid() && mPrototypeVersion.matches("[0-9].[0-9][0-9]")) {
            LogUtil.d("DevFCM-DP", "Data in config is valids");
            return true;
        } else {
            LogUtil.d("DevFCM-DP", "Data in config is not  valid");
            return false;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPrototypeVersion);
        dest.writeString(mVC);
        dest.writeParcelable(mData, flags);
    }
}
