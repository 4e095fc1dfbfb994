/*
 * Robolectric tests for the what3words screens, each run in its own DashboardHost. Most tests
 * first pass CNW3WWrapper a discovery JSON with isw3wfeatureAvailable true before opening W3W
 * screens; a later false must send the user back to HomeFragment. Location tests grant the
 * location permissions and call gpsFix. gpsFix simulates a fix on the LocationManager shadow and
 * returns the words the device engine computes for the same point, so each screen is compared
 * against the engine's own answer. answerPermissionDialogs replies to permission requests the
 * activity launched, and favourites are seeded directly into DPDatabase.
 */
package com.misavex.connectnextappone.ui.fragments.w3wFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.w3w.CNW3WWrapper;
import com.misavex.connectnextappone.ui.activities.W3WSearchLocationActivity;
import com.misavex.connectnextappone.ui.activities.W3WWalkThroughActivity;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;
import com.misavex.connectnextappone.ui.fragments.W3WFavoriteListFragment;
import com.misavex.connectnextappone.ui.fragments.W3WHomeFragment;
import com.misavex.connectnextappone.ui.fragments.W3WRecentSearchListFragment;
import com.misavex.connectnextappone.ui.fragments.dashBoardFragments.W3WDashboardFragment;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.standin.location.FusedLocationStandIn;
import com.what3words.javasdk.Coordinates;
import com.what3words.javasdk.W3wEngines;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** what3words screens: info and search area from the settings menu, and the W3W home once the head unit offers W3W. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class W3WFragmentsTest {

    /**
     * Created fresh in setUp and finished in tearDown, so screens and back stack never carry
     * between tests.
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

    @Test
    public void infoAndLocationOpenFromSettings() {
        // Info and location both open from the profile screen. onBackPressed with a 300 ms idle
        // returns to the profile screen before the second tap.
        host.click(host.open("PROFILE_FRAGMENT", null).requireView(), R.id.txtW3WInfo);
        assertTrue(host.shown() instanceof W3WInfoFragment);
        // texts gathers the strings shown in the view; each screen is recognised by its heading.
        assertTrue(DashboardHost.texts(host.shown().requireView()).contains("About what3words"));
        host.activity().onBackPressed();
        host.idle(300);
        host.click(host.shown().requireView(), R.id.txtW3WLocation);
        assertTrue(host.shown() instanceof W3WLocationFragment);
        assertTrue(DashboardHost.texts(host.shown().requireView()).contains("Worldwide"));
    }

    @Test
    public void w3wHomeStartsTheWalkThroughOnFirstUseWhenTheHeadUnitOffersW3W() throws Exception {
        // the head unit's W3W discovery answer
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", true));
        Fragment home = host.open("what3Words", null);
        assertTrue(String.valueOf(home), home instanceof W3WHomeFragment);
        Intent walkThrough = shadowOf(host.activity()).getNextStartedActivity();
        assertEquals(W3WWalkThroughActivity.class.getName(), walkThrough.getComponent().getClassName());
    }

    @Test
    public void favouritesAndRecentSearchesOpenEmptyWhenTheHeadUnitOffersW3W() throws Exception {
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", true));
        Fragment favourites = host.open("W3W_FAVORITE_LIST_FRAGMENT", null);
        assertTrue(String.valueOf(favourites), favourites instanceof W3WFavoriteListFragment);
        // Nothing is stored in the database, so both list adapters must report zero items.
        assertEquals(0, ((RecyclerView) favourites.requireView().findViewById(R.id.recyclerViewFavorites)).getAdapter().getItemCount());
        Fragment recent = host.open("W3W_RECENT_SEARCH_FRAGMENT", null);
        assertTrue(String.valueOf(recent), recent instanceof W3WRecentSearchListFragment);
        assertEquals(0, ((RecyclerView) recent.requireView().findViewById(R.id.recyclerViewRecentSearch)).getAdapter().getItemCount());
    }

    @Test
    public void aFavouritesMoreOptionsSheetDeletesItAfterConfirming() throws Exception {
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", true));
        // One favourite named Home is inserted before the list opens, so the adapter starts with
        // exactly one row.
        W3WAddressModel saved = new W3WAddressModel();
        saved.setW3wAddress("filled.count.soap");
        saved.setFavoriteName("Home");
        saved.setFavorite(true);
        DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao().insertW3WAddress(saved);
        Fragment favourites = host.open("W3W_FAVORITE_LIST_FRAGMENT", null);
        RecyclerView list = favourites.requireView().findViewById(R.id.recyclerViewFavorites);
        assertEquals(1, list.getAdapter().getItemCount());
        // no "No data available" under the filled list, and the toolbar stands above it
        assertFalse(favourites.requireView().findViewById(R.id.noSearchResultLayout).isShown());
        assertTrue(favourites.requireView().findViewById(R.id.toolbar).getBottom() <= list.getTop());
        // the list as the screen lays it out
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // the row's three dots open the sheet
        long now = SystemClock.uptimeMillis();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutMoreOptions)
                .dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        host.idle(300);
        Fragment sheet = favourites.getChildFragmentManager().getFragments().get(0);
        assertTrue(String.valueOf(sheet), sheet instanceof W3WFavBottomSheetFragment);
        host.click(sheet.requireView(), R.id.txtViewDelete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's title quotes the favourite name. After its delete button, the
        // favourite query with status 1 must be empty and the adapter must drop to zero.
        assertEquals("Deleting \"Home\" ?", ((android.widget.TextView) confirm.findViewById(R.id.txtViewDialogTitle)).getText().toString());
        confirm.findViewById(R.id.txtViewDelete).performClick();
        host.idle(200);
        assertTrue(DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao().getW3WAddressListBasedOnFavoriteStatus(1).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    @Config(shadows = {FusedLocationStandIn.Builder.class, FusedLocationStandIn.Provider.class})
    public void theDashboardCardShowsThePhonesLocationAsThreeWordsAndItsControlsAct() throws Exception {
        // Location permissions are granted before W3W is offered. The card is then found by its
        // class-name tag in the child manager of the fragment on screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", true));
        host.idle(300);
        Fragment card = host.shown().getChildFragmentManager().findFragmentByTag(W3WDashboardFragment.class.getName());
        View view = card.requireView();
        // The card must show the engine's words for this fix in its result field, with the data
        // layout visible and the Turn on GPS prompt hidden.
        String words = gpsFix(18.5204, 73.8567);
        assertEquals(words, DashboardHost.text(view, R.id.txtViewW3WResult));
        assertEquals(View.VISIBLE, view.findViewById(R.id.layoutW3WData).getVisibility());
        assertFalse(view.findViewById(R.id.txtTurnOnGPS).isShown());

        host.click(view, R.id.imgViewCopy);
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // Copy puts the words on the clipboard as the first item of the primary clip.
        assertEquals(words, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Drains the started-activity queue so the next getNextStartedActivity returns what the
        // share tap starts, not an earlier activity.
        while (shadowOf(host.activity()).getNextStartedActivity() != null) {
            // what the Dashboard started before
        }
        host.click(view, R.id.imgViewShare);
        Intent chooser = shadowOf(host.activity()).getNextStartedActivity();
        // Share starts a chooser whose wrapped intent carries the w3w.co short link followed by
        // the words as its text.
        assertEquals("https://w3w.co/" + words, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        host.click(view, R.id.txtSearch);
        assertEquals(W3WSearchLocationActivity.class.getName(), shadowOf(host.activity()).getNextStartedActivity().getComponent().getClassName());

        // saved as the Home favourite, the card shows it by that name
        host.click(view, R.id.imgViewFavorites);
        Dialog favourite = ShadowDialog.getLatestDialog();
        favourite.findViewById(R.id.radioBtnHome).performClick();
        favourite.findViewById(R.id.txtViewSave).performClick();
        favourite.findViewById(R.id.txtViewGotIt).performClick();
        host.idle(200);
        assertEquals(View.VISIBLE, view.findViewById(R.id.favLocationLayout).getVisibility());
        assertFalse(view.findViewById(R.id.txtViewW3WResult).isShown());
        assertEquals("Home", DashboardHost.text(view, R.id.txtViewFavName));
        assertEquals(words, DashboardHost.text(view, R.id.txtFavW3WAddress));
    }

    @Test
    @Config(shadows = {FusedLocationStandIn.Builder.class, FusedLocationStandIn.Provider.class})
    public void w3wHomeShowsTheCurrentLocationAsThreeWords() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Marks the intro as seen, unlike the walk-through test, then expects the home to show the
        // words for a fix in another city.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).writeBooleanSharePreferences("W3W_FIRST_TIME_INTRO", true);
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", true));
        Fragment home = host.open("what3Words", null);
        assertTrue(String.valueOf(home), home instanceof W3WHomeFragment);
        String words = gpsFix(52.5200, 13.4050);
        assertEquals(words, DashboardHost.text(home.requireView(), R.id.txtViewW3WResult));
        assertEquals(View.VISIBLE, home.requireView().findViewById(R.id.layoutW3WData).getVisibility());
        assertFalse(home.requireView().findViewById(R.id.txtTurnOnGPS).isShown());
    }

    @Test
    @Config(shadows = {FusedLocationStandIn.Builder.class, FusedLocationStandIn.Provider.class})
    public void w3wHomeWaitingForAFixKeepsItsListsOnScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).writeBooleanSharePreferences("W3W_FIRST_TIME_INTRO", true);
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", true));
        // No fix is simulated, so the home is still waiting. Laid out at 1080×1920, the
        // not-available layout shows, and the recent-searches label must still have height and end
        // above the bottom edge.
        View view = host.open("what3Words", null).requireView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        assertTrue(view.findViewById(R.id.layoutConnectionNotAvailable).isShown());
        View recent = view.findViewById(R.id.txtViewRecentSearches);
        assertTrue(recent.getHeight() > 0 && recent.getBottom() < 1920);
    }

    @Test
    public void w3wScreensBackFromTheBackStackLeaveWhenTheHeadUnitWithdrawsW3W() throws Exception {
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).writeBooleanSharePreferences("W3W_FIRST_TIME_INTRO", true);
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", true));
        // Opens home, then favourites. Back must return the same home instance, and opening the
        // favourites tag again must give back the very same fragment object.
        Fragment home = host.open("what3Words", null);
        Fragment favourites = host.open("W3W_FAVORITE_LIST_FRAGMENT", null);
        // back to the W3W home and on to the favourites again: the same screens with new views
        host.activity().onBackPressed();
        host.idle(300);
        assertTrue(String.valueOf(host.shown()), host.shown() == home);
        assertTrue(String.valueOf(host.open("W3W_FAVORITE_LIST_FRAGMENT", null)), host.shown() == favourites);
        // Withdrawing W3W with false must leave the W3W screens for HomeFragment within a 300 ms
        // idle.
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", false));
        host.idle(300);
        assertTrue(String.valueOf(host.shown()), host.shown() instanceof com.misavex.connectnextappone.ui.fragments.dashBoardFragments.HomeFragment);
    }

    @Test
    public void w3wHomeBackFromTheFavouritesLeavesWhenTheHeadUnitWithdrawsW3W() throws Exception {
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).writeBooleanSharePreferences("W3W_FIRST_TIME_INTRO", true);
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", true));
        Fragment home = host.open("what3Words", null);
        host.open("W3W_FAVORITE_LIST_FRAGMENT", null);
        host.activity().onBackPressed();
        host.idle(300);
        assertTrue(String.valueOf(host.shown()), host.shown() == home);
        // Same withdrawal, here with only the W3W home on top after backing out of the favourites.
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", false));
        host.idle(300);
        assertTrue(String.valueOf(host.shown()), host.shown() instanceof com.misavex.connectnextappone.ui.fragments.dashBoardFragments.HomeFragment);
    }

    @Test
    public void w3wHomeTurnOnGpsAsksForLocationAndOpensTheLocationSettingsOnceGranted() throws Exception {
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).writeBooleanSharePreferences("W3W_FIRST_TIME_INTRO", true);
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", true));
        Fragment home = host.open("what3Words", null);
        // First denies any request the home made on opening. The Turn on GPS tap then asks again,
        // and once fine location is granted and that request is answered, the next started
        // activity must open the location source settings.
        answerPermissionDialogs(PackageManager.PERMISSION_DENIED);
        host.click(home.requireView(), R.id.txtTurnOnGPS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answerPermissionDialogs(PackageManager.PERMISSION_GRANTED);
        Intent settings = shadowOf(host.activity()).getNextStartedActivity();
        // A null intent is mapped to null so the assertion fails with a message instead of a
        // NullPointerException.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings == null ? null : settings.getAction());
    }

    /** The user answers every permission dialog the Dashboard has opened with {@code result}. */
    private void answerPermissionDialogs(int result) {
        // Pops each activity-for-result the activity started and skips those without permission
        // names. The rest get RESULT_OK with every named permission set to result, using the
        // extras an androidx permission request reads back.
        ShadowActivity.IntentForResult asked;
        while ((asked = shadowOf(host.activity()).getNextStartedActivityForResult()) != null) {
            String[] names = asked.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            if (names == null) {
                continue;
            }
            int[] results = new int[names.length];
            java.util.Arrays.fill(results, result);
            shadowOf(host.activity()).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        }
        // Idles so the permission callbacks act on the answers before the caller checks anything.
        host.idle(200);
    }

    /** The phone gets a GPS fix at lat,lng; returns that place's three words from the engine. */
    private String gpsFix(double lat, double lng) throws Exception {
        // Time and elapsed realtime are set to now so the fix looks current.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        host.idle(200);
        // After the simulated fix and a 200 ms idle, the same coordinates are converted in English
        // by a new device engine, blocking on get.
        return W3wEngines.newDeviceEngine(RuntimeEnvironment.getApplication()).convertTo3WA(new Coordinates(lat, lng), "en").get();
    }
}
