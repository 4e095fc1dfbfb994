/*
 * Base for screens that decide which screen comes next once the vehicle configuration state is
 * known. onCreate sets up a disposable container and a handler, registers as the ConnectionManager
 * listener and, when the network is up, asks VehicleManager for the vehicle list. That reply comes
 * back through onResponse and is written to the database on an IO thread. callVehicleDetermination
 * fires mRunnable four seconds later; it either acts on the protected mHandlerConfigStat and
 * mAutoConfigVehicleModel through huCallAvailable, or falls back to the last connected vehicle's
 * VC and a database lookup. Each decision path ends in the abstract onLoadNextScreen with state 0,
 * 2 or 3.
 */
package com.misavex.connectnextappone.ui.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.connection.interfaces.IConnectionListener;
import com.misavex.connectnext.oauth.CNVCFManager;
import com.misavex.connectnext.oauth.model.CNVehicleInfoModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.services.connectnext.services.CheckConnectedMediaService;
import com.misavex.connectnextappone.ui.activities.ConnectYourDeviceActivity;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.ui.activities.ManualVehicleModelActivity;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import retrofit2.Response;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class ConnectionDetectionActivity extends PermissionBaseActivity implements IConnectionListener, WebServiceCallBack {
    private static String TAG = ConnectionDetectionActivity.class.getName();
    /**
     * The value -1 means no configuration status yet. huCallAvailable treats it, like any value
     * other than 0, 2 and 3, as unavailable.
     */
    protected int mHandlerConfigStat = -1;
    /**
     * Read only for status 2; while it is null, that status counts as unavailable and the fallback
     * lookup runs.
     */
    protected VehicleModel mAutoConfigVehicleModel;
    /**
     * Holds the subscriptions of the timed lookup chain so onDestroy can dispose of them together.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;
    private Handler mHandler;
    /**
     * Posted by callVehicleDetermination. If huCallAvailable has already handled the current
     * status, nothing more happens. Otherwise the last connected vehicle is read off the main
     * thread and its VC decides the state: a missing VC or an error gives 0, and a VC goes on to
     * the database lookup in checkVC.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!huCallAvailable(mHandlerConfigStat)) {
                io.reactivex.disposables.Disposable disposable = getCNVehicleInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<CNVehicleInfoModel>() {

                            @Override
                            public void onComplete() {
                                // Nothing to do on completion
                            }

                            @Override
                            public void onError(Throwable e) {
                                onLoadNextScreen(0);
                            }

                            @Override
                            public void onNext(CNVehicleInfoModel lastconnectedVehicleModel) {
                                if (lastconnectedVehicleModel == null || TextUtils.isEmpty(lastconnectedVehicleModel.getVC())) {
                                    onLoadNextScreen(0);
                                } else {
                                    checkVC(lastconnectedVehicleModel);
                                }
                            }
                        });
                mCompositeDisposable.add(disposable);
            }
        }
    };

    /**
     * Sends the value stored under vehVarTimeStamp, or EnvironmentConfiguration's default when
     * none is stored, with the vehicle list request. With no network the request is skipped, so
     * onResponse is not reached for it.
     */
    private void callTOGetVehicleDataAPI() {
        int previousSavedTime = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getIntegerSharedPreferences("vehVarTimeStamp", EnvironmentConfiguration.getInstance().getLastVehVarTime());
        if (Utils.isNetworkConnected(this)) {
            VehicleManager.getInstance().getVehicleList(WebServiceRequest.GET_VEHICLE_LIST, this, previousSavedTime);
        }
    }

    /**
     * Looks up the VC in the local database on an IO thread. A found model leads to state 2
     * through loadNextScreens, and an error leads to state 3.
     */
    private void checkVC(CNVehicleInfoModel lastconnectedVehicleModel) {
        io.reactivex.disposables.Disposable disposable = getVehicleModel(lastconnectedVehicleModel)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<VehicleModel>() {

                    @Override
                    public void onComplete() {
                        // Nothing to do on completion
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadNextScreens(null);
                    }

                    @Override
                    public void onNext(VehicleModel model) {
                        loadNextScreens(model);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * defer postpones the read until subscription, so it runs on the IO scheduler chosen by the
     * caller rather than on the thread that builds the chain. RxJava 2 rejects null items, so a
     * null last vehicle surfaces as onError instead of onNext; both paths end in state 0.
     */
    private Observable<CNVehicleInfoModel> getCNVehicleInfo() {
        return Observable.defer(new Callable<ObservableSource<? extends CNVehicleInfoModel>>() {
            @Override
            public ObservableSource<? extends CNVehicleInfoModel> call() {
                return Observable.just(CNVCFManager.getLastConnectedVehicle());
            }
        });
    }

    /**
     * Uses the same deferral as getCNVehicleInfo. If getVehicleFromDB returns null,
     * Observable.just throws, and the observer's onError passes null to loadNextScreens, which
     * gives state 3.
     */
    private Observable<VehicleModel> getVehicleModel(CNVehicleInfoModel lastconnectedVehicleModel) {
        return Observable.defer(new Callable<ObservableSource<? extends VehicleModel>>() {
            @Override
            public ObservableSource<? extends VehicleModel> call() {
                return Observable.just(VehicleManager.getInstance().getVehicleFromDB(getApplicationContext(), lastconnectedVehicleModel.getVC()));
            }
        });
    }

    /**
     * Maps the lookup result to the next-screen state. A model is saved under VEHICLE_MODEL in
     * shared preferences, configured through VehicleManager and gives 2; null gives 3. For
     * example, a VC found in the database yields onLoadNextScreen(2).
     */
    private void loadNextScreens(VehicleModel model) {
        int status;
        if (model != null) {
            SharedPreferenceUtil.getInstance(getApplicationContext()).writeObjectsSharePreferences("VEHICLE_MODEL", model);
            LogUtil.d(TAG, "UserDetailsActivity insertUpdateFeatureListToDB 1");
            VehicleManager.getInstance().configureVehicleVCFDetails(model);
            status = 2;
            LogUtil.d(TAG, "VC_AUTO_DETECTED");
        } else {
            status = 3;
            LogUtil.d(TAG, "VC_MANUAL_SELECTION");
        }
        onLoadNextScreen(status);
    }

    /**
     * Clears the status, handler and auto-config model during destruction. The handler is nulled
     * only after onDestroy has already removed its pending runnable.
     */
    private void reset() {
        try {
            mHandlerConfigStat = -1;
            mHandler = null;
            mAutoConfigVehicleModel = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPacketReceived(String pkt) {
    }

    @Override
    public void onConnected() {
        LogUtil.d(TAG, "onConnected");
    }

    @Override
    public void onDisconnected(String message) {
        LogUtil.d(TAG, "onDisconnected");
    }

    @Override
    public void onError(boolean recoverable, String errorCode, Exception e) {
        LogUtil.d(TAG, "onError");
    }

    /**
     * Shows the setup dialog only when asked, reuses the handler or creates a main-looper one, and
     * runs mRunnable after 4000 ms. Each call posts another run, and earlier posts stay queued.
     */
    protected void callVehicleDetermination(boolean shouldShow) {
        if (shouldShow) {
            showVehicleConnectionDialog(getString(R.string.lbl_setting_your_app));
        }
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(mRunnable, 4000);
    }


    /**
     * Broadcasts the current session status and connection type locally on the connection status
     * action, then starts CheckConnectedMediaService. Any exception is only printed.
     */
    protected void checkConnectionMedium() {
        try {
            Intent intent = new Intent("com.misavex.connectnextappone.connectionstatusaction");
            intent.putExtra("CONN_STATUS", ConnectionManager.getConnectNextSessionConnectionStatus());
            intent.putExtra("CONN_MODE", ConnectionManager.getConnectNextConnectionType());
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            Intent mIntent = new Intent(this, CheckConnectedMediaService.class);
            startService(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param status Vehicle Configuration status
     * @return true when hu call available and false otherwise
     */
    public boolean huCallAvailable(int status) {
        // For example, status 3 clears the notification intent, calls onLoadNextScreen(3) and
        // returns true, so the runnable skips its lookup. Status 2 with no auto-config model
        // returns false, and the lookup runs.
        boolean isAvailable = true;
        switch (status) {
            case 0:
                ConnectNextApplication.getInstance().setmVCNotificationIntent(null);
                // Cancels a still-pending timed run so that state 0 is not followed by a second
                // decision.
                if (mHandler != null) {
                    mHandler.removeMessages(0);
                    mHandler.removeCallbacks(mRunnable);
                }
                onLoadNextScreen(0);
                break;
            case 2:
                ConnectNextApplication.getInstance().setmVCNotificationIntent(null);
                if (mAutoConfigVehicleModel != null) {

                    VehicleManager.getInstance().updateCNVehicleInfoModel(mAutoConfigVehicleModel, true, true);
                    VehicleManager.getInstance().configureVehicleVCFDetails(mAutoConfigVehicleModel);
                    onLoadNextScreen(2);

                } else {
                    isAvailable = false;
                }
                break;
            case 3:
                ConnectNextApplication.getInstance().setmVCNotificationIntent(null);
                onLoadNextScreen(3);
                break;
            default:
                isAvailable = false;
                break;
        }
        return isAvailable;
    }

    /**
     * Every decision path here passes 0, 2 or 3; subclasses choose the screen for each state.
     */
    public abstract void onLoadNextScreen(int state);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        // Created on the current thread's looper. callVehicleDetermination only builds a
        // main-looper handler if this one has been cleared.
        mHandler = new Handler();
        // Registers this activity for connection callbacks; the callbacks below only log, and
        // packets are ignored.
        ConnectionManager.setConnectionListener(this);
        callTOGetVehicleDataAPI();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending runs are removed before reset nulls the handler. Disposal stops lookups whose
        // callbacks would otherwise reach a destroyed screen.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        mCompositeDisposable.dispose();
        reset();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.d(TAG, "onStop");
    }

    @Override
    public void onResponse(Response responseModel, WebServiceRequest requestType,
                           WebServiceResponseCode status, Throwable t) {
        String message;
        switch (requestType) {
            // Only the vehicle list reply is handled; any other request type falls through to the
            // default case and is ignored.
            case GET_VEHICLE_LIST:
                LogUtil.v(TAG, "onResponse::GET_VEHICLE_LIST");
                if (status == WebServiceResponseCode.SUCCESS) {
                    // A body status of 0 counts as success. A missing body or a non-zero status
                    // shows the retry snackbar from the else branch.
                    if (responseModel != null && responseModel.body() != null &&
                            ((GetVehicleListResponseModel) responseModel.body()).getStatus() == 0) {
                        GetVehicleListResponseModel response =
                                (GetVehicleListResponseModel) responseModel.body();
                        if (response == null || response.getVehicleModelArrayList() == null) {
                            message = getString(R.string.err_msg_try_again);
                            showMessagesOnUI(message);
                            return;
                        }
                        ArrayList list = response.getVehicleModelArrayList();

                        // Writes the list to the database on an IO thread. The emitted string list
                        // is not used, and errors are only logged.
                        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) VehicleManager.getInstance().insertUpdateVehicleListToDBObservable(getApplicationContext(), list)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<String>>() {

                                    @Override
                                    public void onComplete() {
                                        // Nothing to do on completion
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LogUtil.d("------OBservable----", "In onError" + Thread.currentThread() + e);
                                    }

                                    @Override
                                    public void onNext(List<String> resultList) {
                                    }
                                });
                    } else {
                        message = getString(R.string.err_msg_try_again);
                        showMessagesOnUI(message);
                    }
                } else if (t != null) {
                    LogUtil.e(TAG, t.getLocalizedMessage());
                }
                break;
            default:
                break;
        }
    }

    private void showMessagesOnUI(String message) {
        // Posts to the UI thread so the snackbar on the content view can be requested from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.showSnackBar(findViewById(android.R.id.content), message);
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestcode) {
    }

    @Override
    public void onPermissionsReject(int requestcode) {
    }

    /**
     * Each redirect dismisses the connection dialog and closes every activity in this task with
     * finishAffinity before starting its target, so the target becomes the only screen. Here the
     * manual model screen opens with both configureVehicle and addVehicle set to false.
     */
    public void redirectToVehicleSelection() {
        try {
            dismissVehicleConnectionDialog();
            finishAffinity();
            Intent intent = new Intent(getApplicationContext(), ManualVehicleModelActivity.class);
            intent.putExtra("configureVehicle", false);
            intent.putExtra("addVehicle", false);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ConnectYourDeviceActivity after the same dialog dismissal and task clearing; any
     * exception is only printed.
     */
    public void redirectToDisconnection() {
        try {
            dismissVehicleConnectionDialog();
            finishAffinity();
            startActivity(new Intent(getApplicationContext(), ConnectYourDeviceActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens DashboardActivity after the same dialog dismissal and task clearing; any exception is
     * only printed.
     */
    public void redirectToDashboard() {
        try {
            dismissVehicleConnectionDialog();
            finishAffinity();
            startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
