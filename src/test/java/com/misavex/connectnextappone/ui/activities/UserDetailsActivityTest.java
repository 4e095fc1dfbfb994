/*
 * Robolectric tests for the user-details screen reached after a simulated Google sign-in, each run
 * against a cloud started through SignedInCloud and closed by try-with-resources. The first test
 * checks that a blank name is refused. It then takes a gallery photo through the crop screen and
 * checks that Next opens vehicle detection, stores the name, and uploads a 1024 by 1024 photo. It
 * also checks that the locally stored photo path is replaced by the cloud's http address. The
 * second test checks that a camera photo still reaches the crop screen when the activity is
 * recreated before the result returns. Both tests install AndroidKeyStoreStandIn and reset app
 * statics before starting the cloud, then reach the screen through signedInDetails.
 */
package com.misavex.connectnextappone.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.SignedInCloud;
import com.misavex.connectnextappone.ui.fragments.ProfileChooserBottomSheetFragment;
import com.misavex.connectnextappone.utils.Constants;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.standin.cloud.CloudStandIn;
import com.misavex.standin.keystore.AndroidKeyStoreStandIn;
import com.misavex.standin.signin.GoogleSignInStandIn;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserDetailsActivityTest {

    /**
     * Polls up to 200 times: each round advances the main looper's clock by 50 ms and sleeps 20 ms
     * of real time so background threads can post. Unlike the helpers in the other tests, it does
     * not fail when time runs out, so the assertion that follows each call reports a miss.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Signs asha@example.com in on the welcome screen and opens the details screen it starts. */
    private static ActivityController<UserDetailsActivity> signedInDetails() throws InterruptedException {
        // setup() runs create, start and resume, so the welcome screen can take an activity result
        // at once.
        WelComeScreenActivity welcome = Robolectric.buildActivity(WelComeScreenActivity.class).setup().get();
        // Feeds a successful sign-in result straight into the welcome screen with the app's server
        // client id. The screen then starts the next activity asynchronously, hence the wait
        // below.
        welcome.onActivityResult(Constants.RC_SIGN_IN, Activity.RESULT_OK,
                GoogleSignInStandIn.signedInResult("asha@example.com", welcome.getString(R.string.server_client_id)));
        // A one-element array lets the lambda hand out the intent, since lambdas can only capture
        // effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it must be kept on the same
        // call that finds it non-null.
        waitFor(() -> (started[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        // Building from the started intent keeps its extras. The controller is returned, not the
        // activity, so a test can recreate the screen.
        return Robolectric.buildActivity(UserDetailsActivity.class, started[0]).setup();
    }

    /** Taps the photo and then the bottom sheet's option at index (0 camera, 1 gallery). */
    private static void choosePhotoOption(UserDetailsActivity details, int index) {
        details.findViewById(R.id.imgCamera).performClick();
        // Idling commits the bottom sheet's fragment transaction before the sheet is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the sheet is the only fragment, at index 0.
        ProfileChooserBottomSheetFragment sheet = (ProfileChooserBottomSheetFragment) details.getSupportFragmentManager().getFragments().get(0);
        RecyclerView options = sheet.requireView().findViewById(R.id.rPhotoChooserOption);
        // The child index is the option's position, so the sheet's list must already be laid out.
        options.getChildAt(index).findViewById(R.id.optionLayout).performClick();
    }

    @Test
    public void signedInUserConfirmsNameAndPhotoAndGoesOnToVehicleDetection() throws Exception {
        AndroidKeyStoreStandIn.install();
        SignedInCloud.resetAppStatics();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            UserDetailsActivity details = signedInDetails().get();
            TextView email = details.findViewById(R.id.edtEmailIdValue);
            EditText name = details.findViewById(R.id.edtUserName);
            // The email field is filled asynchronously after setup.
            waitFor(() -> "asha@example.com".equals(email.getText().toString()));
            assertEquals("asha@example.com", email.getText().toString());

            // A whitespace-only name is refused like an empty one: the field gets an error and no
            // activity starts.
            name.setText("   ");
            details.findViewById(R.id.btnNext).performClick();
            assertEquals(details.getString(R.string.enter_username), name.getError().toString());
            assertNull(shadowOf(details).getNextStartedActivity());

            // the photo: gallery pick from the bottom sheet, the crop screen, then the app's compression
            shadowOf(details.getApplication()).grantPermissions(PhotoPickerActivity.permissions());
            choosePhotoOption(details, 1);
            // The request is kept so its own intent can be answered below.
            ShadowActivity.IntentForResult gallery = shadowOf(details).getNextStartedActivityForResult();
            File photo = new File(details.getCacheDir(), "picked.png");
            // At 1600 by 1200, the source is larger than the 1024 by 1024 image the cloud ends up
            // with.
            Bitmap picked = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.rgb(200, 80, 40));
            try (FileOutputStream out = new FileOutputStream(photo)) {
                picked.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Answering with the file's URI makes the screen start a crop request.
            shadowOf(details).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            ShadowActivity.IntentForResult cropRequest = shadowOf(details).getNextStartedActivityForResult();
            // Built from the crop request intent, the crop activity loads the picked file.
            CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
            ViewGroup cropScreen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
            ((ViewGroup) cropScreen.getChildAt(1)).getChildAt(1).performClick(); // "Crop"
            // The crop activity's own result code and intent are relayed back to the details
            // screen.
            shadowOf(details).receiveResult(cropRequest.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(details);
            // userImg first holds the local path of the compressed PNG; the wait covers the
            // compression work.
            waitFor(() -> prefs.getStringSharedPreferences("userImg", "").endsWith(".png"));
            File compressed = new File(prefs.getStringSharedPreferences("userImg", ""));

            name.setText("Asha Rao");
            assertTrue(details.findViewById(R.id.btnNext).isEnabled());
            details.findViewById(R.id.btnNext).performClick();
            Intent next = shadowOf(details).getNextStartedActivity();
            assertEquals(VehicleConnectionDetectionActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(SharedPreferenceUtil.getInstance(details).getBooleanSharedPreferences("IS_USER_DETAILS_COMPLETED", false));
            waitFor(() -> "Asha Rao".equals(cloud.user("asha@example.com").get("name").getAsString()));
            assertEquals("Asha Rao", cloud.user("asha@example.com").get("name").getAsString());
            // After a successful Next, the button stays disabled.
            assertFalse(details.findViewById(R.id.btnNext).isEnabled());
            // the cropped, compressed photo is what the cloud keeps, and the app keeps the cloud's address of it
            waitFor(() -> cloud.profileImage("asha@example.com") != null);
            // The uploaded bytes equal the local compressed file byte for byte.
            assertTrue(Arrays.equals(Files.readAllBytes(compressed.toPath()), cloud.profileImage("asha@example.com")));
            Bitmap stored = BitmapFactory.decodeByteArray(cloud.profileImage("asha@example.com"), 0, cloud.profileImage("asha@example.com").length);
            // The 1600 by 1200 pick arrives as 1024 by 1024, so cropping and compression change
            // both size and shape.
            assertEquals(1024, stored.getWidth());
            assertEquals(1024, stored.getHeight());
            // Once the upload finishes, userImg switches from the local path to an http address.
            waitFor(() -> prefs.getStringSharedPreferences("userImg", "").startsWith("http"));
            assertEquals(cloud.user("asha@example.com").get("profile_img_url").getAsString(), prefs.getStringSharedPreferences("userImg", ""));
        }
    }

    @Test
    public void photoTakenWithTheCameraIsCroppedAfterTheScreenIsMadeAnew() throws Exception {
        AndroidKeyStoreStandIn.install();
        SignedInCloud.resetAppStatics();
        try (CloudStandIn cloud = SignedInCloud.start()) {
            // The controller is kept because the activity is recreated below.
            ActivityController<UserDetailsActivity> controller = signedInDetails();
            UserDetailsActivity details = controller.get();

            shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            choosePhotoOption(details, 0);
            ShadowActivity.IntentForResult camera = shadowOf(details).getNextStartedActivityForResult();
            // The camera option starts an image-capture intent.
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            // the phone turned while the camera was in front: the screen is made anew before the photo comes back
            details = controller.recreate().get();
            // The result carries no data intent, yet the recreated instance must still start the
            // crop request.
            shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, null);
            ShadowActivity.IntentForResult cropRequest = shadowOf(details).getNextStartedActivityForResult();
            assertEquals(CropImageActivity.class.getName(), cropRequest.intent.getComponent().getClassName());
        }
    }
}
