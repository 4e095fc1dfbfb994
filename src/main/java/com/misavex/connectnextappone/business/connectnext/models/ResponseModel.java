package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of the app API replies: a status (0 is success) and a message.
 */
public class ResponseModel {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
