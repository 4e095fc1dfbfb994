/*
 * Declares the contract between a media browse screen and its presenter. Media callbacks arrive
 * through onMediaInfoEvent, tabs and categories are listed and chosen, and items are selected and
 * paged. Browse levels are walked forward and back, and play, video and head-unit image requests
 * are issued, while registerEventBus and unregisterEventBus let the screen start and stop event
 * delivery.
 */
package com.misavex.connectnextappone.business.tsr.presenters;

import android.content.Context;

import com.misavex.connectnextappone.business.tsr_lib.managers.eventbus.MediaInfoEvent;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;

public interface IBrowsePresenter {
    void onMediaInfoEvent(MediaInfoEvent mediaInfoEvent);

    void getTabItems(Context context, boolean isIpodConnected);

    void selectCategory(int tabIndex);

    void selectItem(int type, int start, Item item, int mediaSubSrcType, int firstVisibleItem, int itemCount);

    void loadMoreList(int mediaSubSrcType, int pageNumber);

    int getBrowseLevel();

    void checkBrowseLevelAndBackPressed();

    void browse(int itemIndex, boolean isClicksEnabled);

    void playAll(int sourceMode, int index);

    void playVideo(int sourceMode, String deletePath, int listSize, int deleteIndex);

    void goToPrevious();

    void endBrowsing();

    void registerEventBus();

    void unregisterEventBus();

    void setIsIpodConnected(boolean isIpodConnected);

    void showImageOnHU(int index, int origin, Item item, int browsedListSize, int itemsPage, int browseLevel);

    void checkHMIBrowseState();
}
