/*
 * Describes one command sent inside a request: the command string, an optional size, UI index,
 * absolute id and list-icon index, and an untyped payload, each bound to a JSON key through Gson
 * annotations. The Integer fields stay null until set, and Gson by default leaves null fields out
 * of its output, so only the values a caller sets are written.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.visteon.request;

import com.google.gson.annotations.SerializedName;

public class CmdWithPayload {
    @SerializedName("requested_size")
    private Integer requestedSize;
    @SerializedName("cmd")
    private String cmd;
    @SerializedName("requested_ui_index")
    private Integer requestedUiIndex;
    @SerializedName("requested_ui_absoluteid")
    private Integer requestedUiAbsoluteid;
    @SerializedName("requested_ui_listiconindex")
    private Integer requestedUiListiconindex;
    /**
     * Declared as Object, so Gson writes whatever instance is set using its runtime type. When
     * read back from JSON it yields generic maps, lists, strings, numbers or booleans rather than
     * a typed payload.
     */
    @SerializedName("payload")
    private Object payloadObject;


    public Integer getRequestedSize() {
        return requestedSize;
    }

    public void setRequestedSize(Integer requestedSize) {
        this.requestedSize = requestedSize;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public Integer getRequestedUiIndex() {
        return requestedUiIndex;
    }

    public void setRequestedUiIndex(Integer requestedUiIndex) {
        this.requestedUiIndex = requestedUiIndex;
    }

    public Integer getRequestedUiAbsoluteid() {
        return requestedUiAbsoluteid;
    }

    public void setRequestedUiAbsoluteid(Integer requestedUiAbsoluteid) {
        this.requestedUiAbsoluteid = requestedUiAbsoluteid;
    }

    public Integer getRequestedUiListiconindex() {
        return requestedUiListiconindex;
    }

    public void setRequestedUiListiconindex(Integer requestedUiListiconindex) {
        this.requestedUiListiconindex = requestedUiListiconindex;
    }

    public Object getPayloadObject() {
        return payloadObject;
    }

    public void setPayloadObject(Object payloadObject) {
        this.payloadObject = payloadObject;
    }

}
