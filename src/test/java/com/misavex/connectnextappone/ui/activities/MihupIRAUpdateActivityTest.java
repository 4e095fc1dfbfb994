package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.OfflineVCFModel;
import com.misavex.connectnextappone.business.connectnext.models.VCFModel;
import com.misavex.connectnextappone.business.voice_command.MihupDBManager;
import com.misavex.connectnextappone.business.voice_command.VoiceCommandWrapper;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Voice updates: the screen lists the model update the voice service offers for the head unit's installed language
 * and the languages installed there; Download (confirmed) fetches the pack, and the screen offers its transfer (dialog
 * and the row's Transfer button).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneRetrofit.class, instrumentedPackages = "retrofit2")
public class MihupIRAUpdateActivityTest {

    /**
     * Measures at an exact 1080 px width with an unspecified height and lays out 600 px, so the
     * RecyclerView binds its rows; without a layout pass findViewHolderForAdapterPosition returns
     * null. Calling it again after data changes rebinds the first row.
     */
    private static RecyclerView.ViewHolder firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, 600);
        return list.findViewHolderForAdapterPosition(0);
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** The voice key of the app's bundled VCF, applied for the sedan as the app sets the vehicle up. */
    private static void configureSedanWithTheBundledVcf() {
        // Takes the first vehicle of the offline VCF details that the environment configuration
        // supplies.
        VCFModel bundled = Utils.getGson().fromJson(EnvironmentConfiguration.getInstance()
                .getOfflineVCFDetails(RuntimeEnvironment.getApplication()), OfflineVCFModel.class).getVehiclesDetails().get(0);
        // getInstance opens the DAO that the static insert uses
        VehicleManager manager = VehicleManager.getInstance();
        VehicleManager.insertUpdateMasterTable(bundled);
        // The stored connected vehicle uses VC_SEDAN and VIN0001, the same pair the discovery
        // packet carries.
        manager.configureVehicleVCFDetails(
                ServicesTestHost.storeConnectedVehicle(RuntimeEnvironment.getApplication(), CloudDataSet.VC_SEDAN, "VIN0001"));
    }

    /** The head unit's discovery: an older English model installed. */
    private static void headUnitDiscoversAnOlderEnglishModel() {
        // The packet reports one language pack, en_IN at IRA version 3.0.0, installed and active,
        // for the configured VIN and VC number.
        VoiceCommandWrapper.getInstance().onCallbackReceived("{\"packetId\":101,\"learnability_status\":true,"
                + "\"vin_number\":\"VIN0001\",\"vc_number\":\"" + CloudDataSet.VC_SEDAN + "\",\"platform_name\":\"StandIn\","
                + "\"hu_sw_version\":\"2.50\",\"available_lang_pack\":[{\"lang_pack\":\"en_IN\",\"ira_version\":\"3.0.0\","
                + "\"disp_name\":\"English (India)\",\"status\":\"installed\",\"isActive\":\"yes\"}]}");
        // Blocks until the database holds at least one model update row, which follows from the
        // discovery; the screen lists these rows.
        SignedInCloud.waitFor(() -> !MihupDBManager.getInstance().getAllModelUpdateData().isEmpty());
    }

    @Test
    public void offeredModelDownloadsAndBecomesReadyToTransfer() throws Exception {
        // the phone has 1 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        try (CloudStandIn cloud = SignedInCloud.start()) {
            configureSedanWithTheBundledVcf();
            headUnitDiscoversAnOlderEnglishModel();

            // a voice pack went to the head unit at 14:57
            SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).writeLongSharePreferences("MIHUP_LAST_INFOTAINMENT_SYNC_TIME",
                    new GregorianCalendar(2026, Calendar.DECEMBER, 17, 14, 57).getTimeInMillis());
            // Built only after the discovery and the stored sync time, so both are already in
            // place when the screen loads.
            MihupIRAUpdateActivity activity = Robolectric.buildActivity(MihupIRAUpdateActivity.class).setup().get();
            // 14:57 is shown in 12-hour form with its PM marker.
            assertEquals("Last infotainment sync on 02:57 PM, 17 Dec 2026", ((TextView) activity.findViewById(R.id.txtViewInfotainmentSync)).getText().toString());
            // the check the discovery started is the last one
            assertTrue(((TextView) activity.findViewById(R.id.txtLastCheckedUpdates)).getText().toString().startsWith("Last checked for updates on "));
            RecyclerView.ViewHolder installed = firstRow(activity.findViewById(R.id.recyclerViewCurrentLanguages));
            assertEquals("English (India)", text(installed, R.id.tvUpdateName));
            RecyclerView models = activity.findViewById(R.id.recyclerViewImprovedVoiceModel);
            RecyclerView.ViewHolder model = firstRow(models);
            // The offered version is compared with whatever the database row holds, not with a
            // fixed string.
            assertEquals(MihupDBManager.getInstance().getAllModelUpdateData().get(0).getModelVersion(),
                    text(model, R.id.tvUpdateVersion));
            assertEquals(activity.getString(R.string.know_more), text(model, R.id.tvKnowMore));

            // Download first asks for confirmation, and the dialog's message states the size in
            // MB.
            model.itemView.findViewById(R.id.imgBtnDownload).performClick();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains(" MB."));
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Polls until exactly one row has status 3, which this test awaits as the download's
            // end, then idles the main looper so the callbacks posted there run before the dialog
            // is read.
            SignedInCloud.waitFor(() -> MihupDBManager.getInstance().getModelUpdateDataByStatus(3).size() == 1);
            shadowOf(Looper.getMainLooper()).idle();
            // the download's end is told to the screen, which offers the transfer to the head unit
            AlertDialog ready = (AlertDialog) ShadowDialog.getLatestDialog();
            // The ready dialog must be showing, not merely created.
            assertTrue(ready.isShowing());
            assertEquals(activity.getString(R.string.msg_ready_to_transfer),
                    ((TextView) ready.findViewById(android.R.id.message)).getText().toString());
            // and its row, without reopening the screen, shows the Transfer button
            assertEquals(View.VISIBLE, firstRow(models).itemView.findViewById(R.id.imgBtnTransfer).getVisibility());
        }
    }

    @Test
    public void modelOfferedWhileTheScreenIsOpenIsListed() throws Exception {
        // resetAppStatics runs before the cloud starts, so the setup below begins from a reset
        // app.
        SignedInCloud.resetAppStatics();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            configureSedanWithTheBundledVcf();
            // the screen opens before any model update is known
            MihupDBManager.getInstance().deleteAllMihupModelUpdateData();
            MihupIRAUpdateActivity activity = Robolectric.buildActivity(MihupIRAUpdateActivity.class).setup().get();
            // The discovery arrives with the screen already open; idling the main looper lets the
            // screen's update run before the list is checked.
            headUnitDiscoversAnOlderEnglishModel();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView models = activity.findViewById(R.id.recyclerViewImprovedVoiceModel);
            // The improved-model list must become visible once a row exists.
            assertEquals(View.VISIBLE, models.getVisibility());
            RecyclerView.ViewHolder model = firstRow(models);
            assertEquals(MihupDBManager.getInstance().getAllModelUpdateData().get(0).getModelVersion(),
                    text(model, R.id.tvUpdateVersion));
        }
    }
}
