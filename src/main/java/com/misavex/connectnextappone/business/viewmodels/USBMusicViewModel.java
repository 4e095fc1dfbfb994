/*
 * Singleton that relays USB music data to the UI through two BehaviorSubjects, one for browse
 * pages and one for recently played songs. Producers call the update methods. Each subscriber to
 * the matching getter gets the latest value when it subscribes and every value after that.
 */
package com.misavex.connectnextappone.business.viewmodels;

import com.misavex.connectnextappone.business.models.BrowseMusicModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;

import io.reactivex.Observable;

import java.util.ArrayList;

import io.reactivex.subjects.BehaviorSubject;

public class USBMusicViewModel {
    private BehaviorSubject<BrowseMusicModel> mBrowseItemList;
    private BehaviorSubject<ArrayList<Song>> mRecentlyPlayedList;
    private static USBMusicViewModel mUSBMusic;

    private USBMusicViewModel() {
        mRecentlyPlayedList = BehaviorSubject.create();
        mBrowseItemList = BehaviorSubject.create();
    }

    public static synchronized USBMusicViewModel getInstance() {
        if(mUSBMusic == null) {
            mUSBMusic = new USBMusicViewModel();
        }
        return mUSBMusic;
    }

    public Observable<BrowseMusicModel> getBrowseItemList() {
        return mBrowseItemList;
    }

    public Observable<ArrayList<Song>> getRecentlyPlayList() {
        return mRecentlyPlayedList;
    }

    /**
     * Bundles the page's items with its size and the overall item count into one BrowseMusicModel,
     * so subscribers get all three in a single emission.
     */
    public void updateBrowseList(ArrayList<Item> list, int size, int totalItemCount) {
        mBrowseItemList.onNext(new BrowseMusicModel(size, list, totalItemCount));
    }

    public void updateRecentlyPlayedList(ArrayList<Song> list) {
        mRecentlyPlayedList.onNext(list);
    }
}
