/*
 * Carries two separate lists of Item objects, one under images and one under items. Each list is
 * null until set, and the getter hands back the same list reference the setter stored.
 */
package com.misavex.connectnextappone.business.tsr_lib.models.harman.media;

import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;

import java.util.ArrayList;

public class BrowseItemsList {

    private ArrayList<Item> images;
    private ArrayList<Item> items;

    public ArrayList<Item> getImages() {
        return images;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setImages(ArrayList<Item> images) {
        this.images = images;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }
}
