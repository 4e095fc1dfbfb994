/*
 * Fragment that browses a connected USB media source by tabs, shows each tab's items as a list or
 * a two-column grid, and fetches long lists in pages as the user scrolls. onCreateView builds the
 * views, and two 500 ms delays on the main looper then set up the USB presenter and the browse
 * presenter, which reports back through updateTabsList and updateListView. Tab taps, item taps,
 * scrolling and back presses all send requests to the browse presenter and reset the shared paging
 * state (browseListItems, alreadyloadedList, totalListSize and the browse level in GenericModel).
 * Each new request shows the progress bar and starts a 30-second timeout that shows a no-media
 * message if the list is still empty.
 */
package com.misavex.connectnextappone.ui.fragments.musicfragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IBrowseItemClick;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr.presenters.IBrowsePresenter;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.media.Song;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Item;
import com.misavex.connectnextappone.business.tsr_lib.models.tata.media.Tab;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.customviews.EndlessNestedScrollViewScrollListener;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.ui.adapters.BrowseItemsListAdapter;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.USBBaseFragment;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class Q5USBFragment extends USBBaseFragment {

    static final float MINIMUM = 25;
    public static String TAG = "Q5UsbFragment::CN";
    private static String title = "USB";
    /**
     * Number of items already loaded or requested for the current list. Setting it to 0 marks a
     * fresh list: updateListView then sets it to the size of the first batch, and onLoadMore adds
     * 10 or the remainder for each page it requests.
     */
    private int alreadyloadedList = 0;
    private BrowseItemsListAdapter browseListAdapter;
    private ArrayList<Item> browseListItems;
    private TabLayout browseTabLayout;
    private LinearLayoutManager linearLayoutManager;
    private CompositeDisposable mCompositeDisposable;
    private Context mContext;
    private Handler mHandler;
    private final Handler mDelayHandler = new Handler(Looper.getMainLooper());
    private ProgressBar mProgressBar;
    private LinearLayout mRecentlyPlayedLayout;
    private EndlessNestedScrollViewScrollListener mScrollListener;
    /**
     * Set to 2 while an album tab is selected and 0 otherwise; updateListView uses it to choose
     * between grid and list.
     */
    private int mSelectedPosition = 0;
    private Toolbar mToolbar;
    /**
     * Layout mode handed to the adapter with each update: 1 for a vertical list, 2 for a
     * two-column grid.
     */
    private int mViewType = 1;
    private TextView mTxtErrorMsg;
    private LinearLayout parentLinearLayout;
    private NestedScrollView parentScrollView;
    private RecyclerView recyclerBrowseItems;
    /**
     * Total item count last reported by the presenter for the current list; onLoadMore compares
     * against it to decide when paging stops.
     */
    private int totalListSize;
    private boolean isforwordButtonLongPressed = false, isforwordButtonLongCliked = false, isLoadingFirstTime = true;
    /**
     * Timeout action that initializeHandler posts with a 30-second delay, and that resetHandler
     * cancels when a new request starts or a result arrives.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showEmptyListError();
        }
    };
    int scrollDist = 0;
    boolean isVisible = true;

    /**
     * Returns true when the hosting activity reports any of the six listed music blocker types,
     * and false for any other type. The activity must be a DashboardActivity, or the cast throws.
     * popupOneLevel uses this to send a back press to Home instead of stepping up one browse
     * level.
     */
    private boolean checkCurrentBlockerType() {
        Constants.MUSIC_BLOCKER_TYPE type;
        type = ((DashboardActivity) getActivity()).getMusicBlockerType();
        if (type == Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF
                || type == Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR
                || type == Constants.MUSIC_BLOCKER_TYPE.VOICE_RECON
                || type == Constants.MUSIC_BLOCKER_TYPE.CALL_ACTIVE
                || type == Constants.MUSIC_BLOCKER_TYPE.ANDROID_AUTO
                || type == Constants.MUSIC_BLOCKER_TYPE.DEMO_SONGS) {
            return true;
        }

        return false;
    }

    /**
     * Tabs and the selection listener are added only while the TabLayout has no tabs, so repeated
     * updateTabsList calls cannot duplicate them. loadTabs runs once to style any existing tab
     * views and again after new tabs are added, so the new views also get margins.
     */
    private void initBrowseView(final ArrayList<Tab> tablist, int selectedTabPosition) {
        loadTabs();
        if (browseTabLayout.getTabCount() == 0) {
            for (Tab genericModelList : tablist) {
                browseTabLayout.addTab(browseTabLayout.newTab().setText(genericModelList.getName()));
            }

            loadTabs();

            browseTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        // Each tab starts again at the top browse level with an empty list and
                        // fresh scroll state, so pages from the previous tab are not mixed in.
                        GenericModel.getInstance().setQ5BrowseLevel(0);
                        LogUtil.d(TAG, "updateTabsList " + browseTabLayout.getSelectedTabPosition());
                        mTxtErrorMsg.setVisibility(View.GONE);
                        clearList();
                        if (mScrollListener != null)
                            mScrollListener.resetState();
                        // Album tabs are shown as a grid, all other tabs as a list
                        if (tab.getText().toString().equalsIgnoreCase("Albums") ||
                                tab.getText().toString().equalsIgnoreCase("Album"))
                            mSelectedPosition = 2;
                        else
                            mSelectedPosition = 0;
                        browsePresenter.browse(browseTabLayout.getSelectedTabPosition(), false);
                        // Reset so that the next updateListView records the size of this tab's
                        // first batch as the loaded count.
                        alreadyloadedList = 0;
                        if (mSelectedPosition == 2) {
                            mViewType = 2;
                            recyclerBrowseItems.setLayoutManager(new GridLayoutManager(mContext, 2));
                        } else {
                            mViewType = 1;
                            recyclerBrowseItems.setLayoutManager(new LinearLayoutManager(mContext));
                        }
                        LogUtil.d(TAG, "updateTabsList::" + mViewType);
                        // The progress bar stays visible until a batch arrives, showEmptyView is
                        // called, or the 30-second timeout fires.
                        setProgressBarVisibility(true);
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


    /**
     * Registers the browse presenter at once, but posts the first browse of tab 0 to run 500 ms
     * later. setBrowseListAdapter therefore runs before the request, and the adapter already
     * exists when results come back. If the source is not connected at that moment, no browse is
     * sent, and the progress bar stays visible until the 30-second timeout hides it.
     */
    private void initBrowser(boolean isEnabled) {
        initializeBrowser(isEnabled);
        registerBroswerPresenter();
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setProgressBarVisibility(true);
                initializeHandler();
                if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                    browsePresenter.browse(0, true);
                    alreadyloadedList = 0;
                }
            }
        }, 500);
        setBrowseListAdapter();
    }

    /**
     * After a 500 ms delay, configures the USB presenter, sends the browse-button event and starts
     * the browser. Added to the delay inside initBrowser, the first browse request goes out about
     * one second after the view is created. Any exception is printed, and the steps after it are
     * skipped.
     */
    private void initPresenter() {
        initializePresenter();
        setProgressBarVisibility(true);
        mDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {

                    usbPresenter.initialiseUSBConfig();
                    usbPresenter.browseButtonClickEvent();
                    // Browsing is enabled only when the audio type is "IPOD", ignoring case. A
                    // source with no type yet browses as not iPod.
                    initBrowser("IPOD".equalsIgnoreCase(GenericModel.getInstance().getAudio().getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Binds every view this fragment later touches and hides the recently played section and the
     * progress bar. It runs from onCreateView after browseListItems is created, because the
     * delayed presenter setup it starts relies on that list.
     */
    private void initViews(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle(title);
        mToolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationController.getInstance().onBackPressed(true);
            }
        });
        parentScrollView = view.findViewById(R.id.parentScrollView);
        mRecentlyPlayedLayout = view.findViewById(R.id.recentlyPlayedList);
        mRecentlyPlayedLayout.setVisibility(View.GONE);
        recyclerBrowseItems = view.findViewById(R.id.recycler_browse_items);
        mTxtErrorMsg = view.findViewById(R.id.txtErrorMessage);
        browseTabLayout = view.findViewById(R.id.tabLayout);
        mProgressBar = view.findViewById(R.id.progressBar);
        mProgressBar.setVisibility(View.GONE);
        parentLinearLayout = view.findViewById(R.id.parentLinearLayout);
        initPresenter();
    }


    /**
     * The handler is created lazily on the calling thread's looper. Every caller here runs on the
     * main thread. Any pending timeout is cancelled before a new one is posted, so only one
     * 30-second countdown is active at a time.
     */
    private void initializeHandler() {
        if (mHandler == null)
            mHandler = new Handler();

        resetHandler();

        // Show the empty-list message if nothing has arrived after 30 seconds
        mHandler.postDelayed(runnable, 30000L);
    }

    /**
     * Treats the TabLayout's first child as the container of the tab views and gives each tab view
     * 20-pixel margins on every side. A cast or null failure is printed and leaves the tabs
     * unstyled.
     */
    private void loadTabs() {
        try {
            ViewGroup vg = (ViewGroup) browseTabLayout.getChildAt(0);
            int tabCount = vg.getChildCount();
            for (int j = 0; j < tabCount; j++) {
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

    public static Q5USBFragment newInstance() {
        return new Q5USBFragment();
    }

    /**
     * Has three outcomes. When a blocker type is active it goes to Home. When connected and a
     * browse presenter exists, it clears the items and paging state and lets the presenter step
     * back a level. When disconnected it goes to Music.
     */
    private void popupOneLevel() {
        LogUtil.d(TAG, "popupOneLevel");
        try {
            if (checkCurrentBlockerType()) {
                LogUtil.d(TAG, "Nandan check popFragments1");
                NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
                return;
            }

            if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                if (browsePresenter != null) {
                    Log.d(TAG, "tsr_back is called: ");
                    browseListItems.clear();
                    alreadyloadedList = 0;
                    if (mScrollListener != null)
                        mScrollListener.resetState();
                    browsePresenter.checkBrowseLevelAndBackPressed();
                }

            } else {

                NavigationController.getInstance().onItemSelect(new NavigationModel("Music", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A Runnable posted with postDelayed is queued as a message whose what is 0, so this check
     * detects the pending timeout before removing it.
     */
    private void resetHandler() {
        if (mHandler != null && mHandler.hasMessages(0)) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeMessages(0);
        }
    }

    /**
     * The adapter is built over the shared browseListItems list. Nested scrolling is turned off so
     * the parent NestedScrollView does the scrolling, and its scroll listener drives paging.
     * setListScrollListener must run after the layout manager is set, because it captures that
     * layout manager when it is built.
     */
    private void setBrowseListAdapter() {
        browseListAdapter = new BrowseItemsListAdapter(browseListItems);
        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerBrowseItems.setLayoutManager(linearLayoutManager);
        browseListAdapter.setClickListener(new IBrowseItemClick() {
            @Override
            public void selectItem(int position, int viewId, Item item, int previewModelItemCount, int start, int end) {
                LogUtil.d(TAG, "Select an Item::type::" + viewId + "::mViewType:" + mViewType);
                // Opening a browsable item goes one level deeper and restarts paging for the child
                // list. Any item tap switches back to a vertical list before the presenter handles
                // it.
                if (item.isBrowsable()) {
                    GenericModel.getInstance().setQ5BrowseLevel(GenericModel.getInstance().getQ5BrowseLevel() + 1);
                    alreadyloadedList = 0;
                    if (mScrollListener != null)
                        mScrollListener.resetState();
                }
                mViewType = 1;
                recyclerBrowseItems.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                browsePresenter.selectItem(position, viewId, item, previewModelItemCount, start, end);

            }

            @Override
            public void loadMoreList(int position, int requestType) {

            }

            @Override
            public void playVideo(int position, String fileName, int type, int dataPosition) {
                browsePresenter.playVideo(position, fileName, type, dataPosition);
            }

            @Override
            public void playAll(int index, int fileType) {
                browsePresenter.playAll(index, fileType);
            }

            @Override
            public void showImageOnHU(int position, int type, Item item, int previewModelListSize, int start, int end) {
                browsePresenter.showImageOnHU(position, type, item, previewModelListSize, start, end);
            }
        });
        recyclerBrowseItems.setAdapter(browseListAdapter);
        ViewCompat.setNestedScrollingEnabled(recyclerBrowseItems, false);
        setListScrollListener();

    }

    private void setListScrollListener() {
        // Worked example with totalListSize 35: AlbumCount is 3 and fractionalCount is 5. Page 1
        // requests 10 from index 11 (loaded 20), page 2 requests 10 from 21 (loaded 30), page 3
        // equals AlbumCount and requests 5 from 31 (loaded 35), and page 4 starts at 41, which is
        // past 35, so nothing is sent. Lists of 10 or fewer never page. Indexes are 1-based.
        mScrollListener = new EndlessNestedScrollViewScrollListener(recyclerBrowseItems.getLayoutManager()) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Items are requested in pages of 10; the last page only fetches the remainder
                if (totalListSize > 10 && alreadyloadedList <= totalListSize) {
                    int startingIndex = ((page * 10) + 1);
                    int AlbumCount = totalListSize / 10;
                    int fractionalCount = totalListSize % 10;
                    if (startingIndex <= totalListSize) {
                        if (AlbumCount == page) {
                            browsePresenter.loadMoreList(startingIndex, fractionalCount);
                            alreadyloadedList += fractionalCount;
                        } else if (totalListSize > alreadyloadedList) {
                            browsePresenter.loadMoreList(startingIndex, 10);
                            alreadyloadedList += 10;
                        }
                    }
                }
            }
        };
        parentScrollView.setOnScrollChangeListener(mScrollListener);
    }


    /**
     * Subscribed in onStart and cleared in onStop, so back presses are handled only while the
     * fragment is started. A true value pops one level, a false value is ignored, and errors and
     * completion are swallowed.
     */
    private void setOnBackPressedListener() {
        Disposable disposable = NavigationController.getInstance().getOnBackPressed()
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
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

        // CompositeDisposable.clear disposes the current members but leaves the container usable,
        // so the onStart after each onStop can add a fresh subscription.
        mCompositeDisposable.add(disposable);
    }

    /**
     * parentLinearLayout is shown and made clickable with the progress bar, so it takes the taps
     * that reach it while loading, and it is hidden and made unclickable again afterwards.
     */
    private void setProgressBarVisibility(boolean visible) {
        if (visible) {
            mProgressBar.setVisibility(View.VISIBLE);
            parentLinearLayout.setVisibility(View.VISIBLE);
            parentLinearLayout.setClickable(true);
        } else {
            mProgressBar.setVisibility(View.GONE);
            parentLinearLayout.setVisibility(View.GONE);
            parentLinearLayout.setClickable(false);
        }
    }

    /**
     * Static, so the value is shared by all instances and read by initViews when the next view is
     * created. It does not change a toolbar that is already shown.
     */
    public static void setTitle(String t) {
        title = t;
    }

    /**
     * Reached through the 30-second timeout or through showEmptyView. It always hides the progress
     * bar, and the message appears only when no item has arrived.
     */
    private void showEmptyListError() {
        try {
            setProgressBarVisibility(false);
            if (browseListItems.isEmpty()) {
                mTxtErrorMsg.setVisibility(View.VISIBLE);
                mTxtErrorMsg.setText(getString(R.string.msg_no_media_file_found));
            } else
                mTxtErrorMsg.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void updateRecentlySongs(ArrayList<Song> songList) {

    }

    @Override
    public void changeFolderNextPrevButtonVisibility(boolean browseType) {

    }

    @Override
    public void checkIsVideoPlaying(boolean isVideoPlaying) {

    }

    @Override
    public void clearList() {
        // The list is emptied in place and passed back to the adapter with the current view type,
        // so the adapter is refreshed from the same shared list.
        browseListItems.clear();
        if (browseListAdapter != null)
            browseListAdapter.updateList(browseListItems, mViewType);
    }

    @Override
    public void clearOldPreviewList() {

    }

    @Override
    public void closeVideo() {


    }

    @Override
    public void endBrowsing() {
        if (browsePresenter != null) {
            browsePresenter.endBrowsing();
        }
    }

    @Override
    public void getUpdatedPreviewList() {

    }

    @Override
    public void goToBack() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hidePictureViewerDialog() {

    }

    /**
     * Showing tabs always resets the toolbar title to the literal "USB". Hiding them shows
     * headerName only when Utils.isEmpty reports it non-empty; otherwise the previous title stays.
     */
    @Override
    public void hideShowTabsAndHeader(boolean showTab, String headerName) {
        LogUtil.d(TAG, "ShowTab::" + showTab + "::HeaderName::" + headerName);
        try {
            if (showTab) {
                browseTabLayout.setVisibility(View.VISIBLE);
                mToolbar.setTitle("USB");
            } else {
                browseTabLayout.setVisibility(View.GONE);
                if (!Utils.isEmpty(headerName)) {
                    mToolbar.setTitle(headerName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void isRecentlyPlayingListSupported(boolean recentlyPlayingListAvailable) {

    }

    /**
     * The error text is shown at once when the source is disconnected, before any browse happens.
     * Both subscriptions made here are removed in onDestroyView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTxtErrorMsg.setVisibility(ConnectionLiveData.getConnectionLiveData().isConnected() ? View.GONE : View.VISIBLE);
        subscribeConnectionStatus();
        subscribeTSRController();
    }

    @Override
    public void onAppBrowseSupportAvailableCheck(boolean available) {

    }

    @Override
    public void onBrowseSupportAvailableCheck(boolean available) {

    }

    /**
     * Ignored when the fragment is detached or when the model is null. A status of false sends the
     * user to the Music screen.
     */
    @Override
    public void onConnectionChanges(ConnectionStatusModel connectionStatusModel) {
        if (!isAdded())
            return;
        try {
            if (null != connectionStatusModel)
                if (!connectionStatusModel.isStatus()) {
                    NavigationController.getInstance().onItemSelect(new NavigationModel("Music", null));
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Created once per fragment instance and cleared, never disposed, in onStop and
        // onDestroyView, so it can be reused across start cycles.
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usb2, container, false);
        // Must exist before initViews, since the adapter and the presenter callbacks all write to
        // this one list.
        browseListItems = new ArrayList<>();
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Teardown order: drop the subscriptions, cancel the timeout and the pending 500 ms setup
        // steps so none of them runs against a destroyed view, end browsing, reset view state,
        // then unregister the presenters.
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
        resetHandler();
        // A null token removes every callback and message on this handler, including both delayed
        // initialisation runnables.
        mDelayHandler.removeCallbacksAndMessages(null);
        try {
            endBrowsing();
            mSelectedPosition = 0;
            mViewType = 1;
            isLoadingFirstTime = true;
            unRegisterBroswerPresenter();
            unregisterPresenter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mCompositeDisposable != null)
                mCompositeDisposable.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        unSubscribeConnectionStatus();
        unSubscribeTSRController();
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onStop: the presenter re-checks the HMI browse state each time the fragment
        // resumes and stops listening to its event bus when the fragment stops.
        registerBroswerPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        setOnBackPressedListener();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterBroswerPresenter();
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onTSRUIChange(TSRUIController data) {

    }

    @Override
    public void onUpdateRating(UpdateUIModel updateUIModel) {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> list) {

    }

    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onW3WFeatureUpdate() {

    }

    @Override
    public void registerBroswerPresenter() {
        // Does nothing while no browse presenter is set.
        if (browsePresenter != null)
            browsePresenter.checkHMIBrowseState();
    }

    @Override
    public void reloadFragment() {
        // Leaves the current browse session and resets the level, so the USB_BLOCK screen starts
        // from the top level.
        endBrowsing();
        GenericModel.getInstance().setQ5BrowseLevel(0);
        NavigationController.getInstance().onItemSelect(new NavigationModel("USB_BLOCK", null));

    }

    @Override
    public void removeFragment() {
        try {
            if (browsePresenter != null)
                browsePresenter.endBrowsing();
            if (mCompositeDisposable != null)
                mCompositeDisposable.clear();
            NavigationController.getInstance().onItemSelect(new NavigationModel("Music", null));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setupBrowseFragment(boolean setVisible) {

    }

    @Override
    public void showEmptyView(int reqID) {
        // The presenter reported an empty result, so the timeout is cancelled and the message is
        // shown right away instead of after 30 seconds.
        resetHandler();
        showEmptyListError();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showPictureViewerDialog(String titlename, boolean isListavailable, boolean isImageAvailable) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void unRegisterBroswerPresenter() {
        if (browsePresenter != null)
            browsePresenter.unregisterEventBus();
    }

    @Override
    public void updateAlbumArtImage(String imageDetails, byte[] img) {

    }

    @Override
    public void updateListView(ArrayList<Item> itemList, int itemCount) {
        try {
            LogUtil.d(TAG, "Called::BrowsePresenter::updateListView " + itemCount + ":: ViewType::" + mViewType);

            // Batches are appended, not replaced, so paged results build up in the shared list
            // until clearList or a back press empties it.
            browseListItems.addAll(itemList);

            setProgressBarVisibility(false);

            // The grid is used only on the album tab at browse level 0. Deeper album levels keep
            // the layout set when the item was tapped, and every other tab gets a vertical list. A
            // new layout manager is set on each batch.
            if (mSelectedPosition == 2) {
                if (GenericModel.getInstance().getQ5BrowseLevel() == 0) {
                    mViewType = 2;
                    recyclerBrowseItems.setLayoutManager(new GridLayoutManager(mContext, 2));
                }
            } else {
                mViewType = 1;
                recyclerBrowseItems.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            }

            if (browseListAdapter != null)
                browseListAdapter.updateList(browseListItems, mViewType);
            // Example: a first batch of 10 with itemCount 35 sets totalListSize to 35 and
            // alreadyloadedList to 10. Later batches leave alreadyloadedList alone, because
            // onLoadMore has already counted them.
            totalListSize = itemCount;
            if (alreadyloadedList == 0) {
                alreadyloadedList = itemList.size();
            }

            if (browseListItems.isEmpty()) {
                mTxtErrorMsg.setVisibility(View.VISIBLE);
                mTxtErrorMsg.setText(getString(R.string.msg_no_media_file_found));
            } else
                mTxtErrorMsg.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateNowPlayingList(ArrayList<Song> nowPlayingList) {

    }

    @Override
    public void updatePlayPauseButtonUI(int state, int source) {

    }

    @Override
    public void updateRecentlyPlayedList(ArrayList<Song> songList) {

    }

    @Override
    public void updateRepeatButtonUI(int repeatType) {

    }

    @Override
    public void updateSeekBarUI(int trackCurrentPosition, int trackDuration, boolean isRemainingTimeVisible) {

    }

    @Override
    public void updateShuffleButtonUI(int shuffleType) {

    }

    @Override
    public void updateTabsList(final ArrayList<Tab> tablist, int selectedTabPosition) {
        // A null tab list is ignored, and any existing tabs stay as they are.
        if (tablist == null) {
            return;
        }

        try {
            initBrowseView(tablist, selectedTabPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTrackDetails(String trackName, String trackArtistName, String trackAlbum, boolean isPlaying, boolean isShuffleOn, boolean isRepeatOn) {

    }
}
