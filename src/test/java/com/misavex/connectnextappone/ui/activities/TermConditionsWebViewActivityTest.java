package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.webkit.WebView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.TPAManager;
import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.services.ServicesTestHost;
import com.misavex.connectnextappone.utils.FileManager;
import com.misavex.standin.cloud.CloudDataSet;
import com.misavex.standin.cloud.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The terms screen shows the disclaimer the app keeps: the downloaded copy, else the one it ships. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneRetrofit.class, instrumentedPackages = "retrofit2")
public class TermConditionsWebViewActivityTest {

    /**
     * Returns the HTML of the last loadDataWithBaseURL call; that record is null until a load
     * happens, which the await below checks first.
     */
    private static String shownHtml(TermConditionsWebViewActivity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheStoredDisclaimerElseTheBundledOne() {
        Application app = RuntimeEnvironment.getApplication();
        TermConditionsWebViewActivity bundled = Robolectric.buildActivity(TermConditionsWebViewActivity.class).setup().get();
        assertTrue(shownHtml(bundled).contains("Terms and Conditions"));
        // only the sign-in flow offers to decline
        assertEquals(View.GONE, bundled.findViewById(R.id.btnDecline).getVisibility());

        String downloaded = "<html><body><h3>Terms v1.1</h3></body></html>";
        // Writing the file must succeed, or the next screen would fall back to the bundled copy.
        assertTrue(FileManager.getInstance().writeDataToFile(app, "CN_Disclaimer.html", downloaded));
        TermConditionsWebViewActivity stored = Robolectric.buildActivity(TermConditionsWebViewActivity.class,
                new Intent(app, TermConditionsWebViewActivity.class).putExtra("EXTRA_DECLINE_FLAG", true)).setup().get();
        // Trimmed so that only the stored markup itself must match.
        assertEquals(downloaded, shownHtml(stored).trim());
        assertEquals(View.VISIBLE, stored.findViewById(R.id.btnDecline).getVisibility());
    }

    @Test
    public void beforeSignInTheWelcomeScreensTermsShowTheCloudsNewerCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as having internet, so the app sees a connection when it
        // reaches the cloud.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        try (CloudStandIn cloud = ServicesTestHost.startCloud()) {
            // the version the app stores at its first start
            DisclaimerDetails installed = new DisclaimerDetails();
            installed.setName("Default");
            installed.setVersion("1");
            installed.setStatus(1);
            // The stored record gives the screen a local version to set against the cloud's.
            TPAManager.getInstance().addUpdateDisclaimerDetails(app, installed);

            TermConditionsWebViewActivity terms = Robolectric.buildActivity(TermConditionsWebViewActivity.class).setup().get();
            // The fetch answers on the main thread through PhoneRetrofit, so the WebView is polled
            // until it loads HTML containing the cloud's version.
            ServicesTestHost.await("the cloud's disclaimer", () -> {
                WebView webView = terms.findViewById(R.id.webView);
                return shadowOf(webView).getLastLoadDataWithBaseURL() != null
                        && shownHtml(terms).contains("Version " + CloudDataSet.DISCLAIMER_VER);
            });
        }
    }
}
