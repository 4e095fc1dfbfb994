/*
 * Shows a browse list of media items in a RecyclerView, fed in blocks, and forwards item actions
 * to a listener set by the host. onCreate builds the item list and adapter, onCreateView wires the
 * views to that adapter, and onActivityCreated subscribes to the browse-list stream of the shared
 * USBMusicViewModel. Each emitted model with items replaces the shown list through handleData,
 * which also resets the paging counters. Scrolling near the end runs onLoadMore, which asks the
 * host listener for the next block of up to 10 items. onLoadMore calls that listener without a
 * null check, so the host sets it with setIItemClickListener before the list can scroll.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IBrowseItemClick;
import com.misavex.connectnextappone.business.models.BrowseMusicModel;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.business.viewmodels.USBMusicViewModel;
import com.misavex.connectnextappone.customviews.EndlessRecyclerViewScrollListener;
import com.misavex.connectnextappone.ui.adapters.BrowseItemsListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BrowseMediaListFragment extends Fragment {
    public static String TAG = "MediaFragment";

    private ArrayList<Item> browseListItems;
    private RecyclerView recyclerBrowseItems;
    private Disposable mRecentlyPlayedListDisposable;
    private CompositeDisposable mCompositeDisposable;
    private IBrowseItemClick mIBrowseItemClick;
    private BrowseItemsListAdapter browseListAdapter;
    private TextView mTxtErrorMsg;
    private ProgressBar mProgressBar;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Count of items the host has been asked for so far; handleData resets it to the size of the
     * new list, and each onLoadMore request raises it.
     */
    private int alreadyloadedList = 0;
    private int selectedIndex = 0;
    /**
     * Total item count reported by the latest model; paging runs only while this is above 10.
     */
    private int totalListSize;

    /**
     * Points the field at the model's own list rather than filling the old one, then resets the
     * paging counters from it. The adapter only receives the new list when the delayed runnable
     * below runs. Any exception is printed and swallowed, so the views keep whatever state they
     * had reached.
     */
    private void handleData(BrowseMusicModel browseModel) {
        try {
            if (!browseListItems.isEmpty()) {
                browseListItems.clear();
            }
            if (browseModel.getBrosweList().size() == 0) {
                browseListItems.clear();
            } else {
                browseListItems = browseModel.getBrosweList();
            }
            // Example: a model holding 10 items with a total of 25 sets totalListSize to 25 and
            // alreadyloadedList to 10, ready for onLoadMore page 1.
            totalListSize = browseModel.getTotalSize();
            alreadyloadedList = browseListItems.size();
            mTxtErrorMsg.setVisibility(View.GONE);
            // The progress bar stays up and the list stays hidden for 200 ms; the runnable then
            // swaps them back and hands the list to the adapter.
            mProgressBar.setVisibility(View.VISIBLE);
            recyclerBrowseItems.setVisibility(View.GONE);

            // Handler() binds to the calling thread's Looper; onNext delivers on the main thread,
            // so the runnable updates views on that thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBar.setVisibility(View.GONE);
                    recyclerBrowseItems.setVisibility(View.VISIBLE);
                    if (browseListAdapter != null) {
                        browseListAdapter.updateList(browseListItems, 1);
                    }
                }
            }, 200);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run after onCreate, because browseListAdapter is built there and is used here without a
     * null check.
     */
    private void initViews(View view) {
        mTxtErrorMsg = (TextView) view.findViewById(R.id.txtErrorMessage);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mProgressBar.setVisibility(View.GONE);
        recyclerBrowseItems = (RecyclerView) view.findViewById(R.id.recycler_browse_items);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerBrowseItems.setLayoutManager(linearLayoutManager);
        // Each callback forwards to the host listener when one is set; otherwise the action is
        // dropped.
        browseListAdapter.setClickListener(new IBrowseItemClick() {
            @Override
            public void playVideo(int position, String title, int index2, int ratingPosition) {
                if (mIBrowseItemClick != null)
                    mIBrowseItemClick.playVideo(position, title, index2, ratingPosition);
            }

            @Override
            public void showImageOnHU(int position, int imageCount, Item item, int index2, int end, int ratingPosition) {
                if (mIBrowseItemClick != null)
                    mIBrowseItemClick.showImageOnHU(position, imageCount, item, index2, end, ratingPosition);
            }

            // Load requests from the adapter are ignored here; more items are requested only by
            // the scroll listener in setListScrollListener.
            @Override
            public void loadMoreList(int lowerLimit, int upperlimit) {

            }

            @Override
            public void playAll(int position, int ratingPosition) {
                if (mIBrowseItemClick != null)
                    mIBrowseItemClick.playAll(position, ratingPosition);
            }

            @Override
            public void selectItem(int position, int rpos, Item item, int index, int end, int ratingPosition) {
                if (mIBrowseItemClick != null)
                    mIBrowseItemClick.selectItem(position, rpos, item, index, end, ratingPosition);
            }


        });
        recyclerBrowseItems.setAdapter(browseListAdapter);
        setListScrollListener();
    }

    /**
     * The index is stored under "BrowseIndex", and onCreate reads it back into selectedIndex.
     */
    public static BrowseMediaListFragment newInstance(int mSelectedIndex) {
        BrowseMediaListFragment requestFragment = new BrowseMediaListFragment();
        Bundle args = new Bundle();
        args.putInt("BrowseIndex", mSelectedIndex);
        requestFragment.setArguments(args);
        return requestFragment;
    }

    private void setListScrollListener() {
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount, RecyclerView view) {
                // Items are requested in pages of 10; the last page fetches only the remainder
                if (totalListSize > 10) {
                    if (alreadyloadedList <= totalListSize) {
                        int fetchLimit = 0;
                        // Trace with totalListSize 25 after a first batch of 10: page 1 gives
                        // lowerLimit 11, multiple 2 and remainder 5, so 10 items are requested and
                        // the counter becomes 20; page 2 equals multiple, so the last 5 are
                        // requested from 21 and the counter reaches 25.
                        int lowerLimit = page * 10 + 1;
                        int multiple = totalListSize / 10;
                        int remainder = totalListSize % 10;
                        // When the total is an exact multiple of 10, the remainder is 0 and this
                        // branch calls loadMoreList with a fetch limit of 0.
                        if (multiple == page) {
                            fetchLimit = remainder;
                            mIBrowseItemClick.loadMoreList(lowerLimit, fetchLimit);
                            alreadyloadedList += fetchLimit;
                        } else {
                            // Once the counter reaches the total, later scroll events request
                            // nothing.
                            if (totalListSize > alreadyloadedList) {
                                fetchLimit = 10;
                                mIBrowseItemClick.loadMoreList(lowerLimit, fetchLimit);
                                alreadyloadedList += fetchLimit;
                            } else {
                                return;
                            }

                        }
                    }
                }


            }
        };
        recyclerBrowseItems.addOnScrollListener(scrollListener);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Disposing first leaves a single live subscription if this runs again for a recreated
        // activity.
        unSubscribeBrowseItemList();
        subscribeBrowseItemList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new CompositeDisposable();
        browseListItems = new ArrayList<>();
        browseListAdapter = new BrowseItemsListAdapter(browseListItems);
        if (getArguments() != null) {
            selectedIndex = getArguments().getInt("BrowseIndex");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_browse_media_list, container, false);
        initViews(rootview);
        return rootview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription is disposed in onDestroy, or replaced when the view is created again.
        unSubscribeBrowseItemList();

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setIItemClickListener(IBrowseItemClick mIBrowseItemClick) {
        this.mIBrowseItemClick = mIBrowseItemClick;
    }

    /**
     * The observer is kept in mRecentlyPlayedListDisposable so unSubscribeBrowseItemList can
     * dispose it, and it is also added to mCompositeDisposable.
     */
    protected void subscribeBrowseItemList() {
        mRecentlyPlayedListDisposable =
                USBMusicViewModel.getInstance()
                        .getBrowseItemList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<BrowseMusicModel>() {
                            @Override
                            public void onComplete() {
                            }

                            // An error ends the stream and shows the error text.
                            @Override
                            public void onError(Throwable e) {
                                mTxtErrorMsg.setVisibility(View.VISIBLE);
                                recyclerBrowseItems.setVisibility(View.GONE);
                            }

                            @Override
                            public void onNext(BrowseMusicModel browseModel) {
                                // A null model is ignored. A model with an empty list shows the
                                // error text and hides the list without calling handleData, so the
                                // previous items stay in the adapter.
                                if (browseModel != null) {
                                    if (!browseModel.getBrosweList().isEmpty()) {
                                        handleData(browseModel);
                                    } else {
                                        mTxtErrorMsg.setVisibility(View.VISIBLE);
                                        recyclerBrowseItems.setVisibility(View.GONE);
                                    }
                                }

                            }
                        });
        mCompositeDisposable.add(mRecentlyPlayedListDisposable);
    }

    /**
     * Does nothing when no subscription exists yet or it is already disposed, so onActivityCreated
     * can call it before the first subscribe.
     */
    protected void unSubscribeBrowseItemList() {
        if (mRecentlyPlayedListDisposable != null && !mRecentlyPlayedListDisposable.isDisposed()) {
            mRecentlyPlayedListDisposable.dispose();
        }
    }
}
