/*
 * Shows a USB or iPod media browser: a row of tabs from the browse presenter, a paged list or grid
 * of browse items, and a collapsible recently played list. onCreateView builds the views and
 * adapters. After 500 ms, initPresenter configures the USB presenter and calls initBrowser, which
 * attaches the list adapter and, after another 500 ms, asks browsePresenter for tab 0. The
 * presenters call back into updateTabsList, updateListView and updateRecentlyPlayedList. Paging,
 * layout mode and long-press state live in fields shared by the scroll listener, the click
 * callbacks and these updates. Back presses arrive through NavigationController's stream and pop
 * one browse level.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IBrowseItemClick;
import com.misavex.connectnextappone.business.callbacks.IOnItemSelect;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Tab;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.EndlessNestedScrollViewScrollListener;
import com.misavex.connectnextappone.customviews.EndlessRecyclerViewScrollListener;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.ui.adapters.BrowseItemsListAdapter;
import com.misavex.connectnextappone.ui.adapters.RecentlyPlayedListAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.USBBaseFragment;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class UsbFragment extends USBBaseFragment implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Log tag passed to every LogUtil call in this class.
     */
    public static String TAG = "UsbFragment::CN";
    /**
     * Static, so one value is shared by every instance; initViews shows it only when the
     * audio-type lookup at 115 throws.
     */
    private static String title = "USB";
    private RecyclerView recyclerBrowseItems, recentlyPlayedList;
    private ArrayList<Item> browseListItems;
    private ArrayList<Song> recentlyPlayedSongsList;
    private TabLayout browseTabLayout;
    private NestedScrollView parentScrollView;
    private LinearLayout mRecentlyPlayedLayout;
    private TextView mTxtErrorMsg, txtRecentlyPlayedList;
    private RecentlyPlayedListAdapter recentlyPlayedListAdapter;
    private LinearLayout layoutBrowse;
    private BrowseItemsListAdapter browseListAdapter;
    private RelativeLayout mRecentlyPlayed, mTopSongLayout;
    private ProgressBar mProgressBar;
    private TextView txtSongTitle, txtDeatils;

    static final float MINIMUM = 25;
    /**
     * Set by onLongClick and read on the next ACTION_UP in onTouch, which then sends a seek-stop
     * instead of a next or previous track event.
     */
    private boolean isforwordButtonLongPressed = false;
    private boolean isforwordButtonLongCliked = false;
    /**
     * Lets only the first non-empty recently played update collapse the list and show the top
     * song; onDestroyView sets it back to true so a recreated view behaves the same.
     */
    private boolean isLoadingFirstTime = true;
    /**
     * Count of browse items requested so far for the current level. It is reset to 0 on every new
     * browse, tab change, browsable selection and back step, seeded from the first page size in
     * updateListView, and raised by the scroll listener as pages are requested.
     */
    private int alreadyloadedList = 0;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Not a tab index: 2 means the selected tab is named Album or Albums, and 0 means any other
     * tab. It decides grid against list layout.
     */
    private int mSelectedPosition = 0;
    /**
     * Total item count the presenter reported in the last updateListView; paging only runs when it
     * is above 10.
     */
    private int totalListSize;
    /**
     * Passed to the adapter with every list update so rows match the layout manager set on
     * recyclerBrowseItems.
     */
    private int mViewType = 1; //1- List, 2-Grid

    /**
     * Kept so its page counter can be reset when a new level or tab starts.
     */
    private EndlessNestedScrollViewScrollListener mScrollListener;
    private Context mContext;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Created lazily by initializeHandler and used only for the 5 second loading timeout.
     */
    private Handler mHandler;
    /**
     * Bound to the main looper and runs the two 500 ms startup steps; onDestroyView removes
     * everything queued on it so those steps never touch a destroyed view.
     */
    private final Handler mDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * Loading timeout, started after a tab change: hides the spinner and shows the no-media
     * message if no items have arrived by then. It also runs when items arrived earlier, and only
     * hides the message in that case.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            mProgressBar.setVisibility(View.GONE);
            if (browseListItems.isEmpty()) {
                mTxtErrorMsg.setVisibility(View.VISIBLE);
                mTxtErrorMsg.setText(getString(R.string.msg_no_media_file_found));
            } else {
                mTxtErrorMsg.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Takes no arguments; everything is loaded from the presenters once the view exists.
     */
    public static UsbFragment newInstance() {
        UsbFragment mRadioFragment = new UsbFragment();
        return mRadioFragment;
    }

    /**
     * Looks up views and wires listeners. recentlyPlayedListAdapter must already exist, which
     * onCreateView ensures by building it just before this call.
     */
    private void initViews(View mView) {
        Toolbar mToolbar = mView.findViewById(R.id.toolbar);
        mToolbar.setTitle(title);
        // Any exception in this block keeps the title set at 111.
        try {
            /*Set Title of fragment based on audio source type*/
            LogUtil.d(TAG, "USB source Type:: " + GenericModel.getInstance().getAudio().getType());
            // A type of "iPod" or "IPOD" gives ipod_text; any other type gives usb_text.
            mToolbar.setTitle(GenericModel.getInstance().getAudio() != null && GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("ipod") ? getString(R.string.ipod_text) : getString(R.string.usb_text));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mToolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        // Sends back presses to the same controller whose back stream this fragment subscribes to
        // in onStart.
        mToolbar.setNavigationOnClickListener(v -> NavigationController.getInstance().onBackPressed(true));

        parentScrollView = mView.findViewById(R.id.parentScrollView);
        layoutBrowse = mView.findViewById(R.id.layoutBrowse);
        mRecentlyPlayedLayout = mView.findViewById(R.id.recentlyPlayedList);
        mRecentlyPlayedLayout.setVisibility(View.VISIBLE);

        recyclerBrowseItems = mView.findViewById(R.id.recycler_browse_items);
        mTxtErrorMsg = mView.findViewById(R.id.txtErrorMessage);
        browseTabLayout = mView.findViewById(R.id.tabLayout);
        mProgressBar = mView.findViewById(R.id.progressBar);
        // Stays hidden until initPresenter starts the first load.
        mProgressBar.setVisibility(View.GONE);
        // Called again from initBrowser and initBrowseView, because margins only reach tab views
        // that exist when it runs, and tabs are added later by updateTabsList.
        loadTabs();

        mRecentlyPlayed = mView.findViewById(R.id.recentlyPlayedLayout);
        mRecentlyPlayed.setOnClickListener(this);
        mTopSongLayout = mView.findViewById(R.id.topSongLayout);
        txtRecentlyPlayedList = mView.findViewById(R.id.txtRecentlyPlayedList);
        txtRecentlyPlayedList.setOnClickListener(this);
        recentlyPlayedList = mView.findViewById(R.id.recycler_recently_played);
        recentlyPlayedList.setLayoutManager(new LinearLayoutManager(mContext));
        // Picking a recently played row tells the presenter and shows the top song. Toggling the
        // list's visibility collapses it if it was open.
        recentlyPlayedListAdapter.setiOnItemSelect(new IOnItemSelect() {
            @Override
            public void onItemIndex(int i) {
                if (usbPresenter != null)
                    usbPresenter.selectRecentlyPlayedItem(i);
                mTopSongLayout.setVisibility(View.VISIBLE);
                recentlyPlayedList.setVisibility(recentlyPlayedList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onItemClick(Object o) {

            }
        });
        recentlyPlayedList.setAdapter(recentlyPlayedListAdapter);
        recentlyPlayedList.setNestedScrollingEnabled(false);
        txtSongTitle = mView.findViewById(R.id.txt_song_title);
        txtDeatils = mView.findViewById(R.id.txt_song_details);
        CardView rencentlyPlayedCard = mView.findViewById(R.id.rencentlyPlayedCard);
        rencentlyPlayedCard.setOnClickListener(this);
    }

    /**
     * TabLayout's first child is the strip holding one view per tab. Each tab view gets 20 pixel
     * margins on all sides. The cast to LinearLayout.LayoutParams and any missing child are
     * caught, so no margins are applied in that case.
     */
    private void loadTabs() {
        try {
            ViewGroup vg = (ViewGroup) browseTabLayout.getChildAt(0);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                View tabViewChild = vg.getChildAt(j);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabViewChild.getLayoutParams();
                layoutParams.setMargins(20, 20, 20, 20);
                tabViewChild.setLayoutParams(layoutParams);
                browseTabLayout.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initializePresenter comes from the base class and must run before the delayed block uses
     * usbPresenter. The spinner stays visible until updateListView, showError or the timeout hides
     * it.
     */
    private void initPresenter() {
        initializePresenter();

        mProgressBar.setVisibility(View.VISIBLE);
        // Runs on the main looper 500 ms later; any exception, including a null audio model at
        // 189, is caught and skips the rest of the block.
        mDelayHandler.postDelayed(() -> {
            try {
                usbPresenter.initialiseUSBConfig();
                usbPresenter.browseButtonClickEvent();
                // A source type of "IPOD" in any case selects the iPod browser. A source with no
                // type yet browses as not iPod.
                initBrowser("IPOD".equalsIgnoreCase(GenericModel.getInstance().getAudio().getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);

    }

    /**
     * The adapter and scroll listener are installed at once, before the delayed browse request, so
     * the first updateListView already finds browseListAdapter set.
     */
    private void initBrowser(boolean mIsIpod) {
        initializeBrowser(mIsIpod);
        mDelayHandler.postDelayed(() -> {
            mProgressBar.setVisibility(View.VISIBLE);
            if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                // The initial load asks for tab 0 with true; later tab switches pass false.
                // Nothing is requested while disconnected, so the spinner stays up.
                browsePresenter.browse(0, true);
                alreadyloadedList = 0;
            }
        }, 500);

        setBrowseListAdapter();
        loadTabs();
    }

    /**
     * Pages through the list 10 items at a time using 1-based start indices. The listener is
     * attached to the parent NestedScrollView because the RecyclerView has nested scrolling turned
     * off and scrolls with its parent.
     */
    private void setListScrollListener() {
        mScrollListener = new EndlessNestedScrollViewScrollListener(recyclerBrowseItems.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // A list of 10 or fewer items fits in the first page, so no more requests are
                // made.
                if (totalListSize > 10) {
                    if (alreadyloadedList <= totalListSize) {
                        // page 1 starts at 11 and page 2 at 21.
                        int STARTFROM = page * 10 + 1;

                        // For totalListSize 25: totalPages is 2 and lastpageCount is 5. Page 1
                        // requests 10 items from 11, raising alreadyloadedList from 10 to 20. Page
                        // 2 equals totalPages, so it requests 5 items from 21, giving 25.
                        int totalPages = totalListSize / 10;
                        int lastpageCount = totalListSize % 10;
                        LogUtil.d(TAG, "totalListSize:" + totalListSize);
                        LogUtil.d(TAG, "lastpageCount:" + lastpageCount);
                        LogUtil.d(TAG, "totalPages:" + totalPages);
                        LogUtil.d(TAG, "alreadyloadedList Expected:" + alreadyloadedList);
                        LogUtil.d(TAG, "Actual Loaded List:" + browseListItems.size());
                        LogUtil.d(TAG, "onLoadMore: From Start:" + STARTFROM);
                        // Stops once the start index passes the total size. For exactly 30 items,
                        // page 3 would start at 31 and leftover is 0, so the request is skipped
                        // instead of asking for 0 items.
                        if (STARTFROM > totalListSize) {
                            return;
                        } else if (totalPages == page) {
                            LogUtil.d(TAG, "totalPages and current page are equal:" + totalPages);
                            browsePresenter.loadMoreList(STARTFROM, lastpageCount);
                            alreadyloadedList += lastpageCount;
                        } else if (totalListSize > alreadyloadedList) {
                            browsePresenter.loadMoreList(STARTFROM, 10);
                            alreadyloadedList += 10;
                        } else {
                            return;
                        }
                    }
                }
            }
        };
        parentScrollView.setOnScrollChangeListener(mScrollListener);

        new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Triggered only when new data needs to be appended to the list
                if (totalListSize > 10) {
                    if (alreadyloadedList <= totalListSize) {
                        int STARTFROM = page * 10 + 1;
                        int totalPages = totalListSize / 10;
                        int lastpageCount = totalListSize % 10;
                        if (totalPages == page) {
                            browsePresenter.loadMoreList(STARTFROM, lastpageCount);
                            alreadyloadedList += lastpageCount;
                        } else if (totalListSize > alreadyloadedList) {
                            browsePresenter.loadMoreList(STARTFROM, 10);
                            alreadyloadedList += 10;
                        } else {
                            return;
                        }
                    }
                }
            }
        };

    }

    /**
     * Builds the adapter over browseListItems and forwards each row action to browsePresenter. The
     * layout manager set here is also the one the scroll listener is built from.
     */
    private void setBrowseListAdapter() {

        browseListAdapter = new BrowseItemsListAdapter(browseListItems);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerBrowseItems.setLayoutManager(linearLayoutManager);
        browseListAdapter.setClickListener(new IBrowseItemClick() {
            @Override
            public void selectItem(int browseLevel, int listType, Item item, int totalItems, int currentPage, int maxItemPerPage) {
                LogUtil.d(TAG, "Select an Item::type::" + listType + "::mViewType:" + mViewType);
                LogUtil.d(TAG, "browsePresenter.getBrowseLevel()::" + browsePresenter.getBrowseLevel());
                // Same layout rule as in updateListView: on the album tab the top two browse
                // levels show as a 2-column grid, and deeper levels show as a list.
                if (mSelectedPosition == 2) {
                /*Album tab: grid layout up to browse level 2, list layout below that*/
                    if (browsePresenter.getBrowseLevel() <= 2) {
                        mViewType = 2;
                        recyclerBrowseItems.setLayoutManager(new GridLayoutManager(mContext, 2));
                    } else if (mViewType == 2) {
                        mViewType = 1;
                        recyclerBrowseItems.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                    }
                } else {
                    mViewType = 1;
                    recyclerBrowseItems.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                }
                // A browsable item opens a new level, so paging restarts from zero before the
                // presenter fetches it.
                if (item.isBrowsable()) {
                    alreadyloadedList = 0;
                    if (mScrollListener != null)
                        mScrollListener.resetState();
                }
                browsePresenter.selectItem(browseLevel, listType, item, totalItems, currentPage, maxItemPerPage);
            }

            @Override
            public void playAll(int mCurrentLevel, int index) {
                browsePresenter.playAll(mCurrentLevel, index);
            }

            @Override
            public void loadMoreList(int position, int mViewType) {
            }

            @Override
            public void playVideo(int currentlevel, String title, int trackIndex, int list_index) {
                browsePresenter.playVideo(currentlevel, title, trackIndex, list_index);
            }

            @Override
            public void showImageOnHU(int browseLevel, int positon, Item item, int totalItems, int currentPage, int maxItemPerPage) {
                browsePresenter.showImageOnHU(browseLevel, positon, item, totalItems, currentPage, maxItemPerPage);
            }
        });
        recyclerBrowseItems.setAdapter(browseListAdapter);
        ViewCompat.setNestedScrollingEnabled(recyclerBrowseItems, false);
        setListScrollListener();
    }

    /**
     * Only reveals the top song row; its text is filled in by updateRecentlySongs.
     */
    private void loadCurrentPlayingSong() {
        try {
            LogUtil.d(TAG, "loadCurrentPlayingSong::called");
            mTopSongLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Check whether music is currently blocked*/
    private boolean checkCurrentBlockerType() {
        // Returns true for six blocker types. The cast requires the host activity to be
        // DashboardActivity; in popupOneLevel a failure there lands in its catch.
        Constants.MUSIC_BLOCKER_TYPE mMusicBlockerType = ((DashboardActivity) getActivity()).getMusicBlockerType();
        if (mMusicBlockerType == Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF || mMusicBlockerType == Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR
                || mMusicBlockerType == Constants.MUSIC_BLOCKER_TYPE.VOICE_RECON || mMusicBlockerType == Constants.MUSIC_BLOCKER_TYPE.CALL_ACTIVE
                || mMusicBlockerType == Constants.MUSIC_BLOCKER_TYPE.ANDROID_AUTO
                || mMusicBlockerType == Constants.MUSIC_BLOCKER_TYPE.DEMO_SONGS) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pops one browse level each time NavigationController emits true. The subscription is held in
     * mCompositeDisposable and disposed in onStop.
     */
    private void setOnBackPressedListener() {
        Disposable disposable = NavigationController.getInstance().getOnBackPressed().subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean shouldPop) {
                // A false emission is ignored.
                if (shouldPop) {
                    popupOneLevel();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        // onStop clears the composite instead of disposing it, which keeps it usable so the next
        // onStart can add a fresh subscription.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Tabs and the listener are added only when the TabLayout is empty, so later calls only
     * reapply margins.
     */
    private void initBrowseView(ArrayList<Tab> mTabs, int selectedTab) {
        loadTabs();
        if (browseTabLayout.getTabCount() == 0) {
            for (Tab mTab : mTabs) {
                // TabLayout selects the first tab added to an empty layout. Because the listener
                // is attached only after the loop, that selection does not fire onTabSelected; tab
                // 0 is loaded by initBrowser instead.
                browseTabLayout.addTab(browseTabLayout.newTab().setText(mTab.getName()));

            }
            browseTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {

                        LogUtil.d(TAG, "updateTabsList " + browseTabLayout.getSelectedTabPosition());
                        mTxtErrorMsg.setVisibility(View.GONE);
                        clearList();
                        if (mScrollListener != null) {
                            mScrollListener.resetState();
                        }
                        GenericModel.getInstance().setBrowseLevel(-1);
                        // Matches "Albums" or "Album" in any case; every other tab name is treated
                        // as a list tab.
                        if (tab.getText().toString().equalsIgnoreCase("Albums") || tab.getText().toString().equalsIgnoreCase("Album")) {
                            mSelectedPosition = 2;
                        } else {
                            mSelectedPosition = 0;
                        }
                        browsePresenter.browse(browseTabLayout.getSelectedTabPosition(), false);
                        alreadyloadedList = 0;
                        if (mSelectedPosition == 2) {
                            mViewType = 2;
                            recyclerBrowseItems.setLayoutManager(new GridLayoutManager(mContext, 2));
                        } else {
                            mViewType = 1;
                            recyclerBrowseItems.setLayoutManager(new LinearLayoutManager(mContext));
                        }
                        LogUtil.d(TAG, "updateTabsList::" + mViewType);
                        if (recentlyPlayedList.getVisibility() == View.VISIBLE)
                            recentlyPlayedList.setVisibility(View.GONE);
                        loadCurrentPlayingSong();
                        mProgressBar.setVisibility(View.VISIBLE);
                        // If items arrive before the timeout, updateListView hides the spinner,
                        // and the runnable later only re-checks whether the list is empty.
                        initializeHandler();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    @Override
    public void clearList() {
        browseListItems.clear();
        if (browseListAdapter != null)
            browseListAdapter.updateList(browseListItems, mViewType);
    }

    /**
     * Three outcomes. An active music blocker goes to Home. A lost connection goes to Music.
     * Otherwise the list and paging are reset and the presenter is asked to step back one level.
     */
    private void popupOneLevel() {
        LogUtil.d(TAG, "popupOneLevel");
        try {
            if (!checkCurrentBlockerType()) {
                if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                    if (browsePresenter != null) {
                        browseListItems.clear();
                        alreadyloadedList = 0;
                        if (mScrollListener != null)
                            mScrollListener.resetState();
                        browsePresenter.checkBrowseLevelAndBackPressed();
                    }
                } else {
                    NavigationController.getInstance().onItemSelect(new NavigationModel("Music", null));
                }
            } else {
                LogUtil.d(TAG, "Alex check popFragments1");
                NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goToBack() {
        int mCurrentLevel = browsePresenter.getBrowseLevel();
        if (mCurrentLevel < 0) {
            NavigationController.getInstance().onItemSelect(new NavigationModel("Music", null));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_usb2, container, false);
        browseListItems = new ArrayList<>();
        recentlyPlayedSongsList = new ArrayList<>();
        recentlyPlayedListAdapter = new RecentlyPlayedListAdapter(getActivity(), recentlyPlayedSongsList);
        initViews(mView);
        initPresenter();
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        usbPresenter.registerEventBus();
        usbPresenter.initialiseUI();
        setOnBackPressedListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerBroswerPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterBroswerPresenter();
        mCompositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        try {
            resetHandler();
            mDelayHandler.removeCallbacksAndMessages(null);
            mSelectedPosition = 0;
            mViewType = 1;
            isLoadingFirstTime = true;
            unRegisterBroswerPresenter();
            unregisterPresenter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        unSubscribeConnectionStatus();
        unSubscribeTSRController();
        super.onDestroyView();
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
            mTxtErrorMsg.setVisibility(View.GONE);
        } else {
            mTxtErrorMsg.setText(getString(R.string.please_connect_infotainment));
            mTxtErrorMsg.setVisibility(View.VISIBLE);
        }
        subscribeConnectionStatus();
        subscribeTSRController();

    }

    @Override
    public void onUpdateUI(List<FeatureDB> featureDBList) {
        if (!isAdded()) return;

    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatus) {
        if (!isAdded()) return;
        try {
            if (connectionStatus != null) {
                if (!connectionStatus.isStatus()) {
                    NavigationController.getInstance().onItemSelect(new NavigationModel("Music", null));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTSRUIChange(TSRUIController tsruiController) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel model) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void onClick(View mView) {
        if (usbPresenter != null) {
            switch (mView.getId()) {
                case R.id.txtFolderNext:
                case R.id.img_folder_next_playing_now:
                    usbPresenter.folderNextClickEvent();
                    break;
                case R.id.txtFolderPrevious:
                case R.id.img_folder_prev_playing_now:
                    usbPresenter.folderPrevClickEvent();
                    break;
                case R.id.img_repeat_playing_now:
                    usbPresenter.repeatButtonClickEvent();
                    break;
                case R.id.imageview_play_pause:
                case R.id.img_play_pause_slider:
                    usbPresenter.playPauseButtonClickEvent();
                    break;
                case R.id.img_shuffle_playing_now:
                    usbPresenter.shuffleButtonClickEvent();
                    break;
                case R.id.recentlyPlayedLayout:
                    // The toggle only works once some recently played songs exist, and it swaps
                    // the top song row with the full list.
                    if (!recentlyPlayedSongsList.isEmpty()) {
                        if (recentlyPlayedList.getVisibility() == View.VISIBLE) {
                            mTopSongLayout.setVisibility(View.VISIBLE);
                            recentlyPlayedList.setVisibility(View.GONE);
                        } else {
                            mTopSongLayout.setVisibility(View.GONE);
                            recentlyPlayedList.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void updateTabsList(final ArrayList<Tab> mTabs, final int selectedTab) {
        if (mTabs != null) {
            try {
                initBrowseView(mTabs, selectedTab);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }


    }

    @Override
    public void updateShuffleButtonUI(int mShuffleMode) {

    }

    @Override
    public void updateRepeatButtonUI(int mRepeatMode) {

    }

    @Override
    public void updateTrackDetails(String mSongName, String mAlbumName, String mArtist, boolean mShow, boolean mShuffleStatus, boolean mRepeatStatus) {

    }

    @Override
    public void updateAlbumArtImage(String mArtist, byte[] byteArray) {

    }

    @Override
    public void updateSeekBarUI(int mDuration, int position, boolean isPlaying) {

    }

    @Override
    public void updatePlayPauseButtonUI(int mIsPlaying, int position) {

    }

    @Override
    public void isRecentlyPlayingListSupported(boolean isSupported) {

    }

    @Override
    public void updateNowPlayingList(ArrayList<Song> mList) {

    }

    /**
     * Replaces the field with the given list. The top row shows the first song, for example artist
     * "A" and album "B" give "A, B". An empty list leaves the previous display unchanged.
     */
    private void updateRecentlySongs(ArrayList<Song> mRecentlySongList) {
        try {
            LogUtil.d(TAG, "updateRecentlySongs::called");
            recentlyPlayedSongsList = mRecentlySongList;
            if (recentlyPlayedSongsList != null && !recentlyPlayedSongsList.isEmpty()) {
                LogUtil.d(TAG, "updateRecentlySongs::if ");
                Song selectedSong = recentlyPlayedSongsList.get(0);

                txtSongTitle.setText(selectedSong.getName());
                txtDeatils.setText(selectedSong.getArtist() + ", " + selectedSong.getAlbum());
                recentlyPlayedListAdapter.updateList(recentlyPlayedSongsList);
                if (isLoadingFirstTime) {
                    isLoadingFirstTime = false;
                    mTopSongLayout.setVisibility(View.VISIBLE);
                    if (recentlyPlayedList.getVisibility() == View.VISIBLE)
                        recentlyPlayedList.setVisibility(View.GONE);
                }
            } else {
                LogUtil.d(TAG, "updateRecentlySongs::else");
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void updateRecentlyPlayedList(ArrayList<Song> e) {
        LogUtil.d(TAG, "Called::updateRecentlyPlayedList ");
        try {
            if (e != null) {
                LogUtil.d(TAG, "songs not null");
                updateRecentlySongs(e);
            } else {
                LogUtil.d(TAG, "songs null");
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
    }

    @Override
    public void updateListView(ArrayList<Item> mItems, int totalListSize) {
        try {
            LogUtil.d(TAG, "Called::BrowsePresenter::updateListView " + totalListSize + ":: ViewType::" + mViewType);
            browseListItems.addAll(mItems);
            mProgressBar.setVisibility(View.GONE);
            if (mSelectedPosition == 2) {
          /*Album tab: grid layout up to browse level 2, list layout below that*/
                if (browsePresenter.getBrowseLevel() <= 2) {
                    mViewType = 2;
                    recyclerBrowseItems.setLayoutManager(new GridLayoutManager(mContext, 2));
                } else if (mViewType == 2) {
                    mViewType = 1;
                    recyclerBrowseItems.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                }
            } else {
                mViewType = 1;
                recyclerBrowseItems.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            }
            if (browseListAdapter != null)
                browseListAdapter.updateList(browseListItems, mViewType);
            this.totalListSize = totalListSize;

            // Seeds the counter only for the first page of a level. For example, a first page of
            // 10 items out of 25 sets it to 10, and the scroll listener's next request then starts
            // at 11.
            if (alreadyloadedList == 0) {
                alreadyloadedList = mItems.size();
            }
            // An empty accumulated list, which includes a first page with no items, shows the
            // no-media message.
            if (browseListItems.isEmpty()) {
                mTxtErrorMsg.setVisibility(View.VISIBLE);
                mTxtErrorMsg.setText(getString(R.string.msg_no_media_file_found));
            } else {
                mTxtErrorMsg.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAndHideShowShuffleReapeate(boolean isEnabled) {

    }

    @Override
    public void changeFolderNextPrevButtonVisibility(boolean isEnabled) {

    }

    @Override
    public void clearOldPreviewList() {

    }

    @Override
    public void showPictureViewerDialog(String mVideoUrl, boolean mPlayingOnAAPIPhone, boolean mPlayingOnCarPlayiPhone) {

    }

    @Override
    public void hidePictureViewerDialog() {

    }

    @Override
    public void closeVideo() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void checkIsVideoPlaying(boolean mShow) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void removeFragment() {
        try {
            if (browsePresenter != null) {
                browsePresenter.endBrowsing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void reloadFragment() {

    }

    @Override
    public void getUpdatedPreviewList() {

    }

    @Override
    public void hideShowTabsAndHeader(boolean headHide, String mediaSourceType) {

    }

    @Override
    public void setupBrowseFragment(boolean mShow) {

    }

    @Override
    public void showEmptyView(int mShow) {
        showError(getString(R.string.msg_no_media_file_found));
    }

    @Override
    public void showError(String error) {
        mProgressBar.setVisibility(View.GONE);
        mTxtErrorMsg.setVisibility(View.VISIBLE);
        mTxtErrorMsg.setText(error);
    }

    /**
     * Callback telling whether basic browse is supported.
     *
     * @param isSupported : boolean which defines whether browse is supported or not.
     */
    @Override
    public void onBrowseSupportAvailableCheck(boolean isSupported) {
        LogUtil.d(TAG, "Called::onBrowseSupportAvailableCheck " + isSupported);
        return;
    }

    /**
     * Callback telling whether app browse is supported.
     *
     * @param isSupported : boolean which defines whether browse is supported or not.
     */
    @Override
    public void onAppBrowseSupportAvailableCheck(boolean isSupported) {
        LogUtil.d(TAG, "Called::onAppBrowseSupportAvailableCheck::" + isSupported);
        return;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (usbPresenter != null) {
            switch (seekBar.getId()) {
                case R.id.seekbar_media_plying_now:
                case R.id.seekbar_media_slider:
                    usbPresenter.changeSeekTime(seekBar.getProgress());
                    break;
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        isforwordButtonLongPressed = true;
        if (!isforwordButtonLongCliked) {
            isforwordButtonLongCliked = true;
        } else {
            isforwordButtonLongCliked = false;
            switch (view.getId()) {
                case R.id.img_fast_forward_now_playing:
                    usbPresenter.fastForwordPressedStart();
                    break;
                case R.id.img_fast_backward_now_playing:
                    usbPresenter.fastReversePressedStart();
                    break;
            }
        }
        return true;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.onTouchEvent(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (isforwordButtonLongPressed) {
                isforwordButtonLongPressed = false;
                switch (view.getId()) {
                    case R.id.img_fast_forward_now_playing:
                        usbPresenter.fastForwordPressedStop();
                        break;
                    case R.id.img_fast_backward_now_playing:
                        usbPresenter.fastReversePressedStop();
                        break;
                }
            } else {
                switch (view.getId()) {
                    case R.id.img_fast_forward_now_playing:
                        usbPresenter.nextButtonClickEvent();
                        break;
                    case R.id.img_fast_backward_now_playing:
                        usbPresenter.prevButtonClickEvent();
                        break;
                }
            }
        }
        return false;
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, which is the main thread when
     * called from onTabSelected. Any pending timeout is cancelled before a new 5000 ms one is
     * posted.
     */
    private void initializeHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        resetHandler();
        mHandler.postDelayed(runnable, 5000);
    }

    private void resetHandler() {
        if (mHandler != null && mHandler.hasMessages(0)) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeMessages(0);
        }
    }

    public static void setTitle(String mTitle) {
        title = mTitle;
    }

    int scrollDist = 0;
    boolean isVisible = true;

}
