/*
 * Response wrapper extending ResponseModel whose data key holds a list of
 * GetAppFeatureListResponse, one entry per TPA with its feature list.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GetAppFeatureListResponseModel extends ResponseModel {

    @SerializedName("data")
    private ArrayList<GetAppFeatureListResponse> data;

    public ArrayList<GetAppFeatureListResponse> getData() {
        return data;
    }

    public void setData(ArrayList<GetAppFeatureListResponse> data) {
        this.data = data;
    }


}
