/*
 * Runs the splash screen and decides where the app goes next. onCreate plays the splash GIF,
 * copies asset data into the offline DB, schedules a repeating upload-trips alarm and asks for
 * runtime permissions. Once they are granted (or directly below API 23), it starts the DriveNext
 * executor and checks the "POPULATE_LOCAL_DB" marker. If the marker is stale, run() fills the
 * local DB on mThread and then posts message 1 to mHandler, which stores the marker and asks
 * CNUserManager for the sign-in state. The reply reaches onSignInResponse, which either redirects,
 * shows the introduction, or signs out so that onSignOutResponse leads to the welcome screen.
 */
package com.misavex.connectnextappone.ui.activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.HTTP.AuthServiceCallBack;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.oauth.model.CNTokenModel;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IAlertListener;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.TPAManager;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.OfflineVCFModel;
import com.misavex.connectnextappone.business.connectnext.models.VCFModel;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.services.DriveNextExecutor;
import com.misavex.connectnextappone.services.drivepro.services.webservice.UploadTripsBroadCast;
import com.misavex.connectnextappone.ui.activities.base.PermissionBaseActivity;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.UiUtils;
import com.misavex.connectnextappone.utils.Utils;
import com.misavex.connectnextappone.utils.database.DriveNextDBHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainActivity extends PermissionBaseActivity implements AuthServiceCallBack, Runnable {
    /**
     * REQUEST_PERMISSIONS (20) tags the main permission batch that onPermissionsGranted and
     * onPermissionsReject check. SPLASH_TIME (4500 ms) is the delay used by every delayed
     * navigation below.
     */
    private static final int REQUEST_PERMISSIONS = 20, SPLASH_TIME = 4500;
    private boolean keep = true;
    private AppCompatImageView mIVSplashScreen;
    private BluetoothAdapter mAdapter;
    private static final String TAG = "MainActivity";
    /**
     * Filled from index 0 and 1 of permissions(). On API 33+ these hold READ_MEDIA_IMAGES and
     * POST_NOTIFICATIONS, whatever the field names say.
     */
    private String writeExtrStorage, readExtrStorage;
    public String permission;
    public int requestCode;
    /**
     * Permission pair requested below API 33. Its order matters because onCreate reads index 0 as
     * the read permission and index 1 as the write permission.
     */
    public static String[] storge_permissions = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Pair requested on API 33+. The second entry is the notification permission; it sits in the
     * slot onCreate stores as writeExtrStorage.
     */
    public static String[] storge_permissions_33 = {
            android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.POST_NOTIFICATIONS
    };

    /**
     * Chooses the permission pair by SDK level. For example, on API 33 it returns
     * storge_permissions_33, and on API 30 it returns storge_permissions.
     */
    public static String[] permissions() {
        String[] p;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            p = storge_permissions_33;
        } else {
            p = storge_permissions;
        }
        return p;
    }
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread even though run() sends the
     * message from mThread. Only what == 1 is acted on; any other code is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            LogUtil.d(TAG, "handleMsg called");
            if (message.what == 1) {
                LogUtil.d(TAG, "handleMsg called:: case 1");
                // Interrupting only sets the thread's flag. mThread stays non-null, so
                // startReaderThread will not start a second thread in this activity instance.
                stopReaderThread();
                // This literal must match the one compared in checkAppVersionAndLogin. Otherwise
                // population would run again on every launch.
                SharedPreferenceUtil.getInstance(MainActivity.this).writeStringSharePreferences("POPULATE_LOCAL_DB", "6.40");
                isAlreadyLoggedIn();
            }
        }
    };

    /**
     * Asks CNUserManager for the sign-in state with this activity as the callback. The answer
     * arrives in onSignInResponse, which chooses the next screen.
     */
    private void isAlreadyLoggedIn() {
        // The boolean result only picks the log text. The call itself starts the sign-in check,
        // because the log argument is evaluated whether or not logging is enabled.
        LogUtil.d(TAG, (!CNUserManager.getInstance().isAlreadySignIn(this)) ?
                "********* Not login **************" : "********* Already logged in **************");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash_screen);
        // mIVSplashScreen must be set before setBG's delayed Glide load writes into it.
        mIVSplashScreen = findViewById(R.id.splashscreen_logo);
        FontFace.getFontFace(getApplicationContext());
        // A discovery JSON cached under "vcfDiscovery" is used to initialise DiscoveryVCFModel. A
        // null or empty value skips it.
        String vcfDiscopvery = SharedPreferenceUtil.getInstance(getApplicationContext()).getStringSharedPreferences("vcfDiscovery", null);
        if(!Utils.isEmpty(vcfDiscopvery)){
            DiscoveryVCFModel.init(vcfDiscopvery);
        }
        setBG();

        // Runs on the main thread on every launch, before any permission is requested.
        loadOfflineDb();
        // Reschedules the upload alarm on every launch; startUploadService cancels any earlier one
        // first.
        startUploadService();

        // From API 23 the rest of startup waits for the permission result. onPermissionsGranted
        // then calls startDriveNext and checkAppVersionAndLogin, mirroring the pre-M branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {


            String[] permissions = permissions();
            if (permissions != null) {
                readExtrStorage = permissions[0];
                writeExtrStorage = permissions[1];
            }
            // Asks for five permissions under request code 20. The base activity reports back
            // through onPermissionsGranted or onPermissionsReject.
            super.requestAppPermissions(new String[]{
                            readExtrStorage,
                            writeExtrStorage,
                            Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    R.string.runtime_permissions_txt
                    , REQUEST_PERMISSIONS);
        } else {
            startDriveNext();
            checkAppVersionAndLogin();
        }

        // Reset the flag to start all over again
        SharedPreferenceUtil.getInstance(this)
                .writeBooleanSharePreferences("SHOULD_SHOW_HOME_SCREEN_SHIMMER_EFFECT", true);
    }

    /**
     * Compares the stored marker with the literal "6.40"; the default "0.00" forces population on
     * a fresh install. Trace: first run reads "0.00", which differs, so startReaderThread runs,
     * then run() and message 1, which stores "6.40" and calls isAlreadyLoggedIn. A later run reads
     * "6.40" and calls isAlreadyLoggedIn directly.
     */
    private void checkAppVersionAndLogin() {
        String appVersion = SharedPreferenceUtil.getInstance(getApplicationContext()).getStringSharedPreferences("POPULATE_LOCAL_DB", "0.00");
        LogUtil.d(TAG, "DAO :: appVersion ::" + appVersion + " :: BuildConfig.VERSION_NAME::" + "6.40");
        if (!appVersion.equalsIgnoreCase("6.40")) {
            startReaderThread();
        } else {
            isAlreadyLoggedIn();
        }
    }

    /**
     * Reads the VCF list and the DP config list from assets through DriveNextUtils and inserts
     * each into DriveNextDBHelper. A null list is skipped on its own, so one missing asset does
     * not block the other.
     */
    private void loadOfflineDb() {
        DriveNextDBHelper driveNextDBHelper = DriveNextDBHelper.getDbHelper(getApplicationContext());
        final ArrayList<VCFResponse> vcfArrList = DriveNextUtils.getAssetVCF(MainActivity.this);
        if (vcfArrList != null) {
            driveNextDBHelper.insertVCFOffline(vcfArrList);
        }

        final ArrayList<LibConfigResponse> mConfigResponseArrList = DriveNextUtils.getAssetDPConfig(MainActivity.this);
        if (mConfigResponseArrList != null) {
            driveNextDBHelper.insertDPOffline(mConfigResponseArrList);
        }
    }

    /**
     * All three executor calls get the application context rather than the activity, so what they
     * keep does not hold onto this splash activity. They are made in this order each time.
     */
    private void startDriveNext() {
        DriveNextExecutor.getDriveProExecutor().initConnectNextInterface(getApplicationContext());
        DriveNextExecutor.getDriveProExecutor().initObject(getApplicationContext());
        DriveNextExecutor.getDriveProExecutor().registerDriveProExecutor(getApplicationContext());
    }

    /**
     * Picks the next screen from stored state. If contacts are not complete, it goes to vehicle
     * connection detection. If they are complete but there is no last connected vehicle, it goes
     * to manual model selection; otherwise it goes to the dashboard. Any exception is printed and
     * no navigation happens.
     */
    private void redirectToScreen() {
        try {
            boolean isAddContactsComplete = SharedPreferenceUtil.getInstance(this).
                    getBooleanSharedPreferences("IS_ADD_CONTACT_COMPLETE", false);
            if (isAddContactsComplete) {
                boolean isVehicleConnected = VehicleManager.getInstance().getLastConnectedVehicle() != null;
                if(!isVehicleConnected) {
                    startManualSelectionActivity();
                }else{
                    startDashBoardActivity();
                }
            } else {
                //Redirect Connect vehicle activity
                startEmergencyContacts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startEmergencyContacts() {
        // new Handler() is created on the main thread here, so the delayed Runnable also runs
        // there after SPLASH_TIME.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting IS_USER_DETAILS_COMPLETED means a later onSignInResponse takes the
                // redirect branch instead of signing the user out.
                SharedPreferenceUtil.getInstance(getApplicationContext()).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
                startActivity(new Intent(MainActivity.this, VehicleConnectionDetectionActivity.class));
                // finish() drops the splash from the back stack, so Back from the next screen does
                // not return here.
                MainActivity.this.finish();
            }
        }, SPLASH_TIME);

    }


    private void startManualSelectionActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceUtil.getInstance(getApplicationContext()).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
                Intent intent = new Intent(MainActivity.this, ManualVehicleModelActivity.class);
                // The extra is false, so ManualVehicleModelActivity is opened outside the
                // configure-vehicle flow.
                intent.putExtra("configureVehicle", false);
                startActivity(intent);
                MainActivity.this.finish();
            }
        }, SPLASH_TIME);
    }

    private void startDashBoardActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceUtil.getInstance(getApplicationContext()).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
                startActivity(new Intent(MainActivity.this, DashboardActivity.class));
                MainActivity.this.finish();
            }
        }, SPLASH_TIME);
    }


    /**
     * Unlike the other start* helpers, this one does not set IS_USER_DETAILS_COMPLETED before
     * going to the welcome screen.
     */
    private void startIntroductionActivity() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(MainActivity.this, WelComeScreenActivity.class));
                MainActivity.this.finish();
            }
        }, SPLASH_TIME);
    }


    /**
     * With no shared GoogleApiClient, it only waits SPLASH_TIME and opens the welcome screen.
     * Otherwise it connects, signs out of Google, and then opens the same screen without the extra
     * delay.
     */
    private void startLoginActivity() {
        if (ConnectNextApplication.mGoogleApiClient == null) {
            LogUtil.d(TAG, "startLoginActivity() :: starting login activity");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(MainActivity.this, WelComeScreenActivity.class));
                    MainActivity.this.finish();
                }
            }, SPLASH_TIME);

        } else {
            LogUtil.d(TAG, "startLoginActivity() :: signing out social auth");
            ConnectNextApplication.mGoogleApiClient.connect();
            ConnectNextApplication.mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    // The callback unregisters itself first, so a later reconnect of the shared
                    // client does not repeat the sign-out and navigation.
                    ConnectNextApplication.mGoogleApiClient.unregisterConnectionCallbacks(this);

                    // The sign-out Status is not inspected; any result leads to the welcome
                    // screen.
                    Auth.GoogleSignInApi.signOut(ConnectNextApplication.mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            LogUtil.d(TAG, "startLoginActivity() :: onConnected starting login activity");
                            MainActivity.this.startActivity(new Intent(MainActivity.this, WelComeScreenActivity.class));
                            MainActivity.this.finish();
                        }
                    });
                }

                @Override
                public void onConnectionSuspended(int cause) {
                    // A suspended connection also unregisters and navigates, so the splash is not
                    // left waiting for onConnected.
                    ConnectNextApplication.mGoogleApiClient.unregisterConnectionCallbacks(this);
                    LogUtil.e(TAG, "startLoginActivity() :: GoogleApiClient is onConnectionSuspended");
                    MainActivity.this.startActivity(new Intent(MainActivity.this, WelComeScreenActivity.class));
                    MainActivity.this.finish();
                }
            });
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode) {
        // Only the main batch (code 20) continues startup. The Bluetooth check starts an
        // asynchronous request and does not hold back startDriveNext or the version check.
        if (requestCode == REQUEST_PERMISSIONS) {
            checkBTONOff();

            startDriveNext();
            checkAppVersionAndLogin();
        }
    }

    /**
     * Does nothing below API 31. On API 31+ it requests the Bluetooth permissions when any of the
     * three is missing.
     */
    public void checkBTONOff() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            if (checkSelfGrentedBTPremission()) {
                LogUtil.d(TAG, "Permission is grented ");
            } else {
                checkBTPermisionRequest();
            }
        }
    }

    /**
     * Returns true only when BLUETOOTH_SCAN, BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE are all
     * granted. The check is made against the application context.
     */
    private boolean checkSelfGrentedBTPremission() {
        if (ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(ConnectNextApplication.getInstance(),
                        Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int lastGrantResult = 0;
        // Only the last entry in grantResults decides the log line. An empty array leaves
        // lastGrantResult at 0, which is logged as granted.
        for (int grantResult : grantResults) {
            lastGrantResult = grantResult;
        }
        // 0 equals PackageManager.PERMISSION_GRANTED. requestCode is not checked, so results for
        // both code 20 and code 30 end in this log line, and nothing else happens here after
        // super.
        LogUtil.d(TAG, lastGrantResult == 0 ? "Permissions are grented -onPermissionsBTGranted" : "onRequestPermissionsResult: ");

    }

    /**
     * For request code 30 it shows a dialog that cannot be cancelled. "Yes" opens this app's
     * system settings page with request code 1000; "No" closes the activity. Any other code does
     * nothing.
     */
    private void onPermissionsBTGranted(int requestCode) {
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("ConnectNext");
            alertDialogBuilder.setMessage("Permission are denied by user, please enable it")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.dismiss();
                                    try {
                                        Intent myAppSettings = new Intent(
                                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                Uri.fromParts("package", getPackageName(), null));
                                        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivityForResult(myAppSettings, 1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
            alertDialogBuilder.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            finish();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    private void checkBTPermisionRequest() {

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all three
        // are granted. Example: SCAN denied and the other two granted gives -1 + 0 + 0 = -1, which
        // is not 0, so a request follows.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_SCAN)
                + ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_CONNECT)
                + ContextCompat.checkSelfPermission(this, android.Manifest.permission.BLUETOOTH_ADVERTISE) != PackageManager.PERMISSION_GRANTED) {
            // A rationale for any one of the three permissions is enough to show the explanation
            // dialog first. OK then requests all three under code 30, and Cancel finishes the
            // splash.
            if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.BLUETOOTH_SCAN) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.BLUETOOTH_CONNECT) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.BLUETOOTH_ADVERTISE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setMessage("Bluetooth permissions are required to do the Connection.");
                builder.setTitle("Please grant those permissions");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE}, PERMISSIONS_REQUEST_CODE);
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
                final AlertDialog dialog = builder.create();

                dialog.show();
            } else {
                LogUtil.d(TAG, " checkBTPermisionRequest else is called");
                // Used when no rationale is due, as on the first request, and asks for all three
                // at once.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_ADVERTISE}, PERMISSIONS_REQUEST_CODE);
            }

        } else {
            LogUtil.d(TAG, "Permissions already granted -checkSelfPermission");
            Toast.makeText(this, "Permissions already granted", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Separates the Bluetooth request from the main batch (20), so results can be told apart by
     * code.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 30;

    @Override
    public void onPermissionsReject(int requestCode) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // Shown only for the main batch. "No" closes the splash; this listener does nothing
            // for "Yes".
            askForPermission("Permission are denied by user, please enable it", "Yes", "No", new IAlertListener() {
                @Override
                public void onYesPressed() {

                }

                @Override
                public void onNoPressed() {
                    MainActivity.this.finish();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onSignInResponse(int responseCode, CNUserModel cnUserModel, CNTokenModel cnTokenModel, String message) {
        // responseCode 0 means signed in. Any other code sends the user to the introduction screen
        // after SPLASH_TIME.
        if (responseCode == 0) {
            boolean done_user_details = SharedPreferenceUtil.getInstance(this).
                    getBooleanSharedPreferences("IS_USER_DETAILS_COMPLETED", false);

            // A session without completed user details is signed out. CNUserManager then calls
            // onSignOutResponse, which runs startLoginActivity.
            if (!done_user_details) {
                LogUtil.e(TAG, "User details is not done, so signing out");
                CNUserManager.getInstance().cnMobileSignOut(cnUserModel, this);
            } else {
                LogUtil.e(TAG, "User details is done, redirecting to main screens");
                // User and token are cached before the delay, so later screens can read them from
                // ApplicationCache.
                ApplicationCache.getInstance().setCnUserModel(cnUserModel);
                ApplicationCache.getInstance().setCnTokenModel(cnTokenModel);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The TPA-uninstall check takes priority. UiUtils.redirectToScreen is also
                        // given SPLASH_TIME, so the user may see the splash for longer than one
                        // SPLASH_TIME in total.
                        if (!UiUtils.isRedirectToTPAUninstallScreen(MainActivity.this)) {
                            UiUtils.redirectToScreen(MainActivity.this, SPLASH_TIME);
                        }
                    }
                }, SPLASH_TIME);

            }
        } else {
            startIntroductionActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onSignOutResponse(int errorCode, String message) {
        startLoginActivity();
    }

    @Override
    public void onRefreshTokenResponse(int errorCode, CNTokenModel cnTokenModel, String message) {
        // Only a zero error code replaces the cached token; on failure the previous token stays.
        if (errorCode == 0) {
            ApplicationCache.getInstance().setCnTokenModel(cnTokenModel);
        }
    }

    @Override
    public void onUpdateProfileResponse(int errorCode, String message) {

    }

    @Override
    public void onDeleteUserResponse(int responseCode, String message) {

    }

    @Override
    public void run() {
        // Runs on mThread, started by startReaderThread, so DB population stays off the UI thread
        // at background priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        try {
            // If population throws, the exception is logged and no message is sent. The marker
            // then stays unchanged, so the next launch tries population again.
            populateLocalDBData();

            Message message = new Message();
            message.what = 1;
            // The handler reads only message.what; obj is not used.
            message.obj = "";
            mHandler.sendMessage(message);
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception # ", e);
        }
    }

    /**
     * The insert chains are only subscribed here and run on Schedulers.io(). This method, and so
     * message 1, can finish before the inserts complete.
     */
    private void populateLocalDBData() {
        String vehicleListJsonString = EnvironmentConfiguration.getInstance().getOfflineVehicleDetails(this);

        // An empty or null vehicle JSON skips the vehicle insert and the vehVarTimeStamp write,
        // and the VCF part still runs.
        if (!TextUtils.isEmpty(vehicleListJsonString)) {
            GetVehicleListResponseModel getVehicleListResponseModel = Utils.getGson().fromJson(vehicleListJsonString,
                    GetVehicleListResponseModel.class);
            // Stores the vehicle-variant timestamp from EnvironmentConfiguration alongside the
            // vehicle list it came with.
            SharedPreferenceUtil.getInstance(this).writeIntegerSharePreferences("vehVarTimeStamp",
                    EnvironmentConfiguration.getInstance().getLastVehVarTime());
            Disposable table_vehicles_data_insert = VehicleManager.getInstance().
                    insertVehicleListToDBObservable(MainActivity.this, getVehicleListResponseModel.getVehicleModelArrayList()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.d(TAG, "In onError" + Thread.currentThread() + e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            LogUtil.d(TAG, getVehicleListResponseModel.toString());
            LogUtil.d(TAG, table_vehicles_data_insert.toString());
        }

        String vccFDetails = EnvironmentConfiguration.getInstance().getOfflineVCFDetails(this);
        // Each VCFModel gets its own subscription on the io scheduler. With N models there are N
        // independent inserts, and their order of completion is not fixed.
        if (!TextUtils.isEmpty(vccFDetails)) {
            OfflineVCFModel offlineVCFModel = Utils.getGson().fromJson(vccFDetails,
                    OfflineVCFModel.class);
            List<VCFModel> vccFModelArrayList = offlineVCFModel.getVehiclesDetails();
            for (int i = 0; i < vccFModelArrayList.size(); i++) {
                VCFModel vccfModel = vccFModelArrayList.get(i);
                Disposable table_vcf_data_insert = VehicleManager.getInstance().
                        insertUpdateMasterTableObservable(vccfModel).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                LogUtil.d(TAG, "In onNext" + aBoolean + " " + Thread.currentThread());
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.d(TAG, "In onError" + Thread.currentThread() + e);
                            }

                            @Override
                            public void onComplete() {
                                LogUtil.d(TAG, "In onComplete" + Thread.currentThread());
                            }
                        });
                LogUtil.d(TAG, table_vcf_data_insert.toString());
            }

        }
        DisclaimerDetails disclaimerDetails = new DisclaimerDetails();
        disclaimerDetails.setName("Default");
        disclaimerDetails.setVersion("1");
        disclaimerDetails.setStatus(1);
        // The date is stored in whole seconds; for example, 12,345 ms becomes 12.
        disclaimerDetails.setDateTime(System.currentTimeMillis() / 1000);
        // The disclaimer is written on every population run, after the inserts are only scheduled,
        // not finished.
        TPAManager.getInstance().addUpdateDisclaimerDetails(this, disclaimerDetails);
    }

    /**
     * Draws a linear two-colour gradient from top-left to bottom-right and sets it as the
     * background of the activity's content root.
     */
    public void setGradient() {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor("#FF307fe2"), Color.parseColor("#FF034eac")});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        findViewById(android.R.id.content).setBackground(gradientDrawable);
    }

    public void setBG() {

        // Waits 500 ms before loading, then picks the night GIF when night mode is on and the day
        // GIF otherwise.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int splashRes = R.drawable.connectnext_splash_v2;
                if(Utils.isNightModeEnable(getApplicationContext())){
                    splashRes = R.drawable.connectnext_splash_v2_night;
                }

                Glide.with(getApplicationContext()).asGif()
                        .load(splashRes)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // A loop count of 1 makes the GIF play once and then stop on its
                                // last frame.
                                resource.setLoopCount(1);
                                // Both listener methods return false, so Glide still handles the
                                // target itself: the GIF on success, and its normal failure
                                // handling on error.
                                return false;
                            }
                        })
                        .into(mIVSplashScreen);
            }
        },500);
    }

    /**
     * Synchronized with stopReaderThread on this activity. The null check means at most one reader
     * thread per instance, even if the version check runs twice.
     */
    public synchronized void startReaderThread() {
        if (mThread != null)
            return;
        mThread = new Thread(this);
        mThread.start();
    }

    /**
     * Stops the reader thread.
     */
    public synchronized void stopReaderThread() {
        try {
            if (mThread != null) {
                mThread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by startReaderThread and stopReaderThread, and only read or written inside those
     * synchronized methods.
     */
    protected Thread mThread;
    private Intent mServiceIntent;

    private void startUploadService() {
        try {
            Intent intent = new Intent(this.getApplicationContext(), UploadTripsBroadCast.class);
            // The action and the target class identify the broadcast. cancel() below can only
            // remove an earlier alarm if its PendingIntent matches this one.
            intent.setAction("com.misavex.drivepro.uploadtrips");
            PendingIntent pendingIntent;
            // From API 31 the mutability flag is passed explicitly. Below that no flags are
            // passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(BootLoader.getContext(), 0,
                        intent, PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(BootLoader.getContext(), 0,
                        intent, 0);
            }

            // 70,000 ms means a trigger every 70 seconds. From API 19 the system treats
            // setRepeating as inexact and may shift the deliveries.
            int interval = 70000;
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // Cancelling first means repeated launches keep a single schedule instead of
                // stacking several alarms.
                alarmManager.cancel(pendingIntent);
                // ELAPSED_REALTIME_WAKEUP counts from boot, wakes the device, and fires first at
                // once because the start time is now.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), interval, pendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
