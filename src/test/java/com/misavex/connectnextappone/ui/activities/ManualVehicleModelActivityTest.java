/*
 * Walks first vehicle set-up from model choice to the dashboard. The test signs in, seeds the
 * offline vehicle list into the database and reports an internet-capable active network. It opens
 * the model screen and opens the variant screen from the intent the model click records. It then
 * confirms the variant and waits for the Dashboard to be started. Along the way it checks labels
 * and text-to-background contrast and counts the VCF download requests. It also checks the
 * configured vehicle that VehicleManager keeps. PhoneRetrofit is applied as a shadow, with
 * retrofit2 listed as instrumented so Robolectric can shadow its classes.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * First vehicle set-up: the user picks the car model, then its variant, confirms it, the app downloads the
 * variant's VCF from the cloud and opens the Dashboard with the car as last connected vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneRetrofit.class, instrumentedPackages = "retrofit2")
public class ManualVehicleModelActivityTest {

    /**
     * Checks the condition before every step, so a condition that is already true returns at once.
     * Each failed check advances the main looper 100 ms and sleeps 20 ms. The loop fails after 300
     * failed checks, about 30 s of looper time.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs of size 0. The layout then creates the row views, so
     * position 0 has a holder.
     */
    private static RecyclerView.ViewHolder firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1200);
        return list.findViewHolderForAdapterPosition(0);
    }

    /** WCAG contrast ratio of two colours. */
    private static double contrast(int a, int b) {
        // Relative luminance plus 0.05 for each colour, as the WCAG ratio requires.
        double la = Color.luminance(a) + 0.05, lb = Color.luminance(b) + 0.05;
        // Dividing the larger by the smaller makes argument order irrelevant, with results from 1
        // to 21; for white against black, 1.05 / 0.05 = 21.
        return Math.max(la, lb) / Math.min(la, lb);
    }

    @Test
    public void pickedModelAndVariantAreConfiguredFromTheCloudVcf() throws Exception {
        SignedInCloud.resetAppStatics();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            Application app = RuntimeEnvironment.getApplication();
            // Sign-in must report "ok" before the screens are opened.
            assertEquals("ok", SignedInCloud.signIn("driver@example.com"));
            // the offline vehicle list the splash screen seeds
            ArrayList<VehicleModel> offline = Utils.getGson().fromJson(EnvironmentConfiguration.getInstance()
                    .getOfflineVehicleDetails(app), GetVehicleListResponseModel.class).getVehicleModelArrayList();
            offline.get(0).setVehicle_launch_color("#C62828"); // the sedan's red, as the cloud gives it
            // The list goes into the database, where the model screen reads its entries.
            VehicleManager.getInstance().insertVehicleListToDB(app, offline);
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Giving the active network NET_CAPABILITY_INTERNET makes the app see itself as online
            // for the cloud download.
            NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

            ManualVehicleModelActivity models = Robolectric.buildActivity(ManualVehicleModelActivity.class,
                    new Intent(app, ManualVehicleModelActivity.class).putExtra("configureVehicle", false)).setup().get();
            RecyclerView modelList = models.findViewById(R.id.recyclerVwVehicle);
            // The wait is on the adapter being set, since the list is filled asynchronously.
            idleUntil(() -> modelList.getAdapter() != null);
            assertEquals(2, modelList.getAdapter().getItemCount());
            assertEquals(models.getString(R.string.msg_select_vehicle),
                    ((TextView) models.findViewById(R.id.txtVehicleSelectLabel)).getText().toString());
            RecyclerView.ViewHolder sedan = firstRow(modelList);
            assertEquals("Sedan", ((TextView) sedan.itemView.findViewById(R.id.lblConnectedCarName)).getText().toString());
            // "Select variant" is light on the screen's dark blue
            assertTrue(Color.luminance(((TextView) sedan.itemView.findViewById(R.id.tvSelectVariant)).getCurrentTextColor()) > 0.5f);
            // the model's name reads on its card's launch colour
            assertTrue(contrast(((TextView) sedan.itemView.findViewById(R.id.lblConnectedCarName)).getCurrentTextColor(),
                    ((GradientDrawable) sedan.itemView.findViewById(R.id.cardLayout).getBackground()).getColors()[0]) >= 4.5);
            sedan.itemView.findViewById(R.id.cardLayout).performClick();
            // Robolectric records the started intent instead of launching it, so the variant
            // screen is built from that intent below.
            Intent variantIntent = shadowOf(models).getNextStartedActivity();
            assertEquals(ManualVehicleVariantActivity.class.getName(), variantIntent.getComponent().getClassName());

            ManualVehicleVariantActivity variants = Robolectric.buildActivity(ManualVehicleVariantActivity.class, variantIntent)
                    .setup().get();
            assertEquals("Sedan", ((TextView) variants.findViewById(R.id.txtVehicleName)).getText().toString());
            RecyclerView variantList = variants.findViewById(R.id.recyclerVwVehicle);
            idleUntil(() -> variantList.getAdapter() != null);
            RecyclerView.ViewHolder sedanLx = firstRow(variantList);
            assertEquals("Sedan LX", ((TextView) sedanLx.itemView.findViewById(R.id.lblVehicleVariantName)).getText().toString());
            // the variant's name (dim grey) reads on its row's background
            Drawable row = sedanLx.itemView.findViewById(R.id.cardLayout).getBackground();
            // The row background must be a ColorDrawable; && short-circuits, so the cast runs only
            // when it is one.
            assertTrue(row instanceof ColorDrawable && contrast(((ColorDrawable) row).getColor(),
                    ((TextView) sedanLx.itemView.findViewById(R.id.lblVehicleVariantName)).getCurrentTextColor()) >= 4.5);
            sedanLx.itemView.findViewById(R.id.cardLayout).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            // The confirmation message names the model and then the variant, giving "Sedan Sedan
            // LX".
            assertTrue(((TextView) confirm.findViewById(android.R.id.message)).getText().toString().contains("Sedan Sedan LX"));
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Once the latest dialog is no longer the confirmation, the next dialog has replaced
            // it.
            idleUntil(() -> ShadowDialog.getLatestDialog() != confirm);
            assertEquals(variants.getString(R.string.lbl_setting_your_app), ((TextView) ShadowDialog.getLatestDialog()
                    .findViewById(R.id.lblDialogDescription)).getText().toString());

            // A one-element array lets the lambda store the intent. getNextStartedActivity removes
            // it from the queue, so it has to be kept when the check succeeds.
            Intent[] next = new Intent[1];
            idleUntil(() -> (next[0] = shadowOf(variants).getNextStartedActivity()) != null);
            assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
            // Exactly one VCF download request reaches the cloud.
            assertEquals(1, cloud.requestCount("POST api/vehicle/downloadConfigConnectNextApp"));
            VehicleModel configured = VehicleManager.getInstance().getLastConnectedVehicle();
            // The last connected vehicle carries the VC from the downloaded configuration.
            assertEquals("VC1001", configured.getVC());
            // The configured vehicle's VCF can be read from the master data.
            assertTrue(VehicleManager.getInstance().getVCFFromMaster(app, configured) != null);
        }
    }
}
