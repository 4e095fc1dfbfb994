package com.misavex.connectnextappone.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnextappone.ui.adapters.AppTourAadapter;
import com.misavex.connectnextappone.ui.fragments.dashBoardFragments.ProfileSettingFragment;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;

/** The settings menu and the screens its rows open: about, FAQ, app tour, feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsScreensTest {

    /**
     * Rebuilt by setUp for every test, so no fragment back stack carries over from one test to the
     * next.
     */
    private DashboardHost host;

    @Before
    public void setUp() throws Exception {
        host = DashboardHost.start();
    }

    @After
    public void tearDown() {
        host.finish();
    }

    private View settings() {
        // requireView throws if the opened fragment has no view yet, so a screen that failed to
        // inflate fails here instead of at a later findViewById.
        return host.open("PROFILE_FRAGMENT", null).requireView();
    }

    @Test
    public void settingsRowsOpenTheirScreensAndBackReturnsToSettings() {
        View menu = settings();
        host.click(menu, R.id.txtAbout);
        assertTrue(host.shown() instanceof AboutFragment);
        assertTrue(DashboardHost.text(host.shown().requireView(), R.id.txtAppVersion).length() > 0);

        host.activity().onBackPressed();
        // The back press only queues the fragment pop; idling 300 ms lets it run before the shown
        // fragment is checked.
        host.idle(300);
        assertTrue(host.shown() instanceof ProfileSettingFragment);

        host.click(host.shown().requireView(), R.id.txtSignOut);
        // ShadowDialog records the most recently created dialog, so this is whatever the sign-out
        // row just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void faqShowsTheConfiguredPage() {
        host.click(settings(), R.id.txtFAQ);
        assertTrue(host.shown() instanceof FAQFragment);
        WebView web = host.shown().requireView().findViewById(R.id.webViewFAQ);
        // The WebView shadow records the requested URL without any network, so only the URL the
        // fragment asked for is compared.
        assertEquals("https://static-b.example/docs/faq.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void appTourShowsItsFourPages() {
        host.click(settings(), R.id.txtAppTour);
        assertTrue(host.shown() instanceof AppTourFragment);
        ViewPager pager = host.shown().requireView().findViewById(R.id.appTourPager);
        assertEquals(4, ((AppTourAadapter) pager.getAdapter()).getItemCount());
    }

    @Test
    public void feedbackWithoutRatingIsRefusedAndARatedOneReachesTheCloud() throws Exception {
        try (CloudStandIn cloud = CloudStandIn.start().useAsAppBaseUrl()) {
            Field client = AppAPIClient.class.getDeclaredField("retrofit");
            client.setAccessible(true);
            client.set(null, null); // the client reads the base URL once
            // The sign-in result must be "ok" here, because the stored-feedback check at the end
            // looks up this same address.
            assertEquals("ok", SignedInCloud.signIn("driver@example.com"));
            host.click(settings(), R.id.txtFeedback);
            assertTrue(host.shown() instanceof FeedbackFragment);
            View feedback = host.shown().requireView();
            ((EditText) feedback.findViewById(R.id.edtComment)).setText("Clear sound");
            // With comment text but no rating, the submit button stays disabled.
            assertFalse(feedback.findViewById(R.id.btnSubmit).isEnabled());
            ((EditText) feedback.findViewById(R.id.edtComment)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
            host.idle(300);
            assertTrue(host.showsText("Please enter the rating"));
            assertEquals(0, cloud.requestCount("POST api/feedback/postFeedbackV2"));

            // online now: the phone's network has internet
            ConnectivityManager connectivity = host.activity().getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            // Giving the active network NET_CAPABILITY_INTERNET makes the app's connectivity check
            // pass before the rated submit.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            ((ViewGroup) feedback.findViewById(R.id.ratingBar)).getChildAt(3).performClick();
            assertTrue(feedback.findViewById(R.id.btnSubmit).isEnabled());
            host.click(feedback, R.id.btnSubmit);
            // Polls at most 40 times 100 ms, about 4 s of idling, and stops as soon as the first
            // POST is counted.
            for (int i = 0; i < 40 && cloud.requestCount("POST api/feedback/postFeedbackV2") == 0; i++) {
                host.idle(100);
            }
            assertEquals(1, cloud.requestCount("POST api/feedback/postFeedbackV2"));
            SignedInCloud.waitFor(() -> host.showsText("Thank you for your feedback!"));
            assertEquals(1, cloud.feedback("driver@example.com").size());
            client.set(null, null);
        }
    }
}
