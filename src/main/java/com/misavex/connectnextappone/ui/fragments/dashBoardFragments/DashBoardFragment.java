/*
 * Runs the app's main dashboard: a container frame whose screens are swapped through the child
 * fragment manager, a blocker overlay that replaces that frame while the head unit blocks a
 * feature, and a bottom-sheet mini player for the active audio source. Navigation, back-press,
 * source-select and mini-player-click events arrive as RxJava streams from NavigationController.
 * onItemSelect turns a string key into a screen after checking connection and blocker state, and
 * popFragments turns the tag of the shown screen into its parent screen. mCurrentSelectedScreen
 * records the last accepted key and is read by the back stack listener and handleBlockerStatus to
 * decide overlay and mini-player visibility. initViews in onCreateView must run before
 * onActivityCreated, which builds the sheet behavior from the views it found.
 */
package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.drivepro.models.UpdateUIModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.tsr_lib.common.enums.HUVendor;
import com.misavex.connectnextappone.business.tsr_lib.managers.genericmodel.GenericModel;
import com.misavex.connectnextappone.business.tsr_lib.models.harman.audio.Source;
import com.misavex.connectnextappone.business.viewmodels.CloudVCFModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.TSRUIController;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.ui.fragments.AboutFragment;
import com.misavex.connectnextappone.ui.fragments.AppTourFragment;
import com.misavex.connectnextappone.ui.fragments.FAQFragment;
import com.misavex.connectnextappone.ui.fragments.FeedbackFragment;
import com.misavex.connectnextappone.ui.fragments.PromotionDetailFragment;
import com.misavex.connectnextappone.ui.fragments.UsbBlockFragment;
import com.misavex.connectnextappone.ui.fragments.W3WFavoriteListFragment;
import com.misavex.connectnextappone.ui.fragments.W3WHomeFragment;
import com.misavex.connectnextappone.ui.fragments.W3WRecentSearchListFragment;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.DriveNextBaseFragment;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.USBBaseFragment;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.AmbientLightDetailsFragment;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.CCMDetailsFragment;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.CCMDualModeDetailsFragment;
import com.misavex.connectnextappone.ui.fragments.climateControlFragments.MoodLightDetailsFragment;
import com.misavex.connectnextappone.ui.fragments.driveNextFragments.DrivePerformanceFragment;
import com.misavex.connectnextappone.ui.fragments.driveNextFragments.PastDrivesFragments;
import com.misavex.connectnextappone.ui.fragments.driveNextFragments.TripDetailsFragment;
import com.misavex.connectnextappone.ui.fragments.driveNextFragments.TripsListFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.BluetoothMiniPlayerFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.MusicAuxFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.MusicBluetoothFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.MusicFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.Q5USBFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.RadioFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.RadioMiniPlayerFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.UsbFragment;
import com.misavex.connectnextappone.ui.fragments.musicfragments.UsbMiniPlayerFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.AudioSettingsFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.AutoBTConnectFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.AuxOutputFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.BalanceFaderFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.EqualizerFragment;
import com.misavex.connectnextappone.ui.fragments.settingsFragment.SetBTTimeFragment;
import com.misavex.connectnextappone.ui.fragments.w3wFragment.W3WInfoFragment;
import com.misavex.connectnextappone.ui.fragments.w3wFragment.W3WLocationFragment;
import com.misavex.connectnextappone.utils.ColorUtils;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.UiUtils;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Implements View.OnClickListener so taps on the mini-player rows can expand or collapse the sheet
 * through onClick. The connection subscription is inherited: subscribeConnectionStatus is called
 * in onActivityCreated and unSubscribeConnectionStatus in onDestroy, with changes delivered to
 * onConnectionChanges.
 */
public class DashBoardFragment extends DriveNextBaseFragment implements View.OnClickListener {

    /**
     * Static, so one value is shared by every instance of this class. Each onActivityCreated
     * overwrites it with that instance's child manager, and loadFragment, popFragments and
     * handleSourceChangeMiniPlayer all read it.
     */
    private static FragmentManager mFragmentManager;
    private String TAG = "DashBoardFragment";
    private Context mContext;
    private FrameLayout mContainer;
    private RelativeLayout blockerScreen;
    private TextView txtBlockerTitle, txtBlockerMsg;
    private ImageView ivBlockerIcon;
    private CoordinatorLayout parentLayout;

    /**
     * Holds the same child fragment manager as mFragmentManager. Mini-player transactions
     * therefore go onto the same back stack and also fire the back stack listener registered in
     * onActivityCreated.
     */
    private FragmentManager mMiniPlayerManger;
    private BottomSheetBehavior sheetBehavior;
    private FrameLayout mMiniPlayerLayout;
    /**
     * Collects the stream subscriptions made here. The single handles on the next line are kept as
     * well, so removeListener can test and dispose each one.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Disposable mSourceListener, mNavigationListener, mOnBackPressedListener, mOnMiniPlayerClick;
    /**
     * Holds a navigation key as passed to onItemSelect or set by popFragments. These keys match
     * fragment tags only for some screens: "Music", for example, is shown under the tag
     * "MUSIC_FRAGMENT". It starts at "Home" because onActivityCreated loads the home screen first.
     */
    private String mCurrentSelectedScreen = "Home";

    /**
     * Takes no arguments; all state is built in the lifecycle methods.
     */
    public static DashBoardFragment newInstance() {
        return new DashBoardFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both managers are assigned before loadFragment below, which needs mFragmentManager to
        // place the home screen.
        mFragmentManager = getChildFragmentManager();
        mMiniPlayerManger = getChildFragmentManager();
        // Runs after every back stack change, including those made by loadFragment and
        // addMiniPlayerFragment, and re-derives the overlay and the mini player from the current
        // blocker. Worked case: on "RADIO" with PARKING_GEAR active, handleBlockerStatus gets that
        // type and its ordinal, then hides the mini player because the blocker is neither NONE nor
        // EXPRESS_COOL. A failed cast or a null activity during the callback is printed and
        // ignored.
        mFragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                try {
                    // On Home the overlay is always cleared first. The mini player then follows
                    // the blocker type and is shown only for NONE or EXPRESS_COOL.
                    if (mCurrentSelectedScreen.equals("Home")) {
                        Constants.MUSIC_BLOCKER_TYPE currentBlocker = ((DashboardActivity) getActivity()).getMusicBlockerType();
                        enableBlockerScreen(Constants.MUSIC_BLOCKER_TYPE.NONE.ordinal());
                        if (currentBlocker == Constants.MUSIC_BLOCKER_TYPE.NONE || currentBlocker == Constants.MUSIC_BLOCKER_TYPE.EXPRESS_COOL)
                            setMiniPlayerVisibility(View.VISIBLE);
                        else setMiniPlayerVisibility(View.GONE);
                    } else {
                        // On other screens the current blocker type and its ordinal go to
                        // handleBlockerStatus, which decides per screen whether the overlay stays.
                        Constants.MUSIC_BLOCKER_TYPE currentBlocker = ((DashboardActivity) getActivity()).getMusicBlockerType();
                        int topMostFragBlocker = currentBlocker.ordinal();
                        handleBlockerStatus(currentBlocker, topMostFragBlocker); //update current blocker
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Home is placed first, which matches the initial value of mCurrentSelectedScreen.
        loadFragment(HomeFragment.newInstance(), "HOME_FRAGMENT");
        // Needs mMiniPlayerLayout, which initViews found during onCreateView.
        initMiniPlayerSheet(mMiniPlayerLayout);
        subscribeConnectionStatus();
        subscribeFeatureList();
        // Subscribed only after the sheet behavior exists, because onSourceChange sets the sheet
        // state before anything else.
        setSourceListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity context is kept for loading the blocker icons in enableBlockerScreen.
        mContext = getActivity();

    }

    /**
     * Looks up the overlay, container and mini-player views once per inflated layout. The other
     * methods use these fields without looking them up again, so this must run before any of them.
     */
    private void initViews(View view) {
        mMiniPlayerLayout = (FrameLayout) view.findViewById(R.id.fragment_frameMiniPlayer);
        blockerScreen = (RelativeLayout) view.findViewById(R.id.blockerScreen);
        mContainer = (FrameLayout) view.findViewById(R.id.fragment_frame_container);
        txtBlockerTitle = (TextView) view.findViewById(R.id.txtBlockerTitle);
        txtBlockerMsg = (TextView) view.findViewById(R.id.txtBlockerMsg);
        ivBlockerIcon = (ImageView) view.findViewById(R.id.ivBlockerIcon);
        parentLayout = (CoordinatorLayout) view.findViewById(R.id.parentLayout);

    }

    /**
     * Builds the bottom-sheet behavior for the mini-player frame and forwards each sheet state and
     * slide offset to NavigationController. A global layout listener then pads the container on
     * every layout pass. For example, with a peek height of 64 px the container gets 64 px of
     * bottom padding while the sheet is visible, and 0 once it is GONE.
     */
    private void initMiniPlayerSheet(FrameLayout bottomSheet) {
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

                LogUtil.d("onStateChange", "onStateChanged::" + newState);
                NavigationController.getInstance().onBottomSheetStateChange(newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                NavigationController.getInstance().onSlideOffsetChange(slideOffset);
            }
        });
        // each screen ends above the peek while the mini player shows
        bottomSheet.getViewTreeObserver().addOnGlobalLayoutListener(() -> mContainer.setPadding(0, 0, 0,
                bottomSheet.getVisibility() == View.VISIBLE ? sheetBehavior.getPeekHeight() : 0));
    }

    /**
     * Inflates the dashboard layout, caches its views and subscribes to navigation, back-press and
     * mini-player-click events. These three subscriptions are made once per created view; the
     * source listener waits for onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dasb_board, container, false);
        initViews(view);
        setNavigationItemListener();
        setOnBackPressedListener();
        setOnMiniPlayerClick();
        Log.d(TAG, "onCreateView: ");
        return view;
    }


    /**
     * Places a mini-player fragment in the sheet frame. The tag is the fragment's simple class
     * name, so a player of the same type already held by the manager is shown again instead of the
     * new instance.
     */
    private void addMiniPlayerFragment(Fragment fragment) {
        // no mini player for TSR support values 0 and -2
        if (DiscoveryVCFModel.getInstance().getTsrSupport() == 0 || DiscoveryVCFModel.getInstance().getTsrSupport() == -2) {
            return;
        }
        try {
            // A mini player is placed only when CloudVCFModel reports the nav bar enabled or TSR
            // support is 1; otherwise the call only logs.
            if (CloudVCFModel.getInstance().isNavBarEnable() || TSRUIController.getInstance().getTSRSupported() == 1) {
                String tag = fragment.getClass().getSimpleName();
                Fragment miniFragment = mMiniPlayerManger.findFragmentByTag(tag);
                if (miniFragment == null)
                    miniFragment = fragment;
                FragmentTransaction ft = mMiniPlayerManger.beginTransaction();
                ft.replace(R.id.fragment_frameMiniPlayer, miniFragment, tag);
                // Each placement adds a back stack entry, which also triggers the listener set in
                // onActivityCreated.
                ft.addToBackStack(null);
                // Allowing state loss lets a source change that arrives after the state is saved
                // still swap the player instead of throwing.
                ft.commitAllowingStateLoss();
            } else {
                LogUtil.d(TAG, "addMiniPlayerFragment::isNavBarEnable::false");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the sheet on each mini-player click. From COLLAPSED it expands; from any other
     * state, including EXPANDED, dragging or settling, it collapses. The Boolean in the event is
     * not read, and sheetBehavior is assigned only in onActivityCreated, so the toggle relies on
     * clicks arriving after that.
     */
    private void setOnMiniPlayerClick() {
        mOnMiniPlayerClick = NavigationController.getInstance().getOnMiniPlayerClick().subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean status) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } else {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        mCompositeDisposable.add(mOnMiniPlayerClick);
    }

    /**
     * This method will set the navigationListener for back press
     */
    private void setOnBackPressedListener() {
        // The back-press stream carries a flag. Only true triggers popFragments; false events are
        // only logged.
        mOnBackPressedListener = NavigationController.getInstance().getOnBackPressed().subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean status) {
                LogUtil.d(TAG, "setOnBackPressedListener::" + status);
                if (status)
                    popFragments();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        mCompositeDisposable.add(mOnBackPressedListener);
    }

    /**
     * This method will set the listener for navigation item selection
     */
    private void setNavigationItemListener() {
        mNavigationListener = NavigationController.getInstance().getItemSelect().subscribeWith(new DisposableObserver<NavigationModel>() {
            @Override
            public void onNext(NavigationModel model) {
                // Null models are dropped here, so onItemSelect can read model.getSelectedItem
                // without a null test.
                if (model != null)
                    onItemSelect(model);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        mCompositeDisposable.add(mNavigationListener);
    }

    /**
     * Passes source indices from the mini player's source selection to onSourceChange.
     */
    private void setSourceListener() {
        mSourceListener = NavigationController.getInstance().getSourceSelectMiniPlayer().subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer index) {
                onSourceChange(index);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
        mCompositeDisposable.add(mNavigationListener);
    }

    /**
     * Maps a source index to a mini player: 0 is Bluetooth, 1 and 4 are USB, 2 is radio and 3
     * hides the player. Any other index changes nothing except the sheet state and the visibility
     * step at the end. The sheet is collapsed first so a newly placed player starts collapsed.
     */
    private void onSourceChange(int index) {
        try {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Fragment mFragment = null;
            switch (index) {
                case 0:
                    mFragment = BluetoothMiniPlayerFragment.newInstance();
                    addMiniPlayerFragment(mFragment);
                    break;
                case 1:
                    mFragment = UsbMiniPlayerFragment.newInstance();
                    addMiniPlayerFragment(mFragment);
                    break;
                case 2:
                    mFragment = new RadioMiniPlayerFragment();
                    addMiniPlayerFragment(mFragment);
                    break;
                case 3:
                    setMiniPlayerVisibility(View.GONE);
                    break;
                // Index 4 uses the same USB player as index 1, which addMiniPlayerFragment finds
                // again by its class-name tag.
                case 4:
                    mFragment = UsbMiniPlayerFragment.newInstance();
                    addMiniPlayerFragment(mFragment);
                    break;
            }
            // Recomputes visibility from the screen in the container. After index 3, the mini
            // player can become visible again when the screen, source and blocker allow it.
            handleSourceChangeMiniPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This method will handle the selection of a navigation item and show the matching screen.
     *
     * @param model
     */
    public void onItemSelect(NavigationModel model) {
        // Every key except BLOCKER_SCREEN is stored in mCurrentSelectedScreen before its checks
        // run. Several rejecting cases then put back the screen the user stays on: "Home" for
        // climate or lighting, "PROFILE_FRAGMENT" for audio settings. Cases that end with break
        // leave the fragment to the shared loadFragment call at the end, so a null fragment there
        // (SHOW_DASH_BOARD, BLOCKER_SCREEN) loads nothing. Cases ending with return load their own
        // screen. Any exception is printed and the current screen stays.
        try {
            // Events can arrive while the fragment is detached; without this guard,
            // requireActivity and getString below would throw.
            if (!isAdded()) {
                return;
            }
            // True only when connected and the current audio type equals "AUX", ignoring case. Any
            // exception while reading, such as a null type, leaves it false. Only the "Music" case
            // reads it.
            boolean blockAux = false;
            try {
                blockAux = ConnectionLiveData.getConnectionLiveData().isConnected() &&
                        GenericModel.getInstance().getAudio() != null &&
                        GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("AUX");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Read once and reused by the blocker checks of all cases.
            Constants.MUSIC_BLOCKER_TYPE currentBlocker = ((DashboardActivity) requireActivity()).getMusicBlockerType();
            // Without a connection the mini player is hidden up front. Cases below may still ask
            // to show it, but setMiniPlayerVisibility requires a connection and hides it again.
            if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {
                setMiniPlayerVisibility(View.GONE);
            }
            if (!Utils.isEmpty(model.getSelectedItem())) {
                if (!model.getSelectedItem().equals("BLOCKER_SCREEN")) { //If you come on blocker screen, then remember old position
                    mCurrentSelectedScreen = model.getSelectedItem();
                }
                Log.d(TAG, "onItemSelect: " + model.getSelectedItem());
                Fragment fragment = null;
                String fragmentName = null;
                // Keys are case-sensitive. Some screens accept two spellings, a menu title such as
                // "Climate Control" and a constant such as "CLIMATE_CONTROL_FRAGMENT", and share
                // one fragment tag.
                switch (model.getSelectedItem()) {
                    case "Home":
                        fragmentName = "HOME_FRAGMENT";
                        fragment = HomeFragment.newInstance();
                        break;

                    // Without a bundle there is nothing to show and the event is dropped, although
                    // mCurrentSelectedScreen already holds the key.
                    case "DRIVE_DETAILS_FROM_HOME_FRAGMENT": //This will be from home screen
                        if (model.getBundle() != null) {
                            fragmentName = "DRIVE_DETAILS_FROM_HOME_FRAGMENT";
                            fragment = TripDetailsFragment.newInstance(model.getBundle());
                        } else return;
                        break;

                    case "DRIVE_DETAILS_FROM_TRIPS_FRAGMENT": //This will be from TripList
                        if (model.getBundle() != null) {
                            // The bundle also goes to TripDetailsFragment's static setter.
                            // loadFragment reuses an existing fragment with this tag, so the
                            // setter is what reaches a reused instance.
                            TripDetailsFragment.setTripDetails(model.getBundle());
                            fragmentName = "DRIVE_DETAILS_FROM_TRIPS_FRAGMENT";
                            fragment = TripDetailsFragment.newInstance(model.getBundle());
                        } else return;
                        break;


                    case "USB_BLOCK":
                        fragmentName = "USB_BLOCK";
                        fragment = UsbBlockFragment.getInstance();
                        break;

                    // Music screens load themselves and return. Position 2 is the same one
                    // popFragments sets when going back to "Music". The overlay is raised only
                    // while connected, and only when the helper reports the current blocker as
                    // blocking music.
                    case "BT_MUSIC":
                        fragmentName = "BLUETOOTH_MUSIC_FRAGMENT";
                        fragment = MusicBluetoothFragment.newInstance();
                        loadFragment(fragment, fragmentName);
                        ((DashboardActivity) getActivity()).updateAdapterPosition(2);
                        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            boolean isBlock = UiUtils.getMusicClickEventBlockerStatus(currentBlocker.ordinal());
                            if (isBlock) {
                                enableBlockerScreen(currentBlocker.ordinal());
                            }
                        }
                        return;

                    case "AUX_MUSIC":
                        fragmentName = "AUX_MUSIC_FRAGMENT";
                        fragment = MusicAuxFragment.getInstance();
                        loadFragment(fragment, fragmentName);
                        // AUX playback gets no mini player, so the player is hidden right after
                        // the screen loads.
                        setMiniPlayerVisibility(View.GONE);
                        ((DashboardActivity) getActivity()).updateAdapterPosition(2);
                        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            boolean isBlock = UiUtils.getMusicClickEventBlockerStatus(currentBlocker.ordinal());
                            if (isBlock) {
                                enableBlockerScreen(currentBlocker.ordinal());
                            }
                        }
                        return;

                    case "RADIO":
                        fragmentName = "RADIO_FRAGMENT";
                        fragment = RadioFragment.newInstance();
                        loadFragment(fragment, fragmentName);
                        ((DashboardActivity) getActivity()).updateAdapterPosition(2);
                        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            boolean isBlock = UiUtils.getMusicClickEventBlockerStatus(currentBlocker.ordinal());
                            if (isBlock) {
                                enableBlockerScreen(currentBlocker.ordinal());
                            }
                        }
                        // Radio hides the mini player after the blocker step, so that step cannot
                        // leave it shown.
                        setMiniPlayerVisibility(View.GONE);
                        return;


                    // For the head unit vendor checked here, the Q5 USB screen opens without
                    // further checks. For other vendors, browsing must be supported for the
                    // current audio type, or a toast is shown and nothing loads. When the media
                    // model is null, no browse check is made.
                    case "USB":
                        USBBaseFragment usbFragment;
                        if (ConnectNextApplication.huVendor == HUVendor.VISTEON) {
                            String title = "USB";
                            if (model.getBundle() != null)
                                title = model.getBundle().getString("TITLE", "USB");
                            usbFragment = Q5USBFragment.newInstance();
                            fragmentName = "Q5_USB_FRAGMENT";

                        } else {
                            // The getiPodBrowseSupportOnAPP flag applies when the audio type
                            // equals "ipod", ignoring case. Any other type, or a null audio model,
                            // falls to the getUsbbrowseSupportOnAPP flag.
                            if (GenericModel.getInstance().getAudio() != null && GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("ipod")) {
                                if (GenericModel.getInstance().getMedia() != null && !GenericModel.getInstance().getMedia().getiPodBrowseSupportOnAPP()) {
                                    Toast.makeText(getActivity(), R.string.msg_err_usb_browse, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } else {
                                if (GenericModel.getInstance().getMedia() != null && !GenericModel.getInstance().getMedia().getUsbbrowseSupportOnAPP()) {
                                    Toast.makeText(getActivity(), R.string.msg_err_usb_browse, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            String title = "USB";
                            if (model.getBundle() != null)
                                title = model.getBundle().getString("TITLE", "USB");
                            usbFragment = UsbFragment.newInstance();
                            fragmentName = "USB_FRAGMENT";
                        }
                        // Both USB variants share this tail: load, set position 2 and raise the
                        // overlay if the music blocker applies while connected.
                        loadFragment(usbFragment, fragmentName);
                        ((DashboardActivity) getActivity()).updateAdapterPosition(2);
                        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            boolean isBlock = UiUtils.getMusicClickEventBlockerStatus(currentBlocker.ordinal());
                            if (isBlock) {
                                enableBlockerScreen(currentBlocker.ordinal());
                            }
                        }
                        return;


                    // The mini player shows here only when connected, the blocker does not block
                    // music and the source is not AUX. When disconnected it stays hidden, as set
                    // above.
                    case "Music":
                        loadFragment(MusicFragment.newInstance(), "MUSIC_FRAGMENT");
                        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            boolean isBlock = UiUtils.getMusicClickEventBlockerStatus(currentBlocker.ordinal());
                            if (isBlock) {
                                enableBlockerScreen(currentBlocker.ordinal());
                            } else {
                                if (!blockAux)
                                    setMiniPlayerVisibility(View.VISIBLE);
                            }
                        }
                        return;


                    // Trips, promotions, drive performance, past trips and fuel details only build
                    // a fragment and rely on the shared load at the end.
                    case "Trips":
                        fragmentName = "TRIPS_FRAGMENT";
                        fragment = TripsListFragment.newInstance();
                        break;

                    // Without a bundle the promotion event is dropped. The bundle is also set
                    // statically, for the same reuse reason as the trip details.
                    case "PROMOTION_FRAGMENT":
                        if (model.getBundle() == null)
                            return;
                        fragmentName = "PROMOTION_FRAGMENT";
                        PromotionDetailFragment.setPromotionDetails(model.getBundle());
                        fragment = PromotionDetailFragment.newInstance(model.getBundle());
                        break;

                    case "DRIVE_PERFORMANCE_FRAGMENT":
                        fragmentName = "DRIVE_PERFORMANCE_FRAGMENT";
                        fragment = DrivePerformanceFragment.newInstance();
                        break;
                    case "PAST_TRIP_DETAILS_FRAGMENT":
                        fragmentName = "PAST_TRIP_DETAILS_FRAGMENT";
                        fragment = PastDrivesFragments.newInstance();
                        break;
                    // Clears the overlay and shows the container without consulting the blocker.
                    // The fragment stays null, so nothing is loaded.
                    case "SHOW_DASH_BOARD":
                        blockerScreen.setVisibility(View.GONE);
                        mContainer.setVisibility(View.VISIBLE);
                        setMiniPlayerVisibility(View.VISIBLE);
                        break;

                    case "FUEL_DETAILS_FRAGMENT":
                        fragmentName = "FUEL_DETAILS_FRAGMENT";
                        setMiniPlayerVisibility(View.GONE);
                        fragment = FuelDetailsFragment.newInstance();
                        break;

                    // Needs a connection and no climate blocker. CCM state must then be 2; any
                    // other value shows the climate-off toast and nothing loads. Worked case:
                    // connected, not blocked, CCM state 2, FATC variant details supported and
                    // variant 1 gives the dual-mode screen under "CLIMATE_CONTROL_DUAL_FRAGMENT".
                    // Any other variant, or unsupported details, gives the single screen.
                    case "CLIMATE_CONTROL_FRAGMENT":
                    case "Climate Control":
                        fragmentName = "CLIMATE_CONTROL_FRAGMENT";
                        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            boolean isBlock = UiUtils.getClimateControlClickEventBlockerStatus(currentBlocker.ordinal());
                            if (isBlock) {
                                Utils.showSnackBar(getActivity().findViewById(android.R.id.content), UiUtils.getBlockerMessage(getActivity(), currentBlocker.ordinal()));
                                mCurrentSelectedScreen = "Home";
                                return;
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.msg_please_connect_to_infotainment), Toast.LENGTH_SHORT).show();
                            mCurrentSelectedScreen = "Home";
                            return;
                        }
                        if (DiscoveryVCFModel.getInstance().getCcmState() == 2) {
                            setMiniPlayerVisibility(View.GONE);
                            if (GenericModel.getInstance().getClimate().isFatcVarDetailSupported() && GenericModel.getInstance().getClimate().getFatcVariant() == 1) {
                                fragmentName = "CLIMATE_CONTROL_DUAL_FRAGMENT";
                                fragment = CCMDualModeDetailsFragment.newInstance(model.getBundle());
                            } else {
                                fragmentName = "CLIMATE_CONTROL_FRAGMENT";
                                fragment = CCMDetailsFragment.newInstance(model.getBundle());
                            }
                        } else {
                            Toast toast = Toast.makeText(getActivity(), getString(R.string.msg_climate_control_off), Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }
                        break;

                    // Opens only when connected, not blocked, ambient lighting is supported and
                    // the park lamp state equals 1. Any other park lamp state gives a toast and
                    // nothing loads.
                    case "Ambient Lighting":
                        fragmentName = "AMBIENT_LIGHT_FRAGMENT";
                        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            boolean isBlock = UiUtils.getAmbientMoodClickEventBlockerStatus(currentBlocker.ordinal());
                            if (isBlock) {
                                mCurrentSelectedScreen = "Home";
                                Utils.showSnackBar(requireActivity().findViewById(android.R.id.content), UiUtils.getBlockerMessage(getActivity(), currentBlocker.ordinal()));
                                return;
                            } else {
                                if (GenericModel.getInstance().getMoodLightModel() != null && GenericModel.getInstance().getMoodLightModel().isAmbientSupport()) {
                                    Log.d(TAG, "isAmbientSupport: " + GenericModel.getInstance().getMoodLightModel().isAmbientSupport());
                                    if (GenericModel.getInstance().getMoodLightModel().getParkLampState() != 1) {
                                        Log.d(TAG, "getParkLampState 222: " + GenericModel.getInstance().getMoodLightModel().getParkLampState());
                                        Toast.makeText(getActivity(), getString(R.string.ambient_park_light_state), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.feature_is_not_supported), Toast.LENGTH_SHORT).show();
                                    mCurrentSelectedScreen = "Home";
                                    return;
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.msg_please_connect_to_infotainment), Toast.LENGTH_SHORT).show();
                            mCurrentSelectedScreen = "Home";
                            return;
                        }
                        setMiniPlayerVisibility(View.GONE);
                        fragment = AmbientLightDetailsFragment.newInstance();
                        break;

                    // Uses the same gates as ambient lighting with the mood-light support flag. In
                    // addition, TSRUIController must report mood light control on; otherwise the
                    // mood-light-off toast is shown and the selection falls back to "Home".
                    case "Mood Lighting":
                        fragmentName = "MOOD_LIGHT_FRAGMENT";
                        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            boolean isBlock = UiUtils.getAmbientMoodClickEventBlockerStatus(currentBlocker.ordinal());
                            if (isBlock) {
                                Utils.showSnackBar(getActivity().findViewById(android.R.id.content), UiUtils.getBlockerMessage(getActivity(), currentBlocker.ordinal()));
                                mCurrentSelectedScreen = "Home";
                                return;
                            } else {
                                if (GenericModel.getInstance().getMoodLightModel() != null && GenericModel.getInstance().getMoodLightModel().isMoodlightSupport()) {
                                    if (TSRUIController.getInstance().isMoodLightControl()) {
                                        if (GenericModel.getInstance().getMoodLightModel().getParkLampState() != 1) {
                                            Toast.makeText(getActivity(), getString(R.string.ambient_park_light_state), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), getString(R.string.msg_mood_light_off), Toast.LENGTH_SHORT).show();
                                        mCurrentSelectedScreen = "Home";
                                        return;
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.feature_is_not_supported), Toast.LENGTH_SHORT).show();
                                    mCurrentSelectedScreen = "Home";
                                    return;
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.msg_please_connect_to_infotainment), Toast.LENGTH_SHORT).show();
                            mCurrentSelectedScreen = "Home";
                            return;
                        }
                        setMiniPlayerVisibility(View.GONE);
                        fragment = MoodLightDetailsFragment.newInstance();
                        break;

                    // Profile is the parent of the settings screens. Position -1 is also what
                    // popFragments sets whenever it returns here.
                    case "PROFILE_FRAGMENT":
                        loadFragment(ProfileSettingFragment.newInstance(), "PROFILE_FRAGMENT");
                        ((DashboardActivity) getActivity()).updateAdapterPosition(-1);
                        return;

                    case "AUDIO_SETTING_FRAGMENT":
                    case "Audio Settings": //Instead of duplicate same thing
                        // The sheet is collapsed before the checks. Loading needs a connection and
                        // no music blocker, and the adapter position moves to -1 only when a
                        // bundle came with the event. When blocked or disconnected, a message is
                        // shown and the selection is recorded as the profile screen instead.
                        closeSheet();
                        if (ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            boolean isBlock = UiUtils.getMusicClickEventBlockerStatus(currentBlocker.ordinal());
                            if (isBlock) {
                                Utils.showSnackBar(getActivity().findViewById(android.R.id.content), UiUtils.getBlockerMessage(getActivity(), currentBlocker.ordinal()));

                            } else {
                                loadFragment(AudioSettingsFragment.newInstance(), "AUDIO_SETTING_FRAGMENT");
                                if (model.getBundle() != null) {
                                    ((DashboardActivity) getActivity()).updateAdapterPosition(-1);
                                }
                                return;
                            }
                        } else {
                            Toast.makeText(getActivity(), getString(R.string.msg_please_connect_to_infotainment), Toast.LENGTH_SHORT).show();
                        }

                        mCurrentSelectedScreen = "PROFILE_FRAGMENT";
                        return;
                    // The audio sub-screens check only the blocker, not the connection. When
                    // blocked, the selection is recorded as the audio settings screen.
                    case "EQUALIZER_FRAGMENT":
                        if (UiUtils.getMusicClickEventBlockerStatus(currentBlocker.ordinal())) {
                            mCurrentSelectedScreen = "AUDIO_SETTING_FRAGMENT";
                            Utils.showSnackBar(getActivity().findViewById(android.R.id.content), UiUtils.getBlockerMessage(getActivity(), currentBlocker.ordinal()));
                        } else {
                            loadFragment(EqualizerFragment.newInstance(), "EQUALIZER_FRAGMENT");
                        }
                        return;

                    case "BALANCE_FADER_FRAGMENT":
                        if (UiUtils.getMusicClickEventBlockerStatus(currentBlocker.ordinal())) {
                            mCurrentSelectedScreen = "AUDIO_SETTING_FRAGMENT";
                            Utils.showSnackBar(getActivity().findViewById(android.R.id.content), UiUtils.getBlockerMessage(getActivity(), currentBlocker.ordinal()));
                        } else {
                            loadFragment(BalanceFaderFragment.newInstance(), "BALANCE_FADER_FRAGMENT");
                        }
                        return;

                    case "AUX_OUTPUT_FRAGMENT":
                        if (UiUtils.getMusicClickEventBlockerStatus(currentBlocker.ordinal())) {
                            mCurrentSelectedScreen = "AUDIO_SETTING_FRAGMENT";
                            Utils.showSnackBar(getActivity().findViewById(android.R.id.content), UiUtils.getBlockerMessage(getActivity(), currentBlocker.ordinal()));
                        } else {
                            boolean isAuxAvailable = false;
                            // Any source of type "AUX", ignoring case, enables the screen;
                            // otherwise a snackbar reports that AUX media is not connected.
                            for (Source source : GenericModel.getInstance().getAudio().getSources()) {
                                if (source.getType().equalsIgnoreCase("AUX")) {
                                    isAuxAvailable = true;
                                }
                            }
                            if (isAuxAvailable) {
                                loadFragment(AuxOutputFragment.newInstance(), "AUX_OUTPUT_FRAGMENT");
                            } else {
                                Utils.showSnackBar(getActivity().findViewById(android.R.id.content), "AUX media not connected.");
                            }
                        }
                        return;

                    // Feedback, FAQ, app tour and about load directly and hide the mini player;
                    // FAQ also receives the event's bundle.
                    case "FEED_BACK_FRAGMENT":
                        loadFragment(FeedbackFragment.newInstance(), "FEED_BACK_FRAGMENT");
                        setMiniPlayerVisibility(View.GONE);
                        return;

                    case "FAQ_FRAGMENT":
                        loadFragment(FAQFragment.newInstance(model.getBundle()), "FAQ_FRAGMENT");
                        setMiniPlayerVisibility(View.GONE);
                        return;

                    case "APP_TOUR_FRAGMENT":
                        loadFragment(AppTourFragment.newInstance(), "APP_TOUR_FRAGMENT");
                        setMiniPlayerVisibility(View.GONE);
                        return;

                    case "ABOUT_FRAGMENT":
                        loadFragment(AboutFragment.newInstance(), "ABOUT_FRAGMENT");
                        setMiniPlayerVisibility(View.GONE);
                        return;

                    // Two keys open the same sticker screen under one tag, so loadFragment finds
                    // the existing instance whichever key was used.
                    case "DAYDREAM_STICKER_FRAGMENT": //Daydream Sticker
                    case "My Sticker":
                        fragmentName = "DAYDREAM_STICKER_FRAGMENT";
                        fragment = DayDreamStickerFragment.newInstance();
                        loadFragment(fragment, fragmentName);
                        return;
                    case "STARTUP_IMAGE_FRAGMENT": //Startup Image fragment
                    case "Startup":
                        fragmentName = "STARTUP_IMAGE_FRAGMENT";
                        fragment = StartUpImageFragment.newInstance();
                        loadFragment(fragment, fragmentName);
                        return;

                    // Loads the startup image screen under its own tag and also shows an
                    // under-construction toast.
                    case "HMI Doodle":
                        loadFragment(StartUpImageFragment.newInstance(), "STARTUP_IMAGE_FRAGMENT");
                        Toast toast = Toast.makeText(getActivity(), getString(R.string.msg_under_construction), Toast.LENGTH_SHORT);
                        toast.show();
                        return;

                    case "AUTO_BT_CONNECT":
                        fragment = AutoBTConnectFragment.newInstance();
                        fragmentName = "AUTO_BT_CONNECT";
                        break;

                    // The bundle, or null when there is none, goes to SetBTTimeFragment's static
                    // editTime before a fresh instance is created.
                    case "SET_BT_TIME":
                        if (model.getBundle() != null) {
                            SetBTTimeFragment.editTime(model.getBundle());
                        } else {
                            SetBTTimeFragment.editTime(null);
                        }
                        fragmentName = "SET_BT_TIME";
                        fragment = SetBTTimeFragment.newInstance();
                        break;

                    // The bundle's blocker type is used only when the remembered screen is a
                    // music, audio, climate or lighting screen. On any other screen the NONE
                    // ordinal goes to handleBlockerStatus instead. Worked case: on "Trips", a
                    // PARKING_GEAR event passes NONE. A bundle without "BLOCKER_TYPE" changes
                    // nothing.
                    case "BLOCKER_SCREEN":
                        if (model.getBundle() == null)
                            return;
                        if (model.getBundle().containsKey("BLOCKER_TYPE")) {
                            int blocker = Constants.MUSIC_BLOCKER_TYPE.NONE.ordinal();
                            if (mCurrentSelectedScreen.equals("Music") ||
                                    mCurrentSelectedScreen.equals("Climate Control") ||
                                    mCurrentSelectedScreen.equals("CLIMATE_CONTROL_FRAGMENT") ||
                                    mCurrentSelectedScreen.equals("RADIO") ||
                                    mCurrentSelectedScreen.equals("USB") ||
                                    mCurrentSelectedScreen.equals("BT_MUSIC") ||
                                    mCurrentSelectedScreen.equals("AUX_MUSIC") ||
                                    mCurrentSelectedScreen.equals("Audio Settings") ||
                                    mCurrentSelectedScreen.equals("AUDIO_SETTING_FRAGMENT") ||
                                    mCurrentSelectedScreen.equals("EQUALIZER_FRAGMENT") ||
                                    mCurrentSelectedScreen.equals("BALANCE_FADER_FRAGMENT") ||
                                    mCurrentSelectedScreen.equals("AUX_OUTPUT_FRAGMENT") ||
                                    mCurrentSelectedScreen.equals("Ambient Lighting") ||
                                    mCurrentSelectedScreen.equals("Mood Lighting"))
                                blocker = model.getBundle().getInt("BLOCKER_TYPE");
                            handleBlockerStatus(currentBlocker, blocker);
                        }
                        break;

                    case "W3W_RECENT_SEARCH_FRAGMENT":
                        Bundle bundle = new Bundle();
                        // The recent-search list gets a bundle with the footer flag set to true.
                        bundle.putBoolean("KEY_W3W_FOOTER", true);
                        fragmentName = "W3W_RECENT_SEARCH_FRAGMENT";
                        fragment = W3WRecentSearchListFragment.getInstance(bundle);
                        break;
                    // Loaded directly and returned, without setting a fragment name.
                    case "W3W_FAVORITE_LIST_FRAGMENT":
                        loadFragment(W3WFavoriteListFragment.getInstance(), "W3W_FAVORITE_LIST_FRAGMENT");
                        return;

                    case "W3W_LOCATION":
                        fragmentName = "W3W_LOCATION";
                        fragment = W3WLocationFragment.getInstance();
                        break;
                    case "W3W_INFO":
                        fragmentName = "W3W_INFO";
                        fragment = W3WInfoFragment.getInstance();
                        break;
                    case "what3Words":
                        fragmentName = "what3Words";
                        fragment = W3WHomeFragment.getInstance();
                        break;
                }
                // Shared tail for the cases that ended with break and built a fragment.
                if (fragment != null)
                    loadFragment(fragment, fragmentName);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapses the mini-player sheet; used before audio settings and on every back press.
     */
    private void closeSheet() {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Disposes the stream handles first, then ends the connection subscription started in
        // onActivityCreated.
        removeListener();
        unSubscribeConnectionStatus();
    }

    /**
     * Disposes each stored handle that is set and not yet disposed. An exception stops the
     * remaining disposals and is printed.
     */
    private void removeListener() {
        try {
            if (mSourceListener != null && !mSourceListener.isDisposed()) {
                mSourceListener.dispose();
            }
            if (mNavigationListener != null && !mNavigationListener.isDisposed()) {
                mNavigationListener.dispose();
            }
            if (mOnBackPressedListener != null && !mOnBackPressedListener.isDisposed()) {
                mOnBackPressedListener.dispose();
            }
            if (mOnMiniPlayerClick!=null && !mOnMiniPlayerClick.isDisposed()){
                mOnMiniPlayerClick.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method used for load new fragment from back stack or create new fragment depend on fragment tag(fragment unique id)
     *
     * @param fragment
     * @param fragmentTag
     */
    private synchronized void loadFragment(Fragment fragment, String fragmentTag) {
        // The guard keeps detached fragments from touching the child manager. When a fragment
        // already exists under the tag it is reused and the passed instance is dropped, so a new
        // instance's arguments take effect only the first time. Every load adds a back stack
        // entry, including loads made by popFragments. commit throws once the state is saved; the
        // exception is printed and the screen stays.
        if (!isAdded()) {
            return;
        }
        try {
            Fragment mFragment = mFragmentManager.findFragmentByTag(fragmentTag);
            if (mFragment == null) {
                mFragment = fragment;
            }
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.replace(R.id.fragment_frame_container, mFragment, fragmentTag);
            ft.addToBackStack(null);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * These base-class update callbacks need no dashboard work; screen changes here come from the
     * streams and onConnectionChanges.
     */
    @Override
    public void onVCFUpdate(VCFResponse vcfResponse) {

    }

    @Override
    public void onTSRUIChange(TSRUIController ui) {

    }

    @Override
    public void onUpdateUI(List<FeatureDB> index) {
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onUpdateRating(UpdateUIModel uiModel) {
    }

    /**
     * Handles a back press by showing the parent screen of the fragment currently shown.
     */
    private synchronized void popFragments() {
        // Back navigation here never pops the back stack. It loads the parent screen through
        // loadFragment, which adds a new entry, and updates mCurrentSelectedScreen and the adapter
        // position to match. Tags with no case, such as "USB_FRAGMENT" or "Q5_USB_FRAGMENT", leave
        // the screen as it is, and only the mini-player step after the switch runs.
        try {
            closeSheet();
            LogUtil.d(TAG, "Alex check popFragments");
            if (getActivity() != null && mFragmentManager != null) {
                // The shown screen is found by the container id, and its tag is the one given to
                // loadFragment.
                Fragment fragment = mFragmentManager.findFragmentById(R.id.fragment_frame_container);
                if (fragment != null && fragment.getTag() != null) {
                    switch (fragment.getTag()) {
                        // Music sub-screens go to Home while music is blocked. Otherwise they
                        // return to the Music hub through the navigation stream, which runs
                        // onItemSelect and its own blocker checks.
                        case "BLUETOOTH_MUSIC_FRAGMENT":
                        case "RADIO_FRAGMENT":
                        case "AUX_MUSIC_FRAGMENT":
                            if (checkCurrentBlockerType()) {
                                LogUtil.d(TAG, "Alex check popFragments1");
                                ((DashboardActivity) getActivity()).updateAdapterPosition(0);
                                loadFragment(HomeFragment.newInstance(), "HOME_FRAGMENT");
                                mCurrentSelectedScreen = "Home";
                            } else {
                                ((DashboardActivity) getActivity()).updateAdapterPosition(2);
                                NavigationController.getInstance().onItemSelect(new NavigationModel("Music", null));
                                mCurrentSelectedScreen = "Music";
                            }
                            break;

                        // When blocked, Music returns Home without resetting the overlay. When not
                        // blocked, it falls into the next group, which also returns Home but
                        // clears the overlay.
                        case "MUSIC_FRAGMENT":
                            if (checkCurrentBlockerType()) {
                                ((DashboardActivity) getActivity()).updateAdapterPosition(0);
                                loadFragment(HomeFragment.newInstance(), "HOME_FRAGMENT");
                                mCurrentSelectedScreen = "Home";
                                LogUtil.d(TAG, "Alex check popFragments1");
                                break;
                            }
                            // otherwise continues with the home screen handling below
                        case "TRIPS_FRAGMENT":
                        // This group returns Home at position 0 with the overlay cleared.
                        case "PROMOTION_FRAGMENT":
                        case "DRIVE_PERFORMANCE_FRAGMENT":
                        case "DRIVE_DETAILS_FROM_HOME_FRAGMENT":
                        case "CLIMATE_CONTROL_FRAGMENT":
                        case "CLIMATE_CONTROL_DUAL_FRAGMENT":
                        case "FUEL_DETAILS_FRAGMENT":
                        case "PROFILE_FRAGMENT":
                        case "SERVICE_DUE_FRAGMENT":
                        case "DAYDREAM_STICKER_FRAGMENT":
                        case "STARTUP_IMAGE_FRAGMENT":
                        case "MOOD_LIGHT_FRAGMENT":
                        case "AMBIENT_LIGHT_FRAGMENT":
                        case "what3Words":
                            ((DashboardActivity) getActivity()).updateAdapterPosition(0);
                            loadFragment(HomeFragment.newInstance(), "HOME_FRAGMENT");
                            enableBlockerScreen(Constants.MUSIC_BLOCKER_TYPE.NONE.ordinal());
                            mCurrentSelectedScreen = "Home";
                            break;

                        // Trip detail screens return to the trip list at position 3.
                        case "DRIVE_DETAILS_FROM_TRIPS_FRAGMENT":
                        case "PAST_TRIP_DETAILS_FRAGMENT":
                            ((DashboardActivity) getActivity()).updateAdapterPosition(3);
                            loadFragment(TripsListFragment.newInstance(), "TRIPS_FRAGMENT");
                            enableBlockerScreen(Constants.MUSIC_BLOCKER_TYPE.NONE.ordinal());
                            mCurrentSelectedScreen = "TRIPS_FRAGMENT";
                            break;

                        // Settings and info screens return to the profile screen at position -1.
                        case "AUDIO_SETTING_FRAGMENT":
                        case "FEED_BACK_FRAGMENT":
                        case "FAQ_FRAGMENT":
                        case "ABOUT_FRAGMENT":
                        case "APP_TOUR_FRAGMENT":
                        case "AUTO_BT_CONNECT":
                        case "W3W_INFO":
                        case "W3W_LOCATION":
                            ((DashboardActivity) getActivity()).updateAdapterPosition(-1);
                            loadFragment(ProfileSettingFragment.newInstance(), "PROFILE_FRAGMENT");
                            enableBlockerScreen(Constants.MUSIC_BLOCKER_TYPE.NONE.ordinal());
                            mCurrentSelectedScreen = "PROFILE_FRAGMENT";
                            break;

                        // Audio sub-screens return to audio settings; the adapter position and
                        // overlay are left as they are.
                        case "EQUALIZER_FRAGMENT":
                        case "BALANCE_FADER_FRAGMENT":
                        case "AUX_OUTPUT_FRAGMENT": //Back from audio setting screens
                            loadFragment(AudioSettingsFragment.newInstance(), "AUDIO_SETTING_FRAGMENT");
                            mCurrentSelectedScreen = "AUDIO_SETTING_FRAGMENT";
                            break;

                        // A back press on Home leaves the app through the activity.
                        case "HOME_FRAGMENT":
                            ((DashboardActivity) getActivity()).finishApp();
                            break;

                        // The Bluetooth time screen returns to the auto-connect screen.
                        case "SET_BT_TIME":
                            loadFragment(AutoBTConnectFragment.newInstance(), "AUTO_BT_CONNECT");
                            enableBlockerScreen(Constants.MUSIC_BLOCKER_TYPE.NONE.ordinal());
                            mCurrentSelectedScreen = "AUTO_BT_CONNECT";
                            break;

                        // The W3W lists return to the W3W home screen under the tag "what3Words".
                        case "W3W_FAVORITE_LIST_FRAGMENT":
                        case "W3W_RECENT_SEARCH_FRAGMENT":
                            loadFragment(W3WHomeFragment.getInstance(), "what3Words");
                            mCurrentSelectedScreen = "what3Words";
                            break;
                    }//end of switch
                    // After every case, the mini player follows the blocker: shown only for NONE
                    // or EXPRESS_COOL, and then still subject to setMiniPlayerVisibility's own
                    // checks.
                    Constants.MUSIC_BLOCKER_TYPE currentBlocker = ((DashboardActivity) getActivity()).getMusicBlockerType();
                    if (currentBlocker == Constants.MUSIC_BLOCKER_TYPE.NONE || currentBlocker == Constants.MUSIC_BLOCKER_TYPE.EXPRESS_COOL)
                        setMiniPlayerVisibility(View.VISIBLE);
                    else setMiniPlayerVisibility(View.GONE);
                }// not null
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // true when the current blocker does not allow music screens
    private boolean checkCurrentBlockerType() {
        // The six types listed give true; NONE, EXPRESS_COOL and any type not named give false.
        Constants.MUSIC_BLOCKER_TYPE blockerType = ((DashboardActivity) getActivity()).getMusicBlockerType();
        return (blockerType == Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF || blockerType == Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR
                || blockerType == Constants.MUSIC_BLOCKER_TYPE.VOICE_RECON || blockerType == Constants.MUSIC_BLOCKER_TYPE.CALL_ACTIVE
                || blockerType == Constants.MUSIC_BLOCKER_TYPE.ANDROID_AUTO|| blockerType == Constants.MUSIC_BLOCKER_TYPE.DEMO_SONGS);
    }

    /**
     * Takes an ordinal of MUSIC_BLOCKER_TYPE. For MEDIA_OFF, PARKING_GEAR, VOICE_RECON,
     * CALL_ACTIVE and ANDROID_AUTO it hides the container, fills the overlay's title, message and
     * icon, and hides the mini-player frame. EXPRESS_COOL shows the overlay but leaves the
     * mini-player frame visible. Any other ordinal, NONE among them, restores the container and
     * asks setMiniPlayerVisibility to show the player.
     */
    private void enableBlockerScreen(int blockerType) {
        // The container is hidden before matching; the final else branch undoes this for ordinals
        // that have no overlay.
        mContainer.setVisibility(View.GONE);
        blockerScreen.setVisibility(View.VISIBLE);
        txtBlockerTitle.setVisibility(View.VISIBLE);
        if (blockerType == Constants.MUSIC_BLOCKER_TYPE.MEDIA_OFF.ordinal()) {
            txtBlockerTitle.setText(getString(R.string.media_off_label));
            txtBlockerMsg.setText(getString(R.string.label_turn_on_infotaintment));
            ivBlockerIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sound_plus));
        } else if (blockerType == Constants.MUSIC_BLOCKER_TYPE.PARKING_GEAR.ordinal()) {
            txtBlockerTitle.setText(getString(R.string.parking_gear_label));
            txtBlockerMsg.setText(getString(R.string.label_parking_blocker_message));
            ivBlockerIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_parkingreverse_gear));
        } else if (blockerType == Constants.MUSIC_BLOCKER_TYPE.VOICE_RECON.ordinal()) {
            txtBlockerTitle.setText(getString(R.string.vr_title));
            txtBlockerMsg.setText(getString(R.string.msg_vr_block));
            ivBlockerIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cn4_vr_blocker));
        } else if (blockerType == Constants.MUSIC_BLOCKER_TYPE.CALL_ACTIVE.ordinal()) {
            txtBlockerTitle.setText(getString(R.string.label_call_active));
            txtBlockerMsg.setText(getString(R.string.message_call_active));
            ivBlockerIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cn4_vr_blocker));
        } else if (blockerType == Constants.MUSIC_BLOCKER_TYPE.ANDROID_AUTO.ordinal()) {
            txtBlockerTitle.setText(getString(R.string.label_android_auto));
            txtBlockerMsg.setText(getString(R.string.message_android_auto));
            ivBlockerIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cn4_vr_blocker));
        } else if (blockerType == Constants.MUSIC_BLOCKER_TYPE.EXPRESS_COOL.ordinal()) {
            txtBlockerTitle.setText(getString(R.string.label_express_cooling));
            txtBlockerMsg.setText(getString(R.string.message_express_cooling));
            ivBlockerIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cn4_climate));
            // Sets the frame directly, skipping the connection and source checks in
            // setMiniPlayerVisibility.
            setMiniPlayerLayoutVisibility(View.VISIBLE);
            return;
        } else {
            mContainer.setVisibility(View.VISIBLE);
            blockerScreen.setVisibility(View.GONE);
            txtBlockerTitle.setVisibility(View.GONE);
            setMiniPlayerVisibility(View.VISIBLE);
            return;
        }
        // Reached only by the five overlay types that also hide the mini player.
        setMiniPlayerLayoutVisibility(View.GONE);
    }

    /**
     * When the per-screen helper returns true, the overlay for newBlocker is shown; otherwise the
     * overlay is cleared. The mini player is set afterwards, overriding what enableBlockerScreen
     * chose. It is hidden for any current blocker other than NONE or EXPRESS_COOL, hidden on the
     * radio, feedback, FAQ, app tour, about, climate and lighting screens, and shown elsewhere.
     * Worked case: NONE on "Music" clears the overlay and shows the player; NONE on "RADIO" clears
     * it but hides the player.
     */
    private void handleBlockerStatus(Constants.MUSIC_BLOCKER_TYPE currentBlocker, int newBlocker) {
        boolean isRemoveBlocker = UiUtils.showBlockerHideStatusByScreen(mCurrentSelectedScreen, newBlocker);
        enableBlockerScreen(!isRemoveBlocker ? Constants.MUSIC_BLOCKER_TYPE.NONE.ordinal() : newBlocker);
        if (!(currentBlocker == Constants.MUSIC_BLOCKER_TYPE.NONE || currentBlocker == Constants.MUSIC_BLOCKER_TYPE.EXPRESS_COOL)) {
            setMiniPlayerVisibility(View.GONE);
        } else if (mCurrentSelectedScreen.equals("RADIO") || mCurrentSelectedScreen.equals("FEED_BACK_FRAGMENT") ||
                mCurrentSelectedScreen.equals("FAQ_FRAGMENT") || mCurrentSelectedScreen.equals("APP_TOUR_FRAGMENT")
                || mCurrentSelectedScreen.equals("ABOUT_FRAGMENT") ||
                mCurrentSelectedScreen.equals("Climate Control") || mCurrentSelectedScreen.equals("CLIMATE_CONTROL_FRAGMENT") ||
                mCurrentSelectedScreen.equals("Ambient Lighting") || mCurrentSelectedScreen.equals("Mood Lighting")
        )
            setMiniPlayerVisibility(View.GONE);
        else setMiniPlayerVisibility(View.VISIBLE);
    }

    @Override
    public void onW3WFeatureUpdate() {
    }

    @Override
    public void onConnectionChanges(ConnectionStatusModel model) {
        // Connection events can arrive while the fragment is detached, when its views and manager
        // must not be used.
        if(!isAdded()) {
            return;
        }
        if (model != null) {
            LogUtil.d(TAG, "onConnectionChange " + model.isStatus());
            // Only a disconnect is handled. The mini-player frame is hidden, and each Bluetooth,
            // radio or USB mini-player fragment is removed from the child manager. A connect event
            // changes nothing here.
            if (!model.isStatus()) {
                mMiniPlayerLayout.setVisibility(View.GONE);
                try {
                    if (mMiniPlayerManger != null) {
                        List<Fragment> fragmentList = mMiniPlayerManger.getFragments();
                        for (Fragment fragment : fragmentList) {
                            Log.d(TAG, "onConnectionChanges: " + fragment.getClass().getSimpleName());
                            if (fragment instanceof BluetoothMiniPlayerFragment
                                    || fragment instanceof RadioMiniPlayerFragment
                                    || fragment instanceof UsbMiniPlayerFragment) {
                                // Each removal is its own commit, not added to the back stack. If
                                // a commit throws, the catch ends the loop.
                                mMiniPlayerManger.beginTransaction().remove(fragment).commit();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows a non-cancelable message dialog with one OK button. The empty click listener is
     * enough, because AlertDialog buttons dismiss the dialog after their listener runs.
     */
    public void showDialog(String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_Dialog_VC);
            builder.setMessage(message);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // The button exists only once the dialog is shown, so its text color is set in the
            // show listener.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setTextColor(ColorUtils.getLaunchColor());
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the now-playing row expands the sheet and a tap on the expand icon collapses
        // it; other ids are ignored.
        switch (v.getId()) {
            case R.id.currentPlayingRow:
                LogUtil.d(TAG, "DashBoardFragment: Mini player is STATE_EXPANDED");
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.ivExpand:
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }

    /**
     * Sets the frame without setMiniPlayerVisibility's checks, as EXPRESS_COOL needs.
     */
    private void setMiniPlayerLayoutVisibility(int visibility) {
        mMiniPlayerLayout.setVisibility(visibility);
    }

    /**
     * Decides mini-player visibility after a source change from the screen shown in the container.
     * The player is hidden on the climate, lighting, fuel, about, FAQ, feedback, app tour and
     * radio screens, hidden for an AUX source while connected, and hidden for any blocker other
     * than NONE or EXPRESS_COOL. Otherwise it is shown. Tags are compared ignoring case, and with
     * no screen or no tag in the container nothing changes.
     */
    private void handleSourceChangeMiniPlayer() {
        try {
            boolean isAuxSource = false;
            try {
                // AUX counts only while connected and when the audio type is non-empty; any
                // exception leaves it false.
                if (ConnectionLiveData.getConnectionLiveData().isConnected() && GenericModel.getInstance().getAudio() != null && !TextUtils.isEmpty(GenericModel.getInstance().getAudio().getType())) {
                    isAuxSource = GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("AUX");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Fragment frag = mFragmentManager.findFragmentById(R.id.fragment_frame_container);
            if (frag != null && frag.getTag() != null) {
                if (frag.getTag().equalsIgnoreCase("CLIMATE_CONTROL_FRAGMENT")
                        || frag.getTag().equalsIgnoreCase("MOOD_LIGHT_FRAGMENT")
                        || frag.getTag().equalsIgnoreCase("AMBIENT_LIGHT_FRAGMENT")
                        || frag.getTag().equalsIgnoreCase("FUEL_DETAILS_FRAGMENT")
                        || frag.getTag().equalsIgnoreCase("ABOUT_FRAGMENT")
                        || frag.getTag().equalsIgnoreCase("FAQ_FRAGMENT")
                        || frag.getTag().equalsIgnoreCase("FEED_BACK_FRAGMENT")
                        || frag.getTag().equalsIgnoreCase("APP_TOUR_FRAGMENT")
                        || frag.getTag().equalsIgnoreCase("RADIO_FRAGMENT")
                        || isAuxSource) {
                    setMiniPlayerVisibility(View.GONE);
                    return;
                } else {
                    if (((DashboardActivity) getActivity()).getMusicBlockerType() != Constants.MUSIC_BLOCKER_TYPE.NONE
                            && ((DashboardActivity) getActivity()).getMusicBlockerType() != Constants.MUSIC_BLOCKER_TYPE.EXPRESS_COOL) {
                        setMiniPlayerVisibility(View.GONE);
                        return;
                    }
                }
                setMiniPlayerVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will handle the visibility of mini player
     *
     * @param visibility
     */
    private void setMiniPlayerVisibility(int visibility) {
        // The requested visibility is applied only when the nav bar or TSR support is on, a
        // connection exists, the source is not AUX and the audio model lists at least one source.
        // In every other case the sheet is collapsed and the frame hidden, whatever was asked.
        // Worked case: a VISIBLE request while the AUX source is active ends hidden and collapsed.
        boolean isAuxSource = false;
        try {
            if (GenericModel.getInstance().getAudio() != null && !TextUtils.isEmpty(GenericModel.getInstance().getAudio().getType())) {
                isAuxSource = GenericModel.getInstance().getAudio().getType().equalsIgnoreCase("AUX");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if((CloudVCFModel.getInstance().isNavBarEnable() || TSRUIController.getInstance().getTSRSupported() == 1)
                && ConnectionLiveData.getConnectionLiveData().isConnected()
                && !isAuxSource
                && GenericModel.getInstance().getAudio().getSources() != null &&
                GenericModel.getInstance().getAudio().getSources().size() > 0) {
            // The frame is made visible and then set to the requested value, so a GONE request
            // still ends hidden.
            mMiniPlayerLayout.setVisibility(View.VISIBLE);
            setMiniPlayerLayoutVisibility(visibility);
        } else {
            // The sheet is collapsed before hiding, so the frame is not left expanded when it
            // appears again.
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            mMiniPlayerLayout.setVisibility(View.GONE);
        }
    }
}
