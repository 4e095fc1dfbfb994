/*
 * Shows a vehicle's service-due status as a coloured circular gauge with a number and unit, driven
 * by distance and day reminder values from the shared SubscribeSignalViewModel. During onCreate
 * the views are bound, a threshold config is parsed from stored JSON, and the current reminder
 * values are rendered once. After a 2 second delay a LiveData observer starts re-rendering
 * whenever a reminder signal brings a new value. The last rendered reminder strings are kept in
 * fields so the observer redraws only on a real change. The screen closes itself when no reminder
 * applies; taps either hand a package name to Utils.startNewActivity or open a maps search near
 * the last known location.
 */
package com.misavex.connectnextappone.ui.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.FeatureManager;
import com.misavex.connectnextappone.business.connectnext.models.Signal;
import com.misavex.connectnextappone.business.connectnext.models.VehicleInfoConfig;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.customviews.CircleProgressBar;
import com.misavex.connectnextappone.customviews.TextViewMedium;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;

public class ServiceDueActivity extends AppCompatActivity implements View.OnClickListener {
    private static String TAG = ServiceDueActivity.class.getSimpleName();
    private Button mBtnServiceStation;
    private TextView txtViewNearServiceStation;
    private TextView txtViewServiceDueMsg;
    private CircleProgressBar mServiceDueProgress;
    private TextViewMedium mTxtServiceDue, mTxtServiceDueUnit;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * "-" means no value is known yet, and getServiceDueUpdate closes the screen when either
     * reminder is still "-".
     */
    private String serviceReminderKm = "-";
    private String serviceReminderDays = "-";
    private String mSOSSignal = "0";
    private FusedLocationProviderClient mFusedLocationProviderClient;

    // true when neither fine nor coarse location permission is granted
    private boolean checkLocationPermission() {
        // Returns true only when both permissions are denied, so granting either one lets callers
        // go ahead.
        if (ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Handles the two views registered with this listener in initUI.
        switch (view.getId()) {
            case R.id.btnServiceStation: {
                Utils.startNewActivity(ConnectNextApplication.getInstance(), "com.ttl.customersocialapp");
                break;
            }
            case R.id.txtViewNearServiceStation: {
                // Without any location permission the tap does nothing and no permission request
                // is made.
                if (checkLocationPermission()) return;
                // The client is created lazily here because initUI skips creating it when
                // permission was missing at start.
                if (mFusedLocationProviderClient == null) mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ConnectNextApplication.getInstance());
                // getLastLocation completes asynchronously and may yield no location when the
                // device has no recent fix, which the first check in onComplete filters out.
                mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(Task<Location> task) {
                        if (!task.isSuccessful() || task.getResult() == null) return;
                        Location location = task.getResult();
                        if (location != null) {
                            // Builds a geo URI centred on the device with an encoded search query,
                            // e.g. latitude 12.9 and longitude 77.6 give "geo:12.9,77.6?q="
                            // followed by the query with spaces encoded as %20.
                            String desc = "geo:" + location.getLatitude() + "," + location.getLongitude() + "?q=" + Uri.encode("Tata Motors Service Centre");
                            if (desc != null && !TextUtils.isEmpty(desc)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(desc));
                                // Pinning the package makes the intent open that maps app directly
                                // when it is available, otherwise a chooser is shown.
                                intent.setPackage("com.google.android.apps.maps");
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // The retry drops the package restriction so the chooser can
                                    // list every installed app that handles geo URIs.
                                    intent.setPackage(null);
                                    startActivity(Intent.createChooser(intent, null));
                                }
                            }
                        } else {
                            LogUtil.e("TAG", "Location not available.");
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_service_due);
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the observer attached after the delay in initSubscribeSignalModel.
        SubscribeSignalViewModel.getInstance().getSignalLiveData().removeObserver(mSignalObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the view model store its signal values each time this screen leaves the foreground.
        SubscribeSignalViewModel.getInstance().saveSignalValue(ServiceDueActivity.this);
    }

    /**
     * Renders the gauge from two numeric strings, testing in this order: distance overdue, days
     * overdue, distance within the popup distance, days within the popup days, otherwise close.
     * Example: km "350", days "40", popup distance 500, popup days 30 give an orange gauge with
     * max 500, progress 350 and "350 km"; km "900" with the same days matches no branch and the
     * screen finishes. A value that does not parse throws NumberFormatException, which the catch
     * at the end swallows.
     */
    private void getServiceDueUpdate(String km, String day) {
        try {
            LogUtil.d(TAG, "India::getServiceDueUpdate : " + day + " : " + km);
            if (!km.equals("-") && !day.equals("-")) {
                Double serviceDueKm = Double.parseDouble(km);
                Double serviceDueDays = Double.parseDouble(day);

                // Overdue cases use the threshold as both max and progress, so the red ring is
                // drawn full.
                if (serviceDueKm <= 0) {

                    mServiceDueProgress.setColor(ContextCompat.getColor(ServiceDueActivity.this, R.color.ml_red));
                    mTxtServiceDue.setText(getString(R.string.overdue));
                    mTxtServiceDueUnit.setText("");
                    txtViewServiceDueMsg.setText(getString(R.string.label_service_overdue_msg));
                    mServiceDueProgress.setMax(vehicleInfoConfig.getPopUpDistanceKm());
                    updateProgressBarWithAnimation(vehicleInfoConfig.getPopUpDistanceKm());
                } else if (serviceDueDays <= 0) {
                    mServiceDueProgress.setColor(ContextCompat.getColor(ServiceDueActivity.this, R.color.ml_red));
                    mTxtServiceDue.setText(getString(R.string.overdue));
                    mTxtServiceDueUnit.setText("");
                    txtViewServiceDueMsg.setText(getString(R.string.label_service_overdue_msg));
                    mServiceDueProgress.setMax(vehicleInfoConfig.getPopUpTimeDays());
                    updateProgressBarWithAnimation(vehicleInfoConfig.getPopUpTimeDays());
                } else if (vehicleInfoConfig != null && serviceDueKm <= vehicleInfoConfig.getPopUpDistanceKm()) {
                    LogUtil.d(TAG, "India::getServiceDueUpdate:vcf if km");
                    mServiceDueProgress.setColor(ContextCompat.getColor(ServiceDueActivity.this, R.color.colorCadmiumOrange));
                    mServiceDueProgress.setMax(vehicleInfoConfig.getPopUpDistanceKm());
                    updateProgressBarWithAnimation(Float.parseFloat(km));
                    // intValue truncates, so 349.8 km shows as "349".
                    mTxtServiceDue.setText(String.format("%s", serviceDueKm.intValue()));
                    mTxtServiceDueUnit.setText("km");
                    txtViewServiceDueMsg.setText(getString(R.string.label_service_due_msg));
                } else if (vehicleInfoConfig != null && serviceDueDays < vehicleInfoConfig.getPopUpTimeDays()) {
                    LogUtil.d(TAG, "India::getServiceDueUpdate:vcf if else days");
                    mServiceDueProgress.setColor(ContextCompat.getColor(ServiceDueActivity.this, R.color.colorCadmiumOrange));
                    mServiceDueProgress.setMax(vehicleInfoConfig.getPopUpTimeDays());
                    updateProgressBarWithAnimation(Float.parseFloat(day));
                    mTxtServiceDue.setText(String.format("%s", serviceDueDays.intValue()));
                    mTxtServiceDueUnit.setText("Days");
                    txtViewServiceDueMsg.setText(getString(R.string.label_service_due_msg));
                } else {
                    LogUtil.d(TAG, "India::getServiceDueUpdate:vcf if null");
                    mTxtServiceDue.setText("-");
                    mTxtServiceDueUnit.setText("");
                    txtViewServiceDueMsg.setText(getString(R.string.label_service_due_msg));
                    updateProgressBarWithAnimation(0.0f);
                    finish();
                }
            } else {
                LogUtil.d(TAG, "getServiceDueUpdate:vcf if else outer");
                mTxtServiceDue.setText("-");
                mTxtServiceDueUnit.setText("");
                txtViewServiceDueMsg.setText(getString(R.string.label_service_due_msg));
                updateProgressBarWithAnimation(0.0f);
                finish();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Stays null until getVehicleConfigInfo parses a non-empty config; the two threshold branches
     * check for null before using it.
     */
    private VehicleInfoConfig vehicleInfoConfig;

    private void getVehicleConfigInfo() {
        // The JSON is looked up by a key read from a string resource.
        String data = FeatureManager.getFeatureConfigFromDB(getString(R.string.cn_app_param_config));
        if (!TextUtils.isEmpty(data)) {
            vehicleInfoConfig = Utils.getGson().fromJson(data, VehicleInfoConfig.class);
        }
    }

    private void initSubscribeSignalModel(){
        // Storing the current values first gives the observer a baseline, so a replay of the same
        // values does not redraw.
        serviceReminderDays = SubscribeSignalViewModel.getInstance().getServiceReminderDays();
        serviceReminderKm = SubscribeSignalViewModel.getInstance().getServiceReminderKm();
        mSOSSignal = SubscribeSignalViewModel.getInstance().getSOSSignal();

        getServiceDueUpdate(serviceReminderKm, serviceReminderDays);

        // The observer is attached 2000 ms later on this thread's looper; LiveData then delivers
        // its latest value, which the observer compares against the stored fields.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SubscribeSignalViewModel.getInstance().getSignalLiveData().observe(ServiceDueActivity.this, mSignalObserver);
            }
        }, 2000);
    }

    private void initUI() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        toolbar.setElevation(0f);
        toolbar.setTitle("Service Due");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mServiceDueProgress = (CircleProgressBar) findViewById(R.id.serviceDueProgress);
        mTxtServiceDue = (TextViewMedium) findViewById(R.id.txtServiceDue);
        mTxtServiceDueUnit = (TextViewMedium) findViewById(R.id.txtServiceDueUnit);
        mBtnServiceStation = (Button) findViewById(R.id.btnServiceStation);
        txtViewNearServiceStation = (TextView) findViewById(R.id.txtViewNearServiceStation);
        txtViewServiceDueMsg = (TextView) findViewById(R.id.txtServiceDueMsg);
        mBtnServiceStation.setOnClickListener(this);
        txtViewNearServiceStation.setOnClickListener(this);

        // Sets the default orange and background colours before any rendering; getServiceDueUpdate
        // may switch the ring to red.
        mServiceDueProgress.setColor(ContextCompat.getColor(ServiceDueActivity.this, R.color.colorCadmiumOrange));
        mServiceDueProgress.setBackGroundColor(ContextCompat.getColor(ServiceDueActivity.this, R.color.colorCircularProgressBack));

        // Config must be loaded before the first render because the threshold branches read it,
        // and the views above must already be bound because that render writes into them.
        getVehicleConfigInfo();

        initSubscribeSignalModel();

        // The location client is created only when some location permission is granted. onClick
        // checks the same condition and creates the client if it is still missing.
        if (checkLocationPermission()) return;
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(ConnectNextApplication.getInstance());
        LocationServices.getFusedLocationProviderClient(ConnectNextApplication.getInstance()).getLastLocation();
    }

    /**
     * Each call posts its own 500 ms delayed runnable, so calls in quick succession animate in the
     * order they were posted, ending at the last value.
     */
    private void updateProgressBarWithAnimation(final float progress) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mServiceDueProgress.setProgressWithAnimation(progress);
            }
        }, 500);
    }

    /**
     * Maps each incoming signal to an int code through Utils.getEnumSignal and reacts only to the
     * reminder codes below; other codes are ignored.
     */
    private Observer<Signal> mSignalObserver = new Observer<Signal>() {
        @Override
        public void onChanged(Signal signal) {
            try {
                switch (Utils.getEnumSignal(signal)) {
                    // service reminder distance signal
                    case 87: {
                        // The new value is read from the view model rather than from the signal
                        // itself, then compared with the last rendered value.
                        String serviceReminderKm = SubscribeSignalViewModel.getInstance().getServiceReminderKm();
                        LogUtil.d(TAG, "India::eIcHuServReminderKm:Home::current " + serviceReminderKm + ", previous" + ServiceDueActivity.this.serviceReminderKm);
                        if (!serviceReminderKm.equals(ServiceDueActivity.this.serviceReminderKm)) {
                            ServiceDueActivity.this.serviceReminderKm = serviceReminderKm;
                            getServiceDueUpdate(ServiceDueActivity.this.serviceReminderKm, ServiceDueActivity.this.serviceReminderDays);
                        }
                        break;
                    }
                    // service reminder days signals
                    case 86:
                    case 394: {
                        String serviceReminderDays = SubscribeSignalViewModel.getInstance().getServiceReminderDays();
                        LogUtil.d(TAG, "India::eIcHuServReminderDays:Home::current " + serviceReminderDays + ", previous " + ServiceDueActivity.this.serviceReminderDays);
                        // Unchanged days values skip the redraw, which also absorbs the value
                        // LiveData replays when the observer is first attached.
                        if (serviceReminderDays.equals(ServiceDueActivity.this.serviceReminderDays)) break;
                        ServiceDueActivity.this.serviceReminderDays = serviceReminderDays;
                        getServiceDueUpdate(ServiceDueActivity.this.serviceReminderKm, ServiceDueActivity.this.serviceReminderDays);
                        break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

}
