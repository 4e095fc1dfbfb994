/*
 * Holds one song entry as eight fields with getters and setters, plus the Parcelable plumbing.
 * writeToParcel writes the fields into a Parcel, and CREATOR rebuilds a Song by passing that
 * Parcel to the protected constructor, which reads them back. No method checks or derives any
 * value; whatever is set is passed on unchanged.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.media;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the recently played and preview lists. Parcelable, as the recently played list
 * travels in fragment arguments. writeToParcel and the Parcel constructor keep the same order.
 */
public class Song implements Parcelable {

    private String album;
    private String artist;
    /**
     * Kept as a String here, unlike the int duration in PlayTime; nothing in this class parses it.
     */
    private String duration;
    private int index;
    private String name;
    private String type;
    private int uiAbsoluteId;
    private int uiDisplayId;

    public Song() {
    }

    /**
     * Reads strings and ints in the exact sequence writeToParcel writes them. Parcel values carry
     * no field names, so adding, removing or swapping a field in only one of the two methods
     * shifts every later read into the wrong field.
     */
    protected Song(Parcel in) {
        album = in.readString();
        artist = in.readString();
        duration = in.readString();
        index = in.readInt();
        name = in.readString();
        type = in.readString();
        uiAbsoluteId = in.readInt();
        uiDisplayId = in.readInt();
    }

    /**
     * The Android Parcelable mechanism looks for a public static field named CREATOR to rebuild
     * objects; renaming it or making it non-static breaks unparcelling.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUiAbsoluteId() {
        return uiAbsoluteId;
    }

    public void setUiAbsoluteId(int uiAbsoluteId) {
        this.uiAbsoluteId = uiAbsoluteId;
    }

    public int getUiDisplayId() {
        return uiDisplayId;
    }

    public void setUiDisplayId(int uiDisplayId) {
        this.uiDisplayId = uiDisplayId;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null String is written as null and readString returns null for it, so null fields
        // survive the round trip.
        dest.writeString(album);
        dest.writeString(artist);
        dest.writeString(duration);
        dest.writeInt(index);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(uiAbsoluteId);
        dest.writeInt(uiDisplayId);
    }
}
