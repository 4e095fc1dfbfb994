/*
 * An outer JSON wrapper whose acknowledgement sits under "sendDataAck". The field stays null when
 * that key is absent.
 */
package com.misavex.connectnextappone.business.models.doodle;

import com.google.gson.annotations.SerializedName;

public class HarmanDoodleOnResponseModel {
    @SerializedName("sendDataAck")
    public HarmanDoodleSendDataAckModel harmanDoodleSendDataAckModel;
}
