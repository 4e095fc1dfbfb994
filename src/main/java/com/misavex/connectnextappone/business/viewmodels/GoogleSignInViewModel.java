/*
 * Drives Google sign-in for a screen and chains it into the app's own account sign-in. The
 * constructor connects the shared GoogleApiClient and signs out if a silent sign-in result is
 * already available. The view launches the intent from getGoogleSignInRequest and passes the
 * outcome to handleSignInResult. That builds a UserModel and calls uploadUserDetails, which resets
 * local data for an unknown email and calls cnMobileSignIn; its result arrives in
 * onSignInResponse. Progress, success and errors go to the IViewHandler set through
 * setIViewUpdate, and each report is dropped while no handler is set.
 */
package com.misavex.connectnextappone.business.viewmodels;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.misavex.connectnext.HTTP.AuthServiceCallBack;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.oauth.model.CNTokenModel;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IViewHandler;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.business.models.DiscoveryVCFModel;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.Utils;

import retrofit2.Response;

public class GoogleSignInViewModel extends AndroidViewModel implements WebServiceCallBack, AuthServiceCallBack {
    /**
     * Codes passed to IViewHandler.onError. GOOGLE_SIGN_FAIL is for a Google failure that carries
     * a status message, GOOGLE_SIGN_USER_CANCEL for a cancel, and GOOGLE_TRY_AGAIN for failures
     * after Google sign-in succeeded.
     */
    public static final int GOOGLE_SIGN_FAIL = 100;
    public static final int GOOGLE_SIGN_USER_CANCEL = 101;
    public static final int GOOGLE_TRY_AGAIN = 102;
    private static final String TAG = GoogleSignInViewModel.class.getName();
    private IViewHandler mIViewUpdate;
    private Application mContext;
    /**
     * A generic retry message, loaded once from resources and reused for every GOOGLE_TRY_AGAIN
     * report.
     */
    private String errorMsg;

    /**
     * Constructor
     */
    public GoogleSignInViewModel(Application application) {
        super(application);
        mContext = application;
        errorMsg = mContext.getString(R.string.err_msg_try_again);
        initGoogleClient();
    }

    /**
     * Initialize google api client
     */
    private void initGoogleClient() {
        // A connection failure is printed and ignored, and the silent sign-in attempt below still
        // runs.
        try {
            ConnectNextApplication.mGoogleApiClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(ConnectNextApplication.mGoogleApiClient);
            // isDone means a cached result is available at once, and only then is the account
            // signed out; a pending result is left alone.
            if (opr.isDone()) {
                performSignOut();
            }
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Perform google sign out
     */
    private void performSignOut() {
        try {
            Auth.GoogleSignInApi.signOut(ConnectNextApplication.mGoogleApiClient).setResultCallback(status -> {
                LogUtil.d(TAG, "Google sign out done");
                // Sent from the result callback, so other components hear about sign-out only
                // after it has completed, not when signOut is called.
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("com.misavex.connectnextappone.ACTION_SIGN_OUT_COMPLETE"));
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set error msg to view
     */
    private void setErrorMsg(int errorCode, String errorMsg) {
        if (mIViewUpdate != null) {
            mIViewUpdate.onError(errorCode, errorMsg);
        }
    }

    /**
     * Set success to view
     */
    private void setSuccess() {
        if (mIViewUpdate != null) {
            mIViewUpdate.onSuccess();
        }
    }

    /**
     * Show progress
     */
    private void showProgressVisibility(int visibility) {
        if (mIViewUpdate != null) {
            mIViewUpdate.setProgressBar(visibility);
        }
    }

    /**
     * Upload user model
     */
    private void uploadUserDetails(UserModel userModel) {
        try {
            ApplicationCache.getInstance().setUserModel(userModel);
            // A user counts as new when the local DB has no row for this email. Only then are
            // contacts, the app database, preferences and DiscoveryVCFModel reset and the user
            // stored, with the old row deleted before the new one is added.
            UserModel locallyAvailableModel =
                    UserManager.getInstance().getUserDetailsUsingIDFromDB(mContext, userModel.getEmail());
            if (locallyAvailableModel == null) {
                LogUtil.e("SplashScreenActivityDriveNext", "New user detected");
                UserManager.getInstance().
                        deleteUserModelFromDB(mContext, userModel);

                /**
                 * Clear all database content and local shared preferences
                 */
                UserManager.getInstance().deleteContactsFromDB(ConnectNextApplication.getInstance());
                Utils.clearAppDatabase(mContext);
                SharedPreferenceUtil.getInstance(mContext).writeStringSharePreferences
                        ("POPULATE_LOCAL_DB", "6.40");
                SharedPreferenceUtil.getInstance(mContext)
                        .writeBooleanSharePreferences("IS_INTRODUCTION_COMPLETE", true);
                DiscoveryVCFModel.getInstance().clear();

                UserManager.getInstance().
                        addUpdateUserDetailsTODB(mContext, userModel);
            }
            // Signs in with the CN user model already held in ApplicationCache, not with
            // userModel. Passing this as the callback routes the result to onSignInResponse.
            CNUserManager.getInstance().cnMobileSignIn(ApplicationCache.getInstance().
                    getCnUserModel(), mContext, this);
        } catch (Exception e) {
            // Any failure in the steps above hides progress and reports GOOGLE_TRY_AGAIN, so the
            // view does not keep showing progress after such a failure.
            e.printStackTrace();
            LogUtil.printStackTrace(e);
            showProgressVisibility(View.GONE);
            setErrorMsg(GOOGLE_TRY_AGAIN, errorMsg);
        }
    }

    /**
     * Get signIn Intent
     */
    public Intent getGoogleSignInRequest() {
        try {
            // Builds the shared client on demand. A null return means building the intent threw,
            // and the caller has to handle that.
            if (ConnectNextApplication.mGoogleSignInClient == null) {
                ConnectNextApplication.getInstance().initGoogleSignIn();
            }
            return ConnectNextApplication.mGoogleSignInClient.getSignInIntent();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Handle signIn result
     */
    public void handleSignInResult(GoogleSignInResult result) {
        try {
            LogUtil.d(TAG, "handleSignInResult:" + result.isSuccess());
            // Progress is shown before the branch. On success it stays visible until
            // onSignInResponse hides it or uploadUserDetails fails.
            showProgressVisibility(View.VISIBLE);
            if (result.isSuccess()) {
                // Signed in successfully, show authenticated UI.
                GoogleSignInAccount acct = result.getSignInAccount();
                UserModel userModel = new UserModel();
                userModel.setSocialId(acct.getId());
                userModel.setOAuthType("Google");
                userModel.setToken(acct.getIdToken());
                userModel.setFirstName("");
                userModel.setUserSocialName(acct.getGivenName());
                String email = acct.getEmail();
                userModel.setEmail(email);
                uploadUserDetails(userModel);
            } else {
                // On failure, progress is hidden first. One status code is reported as a user
                // cancel; any other failure reaches the view only if its status carries a message,
                // so a failure without one triggers no error callback.
                showProgressVisibility(View.GONE);
                // Sign in failed or was cancelled.
                if (result.getStatus().getStatusCode() == 12501) {
                    LogUtil.e(TAG, "User cancelled operation");

                    setErrorMsg(GOOGLE_SIGN_USER_CANCEL, "User cancelled sign in");
                } else if (!DriveNextUtils.isEmpty(result.getStatus().getStatusMessage())) {
                    setErrorMsg(GOOGLE_SIGN_FAIL, result.getStatus().getStatusMessage().toString());
                }
                LogUtil.d(TAG, "Sign in failed: " + result.getStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Got api response
     */
    @Override
    public void onResponse(Response webResponse, WebServiceRequest webServiceRequest, WebServiceResponseCode webServiceResponseCode, Throwable t) {
        // Only DOWNLOAD_DISCLAIMERS is handled, and only by logging. On failure t is dereferenced,
        // so a failure response must come with a Throwable.
        switch (webServiceRequest) {
            case DOWNLOAD_DISCLAIMERS:
                if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                    if (webResponse.body() != null)
                        LogUtil.i(TAG, "Response received:" + webResponse.body().toString());
                    else
                        LogUtil.i(TAG, "Response body null:");
                } else {
                    LogUtil.e(TAG, t.getLocalizedMessage());
                    LogUtil.v(TAG, "Error Occurred");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onSignInResponse(int responseCode, CNUserModel cnUserModel, CNTokenModel model, String errorMessage) {
        // Code 0 is success: the returned user and token are cached and the view is told. Any
        // other code also signs out of Google before reporting GOOGLE_TRY_AGAIN.
        if (responseCode == 0) {
            ApplicationCache.getInstance().setCnUserModel(cnUserModel);
            ApplicationCache.getInstance().setCnTokenModel(model);
            showProgressVisibility(View.GONE);
            setSuccess();
        } else {
            performSignOut();
            showProgressVisibility(View.GONE);
            setErrorMsg(GOOGLE_TRY_AGAIN, errorMsg);
        }
    }

    public void setIViewUpdate(IViewHandler mIViewUpdate) {
        this.mIViewUpdate = mIViewUpdate;
    }

    /**
     * The remaining AuthServiceCallBack methods are empty; this ViewModel reacts only to sign-in
     * responses.
     */
    @Override
    public void onUpdateProfileResponse(int responseCode, String errorMessage) {
    }

    @Override
    public void onSignOutResponse(int responseCode, String errorMessage) {
    }

    @Override
    public void onDeleteUserResponse(int responseCode, String errorMessage) {
    }

    @Override
    public void onRefreshTokenResponse(int responseCode, CNTokenModel cnTokenModel, String errorMessage) {
    }
}
