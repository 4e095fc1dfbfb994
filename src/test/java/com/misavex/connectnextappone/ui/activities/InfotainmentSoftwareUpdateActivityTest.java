/*
 * Feeds bulk-transfer progress straight into UpdateManager's receiver and checks what
 * InfotainmentSoftwareUpdateActivity shows. sdkReceiver reads the private receiver field from the
 * singleton by reflection. The test reports packet 21 of 50 and checks the percentage text and
 * bar. It then opens the abort dialog and declines it. A final 50-of-50 report switches the cancel
 * button to Done, and clicking it finishes the screen. The main looper is idled after each report,
 * before the views are read.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.misavex.connectnextapp.aidl.ITPADataReceiver;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The head-unit software transfer screen follows the bulk transfer the SDK reports to the update manager. */
@RunWith(RobolectricTestRunner.class)
public class InfotainmentSoftwareUpdateActivityTest {

    /** The update manager's receiver the SDK reports the head unit's bulk transfer to. */
    private static ITPADataReceiver sdkReceiver() throws Exception {
        // The field is looked up by name, so renaming mTpaDataReceiver makes this throw
        // NoSuchFieldException.
        Field receiver = UpdateManager.class.getDeclaredField("mTpaDataReceiver");
        receiver.setAccessible(true);
        return (ITPADataReceiver) receiver.get(UpdateManager.getInstance());
    }

    private static String text(InfotainmentSoftwareUpdateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTransferProgressAndAsksBeforeAborting() throws Exception {
        ActivityController<InfotainmentSoftwareUpdateActivity> controller =
                Robolectric.buildActivity(InfotainmentSoftwareUpdateActivity.class).setup();
        InfotainmentSoftwareUpdateActivity activity = controller.get();

        // packet 21 of 50 of the software package has reached the head unit
        sdkReceiver().onReceivedBulkDataTransferProgress("HU_SW_2.50.bin", "fotaupdate", 21, 50, 1000L, 0);
        // Idling the main looper runs any UI update the callback posted before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // 21 packets of 50 give 21 * 100 / 50 = 42, shown as text and as the bar's progress.
        assertEquals("42%", text(activity, R.id.txtBulkTransferBar));
        assertEquals(42, ((ProgressBar) activity.findViewById(R.id.bulkProgressBar)).getProgress());

        activity.findViewById(R.id.txtCancel).performClick();
        AlertDialog abort = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.abort_fota_transfer),
                ((TextView) abort.findViewById(android.R.id.message)).getText().toString());
        // Declining the abort dialog leaves the transfer screen open.
        abort.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.isFinishing());

        // 50 of 50 packets means the transfer is complete, 100%.
        sdkReceiver().onReceivedBulkDataTransferProgress("HU_SW_2.50.bin", "fotaupdate", 50, 50, 2000L, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.label_done), text(activity, R.id.txtCancel));
        assertTrue(activity.findViewById(R.id.txtCancel).isShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtSuccessMsg).getVisibility());
        // Once the button reads Done, clicking it finishes the screen.
        activity.findViewById(R.id.txtCancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
