/*
 * Wraps a list of Tab objects under the name browseItems, storing and returning the same list
 * reference.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.tata.media;

import java.util.ArrayList;

public class TabsList {

    private ArrayList<Tab> browseItems;

    public ArrayList<Tab> getBrowseItems() {
        return browseItems;
    }

    public void setBrowseItems(ArrayList<Tab> browseItems) {
        this.browseItems = browseItems;
    }
}
