/*
 * Opens the permission prompt screen with a permission name in its PERMISSION extra and checks
 * both outcomes. A missing permission is explained and Turn On opens this app's settings page,
 * while a permission that is already granted closes the screen during setup.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.misavex.connectnextappone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionEnableActivityTest {

    /**
     * The screen reads the permission to check from this extra.
     */
    private Intent intentFor(String permission) {
        return new Intent(RuntimeEnvironment.getApplication(), PermissionEnableActivity.class)
                .putExtra("PERMISSION", permission);
    }

    @Test
    public void missingPermissionIsExplainedAndTurnOnOpensTheAppSettings() {
        // Fine location is not granted in a fresh Robolectric app, so the screen stays open.
        PermissionEnableActivity activity = Robolectric.buildActivity(PermissionEnableActivity.class,
                intentFor(Manifest.permission.ACCESS_FINE_LOCATION)).setup().get();
        assertFalse(activity.isFinishing());
        TextView text = activity.findViewById(R.id.txtPermission);
        assertEquals(activity.getString(R.string.location_permissions), text.getText().toString());

        activity.findViewById(R.id.btnTurnOn).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent targets this package through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
    }

    @Test
    public void grantedPermissionClosesTheScreen() {
        Application application = RuntimeEnvironment.getApplication();
        // Granting camera before the screen is built means setup alone finishes it.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        PermissionEnableActivity activity = Robolectric.buildActivity(PermissionEnableActivity.class,
                intentFor(Manifest.permission.CAMERA)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
