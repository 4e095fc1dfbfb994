/*
 * Holds one signal reading as JSON delivers it (signal id, timestamp, value and a
 * message-available field), all four read as strings from capitalised keys through @SerializedName
 * and @Expose, with plain getters and setters.
 */
package com.misavex.connectnextappone.business.connectnext.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Signal
{

    @Expose
    @SerializedName(value = "Signal_ID")
    private String signalID;

    /**
     * Timestamp and value stay strings, so callers convert them if they need numbers or times.
     */
    @Expose
    @SerializedName(value = "TimeStamp")
    private String timestamp;

    @Expose
    @SerializedName(value = "Value")
    private String value;

    /**
     * Also a string, not a boolean, whatever the JSON holds.
     */
    @Expose
    @SerializedName(value = "MsgAvlbl")
    private String msgAvlbl;

    public String getMsgAvlbl()
    {
        return msgAvlbl;
    }

    public String getSignalID()
    {
        return signalID;
    }

    public String getTimestamp()
    {
        return timestamp;
    }

    public String getValue()
    {
        return value;
    }

    public void setMsgAvlbl(String msgAvlbl)
    {
        this.msgAvlbl = msgAvlbl;
    }

    public void setSignalID(String signalID)
    {
        this.signalID = signalID;
    }

    public void setTimestamp(String timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
