/*
 * Holds a single public, mutable title string set at construction.
 */
package com.misavex.connectnextappone.business.tsr.model;

public class NavDrawerItem {

    public String title;

    public NavDrawerItem(String title) {
        this.title = title;
    }
}
