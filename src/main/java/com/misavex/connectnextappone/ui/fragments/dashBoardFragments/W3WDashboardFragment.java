/*
 * Shows the device's position as a words address from W3WWrapper and lets the user copy, share,
 * save or remove it as a favorite, search, or open a web view. The GPS state picks one of three
 * layouts: GPS off, connecting, or address data. A provider-change broadcast and onResume both
 * re-run that check. Each usable Location goes through onLocationChanged, which converts it,
 * stores the result in mCurrentW3WAddressModel and compares it with the favorites cached from the
 * database. onClick reads that same model for the copy, share and favorite actions.
 */
package com.misavex.connectnextappone.ui.fragments.dashBoardFragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.W3WOperationCompleteCallback;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.business.w3w.W3WWrapper;
import com.misavex.connectnextappone.ui.activities.W3WSearchLocationActivity;
import com.misavex.connectnextappone.ui.activities.W3WWebViewActivity;
import com.misavex.connectnextappone.ui.fragments.w3wFragment.W3WBaseFragment;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.w3w.W3WUiUtils;
import com.misavex.connectnextappone.utils.w3w.W3WUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.core.app.ActivityCompat;

public class W3WDashboardFragment extends W3WBaseFragment implements View.OnClickListener {


    private static final String TAG = W3WDashboardFragment.class.getSimpleName();
    public static final int ACCESS_LOCATION = 1;
    public static final long LOCATION_INTERVAL = 1000 * 60;
    public static final int MIN_DISTANCE_INTERVAL = 10;

    private LinearLayout w3wLocationLayout;
    private ConstraintLayout favLocationLayout;
    private ConstraintLayout layoutConnectionNotAvailable;
    private LinearLayout layoutGPSUnavailable;
    private LinearLayout layoutW3WData;
    private ImageView imgViewLocation;
    private ImageView imgViewCopy;
    private ImageView imgViewFavorites;
    private ImageView imgViewShare;
    private TextView txtViewW3WResult;
    private TextView txtLabelCurrentLocation;
    private TextView txtViewFavName;
    private TextView txtFavW3WAddress;
    private TextView txtSearch;
    private TextView txtTurnOnGPS;
    private TextView txtFindW3wAddress;
    /**
     * Address on screen. It starts as null and is built in onLocationChanged. toggleIsFavIcon
     * replaces it with the stored favorite record when the words match, so onClick's isFavorite()
     * check reads whichever of the two objects is held at that moment.
     */
    private W3WAddressModel mCurrentW3WAddressModel;
    /**
     * In-memory copy of the favorites table. It is replaced whole in initViews and after each
     * favorite dialog completes, never edited in place, so toggleIsFavIcon only sees favorite
     * changes made through those paths.
     */
    private List<W3WAddressModel> mFavoriteAddressList = new ArrayList<>();

    private W3WWrapper mW3WWrapper;
    private Location mCurrentLocation;
    private LocationManager mLocationService;
    private String mGpsProvider;
    private DPDao dpDao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.layout_w3w_dashboard, container, false);
    }

    private void initViews(View view) {

        // The DAO comes from the application-wide database instance, not the activity, so it stays
        // usable for the dialog callbacks in onClick.
        dpDao = DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();

        // The favorites list is loaded with status value 1, the same value the favorite dialog
        // callbacks reload with.
        mFavoriteAddressList = dpDao.getW3WAddressListBasedOnFavoriteStatus(1);

        imgViewLocation = view.findViewById(R.id.imgViewLocation);
        txtLabelCurrentLocation = view.findViewById(R.id.txtLabelCurrentLocation);
        layoutW3WData = view.findViewById(R.id.layoutW3WData);
        txtViewW3WResult = view.findViewById(R.id.txtViewW3WResult);
        imgViewFavorites = view.findViewById(R.id.imgViewFavorites);
        // Every clickable view uses this fragment as its listener, and onClick tells them apart by
        // comparing view references.
        imgViewFavorites.setOnClickListener(this);
        imgViewShare = view.findViewById(R.id.imgViewShare);
        imgViewShare.setOnClickListener(this);
        imgViewCopy = view.findViewById(R.id.imgViewCopy);
        imgViewCopy.setOnClickListener(this);
        txtSearch = view.findViewById(R.id.txtSearch);
        txtSearch.setOnClickListener(this);

        txtFindW3wAddress = view.findViewById(R.id.txtFindW3wAddress);
        txtFindW3wAddress.setOnClickListener(this);
        layoutGPSUnavailable = view.findViewById(R.id.layoutGPSUnavailable);
        layoutConnectionNotAvailable = view.findViewById(R.id.layoutConnectionNotAvailable);
        txtTurnOnGPS = view.findViewById(R.id.txtTurnOnGPS);
        txtTurnOnGPS.setOnClickListener(this);
        w3wLocationLayout = view.findViewById(R.id.w3wLocationLayout);
        favLocationLayout = view.findViewById(R.id.favLocationLayout);
        txtViewFavName = view.findViewById(R.id.txtViewFavName);
        txtFavW3WAddress = view.findViewById(R.id.txtFavW3WAddress);


    }

    public static W3WDashboardFragment getInstance() {
        return new W3WDashboardFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The device engine gets the application context, and it must be set up before
        // onLocationChanged asks for a conversion. requireNonNull throws at once if the fragment
        // is no longer attached.
        W3WWrapper.getInstance().initializeDeviceEngine(Objects.requireNonNull(getActivity()).getApplicationContext());

        // mLocationService must be set before checkIfGPSIsEnabled runs from onResume or the
        // receiver, because that method calls it directly.
        mLocationService = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        registerGpsStatusBroadcastReceiver();
        initViews(view);
    }

    private void registerGpsStatusBroadcastReceiver() {
        // The filter accepts two actions, but onReceive acts only on PROVIDERS_CHANGED_ACTION, so
        // ACTION_PROVIDER_CHANGED broadcasts are delivered and then ignored.
        IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(Intent.ACTION_PROVIDER_CHANGED);
        // The receiver is registered on the activity, so unregistering must also go through the
        // activity, as unregisterGpsStatusBroadcastReceiver does.
        requireActivity().registerReceiver(gpsSwitchStateReceiver, intentFilter);
    }

    private BroadcastReceiver gpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction())) {
                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    LogUtil.d(TAG, "gpsSwitchStateReceiver: Enable");
                } else {
                    LogUtil.d(TAG, "gpsSwitchStateReceiver: disable");
                }
                // The layouts are re-evaluated whichever way GPS was switched; the branches above
                // only log the new state.
                checkIfGPSIsEnabled();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onresume");
        // Because of this recheck, the layouts update after the user comes back from the location
        // settings screen opened by onClick.
        checkIfGPSIsEnabled();
    }

    //Initiate Google API Client  
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoogleApiClient();
    }

    @SuppressLint("MissingPermission")
    private void setLocationData() {
        try {
            Criteria criteria = new Criteria();
            mGpsProvider = mLocationService.getBestProvider(criteria, false);
            if (checkIfLocationPermissionGranted()) {
                Location location = mLocationService.getLastKnownLocation(mGpsProvider);

                if (location != null) {
                    System.out.println("Provider " + mGpsProvider + " has been selected.");
                    onLocationChanged(location);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "setLocationData: ", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerGpsStatusBroadcastReceiver();
    }

    //Called when Google API Client is connected  
    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        try {
            // mLocation belongs to the base fragment. When it already holds a fix, that fix takes
            // the same conversion path as a live update.
            if (mLocation != null) {
                onLocationChanged(mLocation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void checkIfGPSIsEnabled() {
        try {
            // Three outcomes: GPS off shows only the GPS-unavailable layout; GPS on shows the
            // connecting layout; a usable location later replaces it with the data layout inside
            // onLocationChanged.
            final boolean gpsStatus =
                    mLocationService.isProviderEnabled(LocationManager.GPS_PROVIDER);
            LogUtil.d(TAG, "checkIfGPSIsEnabled: ");
            if (!gpsStatus) {
                //Show the GPS unavailable layout
                layoutConnectionNotAvailable.setVisibility(View.GONE);
                layoutGPSUnavailable.setVisibility(View.VISIBLE);
                layoutW3WData.setVisibility(View.GONE);
            } else {
                //Show the connecting layout until a location arrives
                layoutConnectionNotAvailable.setVisibility(View.VISIBLE);
                layoutGPSUnavailable.setVisibility(View.GONE);
                layoutW3WData.setVisibility(View.GONE);

                // Without location permission the connecting layout stays on screen and no
                // conversion is attempted.
                if (!checkIfLocationPermissionGranted()) {
                    return;
                }
                if (mLocation != null) {
                    onLocationChanged(mLocation);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "checkIfGPSIsEnabled: ", e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // A null location returns before the try block, so the layouts stay as they were.
        if (location == null) return;
        try {
            // Coordinates of exactly 0,0 are treated as no fix. For example, latitude 0.0 and
            // longitude 0.0 return here, and the connecting layout stays visible.
            if (location.getLatitude() == 0 && location.getLongitude() == 0) {
                LogUtil.d(TAG, "onLocationChanged: Invalid location received");
                return;
            }
            // The data layout is shown before conversion. If the conversion then returns null,
            // that layout stays visible with whatever text it showed before.
            layoutConnectionNotAvailable.setVisibility(View.GONE);
            layoutGPSUnavailable.setVisibility(View.GONE);
            layoutW3WData.setVisibility(View.VISIBLE);
            mCurrentLocation = location;
            String w3wInWords =
                    W3WWrapper.getInstance().convertCoordinatesToWords(location.getLatitude(), location.getLongitude());
            if (w3wInWords == null) {
                LogUtil.d(TAG, "onLocationChanged: invalid w3w address");
                return;
            }
            // The model is filled from the coordinates, then latitude, longitude and words are
            // overwritten with the exact values just used, so the model matches the displayed
            // text.
            mCurrentW3WAddressModel = W3WWrapper.getInstance().fillW3WAddressModelFromLatLong(location.getLatitude(),
                    location.getLongitude());
            mCurrentW3WAddressModel.setLongitude(location.getLongitude());
            mCurrentW3WAddressModel.setLatitude(location.getLatitude());
            mCurrentW3WAddressModel.setW3wAddress(w3wInWords);
            txtViewW3WResult.setText(w3wInWords);
            // Runs after each new address so the star icon and the favorite panel follow the
            // current words.
            toggleIsFavIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkIfLocationPermissionGranted() {
        // Below API 23, permissions are granted at install time, so this method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returns false only when both fine and coarse location are denied; either one alone
            // counts as granted.
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                LogUtil.e(TAG, "Not having location permission.");
                return false;
            }
        }
        return true;
    }

    private void toggleIsFavIcon() {
        try {
            // The search key is the words address, so a favorite whose coordinates differ slightly
            // but convert to the same words still matches.
            W3WAddressModel fetchedAddressModel =
                    W3WUtils.checkIfW3WAddressIsAlreadyFavorite(mFavoriteAddressList,
                            mCurrentW3WAddressModel.getW3wAddress());

            if (fetchedAddressModel != null) {
                favLocationLayout.setVisibility(View.VISIBLE);
                w3wLocationLayout.setVisibility(View.GONE);
                txtFavW3WAddress.setText(fetchedAddressModel.getW3wAddress());
                txtViewFavName.setText(fetchedAddressModel.getFavoriteName());
                // The stored record replaces the fresh model, so the favorite name and favorite
                // flag come from the database for later clicks.
                mCurrentW3WAddressModel = fetchedAddressModel;
                imgViewFavorites.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.ic_favorite_filled_star));
            } else {
                favLocationLayout.setVisibility(View.GONE);
                w3wLocationLayout.setVisibility(View.VISIBLE);
                imgViewFavorites.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.ic_favorite_empty_star));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // With permission missing on API 23+, this asks for fine location and returns, and
            // onRequestPermissionsResult opens settings once access is granted. With permission
            // held, settings open at once.
            if (v == txtTurnOnGPS) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!checkIfLocationPermissionGranted()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            requestPermissions(
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ACCESS_LOCATION);
                            LogUtil.e(TAG, "Not having location permission.");
                            return;
                        }
                    }
                }
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            } else if (v == imgViewFavorites) {
                // A null model or one not marked favorite leads to the save dialog; only a held
                // favorite record leads to the remove dialog.
                if (mCurrentW3WAddressModel != null && mCurrentW3WAddressModel.isFavorite()) {
                    W3WUiUtils.createRemoveFavoriteDialog(getContext(), mCurrentW3WAddressModel,
                            new W3WOperationCompleteCallback() {
                                @Override
                                public void onOperationComplete() {
                                    // Reloads the list after removal so toggleIsFavIcon no longer
                                    // finds the address and shows the empty star.
                                    mFavoriteAddressList = dpDao.getW3WAddressListBasedOnFavoriteStatus(1);
                                    toggleIsFavIcon();
                                }
                            });
                } else {
                    W3WUiUtils.createSaveFavoritesDialog(getContext(), mCurrentW3WAddressModel, true,
                            new W3WOperationCompleteCallback() {
                                @Override
                                public void onOperationComplete() {
                                    // The keyboard is hidden first because the save dialog took
                                    // text input. After that the list is reloaded so the new
                                    // favorite is found.
                                    Utils.hideKeyboard(getActivity());
                                    mFavoriteAddressList = dpDao.getW3WAddressListBasedOnFavoriteStatus(1);
                                    toggleIsFavIcon();
                                }
                            });
                }
            } else if (v == imgViewCopy) {
                // Copy is skipped while no address has been resolved.
                if (mCurrentW3WAddressModel != null) {
                    W3WUtils.copyW3WAddress(getActivity(), mCurrentW3WAddressModel.getW3wAddress());
                }

            } else if (v == imgViewShare) {
                W3WUtils.shareW3WLocation(getContext(), mCurrentW3WAddressModel);
            } else if (v == txtSearch) {
                startActivity(new Intent(getActivity(), W3WSearchLocationActivity.class));
            } else if (v == txtFindW3wAddress) {
                startActivity(new Intent(getActivity(), W3WWebViewActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == ACCESS_LOCATION) {
            try {
                // Only the first result is checked because a single permission was requested. An
                // empty array, as Android sends when the request is interrupted, opens nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch logs it so onDestroy still finishes.
            unregisterGpsStatusBroadcastReceiver();
        } catch (Exception e) {
            LogUtil.e(TAG, "onDestroy: ", e);
        }
    }

    private void unregisterGpsStatusBroadcastReceiver() {
        // Throws NullPointerException when no activity is attached, and onDestroy's catch logs
        // that as well.
        Objects.requireNonNull(getActivity()).unregisterReceiver(gpsSwitchStateReceiver);
    }
}
