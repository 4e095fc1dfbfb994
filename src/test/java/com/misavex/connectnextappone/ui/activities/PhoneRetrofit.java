package com.misavex.connectnextappone.ui.activities;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Test helper: Retrofit answers on the phone's main thread, as it does on Android, where it tells the
 * platform by the VM's name; on the host JVM it would answer on OkHttp's thread. Use with
 * {@code @Config(shadows = PhoneRetrofit.class, instrumentedPackages = "retrofit2")}.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class PhoneRetrofit {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
