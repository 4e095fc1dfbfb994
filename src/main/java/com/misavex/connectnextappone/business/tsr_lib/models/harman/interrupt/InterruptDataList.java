/*
 * Holds a list of InterruptData entries in one field that the getter returns and the setter
 * replaces whole; it is null until set.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.interrupt;

import java.util.ArrayList;

public class InterruptDataList {

    private ArrayList<InterruptData> sources;

    public ArrayList<InterruptData> getSources() {
        return sources;
    }

    public void setSources(ArrayList<InterruptData> sources) {
        this.sources = sources;
    }
}
