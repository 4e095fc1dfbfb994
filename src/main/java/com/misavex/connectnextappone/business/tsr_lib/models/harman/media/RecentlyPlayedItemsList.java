package com.misavex.connectnextappone.business.tsr_lib.models.harman.media;

import java.util.ArrayList;

/**
 * Gson target for {"items":[...]}. The list stays null until set.
 */
public class RecentlyPlayedItemsList {

    private ArrayList<Song> items;

    public ArrayList<Song> getItems() {
        return items;
    }

    public void setItems(ArrayList<Song> items) {
        this.items = items;
    }
}
