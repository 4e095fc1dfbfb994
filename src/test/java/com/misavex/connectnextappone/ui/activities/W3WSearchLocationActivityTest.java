/*
 * Robolectric tests drive the what3words search and web view screens. The first test prepares the
 * device engine and turns fixed coordinates into a three-word address. It then types two prefixes
 * of that address and checks which result layout shows and what the first list row reads. Finally
 * it follows the find-address link into the web view. The second test starts the web view screen
 * with a W3W_REDIRECT_URL extra and checks that this exact URL is the one loaded.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.w3w.W3WWrapper;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * what3words search: typing part of an address lists the engine's suggestions; a trailing dot shows no result;
 * "find your address" opens the what3words site in the app's web view.
 */
@RunWith(RobolectricTestRunner.class)
public class W3WSearchLocationActivityTest {

    @Test
    public void typedWordsListTheEnginesSuggestions() {
        Application app = RuntimeEnvironment.getApplication();
        // as the what3words home screen does before it opens the search
        W3WWrapper.getInstance().initializeDeviceEngine(app);
        SharedPreferenceUtil.getInstance(app).writeStringSharePreferences("w3w_country_code", "");
        // The expected suggestion comes from the same engine the screen queries, so no three-word
        // address is written into the test.
        String words = W3WWrapper.getInstance().convertCoordinatesToWords(12.9716, 77.5946);

        W3WSearchLocationActivity activity = Robolectric.buildActivity(W3WSearchLocationActivity.class).setup().get();
        // nothing searched yet
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dontKnowW3WLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noSearchResultLayout).getVisibility());

        EditText search = activity.findViewById(R.id.editTextW3wSearch);
        // Only the last character is dropped, so a 14-character address is typed as its first 13;
        // the assertions prove this is still enough for the engine to suggest the full address
        // first.
        search.setText(words.substring(0, words.length() - 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchResultLayout).getVisibility());
        RecyclerView results = activity.findViewById(R.id.recyclerViewSearchResult);
        // The list is measured 1080 px wide with an unspecified height and laid out at 1080x1200
        // so that the view holder for position 0 exists; without a layout pass,
        // findViewHolderForAdapterPosition would return null.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        results.layout(0, 0, 1080, 1200);
        TextView first = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtViewW3wAddress);
        assertEquals(words, first.getText().toString());

        // The text is cut just after the first dot, e.g. "word." from "word.two.three", so the
        // query ends in a dot and must show the no-result layout.
        search.setText(words.substring(0, words.indexOf('.') + 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noSearchResultLayout).getVisibility());

        activity.findViewById(R.id.txtFindW3wAddress).performClick();
        // getNextStartedActivity hands over the intent the click started, and that same intent is
        // used to build the web view screen.
        Intent site = shadowOf(activity).getNextStartedActivity();
        assertEquals(W3WWebViewActivity.class.getName(), site.getComponent().getClassName());
        W3WWebViewActivity web = Robolectric.buildActivity(W3WWebViewActivity.class, site).setup().get();
        // With no redirect extra in the intent, the web view loads the what3words home page.
        assertEquals("https://what3words.com", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void webViewOpensTheAddressItIsGiven() {
        // The assertion below proves that the URL under this extra key is loaded unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), W3WWebViewActivity.class)
                .putExtra("W3W_REDIRECT_URL", "https://w3w.co/index.home.raft");
        W3WWebViewActivity web = Robolectric.buildActivity(W3WWebViewActivity.class, intent).setup().get();
        assertEquals("https://w3w.co/index.home.raft", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
