/*
 * Registers an older package with Robolectric's package manager and checks that the uninstall
 * screen lists it. Uninstall must ask the system to delete that package while the screen stays
 * open, and Skip must move on to manual vehicle model selection and finish the screen.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.misavex.connectnextappone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class TPAUninstallActivityTest {

    @Test
    public void installedOldAppIsListedAndSkipGoesToVehicleSelection() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo oldApp = new PackageInfo();
        oldApp.packageName = "com.misavex.drivepro";
        oldApp.applicationInfo = new ApplicationInfo();
        oldApp.applicationInfo.packageName = oldApp.packageName;
        // Only this package is installed, so the list must have exactly one row.
        packageManager.installPackage(oldApp);

        ActivityController<TPAUninstallActivity> controller = Robolectric.buildActivity(TPAUninstallActivity.class).setup();
        TPAUninstallActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewTpaList);
        // Measuring with unspecified specs and laying out full screen makes the RecyclerView bind
        // its row, so findViewHolderForAdapterPosition is not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("DriveNext", ((TextView) row.itemView.findViewById(R.id.txtTpaName)).getText().toString());

        row.itemView.findViewById(R.id.btnUninstall).performClick();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.misavex.drivepro", delete.getData().toString());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.btnSkip).performClick();
        // Idles the main looper so any work the Skip click posted has run before the started
        // activity is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManualVehicleModelActivity.class.getName(), next.getComponent().getClassName());
        // The default of true makes this fail unless the extra is present and false.
        assertFalse(next.getBooleanExtra("configureVehicle", true));
        assertTrue(activity.isFinishing());
    }
}
