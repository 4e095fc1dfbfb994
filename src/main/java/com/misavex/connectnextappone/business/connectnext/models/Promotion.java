/*
 * Holds one promotion read from JSON (title, short and long text, action button name and URL,
 * image URL, start and expiry dates, country list) and carries it between Android components as a
 * Parcelable. The Parcel constructor must read the fields in the same order writeToParcel writes
 * them, and CREATOR is the entry point Android uses to rebuild instances.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promotion implements Parcelable {

    @Expose
    @SerializedName(value = "title")
    private String title;

    @Expose
    @SerializedName(value = "sub_text_short")
    private String subTextShort;

    @Expose
    @SerializedName(value = "sub_text_long")
    private String subTextLong;


    @Expose
    @SerializedName(value = "action_btn_name")
    private String actionBtnName;

    @Expose
    @SerializedName(value = "action_btn_url")
    private String actionBtnUrl;

    @Expose
    @SerializedName(value = "img_url")
    private String imgUrl;

    /**
     * Start and expiry dates stay raw strings; nothing in this class parses or compares them.
     */
    @Expose
    @SerializedName(value = "start_date")
    private String startDate;

    @Expose
    @SerializedName(value = "expiry_date")
    private String expiryDate;

    /**
     * Starts as an empty list, so a promotion whose JSON lacks "countries" yields an empty list,
     * and so readList in the Parcel constructor has a list to fill.
     */
    @Expose
    @SerializedName(value = "countries")
    private List<String> countries = new ArrayList<>();

    /**
     * Keeps the countries initializer in effect for objects created without a Parcel.
     */
    public Promotion() {
    }

    /**
     * Reads eight strings and then the list, in exactly the order writeToParcel wrote them;
     * swapping any two reads would put values into the wrong fields without any error.
     */
    protected Promotion(Parcel in) {
        // readValue gives back null where writeValue wrote a null, so missing strings survive the
        // round trip.
        title = (String) in.readValue(String.class.getClassLoader());
        subTextShort = (String) in.readValue(String.class.getClassLoader());
        subTextLong = (String) in.readValue(String.class.getClassLoader());
        actionBtnName = (String) in.readValue(String.class.getClassLoader());
        actionBtnUrl = (String) in.readValue(String.class.getClassLoader());
        imgUrl = (String) in.readValue(String.class.getClassLoader());
        startDate = (String) in.readValue(String.class.getClassLoader());
        expiryDate = (String) in.readValue(String.class.getClassLoader());
        // readList appends into the existing countries list, which the field initializer has
        // already created before this constructor body runs.
        in.readList(countries, String.class.getClassLoader());
    }

    public String getActionBtnName() {
        return actionBtnName;
    }

    public String getActionBtnUrl() {
        return actionBtnUrl;
    }

    /**
     * Returns the field itself, so changes made by the caller change this promotion.
     */
    public List<String> getCountries() {
        return countries;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSubTextLong() {
        return subTextLong;
    }

    public String getSubTextShort() {
        return subTextShort;
    }

    public String getTitle() {
        return title;
    }

    public void setActionBtnName(String actionBtnName) {
        this.actionBtnName = actionBtnName;
    }

    public void setActionBtnUrl(String actionBtnUrl) {
        this.actionBtnUrl = actionBtnUrl;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSubTextLong(String subTextLong) {
        this.subTextLong = subTextLong;
    }

    public void setSubTextShort(String subTextShort) {
        this.subTextShort = subTextShort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written contains file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format; any field added here needs a matching read at the same
        // position in the Parcel constructor.
        dest.writeValue(title);
        dest.writeValue(subTextShort);
        dest.writeValue(subTextLong);
        dest.writeValue(actionBtnName);
        dest.writeValue(actionBtnUrl);
        dest.writeValue(imgUrl);
        dest.writeValue(startDate);
        dest.writeValue(expiryDate);
        dest.writeList(countries);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild Promotion objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {

        @Override
        public Promotion createFromParcel(Parcel parcel) {
            return new Promotion(parcel);
        }

        @Override
        public Promotion[] newArray(int i) {
            // Returns an array of nulls of the given size for the framework to fill.
            return new Promotion[i];
        }
    };
}
