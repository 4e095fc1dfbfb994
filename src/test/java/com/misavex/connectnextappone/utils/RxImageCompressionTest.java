/*
 * Checks RxImageCompression under Robolectric in two cases. A 1500x2000 JPEG written to the cache
 * directory must come back as a path to an image scaled down to 960x1280. A path to a file that
 * was never created must give an empty string instead of an error.
 */
package com.misavex.connectnextappone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RxImageCompressionTest {

    @Test
    public void largePhotoIsScaledToFitItsLongerSideIn1280() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.jpg");
        Bitmap portrait = Bitmap.createBitmap(1500, 2000, Bitmap.Config.ARGB_8888);
        portrait.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            portrait.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // blockingFirst waits for the first item of the returned stream, so the test runs
        // synchronously.
        String path = new RxImageCompression(context).compress(photo.getAbsolutePath()).blockingFirst();

        Bitmap compressed = BitmapFactory.decodeFile(path);
        // The longer side 2000 is scaled to 1280, a factor of 0.64, so the width becomes 1500 *
        // 0.64 = 960.
        assertEquals(960, compressed.getWidth());
        assertEquals(1280, compressed.getHeight());
    }

    @Test
    public void unreadableImageGivesAnEmptyPathSoThePickerCanFinish() {
        Application context = RuntimeEnvironment.getApplication();
        String path = new RxImageCompression(context)
                .compress(new File(context.getCacheDir(), "missing.jpg").getAbsolutePath())
                .blockingFirst();
        // blockingFirst throws if the stream fails or ends without an item, so reaching this line
        // also shows that an item was emitted.
        assertTrue(path.isEmpty());
    }
}
