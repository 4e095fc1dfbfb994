package com.misavex.connectnextappone.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.misavex.connectnext.HTTP.AuthServiceCallBack;
import com.misavex.connectnext.localstorage.DBContract;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnext.oauth.model.CNVehicleInfoModel;
import com.misavex.connectnext.oauth.model.CNTokenModel;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.services.drivepro.services.webservice.CNTPACloudHelper;
import com.misavex.connectnextappone.services.drivepro.services.webservice.DriveProCloudHelper;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.signin.GoogleSignInStandIn;

import com.google.gson.Gson;

import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowWifiInfo;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Test helper for the services' jobs: the cloud stand-in as the app's servers, a signed-in user, waiting for work. */
public final class ServicesTestHost {

    private ServicesTestHost() {
    }

    /**
     * Starts the cloud stand-in as the app's base URL. The app builds some of its clients once per process (the
     * content client, and the trip/TPA clients in the application's onCreate); they are made again for this port.
     */
    public static CloudStandIn startCloud() throws Exception {
        CloudStandIn cloud = CloudStandIn.start().useAsAppBaseUrl();
        Field cached = AppAPIClient.class.getDeclaredField("retrofit");
        cached.setAccessible(true);
        cached.set(null, null);
        DriveProCloudHelper.init(DriveProCloudHelper.getRetrofit(DriveProCloudHelper.getOkHttpDebugClient()));
        CNTPACloudHelper.init(CNTPACloudHelper.getRetrofit(CNTPACloudHelper.getOkHttpDebugClient()));
        return cloud;
    }

    /** Signs {@code email} in with a Google account the way the sign-in screen does, and keeps the user in the cache. */
    public static CNUserModel signIn(Context context, String email) {
        CNUserModel user = new CNUserModel();
        user.setEmail(email);
        user.setFirstName("Driver");
        user.setOAuthType("Google");
        user.setSocialId(GoogleSignInStandIn.subjectFor(email));
        user.setToken(GoogleSignInStandIn.account(email, "").getIdToken());
        // The SDK's user store outlives a test in this process; the previous test's user is signed out of it.
        context.getContentResolver().delete(DBContract.getUriUserDetail(), null, null);
        AtomicReference<Integer> result = new AtomicReference<>();
        CNUserManager.getInstance().cnMobileSignIn(user, context, new AuthServiceCallBack() {
            @Override
            public void onSignInResponse(int responseCode, CNUserModel signedIn, CNTokenModel tokens, String message) {
                result.set(responseCode);
            }

            @Override
            public void onUpdateProfileResponse(int responseCode, String message) {
            }

            @Override
            public void onSignOutResponse(int responseCode, String message) {
            }

            @Override
            public void onRefreshTokenResponse(int responseCode, CNTokenModel tokens, String message) {
            }

            @Override
            public void onDeleteUserResponse(int responseCode, String message) {
            }
        });
        await("sign-in answer", () -> result.get() != null);
        assertEquals(Integer.valueOf(0), result.get());
        ApplicationCache.getInstance().setCnUserModel(user);
        return user;
    }

    /** The vehicle the user configured: its VehicleDB record as the cloud's vehicle list gave it, and the SDK's last-connected vehicle. */
    public static VehicleModel storeConnectedVehicle(Context context, String vc, String vin) {
        VehicleModel vehicle = new Gson().fromJson(CloudDataSet.vehicle(vc, ""), VehicleModel.class);
        vehicle.setVIN(vin);
        vehicle.setConnectedOrConfigured(1);
        DPDatabase.getDatabase(context).dpDao().insertVehicle(vehicle);
        CNVehicleInfoModel connected = new CNVehicleInfoModel();
        connected.setVC(vc);
        connected.setVIN(vin);
        connected.setConnectedOrConfigured(1);
        CNVCFManager.insertConnectedVehicleTODB(connected);
        CNVCFManager.setLastConnectedVehicleModel();
        return vehicle;
    }

    /** The phone on the head unit's Wi-Fi: its SSID, the unit (this machine) as DHCP server, a connected network. */
    public static void joinHeadUnitWifi(Application app) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Tata Motors HU");
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007f; // 127.0.0.1, low byte first
        shadowOf(wifi).setDhcpInfo(dhcp);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper's due work until {@code condition} holds (20 s at most). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
