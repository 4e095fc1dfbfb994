/*
 * Response wrapper extending ResponseModel that nests a GetFeedBackListByUserTotalRecordResponse
 * under data, so callers reach the feedback list through getData().getFeedbackModelArrayList(),
 * checking each step for null.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

public class GetFeedbackListByUserResponseModel extends ResponseModel {

    @SerializedName("data")
    private GetFeedBackListByUserTotalRecordResponse data;

    public GetFeedBackListByUserTotalRecordResponse getData() {
        return data;
    }

    public void setData(GetFeedBackListByUserTotalRecordResponse data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GetFeedbackListByUserResponseModel{" +
                "data=" + data +
                '}';
    }
}
