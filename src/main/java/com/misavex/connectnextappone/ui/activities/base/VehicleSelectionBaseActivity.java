/*
 * Abstract activity base for screens where the user picks a vehicle and the app is then configured
 * for it. onCreate inflates the layout and initUI binds the views and works out the geometry for a
 * snapping horizontal list. Subclasses pass the chosen model to redirectToScreen. In add-vehicle
 * mode it compares the model with the last connected vehicle and returns it as the activity
 * result. Otherwise it asks for confirmation, optionally downloads and stores the vehicle
 * configuration, runs the configuration step, posts the connection status and opens the dashboard
 * after a delay. Rx subscriptions are collected in mCompositeDisposable and pending handler work
 * is cleared in onDestroy.
 */
package com.misavex.connectnextappone.ui.activities.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Display;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService.VehicleApiService;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.DownloadVCF;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.drivepro.models.ConnectionStatusModel;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.viewmodels.ConnectedVCHandler;
import com.misavex.connectnextappone.business.viewmodels.ConnectionLiveData;
import com.misavex.connectnextappone.customviews.SnappingRecyclerView;
import com.misavex.connectnextappone.services.DriveNextExecutor;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DPDatabase;
import com.misavex.connectnextappone.utils.database.VCF;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


import java.util.HashMap;

public abstract class VehicleSelectionBaseActivity extends PermissionBaseActivity {

    public static final String TAG = VehicleSelectionBaseActivity.class.getSimpleName();
    /**
     * Subscription created by loadNextScreen. It is also added to mCompositeDisposable, so either
     * reference can dispose it.
     */
    private io.reactivex.observers.DisposableObserver<Integer> mDisposable;
    /**
     * Created with the looper of the thread that constructs the activity. It only carries the
     * delayed dashboard launch, which onDestroy removes.
     */
    private final Handler mHandler = new Handler();

    /**
     * Collects every Rx subscription started here so onDestroy can end them together. In RxJava,
     * adding to a composite that is already disposed disposes the new item at once.
     */
    public io.reactivex.disposables.CompositeDisposable mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    public long status;

    protected ConstraintLayout parentLayout;
    protected AppCompatImageView imgVwBack;
    protected AppCompatImageView imgVwClose;
    protected AppCompatImageView imgVehicle;
    protected AppCompatImageView imgVehicleVariant;
    protected TextView txtVehicleSelectLabel;
    protected TextView txtUserName;
    protected TextView txtVehicleName;
    protected TextView txtTap;

    protected SnappingRecyclerView recyclerVwVehicle;

    /**
     * Snapping geometry in pixels: itemWidth is one card, padding is the side gap that centres a
     * card on screen, firstItemWidth is the leading item, and allPixels is the scroll offset the
     * snap math measures from.
     */
    protected float itemWidth;
    protected float padding;
    protected float firstItemWidth;
    protected float allPixels;

    protected ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initUI, because every findViewById there depends on
        // it.
        setContentView(R.layout.activity_manual_vehicle_model);
        initUI();
    }

    @Override
    protected void onDestroy() {
      // Exceptions here are only printed, so super.onDestroy and the cleanup below still run.
      try {
          if (mDisposable != null){
              mDisposable.dispose();
          }
          if (mCompositeDisposable != null){
              mCompositeDisposable.dispose();
          }
          // Passing null removes every pending callback, including the 3 second dashboard launch,
          // so nothing opens after this activity is gone.
          mHandler.removeCallbacksAndMessages(null);
      } catch (Exception e){
          e.printStackTrace();
      }
        super.onDestroy();
        dismissVehicleConnectionDialog();
        recyclerVwVehicle.removeOnScrollListener(onScrollListener);
    }

    /**
     * Permission results are ignored at this level. Subclasses that request permissions can
     * override these.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    public void onPermissionsReject(int requestCode) {

    }

    /**
     * init UI
     */
    protected void initUI() {
        progressBar = findViewById(R.id.progressBar);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // display.getSize fills size with the display width and height in pixels. Only the width,
        // size.x, is used.
        display.getSize(size);

        itemWidth = getResources().getDimension(R.dimen.dim_275);
        // Centres one card: for a 1080 px wide screen and an itemWidth of 825 px, padding is (1080
        // - 825) / 2 = 127.5 px on each side.
        padding = (size.x - itemWidth) / 2;
        firstItemWidth = getResources().getDimension(R.dimen.dp_300);
        allPixels = 0;

        parentLayout = findViewById(R.id.layout_parent);
        imgVwBack = findViewById(R.id.imgVwBack);
        imgVwClose = findViewById(R.id.imgVwClose);
        imgVehicle = findViewById(R.id.imgVehicle);
        imgVehicleVariant = findViewById(R.id.imgVehicleVariant);
        txtVehicleSelectLabel = findViewById(R.id.txtVehicleSelectLabel);
        txtUserName = findViewById(R.id.txtUserName);
        txtVehicleName = findViewById(R.id.txtVehicleName);
        txtTap = findViewById(R.id.txtTap);

        recyclerVwVehicle = findViewById(R.id.recyclerVwVehicle);
        recyclerVwVehicle.enableViewScaling(true);
        recyclerVwVehicle.addOnScrollListener(onScrollListener);
    }

    /**
     * snap the list to the nearest item position
     *
     * @param rvCatList recycler view
     */
    private void calculatePositionAndScroll(RecyclerView rvCatList) {
        // Converts the scroll offset to an item index. For allPixels 1000, padding 127.5,
        // firstItemWidth 900 and itemWidth 825: (1000 + 127.5 - 900) / 825 = 0.276, which rounds
        // to 0.
        int expectedPosition = Math.round((allPixels + padding - firstItemWidth) / itemWidth);
        // Only a result of exactly -1 is raised to 0. A position at or past itemCount - 2 is
        // pulled back by one. For example, with 6 items, position 4 becomes 3.
        if (expectedPosition == -1){
            expectedPosition = 0;
        } else if (expectedPosition >= rvCatList.getAdapter().getItemCount() - 2) {
            expectedPosition--;
        }
        scrollListToPosition(rvCatList, expectedPosition);
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            synchronized (this) {
                //dont put anything here
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Scroll the list to the given item position
     *
     * @param recyclerView recycler view
     * @param position     position of vehicle
     */
    private void scrollListToPosition(RecyclerView recyclerView, int position) {
        // The inverse of the index formula above, giving the offset at which the item is centred.
        // For position 3, itemWidth 825, firstItemWidth 900 and padding 127.5, that is 2475 + 900
        // - 127.5 = 3247.5. With allPixels at 1000, the list scrolls by 2247, because the int cast
        // truncates 2247.5.
        float itemOffset = (position * itemWidth) + firstItemWidth - padding;
        float offsetPositionForSnap = itemOffset - allPixels;
        if (offsetPositionForSnap != 0) {
            recyclerView.smoothScrollBy((int) offsetPositionForSnap, 0);
        }
    }

    /**
     * show dialog to confirm the vehicle
     *
     * @param vehicleModel selected vehicle
     */
    private void showAlertDialog(final VehicleModel vehicleModel) {
        try {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC);
            // Back presses and touches outside cannot dismiss the dialog. Only the two buttons
            // close it.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle(getString(R.string.confirm_select_vehicle_title));

            String textStart = getString(R.string.confirm_select_vehicle_strt);
            String textMiddle = vehicleModel.getName() + " " + vehicleModel.getVariant();
            String textEnd = getString(R.string.confirm_select_vehicle_end);
            SpannableStringBuilder stringBuilder;
            // Both branches style the text the same way: the name and variant are bold and the
            // text around them is normal. In the reconfigure case the trailing info string is left
            // out. For example, with a 20 character textStart and a 12 character textMiddle, the
            // bold span covers characters 20 to 32.
            if (ApplicationCache.getInstance().isReConfigureVehicle()) {
                stringBuilder = new SpannableStringBuilder(textStart + textMiddle + textEnd);
                stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), 0, textStart.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), textStart.length(), textStart.length() + textMiddle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), textStart.length() + textMiddle.length(), textStart.length() + textMiddle.length() + textEnd.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                String textLast = getString(R.string.confirm_select_vehicle_info);
                stringBuilder = new SpannableStringBuilder(textStart + textMiddle + textEnd + textLast);
                stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), 0, textStart.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringBuilder.setSpan(new StyleSpan(Typeface.BOLD), textStart.length(), textStart.length() + textMiddle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), textStart.length() + textMiddle.length(), textStart.length() + textMiddle.length() + textEnd.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                stringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), textStart.length() + textMiddle.length() + textEnd.length(), textStart.length() + textMiddle.length() + textEnd.length() + textLast.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            }

            dialogBuilder.setMessage(stringBuilder);
            dialogBuilder.setPositiveButton(getString(R.string.dialog_user_sign_out_positive), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // When online, the configuration is downloaded first. When offline, the
                    // vehicle is configured straight away with whatever is stored locally.
                    if (Utils.isNetworkConnected(getApplicationContext())){
                        downloadConfigConnectNextApp(vehicleModel);
                    } else {
                        Log.d(TAG, "onClick:NI ");
                        configUserVehicle(vehicleModel);
                    }
                }
            });
            dialogBuilder.setNegativeButton(getString(R.string.dialog_user_sign_out_negative), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });
            // Any exception while building or showing the dialog is printed and swallowed, so the
            // user then sees no dialog.
            dialogBuilder.create().show();
        } catch (Exception e){
            e.printStackTrace();
        }
    }



    private void downloadConfigConnectNextApp(VehicleModel vehicleModel) {
        Log.d(TAG, "downloadConfigConnectNextApp: is called");
        try {
            // The OAuth token goes as its own argument to downloadCNVCF, and the map carries the
            // VC, the OS type and the icon density as request fields.
            String token = ApplicationCache.getInstance().getOAuthToken();
            HashMap<String, String> map = new HashMap<>();
            map.put("VC", vehicleModel.getVC());
            map.put("OS_type", "Android");
            map.put("app_icon_density", Utils.getDeviceDensity(ConnectNextApplication.getInstance()));

            VehicleApiService vehicleApiService = AppAPIClient.getClient().create(VehicleApiService.class);
            Call<DownloadVCF> call = vehicleApiService.downloadCNVCF(token, map);
            // enqueue runs the request asynchronously. Every outcome of the callback ends in
            // configUserVehicle, so the selection goes on whether or not the download succeeds.
            call.enqueue(new Callback<DownloadVCF>() {
                @Override
                public void onResponse(Call<DownloadVCF> call, Response<DownloadVCF> response) {
                    // status stays 0 when the body is null. Any non-zero status, or a null body,
                    // falls back to the same configuration step as a failed download.
                    int status = 0;
                    if (response.body() != null) {
                        status = response.body().getStatus();
                    }
                    if (status == 0) {
                        DPDatabase.getDatabase(ConnectNextApplication.getInstance()).dpDao();
                        DownloadVCF download = response.body();
                        if (download!=null) {
                            Log.d(TAG, "onResponse: " + download.getData());
                            // The master record is stored first. Then a VCF row is built from the
                            // same data, with the configuration saved as its toString form, before
                            // configuration starts.
                            VehicleManager.getInstance().insertVCFMasterSingle(download.getData());
                            VCF vcf = new VCF();
                            vcf.setVc(download.getData().getVc());
                            vcf.setConfigVersion(download.getData().getConfigurationVersion());
                            vcf.setProtoColVersion(download.getData().getProtocolVersion());
                            vcf.setData(download.getData().getConfiguration().toString());
                            VehicleManager.getInstance().insertVCFSingleList(vcf);
                            configUserVehicle(vehicleModel);
                        }else {
                            Log.d(TAG, "onResponse: not received from API"+response.message());
                            configUserVehicle(vehicleModel);
                        }

                    } else {
                        configUserVehicle(vehicleModel);
                    }
                }

                @Override
                public void onFailure(Call<DownloadVCF> call, Throwable t) {
                   Log.d(TAG, "onFailure: "+t.getMessage());
                    configUserVehicle(vehicleModel);
                }
            });

        } catch (Exception e) {
            // An exception thrown before enqueue, for example while building the map, is only
            // printed. configUserVehicle is then never reached, and the user stays on this screen.
            e.printStackTrace();
        }
    }

    private void configUserVehicle(final VehicleModel vehicleModel) {
        // The progress dialog stays up until the next screen opens. It is dismissed only on error
        // or in onDestroy.
        showVehicleConnectionDialog(getString(R.string.lbl_setting_your_app));
        // The subscription is added to mCompositeDisposable so onDestroy disposes it. Errors and
        // completion are handled below: an error closes the connection dialog and shows a message.
        io.reactivex.disposables.Disposable disposable = ConnectedVCHandler.getInstance().configureVehicleVCFDetails(vehicleModel)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean aBoolean) {

                        // endTime is the current time in whole seconds since the epoch when a
                        // connected configuration is flagged, and 0 otherwise.
                        long endTime = 0;
                        if (ApplicationCache.getInstance().isMisVehicleConnectedConfiguration()) {
                            endTime = (System.currentTimeMillis() / 1000);
                        }
                        // Passes the live connection state and this activity's composite along
                        // with the model, so the handler receives the same container that
                        // onDestroy disposes.
                        ConnectedVCHandler.getInstance().updateVehicleInfoModel(vehicleModel, ConnectionLiveData.getConnectionLiveData().isConnected(), endTime, true, mCompositeDisposable);
                        // The chosen model is saved under the "VEHICLE_MODEL" key after the
                        // vehicle info is updated.
                        SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).writeObjectsSharePreferences("VEHICLE_MODEL",vehicleModel);
                        // With no live connection, the discovered configuration data is cleared
                        // before moving on.
                        if (!ConnectionLiveData.getConnectionLiveData().isConnected()) {
                            DiscoveryVCFModel.getInstance().clear();
                        }
                        // Called once for each value the configuration stream emits. Each call
                        // starts its own status post and dashboard launch.
                        loadNextScreen();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        dismissVehicleConnectionDialog();
                        Utils.showSnackBar(parentLayout, "Could not set up the vehicle. Please try again.");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void loadNextScreen() {
        LogUtil.d(TAG, "loadNextScreen called");
        // subscribeOn(io) makes the deferred status post in startDP run on an io thread. The last
        // observeOn decides where onNext runs, which is the main thread, so the handler post
        // happens there. onError is empty, so a failure neither opens the dashboard nor shows a
        // message.
        mDisposable =  startDP().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(integer -> LogUtil.d(TAG,"accept called"))
                .observeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer result) {
                        LogUtil.d(TAG,"onNext");
                        startDashboardActivity();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mCompositeDisposable.add(mDisposable);

    }


    public Observable<Integer> startDP() {
        // defer delays postConnectionVehicleStatus until subscription, so it runs on the
        // subscribing scheduler rather than when startDP is called. The single 0 it emits only
        // signals that the post has been made.
        return Observable.defer(() -> {
            LogUtil.d(TAG, "startDP called");
            postConnectionVehicleStatus();
            return Observable.just(0);
        });
    }


    public void postConnectionVehicleStatus() {
        // When this flag is set the post is skipped, but startDP still emits 0, so the dashboard
        // still opens.
        if (CommandNameConstants.CALL_LEGACY_SYSTEM){
            return;
        }
        // Reads the current connection flag once and sends that snapshot to the executor.
        boolean connected = ConnectionLiveData.getConnectionLiveData().isConnected();
        LogUtil.d(DriveNextExecutor.class.getSimpleName(), "VehicleBaseSelection::"+connected);
        DriveNextExecutor.getDriveProExecutor().postVehicleStatus(new ConnectionStatusModel(connected, 1));

    }


    protected void redirectToScreen(VehicleModel model) {
        String tag = TAG;
        LogUtil.d(tag, "redirectToScreen called");
        // A null model only shows a snackbar, and no dialog or request is started.
        if (model != null) {

            VehicleModel finalModel = model;
            // In add-vehicle mode the model is checked against the last connected vehicle instead
            // of being configured here.
            if (ApplicationCache.getInstance().isAddNewVehicle()) {
                showVehicleConnectionDialog(getString(R.string.lbl_setting_your_app));

                io.reactivex.disposables.Disposable disposable = ConnectedVCHandler.getInstance().getLastConnectedVehicle()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new io.reactivex.observers.DisposableObserver<VehicleModel>() {
                            @Override
                            public void onNext(@NonNull VehicleModel saveVehicle) {
                                if (saveVehicle != null) {
                                    // The model is accepted only if VehicleManager does not
                                    // already hold it and it differs from the saved vehicle in
                                    // name, VC or variant, compared case-insensitively. For
                                    // example, the same name and VC with a different variant
                                    // counts as new.
                                    if (!VehicleManager.isVehicleExists(finalModel) &&
                                            (!finalModel.getName().equalsIgnoreCase(saveVehicle.getName()) ||
                                                    !finalModel.getVC().equalsIgnoreCase(saveVehicle.getVC()) ||
                                                    !finalModel.getVariant().equalsIgnoreCase(saveVehicle.getVariant()))) {
                                        Intent intent = new Intent();
                                        // Returns the model to the caller as the "addVehicle"
                                        // extra with RESULT_OK, then closes. The caller reads it
                                        // from the activity result.
                                        intent.putExtra("addVehicle", finalModel);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    } else {
                                        // A duplicate closes the progress dialog and leaves the
                                        // user on this screen to pick again.
                                        dismissVehicleConnectionDialog();
                                        Utils.showSnackBar(parentLayout, getString(R.string.vehicle_already_exist));
                                    }
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // If the last connected vehicle cannot be loaded, the model is
                                // returned as new, with no duplicate check.
                                Intent intent = new Intent();
                                intent.putExtra("addVehicle", finalModel);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                mCompositeDisposable.add(disposable);
            } else {
                LogUtil.d(tag, "redirectToScreen called else part");
                // Outside add-vehicle mode, the user must confirm first. The confirm button then
                // leads to download and configuration.
                showAlertDialog(finalModel);
            }
        } else {
            Utils.showSnackBar(parentLayout, "Please select the vehicle and variant and try again.");
        }

    }

    private void startDashboardActivity() {
        LogUtil.d(TAG, "startDashboardActivity called");
        // The launch waits 3000 ms on mHandler. NEW_TASK together with CLEAR_TASK makes the
        // dashboard the root of a fresh task, and finish also closes this screen. If onDestroy
        // runs first, the launch is cancelled.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(VehicleSelectionBaseActivity.this, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

}
