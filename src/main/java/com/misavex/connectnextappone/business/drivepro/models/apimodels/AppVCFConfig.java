/*
 * Wraps the list of AppFeature entries found under the "app_ftrs" key and writes it to a Parcel as
 * a typed list. GenConfig nests this object under its "config" key.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AppVCFConfig implements Parcelable {

    @SerializedName("app_ftrs")
    private ArrayList<AppFeature> appFeatures;

    public AppVCFConfig() {
    }

    protected AppVCFConfig(Parcel in) {
        // Rebuilds each element with AppFeature.CREATOR, matching writeTypedList in writeToParcel.
        // A null list written there reads back as null.
        appFeatures = in.createTypedArrayList(AppFeature.CREATOR);
    }

    public static final Creator<AppVCFConfig> CREATOR = new Creator<AppVCFConfig>() {
        @Override
        public AppVCFConfig createFromParcel(Parcel in) {
            return new AppVCFConfig(in);
        }

        @Override
        public AppVCFConfig[] newArray(int size) {
            return new AppVCFConfig[size];
        }
    };

    /**
     * Returns the held list itself, so changes made by the caller alter this object.
     */
    public ArrayList<AppFeature> getAppFeatures() {
        return appFeatures;
    }

    public void setAppFeatures(ArrayList<AppFeature> appFeatures) {
        this.appFeatures = appFeatures;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(appFeatures);
    }
}
