/*
 * Base fragment that obtains the device location through a Google Play services client and uses it
 * to set a country code. onResume checks that Play services is available; if no client exists yet,
 * it asks for any missing location permissions, builds the client and connects it. onStart
 * reconnects a client built earlier. When the client connects, onConnected reads the last known
 * location into mLocation, resolves or loads countryCode and starts periodic location requests.
 * onPermissionsGranted restarts that path once the user grants access. onDestroyView removes the
 * updates and disconnects the client. mGoogleApiClient, mLocation and countryCode are shared by
 * all of these callbacks.
 */
package com.misavex.connectnextappone.ui.fragments.w3wFragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.business.w3w.W3WWrapper;
import com.misavex.connectnextappone.ui.fragments.abstractfragments.PermissionBaseFragment;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import java.util.ArrayList;
import java.util.List;

public class W3WBaseFragment extends PermissionBaseFragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    public static final String TAG = W3WBaseFragment.class.getSimpleName();
    /**
     * Request code given to the Play services error dialog that checkPlayServices shows.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Request code passed to requestAppPermissions, and the only case handled in
     * onPermissionsGranted and onPermissionsReject.
     */
    private static final int ALL_PERMISSIONS_RESULT = 101;
    /**
     * Last known location read in onConnected. It stays null until the client connects, and also
     * when the provider has no previous fix.
     */
    public Location mLocation = null;
    GoogleApiClient mGoogleApiClient;
    /**
     * Empty until setCountryCodeBasedOnUserSetting runs. After that it holds either the stored
     * preference or the looked-up code.
     */
    String countryCode = "";
    private LocationRequest mLocationRequest;
    /**
     * Both intervals are in milliseconds: a 15000 ms preferred update rate, and no faster than
     * 5000 ms.
     */
    private long UPDATE_INTERVAL = 15 * 1000;
    private long FASTEST_INTERVAL = 5000; /* 5 secs*/
    /**
     * Rebuilt on each initGoogleApiClient call. permissionsToRequest is the subset of it that is
     * not yet granted.
     */
    private ArrayList<String> permissions = new ArrayList<>();
    private ArrayList<String> permissionsToRequest;
    private ArrayList<String> permissionsRejected = new ArrayList<>();


    /**
     * True from API 23 onward, where permissions are granted at run time.
     */
    private boolean isMarshmallowOrLater() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Returns false only when Play services is missing and the user cannot resolve it. For a
     * resolvable error it shows the resolution dialog and still returns true.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(getActivity(), resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the permissions not yet granted. For example, if fine location is granted and coarse
     * is not, the result is just the coarse permission. Below API 23 hasPermission is always true,
     * so the result is empty.
     */
    private ArrayList<String> findUnAskedPermissions(ArrayList<String> wanted) {
        ArrayList<String> result = new ArrayList<>();
        for (String perm : wanted) {
            if (!hasPermission(perm)) {
                result.add(perm);
            }
        }
        return result;
    }

    private boolean hasPermission(String permission) {
        if (isMarshmallowOrLater() && Build.VERSION.SDK_INT >= 23) {
            return (getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }


    /**
     * The preference holds a marker value until a lookup has been made. The lookup runs only while
     * the marker is still there and a location is known.
     */
    private void setCountryCodeBasedOnUserSetting(Location mLocation) {
        try {
            SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getContext());
            countryCode = sharedPreferenceUtil
                    .getStringSharedPreferences("w3w_country_code", "COUNTRY_CODE_NOT_SET");
            if (countryCode.equals("COUNTRY_CODE_NOT_SET") && mLocation != null) {
                countryCode = W3WWrapper.getInstance()
                        .getCountryCode(mLocation.getLatitude(), mLocation.getLongitude());
                // Only an IN result is saved. Any other result is saved as an empty string, which
                // no longer equals the marker, so later calls skip the lookup and use the empty
                // value.
                if (countryCode.equalsIgnoreCase("IN")) {
                    sharedPreferenceUtil.writeStringSharePreferences("w3w_country_code", countryCode);
                } else {
                    sharedPreferenceUtil.writeStringSharePreferences("w3w_country_code", "");
                }
                LogUtil.d(TAG, "onSuccess: country code set as::" + countryCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getContext())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * This only builds the client. connect() is called from onStart, onResume or onPermissionsGranted.
     */
    public void buildGoogleApiClient() {
        // Registering this fragment makes the client call onConnected or onConnectionFailed once
        // connect() is called.
        mGoogleApiClient = new GoogleApiClient.Builder(getContext())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void initGoogleApiClient() {
        // Clearing first stops repeated calls from adding the same two permissions again.
        permissions.clear();
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        permissionsToRequest = findUnAskedPermissions(permissions);

        // Below API 23 the list is empty anyway, because hasPermission always returns true there.
        if (Build.VERSION.SDK_INT >= 23) {
            LogUtil.d(TAG, "initGoogleApiClient: permission request size:" + permissionsToRequest.size());
            if (permissionsToRequest.size() > 0) {
                requestAppPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                        ALL_PERMISSIONS_RESULT,
                        ALL_PERMISSIONS_RESULT);
            }
        }
        // The client is built whether or not a permission request went out, and it is not
        // connected here.
        buildGoogleApiClient();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The connection callback can arrive after the fragment has been detached. requireActivity
        // would throw in that case, so the callback does nothing.
        if (getActivity() != null && isAdded()) {
            try {
                // The location is read if either fine or coarse location is granted. Only when
                // both are denied is the connection left unused.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d(TAG, "onConnected: permission denied");
                } else {
                    // getLastLocation can return null. setCountryCodeBasedOnUserSetting then skips
                    // the lookup and only loads the stored value.
                    mLocation = LocationServices.FusedLocationApi.getLastLocation(
                            mGoogleApiClient);
                    setCountryCodeBasedOnUserSetting(mLocation);
                    startLocationUpdates();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate: called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy: called");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Updates stop together with the view, and the client is disconnected. onStart connects
        // the retained client again if the fragment returns.
        stopLocationUpdates();
    }

    @Override
    public void onDiscoveryUIUpdate() {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        LogUtil.d(TAG, "onPermissionsGranted: called");
        switch (requestCode) {

            case ALL_PERMISSIONS_RESULT:
                try {
                    // Grants that arrive while the fragment is not visible are ignored.
                    if (!isVisible()) {
                        return;
                    }
                    // With no client, one is built. A connected client only needs updates started.
                    // A built but disconnected client is connected, and onConnected then starts
                    // the updates.
                    if (mGoogleApiClient == null) {
                        initGoogleApiClient();
                    } else if (mGoogleApiClient.isConnected()) {
                        startLocationUpdates();
                    } else {
                        mGoogleApiClient.connect();
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "onPermissionsGranted: ", e);
                }
                break;

            default:
                LogUtil.d(TAG, "onPermissionsGranted: invalid request code: " + requestCode);
        }
    }

    @Override
    public void onPermissionsReject(int requestCode) {
        LogUtil.d(TAG, "onPermissionsReject: called");
        switch (requestCode) {

            case ALL_PERMISSIONS_RESULT:
                break;
            default:
                LogUtil.d(TAG, "onPermissionsReject: invalid request code: " + requestCode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // onStart has already run by this point. A client first built here is therefore
            // connected here as well.
            if (!checkPlayServices()) {
                Toast.makeText(getContext(), "Unable to get location, " +
                                "Please install Google Play services.",
                        Toast.LENGTH_SHORT).show();
            } else if (mGoogleApiClient == null) {
                LogUtil.d(TAG, "onResume: null-- google api client, initializing");
                initGoogleApiClient();
                mGoogleApiClient.connect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start the client is still null, so this does nothing, and onResume builds
        // and connects it.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }

    }

    @Override
    public void onUpdateUI(List<FeatureDB> featureDBList) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onW3WFeatureUpdate() {
    }

    protected void startLocationUpdates() {
        // Each call creates a new high-accuracy request using the 15000 ms and 5000 ms intervals.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), "Enable Permissions", Toast.LENGTH_LONG).show();
        }
        // This fragment is the listener, and stopLocationUpdates removes updates with the same
        // listener.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
    }

    public void stopLocationUpdates() {
        try {
            if (mGoogleApiClient == null) {
                return;
            }

            // Updates are removed only from a connected client, and disconnecting then lets
            // onStart connect it again later.
            if (mGoogleApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
                mGoogleApiClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
