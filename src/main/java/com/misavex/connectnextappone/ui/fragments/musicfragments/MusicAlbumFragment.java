/*
 * Shows the recently played songs in a RecyclerView. The list is seeded from a parcelable list in
 * the fragment arguments and then refreshed from the recently played stream of the shared
 * USBMusicViewModel. onCreate builds the adapter over an empty list and applies the arguments,
 * onCreateView attaches that adapter to the inflated view, and onActivityCreated subscribes to the
 * stream. Each list the stream emits goes through updateRecentlyPlayedList. The subscription is
 * held in a CompositeDisposable and disposed in onDestroy.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;
import com.misavex.connectnextappone.business.viewmodels.USBMusicViewModel;
import com.misavex.connectnextappone.ui.adapters.RecentlyPlayedListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class MusicAlbumFragment extends Fragment {
    private String TAG = MusicAlbumFragment.class.getCanonicalName();

    private ArrayList<Song> recentlyPlayedSongsList;
    private CompositeDisposable mCompositeDisposable;
    private Disposable mRecentlyPlayedListDisposable;
    private RecentlyPlayedListAdapter recentlyPlayedListAdapter;

    /**
     * Uses the adapter built in onCreate, so onCreate must run before the view is created.
     */
    private void initViews(View view) {
        RecyclerView recyclerRecentlyPlayed = (RecyclerView) view.findViewById(R.id.recycler_recently_played);
        recyclerRecentlyPlayed.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerRecentlyPlayed.setAdapter(recentlyPlayedListAdapter);
        recyclerRecentlyPlayed.setNestedScrollingEnabled(false);
    }

    public static MusicAlbumFragment newInstance(ArrayList<Song> mRecentlyPlayedsList) {
        MusicAlbumFragment requestFragment = new MusicAlbumFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("RecentlyPlayedList", mRecentlyPlayedsList);
        requestFragment.setArguments(args);
        return requestFragment;
    }

    /**
     * A null or empty list still replaces the field but is not passed to the adapter, so the rows
     * already shown stay on screen. Example: after 5 songs are shown, an emitted empty list leaves
     * those 5 rows visible.
     */
    private void updateRecentlyPlayedList(ArrayList<Song> recentlyPlayedList) {
        this.recentlyPlayedSongsList = recentlyPlayedList;
        if (recentlyPlayedSongsList != null && !recentlyPlayedSongsList.isEmpty()) {
            recentlyPlayedListAdapter.updateList(this.recentlyPlayedSongsList);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        subscribeRecentlyPlayedList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        recentlyPlayedSongsList = new ArrayList<>();
        recentlyPlayedListAdapter = new RecentlyPlayedListAdapter(getActivity(), recentlyPlayedSongsList);
        if (getArguments() != null) {
            // The argument list replaces the field and is passed to the adapter when non-empty.
            // The result is null when the key is absent.
            updateRecentlyPlayedList(getArguments().<Song>getParcelableArrayList("RecentlyPlayedList"));
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_music_album, container, false);
        initViews(rootview);
        return rootview;
    }

    /**
     * Disposing the field and then clearing the composite disposes every observer that
     * subscribeRecentlyPlayedList added; the composite itself can still be used afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribeRecentlyPlayedList();
        mCompositeDisposable.clear();
    }

    /**
     * Removing the previous observer from the composite also disposes it, so a repeated call
     * leaves only one live subscription.
     */
    protected void subscribeRecentlyPlayedList() {
        if (mRecentlyPlayedListDisposable != null) {
            mCompositeDisposable.remove(mRecentlyPlayedListDisposable);
        }

        mRecentlyPlayedListDisposable =
                USBMusicViewModel.getInstance()
                        .getRecentlyPlayList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<ArrayList<Song>>() {
                            @Override
                            public void onComplete() {
                                LogUtil.d(TAG, "onComplete::");
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.d(TAG, "onError::");
                            }

                            @Override
                            public void onNext(ArrayList<Song> albumList) {
                                LogUtil.d(TAG, "onNext::RecentlyPlayedList");
                                updateRecentlyPlayedList(albumList);
                            }
                        });
        mCompositeDisposable.add(mRecentlyPlayedListDisposable);
    }

    /**
     * Does nothing when no subscription has been made or it is already disposed.
     */
    protected void unSubscribeRecentlyPlayedList() {
        if (mRecentlyPlayedListDisposable != null && !mRecentlyPlayedListDisposable.isDisposed()) {
            mRecentlyPlayedListDisposable.dispose();
        }
    }

}
