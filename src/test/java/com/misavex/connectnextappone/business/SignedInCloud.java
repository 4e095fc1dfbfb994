package com.misavex.connectnextappone.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.misavex.connectnext.localstorage.SharedDBHelper;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IViewHandler;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService.MihupAPIClient;
import com.misavex.connectnextappone.business.viewmodels.GoogleSignInViewModel;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.signin.GoogleSignInStandIn;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the cloud stand-in as the app's backend, a user signed in through the app's own
 * Google sign-in, and the reset of the statics that would carry one test's backend and signed-in
 * user into the next Robolectric test of the same JVM.
 */
public final class SignedInCloud {

    private SignedInCloud() {
    }

    public static CloudStandIn start() throws IOException {
        return CloudStandIn.start().useAsAppBaseUrl();
    }

    /** Drops the cached REST clients (they hold this test's server) and the SDK's user store. */
    public static void resetAppStatics() throws ReflectiveOperationException {
        clear(AppAPIClient.class, "retrofit");
        clear(MihupAPIClient.class, "retrofit");
        clear(SharedDBHelper.class, "singleton");
    }

    private static void clear(Class<?> owner, String field) throws ReflectiveOperationException {
        Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper (Retrofit answers there) until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Google sign-in of email handed to GoogleSignInViewModel; returns "ok" or the error the view got. */
    public static String signIn(String email) {
        Application app = RuntimeEnvironment.getApplication();
        GoogleSignInViewModel viewModel = new GoogleSignInViewModel(app);
        AtomicReference<String> outcome = new AtomicReference<>();
        viewModel.setIViewUpdate(new IViewHandler() {
            @Override
            public void setProgressBar(int val) {
            }

            @Override
            public void onSuccess() {
                outcome.set("ok");
            }

            @Override
            public void onError(int statuscode, String message) {
                outcome.set(statuscode + " " + message);
            }
        });
        viewModel.handleSignInResult(Auth.GoogleSignInApi.getSignInResultFromIntent(
                GoogleSignInStandIn.signedInResult(email, app.getString(R.string.server_client_id))));
        waitFor(() -> outcome.get() != null);
        return outcome.get();
    }
}
