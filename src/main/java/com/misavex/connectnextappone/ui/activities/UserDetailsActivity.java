/*
 * An Android onboarding screen that asks the user for a display name and profile photo, pre-filled
 * from the cached user model and refreshed from the server. Creating it builds the views, requests
 * the logged-in user's info and the vehicle list, and the replies return through onResponse, which
 * switches on the request type. The screen state is shared through mUserModel, mImagePath and
 * isImageUpdated. Editing the name enables or disables Next. Pressing Next writes the name back,
 * sends a profile update, optionally uploads the picture and moves on to vehicle connection
 * detection. Pressing back starts a sign-out chain that ends in onSignOutResponse.
 */
package com.misavex.connectnextappone.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.ResultCallback;
import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.HTTP.AuthServiceCallBack;
import com.misavex.connectnext.connection.ConnectionManager;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.oauth.model.CNTokenModel;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.utils.LogUtil;
import com.misavex.connectnextappone.ConnectNextApplication;
import com.misavex.connectnextappone.R;
import com.misavex.connectnextappone.business.callbacks.IGlideImageListener;
import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.ApplicationCache;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;
import com.misavex.connectnextappone.business.connectnext.UserManager;
import com.misavex.connectnextappone.business.connectnext.VehicleManager;
import com.misavex.connectnextappone.business.connectnext.models.GetLoggedInUserInfo;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.LastConfigVehicleData;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.business.connectnext.models.VehicleModel;
import com.misavex.connectnextappone.services.connectnext.firebase.FCMService;
import com.misavex.connectnextappone.utils.FileManager;
import com.misavex.connectnextappone.utils.FontFace;
import com.misavex.connectnextappone.utils.PhotoUtils;
import com.misavex.connectnextappone.utils.SharedPreferenceUtil;
import com.misavex.connectnextappone.utils.UiUtils;
import com.misavex.connectnextappone.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo picks arrive through onPickImagePath and onRemoveImagePath from the picker base class.
 * Server replies arrive through onResponse, and sign-in and sign-out results through the
 * AuthServiceCallBack methods.
 */
public class UserDetailsActivity extends PhotoPickerActivity implements View.OnClickListener, WebServiceCallBack, AuthServiceCallBack {

    private static final String TAG = UserDetailsActivity.class.getSimpleName();
    /**
     * Set to this in initUI and used as the context for drawables, so initUI must run before any
     * handler that reads it.
     */
    private Context mContext;
    /**
     * The model held by ApplicationCache, mutated in place and written back to the cache. It may
     * be null, which several branches check before use.
     */
    private UserModel mUserModel;
    /**
     * Path of the last picked photo, handed to updateUserProfile when Next is pressed. It stays
     * null until a pick, and a removal sets it back to null.
     */
    private String mImagePath = null;
    /**
     * True only after Glide reports that a photo was loaded into the profile view. Passed to
     * showBottomSheet so the sheet can tell whether a photo is present.
     */
    private boolean isImageUpdated = false;
    private AppCompatImageView mImgCamera;
    private ImageView mImgUserProfile;
    private Button mBtnNext;
    private EditText mEdUserName;
    private TextView mEdEmailIdValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details_4);
        // initUI must come first because it finds the views and reads the cached model that the
        // later callbacks rely on.
        initUI();
        callTOGetVehicleDataAPI();
    }

    private void callTOGetVehicleDataAPI() {

        // The vehicle-variant timestamp saved in preferences is sent with the request. It falls
        // back to the environment's last value when nothing is stored.
        int vehTimeStamp = SharedPreferenceUtil.getInstance(ConnectNextApplication.getInstance()).getIntegerSharedPreferences("vehVarTimeStamp", EnvironmentConfiguration.getInstance().getLastVehVarTime());
        // When offline, no vehicle list request is made and no message is shown.
        if (Utils.isNetworkConnected(this)) {

            VehicleManager.getInstance().getVehicleList(WebServiceRequest.GET_VEHICLE_LIST, this, vehTimeStamp);
        }
    }

    private void disconnectFromGoogle() {
        try {
            // On any Google sign-out result, success or not, the flow continues to the CN
            // sign-out. A synchronous exception takes the same path through the catch, so the CN
            // sign-out is attempted either way.
            Auth.GoogleSignInApi.signOut(ConnectNextApplication.mGoogleApiClient).setResultCallback(
                    new ResultCallback<com.google.android.gms.common.api.Status>() {
                        @Override
                        public void onResult(com.google.android.gms.common.api.Status status) {
                            redirectToLoginScreen();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            redirectToLoginScreen();
        }
    }


    @Override
    public void onBackPressed() {
        // Sign-out is started before the default back handling. Its completion arrives later in
        // onSignOutResponse.
        performLogoutOperation();
        super.onBackPressed();
    }

    private void initUI() {
        mContext = this;

        //Next Button and its Properties
        mBtnNext = (Button) findViewById(R.id.btnNext);
        mBtnNext.setTypeface(FontFace.getFontFace(getApplicationContext()).getFontRegular());
        // Next starts with the grey background that the text watcher uses for its disabled state.
        mBtnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_rounded_corner_pastel_gray_background));

        //User Name and its Properties
        mEdUserName = (EditText) findViewById(R.id.edtUserName);
        mEdUserName.setTypeface(FontFace.getFontFace(getApplicationContext()).getFontRegular());

        //Email Id and its Properties
        mEdEmailIdValue = (TextView) findViewById(R.id.edtEmailIdValue);

        //User Image and its Properties
        mImgUserProfile = (ImageView) findViewById(R.id.imgUserProfile);
        // A placeholder is shown until a remote or picked photo loads. isImageUpdated stays false
        // because nothing has been loaded through the Glide listener yet.
        mImgUserProfile.setImageResource(R.drawable.ic_cn4_profile_onboarding);
        isImageUpdated = false;

        //Camera Button
        mImgCamera = (AppCompatImageView) findViewById(R.id.imgCamera);

        mBtnNext.setOnClickListener(this);
        mImgUserProfile.setOnClickListener(this);
        mImgCamera.setOnClickListener(this);
        // Runs on every edit, including the setText in updateUserDetails, so a pre-filled name
        // also updates the state of Next.
        mEdUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Next is enabled only for a non-empty name of at most 25 characters
                if (mEdUserName.getText().toString().trim().length() <= 0) {
                    // Whitespace-only input counts as empty because the text is trimmed before its
                    // length is checked.
                    mBtnNext.setEnabled(false);
                    mBtnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_rounded_corner_pastel_gray_background));
                    mEdUserName.setError(getString(R.string.enter_username));


                } else if (mEdUserName.getText().toString().trim().length() > 25) {
                    // For example, a trimmed name of 26 characters lands here, showing the limit
                    // error and disabling Next. At 25 characters it falls through to the enabling
                    // branch.
                    mEdUserName.setError(getString(R.string.msg_max_char_limit));
                    mBtnNext.setEnabled(false);
                    mBtnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_rounded_corner_pastel_gray_background));
                } else {
                    // Clears any earlier empty or limit error now that the name is acceptable.
                    mEdUserName.setError(null);
                    mBtnNext.setEnabled(true);
                    mBtnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_config_rounded_btn_selector));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Read once here. The GET_LOGGED_IN_USER_INFO reply mutates this same object rather than
        // replacing it.
        mUserModel = ApplicationCache.getInstance().getUserModel();

        // When online, the spinner stays up until onResponse handles GET_LOGGED_IN_USER_INFO. When
        // offline, only a cached non-empty image path is loaded, without the Glide listener, so
        // isImageUpdated stays false even if a photo appears.
        if (Utils.isNetworkConnected(this)) {
            showSpinner();
            UserManager.getInstance().getUserDetails(WebServiceRequest.GET_LOGGED_IN_USER_INFO, this);
        } else if (mUserModel != null && !TextUtils.isEmpty(mUserModel.getProfileImagePath())) {
            Utils.loadImageUrl(getApplicationContext(), mImgUserProfile, mUserModel.getProfileImagePath(), R.drawable.ic_cn4_profile_onboarding);
            isImageUpdated = false;
        }

        // Cached values are shown at once. A later server reply overwrites them through
        // updateUserDetails again.
        if (null != mUserModel) {
            updateUserDetails();
            if (mUserModel.getOAuthType().equalsIgnoreCase("Google")) {
                try {
                    // The Google client is connected here so disconnectFromGoogle has a client to
                    // sign out from. Failures are only printed.
                    ConnectNextApplication.mGoogleApiClient.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void redirectToLoginScreen() {
        // The outcome arrives in onSignOutResponse, because this activity is passed as the
        // callback.
        CNUserManager.getInstance().cnMobileSignOut(ApplicationCache.getInstance().getCnUserModel(), this);
    }

    /**
     * Requires a non-null mUserModel. Both callers check for null before calling.
     */
    private void updateUserDetails() {

        //User Name
        if (!TextUtils.isEmpty(mUserModel.getFirstName())) {
            // An empty first name leaves whatever the field already holds.
            mEdUserName.setText(mUserModel.getFirstName());
        }

        //Email Id Visibility and its Data
        if (null != mUserModel.getEmail()) {
            // A known email is shown read-only. Without one, the field is left editable.
            mEdEmailIdValue.setText(mUserModel.getEmail());
            mEdEmailIdValue.setEnabled(false);
        } else {
            mEdEmailIdValue.setEnabled(true);
        }


    }

    @Override
    public void onPickImagePath(String imagePath) {
        // Empty paths are ignored here. Removal arrives separately through onRemoveImagePath.
        if (!Utils.isEmpty(imagePath)) {
            updateProfile(imagePath);
        }
    }

    private void updateProfile(String profileImagePath) {
        try {
            // Whether the load succeeds is reported to iGlideImageListener, which sets
            // isImageUpdated. The model, field and "userImg" preference below are updated without
            // waiting for that result.
            Utils.loadImageUrlCircular(getApplicationContext(), mImgUserProfile, profileImagePath, R.drawable.ic_cn4_profile_onboarding, iGlideImageListener);
            mUserModel.setProfileImagePath(profileImagePath);
            mImagePath = profileImagePath;
            SharedPreferenceUtil.getInstance(UserDetailsActivity.this).writeStringSharePreferences("userImg", profileImagePath);
        } catch (Exception ex) {
            // Any exception is logged, and the steps after the failing line are skipped.
            LogUtil.printStackTrace(ex);
        }
    }

    /**
     * Both outcomes restore the camera icon. Only a successful load marks the profile photo as
     * present.
     */
    private IGlideImageListener iGlideImageListener = new IGlideImageListener() {
        @Override
        public void onLoadFail() {
            mImgCamera.setImageResource(R.drawable.camera);
            isImageUpdated = false;
        }

        @Override
        public void onLoadSuccess() {
            mImgCamera.setImageResource(R.drawable.camera);
            isImageUpdated = true;
        }
    };

    @Override
    public void onRemoveImagePath() {
        // Removal reuses updateProfile with null, which clears the path in the model, in
        // mImagePath and in the "userImg" preference.
        updateProfile(null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgUserProfile:
            case R.id.imgCamera:
                // The photo sheet is offered only when a cached model exists, because
                // updateProfile writes the chosen path into it.
                if (null != mUserModel) {
                    showBottomSheet(isImageUpdated);
                }
                break;
            case R.id.btnNext:
                // Only emptiness is rechecked here. The 25-character limit is enforced by the text
                // watcher, which disables Next.
                if (validateUserDetails()) {
                    LogUtil.e(TAG, "Name is updated, need to call update");
                    mUserModel.setFirstName(mEdUserName.getText().toString().trim());
                    // The trimmed name goes into the shared model and is stored back in the cache
                    // before any of the calls below read it.
                    ApplicationCache.getInstance().setUserModel(mUserModel);

                    // Sends the CN profile update with the picked path and the inherited
                    // isUserSelectImage flag. Its reply comes to onUpdateProfileResponse.
                    CNUserManager.getInstance().updateUserProfile(ApplicationCache.getInstance().getCnUserModel(), mImagePath, true, false, isUserSelectImage,this);

                    // The inherited flag is also set after a downloaded server picture finishes
                    // its media scan, so that picture is uploaded here as well.
                    if (isUserSelectImage) {
                        LogUtil.e(TAG, "Image is updated, need to call update");
                        UserManager.getInstance().uploadProfilePicture(mContext, WebServiceRequest.UPLOAD_PROFILE_PICTURE, this);
                    }
                    UserManager.getInstance().addUpdateUserDetailsTODB(this, mUserModel);
                    // Records that this step is done, before any navigation. loadEmergencyContacts
                    // writes the same flag again.
                    SharedPreferenceUtil.getInstance(this).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);

                    // The screen moves on at once, without waiting for the update, upload or
                    // database calls above. It does not move on when UiUtils chooses the uninstall
                    // redirect.
                    if(!UiUtils.isRedirectToTPAUninstallScreen(this)){
                        loadEmergencyContacts();
                    }


                }

                break;
        }
    }

    /**
     * Next is disabled first so a repeated tap cannot start navigation twice. finishAffinity then
     * closes this task's activities, so back does not return here. Any exception is only printed.
     */
    private void loadEmergencyContacts() {
        try {
            mBtnNext.setEnabled(false);
            mBtnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_rounded_corner_pastel_gray_background));
            SharedPreferenceUtil.getInstance(getApplicationContext()).writeBooleanSharePreferences("IS_USER_DETAILS_COMPLETED", true);
            Intent vehicleConnectionIntent = new Intent(getApplicationContext(), VehicleConnectionDetectionActivity.class);
            startActivity(vehicleConnectionIntent);
            dismissVehicleConnectionDialog();
            finishAffinity();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void redirectToEmergencyContactScreen() {
        // Starts the same destination as loadEmergencyContacts but finishes only this activity.
        Intent vehicleConnectionIntent = new Intent(this, VehicleConnectionDetectionActivity.class);
        startActivity(vehicleConnectionIntent);
        finish();
    }

    private void performLogoutOperation() {
        // Only Google users are unsubscribed from the last connected vehicle's topics and signed
        // out of Google, which then triggers the CN sign-out. Other users and a missing cached
        // model go straight to CN sign-out.
        if (mUserModel != null) {
            if (mUserModel.getOAuthType().equalsIgnoreCase("Google")) {
                FCMService fcmService = FCMService.getInstance(getApplicationContext());
                VehicleModel lastConnectedVehicle = VehicleManager.getInstance().getLastConnectedVehicle();
                // Topics are unsubscribed only when a last connected vehicle is known. The Google
                // sign-out proceeds in both cases.
                if (lastConnectedVehicle != null) {
                    fcmService.unsubscribeTopicsToVC(lastConnectedVehicle.getVC());
                }
                disconnectFromGoogle();
            } else {
                redirectToLoginScreen();
            }
        } else if (mUserModel == null) {
            redirectToLoginScreen();
            LogUtil.e(TAG, "Cached user model is null.");
        }
    }


    /**
     * Returns false for a trimmed empty name. It also disables Next with the grey background and
     * shows the same error as the text watcher.
     */
    private boolean validateUserDetails() {
        boolean isValid = true;
        if (mEdUserName.getText().toString().trim().length() <= 0) {
            isValid = false;
            mBtnNext.setEnabled(false);
            mBtnNext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.cn4_rounded_corner_pastel_gray_background));
            mEdUserName.setError(getString(R.string.enter_username));
        }
        return isValid;
    }

    /**
     * Returns false for a blank or malformed address, showing a different snackbar for each case.
     * The text is trimmed only for the blank check.
     */
    private boolean validateEmailId() {
        boolean isValid = true;
        String email = mEdEmailIdValue.getText().toString();
        if (email.trim().isEmpty()) {
            isValid = false;
            Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.enter_email));
        } else if (!Utils.validateEmailId(email)) {
            isValid = false;
            Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.enter_valid_email));
        }
        return isValid;
    }

    @Override
    public void onSignInResponse(int statusCode, CNUserModel cnUserModel, CNTokenModel cnTokenModel, String message) {
        dismissSpinner();
        // Status 0 means success. The returned user and token are cached before the picture
        // upload, which depends on them.
        if (statusCode == 0) {
            ApplicationCache.getInstance().setCnUserModel(cnUserModel);
            ApplicationCache.getInstance().setCnTokenModel(cnTokenModel);
            UserManager.getInstance().uploadProfilePicture(mContext, WebServiceRequest.UPLOAD_PROFILE_PICTURE, this);
        } else {
            // The failure message is posted to the UI thread before the snackbar is touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.showSnackBar(findViewById(android.R.id.content),getString(R.string.err_msg_try_again));
                }
            });
        }

    }

    @Override
    public void onSignOutResponse(int statusCode, String message) {
        // Only status 0 is handled. Any other status leaves the user signed in on this screen with
        // no message.
        if (statusCode == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Drops an active ConnectNext session before the local user data is removed.
                    if (ConnectionManager.getConnectNextSessionConnectionStatus())
                        ConnectionManager.disConnect(ConnectionManager.getConnectNextConnectionType(), "UserSignOut");
                    // Clears the stored and cached user and token so later screens start signed
                    // out.
                    UserManager.getInstance().deleteUserModelFromDB(UserDetailsActivity.this, mUserModel);
                    ApplicationCache.getInstance().setUserModel(null);
                    ApplicationCache.getInstance().setTokenModel(null);
                    Utils.showSnackBar(findViewById(android.R.id.content), "Sign out successfully.");
                }
            });
            // Called right after the cleanup is posted, so the cleanup runs on the UI thread while
            // the task is finishing.
            finishAffinity();
        }
    }

    @Override
    public void onDeleteUserResponse(int statusCode, String message) {

    }

    @Override
    public void onRefreshTokenResponse(int statusCode, CNTokenModel cnTokenModel, String message) {

    }

    /**
     * Replies to the profile update sent from onClick land here and are not acted on.
     */
    @Override
    public void onUpdateProfileResponse(int statusCode, String message) {

    }

    @Override
    public void onResponse(Response responseModel, WebServiceRequest webServiceRequest, WebServiceResponseCode webServiceResponseCode, Throwable throwable) {
        // Each case casts the response body to the model type of that request.
        switch (webServiceRequest) {
            case GET_LOGGED_IN_USER_INFO: {
                if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                    // A successful response with a null body shows the retry message. A null data
                    // object or a missing cached model is silently ignored.
                    if (null != responseModel.body()) {
                        GetLoggedInUserInfo getLoggedInUserInfo = ((GetLoggedInUserInfo) responseModel.body());
                        if (null != getLoggedInUserInfo.getData() && null != mUserModel) {
                            UserModel userDataModel = getLoggedInUserInfo.getData();

                            // Falls back to the social-login name when the server has no first
                            // name. For example, an empty server name with social name "Sam" makes
                            // the field show "Sam".
                            if (!TextUtils.isEmpty(userDataModel.getFirstName()))
                                mUserModel.setFirstName(userDataModel.getFirstName());
                            else {
                                LogUtil.d(TAG, "Setting user social name as user name.");
                                mUserModel.setFirstName(mUserModel.getUserSocialName());
                            }
                            // Copied even when null. updateUserDetails then leaves the email field
                            // editable.
                            mUserModel.setEmail(userDataModel.getEmail());

                            // A server photo is downloaded, and the reply is handled in
                            // DOWNLOAD_PROFILE_PICTURE. The path is also saved to the model and
                            // the "userImg" preference. With no server photo the path becomes "",
                            // so the offline branch in initUI skips loading.
                            if (!TextUtils.isEmpty(userDataModel.getProfileImagePath())) {
                                LogUtil.d(TAG, "Called download Profile Picture..");
                                UserManager.getInstance().downloadProfilePicture(userDataModel.getProfileImagePath(), WebServiceRequest.DOWNLOAD_PROFILE_PICTURE, this);
                                mUserModel.setProfileImagePath(userDataModel.getProfileImagePath());
                                SharedPreferenceUtil.getInstance(this).writeStringSharePreferences("userImg", mUserModel.getProfileImagePath());
                            } else {
                                mUserModel.setProfileImagePath("");
                            }

                            List<LastConfigVehicleData> userVehicleData = userDataModel.getLastConfigVehicleData();
                            if (userVehicleData != null) {
                                for (LastConfigVehicleData vehicleData : userVehicleData) {
                                    // Only the first entry marked last-connected is looked up,
                                    // because of the break below. For example, with flags [0, 1,
                                    // 1], only the second entry is checked.
                                    if (vehicleData.getLastConnected() == 1) {
                                        // The database lookup runs on the io scheduler, and its
                                        // result is delivered on the main thread. A missing
                                        // vehicle is only logged.
                                        Disposable disposable = VehicleManager.getInstance().getVehicleFromDBObservable(this, vehicleData.getVC())
                                                .subscribeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribeWith(new DisposableObserver<VehicleModel>() {
                                                    @Override
                                                    public void onNext(VehicleModel vehicleModel) {
                                                        LogUtil.d("------OBservable----", "In onNext" + vehicleModel + " " + Thread.currentThread());
                                                        if (null == vehicleModel) {
                                                            LogUtil.d(TAG, "Last configured vehicle not present in offline VCF. Vehicle details: " + vehicleData.toString());
                                                        }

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

                                        LogUtil.d("------OBservable----", disposable.toString());
                                        break;
                                    }
                                }
                            }

                            // Writes the updated model back to the cache and refreshes the name
                            // and email fields from it.
                            ApplicationCache.getInstance().setUserModel(mUserModel);
                            updateUserDetails();
                        }
                    } else {
                        LogUtil.i(TAG, "Response body null:");
                        Utils.showSnackBar(findViewById(android.R.id.content), getString(R.string.err_msg_try_again));
                    }
                } else {
                    LogUtil.e(TAG, throwable.getLocalizedMessage());
                    LogUtil.v(TAG, "Error Occurred");
                    LogUtil.d(TAG, "Setting user social name as user name.");
                    mUserModel.setFirstName(mUserModel.getUserSocialName());
                }
                // Runs after both the success and error branches, so the spinner shown in initUI
                // is always dismissed here.
                dismissSpinner();

            }
            break;
            case DOWNLOAD_PROFILE_PICTURE: {
                if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                    if (responseModel.isSuccessful()) {
                        LogUtil.v("Mira_UAD", "Received response is success..");
                        try {
                            ResponseBody responseBody = (ResponseBody) responseModel.body();
                            if (null != responseBody) {
                                // A random file name is used for each download. The file is
                                // written through FileManager and then looked for in
                                // PhotoUtils.getDirectory, so the scan runs only if both use that
                                // directory.
                                String fileName = "image_" + PhotoUtils.getRandomNumber() + ".png";
                                LogUtil.d("Theo", "File name::" + fileName);
                                FileManager.getInstance().writeDataToFile(this, fileName, responseBody.bytes());
                                File imgFile = new File(PhotoUtils.getDirectory(getApplicationContext()), fileName);

                                if (imgFile.exists()) {
                                    LogUtil.d("Theo", "File exists called");

                                    // Once the scan completes, the picture is marked as
                                    // user-selected so Next uploads it. compressImage then runs on
                                    // the UI thread with a file URI for the saved image.
                                    MediaScannerConnection.scanFile(this, new String[]{imgFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(final String path, Uri uri) {
                                            LogUtil.d("Theo", "onScan Completed Media URI::" + uri);
                                            LogUtil.d("Theo", "onScan Completed Meida ImagePath:: " + path);
                                            isUserSelectImage = true;
                                            UserDetailsActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        Uri photoURI = Uri.fromFile(imgFile);
                                                        compressImage(photoURI);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                    });

                                } else {
                                    LogUtil.d("Theo", "File not created");
                                }

                            }
                        } catch (Exception ex) {
                            LogUtil.printStackTrace(ex);
                        }
                    }
                    LogUtil.v("Mira_UAD", "Received reasponse is fail..");

                } else {
                    LogUtil.v("Mira_UAD", "Error Occurred");
                }
            }
            break;
            case GET_VEHICLE_LIST: {
                if (webServiceResponseCode == WebServiceResponseCode.SUCCESS) {
                    // Success requires both a SUCCESS code and a body status of 0. Anything else
                    // shows the retry snackbar.
                    if (responseModel != null && responseModel.body() != null && ((GetVehicleListResponseModel) responseModel.body()).getStatus() == 0) {
                        GetVehicleListResponseModel vehicleListModel = (GetVehicleListResponseModel) responseModel.body();

                        if (null != vehicleListModel && null != vehicleListModel.getVehicleModelArrayList()) {

                            ArrayList<VehicleModel> vehicleList = vehicleListModel.getVehicleModelArrayList();

                            // The received list is written to the database on the io scheduler.
                            // The returned list of configured entries is only logged.
                            Disposable disposable = VehicleManager.getInstance().insertUpdateVehicleListToDBObservable(getApplicationContext(), vehicleList)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new DisposableObserver<List<String>>() {
                                        @Override
                                        public void onNext(List<String> configuredVCList) {
                                            LogUtil.d("------OBservable----", "In onNext" + configuredVCList + " " + Thread.currentThread());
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

                            LogUtil.d("------OBservable----", disposable.toString());

                        } else {
                            showMessagesOnUI(getString(R.string.err_msg_try_again));
                        }
                    } else {
                        showMessagesOnUI(getString(R.string.err_msg_try_again));
                    }
                } else {
                    // A failed request may come without a throwable, so it is checked before
                    // logging.
                    if (throwable != null)
                        LogUtil.e(TAG, throwable.getLocalizedMessage());
                    LogUtil.v(TAG, "Error Occurred");
                }
            }
            break;


        }
    }

    /**
     * Posts the snackbar to the UI thread, so any callback thread can call this.
     */
    private void showMessagesOnUI(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.showSnackBar(findViewById(android.R.id.content),message);
            }
        });
    }
}
