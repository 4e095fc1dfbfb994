package com.misavex.connectnextappone.business.connectnext.models;

import java.util.ArrayList;

import n3.c_2;

/**
 * The payload is a list of per-TPA feature groups, null until filled or set.
 */
public class GetAppFeatureListResponseModel extends ResponseModel {

    @c_2("data")
    private ArrayList<GetAppFeatureListResponse> data;

    public ArrayList<GetAppFeatureListResponse> getData() {
        return data;
    }

    public void setData(ArrayList<GetAppFeatureListResponse> data) {
        this.data = data;
    }


}
