/*
 * A Robolectric test walks the two-page what3words tutorial using only its done button. The first
 * click moves the pager to the second page and changes the heading and the button label without
 * storing anything. The second click stores the W3W_FIRST_TIME_INTRO flag as true and finishes the
 * activity.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class W3WWalkThroughActivityTest {

    @Test
    public void doneWalksBothPagesThenStoresTheIntroFlag() {
        ActivityController<W3WWalkThroughActivity> controller = Robolectric.buildActivity(W3WWalkThroughActivity.class).setup();
        W3WWalkThroughActivity activity = controller.get();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(activity);
        // The flag is removed after setup, so the false read before the last click can only change
        // if this walkthrough writes the flag.
        prefs.remove("W3W_FIRST_TIME_INTRO");
        ViewPager pager = activity.findViewById(R.id.pager);
        TextView heading = activity.findViewById(R.id.tv_heading);
        Button done = activity.findViewById(R.id.btnDone);

        assertEquals(2, pager.getAdapter().getCount());
        // The first page shows heading string 2 and the second page heading string 1, so the
        // headings appear in the reverse order of their resource names.
        assertEquals(activity.getString(R.string.w3w_tutorial_heading_2), heading.getText().toString());
        // the pages are the walkthrough fragments, each showing its picture
        assertTrue(pager.getChildCount() > 0);

        done.performClick();
        // Main-looper work left pending by the click runs here, before the pager position and the
        // heading are read.
        ShadowLooper.idleMainLooper();
        // Index 1 is the last of the two pages; here the button reads done instead of moving on.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.w3w_tutorial_heading_1), heading.getText().toString());
        assertEquals(activity.getString(R.string.label_done), done.getText().toString());
        // Reaching the last page must not store the flag yet; an absent key also reads as the
        // default false.
        assertFalse(prefs.getBooleanSharedPreferences("W3W_FIRST_TIME_INTRO", false));

        done.performClick();
        assertTrue(prefs.getBooleanSharedPreferences("W3W_FIRST_TIME_INTRO", false));
        // A click on the last page both writes the flag and finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
