/*
 * Adds to BaseView the calls a browse screen needs. These show an empty state by type and replace
 * or clear the Item list with a category. They also remove the fragment, go back or reload, set
 * tabs from a start position, and switch between browse and header modes.
 */
package com.misavex.connectnextappone.business.callbacks.tsr;

import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Tab;

import java.util.ArrayList;

/**
 * Browse screen: tab strip and item list.
 */
public interface BrowseFragmentView extends BaseView {

    void showEmptyView(int type);

    void updateListView(ArrayList<Item> browseList, int category);

    void clearList();

    void removeFragment();

    void goToBack();

    void reloadFragment();

    void updateTabsList(ArrayList<Tab> tabsList, int startPosition);

    void hideShowTabsAndHeader(boolean isBrowse, String name);
}
