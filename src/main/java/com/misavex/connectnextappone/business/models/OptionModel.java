/*
 * Holds an icon value and a display name for one option, and lets the pair pass between Android
 * components as a Parcelable. writeToParcel writes the int and then the string. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.misavex.connectnextappone.business.models;

import android.os.Parcel;
import android.os.Parcelable;

public class OptionModel implements Parcelable {

    //-----------------------------------Private Fields-----------------------------------//

    private int mOptionIcon;
    private String mOptionName;

    //-----------------------------------CTOR-----------------------------------//

    public OptionModel(int optionIcon, String optionName) {
        this.mOptionIcon = optionIcon;
        this.mOptionName = optionName;
    }

    /**
     * Rebuilds an instance from a parcel. The reads must follow the order used in writeToParcel,
     * or the icon and the name would be read from the wrong slots.
     */
    protected OptionModel(Parcel in) {
        mOptionIcon = in.readInt();
        mOptionName = in.readString();
    }

    /**
     * The platform looks up this static field to recreate instances, and to allocate typed arrays
     * of them, when it reads a parcel.
     */
    public static final Creator<OptionModel> CREATOR = new Creator<OptionModel>() {
        @Override
        public OptionModel createFromParcel(Parcel in) {
            return new OptionModel(in);
        }

        @Override
        public OptionModel[] newArray(int size) {
            return new OptionModel[size];
        }
    };

    //-----------------------------------GETTERS AND SETTERS-----------------------------------//

    public int getOptionIcon() {
        return mOptionIcon;
    }

    public void setOptionIcon(int optionIcon) {
        this.mOptionIcon = optionIcon;
    }

    public String getOptionName() {
        return mOptionName;
    }

    public void setOptionName(String optionName) {
        this.mOptionName = optionName;
    }

    //-----------------------------------Overridden Methods-----------------------------------//

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mOptionIcon);
        dest.writeString(mOptionName);
    }
}
