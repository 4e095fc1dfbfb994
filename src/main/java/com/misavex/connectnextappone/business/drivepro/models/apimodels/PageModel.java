/*
 * Holds paging values: a page number, a page size and a continuation token. They are bound to the
 * PageNo, PageSize and ContinuationToken JSON keys and are parcelled in that same order.
 */
package com.misavex.connectnextappone.business.drivepro.models.apimodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PageModel implements Parcelable {

    @SerializedName("PageNo")
    private int pageNo;

    @SerializedName("PageSize")
    private int pageSize;

    @SerializedName("ContinuationToken")
    private String continuationToken;

    public PageModel() {
    }

    /**
     * Reads the two ints and then the token in the order writeToParcel wrote them; for pageNo 2,
     * pageSize 20 and no token, the parcel holds 2, 20 and a null string, which reads back as a
     * null token.
     */
    protected PageModel(Parcel in) {
        pageNo = in.readInt();
        pageSize = in.readInt();
        continuationToken = in.readString();
    }

    public static final Creator<PageModel> CREATOR = new Creator<PageModel>() {
        @Override
        public PageModel createFromParcel(Parcel in) {
            return new PageModel(in);
        }

        @Override
        public PageModel[] newArray(int size) {
            return new PageModel[size];
        }
    };

    public String getContinuationToken() {
        return continuationToken;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setContinuationToken(String continuationToken) {
        this.continuationToken = continuationToken;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageNo);
        dest.writeInt(pageSize);
        dest.writeString(continuationToken);
    }
}
