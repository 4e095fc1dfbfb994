/*
 * Base activity that handles runtime permission requests, a progress spinner, a vehicle connection
 * dialog and a vehicle configuration confirmation dialog. requestAppPermissions records a message
 * id per request code and sums the self-check results, then either asks the system or reports
 * success at once. onRequestPermissionsResult sums the grant results and calls the abstract
 * onPermissionsGranted or onPermissionsReject with the request code. askForPermission shows a
 * Yes/No dialog whose Yes opens app settings with code 1000; on return, onActivityResult
 * re-requests the pair from permissions() plus camera and location with code 20.
 * showUserConfirmationDialog either configures the vehicle from the database and opens the
 * dashboard, or opens manual model selection, and then closes the task's activities.
 */
package com.misavex.connectnextappone.ui.activities.base;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.SparseIntArray;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IAlertListener;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.business.viewmodels.SubscribeSignalViewModel;
import com.misavex.connectnextappone.customviews.SpinnerDialog;
import com.misavex.connectnextappone.ui.activities.DashboardActivity;
import com.misavex.connectnextappone.ui.activities.ManualVehicleModelActivity;
import com.misavex.connectnextappone.ui.activities.PermissionEnableActivity;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;


public abstract class PermissionBaseActivity extends AppCompatActivity
{
    private static final String TAG = PermissionBaseActivity.class.getSimpleName();
    /**
     * Maps each request code to the message string id passed to requestAppPermissions. It is
     * created in onCreate, so requestAppPermissions must not run before that.
     */
    private SparseIntArray mErrorString;
    private SpinnerDialog mSpinnerDialog;
    private Dialog mVehicleDialog;
    /**
     * Used from Android 13 on. onActivityResult takes entries 0 and 1 as readExtrStorage and
     * writeExtrStorage, so with this array those fields hold READ_MEDIA_IMAGES and
     * POST_NOTIFICATIONS.
     */
    public static String[] storge_permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.POST_NOTIFICATIONS
    };
    /**
     * Used below Android 13. Index order matters because onActivityResult reads entry 0 as the
     * read permission and entry 1 as the write permission.
     */
    public static String[] storge_permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Filled in onActivityResult from permissions() just before the re-request.
     */
    public String readExtrStorage;
    public String writeExtrStorage;

    public PermissionBaseActivity() {

    }

    /**
     * Code 1000 makes onActivityResult re-request the permissions once the user leaves the
     * settings screen.
     */
    private void loadSettingScreen() {
        try {
            Intent settingsIntent = new Intent();
            settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            settingsIntent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(settingsIntent, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses by SDK level: SDK_INT 33 or higher returns storge_permissions_33, and 32 returns
     * storge_permissions.
     */
    public static String[] permissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? storge_permissions_33 : storge_permissions;
    }

    /**
     * Requests nothing itself. Yes dismisses the dialog, calls the listener if one is present and
     * then always opens app settings, even with a null listener. No dismisses and only calls the
     * listener. Errors while building or showing are printed.
     */
    public void askForPermission(String message, String yes, String no,
                                 IAlertListener alertListener) {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    if (alertListener != null) {
                        alertListener.onYesPressed();
                    }
                    loadSettingScreen();
                }
            });

            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    if (alertListener != null) {
                        alertListener.onNoPressed();
                    }
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Nulls the field after dismissing, so the next showSpinner builds a new dialog.
     */
    protected void dismissSpinner() {
        try {
            if (mSpinnerDialog != null) {
                if (mSpinnerDialog.isShowing()) {
                    mSpinnerDialog.dismiss();
                }
                mSpinnerDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissVehicleConnectionDialog() {
        try {
            if (mVehicleDialog != null && (mVehicleDialog.isShowing())) {
                mVehicleDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The PERMISSION extra is added only when Utils.isPermissionRequired reports that the key is
     * needed; otherwise PermissionEnableActivity starts without it.
     */
    protected void loadPermissionActivity(String key) {
        Intent intent = new Intent(getApplicationContext(), PermissionEnableActivity.class);
        if (Utils.isPermissionRequired(getApplicationContext(), key))
            intent.putExtra("PERMISSION", key);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("base", "onActivityResult"+requestCode + " " + resultCode);
        // Only the settings round trip with code 1000 reaches this branch. All five permissions go
        // back through requestAppPermissions with code 20, so a full grant calls
        // onPermissionsGranted(20) at once and any missing permission prompts again.
        if (requestCode == 1000) {

            String[] sharedPermissions = permissions();

            if (sharedPermissions != null) {
                readExtrStorage = sharedPermissions[0];
                writeExtrStorage = sharedPermissions[1];
            }
            requestAppPermissions(
                    new String[]{readExtrStorage, writeExtrStorage, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    R.string.runtime_permissions_txt, 20);
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mErrorString = new SparseIntArray();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed as the activity goes away, and dismissSpinner also drops its
        // reference.
        super.onDestroy();
        dismissSpinner();
        dismissVehicleConnectionDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public abstract void onPermissionsGranted(int requestCode);

    public abstract void onPermissionsReject(int requestCode);

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only if every entry is
     * granted: [0, 0] gives 0 and counts as granted, while [0, -1] gives -1 and counts as a
     * reject. An empty array, as from an interrupted request, also counts as a reject. Every
     * request code is routed here, not only the ones from requestAppPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int result = 0;
        for (int g :
                grantResults) {
            result += g;
        }
        if (grantResults.length > 0 && result == 0) {
            onPermissionsGranted(requestCode);
        } else {
            onPermissionsReject(requestCode);
        }
    }

    /**
     * checkSelfPermission also returns 0 or -1 per permission, so the sum is nonzero whenever one
     * is missing. With five permissions and two missing the sum is -2, and all five are requested
     * again. When every permission is held, onPermissionsGranted runs directly with no system
     * dialog.
     */
    public void requestAppPermissions(String[] requestedPermissions,
                                      int stringId, int requestCode) {
        mErrorString.put(requestCode, stringId);

        boolean shouldShowRequestPermissionRationale = false;
        int permissionCheck = 0;
        for (String perm : requestedPermissions) {
            permissionCheck += androidx.core.content.ContextCompat.checkSelfPermission(this, perm);
            if (shouldShowRequestPermissionRationale || androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                    perm)) {
                shouldShowRequestPermissionRationale = true;
            }
        }
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, requestedPermissions, requestCode);
        } else {
            onPermissionsGranted(requestCode);
        }
    }

    protected void showSpinner() {

        try {
            // Showing a dialog on a finishing or destroyed activity throws, so the spinner is
            // skipped then. It is created lazily and shown only if not already visible.
            if (!isDestroyed() && !isFinishing()) {
                if (mSpinnerDialog == null)
                    mSpinnerDialog = new SpinnerDialog(this);
                if (!mSpinnerDialog.isShowing())
                    mSpinnerDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the application's stored VC notification intent, then builds the dialog on the UI
     * thread so callers on any thread can use this method. The dialog can't be cancelled, so the
     * user must choose Yes or No.
     */
    public void showUserConfirmationDialog(String vc, String vin, boolean isAutoConfiguration) {
        ConnectNextApplication.getInstance().setmVCNotificationIntent(null);
        runOnUiThread(new Runnable() {
            public void run() {
                String title = PermissionBaseActivity.this.getString(R.string.vc_configuration);
                String message = PermissionBaseActivity.this.getString(R.string.vc_configuration_confirmation);
                final AlertDialog confirmationDialog = new AlertDialog.Builder(PermissionBaseActivity.this, R.style.Theme_Dialog_VC)
                        .setTitle(title)
                        .setMessage(message)
//                Do not allow the dialog to be cancelled
                        .setCancelable(false)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                            }
                        }).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent newIntent;
                                // For manual setup, vcConfirmation is put as false and the key
                                // then changes, so the later putExtra writes
                                // configureVehicle=true. For auto setup, the same putExtra writes
                                // vcConfirmation=true.
                                String mVCConfirmationKey = "vcConfirmation";
                                if (isAutoConfiguration) {
                                    // The vehicle for vc is read on the io scheduler and applied
                                    // on the main thread. The subscription isn't kept, and the
                                    // activity switch below starts without waiting for it.
                                    VehicleManager.getInstance().getVehicleFromDBObservable(PermissionBaseActivity.this.getApplicationContext(), vc)
                                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribeWith(new io.reactivex.observers.DisposableObserver<VehicleModel>() {
                                                @Override
                                                public void onComplete() {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    LogUtil.d("------OBservable----", "In onError" + Thread.currentThread() + e);
                                                }

                                                @Override
                                                public void onNext(VehicleModel model) {
                                                    // A non-empty vin overrides the model's VIN before
                                                    // the model is saved and its VCF details are
                                                    // configured.
                                                    if (!Utils.isEmpty(vin)) {
                                                        model.setVIN(vin);
                                                    }
                                                    if (model != null) {
                                                        VehicleManager.getInstance().updateCNVehicleInfoModel(model, true, true);
                                                        VehicleManager.getInstance().configureVehicleVCFDetails(model);
                                                    }
                                                }
                                            });
                                    newIntent = new Intent(PermissionBaseActivity.this, DashboardActivity.class);
                                } else {
                                    newIntent = new Intent(PermissionBaseActivity.this, ManualVehicleModelActivity.class);
                                    newIntent.putExtra(mVCConfirmationKey, false);
                                    mVCConfirmationKey = "configureVehicle";
                                }
                                newIntent.putExtra(mVCConfirmationKey, true);
                                // Before navigating, the default dashboard state is saved and
                                // notification 1 is cancelled. finishAffinity then closes this
                                // activity and the ones below it with the same affinity.
                                Utils.saveDefaultLastDashboardState(PermissionBaseActivity.this.getApplicationContext());
                                Utils.cancelNotification(1);
                                PermissionBaseActivity.this.startActivity(newIntent);
                                PermissionBaseActivity.this.finishAffinity();
                            }
                        }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The No choice stores configuration_status 6, posts a Message
                                // with what 6 on the application bus and unsubscribes signals.
                                SharedPreferenceUtil.getInstance(PermissionBaseActivity.this.getApplicationContext()).writeIntegerSharePreferences("configuration_status", 6);
                                Message msg = new Message();
                                msg.what = 6;
                                ConnectNextApplication.getBus().post(msg);
                                SubscribeSignalViewModel.getInstance().unSubscribeSignals();
                            }
                        })
                                .show();
                if (confirmationDialog != null) {
                    try {
                        // The buttons are styled after show() because buttons are looked up on a
                        // showing dialog.
                        confirmationDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
                        confirmationDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Night mode picks the night drawable, which also serves as the Glide placeholder. The given
     * text fills lblDialogDescription, and any dialog already showing is dismissed before the
     * field is replaced.
     */
    protected void showVehicleConnectionDialog(String txt) {
        int imageResId = R.drawable.anim_running_car;
        try {
            if (Utils.isNightModeEnable(getApplicationContext())) {
                imageResId = R.drawable.anim_running_car_night;
            }
            if (mVehicleDialog != null && mVehicleDialog.isShowing()) {
                mVehicleDialog.dismiss();
            }

            mVehicleDialog = new Dialog(this, R.style.Theme_Dialog);
            mVehicleDialog.setCancelable(true);
            mVehicleDialog.setContentView(R.layout.dialog_car_connection);
            AppCompatImageView mCarDialog = mVehicleDialog.findViewById(R.id.imgCar);
            TextView textView = mVehicleDialog.findViewById(R.id.lblDialogDescription);
            textView.setText(txt);

            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(imageResId);
            com.bumptech.glide.Glide.with(this).load(imageResId).apply(options).into(mCarDialog);
            mVehicleDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
