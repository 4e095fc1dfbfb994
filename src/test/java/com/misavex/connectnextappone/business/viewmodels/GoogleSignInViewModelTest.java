package com.misavex.connectnextappone.business.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInViewModelTest {

    /**
     * One address serves as both the cloud's user key and the local user id.
     */
    private static final String EMAIL = "asha.rao@example.com";

    @Test
    public void googleAccountSignsInToTheCloudAndTheUserIsStored() throws Exception {
        try (CloudStandIn cloud = SignedInCloud.start()) {
            assertEquals("ok", SignedInCloud.signIn(EMAIL));

            // the cloud knows the user, the app keeps the user row and a bearer token
            assertNotNull(cloud.user(EMAIL));
            assertNotNull(UserManager.getInstance().getUserDetailsUsingIDFromDB(RuntimeEnvironment.getApplication(), EMAIL));
            assertTrue(ApplicationCache.getInstance().getOAuthToken().startsWith("Bearer "));
        }
    }
}
