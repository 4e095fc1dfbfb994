package com.misavex.connectnextappone.business.connectnext.models;

import n3.Exposed;
import n3.JsonKey;

/**
 * Every field, including TimeStamp and Value, is kept as a String, so numeric readings need
 * parsing by the caller.
 */
public class Signal
{

    @Exposed
    @JsonKey(value = "Signal_ID")
    private String signalID;

    @Exposed
    @JsonKey(value = "TimeStamp")
    private String timestamp;

    @Exposed
    @JsonKey(value = "Value")
    private String value;

    @Exposed
    @JsonKey(value = "MsgAvlbl")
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
