package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.keystore.AndroidKeyStoreStandIn;
import com.misavex.standin.signin.GoogleSignInStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UserDetailsActivityTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void signedInUserConfirmsNameAndGoesOnToVehicleDetection() throws Exception {
        AndroidKeyStoreStandIn.install();
        SignedInCloud.resetAppStatics();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            WelComeScreenActivity welcome = Robolectric.buildActivity(WelComeScreenActivity.class).setup().get();
            welcome.onActivityResult(Constants.RC_SIGN_IN, Activity.RESULT_OK,
                    GoogleSignInStandIn.signedInResult("asha@example.com", welcome.getString(R.string.server_client_id)));
            Intent[] started = new Intent[1];
            waitFor(() -> (started[0] = shadowOf(welcome).getNextStartedActivity()) != null);

            UserDetailsActivity details = Robolectric.buildActivity(UserDetailsActivity.class, started[0]).setup().get();
            TextView email = details.findViewById(R.id.edtEmailIdValue);
            EditText name = details.findViewById(R.id.edtUserName);
            waitFor(() -> "asha@example.com".equals(email.getText().toString()));
            assertEquals("asha@example.com", email.getText().toString());

            name.setText("   ");
            details.findViewById(R.id.btnNext).performClick();
            assertEquals(details.getString(R.string.enter_username), name.getError().toString());
            assertNull(shadowOf(details).getNextStartedActivity());

            name.setText("Asha Rao");
            details.findViewById(R.id.btnNext).setEnabled(true);
            details.findViewById(R.id.btnNext).performClick();
            Intent next = shadowOf(details).getNextStartedActivity();
            assertEquals(VehicleConnectionDetectionActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(SharedPreferenceUtil.getInstance(details).getBooleanSharedPreferences("IS_USER_DETAILS_COMPLETED", false));
            waitFor(() -> "Asha Rao".equals(cloud.user("asha@example.com").get("name").getAsString()));
            assertEquals("Asha Rao", cloud.user("asha@example.com").get("name").getAsString());
            assertFalse(details.findViewById(R.id.btnNext).isEnabled());
        }
    }
}
