package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.misavex.connectnextappone.business.SignedInCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VCConfigurationActivityTest {

    @Test
    public void confirmingAVehicleThatIsNotStoredStillGoesToTheDashboard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VCConfigurationActivity.class)
                .putExtra("vcConfirmation", true).putExtra("vc", "VC-NOT-STORED").putExtra("vin", "VIN0001")
                .putExtra("vehicleAutoConfiguration", true);
        VCConfigurationActivity activity = Robolectric.buildActivity(VCConfigurationActivity.class, intent).setup().get();
        SignedInCloud.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInCloud.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("vcConfirmation", false));
    }
}
