/*
 * Request body for fetching one vehicle and user's trips over a date range, one page at a time.
 * All six values are strings, so the dates, page number and page size go out as whatever text the
 * caller sets, with no parsing or checks here. It can also be passed between components as a
 * Parcelable.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DownloadTripRequest implements Parcelable {

    @SerializedName("VIN")
    private String vin;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("StartDate")
    private String startDate;

    @SerializedName("EndDate")
    private String endDate;

    /**
     * Paging values are strings, so a number must be converted before calling setPageNo or
     * setPageSize. In the JSON it appears as a quoted string.
     */
    @SerializedName("PageNo")
    private String pageNo;

    @SerializedName("PageSize")
    private String pageSize;

    public DownloadTripRequest(){}

    /**
     * Reads the six strings in the same order that writeToParcel writes them. A new field must go
     * in at the same position in both methods.
     */
    protected DownloadTripRequest(Parcel in) {
        vin = in.readString();
        userName = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        pageNo = in.readString();
        pageSize = in.readString();
    }

    public static final Creator<DownloadTripRequest> CREATOR = new Creator<DownloadTripRequest>() {
        @Override
        public DownloadTripRequest createFromParcel(Parcel in) {
            return new DownloadTripRequest(in);
        }

        @Override
        public DownloadTripRequest[] newArray(int size) {
            return new DownloadTripRequest[size];
        }
    };

    public String getEndDate() {
        return endDate;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getVin() {
        return vin;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vin);
        dest.writeString(userName);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(pageNo);
        dest.writeString(pageSize);
    }
}
