/*
 * Walks the share path of ShareUtils in order. A laid-out View is drawn into a Bitmap, and the
 * Bitmap is written to a file through a stream. The file is then offered through a chooser that
 * wraps an ACTION_SEND intent, whose stream URI uses the app's provider authority and has read
 * permission granted. A second test checks that a View with no size gives no bitmap.
 */
package com.misavex.connectnextappone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.misavex.connectnextappone.business.models.TripId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareUtilsTest {

    @Test
    public void tripScoreCardIsDrawnStoredAndOfferedToShare() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        View card = new View(context);
        card.setBackgroundColor(Color.RED);
        // Without layout the View has width and height 0, as in the second test; layout gives it a
        // 40x20 size without any parent.
        card.layout(0, 0, 40, 20);

        Bitmap bitmap = ShareUtils.takeScreenShot(card, card.getWidth(), card.getHeight());
        File file = ShareUtils.storeScreenShot(context, bitmap).blockingFirst();
        // The stored file is read back as raw bytes and decoded, so the checks cover the written
        // PNG rather than the in-memory bitmap.
        byte[] png = Files.readAllBytes(file.toPath());
        Bitmap stored = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(40, stored.getWidth());
        // Pixel (5, 5) lies inside the 40x20 area, so it must carry the red background that was
        // drawn.
        assertEquals(Color.RED, stored.getPixel(5, 5));

        ShareUtils.share(file, context, TripId.TripA);
        // Robolectric records activities started from the application, and the next one recorded
        // must be the chooser.
        Intent chooser = Shadows.shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.misavex.connectnextappone.provider", uri.getAuthority());
        // Without the read grant, the app receiving the intent could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void viewNotLaidOutGivesNoScreenShot() {
        View card = new View(RuntimeEnvironment.getApplication());
        // A View that was never laid out reports 0 for both sizes, and takeScreenShot returns null
        // for that case.
        assertNull(ShareUtils.takeScreenShot(card, card.getWidth(), card.getHeight()));
    }
}
