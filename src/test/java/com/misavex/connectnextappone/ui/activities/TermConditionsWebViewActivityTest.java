package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms screen shows the disclaimer the app keeps: the downloaded copy, else the one it ships. */
@RunWith(RobolectricTestRunner.class)
public class TermConditionsWebViewActivityTest {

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
        assertTrue(FileManager.getInstance().writeDataToFile(app, "CN_Disclaimer.html", downloaded));
        TermConditionsWebViewActivity stored = Robolectric.buildActivity(TermConditionsWebViewActivity.class,
                new Intent(app, TermConditionsWebViewActivity.class).putExtra("EXTRA_DECLINE_FLAG", true)).setup().get();
        assertEquals(downloaded, shownHtml(stored).trim());
        assertEquals(View.VISIBLE, stored.findViewById(R.id.btnDecline).getVisibility());
    }
}
