package com.misavex.connectnextappone.business.connectnext.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One signal payload from the head unit: {"Signals":[{Signal_ID, Value, MsgAvlbl}]}.
 */
public class Signals_Module {

    @SerializedName("Signals")
    private List<Signal> signals;

    public List<Signal> getSignals() {
        return signals;
    }
}
