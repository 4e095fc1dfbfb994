/*
 * Hosts the car-screen UI and decides which fragment fills R.id.container. onCreate inflates the
 * layout, installs the seven-entry root menu and keeps the fragment manager. Each onStart then
 * shows the home fragment with the menu button when the ConnectNext service reports it is
 * initialized, or the config-error fragment with the menu hidden when it is not. Menu clicks swap
 * in the home screen or a trip container for one TripId, again only while the service is
 * initialized. While the activity is started, a local broadcast receiver turns each update
 * broadcast into a post on a static LiveData that trip fragments observe to refresh themselves.
 */
package com.misavex.connectnextappone.ui.carscreens.caractivities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.apps.auto.sdk.CarActivity;
import com.google.android.apps.auto.sdk.MenuAdapter;
import com.google.android.apps.auto.sdk.MenuController;
import com.google.android.apps.auto.sdk.MenuItem;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.models.TripId;
import com.misavex.connectnextappone.services.drivepro.services.connectnextimpl.ConnectNextServiceImpl;
import com.misavex.connectnextappone.ui.carscreens.carfragments.CNConfigErrorFragment;
import com.misavex.connectnextappone.ui.carscreens.carfragments.CarHomeFragment;
import com.misavex.connectnextappone.ui.carscreens.carfragments.CarTripContainerFragment;
import com.misavex.connectnextappone.ui.carscreens.carfragments.CarTripFragment;
import com.misavex.connectnextappone.utils.FontFace;

public class CarHomeActivity extends CarActivity {

    /**
     * Count reported to the menu framework; it has to match the index arms in both getMenuItem and
     * onMenuItemClicked, which cover 0 to 6.
     */
    public static final int MAX_ITEMS = 7;

    private Fragment mFragment;
    private FragmentManager fragmentManager;

    private MenuController menuController;

    private String tag;

    /**
     * Static, so every activity instance and every observing fragment shares one stream; only the
     * arrival of a value matters, since the receiver always posts 1.
     */
    private static MutableLiveData<Integer> mUpdateLiveData;
    private Long longValue;

    /**
     * Creates the LiveData lazily on first call, so after any call it is non-null and callers'
     * null checks always pass.
     */
    public static MutableLiveData<Integer> getUpdateAutoLiveData() {
        if (mUpdateLiveData == null) {
            mUpdateLiveData = new MutableLiveData<>();
        }

        return mUpdateLiveData;
    }

    /**
     * Root menu whose indices follow a fixed order (home, current, overall, A, B, last, best);
     * onMenuItemClicked relies on the same order.
     */
    private MenuAdapter mRootMenuAdapter = new MenuAdapter() {
        @Override
        public int getMenuItemCount() {
            return MAX_ITEMS;
        }

        @Override
        public MenuItem getMenuItem(int index) {
            // A fresh item is built per call; an index outside 0..6 falls through the switch and
            // yields an item with only its type set.
            MenuItem.Builder builder = new MenuItem.Builder().setType(0);

            switch (index) {

                case 0:
                    builder.setIconResId(R.drawable.ic_auto_menu_home);
                    builder.setTitle(getString(R.string.title_activity_home));
                    break;

                case 1:
                    builder.setIconResId(R.drawable.ic_auto_menu_currrentrip);
                    builder.setTitle(getString(R.string.label_current_trip));
                    break;

                case 2:
                    builder.setIconResId(R.drawable.ic_auto_menu_overall_trip);
                    builder.setTitle(getString(R.string.label_overall_trip));
                    break;

                case 3:
                    builder.setIconResId(R.drawable.ic_auto_menu_trip_a);
                    builder.setTitle(getString(R.string.label_trip_a));
                    break;

                case 4:
                    builder.setIconResId(R.drawable.ic_auto_menu_trip_b);
                    builder.setTitle(getString(R.string.label_trip_b));
                    break;

                case 5:
                    builder.setIconResId(R.drawable.ic_auto_menu_lasttrip);
                    builder.setTitle(getString(R.string.label_last_trip));
                    break;

                case 6:
                    builder.setIconResId(R.drawable.ic_auto_menu_besttrip);
                    builder.setTitle(getString(R.string.label_best_trip));
                    break;
            }

            return builder.build();
        }

        @Override
        public void onMenuItemClicked(int index) {
            // While the service is not initialized, clicks do nothing at all, which matches
            // onStart hiding the menu button in that state.
            if (ConnectNextServiceImpl.getConnectNextServiceInstance().isServiceInit()) {
                Fragment fragment = null;
                String mTag = "";
                switch (index) {
                    case 0:
                        fragment = CarHomeFragment.newInstance();
                        mTag = CarHomeFragment.class.getSimpleName();
                        break;

                    case 1:
                        fragment = CarTripContainerFragment.newInstance(TripId.Current);
                        mTag = CarTripFragment.class.getSimpleName();
                        break;

                    case 2:
                        fragment = CarTripContainerFragment.newInstance(TripId.Overall);
                        mTag = CarTripContainerFragment.class.getSimpleName();
                        break;

                    // Example: index 3 builds a trip container for TripId.TripA and stores it
                    // under the container's simple name.
                    case 3:
                        fragment = CarTripContainerFragment.newInstance(TripId.TripA);
                        mTag = CarTripContainerFragment.class.getSimpleName();
                        break;

                    case 4:
                        fragment = CarTripContainerFragment.newInstance(TripId.TripB);
                        mTag = CarTripContainerFragment.class.getSimpleName();
                        break;

                    case 5:
                        fragment = CarTripContainerFragment.newInstance(TripId.Last);
                        mTag = CarTripContainerFragment.class.getSimpleName();
                        break;

                    case 6:
                        fragment = CarTripContainerFragment.newInstance(TripId.Best);
                        mTag = CarTripContainerFragment.class.getSimpleName();
                        break;

                    default:
                        break;
                }

                // The default arm leaves fragment null, so an unknown index keeps the current
                // screen.
                if (fragment != null) {
                    setFragment(fragment, mTag);
                }
            }
        }
    };

    /**
     * The intent's contents are ignored; postValue hands the change to the main thread, and
     * several posts before dispatch collapse into one delivery.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CarHomeActivity.getUpdateAutoLiveData().postValue(1);
        }
    };

    /**
     * Replace removes whatever fragment sits in R.id.container and adds the new one under the tag.
     * The commit runs asynchronously, and plain commit throws IllegalStateException if the
     * activity's state has already been saved.
     */
    private void setFragment(Fragment fragment, String mTag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment, mTag);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater factory =
                getLayoutInflater();
        View mContentView = factory.inflate(R.layout.activity_car_home, null);
        setContentView(mContentView);
        getCarUiController().getStatusBarController().setDayNightStyle
                (2);

        FontFace.getFontFace(this);
        // fragmentManager must be set here before any setFragment call; both onStart and menu
        // clicks only happen after onCreate.
        menuController = getCarUiController().getMenuController();
        menuController.setRootMenuAdapter(mRootMenuAdapter);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d("CarHome", "OnStart");
        // The check is repeated on every start. A service that finished initializing while the
        // activity was stopped therefore switches the screen to home on the next start. Each start
        // also replaces the container with a new fragment instance.
        if (ConnectNextServiceImpl.getConnectNextServiceInstance().isServiceInit()) {
            getCarUiController().getStatusBarController().setTitle
                    (getString(R.string.app_name));
            mFragment = CarHomeFragment.newInstance();
            tag = CarHomeFragment.class.getSimpleName();
            if (menuController != null)
                menuController.showMenuButton();
        } else {
            getCarUiController().getStatusBarController().setTitle("");
            mFragment = CNConfigErrorFragment.newInstance();
            tag = CNConfigErrorFragment.class.getSimpleName();
            if (menuController != null)
                menuController.hideMenuButton();
        }

        if (mFragment != null)
            setFragment(mFragment, tag);
        // Registered here and unregistered in onStop, so updates reach fragments only while the
        // activity is started; the action string must match the one the sender broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver,
                new IntentFilter("com.misavex.drivepro.updateAndroidAuto"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // The static LiveData keeps its last value after this, and a fragment that starts
        // observing later receives that value at once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }
}
