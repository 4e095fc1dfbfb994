/*
 * Runs the CNUserManager singleton against CloudStandIn, through a full account lifecycle and
 * through a failed token refresh. Each callback becomes a "name:code" string on a queue, and
 * next() takes them one at a time, so the tests also assert the order of responses. A token
 * refresh is triggered by rewriting the stored expiry to now and firing the scheduled alarm.
 * Before each test the server is started as the app's base URL. Afterwards it is closed and the
 * user table emptied, because the manager and the store outlive a single test.
 */
package com.misavex.connectnext.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.misavex.connectnext.HTTP.AuthServiceCallBack;
import com.misavex.connectnext.localstorage.DBContract;
import com.misavex.connectnext.oauth.model.CNTokenModel;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.signin.GoogleSignInStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CNUserManagerTest {

    private static final String EMAIL = "driver@example.com";

    /** Each callback as "name:code". */
    private final BlockingQueue<String> mResponses = new LinkedBlockingQueue<>();
    private final AuthServiceCallBack mCallBack = new AuthServiceCallBack() {
        @Override
        public void onSignInResponse(int responseCode, CNUserModel user, CNTokenModel tokens, String message) {
            mResponses.add("signIn:" + responseCode);
        }

        @Override
        public void onUpdateProfileResponse(int responseCode, String message) {
            mResponses.add("updateProfile:" + responseCode);
        }

        @Override
        public void onSignOutResponse(int responseCode, String message) {
            mResponses.add("signOut:" + responseCode);
        }

        @Override
        public void onRefreshTokenResponse(int responseCode, CNTokenModel tokens, String message) {
            mResponses.add("refreshToken:" + responseCode);
        }

        @Override
        public void onDeleteUserResponse(int responseCode, String message) {
            mResponses.add("deleteUser:" + responseCode);
        }
    };

    private CloudStandIn mCloud;
    /**
     * A process-wide instance; the user store behind it is emptied in stopCloud so one test's
     * sign-in does not leak into the next.
     */
    private final CNUserManager mUserManager = CNUserManager.getInstance();

    @Before
    public void startCloud() throws Exception {
        mCloud = CloudStandIn.start().useAsAppBaseUrl();
    }

    @After
    public void stopCloud() throws Exception {
        mCloud.close();
        // The user store lives as long as the process: no signed-in user is left for other tests.
        RuntimeEnvironment.getApplication().getContentResolver().delete(DBContract.getUriUserDetail(), null, null);
    }

    @Test
    public void signInRefreshUpdateSignOutAndDeleteAgainstTheCloud() throws Exception {
        CNUserModel user = googleUser();
        assertTrue(mUserManager.cnMobileSignIn(user, RuntimeEnvironment.getApplication(), mCallBack));
        assertEquals("signIn:0", next());
        assertTrue(mUserManager.isAlreadySignIn(null));
        String firstToken = mUserManager.getAuthToken(null);
        // Tokens are handed out with the "Bearer " prefix already attached.
        assertTrue(firstToken.startsWith("Bearer "));

        // The refresh alarm fires when the token is about to expire: the receiver gets a new token.
        refreshThroughAlarm();
        String refreshed = mUserManager.getAuthToken(null);
        assertNotEquals(firstToken, refreshed);
        // Two requests are counted: the first sign-in and the refresh, which goes through the same
        // sign-in route.
        assertEquals(2, mCloud.requestCount("POST mobileSignIn"));
        assertNotNull("the refresh schedules the next alarm", alarms().peekNextScheduledAlarm());

        user.setFirstName("Asha");
        mUserManager.updateUserProfile(user, null, true, false, false, mCallBack);
        assertEquals("updateProfile:0", next());
        // The server's own record now carries the new first name under name.
        assertEquals("Asha", mCloud.user(EMAIL).get("name").getAsString());

        mUserManager.cnMobileSignOut(user, mCallBack);
        assertEquals("signOut:0", next());
        assertFalse(mUserManager.isAlreadySignIn(null));
        // The sign-out request may reach the server after the callback has fired, so this polls
        // for it before the broadcast is checked.
        awaitRequest("POST api/user/signOut");
        assertTrue("sign-out told to the app", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "com.misavex.connectnextappone.SIGNOUT_NOTIFY".equals(intent.getAction())));

        // A fresh sign-in after sign-out still succeeds, and after deleteUserAccount the server
        // holds no record for EMAIL.
        assertTrue(mUserManager.cnMobileSignIn(googleUser(), RuntimeEnvironment.getApplication(), mCallBack));
        assertEquals("signIn:0", next());
        mUserManager.deleteUserAccount(mCallBack);
        assertEquals("deleteUser:0", next());
        assertNull(mCloud.user(EMAIL));
    }

    @Test
    public void aFailedRefreshDoesNotHandBackTheTokenOfAnEarlierRefresh() throws Exception {
        assertTrue(mUserManager.cnMobileSignIn(googleUser(), RuntimeEnvironment.getApplication(), mCallBack));
        assertEquals("signIn:0", next());
        refreshThroughAlarm();
        String refreshed = mUserManager.getAuthToken(null);
        assertTrue(refreshed.startsWith("Bearer "));

        // The refreshed token is due in turn, and this time the server refuses the refresh.
        ContentValues due = new ContentValues();
        // Setting the expiry to the current time makes the refreshed token due, so the next
        // getAuthToken call must try to refresh it.
        due.put(DBContract.USER_DETAIL.COL_TOKEN_EXPIRY, String.valueOf(System.currentTimeMillis()));
        RuntimeEnvironment.getApplication().getContentResolver().update(DBContract.getUriUserDetail(), due, null, null);
        // The next POST mobileSignIn is answered with status 500.
        mCloud.failNext("POST mobileSignIn", 500, 1);

        // With the refresh refused, the token must come back empty, not the one the earlier
        // refresh stored.
        assertTrue(TextUtils.isEmpty(mUserManager.getAuthToken(null)));
    }

    private static CNUserModel googleUser() {
        CNUserModel user = new CNUserModel();
        user.setEmail(EMAIL);
        user.setFirstName("Driver");
        user.setOAuthType("Google");
        user.setSocialId(GoogleSignInStandIn.subjectFor(EMAIL));
        // Both the social id and the id token are produced by the sign-in helper for EMAIL.
        user.setToken(GoogleSignInStandIn.account(EMAIL, "").getIdToken());
        return user;
    }

    /** The refresh alarm's time comes (the stored expiry is due; the host's clock can't be moved) and it fires. */
    private void refreshThroughAlarm() {
        ShadowAlarmManager alarms = alarms();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("refresh alarm scheduled", alarm);
        // RTC_WAKEUP means the alarm is set against wall-clock time and wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        ContentValues due = new ContentValues();
        // The order matters: expiry first, then fire, then idle. The alarm's work runs on the main
        // looper and must see the due expiry.
        due.put(DBContract.USER_DETAIL.COL_TOKEN_EXPIRY, String.valueOf(System.currentTimeMillis()));
        RuntimeEnvironment.getApplication().getContentResolver().update(DBContract.getUriUserDetail(), due, null, null);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowAlarmManager alarms() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private void awaitRequest(String route) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, about 5 s in all, and then expects exactly one
        // request, so a duplicate sign-out also fails.
        for (int i = 0; i < 100 && mCloud.requestCount(route) == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, mCloud.requestCount(route));
    }

    private String next() throws InterruptedException {
        // poll returns null on timeout, and the assertion turns that into a failure instead of a
        // hang.
        String response = mResponses.poll(10, TimeUnit.SECONDS);
        assertNotNull("callback within 10 s", response);
        return response;
    }
}
