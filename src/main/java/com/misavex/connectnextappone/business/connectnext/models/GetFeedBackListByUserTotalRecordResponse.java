/*
 * Carries a user's feedback entries under FeedbackList together with a count under TotalRecords.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class GetFeedBackListByUserTotalRecordResponse {

    /**
     * Read independently of the list, so it need not match the list's size; an absent key gives 0.
     */
    @SerializedName("TotalRecords")
    private int totalRecords;

    /**
     * The entries are FeedbackModel, the Room entity type, so the same objects can be saved, and
     * their Ignore fields are then dropped.
     */
    @SerializedName("FeedbackList")
    private ArrayList<FeedbackModel> feedbackModelArrayList;

    public ArrayList<FeedbackModel> getFeedbackModelArrayList() {
        return feedbackModelArrayList;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setFeedbackModelArrayList(ArrayList<FeedbackModel> feedbackModelArrayList) {
        this.feedbackModelArrayList = feedbackModelArrayList;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    @Override
    public String toString() {
        return "GetFeedBackListByUserTotalRecordResponse{" +
                "totalRecords=" + totalRecords +
                ", feedbackModelArrayList=" + feedbackModelArrayList +
                '}';
    }
}
