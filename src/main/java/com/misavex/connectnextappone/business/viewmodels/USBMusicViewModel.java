package com.misavex.connectnextappone.business.viewmodels;

import com.misavex.connectnextappone.business.models.BrowseMusicModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;

import d4.h_2;

import java.util.ArrayList;

import v4.a_2;

/**
 * Singleton; both streams are created in the constructor, so the getters never return null.
 */
public class USBMusicViewModel {
    private a_2<BrowseMusicModel> mBrowseItemList;
    private a_2<ArrayList<Song>> mRecentlyPlayedList;
    private static USBMusicViewModel mUSBMusic;

    private USBMusicViewModel() {
        mRecentlyPlayedList = a_2.C();
        mBrowseItemList = a_2.C();
    }

    public static synchronized USBMusicViewModel getInstance() {
        if(mUSBMusic == null) {
            mUSBMusic = new USBMusicViewModel();
        }
        return mUSBMusic;
    }

    public h_2<BrowseMusicModel> getBrowseItemList() {
        return mBrowseItemList;
    }

    public h_2<ArrayList<Song>> getRecentlyPlayList() {
        return mRecentlyPlayedList;
    }

    /**
     * The model takes size before list, unlike this method's parameter order.
     */
    public void updateBrowseList(ArrayList<Item> list, int size, int totalItemCount) {
        mBrowseItemList.onNext(new BrowseMusicModel(size, list, totalItemCount));
    }

    public void updateRecentlyPlayedList(ArrayList<Song> list) {
        mRecentlyPlayedList.onNext(list);
    }
}
