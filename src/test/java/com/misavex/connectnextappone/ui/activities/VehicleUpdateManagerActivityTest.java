/*
 * Robolectric tests for VehicleUpdateManagerActivity, with Retrofit calls routed through the
 * PhoneRetrofit shadow, which needs the retrofit2 package instrumented. Before each test,
 * freshPhone clears the update singletons by reflection and marks the head unit disconnected; each
 * test then makes the phone online, resets app statics and starts the cloud. One row of updates
 * comes either from passing UpdateManager a discovery JSON or from linking the head unit and
 * tapping the screen's check button. The tests then read that row's labels through a download, a
 * paused download, a tap that races a reload, and a transfer to the head unit. Rows are read
 * through firstRow, which forces a layout pass each time.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.HeadUnitLink;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.services.updatemanager.DownloadStateManager;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;
import com.misavex.connectnextappone.services.updatemanager.webservice.FileDownloadManager;
import com.misavex.connectnextappone.utils.database.fotadb.FotaDB;
import com.misavex.connectnextappone.utils.database.fotadb.FotaDBHelper;
import com.misavex.connectnextappone.utils.database.fotadb.FotaTable;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.headunit.HeadUnitStandIn;

import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Vehicle updates: the head-unit software update the cloud offers for the head unit's discovery is listed; Download
 * fetches it, and the row then offers the transfer, which needs the head unit: linked, it takes the file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneRetrofit.class, instrumentedPackages = "retrofit2")
public class VehicleUpdateManagerActivityTest {

    /**
     * Fails after 300 rounds, each advancing the main looper by 100 ms and sleeping 20 ms so
     * background work can finish.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Measures the list at an exact 1080 width with an unspecified height, then lays it out in
     * 1080 by 1600, so the adapter binds its visible rows. Calling it again after a change returns
     * the freshly bound holder rather than a stale one.
     */
    private static RecyclerView.ViewHolder firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 1600);
        return list.findViewHolderForAdapterPosition(0);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * getDeclaredField sees only fields declared on owner itself, including private ones, and
     * setAccessible lifts the private check.
     */
    private static Field field(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Each test's phone: no update stored, no download folder yet, no head unit linked (the app keeps them in statics). */
    @Before
    public void freshPhone() throws ReflectiveOperationException {
        // These are static fields, so the receiver is null; nulling them means objects from an
        // earlier test are not reused.
        field(FotaDB.class, "INSTANCE").set(null, null);
        field(FotaDBHelper.class, "mFotaDBHelper").set(null, null);
        field(DownloadStateManager.class, "mInstance").set(null, null);
        // AndroidViewModelFactory caches an instance tied to one Application, while Robolectric
        // creates a new Application for each test.
        field(ViewModelProvider.AndroidViewModelFactory.class, "sInstance").set(null, null);
        ((AtomicReference<?>) field(FileDownloadManager.class, "INSTANCE").get(null)).set(null);
        // Every test starts with the head unit reported disconnected; only the transfer test sets
        // it connected.
        ConnectionLiveData.getConnectionLiveData().setCurrentStatus(false);
    }

    /** The phone is online and has 1 GB free. */
    private static Application online() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers block counts for the data directory, so free-space queries on it see these
        // numbers.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Capabilities with INTERNET are attached to the active network, so capability checks
        // report the phone online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        return app;
    }

    @Test
    public void offeredSoftwareUpdateDownloadsAndWaitsForTheHeadUnit() throws Exception {
        Application app = online();
        SignedInCloud.resetAppStatics();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            offerOlderHeadUnitSoftware(app);
            // Waits for exactly one update-info request, so the offer is stored before the screen
            // first loads its list.
            idleUntil(() -> cloud.requestCount("POST api/FOTA/getUpdateInfo") == 1);

            VehicleUpdateManagerActivity activity = Robolectric.buildActivity(VehicleUpdateManagerActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerViewUpdateManager);
            // The adapter is filled asynchronously after setup.
            idleUntil(() -> list.getAdapter().getItemCount() == 1);
            RecyclerView.ViewHolder row = firstRow(list);
            // The row's actual text is the failure message.
            assertTrue(text(row, R.id.txtVersion), text(row, R.id.txtVersion).contains(CloudDataSet.FOTA_HU_SW_VERSION));
            assertEquals(activity.getString(R.string.status_download), text(row, R.id.btnDownload));
            // With a row present, the no-update label is hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.txtNoUpdateAvailable).getVisibility());

            row.itemView.findViewById(R.id.btnDownload).performClick();
            // firstRow is called inside the lambda so each poll reads a newly bound row; the
            // button reads Transfer once the download finishes.
            idleUntil(() -> activity.getString(R.string.label_transfer).equals(text(firstRow(list), R.id.btnDownload)));
            RecyclerView.ViewHolder downloaded = firstRow(list);
            assertEquals(activity.getString(R.string.lbl_downloaded), text(downloaded, R.id.txtTransferredStatus));
            downloaded.itemView.findViewById(R.id.btnDownload).performClick();
            // freshPhone left the head unit disconnected, so tapping Transfer only shows a toast
            // asking for the infotainment connection.
            assertEquals(activity.getString(R.string.msg_please_connect_to_infotainment), ShadowToast.getTextOfLatestToast());
        }
    }

    /** Signed in, the head unit's discovery (older head-unit software) is checked against the cloud's updates. */
    private static void offerOlderHeadUnitSoftware(Application app) throws Exception {
        assertEquals("ok", SignedInCloud.signIn("driver@example.com"));
        // The discovery reports version 1.00 as both installed and downloaded, for the sedan's VC,
        // with infotainment updates available.
        JSONObject discovery = new JSONObject().put("isInfotainmentFotaAvailable", true)
                .put("info_det", new JSONObject().put("hu_sw_ver", "1.00").put("hu_downloaded_sw_ver", "1.00"))
                .put("veh_det", new JSONObject().put("vc", CloudDataSet.VC_SEDAN).put("vin", "MAT600000STANDIN1"));
        // init runs before checkForUpdate is passed the discovery.
        UpdateManager.getInstance().init(app);
        UpdateManager.getInstance().checkForUpdate(app, discovery.toString());
    }

    @Test
    public void pausedDownloadShowsItsProgressNotTheDownloadedLabel() throws Exception {
        Application app = online();
        SignedInCloud.resetAppStatics();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            offerOlderHeadUnitSoftware(app);
            FotaDBHelper db = FotaDBHelper.getDbHelper(app);
            // Runs the database query on the io scheduler and blocks for its first emission until
            // one update is stored.
            idleUntil(() -> db.getUpdateManagerList().subscribeOn(Schedulers.io()).blockingFirst().size() == 1);
            // the download was paused at 40 %, as the download state manager stores it
            FotaTable update = db.getUpdateManagerList().subscribeOn(Schedulers.io()).blockingFirst().get(0);
            // Writes progress into the stored update, found by its targeted ECU and VC;
            // blockingFirst waits for the write.
            db.updateFileProgress(update.getTargetedECU(), update.getVc(), "208", 40, 12.0).subscribeOn(Schedulers.io()).blockingFirst();

            VehicleUpdateManagerActivity activity = Robolectric.buildActivity(VehicleUpdateManagerActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerViewUpdateManager);
            idleUntil(() -> list.getAdapter().getItemCount() == 1);
            RecyclerView.ViewHolder row = firstRow(list);
            // A partly downloaded update offers Resume, shows its progress, and hides the
            // completed layout.
            assertEquals(activity.getString(R.string.resume), text(row, R.id.btnDownload));
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.fileProgressLayout).getVisibility());
            assertEquals(View.GONE, row.itemView.findViewById(R.id.downloadCompletedLayout).getVisibility());
        }
    }

    @Test
    public void downloadTappedAsTheListReloadsIsIgnored() throws Exception {
        Application app = online();
        SignedInCloud.resetAppStatics();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            offerOlderHeadUnitSoftware(app);
            idleUntil(() -> cloud.requestCount("POST api/FOTA/getUpdateInfo") == 1);
            ActivityController<VehicleUpdateManagerActivity> screen = Robolectric.buildActivity(VehicleUpdateManagerActivity.class).setup();
            RecyclerView list = screen.get().findViewById(R.id.recyclerViewUpdateManager);
            idleUntil(() -> list.getAdapter().getItemCount() == 1);
            RecyclerView.ViewHolder row = firstRow(list);
            String offered = text(row, R.id.btnDownload);
            View download = row.itemView.findViewById(R.id.btnDownload);
            // the screen reloads its list on coming back, and Download is tapped as the rows are replaced
            AtomicBoolean tapped = new AtomicBoolean();
            // The observer unregisters itself on the first onChanged, so only the first reload
            // triggers a tap.
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    list.getAdapter().unregisterAdapterDataObserver(this);
                    // Posting defers the click until after the data change is handled;
                    // performClick returns true only if a click listener ran.
                    download.post(() -> tapped.set(download.performClick()));
                }
            });
            // Pausing and resuming makes the screen reload its list.
            screen.pause().resume();
            idleUntil(tapped::get);
            // The replaced row still shows the offered label, so the late tap left the update
            // untouched.
            assertEquals(offered, text(firstRow(list), R.id.btnDownload));
        }
    }

    @Test
    public void checkForUpdatesListsTheHeadUnitsUpdateAndTransfersItToTheHeadUnit() throws Exception {
        Application app = online();
        SignedInCloud.resetAppStatics();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            assertEquals("ok", SignedInCloud.signIn("driver@example.com"));
            // the sedan's head unit, its software older than the cloud's package, linked
            HeadUnitStandIn.state().put("vc", CloudDataSet.VC_SEDAN);
            // The VC is set before the link opens, so the head unit reports the sedan.
            HeadUnitLink.open();
            // Marks the head unit connected; freshPhone set this false.
            ConnectionLiveData.getConnectionLiveData().setCurrentStatus(true);
            UpdateManager.getInstance().init(app);
            VehicleUpdateManagerActivity activity = Robolectric.buildActivity(VehicleUpdateManagerActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerViewUpdateManager);
            // The screen's check button starts the update check against the linked head unit.
            activity.findViewById(R.id.btnVehicleUpdateManager).performClick();
            idleUntil(() -> list.getAdapter().getItemCount() == 1);
            assertTrue(text(firstRow(list), R.id.txtVersion), text(firstRow(list), R.id.txtVersion).contains(CloudDataSet.FOTA_HU_SW_VERSION));

            firstRow(list).itemView.findViewById(R.id.btnDownload).performClick();
            idleUntil(() -> activity.getString(R.string.label_transfer).equals(text(firstRow(list), R.id.btnDownload)));
            // The second tap is on Transfer, now with the head unit connected.
            firstRow(list).itemView.findViewById(R.id.btnDownload).performClick();
            // the transfer screen the Dashboard opens once the head unit accepts the update
            InfotainmentSoftwareUpdateActivity transfer = Robolectric.buildActivity(InfotainmentSoftwareUpdateActivity.class).setup().get();
            String fileId = CloudDataSet.huSoftwareFileId();
            // Waits until the head unit has received the file and the progress label reads 100%.
            idleUntil(() -> HeadUnitStandIn.receivedFile(fileId) != null && "100%".equals(((TextView) transfer.findViewById(R.id.txtBulkTransferBar)).getText().toString()));
            // The head unit received exactly the cloud's file bytes for that id.
            assertArrayEquals(CloudDataSet.fotaFile(fileId), HeadUnitStandIn.receivedFile(fileId));
            assertEquals(activity.getString(R.string.label_done), ((TextView) transfer.findViewById(R.id.txtCancel)).getText().toString());
            // and the update's row shows the package transferred
            idleUntil(() -> activity.getString(R.string.label_transferred).equals(text(firstRow(list), R.id.txtTransferredStatus)));
        } finally {
            // The link is opened and closed through static calls, so closing it in finally keeps
            // an open link out of later tests.
            HeadUnitLink.close();
        }
    }
}
