package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

/**
 * One thought of the day as the cloud sends it.
 */
public class Thought {

    @SerializedName("thought")
    private String thought;

    public String getThought() {
        return thought;
    }

    public void setThought(String thought) {
        this.thought = thought;
    }
}
