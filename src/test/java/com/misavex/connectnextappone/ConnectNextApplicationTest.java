package com.misavex.connectnextappone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.misavex.connectnextappone.services.connectnext.ConnectNextService;
import com.misavex.connectnextappone.utils.FontFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyStore;

/**
 * App start: Robolectric creates the real ConnectNextApplication from the manifest and runs its
 * onCreate on a host with the key store stand-in (PhoneKeyStorePlugin); every step must run, up to the
 * fonts at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectNextApplicationTest {

    @Test
    public void onCreateRunsEveryStep() throws Exception {
        ConnectNextApplication app = (ConnectNextApplication) RuntimeEnvironment.getApplication();

        assertSame(app, ConnectNextApplication.getInstance());
        // the certificate shipped in the assets is in the key store under "visteon"
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        assertNotNull(keyStore.getCertificate("visteon"));
        assertNotNull(ConnectNextApplication.getCNInterface());
        assertNotNull(app.getGenericModel());
        // the foreground service was started
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(intent -> ConnectNextService.class.getName().equals(intent.getComponent().getClassName())));
        assertNotNull(ConnectNextApplication.mGoogleSignInClient);
        assertNotNull(ConnectNextApplication.mGoogleApiClient);
        // the steps after Google sign-in: prefs helper, then the fonts loaded from the app's assets
        assertNotNull(app.getmSharedPrefsHelper());
        assertNotNull(FontFace.getFontFace(null));
        assertNotNull(FontFace.getFontFace(null).getFontBold());
    }
}
