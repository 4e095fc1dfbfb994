package com.misavex.connectnextappone.utils;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RxImageCompressionTest {

    @Test
    public void unreadableImageGivesAnEmptyPathSoThePickerCanFinish() {
        Application context = RuntimeEnvironment.getApplication();
        String path = new RxImageCompression(context)
                .compress(new File(context.getCacheDir(), "missing.jpg").getAbsolutePath())
                .blockingFirst();
        assertTrue(path.isEmpty());
    }
}
