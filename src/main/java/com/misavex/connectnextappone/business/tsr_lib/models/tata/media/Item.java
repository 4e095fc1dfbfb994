/*
 * Carries one browse-list entry and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same order. The two sequences must stay aligned field
 * for field, or values shift into the wrong fields. That order differs from the field declaration
 * order, with fileName placed between type and absoluteId.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.media;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {

    private String album;
    private String artist;
    private String name;
    private boolean browsable;
    private int browseLevel;
    private int index;
    private String type;
    private int absoluteId;
    private int listiconindex;
    private int uiDisplayId;
    /**
     * The explicit 0 matters only for objects built with the no-arg constructor, because the
     * Parcel constructor overwrites it.
     */
    private int uiTrackValidity=0;
    private String fileName;

    public Item() {
    }

    protected Item(Parcel in) {
        album = in.readString();
        artist = in.readString();
        name = in.readString();
        // Reads the byte written as 1 or 0, and any non-zero byte becomes true.
        browsable = in.readByte() != 0;
        browseLevel = in.readInt();
        index = in.readInt();
        type = in.readString();
        // fileName comes right after type here because writeToParcel writes it in that position.
        fileName = in.readString();
        absoluteId = in.readInt();
        listiconindex = in.readInt();
        uiDisplayId = in.readInt();
        uiTrackValidity = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild an Item from a Parcel, and newArray returns an
     * array of the requested size filled with null.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public int getAbsoluteId() {
        return absoluteId;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public int getBrowseLevel() {
        return browseLevel;
    }

    public String getFileName() {
        return fileName;
    }

    public int getIndex() {
        return index;
    }

    public int getListiconindex() {
        return listiconindex;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getUiDisplayId() {
        return uiDisplayId;
    }

    public int getUiTrackValidity() {
        return uiTrackValidity;
    }

    public boolean isBrowsable() {
        return browsable;
    }

    public void setAbsoluteId(int absoluteId) {
        this.absoluteId = absoluteId;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setBrowsable(boolean browsable) {
        this.browsable = browsable;
    }

    public void setBrowseLevel(int browseLevel) {
        this.browseLevel = browseLevel;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setListiconindex(int listiconindex) {
        this.listiconindex = listiconindex;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUiDisplayId(int uiDisplayId) {
        this.uiDisplayId = uiDisplayId;
    }

    public void setUiTrackValidity(int uiTrackValidity) {
        this.uiTrackValidity = uiTrackValidity;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeString accepts null and readString returns it as null, so unset strings
        // survive the round trip.
        parcel.writeString(album);
        parcel.writeString(artist);
        parcel.writeString(name);
        // Encodes browsable as byte 1 or 0, which the constructor decodes with its != 0 test.
        parcel.writeByte((byte) (browsable ? 1 : 0));
        parcel.writeInt(browseLevel);
        parcel.writeInt(index);
        parcel.writeString(type);
        parcel.writeString(fileName);
        parcel.writeInt(absoluteId);
        parcel.writeInt(listiconindex);
        parcel.writeInt(uiDisplayId);
        parcel.writeInt(uiTrackValidity);
    }
}
