/*
 * Lists distinct vehicle models read from the local database in a horizontal carousel and opens
 * the variant screen for the tapped model. onCreate copies the launch flags from the intent extras
 * into ApplicationCache. initializeElements then picks the header text and back-arrow state and
 * starts loadVehicleList, which queries on an io thread and calls updateAdapter on the main
 * thread. In add-new-vehicle mode the variant screen is started for a result, and that result is
 * passed straight back to this activity's caller.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.ui.activities.base.VehicleSelectionBaseActivity;
import com.misavex.connectnextappone.ui.adapters.VehicleSelectionAdapter;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Purpose     : This activity will get the list of vehicle from local database
 * and show list of car models for user to select and configure
 */
public class ManualVehicleModelActivity extends VehicleSelectionBaseActivity implements View.OnClickListener {

    private static final String TAG = ManualVehicleModelActivity.class.getSimpleName();

    //Request code for Add Vehicle.
    private static final int REQUEST_ADD_VEHICLE = 100;

    /**
     * isAddVehicle:: flag indicates the add vehicle flow
     */
    private boolean isAddVehicle = true;

    /**
     * Set from the reConfigureVehicle extra and read only when isAddVehicle is false, where it
     * chooses the reconfigure header over the plain select header.
     */
    private boolean isReconfigVehicle;

    /**
     * mVehicleModels:: holds the list of vehicles
     */
    private ArrayList<VehicleModel> mVehicleModels;

    private VehicleSelectionAdapter vehicleSelectionAdapter;
    /**
     * ISelectedVehicle:: listener for adapter click
     */
    private VehicleSelectionAdapter.ISelectedVehicle iSelectedVehicle = new VehicleSelectionAdapter.ISelectedVehicle() {
        @Override
        public void selectedVehicle(int position, String vehicleModel, String vehicleVariant) {
            //do nothing
        }

        @Override
        public void selectedVehicleModel(View v, int position, VehicleModel vehicleModel) {
            LogUtil.d(TAG, "Position:" + position + "VehicleModel" + vehicleModel);
            // The tapped view animates as a shared element under the transition string. The
            // ApplicationCache flag, not the local field, picks how the screen starts: in add-new
            // mode it waits for REQUEST_ADD_VEHICLE so onActivityResult can forward the chosen
            // vehicle; otherwise no result is expected.
            Intent intent = new Intent(ConnectNextApplication.getInstance(), ManualVehicleVariantActivity.class);
            intent.putExtra("vehicleModel", vehicleModel);
            String transitionName = getString(R.string.transition);
            androidx.core.app.ActivityOptionsCompat options = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(ManualVehicleModelActivity.this, v, transitionName);
            if (ApplicationCache.getInstance().isAddNewVehicle()) {
                androidx.core.app.ActivityCompat.startActivityForResult(ManualVehicleModelActivity.this, intent, REQUEST_ADD_VEHICLE, options.toBundle());
            } else {
                androidx.core.content.ContextCompat.startActivity(ManualVehicleModelActivity.this, intent, options.toBundle());
            }
        }
    };


    private Observable<ArrayList<VehicleModel>> getVehicleModels() {

        // defer delays the database query until subscription, so it runs on the io scheduler
        // chosen in loadVehicleList. The list is also stored in mVehicleModels, which
        // updateAdapter reads. A null list makes Observable.just throw, and defer routes that to
        // onError.
        return Observable.defer(() ->
                Observable.just(mVehicleModels = VehicleManager.getInstance().getDistinctVehicleListFromDB(getApplicationContext())));
    }

    private void initializeElements() {
        // isAddVehicle starts true, so with no extras the screen is in add mode; with extras a
        // missing key reads as false. For example, extras holding only reConfigureVehicle=true
        // give the reconfigure label and a working back arrow, and extras with neither flag give
        // the select label with the arrow hidden and unclickable.
        if (isAddVehicle) {
            txtVehicleSelectLabel.setText(getString(R.string.msg_add_new_vehicle));
            imgVwBack.setVisibility(View.VISIBLE);
            imgVwBack.setOnClickListener(this);
        } else if (!isReconfigVehicle) {
            txtVehicleSelectLabel.setText(getString(R.string.msg_select_vehicle));
            imgVwBack.setVisibility(View.INVISIBLE);
            imgVwBack.setOnClickListener(null);
        } else {
            txtVehicleSelectLabel.setText(getString(R.string.lbl_reconfig_vehicle));
            imgVwBack.setVisibility(View.VISIBLE);
            imgVwBack.setOnClickListener(this);
        }
        imgVwClose.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadVehicleList();
        UserModel userModel = ApplicationCache.getInstance().getUserModel();
        if (userModel != null && !Utils.isEmpty(userModel.getFirstName())) {
            txtUserName.setText(userModel.getFirstName());
        }

    }

    private void loadVehicleList() {
        LogUtil.d(TAG, "loadNextScreen called");
        io.reactivex.disposables.Disposable disposable = getVehicleModels()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<ArrayList<VehicleModel>>() {

                    @Override
                    public void onNext(ArrayList<VehicleModel> vehicleModels) {
                        // The emitted list is ignored here because getVehicleModels already stored
                        // it in mVehicleModels.
                        updateAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Failed to load vehicle models", e);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ManualVehicleModelActivity.this, "Unable to load vehicle models", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        //Do nothing
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void updateAdapter() {
        // Keeps the spinner up for another 300 ms after the data arrives, then builds a fresh
        // adapter over mVehicleModels. The carousel scrolls horizontally with scaling factor 0.2,
        // against 0.6 on the variant screen.
        new Handler().postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            vehicleSelectionAdapter = new VehicleSelectionAdapter(iSelectedVehicle, mVehicleModels);
            LinearLayoutManager mLayoutMgr = new LinearLayoutManager(ManualVehicleModelActivity.this.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerVwVehicle.setLayoutManager(mLayoutMgr);
            recyclerVwVehicle.setItemAnimator(new DefaultItemAnimator());
            recyclerVwVehicle.setScalingFactor(0.2f);
            recyclerVwVehicle.setAdapter(vehicleSelectionAdapter);
        }, 300);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful REQUEST_ADD_VEHICLE result is handled. The addVehicle parcelable is
        // copied into a new intent and returned to this activity's caller with RESULT_OK, and this
        // screen closes so the add flow unwinds in one step.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADD_VEHICLE) {
            Intent intent = new Intent();
            intent.putExtra("addVehicle", (VehicleModel) data.getParcelableExtra("addVehicle"));
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public void onBackPressed() {
        LogUtil.d(TAG, "onBackPressed():: doing nothing");
        // super.onBackPressed is not called. Back therefore closes this screen only in add-new or
        // reconfigure mode as recorded in ApplicationCache; in plain select mode the press changes
        // nothing, though the transition override still runs.
        if (ApplicationCache.getInstance().isAddNewVehicle() || ApplicationCache.getInstance().isReConfigureVehicle()) {
            finish();
        }
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    @Override
    public void onClick(View view) {
        // Reachable only in add or reconfigure mode, since initializeElements removes this
        // listener in plain select mode.
        if (view.getId() == R.id.imgVwBack) {
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // Flags reach ApplicationCache only when extras exist. Without extras the cache keeps the
        // values an earlier screen left, while the local isAddVehicle stays true.
        if (getIntent().getExtras() != null) {
            isAddVehicle = getIntent().getExtras().getBoolean("addVehicle");
            isReconfigVehicle = getIntent().getExtras().getBoolean("reConfigureVehicle");
            ApplicationCache.getInstance().setAddNewVehicle(isAddVehicle);
            LogUtil.d(TAG, "Adding new vehicle :: " + isAddVehicle);
            ApplicationCache.getInstance().setMisVehicleConnectedConfiguration(getIntent().getExtras().getBoolean("configureVehicle"));
            LogUtil.d(TAG, "Configuring new vehicle :: " + ApplicationCache.getInstance().isMisVehicleConnectedConfiguration());
            ApplicationCache.getInstance().setReConfigureVehicle(isReconfigVehicle);
            LogUtil.d(TAG, "Reconfiguring new vehicle :: " + isReconfigVehicle);
        }
        initializeElements();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so bus events reach this screen only while it
        // is in the foreground.
        ConnectNextApplication.getBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectNextApplication.getBus().register(this);
    }
}
