package com.misavex.connectnextappone.business.models;

import android.os.Bundle;

/**
 * Model class for Navigation data
 */
public class NavigationModel {

    private String mSelectedItem;
    private Bundle mBundle;

    /**
     * Constructor
     *
     * @param selectedItem   Selected Item from Navigation menu
     * @param bundle         Bundle object
     */
    public NavigationModel(String selectedItem, Bundle bundle) {
        // Stores both values as given, with no copy and no null check.
        this.mSelectedItem = selectedItem;
        this.mBundle = bundle;
    }

    /**
     * To get Bundle object to pass data in intent
     */
    public Bundle getBundle() {
        // Returns the stored Bundle itself, so changes made through it show in this model.
        return mBundle;
    }

    /**
     * To get selected item from Navigation menu
     */
    public String getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * To set bundle object
     */
    public void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }

    /**
     * To set Selected Item
     */
    public void setSelectedItem(String selectedItem) {
        this.mSelectedItem = selectedItem;
    }
}
