/*
 * Callback contract for a browse list that receives load-more, selection, video, image and
 * play-all requests, each tagged with a request type; selectItem and showImageOnHU share one
 * parameter list.
 */
package com.misavex.connectnextappone.business.callbacks;

import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;

public interface IBrowseItemClick {
    void loadMoreList(int position,int requestType);
    void selectItem(int position,int positionScroll,Item object,int requestType,int level, int listSize);
    void playVideo(int playType,String name,int requestType,int level);

    void showImageOnHU(int position,int positionScroll,Item object,int requestType,int level, int listSize);
    void playAll(int position,int requestType);

}
