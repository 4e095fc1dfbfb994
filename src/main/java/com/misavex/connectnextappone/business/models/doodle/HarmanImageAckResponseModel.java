/*
 * A flat Gson model of an image acknowledgement: file name, file type code, status code and
 * message. The JSON keys "filename" and "filetype" are all lowercase, unlike the camelCase fields.
 */
package com.misavex.connectnextappone.business.models.doodle;

import com.google.gson.annotations.SerializedName;

public class HarmanImageAckResponseModel {

    @SerializedName("filename")
    public String fileName;
    @SerializedName("filetype")
    public int fileType;
    @SerializedName("status")
    public int status;
    @SerializedName("message")
    public String message;
}
