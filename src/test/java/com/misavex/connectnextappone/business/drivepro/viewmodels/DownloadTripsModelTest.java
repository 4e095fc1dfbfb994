package com.misavex.connectnextappone.business.drivepro.viewmodels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.drivepro.models.TripDataHandler;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownloadTripRequest;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.LibraryMode;
import com.misavex.connectnextappone.services.drivepro.services.webservice.CNTPACloudHelper;
import com.misavex.connectnextappone.services.drivepro.services.webservice.DriveProCloudHelper;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** DriveNext: the library configuration and the trips come down from the cloud into the trip map and its view model. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTripsModelTest {

    private static final String EMAIL = "asha.rao@example.com";

    @Test
    public void configAndTwelveCloudTripsReachTheTripMap() throws Exception {
        try (CloudStandIn cloud = SignedInCloud.start()) {
            // the helpers were built by the app's start, before this test's server existed
            DriveProCloudHelper.init(DriveProCloudHelper.getRetrofit(DriveProCloudHelper.getOkHttpDebugClient()));
            CNTPACloudHelper.init(CNTPACloudHelper.getRetrofit(CNTPACloudHelper.getOkHttpDebugClient()));
            SignedInCloud.signIn(EMAIL);
            // The token from sign-in goes to every later call and is also the Authorization header
            // of the direct uploads.
            String token = ApplicationCache.getInstance().getOAuthToken();

            DownloadDpConfigModel config = DownloadDpConfigModel.getDownloadDpConfig();
            config.createVinDirectory("VIN0001", ApplicationCache.getInstance().getCnUserModel());
            // The path is cleared first, so the wait below can pass only on the value set by this
            // fetch.
            config.getDPConfigPath().setValue(null);
            config.fetchDPConfig(token, CloudDataSet.VC_SEDAN);
            SignedInCloud.waitFor(() -> config.getDPConfigPath().getValue() != null);
            String path = config.getDPConfigPath().getValue();
            // The path may name either the directory or the file itself; for a directory, the
            // per-variant file name is appended.
            File saved = new File(path).isDirectory() ? new File(path, CloudDataSet.driveNextConfigFileName(CloudDataSet.VC_SEDAN)) : new File(path);
            assertArrayEquals(CloudDataSet.driveNextConfigFile(CloudDataSet.VC_SEDAN), Files.readAllBytes(saved.toPath()));

            // twelve trips uploaded earlier by the phone; trip i has an average fuel economy of 10 + i
            OkHttpClient http = new OkHttpClient();
            // The day digit is i % 9 + 1, which stays between 1 and 9 so the one-digit date text
            // remains valid: i = 9 gives 1, i = 12 gives 4.
            for (int i = 1; i <= 12; i++) {
                String trip = "{\"UniqueId\":\"U" + i + "\",\"TripName\":\"History\",\"TripDate\":\"2026-01-0" + (i % 9 + 1)
                        + "\",\"Data\":{\"Generic\":{\"avgFuelEco\":" + (10 + i) + ",\"tripDistance\":" + i + "}}}";
                http.newCall(new Request.Builder().url(cloud.baseUrl() + "api/trip/uploadTrip").header("Authorization", token)
                        .post(RequestBody.create(MediaType.parse("application/json"), trip)).build()).execute().close();
            }
            // and last the overall trip, under the name the app uploads it with
            String overall = "{\"UniqueId\":\"U0\",\"TripName\":\"" + DriveNextUtils.getTripName(TripId.Overall)
                    + "\",\"TripDate\":\"2026-01-09\",\"Data\":{\"Generic\":{\"avgFuelEco\":40,\"tripDistance\":250}}}";
            // The overall trip is posted after all twelve history trips.
            http.newCall(new Request.Builder().url(cloud.baseUrl() + "api/trip/uploadTrip").header("Authorization", token)
                    .post(RequestBody.create(MediaType.parse("application/json"), overall)).build()).execute().close();

            LibraryMode.getExecuteLibrary().setLibraryMode(1);
            DownloadTripRequest request = new DownloadTripRequest();
            request.setUserName(EMAIL);
            request.setVin("VIN0001");
            // The page size is passed as text.
            request.setPageSize("12");
            // blockingFirst waits for the stream's first item, so the trip map is filled before
            // the checks below; status 0 is the success value the other tests also expect.
            assertEquals(0, DownloadTripsModel.getDownloadTripsModel().getTrip(token, request).blockingFirst().getStatus());

            // the overall trip fills its own slot; the newest drive is T1 and stays T1: history beyond ten slots is not written over it
            TripDataHandler.setTripData(TripId.Overall);
            // setTripData fills the map entry for one TripId from the downloaded data, so it has
            // to run before each read.
            assertEquals("40", TripDataHandler.getTripDataHandlerMap().get(TripId.Overall).getAvgFuel());
            TripDataHandler.setTripData(TripId.T1);
            // Trip i carries 10 + i, so 22 is trip 12 in slot T1.
            assertEquals("22", TripDataHandler.getTripDataHandlerMap().get(TripId.T1).getAvgFuel());
            TripDataHandler.setTripData(TripId.T10);
            // 13 is trip 3 in slot T10, so trips 1 and 2 have no slot.
            assertEquals("13", TripDataHandler.getTripDataHandlerMap().get(TripId.T10).getAvgFuel());
        }
    }
}
