package com.misavex.connectnextappone.services.connectnext.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.headunit.HeadUnitStandIn;
import com.misavex.standin.keystore.AndroidKeyStoreStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Auto-connect on start: the check the start screens run finds the phone on the head unit's Wi-Fi and opens the link. */
@RunWith(RobolectricTestRunner.class)
public class CheckConnectedMediaServiceTest {

    private Application mApp;
    private CloudStandIn mCloud;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        AndroidKeyStoreStandIn.install();
        mCloud = ServicesTestHost.startCloud();
        HeadUnitStandIn.start();
        ServicesTestHost.signIn(mApp, "check.driver@example.com");
        ServicesTestHost.joinHeadUnitWifi(mApp);
        // the Wi-Fi network is up (the service asks for it by type)
        shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        // the service made itself the link's listener; no retries after this test's link is closed
        ConnectionManager.setConnectionListener(null);
        ConnectionManager.disConnect(2, "test done");
        HeadUnitStandIn.stop();
        mCloud.close();
    }

    @Test
    public void onTheHeadUnitsWifiItOpensTheWifiLink() {
        Robolectric.buildIntentService(CheckConnectedMediaService.class, new Intent(mApp, CheckConnectedMediaService.class))
                .create().handleIntent().destroy();

        ServicesTestHost.await("authenticated link", HeadUnitStandIn::isLinkAuthenticated);
        // the app takes the link's type once its side of the handshake is done
        ServicesTestHost.await("Wi-Fi link up", () -> ConnectionManager.getConnectNextConnectionType() == 2);
    }
}
