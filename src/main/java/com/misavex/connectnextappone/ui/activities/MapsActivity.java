/*
 * Shows the user's position on a map and, when a place category is tapped, opens an external maps
 * app that searches for that category around the stored coordinates. Setup runs in sequence:
 * onCreate asks for fine location, onMapReady or the permission result builds and connects a
 * GoogleApiClient once permission exists, and onConnected requests fused location updates.
 * onLocationChanged records the coordinates, redraws the current-position marker and stops further
 * updates. latitude and longitude are shared between that callback and getURIForType.
 */
package com.misavex.connectnextappone.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;

/**
 * Purpose     : This class for show the nearest hospitals,Garages,etc based on user current location
 *
 */
public class MapsActivity extends FragmentActivity
        implements OnMapReadyCallback, View.OnClickListener, AdapterView.OnItemClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {

    /**
     * Matched in onRequestPermissionsResult to recognise the fine-location answer.
     */
    public static final int REQUEST_LOCATION_CODE = 99;
    /**
     * Written by onLocationChanged; both stay 0.0 until a first fix arrives, and getURIForType
     * reads them as they are.
     */
    double latitude, longitude;
    private GoogleMap mMap;
    /**
     * Row order matters: the tapped index goes to getURIForType, so rows 0 to 3 map to the
     * hospital, police, garage and fuel queries.
     */
    private String[] types = {"Hospital",
            "Police Stations",
            "Garage",
            "Fuel Stations"};
    private ListView mNearByType;
    private FloatingActionButton SOS;
    private Location lastlocation;
    private Marker currentLocationmMarker;
    private GoogleApiClient client;
    private LocationRequest locationRequest;

    private void initViews() {
        mNearByType = (ListView) findViewById(R.id.nearByType);
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, types);
        mNearByType.setAdapter(adapter);
        mNearByType.setOnItemClickListener(this);

        SOS = (FloatingActionButton) findViewById(R.id.button_SOS);
        SOS.setOnClickListener(this);
    }


    /**
     * Registers this activity for connection and failure callbacks; connect is asynchronous and
     * onConnected fires once it succeeds. Both callers check for a granted permission first.
     */
    protected synchronized void bulidGoogleApiClient() {

        client = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        client.connect();
    }

    /*
         * method to Check location permission
         *
         */
    public boolean checkLocationPermission() {
        // Returns true only when fine location is already granted. Otherwise it opens the
        // permission dialog and returns false, and the answer arrives in
        // onRequestPermissionsResult.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_CODE);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_CODE);
            }
            return false;
        } else
            return true;

    }

    /**
     * Builds a geo URI from the stored coordinates plus a query for the category at that index;
     * any other index gives coordinates only. For example, latitude 12.5, longitude 77.25 and type
     * 2 give geo:12.5,77.25,?q=garage, and before any fix the same type gives
     * geo:0.0,0.0,?q=garage.
     */
    public String getURIForType(int type) {
        StringBuilder mStringBuilder = null;
        switch (type) {
            case 0:
                mStringBuilder = new StringBuilder("geo:");
                mStringBuilder.append(latitude)
                        .append(',')
                        .append(longitude)
                        .append(",?q=hospitals");
                break;
            case 1:
                mStringBuilder = new StringBuilder("geo:");
                mStringBuilder.append(latitude)
                        .append(',')
                        .append(longitude)
                        .append(",?q=police stations");
                break;
            case 2:
                mStringBuilder = new StringBuilder("geo:");
                mStringBuilder.append(latitude)
                        .append(',')
                        .append(longitude)
                        .append(",?q=garage");
                break;
            case 3:
                mStringBuilder = new StringBuilder("geo:");
                mStringBuilder.append(latitude)
                        .append(',')
                        .append(longitude)
                        .append(",?q=fuel stations");
                break;
            default:
                mStringBuilder = new StringBuilder("geo:");
                mStringBuilder.append(latitude)
                        .append(',')
                        .append(longitude);
        }
        return mStringBuilder.toString();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_SOS:
                break;
        }

    }

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested only after connection and only if permission is still held here;
        // they arrive in onLocationChanged with balanced power accuracy.
        locationRequest = new LocationRequest();
        locationRequest.setInterval(100);
        locationRequest.setFastestInterval(1000);
        locationRequest.setPriority(com.google.android.gms.location.LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(client, locationRequest, this);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_layout);
        // Runtime permission prompts apply from API 23; below that, install-time grants apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission();
        }
        initViews();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Location setup waits for onMapReady, so mMap is set before any fix reaches
        // onLocationChanged.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    protected void onDestroy() {
        // Updates are removed only while the client is connected; disconnect runs either way.
        if (client != null) {
            if (client.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
            }
            client.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Casting to TextView holds for simple_list_item_1 rows.
        TextView textView = (TextView) view;
        Toast.makeText(this, "Searching nearby " + textView.getText(), Toast.LENGTH_LONG).show();
        Uri uri = Uri.parse(getURIForType(position));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limits the view intent to the named maps package.
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        lastlocation = location;
        // Only one current-location marker is kept: the previous one is removed before the new
        // blue marker is added.
        if (currentLocationmMarker != null) {
            currentLocationmMarker.remove();
        }
        LogUtil.d("lat = ", "" + latitude);
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Location");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE));
        currentLocationmMarker = mMap.addMarker(markerOptions);

        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // moveCamera centres at once, then zoomBy(10) animates ten levels in from the current
        // zoom.
        mMap.animateCamera(CameraUpdateFactory.zoomBy(10));
        // Updates stop after this fix, so later movement is not tracked and searches use these
        // coordinates until onConnected requests updates again.
        if (client != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        // Client creation and the my-location layer both wait for a granted permission; if the
        // dialog is still open, onRequestPermissionsResult does this once the user allows it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            bulidGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // mMap may still be null if the map is not ready; onMapReady then sees the granted
                // permission and builds the client itself. The null check on client stops a second
                // client when onMapReady already built one.
                if (mMap != null && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (client == null) {
                        bulidGoogleApiClient();
                    }
                    mMap.setMyLocationEnabled(true);
                }
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
            }
        }
    }
}
