package com.misavex.connectnextappone.business.hmi.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Image size the head unit accepts for a startup image or sticker. Both values arrive as strings
 * and callers parse them.
 */
public class Resolution {

    @Expose
    @SerializedName("width")
    private String width;

    @Expose
    @SerializedName("height")
    private String height;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
