/*
 * Robolectric tests cover the welcome screen's four-page tour, its terms link and its handling of
 * a Google sign-in result. The sign-in test first installs AndroidKeyStoreStandIn and clears the
 * app statics. It then runs the cloud from SignedInCloud.start() for the length of a try block and
 * passes the activity a signed-in result. After that it polls until the user details screen
 * starts, waits for the sign-in-complete local broadcast and reads the user back from the cloud.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.keystore.AndroidKeyStoreStandIn;
import com.misavex.standin.signin.GoogleSignInStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class WelComeScreenActivityTest {

    @Test
    public void tourShowsFourPagesAndTermsLinkOpensTheDisclaimer() {
        WelComeScreenActivity activity = Robolectric.buildActivity(WelComeScreenActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.appIntroPager);
        assertEquals(4, pager.getAdapter().getCount());
        // Idling lets the pager create its page views before child 0 is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView header = pager.getChildAt(0).findViewById(R.id.txtAppIntroHeader);
        assertEquals(activity.getString(R.string.label_trip_and_service), header.getText().toString());
        // After a jump without smooth scroll to index 3, the last of 4 pages, the pager holds only
        // the pages near the current one as children, so every child is searched for the emergency
        // heading rather than a fixed position.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        boolean emergencyPage = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView text = pager.getChildAt(i).findViewById(R.id.txtAppIntroHeader);
            // The |= keeps the flag true once any child matches, whatever the order of the
            // children.
            emergencyPage |= activity.getString(R.string.label_emergency_help).equals(text.getText().toString());
        }
        assertTrue(emergencyPage);

        activity.findViewById(R.id.txtWelcomeTermsAndCondition).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermConditionsWebViewActivity.class.getName(), terms.getComponent().getClassName());
    }

    @Test
    public void googleAccountSignsInWithTheCloudAndOpensUserDetails() throws Exception {
        AndroidKeyStoreStandIn.install();
        // Statics left by an earlier test in this JVM are cleared before the activity is built.
        SignedInCloud.resetAppStatics();
        // try-with-resources closes the cloud even when an assertion inside fails.
        try (CloudStandIn cloud = SignedInCloud.start()) {
            WelComeScreenActivity activity = Robolectric.buildActivity(WelComeScreenActivity.class).setup().get();
            // An AtomicBoolean lets the receiver set the flag that waitFor later reads through a
            // method reference.
            AtomicBoolean signInBroadcast = new AtomicBoolean();
            LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    signInBroadcast.set(true);
                }
            }, new IntentFilter("com.misavex.connectnextappone.ACTION_SIGN_IN_COMPLETE"));

            // The result is handed straight to onActivityResult with RC_SIGN_IN and RESULT_OK,
            // carrying the account email and the app's server client id.
            activity.onActivityResult(Constants.RC_SIGN_IN, Activity.RESULT_OK,
                    GoogleSignInStandIn.signedInResult("driver@example.com", activity.getString(R.string.server_client_id)));

            Intent next = null;
            // Each round runs 50 ms of main-looper time and sleeps 20 ms of real time, for up to
            // 200 rounds; if no screen starts, next stays null and the assertion below fails with
            // a NullPointerException.
            for (int i = 0; i < 200 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            assertEquals(UserDetailsActivity.class.getName(), next.getComponent().getClassName());
            // onSuccess sends the local broadcast after starting the screen; it is delivered through the main looper
            SignedInCloud.waitFor(signInBroadcast::get);
            // The cloud must now hold a user record under this email.
            assertEquals("driver@example.com", cloud.user("driver@example.com").get("email").getAsString());
        }
    }
}
