/*
 * Asks the user to confirm configuring a connected vehicle and then routes the app on from that
 * answer. onCreate shows the dialog only when the launching intent carries the vcConfirmation
 * extra, passing along the vc, vin and auto-configuration flag it read. Yes writes
 * configuration_status 1. In auto mode it looks up the vehicle by vc, stamps the VIN, updates it
 * and goes through loadNextScreen/startDP to the dashboard. In manual mode it opens the manual
 * model screen. No writes status 6, posts a bus message and unsubscribes signals. All
 * subscriptions are collected in mCompositeDisposable and released in onDestroy.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectedVCHandler;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.services.DriveNextExecutor;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VCConfigurationActivity extends AppCompatActivity {

    /**
     * TAG
     */
    private static final String TAG = VCConfigurationActivity.class.getSimpleName();

    //Composite Disposable used for this activity
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Holds only the latest loadNextScreen subscription, which is also added to
     * mCompositeDisposable; disposing it again through the clear in onDestroy has no further
     * effect.
     */
    private Disposable mDisposable;

    /**
     * Each call replaces mDisposable, and the navigation runs once because startDP emits a single
     * 0. If posting the status throws, onError receives it and no screen is opened.
     */
    private void loadNextScreen(Intent intent) {
        // Because startDP defers its work, postConnectionVehicleStatus runs on the io thread at
        // subscription time, while onNext is moved back to the main thread for startActivity.
        mDisposable = startDP().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer i) {
                Utils.saveDefaultLastDashboardState(getApplicationContext());
                startActivity(intent);
                // Finishes this activity and those below it with the same affinity, so Back from
                // the new screen does not return here.
                finishAffinity();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
        mCompositeDisposable.add(mDisposable);
    }

    private void showUserConfirmationDialog(String vc, String vin, boolean isAutoConfiguration) {
        // The stored notification intent is cleared as soon as the dialog is requested, before the
        // user picks either button.
        ConnectNextApplication.getInstance().setmVCNotificationIntent(null);
        // Called from onCreate on the main thread, so runOnUiThread runs the block immediately.
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // With setCancelable(false), Back and outside touches cannot dismiss the dialog,
                // so only the two buttons end it.
                new AlertDialog.Builder(VCConfigurationActivity.this, R.style.Theme_Dialog_VC).setTitle(getString(R.string.vc_configuration))
                        .setMessage(getString(R.string.vc_configuration_confirmation)).setCancelable(false).setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                }).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Status 1 is written before the branch, so both the auto and manual paths
                        // record it.
                        SharedPreferenceUtil.getInstance(VCConfigurationActivity.this).writeIntegerSharePreferences("configuration_status",
                                1);

                        if (isAutoConfiguration) {
                            // The lookup runs on a computation thread and results return on the
                            // main thread. The subscription is added to mCompositeDisposable so
                            // onDestroy can dispose it.
                            Disposable disposable = ConnectedVCHandler.getInstance().getVehicleInfoByVC(getApplicationContext(), vc).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<VehicleModel>() {
                                @Override
                                public void onNext(VehicleModel vehicleModel) {
                                    // A null model skips the update, but the user still goes to
                                    // the dashboard. Otherwise the VIN from the launching intent
                                    // replaces the one on the model.
                                    if (vehicleModel != null) {
                                        vehicleModel.setVIN(vin);
                                        ConnectedVCHandler.getInstance().updateConfigureVehicleInfo(vehicleModel, mCompositeDisposable);
                                    }
                                    Intent detailsIntent = new Intent(VCConfigurationActivity.this, DashboardActivity.class);
                                    detailsIntent.putExtra("vcConfirmation", true);
                                    loadNextScreen(detailsIntent);
                                }

                                // A vehicle not in the DB ends here: nothing is updated and the
                                // user moves on to the dashboard, as for an empty lookup.
                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.d(TAG, "getVehicleInfoByVC() failed :: " + e);
                                    Intent detailsIntent = new Intent(VCConfigurationActivity.this, DashboardActivity.class);
                                    detailsIntent.putExtra("vcConfirmation", true);
                                    loadNextScreen(detailsIntent);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });

                            mCompositeDisposable.add(disposable);
                        } else {
                            // The manual path opens its screen directly and skips startDP, so no
                            // connection status is posted here.
                            Intent intent = new Intent(VCConfigurationActivity.this, ManualVehicleModelActivity.class);
                            intent.putExtra("vcConfirmation", false);
                            intent.putExtra("configureVehicle", true);
                            Utils.saveDefaultLastDashboardState(getApplicationContext());
                            startActivity(intent);
                            finishAffinity();
                        }
                    }
                }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferenceUtil.getInstance(VCConfigurationActivity.this).writeIntegerSharePreferences("configuration_status",
                                6);
                        // The dashboard is started before finishAffinity, so it is not among the
                        // activities being finished.
                        startActivity(new Intent(VCConfigurationActivity.this, DashboardActivity.class));
                        LogUtil.d(TAG, "User discard the Configuration calling disconnect api...");
                        Message msg = new Message();
                        // The log line reports this as the disconnect request for whatever
                        // subscribes to the bus.
                        msg.what = 6;
                        ConnectNextApplication.getBus().post(msg);
                        SubscribeSignalViewModel.getInstance().unSubscribeSignals();
                        finishAffinity();
                    }
                }).show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this extra, nothing happens beyond the superclass call.
        if (getIntent().getBooleanExtra("vcConfirmation", false)) {
            String vc = getIntent().getStringExtra("vc");
            String vin = getIntent().getStringExtra("vin");
            // A missing flag defaults to false, which selects the manual path.
            boolean isAutoConfiguration = getIntent().getBooleanExtra("vehicleAutoConfiguration", false);
            LogUtil.d(TAG, "onCreate() :: showing user confirmation for vc :: " + vc);
            showUserConfirmationDialog(vc, vin, isAutoConfiguration);

        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            if (mCompositeDisposable != null) {
                mCompositeDisposable.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Returns at once when the legacy flag is set. Otherwise it reads the current connected flag
     * and posts it with the value 1 to the executor.
     */
    public void postConnectionVehicleStatus() {
        if (CommandNameConstants.CALL_LEGACY_SYSTEM) {
            return;
        }

        boolean connected = ConnectionLiveData.getConnectionLiveData().isConnected();
        LogUtil.d("DriveNextExecutor", TAG + "::" + connected);
        ConnectionStatusModel connectionStatusModel = new ConnectionStatusModel(connected, 1);
        DriveNextExecutor.getDriveProExecutor().postVehicleStatus(connectionStatusModel);
    }

    /**
     * The defer delays the status post until subscription and runs it on the subscriber's thread,
     * then emits 0 and completes.
     */
    public Observable<Integer> startDP() {
        return Observable.defer(() -> {

            postConnectionVehicleStatus();
            return Observable.just(0);
        });
    }

}
