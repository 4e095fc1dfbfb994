/*
 * Runs a stored startup image through EditHMIDoodleActivity. The test writes an image file, stores
 * its model through UserManager and marks it as selected in slot 0 through HMILibWrapper. It then
 * opens the activity with the model as JSON and checks the button, title and date texts. Pressing
 * Set without the head-unit feature shows a toast and keeps the screen open. Remove finishes the
 * screen with result code 2, deletes the file and clears the selected name.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.hmi.HMILibWrapper;
import com.misavex.connectnextappone.business.connectnext.models.StartupImagesModel;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * A startup image opened from the startup-image screen: it shows the image's date and module texts; Set needs the
 * head unit's feature; Remove deletes the stored image and tells the caller that its selected image is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class EditHMIDoodleActivityTest {

    @Test
    public void startupImageIsShownSetNeedsTheCarAndRemoveDeletesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The image lives in the app's files directory; its path goes into the model, and the test
        // later checks that the file is gone.
        File picture = new File(app.getFilesDir(), "startup_1.png");
        // A few bytes are written so a file exists on disk; no assertion reads them back.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        StartupImagesModel image = new StartupImagesModel();
        image.setImageName("startup_1.png");
        image.setFilepath(picture.getPath());
        image.setDatetime("1700000000");
        // With 0 here, the screen shows the startup-image labels checked below.
        image.setIsStartupOrDayDream(0);
        // The test stops here if the image cannot be stored.
        assertTrue(UserManager.getInstance().insertUpdateStaticImages(app, image));
        // Slot 0 is also the slot read at the end to confirm that Remove cleared the selection.
        HMILibWrapper.getInstance().writeSelectedHMIImageName(app, 0, "startup_1.png");

        Intent intent = new Intent(app, EditHMIDoodleActivity.class)
                .putExtra("HMI_MODULE", DriveNextUtils.getGson().toJson(image));
        EditHMIDoodleActivity activity = Robolectric.buildActivity(EditHMIDoodleActivity.class, intent).setup().get();
        // Gives the activity a calling component, as startActivityForResult would, before the
        // buttons are pressed.
        shadowOf(activity).setCallingActivity(new ComponentName(app, DashboardActivity.class));
        assertEquals(activity.getString(R.string.label_set_startup_image), ((Button) activity.findViewById(R.id.btnsetHMIImage)).getText().toString());
        assertEquals(activity.getString(R.string.lbl_startup_auto_sync), ((TextView) activity.findViewById(R.id.txtDoodleTitle)).getText().toString());
        // The expected date uses the same converter as the screen, so the check does not depend on
        // the date format.
        assertEquals(Utils.convertEpochSecondsToDateString("1700000000"), ((TextView) activity.findViewById(R.id.txtViewDate)).getText().toString());

        // no head unit has activated the startup-image feature
        activity.findViewById(R.id.rbStartupOn).performClick();
        activity.findViewById(R.id.btnsetHMIImage).performClick();
        assertEquals(activity.getString(R.string.activate_feature_msg), ShadowToast.getTextOfLatestToast());
        // The toast alone does not close the screen.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.txtRemove).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // 2: the removed image was the one selected for the head unit
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("HMI_MODULE_UPDATE_STAT", -1));
        assertFalse(picture.exists());
        // Slot 0 no longer names an image after Remove.
        assertNull(HMILibWrapper.getInstance().readSelectedHMIImageName(app, 0));
    }
}
