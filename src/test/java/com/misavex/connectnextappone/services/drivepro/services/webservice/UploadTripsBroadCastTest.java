/*
 * Checks that a trip upload which fails stays queued and goes through on the next broadcast. setUp
 * starts the cloud, signs in, empties the database, posts a charged-battery sticky broadcast and
 * creates the providers, so the upload job can run. The single test stores one trip and makes the
 * first upload request fail with 500. It fires UploadTripsBroadCast twice and waits on the cloud's
 * request count, the DAO and the cloud's stored trips between the steps. tearDown closes the
 * cloud, so every test starts a fresh one.
 */
package com.misavex.connectnextappone.services.drivepro.services.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;


import com.google.gson.JsonObject;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.utils.database.DPDao;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.Trips;
import com.misavex.standin.AppStart;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/** Trip upload: the periodic broadcast hands the oldest unsynced trip to the WorkManager job, which uploads it. */
@RunWith(RobolectricTestRunner.class)
public class UploadTripsBroadCastTest {

    /**
     * The sign-in account and each stored trip's user email are the same value, so getTrip(false,
     * EMAIL) and mCloud.trips(EMAIL) look at the trip the job uploads for the signed-in user.
     */
    private static final String EMAIL = "trip.driver@example.com";

    private Application mApp;
    private CloudStandIn mCloud;
    private DPDao mDao;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // The cloud is started before signIn and is closed again in tearDown.
        mCloud = ServicesTestHost.startCloud();
        ServicesTestHost.signIn(mApp, EMAIL);
        mDao = DPDatabase.getDatabase(mApp).dpDao();
        // clearAllTables empties every table, so no trip left by another test can be taken as the
        // oldest unsynced one.
        DPDatabase.getDatabase(mApp).clearAllTables();
        // The job asks for a battery that is not low; the host reports a charged one.
        mApp.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        AppStart.createProviders(mApp);
    }

    @After
    public void tearDown() throws Exception {
        mCloud.close();
    }

    @Test
    public void failedUploadLeavesTheTripForTheNextBroadcastWhichUploadsItAndMarksItSynced() {
        mDao.insertTrips(Collections.singletonList(trip("U1")));
        // Only the next single POST to uploadTrip returns 500; later requests go through, which is
        // what lets the second broadcast succeed.
        mCloud.failNext("POST api/trip/uploadTrip", 500, 1);

        // onReceive is called directly with the broadcast's action string, so no alarm or receiver
        // registration is involved.
        new UploadTripsBroadCast().onReceive(mApp, new Intent("com.misavex.drivepro.uploadtrips"));
        // The first wait ends on the request count, because the failed request leaves nothing on
        // the server that could be polled for.
        ServicesTestHost.await("upload tried", () -> mCloud.requestCount("POST api/trip/uploadTrip") == 1);
        // getTrip(false, EMAIL) returns non-null once the trip is unsynced again, so the failure
        // has not dropped the trip.
        ServicesTestHost.await("trip unsynced again", () -> mDao.getTrip(false, EMAIL) != null);
        assertEquals(0, mCloud.trips(EMAIL).size());

        new UploadTripsBroadCast().onReceive(mApp, new Intent("com.misavex.drivepro.uploadtrips"));
        ServicesTestHost.await("trip on the server", () -> !mCloud.trips(EMAIL).isEmpty());
        List<JsonObject> uploaded = mCloud.trips(EMAIL);
        assertEquals("U1", uploaded.get(0).get("UniqueId").getAsString());
        assertEquals("Morning drive", uploaded.get(0).get("TripName").getAsString());
        // Data was stored as a JSON string and arrives on the server as a nested object; the delta
        // is 0 because 12.5 is exact in binary.
        assertEquals(12.5, uploaded.get(0).getAsJsonObject("Data").get("distance").getAsDouble(), 0);
        // With no unsynced trip left for the account, the uploaded trip has been marked synced.
        assertNull(mDao.getTrip(false, EMAIL));
    }

    /**
     * Builds a trip owned by EMAIL; only the unique id varies, and the other fields are the ones
     * the test reads back from the server.
     */
    private static Trips trip(String uniqueId) {
        Trips trip = new Trips();
        trip.setUniqueId(uniqueId);
        trip.setTripName("Morning drive");
        trip.setTripDate("1700000000");
        trip.setData("{\"distance\":12.5}");
        trip.setUserEmail(EMAIL);
        trip.setVcNumber("VC1001");
        trip.setVinNumber("VIN0001");
        return trip;
    }
}
