/*
 * Abstract base activity that gives every subclass the same lifecycle wiring. onCreate builds a
 * container for Rx subscriptions, registers with the application bus and a sign-out broadcast
 * receiver, and subscribes to the update-manager state stream; onDestroy undoes these steps.
 * Values from that stream arrive on the main thread in showFotaPopUp, and the isPaused flag set in
 * onPause and cleared in onResume makes some of these events be dropped while the screen is not in
 * front. The sign-out receiver and the account-deletion dialog clear cached user data, sign out of
 * connected services and finish the task's activities. Subclasses must implement
 * autoConfigUIUpdate, which the vehicle confirmation dialog calls after auto-configuring a
 * vehicle, and they can call the public dialog helpers for voice command download events.
 */
package com.misavex.connectnextappone.ui.activities.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnext.utils.NotificationCreator;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IAlertListener;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.business.voice_command.VoiceCommandWrapper;
import com.misavex.connectnextappone.services.connectnext.firebase.FCMService;
import com.misavex.connectnextappone.services.updatemanager.UpdateManager;
import com.misavex.connectnextappone.ui.activities.InfotainmentSoftwareUpdateActivity;
import com.misavex.connectnextappone.ui.activities.ManualVehicleModelActivity;
import com.misavex.connectnextappone.ui.activities.MihupIRAUpdateActivity;
import com.misavex.connectnextappone.ui.activities.VehicleUpdateManagerActivity;
import com.misavex.connectnextappone.ui.activities.WelComeScreenActivity;
import com.misavex.connectnextappone.utils.ColorUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.UiUtils;
import com.misavex.connectnextappone.utils.Utils;

/**
 * Suppresses the lint warning about an activity missing from the manifest; the class is abstract
 * and cannot be launched itself.
 */
@SuppressLint("Registered")
public abstract class _BaseActivity extends AppCompatActivity
{
    private static final String TAG = _BaseActivity.class.getSimpleName();
    /**
     * Holds the dialog from showUserConfirmationDialog so a repeat call can cancel the older one
     * and onPause can dismiss it. The other dialog methods declare local variables with the same
     * name, and those dialogs are never stored here.
     */
    private AlertDialog alertDialog;
    private FCMService mfcmService;

    /**
     * True from onPause until onResume, and false at start. While it is set, showFotaPopUp drops
     * value 0 and showMihupUpdateDialog returns early.
     */
    private boolean isPaused;
    /**
     * Update dialog built by showFotaPopUp. It is dismissed on pause and when the update stream
     * emits 203.
     */
    private AlertDialog mUpdateManagerDialog;
    /**
     * Collects this activity's Rx subscriptions. It is created in onCreate and disposed in
     * onDestroy, so anything that adds to it must run after onCreate.
     */
    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable;

    /**
     * Second handle to the update-manager subscription so unSubscribeConnectionStatus can dispose
     * it alone; the same subscription is also in the container.
     */
    private io.reactivex.disposables.Disposable mUpdateManagerStatusDisposable;
    private Dialog mVehicleDialog;


    /**
     * Handles the in-app sign-out broadcast registered in onCreate. It reloads user details from
     * the database, closes an open session connection, signs out of Google sign-in, clears the
     * cached user and token, and finishes the task's activities.
     */
    private BroadcastReceiver signOutReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            LogUtil.d(TAG, "onReceived sign out");
            LogUtil.d(TAG, "onReceived logout from CN");
            try
            {
                // All steps share one try block, so an exception here or in any later step skips
                // the remaining teardown and is only printed.
                UserManager.getInstance().getAllUserDetailsFromDB(_BaseActivity.this);
                // Disconnects only when the session reports connected, passing the current
                // connection type and the reason "UserSignOut".
                if (ConnectionManager.getConnectNextSessionConnectionStatus())
                {
                    ConnectionManager.disConnect(ConnectionManager.getConnectNextConnectionType(), "UserSignOut");
                }
                disconnectFromGoogle();
                // Nulls the cached user and token so code that reads ApplicationCache afterwards
                // finds no signed-in user.
                ApplicationCache.getInstance().setUserModel(null);
                ApplicationCache.getInstance().setTokenModel(null);
                // Closes this activity and the ones below it in the task with the same affinity,
                // not only the current screen.
                finishAffinity();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Subclass hook called on the main thread each time the auto-configuration path of
     * showUserConfirmationDialog has processed a vehicle from the database.
     */
    public abstract void autoConfigUIUpdate();

    // Launch Android device storage space settings
    public void launchStorageSettings()
    {
        // Opens the system internal storage settings screen; the insufficient-storage dialog uses
        // it.
        Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // Must exist before subScribeUpdateMangerState adds to it at the end of this block.
            mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
            // onDestroy unregisters this activity from the bus again.
            ConnectNextApplication.getBus().register(this);
            // Registered once per activity instance, so every live subclass instance receives the
            // broadcast and runs its own teardown.
            IntentFilter signOutFilter = new IntentFilter("com.misavex.connectnextappone.SIGNOUT_NOTIFY");
            // The flag overload is available from API 33. RECEIVER_NOT_EXPORTED stops other apps
            // from delivering this action, and older versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                registerReceiver(signOutReceiver, signOutFilter, Context.RECEIVER_NOT_EXPORTED);
            }
            else
            {
                registerReceiver(signOutReceiver, signOutFilter);
            }
            // A stored IS_USER_DELETE flag makes each subclass's onCreate show the blocking delete
            // dialog until that dialog's OK handler writes false.
            boolean isDeleteUser = SharedPreferenceUtil.getInstance(_BaseActivity.this).getBooleanSharedPreferences("IS_USER_DELETE", false);
            if (isDeleteUser)
            {
                String message = getString(R.string.lable_delete_account_msg);
                showDeleteUserDialog(message);
            }
            // Because everything here shares one try block, an exception in an earlier step leaves
            // the update stream unsubscribed.
            subScribeUpdateMangerState();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try {
            // Disposes the update-manager subscription first, then every subscription in the
            // container, then unregisters from the bus and the receiver. If one step throws, the
            // steps after it are skipped.
            unSubscribeConnectionStatus();
            mCompositeDisposable.dispose();
            ConnectNextApplication.getBus().unregister(this);
            unregisterReceiver(signOutReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        try
        {
            // Set first so FOTA and voice command events that arrive after this point are ignored
            // until onResume.
            isPaused = true;
            // Only the two dialogs held in fields are closed here. Dialogs kept in local
            // variables, such as the voice command dialogs, stay open.
            if (alertDialog != null && alertDialog.isShowing())
            {
                alertDialog.dismiss();
            }
            if(mUpdateManagerDialog!=null && mUpdateManagerDialog.isShowing())
            {
                mUpdateManagerDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        try
        {
            // Cleared before super.onResume, so the paused checks pass again as soon as the
            // activity resumes.
            isPaused = false;

            // While the application holds a pending notification intent, it is started on each
            // resume; showUserConfirmationDialog sets it back to null.
            Intent mVCNotificationIntent = ConnectNextApplication.getInstance().getmVCNotificationIntent();
            if (mVCNotificationIntent != null)
            {
                startActivity(mVCNotificationIntent);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        super.onResume();
        // Hides any soft keyboard still open when the user returns to this screen.
        Utils.hideKeyboard(_BaseActivity.this);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Non-cancelable dialog shown after the account was deleted; OK logs out and clears local data
     */
    public void showDeleteUserDialog(String message)
    {

        // The dialog is not cancelable, so back and outside taps do nothing and OK is the only way
        // out.
        try
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(_BaseActivity.this, R.style.Theme_Dialog_VC);
            builder.setMessage(message);

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Logout runs first while ApplicationCache still holds the user model, because
                    // performLogoutOperation checks it and the delete on the next line is passed
                    // it.
                    performLogoutOperation();
                    UserManager.getInstance().deleteUserModelFromDB(_BaseActivity.this, ApplicationCache.getInstance().getUserModel());
                    UserManager.getInstance().deleteContactsFromDB(ConnectNextApplication.getInstance());
                    // Local data is removed in layers: the user row, the contacts, the whole app
                    // database and then the in-memory discovery model.
                    Utils.clearAppDatabase(_BaseActivity.this);
                    DiscoveryVCFModel.getInstance().clear();
                    // Writing false stops onCreate from showing this dialog again on the next
                    // screen.
                    SharedPreferenceUtil.getInstance(_BaseActivity.this).writeBooleanSharePreferences("IS_USER_DELETE", false);
                    // Starts the welcome screen, then finishes this activity and those below it
                    // with the same affinity, leaving the welcome screen on top.
                    startActivity(new Intent(_BaseActivity.this, WelComeScreenActivity.class));
                    finishAffinity();
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    // getButton returns the button views only once the dialog has been shown, so
                    // the color is set in the show listener.
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void disconnectFromGoogle()
    {
        try
        {
            // Signs out through the Google sign-in API using the application-wide client. The
            // empty callback ignores the returned status, and exceptions are only printed.
            Auth.GoogleSignInApi.signOut(ConnectNextApplication.mGoogleApiClient).setResultCallback(new ResultCallback<Status>()
            {
                @Override
                public void onResult(Status status)
                {
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void performLogoutOperation()
    {
        try
        {
            // The steps that depend on a signed-in user run only when a user model is cached:
            // unsubscribing the last connected vehicle's VC topics and broadcasting the
            // stop-service action.
            if (ApplicationCache.getInstance().getUserModel() != null)
            {
                FCMService mFCMService = FCMService.getInstance(this);
                VehicleModel lastConnectedVehicle = VehicleManager.getInstance().getLastConnectedVehicle();
                if (lastConnectedVehicle != null)
                {
                    mFCMService.unsubscribeTopicsToVC(lastConnectedVehicle.getVC());
                }

                Intent intent = new Intent();
                intent.setAction("com.misavex.drivepro.ACTION_STOP_SERVICE");
                // setPackage limits delivery of the stop-service broadcast to receivers in this
                // app's package.
                intent.setPackage("com.misavex.connectnextappone");
                sendBroadcast(intent);
            }
            // Runs on every call, whether or not a user was cached.
            redirectToLoginScreen();
            // Posts the Google sign-out to the main looper with a 1000 ms delay, after the mobile
            // sign-out has been queued on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(this::disconnectFromGoogle, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void redirectToLoginScreen()
    {
        try
        {
            // Runs the mobile sign-out for the user model from getCnUserModel on the UI thread
            // with a null callback; no activity is started here.
            runOnUiThread(() -> CNUserManager.getInstance().cnMobileSignOut(ApplicationCache.getInstance().getCnUserModel(), null));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Two-button dialog that forwards the button clicks to the listener
     *
     * @param pMessage
     */
    public void showAlertBox(String pMessage, String pPositiveButtonText, String pNegativeButtonText, final com.misavex.connectnextappone.business.drivepro.interfaces.IAlertListener iAlertListener)
    {

        // Unlike the other dialogs here, it uses the default theme and stays cancelable, so back
        // or an outside tap closes it without calling the listener.
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(_BaseActivity.this);
            builder.setMessage(pMessage);

            final AlertDialog alertDialog = builder.create();
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, pPositiveButtonText, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Each button calls its matching listener method and then dismisses; a null
                    // listener is allowed, and the handler then does nothing itself.
                    if (iAlertListener != null)
                    {
                        iAlertListener.onYesPressed();
                        alertDialog.dismiss();
                    }
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, pNegativeButtonText, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (iAlertListener != null)
                    {
                        iAlertListener.onNoPressed();
                        alertDialog.dismiss();
                    }
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    // Both buttons get the launch color, because this dialog's two buttons share
                    // the same action style.
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Maps each update-manager value to UI. 203 closes a showing update dialog, 0 shows the update
     * dialog unless paused, 2 starts the infotainment update screen, and any other value does
     * nothing.
     */
    private void showFotaPopUp(int mfotaUpdateType)
    {
        switch (mfotaUpdateType)
        {
            case 203:
            {
                if(mUpdateManagerDialog!=null && mUpdateManagerDialog.isShowing())
                    mUpdateManagerDialog.dismiss();
                break;
            }
            case 0:{
                // Returns without building a dialog, so a 0 that arrives while paused is dropped,
                // not saved for onResume.
                if(isPaused)
                {
                    LogUtil.d(TAG,"Constants.UpdateManagerConstants.FOTA_UPDATE_TYPE::activity is Paused ");
                    return;
                }
                // Replaces the field without dismissing a dialog it may already hold. OK starts
                // the vehicle update manager screen and Later does nothing further.
                mUpdateManagerDialog = UiUtils.genericDialog(_BaseActivity.this,
                        getString(R.string.vehicle_update_manager),
                        getString(R.string.vehicle_update_message),
                        getString(R.string.ok),
                        getString(R.string.later),
                        new IAlertListener()
                {
                    @Override
                    public void onNoPressed()
                    {
                    }

                    @Override
                    public void onYesPressed()
                    {
                        //Show vehicle update manager
                        Intent mVehicleUpdate = new Intent(getApplicationContext(), VehicleUpdateManagerActivity.class);
                        startActivity(mVehicleUpdate);
                    }
                });
                break;
            }
            case 2:{
                // Started even while paused. FLAG_ACTIVITY_SINGLE_TOP reuses the screen when it is
                // already on top instead of stacking a second copy.
                Intent mInfotainmentSoftwareUpdate = new Intent(getApplicationContext(), InfotainmentSoftwareUpdateActivity.class);
                mInfotainmentSoftwareUpdate.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mInfotainmentSoftwareUpdate);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Dismisses mVehicleDialog only when it is non-null and showing; otherwise it does nothing.
     */
    public void dismissVehicleConnectionDialog()
    {
        if (mVehicleDialog != null && mVehicleDialog.isShowing())
        {
            mVehicleDialog.dismiss();
        }
    }

    /**
     * Asks the user to confirm VC configuration. Yes auto-configures from the database or opens
     * manual model selection, depending on isAutoConfiguration; No records status 6.
     */
    public void showUserConfirmationDialog(final String vc, final String vin, final boolean isAutoConfiguration)
    {
        LogUtil.d("DevTag07", "showUserConfirmationDialog() :: showing confirmation dialog :: " + isAutoConfiguration);
        // Clears the pending notification intent so onResume stops starting it again.
        ConnectNextApplication.getInstance().setmVCNotificationIntent(null);
        // Cancels an older confirmation dialog so repeated calls leave only the newest one on
        // screen.
        if (alertDialog != null && alertDialog.isShowing())
        {
            alertDialog.cancel();
        }
        // The dialog is not cancelable by the user. The empty cancel listener runs only when
        // cancel() is called in code, as the step above does for an older dialog.
        alertDialog = new AlertDialog.Builder(this, R.style.Theme_Dialog_VC).setTitle(getString(R.string.vc_configuration)).setMessage(getString(R.string.vc_configuration_confirmation)).setCancelable(false).setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
            }
        }).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int whichButton)
            {

                if (isAutoConfiguration)
                {
                    // The returned subscription is added to the container, so onDestroy disposes
                    // it. A vin is applied only when non-empty, and errors and completion
                    // are ignored.
                    io.reactivex.disposables.Disposable disposable = VehicleManager.getInstance().getVehicleFromDBObservable(getApplicationContext(), vc).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<VehicleModel>()
                    {

                        @Override
                        public void onNext(VehicleModel vehicleModel)
                        {
                            // The VIN from the database is replaced only when the caller passed a
                            // non-empty vin; an empty vin keeps the stored value.
                            if (!Utils.isEmpty(vin))
                            {
                                vehicleModel.setVIN(vin);
                            }
                            if (vehicleModel != null)
                            {
                                // Updates the vehicle info with both flags true, then configures
                                // the vehicle's VCF details from the same model.
                                VehicleManager.getInstance().updateCNVehicleInfoModel(vehicleModel, true, true);
                                VehicleManager.getInstance().configureVehicleVCFDetails(vehicleModel);
                            }
                            // Subclass hook, called on the main thread for each vehicle emitted by
                            // the lookup.
                            autoConfigUIUpdate();
                        }

                        @Override
                        public void onError(Throwable e)
                        {

                        }

                        @Override
                        public void onComplete()
                        {

                        }
                    });
                    mCompositeDisposable.add(disposable);
                }
                else
                {
                    // Manual path: opens model selection with vcConfirmation false and
                    // configureVehicle true, then finishes this activity and those below it with
                    // the same affinity.
                    Intent intent = new Intent(_BaseActivity.this, ManualVehicleModelActivity.class);
                    intent.putExtra("vcConfirmation", false);
                    intent.putExtra("configureVehicle", true);
                    startActivity(intent);
                    finishAffinity();
                }
                // Runs on both paths as part of the click handler, so on the auto path it runs
                // before the asynchronous database lookup has emitted.
                Utils.saveDefaultLastDashboardState(getApplicationContext());
            }
        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                // Stores configuration status 6 and posts a bus Message whose what is also 6, so
                // preference readers and bus subscribers see the same value.
                SharedPreferenceUtil.getInstance(getApplicationContext()).writeIntegerSharePreferences("configuration_status", 6);

                Message message = new Message();
                message.what = 6;
                ConnectNextApplication.getBus().post(message);
                SubscribeSignalViewModel.getInstance().unSubscribeSignals();
            }
        }).show();
        // show() has already run in the builder chain, so the buttons exist and can be colored
        // directly without a show listener.
        if (alertDialog != null)
        {
            try
            {
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void getLastLocation()
    {

        // Returns without doing anything when neither fine nor coarse location is granted, and it
        // never asks for permission; either grant is enough to continue.
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }

        // The result arrives asynchronously on the main thread, so a caller cannot read the saved
        // coordinates right after this method returns.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>()
        {
            @Override
            public void onSuccess(Location location)
            {
                // Got last known location. In some rare situations this can be null.
                if (location != null)
                {
                    // Coordinates are stored as strings built from the doubles, so 12.5 becomes
                    // "12.5". A null location leaves the previously stored values in place.
                    SharedPreferenceUtil.getInstance(_BaseActivity.this).writeStringSharePreferences("latitude", location.getLatitude() + "");
                    SharedPreferenceUtil.getInstance(_BaseActivity.this).writeStringSharePreferences("longitude", location.getLongitude() + "");
                }
            }
        }).addOnFailureListener(new OnFailureListener()
        {
            @Override
            public void onFailure(Exception e)
            {
                LogUtil.d(TAG, "Error trying to get last GPS location");
                e.printStackTrace();
            }
        });
    }


    protected void subScribeUpdateMangerState()
    {
        // Subscribes on the io scheduler and delivers on the main thread, so showFotaPopUp can
        // touch dialogs. Errors and completion are ignored, which ends delivery without any UI.
        io.reactivex.disposables.Disposable updateManagerDisposable = UpdateManager.getInstance().getUpdateManagerState().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<Integer>()
        {

            @Override
            public void onNext(Integer fotaUpdateType)
            {
                showFotaPopUp(fotaUpdateType);
            }

            @Override
            public void onError(Throwable e)
            {
            }

            @Override
            public void onComplete()
            {
            }
        });

        // Kept in the field so it can be disposed early, and in the container so onDestroy
        // disposes it. Disposing it a second time has no further effect.
        mUpdateManagerStatusDisposable =updateManagerDisposable;
        mCompositeDisposable.add(updateManagerDisposable);
    }


    protected void unSubscribeConnectionStatus()
    {
        // Disposes only the update-manager subscription, and only when it exists and is still
        // active. Other subscriptions in the container are not affected, and repeat calls are
        // harmless.
        if (mUpdateManagerStatusDisposable != null && !mUpdateManagerStatusDisposable.isDisposed())
        {
            mUpdateManagerStatusDisposable.dispose();
        }
    }

    /**
     * Shows the dialog, notification or toast matching the voice command update event in the bundle
     *
     */
    public void showMihupUpdateDialog(Bundle args)
    {
        LogUtil.d(TAG, "showMihupUpdateDialog:" + args);
        // A null bundle, a paused activity or a missing command id each end the call without any
        // feedback.
        if (args == null)
        {
            return;
        }

        if (isPaused)
        {
            return;
        }

        if (!args.containsKey("BUNDLE_KEY_COMMAND_ID"))
        {
            return;
        }

        // Dispatch by command id: 1 is the update-available case, 101, 403, 102 and 104 each open
        // their own dialog, and 5 shows the bundle message as a toast. Any other id does nothing.
        int commandId = args.getInt("BUNDLE_KEY_COMMAND_ID");
        if (commandId == 1)
        {
            // When the application reports itself visible, the dialog is shown; otherwise a
            // notification with the update title and message is posted instead.
            boolean visible = ConnectNextApplication.getInstance().isApplicationVisible();
            if (visible)
            {
                Log.d(TAG, "showMihupUpdateDialog: creating dialog");
                showMihupUpdateAvailableDialog();
            }
            else
            {
                Log.d(TAG, "showMihupUpdateDialog: creating notification");
                NotificationCreator.notifyMihupUpdateNotification(this, getResources().getString(R.string.title_mihup_update_notification), getResources().getString(R.string.msg_mihup_update_notification));
            }
        }
        else if (commandId == 101)
        {
            showMihupNoInternetDialog();
        }
        else if (commandId == 403)
        {
            showMihupLinkExpiryDialog();
        }
        else if (commandId == 102)
        {
            showMihupInsufficientStorageDialog();
        }
        else if (commandId == 104)
        {
            showMihupTransferFailedDialog();
        }
        else if (commandId == 5)
        {
            // The default is an empty string and empty messages are skipped, so a missing
            // BUNDLE_KEY_MESSAGE shows no toast.
            String msg = args.getString("BUNDLE_KEY_MESSAGE", "");
            if (msg != null && !TextUtils.isEmpty(msg))
            {
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
            }

        }
    }

    public void showMihupUpdateAvailableDialog()
    {
        try
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(_BaseActivity.this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_mihup_ira_update_available));
            builder.setMessage(getResources().getString(R.string.msg_mihup_ira_update_available));

            final AlertDialog alertDialog = builder.create();
            // The dialog is not cancelable, so OK, which opens the IRA update screen, and Cancel
            // are the only ways to close it.
            alertDialog.setCancelable(false);

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    Intent mMihupIRAUpdateActivity = new Intent(_BaseActivity.this, MihupIRAUpdateActivity.class);
                    startActivity(mMihupIRAUpdateActivity);
                    alertDialog.dismiss();
                }
            });
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showMihupNoInternetDialog()
    {
        try
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(_BaseActivity.this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_unable_to_dwnld));
            builder.setMessage(getResources().getString(R.string.msg_internet_not_available));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_try_again), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Try again checks connectivity again. When connected, the download resumes;
                    // otherwise the download is cancelled, a toast explains why and the dialog is
                    // closed.
                    if (DriveNextUtils.isInternetConnected(_BaseActivity.this))
                    {
                        VoiceCommandWrapper.getInstance().resumeDownload();
                    }
                    else
                    {
                        VoiceCommandWrapper.getInstance().cancelDownloadFromUI();
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_message_internet_down), Toast.LENGTH_SHORT).show();
                        alertDialog.dismiss();
                    }
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Cancel stops the pending download before closing, so nothing keeps waiting
                    // on the network.
                    VoiceCommandWrapper.getInstance().cancelDownloadFromUI();
                    alertDialog.dismiss();
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showMihupLinkExpiryDialog()
    {
        try
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(_BaseActivity.this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_download_failed));
            builder.setMessage(getResources().getString(R.string.msg_download_failed));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_check_for_updates_now), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Requests a fresh model update check instead of retrying the failed download.
                    VoiceCommandWrapper.getInstance().sendModelUpdateRequest();
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });
            alertDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showMihupInsufficientStorageDialog()
    {
        try
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(_BaseActivity.this, R.style.Theme_Dialog_VC);
            builder.setTitle(getResources().getString(R.string.title_not_enough_storage));
            builder.setMessage(getResources().getString(R.string.msg_not_enough_storage));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);


            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_settings), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Sends the user to storage settings to free space; the download is not
                    // resumed from here.
                    launchStorageSettings();
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });

            alertDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void showMihupTransferFailedDialog()
    {
        try
        {

            AlertDialog.Builder builder = new AlertDialog.Builder(_BaseActivity.this, R.style.Theme_Dialog_VC);
            // Only a title is set, with no message, and both buttons just close the dialog.
            builder.setTitle(getResources().getString(R.string.title_transfer_failed));

            final AlertDialog alertDialog = builder.create();
            alertDialog.setCancelable(false);

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.label_ok), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.label_cancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    alertDialog.dismiss();
                }
            });

            alertDialog.setOnShowListener(new DialogInterface.OnShowListener()
            {
                @Override
                public void onShow(DialogInterface dialog)
                {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ColorUtils.getLaunchColor());
                }
            });

            alertDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
