/*
 * Shows a disclaimer page in a web view and lets the user decline it, which signs the user out.
 * When the network is up, initUI asks TPAManager for disclaimer details, and onResponse compares
 * the cloud version with the stored one. A newer version downloads fresh HTML files; otherwise the
 * saved file or the bundled asset is shown through loadDisclaimerInWebView and readDisclaimer.
 * Declining runs performLogoutOperation, whose delayed steps end in cnMobileSignOut, and
 * onSignOutResponse clears the cache and restarts at the welcome screen. The one mSpinnerDialog is
 * shared by the load path, the logout path and onPause.
 */
package com.misavex.connectnextappone.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.misavex.connectnext.HTTP.AuthServiceCallBack;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.oauth.model.CNTokenModel;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.TPAManager;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.DisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.GetDisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.customviews.LollipopWebView;
import com.misavex.connectnextappone.customviews.SpinnerDialog;
import com.misavex.connectnextappone.services.connectnext.firebase.FCMService;
import com.misavex.connectnextappone.ui.activities.base._BaseActivity;
import com.misavex.connectnextappone.utils.FileManager;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

import retrofit2.Response;
import okhttp3.ResponseBody;
import com.squareup.otto.Subscribe;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;



/**
 * Acts as the WebServiceCallBack for the TPAManager disclaimer requests and as the
 * AuthServiceCallBack for sign-out. Of the AuthServiceCallBack methods, only onSignOutResponse has
 * a body.
 */
public class TermConditionsWebViewActivity extends _BaseActivity implements AuthServiceCallBack, WebServiceCallBack {

    private static final String TAG = TermConditionsWebViewActivity.class.getSimpleName();
    private LinearLayout parentLinearLayout;
    private Button btnDecline;
    /**
     * Shown while disclaimer details are fetched and during logout. It is hidden after a
     * successful page load, by setProgressBar with GONE or INVISIBLE, or in onPause.
     */
    private SpinnerDialog mSpinnerDialog;
    private TextView txtDisclaimer;
    private LollipopWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions_web_view);
        // initUI looks up views and may start the network request, so it must run after
        // setContentView.
        initUI();
    }

    private void checkIfDeclineIsToBeShown() {
        // Only the presence of the extra is checked, not its value. This runs on every page load,
        // because loadDisclaimerInWebView calls it.
        btnDecline.setVisibility(getIntent().hasExtra("EXTRA_DECLINE_FLAG") ? View.VISIBLE : View.GONE);
    }

    private void initUI() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_cn4_back);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation only closes this screen; nothing is declined or cleared.
                finish();
            }
        });

        txtDisclaimer = (TextView) findViewById(R.id.txt_disclaimer);
        // Lets the text view scroll its own content without a surrounding scroll view.
        txtDisclaimer.setMovementMethod(new ScrollingMovementMethod());
        btnDecline = (Button) findViewById(R.id.btnDecline);
        // The spinner must exist before the online branch below shows it.
        mSpinnerDialog = new SpinnerDialog(TermConditionsWebViewActivity.this);
        parentLinearLayout = (LinearLayout) findViewById(R.id.parentLinearLayout);
        webView = (LollipopWebView) findViewById(R.id.webView);
        // Online, the spinner is shown and onResponse decides what to load. Offline, the stored or
        // bundled copy loads at once and the spinner is never shown.
        if (Utils.isNetworkConnected(TermConditionsWebViewActivity.this)) {
            mSpinnerDialog.show();
            TPAManager.getInstance().getTPADisclaimerDetails(getPackageName(), WebServiceRequest.GET_DISCLAIMERS_DETAILS, this);
        } else {
            loadDisclaimerInWebView();
        }
        // The listener returns true so the long press is consumed, and long clicks are also turned
        // off, so the page gives no long-press actions.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setLongClickable(false);
        // Must run after btnDecline is assigned above, or setting its listener would fail.
        registerClickListeners();
    }

    private void loadDisclaimerInWebView() {
        // The result is null only when the bundled asset could not be read. In that case the web
        // view is left as it was and the spinner stays up.
        String disclaimerText = readDisclaimer();
        if (disclaimerText != null) {
            try {
                // The HTML is loaded from the string itself, with an empty base URL and an empty
                // history URL.
                webView.loadDataWithBaseURL("", disclaimerText, "text/html", "UTF-8", "");
                // The spinner is dismissed only when the load call did not throw.
                mSpinnerDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs even when no text was loaded, so the decline button still gets its visibility.
        checkIfDeclineIsToBeShown();
    }

    /**
     * Unsubscribes the last vehicle's FCM topics, shows the spinner and broadcasts a stop-service
     * action. After 5000 ms it either signs out of Google and then calls redirectToLoginScreen, or
     * calls redirectToLoginScreen directly. The caller deletes the database right after this
     * returns, so that deletion runs before the delayed sign-out.
     */
    private void performLogoutOperation() {
        try {
            UserModel userModel = ApplicationCache.getInstance().getUserModel();
            if (userModel != null) {
                FCMService fcmService = FCMService.getInstance(getApplicationContext());
                VehicleModel lastConnectedVehicle = VehicleManager.getInstance().getLastConnectedVehicle();
                if (lastConnectedVehicle != null) {
                    fcmService.unsubscribeTopicsToVC(lastConnectedVehicle.getVC());
                }
                // If getOAuthType returns null, this throws, and the catch below ends logout
                // before the broadcast or any sign-out.
                boolean isGoogleUser = userModel.getOAuthType().equalsIgnoreCase("Google");
                setProgressBar(View.VISIBLE, "");
                Intent intent = new Intent();
                intent.setAction("com.misavex.drivepro.ACTION_STOP_SERVICE");
                intent.setPackage("com.misavex.connectnextappone");
                TermConditionsWebViewActivity.this.sendBroadcast(intent);
                if (isGoogleUser) {
                    new Handler().postDelayed(() -> disconnectFromGoogle(), 5000L);
                } else {
                    new Handler().postDelayed(() -> redirectToLoginScreen(), 5000L);
                }
            } else {
                setProgressBar(View.VISIBLE, "");
                TermConditionsWebViewActivity.this.sendBroadcast(new Intent("com.misavex.drivepro.ACTION_STOP_SERVICE"));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redirectToLoginScreen();
                    }
                }, 5000L);
                LogUtil.e(TAG, "Cached user model is null.");
            }

        } catch (Exception e) {
            // Any exception ends logout here, and the spinner shown above stays visible.
            e.printStackTrace();
        }
    }

    /**
     * Picks the dark-mode file name in night mode, otherwise the light one. A file saved under
     * that name by the download path is preferred; the bundled asset of the same name is used when
     * the file is absent or reads as null.
     */
    private String readDisclaimer() {
        String disclaimerFileName = "";
        if (Utils.isNightModeEnable(TermConditionsWebViewActivity.this)) {
            disclaimerFileName = "CN_Disclaimer_DM.html";
        } else {
            disclaimerFileName = "CN_Disclaimer.html";
        }
        if (FileManager.getInstance().isFilePresent(TermConditionsWebViewActivity.this, disclaimerFileName)) {
            LogUtil.i(TAG, "Disclaimer is already downloaded.");
            String content = FileManager.getInstance().readDataFromFile(TermConditionsWebViewActivity.this, disclaimerFileName);
            return content == null ? getOfflineDisclaimer(disclaimerFileName) : content;
        } else {
            return getOfflineDisclaimer(disclaimerFileName);
        }
    }

    private void disconnectFromGoogle() {
        try {
            // The callback redirects whatever the Status says, so server sign-out still runs after
            // a failed Google sign-out. If signOut itself throws, redirectToLoginScreen is never
            // called.
            Auth.GoogleSignInApi.signOut(ConnectNextApplication.mGoogleApiClient)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            redirectToLoginScreen();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the named asset line by line and returns its text, or null on an IOException such as a
     * missing asset. Each line, the last included, ends with a newline, and the reader uses the
     * platform default charset.
     */
    private String getOfflineDisclaimer(String fileName) {
        LogUtil.i(TAG, "Show local Disclaimer copy.");

        StringBuilder content = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = getResources().getAssets().open(fileName);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            // readLine drops line terminators, so a newline is appended after each line.
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line).append('\n');
            }
            return content.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs after the return above, so the streams are closed on
            // success too.
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Despite its name, this only starts the server sign-out, on the UI thread, with this activity
     * as the callback. Navigation happens later in onSignOutResponse through closeApp.
     */
    private void redirectToLoginScreen() {
        try {
            runOnUiThread(() -> {
                CNUserManager.getInstance().cnMobileSignOut(ApplicationCache.getInstance().getCnUserModel(), TermConditionsWebViewActivity.this);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerClickListeners() {
        btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTermsAndConditionDialog();
            }
        });
    }

    /**
     * msg is unused. With VISIBLE, an already showing spinner is dismissed and shown again. GONE
     * and INVISIBLE hide it, and any other value does nothing.
     */
    private void setProgressBar(int visibility, String msg) {
        try {
            if (visibility == View.VISIBLE) {
                if (mSpinnerDialog != null) {
                    if (!mSpinnerDialog.isShowing()) {
                        mSpinnerDialog.show();
                    } else {
                        mSpinnerDialog.dismiss();
                        mSpinnerDialog.show();
                    }
                }
            } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
                if (mSpinnerDialog != null && mSpinnerDialog.isShowing()) {
                    mSpinnerDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Asks the user to confirm declining the terms, which logs the user out
    private void showTermsAndConditionDialog() {
        // A new dialog is built on each Decline tap.
        final Dialog mDialog = new Dialog(TermConditionsWebViewActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = mDialog.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.terms_and_condition_unchecked_dialog_layout, null);

        TextView tvOk = dialogView.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // Offline, the dialog closes and only a snackbar appears, so nothing is deleted or
                // signed out.
                if (Utils.isNetworkConnected(TermConditionsWebViewActivity.this)) {
                    performLogoutOperation();
                    // The cached user model is still set here, because the cache is cleared only
                    // once sign-out succeeds.
                    UserManager.getInstance().deleteUserModelFromDB(TermConditionsWebViewActivity.this,
                            ApplicationCache.getInstance().getUserModel());
                    UserManager.getInstance().deleteContactsFromDB(ConnectNextApplication.getInstance());
                    Utils.clearAppDatabase(TermConditionsWebViewActivity.this);
                } else {
                    Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.error_message_internet_down));
                }
            }
        });

        TextView tvCancel = dialogView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        mDialog.setContentView(dialogView);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside does not close the dialog, but the back key does.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    @Subscribe
    public void deleteEventAvailable(String msg) {
        // The log tag and text are fixed strings, not tied to this class's TAG.
        LogUtil.d("DeleteCallBack", "Home::deleteEventAvailable() :: FCM message received :: " + msg);
        // The dialog appears only when the message text contains the cached user's email. With no
        // cached user, the message is ignored.
        if (ApplicationCache.getInstance().getUserModel() != null && msg.contains(ApplicationCache.getInstance().getUserModel().getEmail())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDeleteUserDialog(getString(R.string.lable_delete_account_msg));
                }
            });
        }
    }

    /**
     * This screen starts no sign-in, token refresh, profile update or user deletion, so these
     * callbacks do nothing.
     */
    @Override
    public void onSignInResponse(int responseCode, CNUserModel userModel, CNTokenModel authToken, String message) {

    }

    @Override
    public void onSignOutResponse(int errorCode, String message) {
        // Zero means success. Any other code leaves the session and cache untouched, hides the
        // spinner and shows a retry message.
        if (errorCode == 0) {
            // The session is disconnected only if it reports as connected.
            if (ConnectionManager.getConnectNextSessionConnectionStatus()) {
                ConnectionManager.disConnect(ConnectionManager.getConnectNextConnectionType(), "UserSignOut");
            }
            // Clearing the user and token models here is what marks the user as signed out in the
            // cache.
            ApplicationCache.getInstance().setUserModel(null);
            ApplicationCache.getInstance().setTokenModel(null);
            SharedPreferenceUtil.getInstance(TermConditionsWebViewActivity.this).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", false);
            Utils.saveDefaultLastDashboardState(getApplicationContext());
            Utils.cancelNotification(1);

            // The local broadcast reaches only receivers inside this app process.
            Intent intent = new Intent("com.misavex.connectnextappone.ACTION_SIGN_OUT_COMPLETE");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(TermConditionsWebViewActivity.this).sendBroadcast(intent);
            closeApp();
        } else {
            setProgressBar(View.GONE, "");
            Utils.showSnackBar(parentLinearLayout, TermConditionsWebViewActivity.this.getString(R.string.err_msg_try_again));
        }
    }

    @Override
    public void onRefreshTokenResponse(int responseCode, CNTokenModel authToken, String message) {

    }

    @Override
    public void onUpdateProfileResponse(int errorCode, String errorMessage) {

    }

    /**
     * The welcome screen is started first. finishAffinity then finishes this activity and the ones
     * below it in the task that share its affinity.
     */
    private void closeApp() {
        setProgressBar(View.GONE, "");
        TermConditionsWebViewActivity.this.startActivity(new Intent(this, WelComeScreenActivity.class));
        finishAffinity();
    }

    @Override
    public void autoConfigUIUpdate() {
        // Opens the dashboard with vcConfirmation set to true, then finishes this activity and
        // those below it that share its affinity.
        Intent intent = new Intent(TermConditionsWebViewActivity.this, DashboardActivity.class);
        intent.putExtra("vcConfirmation", true);
        TermConditionsWebViewActivity.this.startActivity(intent);
        finishAffinity();
    }

    @Override
    public void onDeleteUserResponse(int responseCode, String message) {

    }

    /**
     * Ignores a null bundle or one without BUNDLE_KEY_COMMAND_ID; otherwise the update dialog is
     * shown on the UI thread.
     */
    @Subscribe
    public void onMihupUpdateReceived(final Bundle bundle) {
        if (bundle == null)
            return;
        if (!bundle.containsKey("BUNDLE_KEY_COMMAND_ID"))
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMihupUpdateDialog(bundle);
            }
        });
    }

    /**
     * Branches on request type. Paths that fall out of the switch through break load the stored or
     * bundled copy. A newer cloud version, the default case and a dark-mode download outside night
     * mode return without loading here.
     */
    @Override
    public void onResponse(Response mServiceResult, WebServiceRequest mRequestType, WebServiceResponseCode responseCode, Throwable mThrowable) {
        try {
            if (responseCode == WebServiceResponseCode.SUCCESS) {
                switch (mRequestType) {
                    case GET_DISCLAIMERS_DETAILS:
                        // A status of 0 counts as success. The body is cast to ResponseModel and
                        // then to GetDisclaimerDetails; a failed cast is caught by the outer
                        // catch, and then no page loads.
                        if (mServiceResult != null && mServiceResult.body() != null && ((ResponseModel) mServiceResult.body()).getStatus() == 0) {
                            DisclaimerDetails mDisclaimerDetails = ((GetDisclaimerDetails) mServiceResult.body()).getData();
                            if (mDisclaimerDetails != null && mDisclaimerDetails.getContentFilePath() != null) {
                                String mCloudVersion = mDisclaimerDetails.getVersion();
                                // The local version is the largest value in the Version column of
                                // DisclaimerDB.
                                String mLocalVersion = TPAManager.getInstance().getMaxProtocolVersion("DisclaimerDB", "Version");
                                LogUtil.d(TAG, "checkDisclaimerUpdate() local version :: " + mLocalVersion);
                                try {
                                    // Versions are compared as floats. For example, cloud "1.2"
                                    // against local "1.1" downloads, but cloud "1.10" against
                                    // local "1.9" parses as 1.1 < 1.9 and does not. A null on
                                    // either side, or equal values, just shows the existing copy.
                                    if ((mCloudVersion != null && mLocalVersion != null)
                                            && ((Float.parseFloat(mCloudVersion) > (Float.parseFloat(mLocalVersion))))) {
                                        LogUtil.d(TAG, "checkDisclaimerUpdate() :: cloud is having updated disclaimer");
                                        // The new details are recorded before either download
                                        // starts.
                                        TPAManager.getInstance().addUpdateDisclaimerDetails(ConnectNextApplication.getInstance(), mDisclaimerDetails);
                                        // Download latest disclaimer html.
                                        TPAManager.getInstance().downloadDisclaimers(mDisclaimerDetails.getContentFilePath(), WebServiceRequest.DOWNLOAD_DISCLAIMERS, this);
                                        // The dark-mode file is fetched only when a path is given.
                                        // Otherwise, in night mode, readDisclaimer keeps using the
                                        // saved or bundled dark file.
                                        if (mDisclaimerDetails.getContentDMFilePath() != null) {
                                            TPAManager.getInstance().downloadDisclaimers(mDisclaimerDetails.getContentDMFilePath(), WebServiceRequest.DOWNLOAD_DM_DISCLAIMERS, this);
                                        }
                                    } else {
                                        loadDisclaimerInWebView();
                                    }
                                    return;
                                } catch (NumberFormatException nfe) {
                                    nfe.printStackTrace();
                                }
                            }
                        }
                        // Reached when the status is not 0, the details are empty, or a version
                        // failed to parse.
                        break;
                    case DOWNLOAD_DISCLAIMERS:
                        // Saving requires a successful HTTP code and a non-null body.
                        if (mServiceResult != null && mServiceResult.body() != null && mServiceResult.isSuccessful()) {
                            try {
                                ResponseBody data = (ResponseBody) mServiceResult.body();
                                if (FileManager.getInstance().writeDataToFile(ConnectNextApplication.getInstance(),
                                        "CN_Disclaimer.html", data.string())) {
                                    LogUtil.d(TAG, "Write disclaimer successfully." + mServiceResult);
                                } else {
                                    LogUtil.d(TAG, "Write disclaimer fail.");
                                }
                                // The page loads here even if the write failed, because
                                // readDisclaimer then falls back to the bundled asset. In night
                                // mode the dark-mode response loads the page again once its file
                                // is saved.
                                loadDisclaimerInWebView();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A failed or empty download breaks out to the fallback load below.
                        break;
                    case DOWNLOAD_DM_DISCLAIMERS:
                        LogUtil.d(TAG, "onResponse() :: DOWNLOAD_DISCLAIMERS_DM");
                        if (mServiceResult != null && mServiceResult.body() != null && mServiceResult.isSuccessful()) {
                            try {
                                ResponseBody data = (ResponseBody) mServiceResult.body();
                                if (FileManager.getInstance().writeDataToFile(ConnectNextApplication.getInstance(),
                                        "CN_Disclaimer_DM.html", data.string())) {
                                    LogUtil.d(TAG, "Write disclaimer successfully." + mServiceResult);
                                } else {
                                    LogUtil.d(TAG, "Write disclaimer fail.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // In night mode the page is loaded again so the saved dark-mode file is
                        // shown.
                        if (Utils.isNightModeEnable(TermConditionsWebViewActivity.this)) {
                            loadDisclaimerInWebView();
                        }
                        return;
                    // Other request types are ignored and nothing is loaded.
                    default:
                        return;
                }
                // Fall back to the stored or bundled disclaimer
                loadDisclaimerInWebView();
            } else {
                // Any non-success response code shows the stored or bundled copy.
                loadDisclaimerInWebView();
            }
        } catch (Exception e) {
            // An exception anywhere in the handler leaves the page unloaded, and the spinner stays
            // up if it was showing.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // The spinner is hidden whenever the activity pauses, even if a request or logout is still
        // pending.
        super.onPause();
        try {
            if (mSpinnerDialog != null && mSpinnerDialog.isShowing()) {
                mSpinnerDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
