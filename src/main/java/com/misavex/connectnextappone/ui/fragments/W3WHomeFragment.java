/*
 * Shows the device's current location as a W3W address, with short lists of recent searches and
 * favorites read from the local database, and lets the user save, edit, delete, copy, share and
 * navigate to those addresses. onViewCreated gets the location manager and DAO, binds views,
 * registers a receiver for provider changes, may launch a walkthrough, and reads the last known
 * location. Each location goes through onLocationChanged, which converts it to words with the
 * W3WWrapper singleton, keeps the result in mCurrentW3WAddressModel and sets the star by looking
 * it up in mFavoriteAddressList. That favorites list is only refilled by
 * setRecentSearchAndFavoriteData, which runs in onResume and after every dialog or bottom sheet
 * completes.
 */
package com.misavex.connectnextappone.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.W3WOperationCompleteCallback;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.models.NavigationModel;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.business.w3w.CNW3WWrapper;
import com.misavex.connectnextappone.business.w3w.W3WWrapper;
import com.misavex.connectnextappone.ui.activities.W3WSearchLocationActivity;
import com.misavex.connectnextappone.ui.activities.W3WWalkThroughActivity;
import com.misavex.connectnextappone.ui.adapters.W3WRecentSearchAdapter;
import com.misavex.connectnextappone.ui.adapters.W3WSavedLocationAdapter;
import com.misavex.connectnextappone.ui.fragments.w3wFragment.W3WBaseFragment;
import com.misavex.connectnextappone.ui.fragments.w3wFragment.W3WFavBottomSheetFragment;
import com.misavex.connectnextappone.utils.NavigationController;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.w3w.W3WUiUtils;
import com.misavex.connectnextappone.utils.w3w.W3WUtils;
import com.misavex.connectnextappone.utils.w3w.listeners.OnSavedItemOptionsClickListener;

import java.util.ArrayList;
import java.util.List;
import androidx.core.app.ActivityCompat;

/**
 * Acts as its own click listener, as the recent-search row listener and as the saved-item options
 * listener, so every user action on the screen ends up in one of the methods below; most of them
 * open a dialog whose completion callback reloads both lists.
 */
public class W3WHomeFragment extends W3WBaseFragment implements View.OnClickListener, W3WRecentSearchAdapter.RecentLocationAdapterClickListener, OnSavedItemOptionsClickListener {
    private static final String TAG = W3WHomeFragment.class.getSimpleName();
    private NestedScrollView parentNestedScrollView;
    private RelativeLayout parentLayout;
    private TextView txtSearch, txtViewW3WResult, txtViewRecentSearches, txtViewFavorites, txtViewViewAllFavorites, txtViewViewAllRecentSearches, txtTurnOnGPS, txtViewNDaysLabel;
    private ImageView imgViewCopy, imgViewFavorites, imgViewShare;
    private LinearLayout layoutGPSUnavailable, w3wLocationLayout;
    private ConstraintLayout layoutConnectionNotAvailable, emptyRecentSearchLayout, emptyFavoriteLayout, favLocationLayout;
    private LinearLayout layoutW3WData;
    private ConstraintLayout emptyDataLayout;
    private RecyclerView recyclerViewFavorites;
    private RecyclerView recyclerViewRecentSearch;
    private W3WRecentSearchAdapter mW3WRecentSearchAdapter;
    private W3WSavedLocationAdapter mW3WSavedLocationAdapter;
    /**
     * Handed by reference to the recent-search adapter, so it is cleared and refilled in place
     * rather than reassigned; it holds at most five entries.
     */
    private List<W3WAddressModel> mW3WRecentAddressList = new ArrayList<>();
    /**
     * Shared with the saved-location adapter in the same way and likewise capped at five entries
     * for display.
     */
    private List<W3WAddressModel> mW3WSavedAddressList = new ArrayList<>();
    /**
     * Reassigned on every refresh and used only for the favorite-star lookup, not for display.
     */
    private List<W3WAddressModel> mFavoriteAddressList = new ArrayList<>();
    /**
     * Null until a location has been converted; toggleIsFavIcon may replace it with the stored
     * favorite that has the same address.
     */
    private W3WAddressModel mCurrentW3WAddressModel;
    public static final long LOCATION_INTERVAL = 1000 * 60;
    public static final int MIN_DISTANCE_INTERVAL = 10;
    /**
     * Last location that passed the checks in onLocationChanged.
     */
    private Location mCurrentLocation;
    private LocationManager mLocationService;
    /**
     * Provider name picked by getBestProvider in setLocationData and then used for
     * getLastKnownLocation.
     */
    private String mGpsProvider;
    private DPDao dpDao;
    /**
     * Request code matched in onRequestPermissionsResult to finish the turn-on-GPS flow.
     */
    public static final int ACCESS_LOCATION = 1;
    private TextView txtViewFavName, txtFavW3WAddress;
    /**
     * Request code for the walkthrough activity, matched in onActivityResult.
     */
    public static final int REQUEST_W3W_INTRO = 5001;
    /**
     * Broadcast receiver to check the gps and provider switches
     */
    private BroadcastReceiver gpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter also carries a second action string, but only PROVIDERS_CHANGED_ACTION
            // leads to a redraw here.
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                boolean isGpsOn = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // Re-reads GPS state through the fragment's own location manager and redraws the
                // status layouts.
                checkIfGPSIsEnabled();
            }
        }
    };

    public W3WHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Method to check if the gps is already switched-on in the mobile device
     */
    private void checkIfGPSIsEnabled() {
        // Produces one of two states: GPS on shows the waiting layout, GPS off shows the
        // GPS-unavailable layout; in both the data layout is hidden, and only onLocationChanged
        // makes it visible again.
        try {
            LocationManager lm = mLocationService;
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // With GPS on, this layout stays on screen as a placeholder until a valid location
                // swaps in layoutW3WData.
                layoutConnectionNotAvailable.setVisibility(View.VISIBLE);
                layoutGPSUnavailable.setVisibility(View.GONE);
                layoutW3WData.setVisibility(View.GONE);
                // Without location permission the screen stays on the placeholder and no location
                // is applied.
                if (!checkIfLocationPermissionGranted()) {
                    return;
                }
                // mLocation is inherited from the base fragment; a location it already holds is
                // redrawn straight away instead of waiting for the next update.
                if (mLocation != null)
                    onLocationChanged(mLocation);
            } else {
                layoutConnectionNotAvailable.setVisibility(View.GONE);
                layoutGPSUnavailable.setVisibility(View.VISIBLE);
                layoutW3WData.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "checkIfGPSIsEnabled: ", e);
        }
    }

    /**
     * Returns false only on API 23 or later when both fine and coarse location are denied; for
     * example, coarse granted and fine denied still returns true, and below API 23 it is always
     * true because permissions are granted at install time.
     */
    private boolean checkIfLocationPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "Not having location permission.");
            return false;
        }
        return true;
    }

    /**
     * Creates a new instance of W3W Fragment and returns
     *
     * @return W3W fragment
     */
    public static W3WHomeFragment getInstance() {
        // Returns a new instance on each call, with no arguments bundle attached.
        W3WHomeFragment w3wFragment = new W3WHomeFragment();
        return w3wFragment;
    }

    /**
     * Must run before anything that touches views or adapters: the two recycler setups create the
     * adapters that the scroll listener and setRecentSearchAndFavoriteData later call.
     */
    private void initViews(View view) {
        parentNestedScrollView = view.findViewById(R.id.parentNestedScrollView);
        parentLayout = view.findViewById(R.id.parentLayout);
        txtSearch = view.findViewById(R.id.txtSearch);
        txtSearch.setOnClickListener(this);
        txtViewW3WResult = view.findViewById(R.id.txtViewW3WResult);
        imgViewFavorites = view.findViewById(R.id.imgViewFavorites);
        imgViewFavorites.setOnClickListener(this);
        imgViewShare = view.findViewById(R.id.imgViewShare);
        imgViewShare.setOnClickListener(this);
        imgViewCopy = view.findViewById(R.id.imgViewCopy);
        imgViewCopy.setOnClickListener(this);
        recyclerViewFavorites = view.findViewById(R.id.recyclerViewFavorites);
        txtViewViewAllFavorites = view.findViewById(R.id.txtViewViewAllFavorites);
        txtViewViewAllFavorites.setOnClickListener(this);
        recyclerViewRecentSearch = view.findViewById(R.id.recyclerViewRecentSearch);
        txtViewViewAllRecentSearches = view.findViewById(R.id.txtViewViewAllRecentSearches);
        txtViewViewAllRecentSearches.setOnClickListener(this);
        layoutGPSUnavailable = view.findViewById(R.id.layoutGPSUnavailable);
        layoutConnectionNotAvailable = view.findViewById(R.id.layoutConnectionNotAvailable);
        layoutW3WData = view.findViewById(R.id.layoutW3WData);
        txtTurnOnGPS = view.findViewById(R.id.txtTurnOnGPS);
        txtTurnOnGPS.setOnClickListener(this);
        emptyDataLayout = view.findViewById(R.id.emptyDataLayout);
        emptyFavoriteLayout = view.findViewById(R.id.emptyFavoriteLayout);
        emptyRecentSearchLayout = view.findViewById(R.id.emptyRecentSearchLayout);
        txtViewFavorites = view.findViewById(R.id.txtViewFavorites);
        txtViewRecentSearches = view.findViewById(R.id.txtViewRecentSearches);
        txtViewNDaysLabel = view.findViewById(R.id.txtViewNDaysLabel);
        w3wLocationLayout = view.findViewById(R.id.w3wLocationLayout);
        favLocationLayout = view.findViewById(R.id.favLocationLayout);
        txtViewFavName = view.findViewById(R.id.txtViewFavName);
        txtFavW3WAddress = view.findViewById(R.id.txtFavW3WAddress);
        setRecentSearchRecyclerView();
        setFavoriteLocationRecyclerView();
        setParentNestedScrollViewListener();
    }

    /**
     * Method to register the gps and location switches broadcast
     */
    private void registerGpsStatusBroadcastReceiver() {
        // Both actions are placed on one filter so a single receiver hears provider switches.
        IntentFilter filter1 = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter1.addAction("android.intent.action.PROVIDER_CHANGED");

        // Registered on the hosting activity, so it must be unregistered against the same
        // activity, which onDestroy does.
        getActivity().registerReceiver(gpsSwitchStateReceiver, filter1);
    }

    /**
     * Sets up the favorites recycler view with its adapter
     */
    private void setFavoriteLocationRecyclerView() {
        // The adapter keeps mW3WSavedAddressList itself, so later in-place changes plus
        // notifyDataSetChanged are enough to refresh it.
        recyclerViewFavorites.setLayoutManager(new LinearLayoutManager(getActivity()));
        mW3WSavedLocationAdapter = new W3WSavedLocationAdapter(mW3WSavedAddressList, this);
        recyclerViewFavorites.setAdapter(mW3WSavedLocationAdapter);
    }

    private void setLayoutsBasedOnData() {

    }

    /**
     * Reads the provider's last known fix once; no location update requests are made here, so
     * further locations arrive through onLocationChanged or onConnected.
     */
    private void setLocationData() {
        try {
            Criteria criteria = new Criteria();
            // With an empty Criteria and enabledOnly set to false, the chosen provider can be one
            // that is currently switched off.
            mGpsProvider = mLocationService.getBestProvider(criteria, false);
            boolean permission = checkIfLocationPermissionGranted();
            if (permission) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Returns null when the provider has no cached fix, which is handled below by
                // skipping the update.
                Location location = mLocationService.getLastKnownLocation(mGpsProvider);
                if (location != null) {
                    System.out.println("Provider " + mGpsProvider + " has been selected.");
                    onLocationChanged(location);
                } else {
                    LogUtil.d(TAG, "test");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "setLocationData: ", e);
        }
    }

    /**
     * Sets the scroll listener to the parent nested scroll view for hiding
     * swipe layouts for recycler views when start scrolling
     */
    private void setParentNestedScrollViewListener() {
        // Any scroll closes every open swipe row in both lists, so a half-swiped row never stays
        // open while the page moves.
        parentNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    mW3WRecentSearchAdapter.closeAllSwipeLayouts();
                    mW3WSavedLocationAdapter.closeAllSwipeLayouts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Method to set the data to the recycler view
     */
    private void setRecentSearchAndFavoriteData() {
        // Loads favorites with status 1 for the star lookup in toggleIsFavIcon; this uses the
        // one-argument DAO query, unlike the display list below.
        mFavoriteAddressList = dpDao.getW3WAddressListBasedOnFavoriteStatus(1);
        // Cleared in place because the adapter holds this same list object.
        mW3WRecentAddressList.clear();
        List<W3WAddressModel> tempArrayList = dpDao.getRecentW3WAddressList(30);
        // Shows at most five rows: with 8 results the first five are copied via subList(0, 5) and
        // "view all" is shown, with 5 or fewer all are copied and "view all" is hidden.
        if (tempArrayList.size() <= 5) {
            mW3WRecentAddressList.addAll(tempArrayList);
            txtViewViewAllRecentSearches.setVisibility(View.GONE);
        } else {
            mW3WRecentAddressList.addAll(tempArrayList.subList(0, 5));
            txtViewViewAllRecentSearches.setVisibility(View.VISIBLE);
        }
        LogUtil.d(TAG, "setRecentSearchRecyclerView: size::" + mW3WRecentAddressList.size());
        // Must follow the list mutation so the adapter redraws with the new contents.
        mW3WRecentSearchAdapter.notifyDataSetChanged();

        mW3WSavedAddressList.clear();
        // Ordering is applied before truncation, so the five favorites shown are the first five of
        // the ordered list.
        List<W3WAddressModel> finalTempArrayList = W3WUtils.orderFavoriteListForDisplay(dpDao.getW3WAddressListBasedOnFavoriteStatus(1, 30));
        if (finalTempArrayList.size() <= 5) {
            mW3WSavedAddressList.addAll(finalTempArrayList);
            txtViewViewAllFavorites.setVisibility(View.GONE);
        } else {
            mW3WSavedAddressList.addAll(finalTempArrayList.subList(0, 5));
            txtViewViewAllFavorites.setVisibility(View.VISIBLE);
        }
        mW3WSavedLocationAdapter.notifyDataSetChanged();

        // Picks the empty-state layouts: both lists empty shows both empty layouts; any favorites
        // hides the favorites empty layout and shows the recent one only if recents are empty;
        // only recents present shows just the favorites empty layout.
        if (mW3WRecentAddressList.size() == 0 && mW3WSavedAddressList.size() == 0) {
            txtViewFavorites.setVisibility(View.VISIBLE);
            txtViewRecentSearches.setVisibility(View.VISIBLE);
            emptyFavoriteLayout.setVisibility(View.VISIBLE);
            emptyRecentSearchLayout.setVisibility(View.VISIBLE);
        } else if (mW3WSavedAddressList.size() != 0) {
            emptyDataLayout.setVisibility(View.GONE);
            emptyRecentSearchLayout.setVisibility(mW3WRecentAddressList.size() == 0 ? View.VISIBLE : View.GONE);
            txtViewFavorites.setVisibility(View.VISIBLE);
            txtViewRecentSearches.setVisibility(View.VISIBLE);
            emptyFavoriteLayout.setVisibility(View.GONE);
        } else {
            emptyDataLayout.setVisibility(View.GONE);
            emptyRecentSearchLayout.setVisibility(View.GONE);
            txtViewFavorites.setVisibility(View.VISIBLE);
            txtViewRecentSearches.setVisibility(View.VISIBLE);
            emptyFavoriteLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shares mW3WRecentAddressList with the adapter, so row positions reported back index directly
     * into that list.
     */
    private void setRecentSearchRecyclerView() {
        recyclerViewRecentSearch.setLayoutManager(new LinearLayoutManager(getActivity()));
        mW3WRecentSearchAdapter = new W3WRecentSearchAdapter(mW3WRecentAddressList, this);
        recyclerViewRecentSearch.setAdapter(mW3WRecentSearchAdapter);
    }

    /**
     * Method to open the bottom sheet and display the properties view
     */
    private void showBottomSheet(W3WAddressModel w3WAddressModel) {
        // Shown through the child fragment manager, so the sheet belongs to this fragment; its
        // completion reloads both lists and hides the keyboard.
        W3WFavBottomSheetFragment bottomSheetFragment = W3WFavBottomSheetFragment.getInstance(w3WAddressModel);
        bottomSheetFragment.setW3WOperationCompleteListener(new W3WOperationCompleteCallback() {
            @Override
            public void onOperationComplete() {
                setRecentSearchAndFavoriteData();
                Utils.hideKeyboard(getActivity());
            }
        });
        bottomSheetFragment.show(getChildFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * Toggles the is fav icon according to the current w3w address
     */
    private void toggleIsFavIcon() {
        // Dereferences mCurrentW3WAddressModel, so a current address must already exist; the match
        // is made on the W3W address text against mFavoriteAddressList as last loaded.
        W3WAddressModel currentAddress = W3WUtils.checkIfW3WAddressIsAlreadyFavorite(mFavoriteAddressList, mCurrentW3WAddressModel.getW3wAddress());
        if (currentAddress != null) {
            favLocationLayout.setVisibility(View.VISIBLE);
            w3wLocationLayout.setVisibility(View.GONE);
            txtFavW3WAddress.setText(currentAddress.getW3wAddress());
            txtViewFavName.setText(currentAddress.getFavoriteName());
            // Swapping in the stored favorite means its favorite flag and name drive the next star
            // click, which chooses remove over save by isFavorite.
            mCurrentW3WAddressModel = currentAddress;
            imgViewFavorites.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_filled_star));
        } else {
            favLocationLayout.setVisibility(View.GONE);
            w3wLocationLayout.setVisibility(View.VISIBLE);
            imgViewFavorites.setImageDrawable(getResources().getDrawable(R.drawable.ic_favorite_empty_star));
        }
    }

    /**
     * Method to unregister the gps and location switches broadcast
     */
    private void unregisterGpsStatusBroadcastReceiver() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // onDestroy catches that.
        getActivity().unregisterReceiver(gpsSwitchStateReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful walkthrough triggers navigation to "Home"; any other result leaves
        // parentLayout hidden until onResume finds the intro flag set.
        if (requestCode == REQUEST_W3W_INTRO && resultCode == Activity.RESULT_OK) {
            NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by comparing the clicked view with the stored view references, so each branch
        // matches exactly one bound view.
        Intent intent;
        if (view == txtTurnOnGPS) {
            // Without permission, only fine location is requested; the settings screen is then
            // opened from onRequestPermissionsResult once it is granted.
            if (!checkIfLocationPermissionGranted()) {
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        ACCESS_LOCATION);
                LogUtil.e(TAG, "Not having location permission.");
                return;
            }
            intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        } else if (view == imgViewFavorites) {
            // A null current address falls to the save branch; a favorite opens the remove dialog,
            // and either way the lists and star are refreshed when it completes.
            if (mCurrentW3WAddressModel != null && mCurrentW3WAddressModel.isFavorite()) {
                W3WUiUtils.createRemoveFavoriteDialog(getActivity(), mCurrentW3WAddressModel, new W3WOperationCompleteCallback() {
                    @Override
                    public void onOperationComplete() {
                        setRecentSearchAndFavoriteData();
                        toggleIsFavIcon();
                    }
                });
            } else {
                // Passes true here, whereas onEditClick passes false for the same dialog.
                W3WUiUtils.createSaveFavoritesDialog(getActivity(), mCurrentW3WAddressModel, true, new W3WOperationCompleteCallback() {
                    @Override
                    public void onOperationComplete() {
                        setRecentSearchAndFavoriteData();
                        Utils.hideKeyboard(getActivity());
                        toggleIsFavIcon();
                    }
                });
            }
        } else if (view == imgViewCopy) {
            if (mCurrentW3WAddressModel != null) {
                W3WUtils.copyW3WAddress(getActivity(), mCurrentW3WAddressModel.getW3wAddress());
            }
        } else if (view == imgViewShare) {
            W3WUtils.shareW3WLocation(getActivity(), mCurrentW3WAddressModel);
        } else if (view == txtSearch) {
            intent = new Intent(getActivity(), W3WSearchLocationActivity.class);
            startActivity(intent);
        } else if (view == txtViewViewAllRecentSearches) {
            // Navigation goes through the shared controller with string keys rather than a direct
            // fragment transaction.
            NavigationController.getInstance().onItemSelect(new NavigationModel("W3W_RECENT_SEARCH_FRAGMENT", null));
        } else if (view == txtViewViewAllFavorites) {
            NavigationController.getInstance().onItemSelect(new NavigationModel("W3W_FAVORITE_LIST_FRAGMENT", null));
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // When the base class reports connected, any location it already holds is applied right
        // away.
        super.onConnected(bundle);
        if (mLocation != null) {
            onLocationChanged(mLocation);
        }
    }

    @Override
    public void onCopyClick(W3WAddressModel item) {
        W3WUtils.copyW3WAddress(getActivity(), item.getW3wAddress());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The device engine is initialized with the application context before any view exists, so
        // conversions in onLocationChanged can use it.
        W3WWrapper.getInstance().initializeDeviceEngine(getActivity().getApplicationContext());
        buildGoogleApiClient();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_w3_whome, container, false);
    }

    @Override
    public void onDeleteClick(W3WAddressModel model) {
        // After the delete dialog completes, both lists are reloaded so the removed row
        // disappears.
        W3WUiUtils.createDeleteW3WLocationDialog(getActivity(), model, new W3WOperationCompleteCallback() {
            @Override
            public void onOperationComplete() {
                setRecentSearchAndFavoriteData();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Wrapped in try/catch because unregistering a receiver that is not registered throws.
        super.onDestroy();
        try {
            unregisterGpsStatusBroadcastReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with subscribeW3WController in onViewCreated, so the subscription lives only as
        // long as the view.
        unSubscribeW3WController();
    }

    @Override
    public void onEditClick(W3WAddressModel item) {
        // Completion reloads both lists and hides the keyboard used for editing.
        W3WUiUtils.createSaveFavoritesDialog(getActivity(), item, false, new W3WOperationCompleteCallback() {
            @Override
            public void onOperationComplete() {
                setRecentSearchAndFavoriteData();
                Utils.hideKeyboard(getActivity());
            }
        });
    }

    @Override
    public void onFavoriteClicked(int position) {
        // The position indexes the displayed recent list, which holds at most five rows.
        W3WAddressModel w3WAddressModel = mW3WRecentAddressList.get(position);
        // The row's favorite flag picks between the save and remove dialogs.
        if (!w3WAddressModel.isFavorite()) {
            W3WUiUtils.createSaveFavoritesDialog(getActivity(), w3WAddressModel, true, new W3WOperationCompleteCallback() {
                @Override
                public void onOperationComplete() {
                    setRecentSearchAndFavoriteData();
                    // requireActivity throws if the fragment is detached when the dialog
                    // completes, unlike the getActivity calls elsewhere.
                    Utils.hideKeyboard(requireActivity());
                }
            });
        } else {
            W3WUiUtils.createRemoveFavoriteDialog(getActivity(), w3WAddressModel, new W3WOperationCompleteCallback() {
                @Override
                public void onOperationComplete() {
                    setRecentSearchAndFavoriteData();
                }
            });
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Ignores null so callers can pass a possibly missing location without checking.
        if (null == location) {
            return;
        }

        // Exactly (0, 0) is rejected and leaves all layouts unchanged; for example latitude 0 with
        // longitude 10 still passes.
        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            LogUtil.d(TAG, "onLocationChanged: Invalid location received");
            return;
        }
        // The data layout is shown before conversion, so a null address below leaves the previous
        // result text on screen.
        layoutConnectionNotAvailable.setVisibility(View.GONE);
        layoutGPSUnavailable.setVisibility(View.GONE);
        layoutW3WData.setVisibility(View.VISIBLE);
        mCurrentLocation = location;
        W3WWrapper wrapper = W3WWrapper.getInstance();
        // A null result means no W3W address could be produced for these coordinates and the
        // current model is left as it was.
        String w3wAddress = wrapper.convertCoordinatesToWords(location.getLatitude(), location.getLongitude());
        if (w3wAddress != null) {
            // The filled model is then overwritten with these exact coordinates and address so it
            // matches the text shown.
            mCurrentW3WAddressModel = W3WWrapper.getInstance().fillW3WAddressModelFromLatLong(location.getLatitude(), location.getLongitude());
            mCurrentW3WAddressModel.setLongitude(location.getLongitude());
            mCurrentW3WAddressModel.setLatitude(location.getLatitude());
            mCurrentW3WAddressModel.setW3wAddress(w3wAddress);
            txtViewW3WResult.setText(w3wAddress);
            // Runs after the model is set so the star and favorite layout reflect the new address.
            toggleIsFavIcon();
        } else {
            LogUtil.d(TAG, "onLocationChanged: invalid w3w address");
        }
    }

    @Override
    public void onMoreOptionsClick(W3WAddressModel w3wAddressModel) {
        showBottomSheet(w3wAddressModel);
    }

    @Override
    public void onNavigationArrowClick(W3WAddressModel model) {
        // The boolean result decides which acknowledgement goes to the SDK and whether the event
        // is logged; on failure the user sees a toast instead.
        if (W3WUtils.navigateToGoogleMapsNavigation(getActivity(), model)) {
            CNW3WWrapper.getInstance().sendAckToSDK(1, "success", 0, model);
            W3WUtils.logFirebaseEvent(getContext(), "App", "English", model.getW3wAddress());
        } else {
            Toast.makeText(getActivity(), "No maps on phone", Toast.LENGTH_SHORT).show();
            CNW3WWrapper.getInstance().sendAckToSDK(1, "failure", 2, model);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRecentAddressRowClicked(int position) {
        // Opens the info dialog for the tapped row; completion reloads the lists in case the
        // dialog changed data.
        W3WAddressModel w3WAddressModel = mW3WRecentAddressList.get(position);
        W3WUiUtils.createW3WSearchInfoDialog(getActivity(), w3WAddressModel, new W3WOperationCompleteCallback() {
            @Override
            public void onOperationComplete() {
                setRecentSearchAndFavoriteData();
            }
        });
    }

    @Override
    public void onRedirectW3WClicked(int position) {
        W3WAddressModel w3WAddressModel = mW3WRecentAddressList.get(position);
        // Passes only the address text to the external redirect.
        W3WUtils.redirectAddressToW3WApp(getActivity(), w3WAddressModel.getW3wAddress());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the turn-on-GPS request code is handled, and only the first result is checked since
        // just fine location is requested there.
        if (requestCode == ACCESS_LOCATION) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Completes the turn-on-GPS flow by opening the location settings once permission
                // is granted.
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-shows the content after returning from the walkthrough once the intro flag has been
        // stored.
        if (SharedPreferenceUtil.getInstance(getActivity()).getBooleanSharedPreferences("W3W_FIRST_TIME_INTRO", false)) {
            parentLayout.setVisibility(View.VISIBLE);
        }
        // Runs before the list reload, so a location applied here checks the star against the
        // favorites loaded on the previous refresh.
        checkIfGPSIsEnabled();
        setRecentSearchAndFavoriteData();
    }

    @Override
    public void onShareClick(W3WAddressModel item) {
        W3WUtils.shareW3WLocation(getActivity(), item);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The location manager must be set before the receiver is registered, because the
        // receiver's callback reads it.
        mLocationService = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
        dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
        initViews(view);
        // subscribeW3WController and registerGpsStatusBroadcastReceiver run on every view creation
        // and are undone in onDestroyView and onDestroy.
        subscribeW3WController();
        registerGpsStatusBroadcastReceiver();
        // Defaults to false, so on a first visit the content is hidden and the walkthrough is
        // started for a result.
        if (SharedPreferenceUtil.getInstance(getActivity()).getBooleanSharedPreferences("W3W_FIRST_TIME_INTRO", false)) {
            parentLayout.setVisibility(View.VISIBLE);
        } else {
            parentLayout.setVisibility(View.GONE);
            Intent intent = new Intent(getActivity(), W3WWalkThroughActivity.class);
            startActivityForResult(intent, REQUEST_W3W_INTRO);
        }
        // Runs last, after the views are bound, because onLocationChanged writes to them; it runs
        // even while the walkthrough is being launched.
        setLocationData();
    }

    @Override
    public void onW3WFeatureUpdate() {
        // A support value of 0 or -2 sends the user back to "Home"; any other value only logs.
        if (DiscoveryVCFModel.getInstance().getW3wSupport() == 0
                || DiscoveryVCFModel.getInstance().getW3wSupport() == -2) {
            NavigationController.getInstance().onItemSelect(new NavigationModel("Home", null));
        } else {
            Log.d(TAG, "onW3WFeatureUpdate: supported");
        }
    }
}
