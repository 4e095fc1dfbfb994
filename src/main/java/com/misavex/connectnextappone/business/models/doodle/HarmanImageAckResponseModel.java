package com.misavex.connectnextappone.business.models.doodle;

import n3.JsonName;

/**
 * Image acknowledgement. The JSON keys filename and filetype are all lowercase.
 */
public class HarmanImageAckResponseModel {

    @JsonName("filename")
    public String fileName;
    @JsonName("filetype")
    public int fileType;
    @JsonName("status")
    public int status;
    @JsonName("message")
    public String message;
}
