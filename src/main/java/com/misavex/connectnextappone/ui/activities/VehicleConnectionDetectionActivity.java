/*
 * Runs vehicle detection on its own layout and redirects the user from the result. onCreate
 * registers on the application bus before callVehicleDetermination(true), so messages posted from
 * then on reach huEventAvailable, which records them in the inherited mHandlerConfigStat.
 * onLoadNextScreen then maps result 2 to the dashboard, 3 to vehicle selection and 0 to
 * disconnection. A stored -1 sends 2 and 3 to disconnection as well. onDestroy unregisters from
 * the bus.
 */
package com.misavex.connectnextappone.ui.activities;

import android.os.Bundle;
import android.os.Message;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.ui.activities.base.ConnectionDetectionActivity;

import com.squareup.otto.Subscribe;

public class VehicleConnectionDetectionActivity extends ConnectionDetectionActivity {

    private static String TAG = VehicleConnectionDetectionActivity.class.getName();


    /**
     * Receives HU event messages posted on the application bus.
     *
     * @param message the HU event
     */
    @Subscribe
    public void huEventAvailable(Message message) {
        LogUtil.d(TAG, "huEventAvailable() :: HU message received." + message.what);
        // Values other than 0 to 3 fall through unchanged, including the 6 posted by
        // VCConfigurationActivity when the user declines.
        switch (message.what) {
            case 1:
            case 2:
                LogUtil.d(TAG, "huEventAvailable() :: Redirecting to auto detect");
                mHandlerConfigStat = 2;
                // The obj must be a VehicleModel, or the cast throws ClassCastException.
                mAutoConfigVehicleModel = (VehicleModel) message.obj;
                break;
            case 0:
            case 3:
                LogUtil.d(TAG, "huEventAvailable() :: Redirecting to manual screen. " + message.what);
                // For example, a message with what 3 stores 3, which is not -1, so a later result
                // of 3 opens vehicle selection.
                mHandlerConfigStat = message.what;
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_connection_detection);
        registerBus();
        checkConnectionMedium();
        callVehicleDetermination(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ConnectNextApplication.getBus().unregister(this);
    }

    /**
     * This method redirects the user based on the vehicle detection result.
     */
    @Override
    public void onLoadNextScreen(int message) {
        LogUtil.d(TAG, "onLoadNextScreen ::" + message);
        // Any result other than 2, 3 or 0 leaves the user on this screen.
        switch (message) {
            case 2:
                // Any value recorded from the bus, even 0, passes this check.
                if (mHandlerConfigStat != -1) {
                    LogUtil.d(TAG, "onLoadNextScreen(VC_AUTO_DETECTED)::redirectToDashboard ");
                    redirectToDashboard();
                } else {
                    LogUtil.d(TAG, "onLoadNextScreen(VC_AUTO_DETECTED) ::redirectToDisconnection");
                    redirectToDisconnection();
                }
                break;
            case 3:
                if (mHandlerConfigStat != -1) {
                    LogUtil.d(TAG, "onLoadNextScreen(VC_MANUAL_SELECTION)::redirectToVehicleSelection ");
                    redirectToVehicleSelection();
                } else {
                    LogUtil.d(TAG, "onLoadNextScreen(VC_MANUAL_SELECTION) ::redirectToDisconnection");
                    redirectToDisconnection();
                }
                break;
            case 0:
                redirectToDisconnection();
                break;
        }

    }

    protected void registerBus() {
        LogUtil.d(TAG, "Register Bus");
        ConnectNextApplication.getBus().register(this);
    }

}
