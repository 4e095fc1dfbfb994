/*
 * Parcelable bundle of a list of Item objects with a selected index and a total size, so the three
 * can travel between Android components together.
 */
package com.misavex.connectnextappone.business.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;

import java.util.ArrayList;

public class BrowseMusicModel implements Parcelable {
    private int selectedIndex;

    private ArrayList<Item> brosweList;

    /**
     * Stored separately from the list, so nothing here keeps it equal to brosweList.size().
     */
    private int totalSize;

    public BrowseMusicModel() {
    }

    /**
     * Keeps the given list reference, not a copy.
     */
    public BrowseMusicModel(int selectedIndex, ArrayList<Item> brosweList, int totalSize) {
        this.selectedIndex = selectedIndex;
        this.brosweList = brosweList;
        this.totalSize = totalSize;
    }

    /**
     * Reads selectedIndex, then the list, then totalSize, the same order writeToParcel writes
     * them; the two must change together.
     */
    protected BrowseMusicModel(Parcel in) {
        selectedIndex = in.readInt();
        // Each element is rebuilt through Item.CREATOR, and a null list written by writeTypedList
        // comes back as null.
        brosweList = in.createTypedArrayList(Item.CREATOR);
        totalSize = in.readInt();
    }

    public static final Creator<BrowseMusicModel> CREATOR = new Creator<BrowseMusicModel>() {
        @Override
        public BrowseMusicModel createFromParcel(Parcel in) {
            return new BrowseMusicModel(in);
        }

        @Override
        public BrowseMusicModel[] newArray(int size) {
            return new BrowseMusicModel[size];
        }
    };

    public ArrayList<Item> getBrosweList() {
        return brosweList;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setBrosweList(ArrayList<Item> brosweList) {
        this.brosweList = brosweList;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectedIndex);
        dest.writeTypedList(brosweList);
        dest.writeInt(totalSize);
    }
}
