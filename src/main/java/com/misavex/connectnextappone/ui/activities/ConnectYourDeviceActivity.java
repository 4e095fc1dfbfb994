/*
 * Shown instead of the dashboard when no vehicle connection has happened yet, it starts vehicle
 * determination in its base class and routes the user on. Determination starts with false either
 * two seconds after creation or at once on a dismiss tap. Message events from the Otto bus store a
 * config state and call it with true. The base class answers through onLoadNextScreen, which
 * chooses the next screen. The bus is registered in onCreate and unregistered in onDestroy.
 */
package com.misavex.connectnextappone.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.customviews.TextViewRegular;
import com.misavex.connectnextappone.ui.activities.base.ConnectionDetectionActivity;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;

import com.squareup.otto.Subscribe;

/**
 * On this screen if vehicle connection does not happens before that then instead
 * of going dashboard user will move here.
 */
public class ConnectYourDeviceActivity extends ConnectionDetectionActivity implements View.OnClickListener {
    private static String TAG = ConnectYourDeviceActivity.class.getCanonicalName();
    /**
     * Created in onCreate; both onDestroy and the dismiss tap use it to cancel the pending delayed
     * run.
     */
    private Handler mHandler;
    /**
     * Starts vehicle determination once the initial delay has passed.
     **/
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            showSpinner();
            callVehicleDetermination(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_detection);
        initViews();
        registerBus();
        checkConnectionMedium();

        mHandler = new Handler();
        // This is a 2000 ms delay before the automatic start. The posted run is cancelled if the
        // user taps dismiss first or the screen is destroyed.
        mHandler.postDelayed(mRunnable, 2000);
    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops the delayed runnable from calling into a destroyed activity.
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
        super.onDestroy();
        ConnectNextApplication.getBus().unregister(this);
    }


    private void initViews() {
        TextView txtDismiss = findViewById(R.id.txtDismiss);
        TextViewRegular txtConnectionMsg = findViewById(R.id.txtConnectionMsg);

        VehicleModel vehicleModel = VehicleManager.getInstance().getLastConnectedVehicle();
        String msg = getString(R.string.msg_auto_disconnected);

        if (vehicleModel != null) {
            TextUtils.isEmpty(vehicleModel.getName());
        }

        txtConnectionMsg.setText(msg);
        txtDismiss.setOnClickListener(this);

    }

    @Subscribe
    public void huEventAvailable(Message msg) {
        // Only what values 0, 2 and 3 are acted on; any other value returns without triggering
        // determination. For 2 the message object is cast to VehicleModel, which throws
        // ClassCastException if it holds another type.
        switch (msg.what) {
            case 0:
                mHandlerConfigStat = 0;
                break;
            case 2:
                mHandlerConfigStat = 2;
                mAutoConfigVehicleModel = (VehicleModel) msg.obj;
                break;
            case 3:
                mHandlerConfigStat = 3;
                break;
            default:
                return;
        }

        callVehicleDetermination(true);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtDismiss:
                // Removing the pending runnable keeps a manual tap from being followed by a
                // second, automatic determination call.
                if (mHandler != null)
                    mHandler.removeCallbacks(mRunnable);
                showSpinner();
                callVehicleDetermination(false);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    public void onPermissionsReject(int requestCode) {

    }

    /**
     * This callback is common from ConnectionDetection base class
     **/
    @Override
    public void onLoadNextScreen(int configSuccess) {

        LogUtil.d(TAG, "ConnectYourDeviceActivity::onLoadNextScreen::" + configSuccess);

        dismissSpinner();
        SharedPreferenceUtil.getInstance(getApplicationContext())
                .writeBooleanSharePreferences("IS_DISCCONETION_SHOWN", true);

        // A value other than 0, 2 or 3 leaves the user on this screen, with the spinner already
        // dismissed and the flag already written.
        switch (configSuccess) {
            case 2:
                redirectToDashboard();
                break;
            case 0:
            case 3:
                redirectToVehicleSelection();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    protected void registerBus() {
        LogUtil.d(TAG, "ConnectYourDeviceActivity::Register Bus");
        ConnectNextApplication.getBus().register(this);
    }
}
