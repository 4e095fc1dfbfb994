package com.misavex.connectnextappone.ui.fragments.w3wFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.w3w.W3WAddressModel;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.business.w3w.CNW3WWrapper;
import com.misavex.connectnextappone.ui.activities.W3WWalkThroughActivity;
import com.misavex.connectnextappone.ui.fragments.DashboardHost;
import com.misavex.connectnextappone.ui.fragments.W3WFavoriteListFragment;
import com.misavex.connectnextappone.ui.fragments.W3WHomeFragment;
import com.misavex.connectnextappone.ui.fragments.W3WRecentSearchListFragment;
import com.misavex.connectnextappone.utils.database.DPDatabase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** what3words screens: info and search area from the settings menu, and the W3W home once the head unit offers W3W. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class W3WFragmentsTest {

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
        host.click(host.open("PROFILE_FRAGMENT", null).requireView(), R.id.txtW3WInfo);
        assertTrue(host.shown() instanceof W3WInfoFragment);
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
        assertEquals(0, ((RecyclerView) favourites.requireView().findViewById(R.id.recyclerViewFavorites)).getAdapter().getItemCount());
        Fragment recent = host.open("W3W_RECENT_SEARCH_FRAGMENT", null);
        assertTrue(String.valueOf(recent), recent instanceof W3WRecentSearchListFragment);
        assertEquals(0, ((RecyclerView) recent.requireView().findViewById(R.id.recyclerViewRecentSearch)).getAdapter().getItemCount());
    }

    @Test
    public void aFavouritesMoreOptionsSheetDeletesItAfterConfirming() throws Exception {
        CNW3WWrapper.getInstance().handleW3WDiscoveryObject(new JSONObject().put("isw3wfeatureAvailable", true));
        W3WAddressModel saved = new W3WAddressModel();
        saved.setW3wAddress("filled.count.soap");
        saved.setFavoriteName("Home");
        saved.setFavorite(true);
        DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao().insertW3WAddress(saved);
        Fragment favourites = host.open("W3W_FAVORITE_LIST_FRAGMENT", null);
        RecyclerView list = favourites.requireView().findViewById(R.id.recyclerViewFavorites);
        assertEquals(1, list.getAdapter().getItemCount());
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
        assertEquals("Deleting \"Home\" ?", ((android.widget.TextView) confirm.findViewById(R.id.txtViewDialogTitle)).getText().toString());
        confirm.findViewById(R.id.txtViewDelete).performClick();
        host.idle(200);
        assertTrue(DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao().getW3WAddressListBasedOnFavoriteStatus(1).isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
