/*
 * Opens FragmentLoadActivity with a FRAGMENT_DATA extra and checks that Feedback shows its
 * fragment and toolbar title, while another value finishes the activity.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.ui.fragments.FeedbackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fragment host opens the feedback screen it is asked for and closes for anything else. */
@RunWith(RobolectricTestRunner.class)
public class FragmentLoadActivityTest {

    /**
     * Idling the main looper after setup lets the pending fragment transaction commit before the
     * frame layout is checked.
     */
    private static FragmentLoadActivity open(String fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentLoadActivity.class).putExtra("FRAGMENT_DATA", fragment);
        FragmentLoadActivity activity = Robolectric.buildActivity(FragmentLoadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void feedbackIsShownAndOtherScreensClose() {
        FragmentLoadActivity feedback = open("Feedback");
        assertEquals("Feedback", ((Toolbar) feedback.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue(feedback.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof FeedbackFragment);

        // Any other value, here Personalization, makes the activity finish instead of showing a
        // screen.
        assertTrue(open("Personalization").isFinishing());
    }
}
