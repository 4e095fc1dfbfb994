/*
 * Shows the variants of one vehicle model, received as the vehicleModel extra, over a background
 * tinted from the model's launch color and with its side-view image. initializeElements restyles
 * the shared selection layout, then loadVariantList reads the variant names on an io thread and
 * updateAdapter fills a horizontal carousel after a short delay. Tapping a variant looks up the
 * full vehicle record by model name and variant name and hands it to redirectToScreen. The close
 * button hides the content and finishes with the reverse shared-element transition.
 */
package com.misavex.connectnextappone.ui.activities;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IGlideImageListener;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.ui.activities.base.VehicleSelectionBaseActivity;
import com.misavex.connectnextappone.ui.adapters.VehicleVariantSelectionAdapter;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;


import java.util.ArrayList;

/**
 * Purpose     : This activity will get the list of selected vehicle model from local database
 * and show list of vehicle variants for user to select
 */
public class ManualVehicleVariantActivity extends VehicleSelectionBaseActivity implements View.OnClickListener {

    private static final String TAG = ManualVehicleVariantActivity.class.getSimpleName();

    /**
     * ArrayList<String>:: holds the list of vehicle variants from local
     */
    private ArrayList<String> vehicleVariantList;

    /**
     * vehicleModel:: VehicleModel to get the list of variants
     */
    private VehicleModel vehicleModel;

    private VehicleVariantSelectionAdapter.ISelectedVehicle iSelectedVehicle = new VehicleVariantSelectionAdapter.ISelectedVehicle() {
        @Override
        public void selectedVehicle(int position, String vehicleModel, String vehicleVariant) {
            //do nothing
        }

        @Override
        public void selectedVehicleModel(int position, VehicleModel vehicleVariant) {

            LogUtil.d(TAG, "Position:" + position +
                    ", VehicleVariant: " + vehicleVariantList.get(position)
            );
            io.reactivex.disposables.Disposable obs = VehicleManager.getInstance().getVehicleFromDBObservable(ConnectNextApplication.getInstance(), vehicleModel.getName(), vehicleVariantList.get(position)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<VehicleModel>() {

                @Override
                public void onNext(VehicleModel vehicle) {
                    LogUtil.d("------OBservable----", "In onNext" + vehicle + " " + Thread.currentThread());
                    redirectToScreen(vehicle);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.d("------OBservable----", "In onError" + Thread.currentThread() + e);
                }

                @Override
                public void onComplete() {
                    LogUtil.d("------OBservable----", "In onComplete" + Thread.currentThread());
                }
            });
            LogUtil.d("------OBservable----", obs.toString());
            mCompositeDisposable.add(obs);
        }
    };
    private IGlideImageListener glideImageListener = new IGlideImageListener() {
        @Override
        public void onLoadSuccess() {

        }

        @Override
        public void onLoadFail() {

        }
    };

    private void animateHalfCarImage() {
    }

    private Observable<ArrayList<String>> getVariantList() {

        // Deferred so the database read runs on the subscribing io thread. The result is also
        // stored in vehicleVariantList, which updateAdapter and the tap handler read. A null
        // result makes Observable.just throw, which reaches onError.
        return Observable.defer(() ->
                Observable.just(vehicleVariantList = VehicleManager.getInstance().getVehicleVariantByCarNameFromDB(getApplicationContext(), vehicleModel.getName())));

    }

    private void initializeElements() {

        // Reuses the shared selection layout: the user-name line and model image give way to the
        // variant image and the model name.
        txtUserName.setVisibility(View.GONE);
        imgVehicle.setVisibility(View.GONE);
        imgVehicleVariant.setVisibility(View.VISIBLE);
        txtVehicleName.setVisibility(View.VISIBLE);
        // Edits a copy of parentLayout's constraints and applies it back, because connect on the
        // set alone does not change the layout until applyTo runs.
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(parentLayout);
        // place the list below the vehicle name
        constraintSet.connect(R.id.recyclerVwVehicle, androidx.constraintlayout.widget.ConstraintSet.TOP, R.id.txtVehicleName, androidx.constraintlayout.widget.ConstraintSet.BOTTOM);
        constraintSet.applyTo(parentLayout);
        imgVwClose.setOnClickListener(this);
        imgVwBack.setVisibility(View.INVISIBLE);
        txtVehicleSelectLabel.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        txtUserName.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        txtVehicleName.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        txtTap.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        imgVwClose.setImageResource(R.drawable.close);

        // Without a model no list or image is loaded. This check also keeps updateAdapter, which
        // dereferences vehicleModel, from running with null.
        if (vehicleModel != null) {
            txtVehicleSelectLabel.setText(R.string.msg_select_vehicle_variant);
            if (!Utils.isEmpty(vehicleModel.getName())) {
                txtUserName.setText(vehicleModel.getName());
                txtVehicleName.setText(vehicleModel.getName());
            }
            if(!TextUtils.isEmpty(vehicleModel.getVehicle_launch_color())){
                try {
                    // Inserting FF after the hash makes a six-digit color opaque, for example
                    // #1A2B3C becomes #FF1A2B3C. A value parseColor rejects throws; the catch
                    // prints it and the background stays unchanged. The gradient runs from that
                    // color at top-left to black at alpha 225 at bottom-right.
                    int[] mColors =  {Color.parseColor(vehicleModel.getVehicle_launch_color().replace("#","#FF")), Color.argb(225,0,0,0)};
                    GradientDrawable gd = new GradientDrawable(
                            GradientDrawable.Orientation.TL_BR, mColors);
                    gd.setGradientType(GradientDrawable.RECTANGLE);
                    parentLayout.setBackground(gd);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                LogUtil.d(TAG,"onBindViewHolder() :: no launch color.");
            }
            loadVariantList();
            // Sets the side image 200 ms later, after the variant query has started. An empty URL
            // shows the full placeholder; otherwise Utils.loadImageUrl gets the URL, that
            // placeholder and DiskCacheStrategy.ALL.
            new Handler().postDelayed(() -> {
                String sideImagePath = vehicleModel.getVehicle_side_view_url();
                if (TextUtils.isEmpty(sideImagePath)) {
                    imgVehicleVariant.setImageResource(R.drawable.ic_cn4_placeholder_full);
                } else {
                    Utils.loadImageUrl(ConnectNextApplication.getInstance(), imgVehicleVariant, sideImagePath, R.drawable.ic_cn4_placeholder_full, DiskCacheStrategy.ALL, glideImageListener);
                }
            }, 200);
        } else {

            LogUtil.d(TAG, "initElements else part");
        }

    }

    private void loadVariantList() {

        LogUtil.d(TAG, "loadVariantList called");
        io.reactivex.disposables.Disposable disposable = getVariantList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<ArrayList<String>>() {

                    @Override
                    public void onNext(ArrayList<String> list) {
                        // The list argument is unused; getVariantList already stored it in
                        // vehicleVariantList.
                        updateAdapter();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears; updateAdapter is not called, so the
                        // carousel stays empty.
                        LogUtil.d(TAG, "loadVariantList onError: " + e);
                        Toast.makeText(ManualVehicleVariantActivity.this, "Unable to load vehicle variants", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        //Do nothing
                    }
                });

        mCompositeDisposable.add(disposable);

    }

    private void updateAdapter() {
        // Adapter and layout manager are built at once from vehicleVariantList and the launch
        // color. The progress bar is shown, and 300 ms later on the main thread it is hidden and
        // they are attached with scaling factor 0.6.
        VehicleVariantSelectionAdapter adapter = new VehicleVariantSelectionAdapter(getApplicationContext(), iSelectedVehicle, vehicleVariantList, vehicleModel.getVehicle_launch_color());
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> {
            progressBar.setVisibility(View.GONE);
            recyclerVwVehicle.setLayoutManager(layoutManager);
            recyclerVwVehicle.setItemAnimator(new DefaultItemAnimator());
            recyclerVwVehicle.setScalingFactor(0.6f);
            recyclerVwVehicle.setAdapter(adapter);
        }, 300);

    }

    @Override
    public void onBackPressed() {
        LogUtil.d(TAG, "onBackPressed():: doing nothing");
        // Back always closes this screen with the slide animation. Plain finish is used here, so
        // the shared-element return used by the close button does not play.
        finish();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgVwClose) {
            // Texts and views are blanked before finishAfterTransition, so only the shared element
            // stays visible while the return transition plays.
            txtVehicleSelectLabel.setText("");
            txtTap.setText("");
            recyclerVwVehicle.setVisibility(View.INVISIBLE);
            imgVehicleVariant.setVisibility(View.INVISIBLE);
            txtVehicleName.setVisibility(View.INVISIBLE);
            imgVwClose.setVisibility(View.INVISIBLE);
            androidx.core.app.ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        try {
            // A read or cast failure is caught and leaves vehicleModel null, which
            // initializeElements treats as nothing to show.
            if (getIntent().getExtras() != null) {
                vehicleModel = (VehicleModel) getIntent().getExtras().get("vehicleModel");
            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        initializeElements();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ConnectNextApplication.getBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectNextApplication.getBus().register(this);
    }
}
