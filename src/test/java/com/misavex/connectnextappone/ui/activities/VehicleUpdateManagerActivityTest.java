package com.misavex.connectnextappone.ui.activities;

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

import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Vehicle updates: the head-unit software update the cloud offers for the head unit's discovery is listed; Download
 * fetches it, and the row then offers the transfer, which needs the head unit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneRetrofit.class, instrumentedPackages = "retrofit2")
public class VehicleUpdateManagerActivityTest {

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static RecyclerView.ViewHolder firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 1600);
        return list.findViewHolderForAdapterPosition(0);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void offeredSoftwareUpdateDownloadsAndWaitsForTheHeadUnit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone is online and has 1 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        SignedInCloud.resetAppStatics();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            assertEquals("ok", SignedInCloud.signIn("driver@example.com"));
            // the head unit's update discovery: older head-unit software
            JSONObject discovery = new JSONObject().put("isInfotainmentFotaAvailable", true)
                    .put("info_det", new JSONObject().put("hu_sw_ver", "1.00").put("hu_downloaded_sw_ver", "1.00"))
                    .put("veh_det", new JSONObject().put("vc", CloudDataSet.VC_SEDAN).put("vin", "MAT600000STANDIN1"));
            UpdateManager.getInstance().init(app);
            UpdateManager.getInstance().checkForUpdate(app, discovery.toString());
            idleUntil(() -> cloud.requestCount("POST api/FOTA/getUpdateInfo") == 1);

            VehicleUpdateManagerActivity activity = Robolectric.buildActivity(VehicleUpdateManagerActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.recyclerViewUpdateManager);
            idleUntil(() -> list.getAdapter().getItemCount() == 1);
            RecyclerView.ViewHolder row = firstRow(list);
            assertTrue(text(row, R.id.txtVersion), text(row, R.id.txtVersion).contains(CloudDataSet.FOTA_HU_SW_VERSION));
            assertEquals(activity.getString(R.string.status_download), text(row, R.id.btnDownload));
            assertEquals(View.GONE, activity.findViewById(R.id.txtNoUpdateAvailable).getVisibility());

            row.itemView.findViewById(R.id.btnDownload).performClick();
            idleUntil(() -> activity.getString(R.string.label_transfer).equals(text(firstRow(list), R.id.btnDownload)));
            RecyclerView.ViewHolder downloaded = firstRow(list);
            assertEquals(activity.getString(R.string.lbl_downloaded), text(downloaded, R.id.txtTransferredStatus));
            downloaded.itemView.findViewById(R.id.btnDownload).performClick();
            assertEquals(activity.getString(R.string.msg_please_connect_to_infotainment), ShadowToast.getTextOfLatestToast());
        }
    }
}
