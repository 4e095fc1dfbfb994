/*
 * Manages the app's signed-in user. It signs in and out against an auth service through Retrofit
 * and keeps one user row in a content provider: the user model JSON, the token model JSON, the
 * bearer token, its expiry and the profile image fields. It also keeps the access token fresh.
 * Sign-in writes the row and sets an alarm for 15 seconds before the token expires. getAuthToken
 * returns the stored token, or once it has expired it runs CnMobileRefreshToken on a worker thread
 * and waits; that task updates the row and sets the alarm again. Profile, sign-out and
 * account-deletion calls get their token through getAuthToken and report results to an
 * AuthServiceCallBack with 0 for success and 1 for failure.
 */
package com.misavex.connectnext.oauth;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnext.BootLoader;
import com.misavex.connectnext.HTTP.AppApiService.AppAPIClient;
import com.misavex.connectnext.HTTP.AppApiService.UserApiService;
import com.misavex.connectnext.HTTP.AuthServiceCallBack;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.localstorage.DBContract;
import com.misavex.connectnext.oauth.model.CNResponseModel;
import com.misavex.connectnext.oauth.model.CNTokenModel;
import com.misavex.connectnext.oauth.model.CNUserModel;
import com.misavex.connectnext.oauth.model.RefreshTokenBroadcastReceiver;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.CommonUtils;
import com.misavex.connectnext.utils.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Singleton over the session logic; the persistent state lives in the content provider row, and
 * only the fields below are kept in memory.
 */
public class CNUserManager {
    private static final String TAG = CNUserManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static CNUserManager instance;
    /**
     * Replaced with a new single-thread executor on every getAuthToken call and shut down at the
     * end of that call; it only ever runs one CnMobileRefreshToken task.
     */
    private ExecutorService executorService;
    /**
     * Static so that the alarm set by any scheduleRefreshToken call can be cancelled by the next
     * one, which leaves at most one pending refresh alarm from this class.
     */
    private static PendingIntent pendingIntent;

    private CNUserManager() {
    }

    /**
     * This method is to get UserManager instance
     *
     * @return CNUserManager instance
     */
    public static CNUserManager getInstance() {
        if (instance == null) {
            instance = new CNUserManager();
        }
        return instance;
    }

    /**
     * This method is to user sign in to mobile
     */
    public boolean cnMobileSignIn(final CNUserModel cnUserModel, final Context context, final AuthServiceCallBack authServiceCallBack) {
        LogUtil.d(TAG, "enter into method cnMobileSignIn ");

        // Stays false unless the request was enqueued. True therefore means only that the call
        // went out; the real sign-in outcome arrives later through onSignInResponse.
        boolean result = false;
        try {
            // isAlreadySignIn(null) is true whenever any user row exists, so a second sign-in is
            // refused with code 1 and "Invalid User Model", the same result as a null model.
            // Signing out deletes the row and allows a new sign-in.
            if (cnUserModel == null || isAlreadySignIn(null)) {
                LogUtil.e(TAG, "Invalid user model");
                if (authServiceCallBack != null) {
                    authServiceCallBack.onSignInResponse(1, null, null,"Invalid User Model");
                }
                return false;
            }

            // The four credential fields are packed into one JSON string and sent together with
            // the grant type "password".
            HashMap<String,String> map = new HashMap<>();
            map.put("Email",cnUserModel.getEmail());
            map.put("OAuthType",cnUserModel.getOAuthType());
            map.put("Token",cnUserModel.getToken());
            map.put("SocialId",cnUserModel.getSocialId());
            String jsonString = "";
            try {
                JSONObject jsonObject = new JSONObject(map);
                jsonString = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The request goes to the auth-service base URL from EnvironmentConfiguration. enqueue
            // runs the call asynchronously, so all of the callback code below runs after this
            // method has returned.
            UserApiService apiInterface = AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseAuthServiceUrl()).create(UserApiService.class);

            Call<CNTokenModel> call = apiInterface.cnMobileSignIn(jsonString, "password");
            call.enqueue(new Callback<CNTokenModel>() {
                @Override
                public void onResponse(Call<CNTokenModel> call, Response<CNTokenModel> response) {
                    if (response != null) {
                        CNTokenModel cnTokenModelResp;
                        try {
                            if (response.body() != null) {
                                Log.d(TAG, "onResponse: cnMobileSignIn: "+response.body());
                                cnTokenModelResp = response.body();
                            } else {
                                // An error response has no parsed body, so the raw error body is
                                // converted with the same client's CNTokenModel converter. This
                                // lets the server's error code and error_description reach the
                                // callback instead of a generic message.
                                Converter<ResponseBody, CNTokenModel> converter = AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseAuthServiceUrl())
                                        .responseBodyConverter(CNTokenModel.class, new Annotation[0]);
                                try {
                                    cnTokenModelResp = converter.convert(Objects.requireNonNull(response.errorBody()));
                                } catch (IOException e) {
                                    cnTokenModelResp = null;
                                    e.printStackTrace();
                                }
                            }
                            LogUtil.i(TAG, "Response:" + response.code() + " : " + response.toString());
                            if (cnTokenModelResp != null) {
                                // An error value of "0" marks success; any other value is passed
                                // to the callback along with the server's error description.
                                if (cnTokenModelResp.getError().equals("0")) {
                                    //Calculate the expiry time from Current time
                                    // requesting refresh before 15 second the token to be expire
                                    long expiresIn = (System.currentTimeMillis() + ((cnTokenModelResp.getExpiresIn() - 15L) * 1000L));
                                    /**
                                     * Save user information in the database as respective column
                                     */
                                    ContentValues values = new ContentValues();
                                    // The sign-in model and the full token model are stored as
                                    // Gson JSON so that isAlreadySignIn and the refresh task can
                                    // rebuild them; the refresh token is read back later from
                                    // tokenmodel.
                                    values.put("usermodel", new Gson().toJson(cnUserModel));
                                    values.put("tokenmodel", new Gson().toJson(cnTokenModelResp));
                                    // authtoken is stored with the "Bearer " prefix, so
                                    // getAuthToken returns a ready Authorization header value that
                                    // later requests pass on unchanged.
                                    values.put("authtoken", "Bearer " + cnTokenModelResp.getAccessToken());
                                    // tokenexpiry is an absolute wall-clock time in milliseconds,
                                    // stored as text. For expires_in of 3600 seconds at sign-in
                                    // time T it holds T + 3585000, which is 15 seconds before the
                                    // server's expiry, so the token is refreshed slightly early.
                                    values.put("tokenexpiry", String.valueOf(expiresIn));
                                    // The image columns start empty; updateUserProfile and
                                    // updateUserProfilePath fill them later.
                                    values.put("imagedata", "");
                                    values.put("imagename", "");
                                    values.put("imagesize", "");
                                    // Inserted rather than updated, because the isAlreadySignIn
                                    // check above rejects sign-in whenever a row is already
                                    // present.
                                    context.getContentResolver().insert(DBContract.getUriUserDetail(), values);
                                    //Start the scheduleRefreshToken with expireTime
                                    scheduleRefreshToken(expiresIn);
                                    // By this point the refresh alarm is set for the same expiry
                                    // time, replacing any earlier alarm held in pendingIntent.
                                    if (authServiceCallBack != null) {
                                        authServiceCallBack.onSignInResponse(0, cnUserModel, cnTokenModelResp, "Successfully Sign In");
                                    }
                                } else {
                                    if (authServiceCallBack != null) {
                                        authServiceCallBack.onSignInResponse(1, null, null, cnTokenModelResp.getError_description());
                                    }
                                }
                            } else {
                                if (authServiceCallBack != null) {
                                    authServiceCallBack.onSignInResponse(1, null, null, "Sign In Failed");
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while handling the response, including one from the
                            // database insert, is reported as code 1 with the exception's message.
                            e.printStackTrace();
                            if (authServiceCallBack != null){
                                authServiceCallBack.onSignInResponse(1, null, null, e.getMessage() );
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<CNTokenModel> call, Throwable t) {
                    // Called by Retrofit when no response arrived, for example on a network error;
                    // it is reported as code 1 with the throwable's message.
                    LogUtil.i(TAG, "Response Failure:" + t.getMessage());
                    if (authServiceCallBack != null) {
                        authServiceCallBack.onSignInResponse(1, null, null, t.getMessage());
                    }
                }
            });
            // Reached only after enqueue succeeded.
            result = true;
        } catch (Exception e) {
            // Exceptions thrown while the request is being built, before enqueue, are reported
            // through the callback right away, and false is returned.
            LogUtil.e( TAG, "" + e.getMessage());
            if (authServiceCallBack != null) {
                authServiceCallBack.onSignInResponse(1, null, null, e.getMessage() );
            }
        } finally {
            LogUtil.d(TAG, "exit method updateUserDetails");
        }
        return result;
    }

    /**
     * This method is to user sign out application
     */
    public void cnMobileSignOut(CNUserModel cnUserModel, AuthServiceCallBack authServiceCallBack) {
        LogUtil.d(TAG, "enter into method cnMobileSignOut");

        try {
            // With a null model nothing is deleted and no request is sent; only code 1 is
            // reported.
            if (cnUserModel != null) {
                // The token is read before the row is deleted, because getAuthToken reads it from
                // that row. This call may block while an expired token is refreshed, and it yields
                // null or empty when no usable token exists.
                String authToken = getAuthToken(null);
                try {
                    // A null selection deletes every row at the user-detail URI, which clears the
                    // local session, tokens and profile data.
                    BootLoader.getContext().getContentResolver().delete(DBContract.getUriUserDetail(), null, null);
                } catch (Exception exception){
                    LogUtil.printStackTrace(exception);
                    if (authServiceCallBack != null){
                        authServiceCallBack.onSignOutResponse(1,exception.getMessage());
                    }

                    // Returning here leaves the server session open and sends no sign-out
                    // broadcast.
                    return;
                }

                // The server sign-out is skipped when no token was available, but the local
                // sign-out still completes below.
                if (!TextUtils.isEmpty(authToken)) {
                    UserApiService apiInterface = AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseAuthServiceUrl()).create(UserApiService.class);

                    // The token already carries "Bearer " and is passed on as it is.
                    Call<CNResponseModel> call = apiInterface.cnMobileSignOut(authToken);
                    call.enqueue(new Callback<CNResponseModel>() {
                        @Override
                        public void onResponse(Call<CNResponseModel> call, Response<CNResponseModel> response) {
                            // The server's answer is only logged; it never changes the result
                            // reported to the caller.
                            if (response != null) {
                                try {
                                    CNResponseModel signOutResponseModel = null;
                                    if (response.body() != null) {
                                        signOutResponseModel = response.body();
                                    }
                                    LogUtil.i(TAG, "Response:" + response.code() + " : " + response.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CNResponseModel> call, Throwable t) {
                            LogUtil.i(TAG, "Response Failure:" + t.getMessage());
                        }
                    });
                }
                //callback when sign out successful
                if (authServiceCallBack != null) {
                    // Success is reported right after the local delete, without waiting for the
                    // server call enqueued above.
                    authServiceCallBack.onSignOutResponse(0, "Signed Out successfully");
                }
                //notify the companion app about the sign out
                sendSignOutBroadcats();
            }else {
                if (authServiceCallBack != null){
                    authServiceCallBack.onSignOutResponse(1, "Invalid User Model");
                }
            }
        }catch (Exception e){
            // Exceptions that reach this point are only logged; the callback is not called for
            // them.
            LogUtil.printStackTrace(e);

        }

        LogUtil.d(TAG, "exit method updateUserDetails");
    }

    /**
     * This method is to delete user account from server
     */
    public synchronized void deleteUserAccount(AuthServiceCallBack authServiceCallBack) {
        try {

            // May be null when no user row exists; the request is still sent and the server
            // decides the outcome.
            String authToken = getAuthToken(null);

            // Account deletion uses the framework base URL, not the auth-service URL used for
            // sign-in and refresh. The local user row is left in place here.
            UserApiService apiInterface = AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseFrameworkUrl()).create(UserApiService.class);

            Call<CNResponseModel> call = apiInterface.cnDeleteUserAccount(authToken);
            call.enqueue(new Callback<CNResponseModel>() {
                @Override
                public void onResponse(Call<CNResponseModel> call, Response<CNResponseModel> response) {
                    if (response != null) {
                        try {
                            CNResponseModel cnResponseModel = null;
                            if (response.body() != null) {
                                cnResponseModel = response.body();
                            }
                            // Status 0 means the account was deleted. A response with no body
                            // leaves cnResponseModel null, so this line throws and the catch below
                            // reports code 1.
                            if (cnResponseModel.getStatus() == 0) {
                                //User Deletion Success
                                if (authServiceCallBack != null) {
                                    authServiceCallBack.onDeleteUserResponse(0, "User Successfully deleted");
                                }
                            } else {
                                //User Deletion Failed
                                if (authServiceCallBack != null) {
                                    authServiceCallBack.onDeleteUserResponse(1, "User Deletion failed");
                                }
                            }
                        } catch (Exception e) {
                            if (authServiceCallBack != null) {
                                authServiceCallBack.onDeleteUserResponse(1, "User Deletion failed");
                            }
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CNResponseModel> call, Throwable t) {
                    LogUtil.i(TAG, "Response Failure:" + t.getMessage());
                    if (authServiceCallBack != null) {
                        authServiceCallBack.onDeleteUserResponse(1, t.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Setup errors are logged and rethrown to the caller instead of being passed to the
            // callback.
            throw e;
        }
    }


    /**
     * Get authorization token from the local user details, refreshing it when expired
     *
     * @return the auth token, or null if it could not be read
     */
    public synchronized String getAuthToken(AuthServiceCallBack authServiceCallBack) {
        // Result rules: the stored bearer token while it is still valid; after expiry, the token
        // produced by a refresh that runs synchronously. It is null when there is no row, the row
        // cannot be read or the wait is interrupted, and an empty string when the refresh produced
        // no token.
        String authToken = null;
        Cursor userDataCursor = null;
        // A fresh executor is created for each call and shut down in the finally block, so the
        // worker thread does not outlive this call.
        executorService = Executors.newSingleThreadExecutor();
        try {
            ContentResolver cr = BootLoader.getContext().getContentResolver();
            // Only the first row returned is used.
            userDataCursor = cr.query(DBContract.getUriUserDetail(), new String[]{"authtoken", "tokenexpiry"}, null, null, null);
            if (userDataCursor != null && userDataCursor.moveToNext()) {
                String tokenExpiry = userDataCursor.getString(userDataCursor.getColumnIndexOrThrow("tokenexpiry"));
                Log.d(TAG, "getAuthToken: Expiry Time:"+tokenExpiry+" , System time:"+System.currentTimeMillis());
                // Example: stored expiry T + 3585000 and current time T + 3600000 means the token
                // has expired, so the refresh branch runs.
                if (Long.parseLong(tokenExpiry) > System.currentTimeMillis()) {
                    authToken = userDataCursor.getString(userDataCursor.getColumnIndexOrThrow("authtoken"));
                } else {
                    // refresh token is needed
                    getupdateToken = "";
                    // getupdateToken is cleared first, so a token left by an earlier refresh
                    // cannot be returned. future.get() blocks this synchronized method until the
                    // task ends, so other callers of synchronized methods wait as well.
                    Future<?> future = executorService.submit(new CnMobileRefreshToken(authServiceCallBack));
                    try {
                        // Completing Future.get also guarantees that the task's write to
                        // getupdateToken is visible to this thread.
                        future.get();
                        authToken = getupdateToken;
                        Log.d(TAG, "getAuthToken: Not null "+!TextUtils.isEmpty(authToken));
                        // An empty value means the refresh failed. The exception thrown here is
                        // caught below, and authToken stays as the empty string.
                        if (TextUtils.isEmpty(authToken)) {
                            //throw custom exception if the refreshed token is empty
                            throw new ConnectNextException("TokenExpired", 4011);
                        }
                    } catch (InterruptedException | ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                //throw custom exception if Token Not found in db
                throw new ConnectNextException("Token not found", 4012);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (userDataCursor != null) {
                userDataCursor.close();
            }
            // Runs on every path, including the refresh path, after the task has finished.
            executorService.shutdown();
        }
        return authToken ;
    }
    /**
     * Hand-off value between threads: CnMobileRefreshToken.run writes the new token here on the
     * worker thread, and getAuthToken reads it after future.get. The field is public and shared
     * across calls.
     */
    public String getupdateToken="";
    /**
     * Non-static inner class so that run can write the enclosing manager's getupdateToken. It
     * exchanges the stored refresh token with a blocking call, saves the new tokens and expiry in
     * the user row, calls the callback and sets the next alarm.
     */
    public class CnMobileRefreshToken implements Runnable {
        /**
         * Holds the new bearer token after a successful run; otherwise it stays a single space.
         */
        String authToken=" ";
        private AuthServiceCallBack mAuthServiceCallBack;

        public CnMobileRefreshToken(AuthServiceCallBack authServiceCallBack) {
            mAuthServiceCallBack = authServiceCallBack;
        }

        public String getAuthToken(){
            return authToken;
        }

        @Override
        public void run() {
            // Stays 0 when the refresh fails; scheduleRefreshToken then turns 0 into a retry one
            // day later.
            long expiresIn = 0;
            Cursor userDataCursor = null;
            try {
                // All columns are queried because both tokenmodel and _id are needed.
                userDataCursor = BootLoader.getContext().getContentResolver().query(DBContract.getUriUserDetail(), null, null, null, null);
                if (userDataCursor != null && userDataCursor.moveToNext()) {
                    String refreshToken = "";
                    String tokenModelStr = userDataCursor.getString(userDataCursor.getColumnIndexOrThrow("tokenmodel"));
                    String userId = userDataCursor.getString(userDataCursor.getColumnIndexOrThrow("_id"));
                    try {
                        // The refresh token comes from the token model JSON saved at sign-in or at
                        // the last refresh. If parsing fails, refreshToken stays "" and the
                        // request is still sent.
                        CNTokenModel cnLoginAuthTokenModel = new Gson().fromJson(tokenModelStr, CNTokenModel.class);
                        refreshToken = cnLoginAuthTokenModel.getRefreshToken();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } finally {
                        // The cursor is closed as soon as the two values are read, before the
                        // network call.
                        if (userDataCursor != null) {
                            userDataCursor.close();
                        }
                    }


                    UserApiService apiInterface = AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseAuthServiceUrl()).create(UserApiService.class);

                    Call<CNTokenModel> call = apiInterface.cnMobileRefreshToken(refreshToken, "refresh_token");
                    try {
                        // execute() blocks the current thread until the response arrives, so this
                        // task is run on getAuthToken's executor and not on the caller's own
                        // thread.
                        Response<CNTokenModel> response = call.execute();
                        if (response!= null){
                            CNTokenModel cnTokenModelResp;
                            if (response.body() != null) {
                                cnTokenModelResp = response.body();
                            } else {
                                // Uses the same error-body conversion as sign-in, so a server-side
                                // failure still yields a CNTokenModel with its error fields.
                                Converter<ResponseBody, CNTokenModel> converter =
                                        AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseAuthServiceUrl())
                                                .responseBodyConverter(CNTokenModel.class, new Annotation[0]);
                                try {
                                    cnTokenModelResp = converter.convert(response.errorBody());
                                } catch (IOException e) {
                                    cnTokenModelResp = null;
                                    e.printStackTrace();
                                }
                            }
                            if (cnTokenModelResp != null && cnTokenModelResp.getError().equals("0")){
                                ContentValues values = new ContentValues();
                                // The prefix is written into the model itself, so after a refresh
                                // both authtoken and the saved tokenmodel carry "Bearer ".
                                cnTokenModelResp.setAccessToken("Bearer " + cnTokenModelResp.getAccessToken());
                                authToken = cnTokenModelResp.getAccessToken();
                                // This is the value that getAuthToken returns once future.get
                                // completes.
                                getupdateToken = authToken;

                                // Calculate timeout with current timestamp
                                // requesting refresh before 15 second the token to be expire
                                expiresIn = (System.currentTimeMillis() + ((cnTokenModelResp.getExpiresIn() - 15L) * 1000L));
                                /**
                                 * Save user information in the database as respective column
                                 */
                                values.put("tokenmodel", new Gson().toJson(cnTokenModelResp));
                                values.put("authtoken", authToken);
                                // Same expiry formula as at sign-in: current time plus expires_in
                                // less 15 seconds, in milliseconds.
                                values.put("tokenexpiry", String.valueOf(expiresIn));
                                // Updates only the row whose _id was read above.
                                BootLoader.getContext().getContentResolver().update(DBContract.getUriUserDetail(), values, "_id=?", new String[]{String.valueOf(userId)});
                                // Clears the shared token-expired flag in CommandNameConstants
                                // after a successful refresh.
                                CommandNameConstants.isTokenExpired = false;
                                if (mAuthServiceCallBack != null){
                                    mAuthServiceCallBack.onRefreshTokenResponse(0, cnTokenModelResp, "Successfully Token Generation");
                                }
                            }else {
                                if (mAuthServiceCallBack != null) {
                                    mAuthServiceCallBack.onRefreshTokenResponse(1, cnTokenModelResp, "Token Generation Request fail");
                                }
                            }
                            // Runs after both success and failure. After a failure expiresIn is
                            // still 0, so the alarm is set for one day later minus 15 seconds.
                            scheduleRefreshToken(expiresIn);
                        }
                    } catch (IOException e) {
                        // On an IOException from execute no callback is made and no alarm is set
                        // by this run; getupdateToken stays empty, so getAuthToken returns an
                        // empty token.
                        e.printStackTrace();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (userDataCursor != null) {
                    userDataCursor.close();
                }
            }
        }
    }

    /**
     * This method is to get user profile image
     *
     * @return user profile image name, size, data, user id, account type, first name, last name, email
     */
    @SuppressLint("Range")
    public Map<String, Object> getUserProfileImageData() {
        // Returns an empty map when there is no row or any read fails.
        Cursor userDataCursor = null;
        Map<String, Object> userProfileMap = new HashMap<>();
        try {
            ContentResolver cr = BootLoader.getContext().getContentResolver();
            userDataCursor = cr.query(DBContract.getUriUserDetail(), null, null, null, null);
            if (userDataCursor != null && userDataCursor.moveToNext()) {
                // These columns hold whatever was stored last: empty strings after sign-in, and
                // after updateUserProfile imagedata holds the image path and imagesize the byte
                // count as text.
                String imageName = userDataCursor.getString(userDataCursor.getColumnIndex("imagename"));
                String imageSize = userDataCursor.getString(userDataCursor.getColumnIndex("imagesize"));
                String imageData = userDataCursor.getString(userDataCursor.getColumnIndex("imagedata"));

                String cnUserModelStr = userDataCursor.getString(userDataCursor.getColumnIndex("usermodel"));

                // If parsing throws, the catch leaves the map empty, because nothing has been
                // added to it yet.
                CNUserModel cnUserModel = new Gson().fromJson(cnUserModelStr, CNUserModel.class);

                userProfileMap.put("user_id", cnUserModel.getSocialId());
                // Null name and size become "", but the image data value is passed through as
                // stored, null included.
                userProfileMap.put("img_nm", imageName == null ? "" : imageName);
                userProfileMap.put("img_size", imageSize == null ? "" : imageSize);
                userProfileMap.put("user_profile_data", imageData);
                userProfileMap.put("acc_type", cnUserModel.getOAuthType());
                userProfileMap.put("first_nm", cnUserModel.getFirstName());
                userProfileMap.put("last_nm", cnUserModel.getLastName());
                userProfileMap.put("email", cnUserModel.getEmail());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e( TAG, "getUserProfileImageData() :: " + e.getMessage());
        } finally {
            if (userDataCursor != null) {
                userDataCursor.close();
            }
        }
        return userProfileMap;
    }

    /**
     * Requests a token with only the email and grant type "password". The response code is logged,
     * and nothing is stored, returned or passed to a callback.
     */
    public void getUserToken(CNUserModel cnUserModel) {

        Map<String, String> map = new HashMap<>();
        map.put("username", cnUserModel.getEmail());
        map.put("grant_type", "password");
        UserApiService apiInterface = AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseAuthServiceUrl()).create(UserApiService.class);

        Call<CNTokenModel> call = apiInterface.getToken(cnUserModel.getEmail(), "password");
        call.enqueue(new Callback<CNTokenModel>() {
            @Override
            public void onResponse(Call<CNTokenModel> call, Response<CNTokenModel> response) {
                LogUtil.i(TAG, "Response:" + response.code());
            }

            @Override
            public void onFailure(Call<CNTokenModel> call, Throwable t) {
                LogUtil.i(TAG, "Response:" + t.getMessage());
            }
        });
    }

    /**
     * This method is to schedule refresh token
     *
     * @param expiresIn expires in time
     */
    private void scheduleRefreshToken(long expiresIn) {
        // The previous alarm is cancelled first, so a new schedule replaces it instead of adding a
        // second one.
        AlarmManager manager = (AlarmManager) BootLoader.getContext().getSystemService(Context.ALARM_SERVICE);
        if (pendingIntent != null) {
            manager.cancel(pendingIntent);
        }

        // Explicit intent for RefreshTokenBroadcastReceiver that carries a "refresh_token" extra.
        Intent intent = new Intent(BootLoader.getContext(), RefreshTokenBroadcastReceiver.class);
        intent.putExtra("refresh_token", "Refresh Token");
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_MUTABLE is added
        // there. FLAG_CANCEL_CURRENT with request code 0 replaces any existing PendingIntent for
        // the same intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(BootLoader.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT |
                    PendingIntent.FLAG_MUTABLE);
        }else {
            pendingIntent = PendingIntent.getBroadcast(BootLoader.getContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        // 0 means no expiry is known, as after a failed refresh. The alarm is then set for one
        // calendar day after now, less 15 seconds; for now N that is about N + 86400000 - 15000.
        if (expiresIn == 0) {
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.DATE, 1);
            expiresIn = cal.getTimeInMillis() - 15 * 1000;
        }
        // RTC_WAKEUP takes a wall-clock time, which matches the System.currentTimeMillis-based
        // expiry, and wakes the device. From API 19, set may deliver the alarm somewhat later than
        // this time.
        manager.set(AlarmManager.RTC_WAKEUP, expiresIn, pendingIntent);
    }

    private void sendSignOutBroadcats() {
        LogUtil.d("__UserProfileActivity", "CN sendSignOutBroadcasts..");
        // Broadcast with a fixed action that setPackage limits to a single package, so only that
        // app's receivers get it; it carries no extras.
        final Intent signOutNotifyIntent = new Intent();
        signOutNotifyIntent.setAction("com.misavex.connectnextappone.SIGNOUT_NOTIFY");
        signOutNotifyIntent.setPackage("com.misavex.connectnextappone");
        BootLoader.getContext().sendBroadcast(signOutNotifyIntent);
    }

    public boolean isAlreadySignIn(AuthServiceCallBack authServiceCallBack) {
        Cursor cursor = null;
        // Becomes true whenever the provider returns at least one row; token expiry is not
        // checked.
        boolean isUserLogin = false; // Initialize isUserLogin to false
        try {
            LogUtil.d(TAG,"getUriUserDetails ::"+DBContract.getUriUserDetail());
            cursor = BootLoader.getContext().getContentResolver().query(DBContract.getUriUserDetail(), null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                LogUtil.d(TAG, "isAlreadySignIn() :: success");
                isUserLogin = true; // Set isUserLogin to true if a row exists in the cursor

                // Retrieve user model and token model from the cursor if available
                String userModelStr = cursor.getString(cursor.getColumnIndexOrThrow("usermodel"));
                String tokenModelStr = cursor.getString(cursor.getColumnIndexOrThrow("tokenmodel"));
                // Closed once both values are read; the finally block closes it as well.
                cursor.close(); // Close the cursor since the data is retrieved
                // The stored models are parsed only when a callback is given. With a null callback
                // this is just a row-existence check, which is how cnMobileSignIn uses it.
                if (authServiceCallBack != null) {
                    CNUserModel cnUserModel = new Gson().fromJson(userModelStr, CNUserModel.class);
                    CNTokenModel cnLoginAuthTokenModel = new Gson().fromJson(tokenModelStr, CNTokenModel.class);
                    authServiceCallBack.onSignInResponse(0, cnUserModel, cnLoginAuthTokenModel, "Success");
                }
            }
            if (!isUserLogin) {
                LogUtil.e(TAG, "isAlreadySignIn() :: failure");
                if (authServiceCallBack != null) {
                    authServiceCallBack.onSignInResponse(1, null, null, "Not any user Signed in");
                }
            }

        } catch (Exception e) {
            // If the row exists but parsing throws, the callback gets code 1 while the method
            // still returns true, since isUserLogin was set before the parse.
            LogUtil.e(TAG, "isAlreadySignIn() :: " + e.getMessage());
            if (authServiceCallBack != null) {
                authServiceCallBack.onSignInResponse(1, null, null, e.getMessage());
            }
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                LogUtil.e(TAG, "isAlreadySignIn() :: finally closing cursor");
                cursor.close();
            }
        }
        return isUserLogin;
    }

    /**
     * This method is to update user profile
     *
     * @param cnUserModel      user model
     * @param path             user profile image path
     * @param isProfileChanged is profile changed
     */
    @SuppressLint("Range")
    public synchronized void updateUserProfile(CNUserModel cnUserModel, String path, boolean isProfileChanged, boolean isProfileImageUpdated, boolean loginRequest, final AuthServiceCallBack authServiceCallBack) {
        Cursor userDataCursor = null;
        long userId;
        try {
            // With a null model, or when no user row exists, nothing is updated and no callback is
            // made.
            if (cnUserModel != null) {
                String sAuthToken;
                userDataCursor = BootLoader.getContext().getContentResolver().query(DBContract.getUriUserDetail(), new String[]{"authtoken", "_id"}, null, null, null);
                if (userDataCursor != null && userDataCursor.moveToNext()) {
                    // Called while the cursor is still open. It may block while an expired token
                    // is refreshed and may return null or empty, which is then sent to the server
                    // as it is.
                    sAuthToken = getAuthToken(null);
                    userId = userDataCursor.getLong(userDataCursor.getColumnIndexOrThrow("_id"));
                    userDataCursor.close();
                    String imageName = "";
                    byte[] imageData;
                    try {
                        imageName = cnUserModel.getProfileImagePath();
                        // Keeps the text after the last "/": "/sdcard/pics/me.jpg" becomes
                        // "me.jpg". Without a slash, lastIndexOf gives -1 and the whole string is
                        // kept. A null path throws here and is caught, so imageName stays null and
                        // the image columns are left as they were.
                        imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ContentValues values = new ContentValues();
                    values.put("usermodel", new Gson().toJson(cnUserModel));
                    if (path != null) {
                        // Only the length of the byte array is used, stored as imagesize. Without
                        // a path the one-byte placeholder gives a size of "1".
                        imageData = CommonUtils.convertImageToByte(path);
                    } else {
                        imageData = new byte[1];
                    }
                    if (!TextUtils.isEmpty(imageName)) {
                        // The imagedata column receives the file path, not the image bytes.
                        values.put("imagedata", path);
                        values.put("imagename", imageName);
                        values.put("imagesize", imageData.length + "");
                    }

                    // The local row is updated before the server call, so the local change stays
                    // even if the server rejects the update.
                    BootLoader.getContext().getContentResolver().update(DBContract.getUriUserDetail(), values, "_id=? ", new String[]{String.valueOf(userId)});

                    UserApiService apiInterface = AppAPIClient.getClient(EnvironmentConfiguration.getInstance().getAppBaseFrameworkUrl()).create(UserApiService.class);
                    HashMap<String, Object> map = new HashMap<>();
                    // Only the first name and the name-changed flag are sent to the server.
                    map.put("Name", cnUserModel.getFirstName());
                    map.put("IsNameChanged", isProfileChanged);
                    Call<CNResponseModel> call;
                    call = apiInterface.cnUpdateProfile(sAuthToken, map);
                    call.enqueue(new Callback<CNResponseModel>() {
                        @Override
                        public void onResponse(Call<CNResponseModel> call, Response<CNResponseModel> response) {
                            if (response != null) {
                                try {
                                    CNResponseModel cnResponseModel = null;
                                    if (response.body() != null) {
                                        cnResponseModel = response.body();
                                    }
                                    // Status 0 means the server accepted the update. A response
                                    // with no body leaves cnResponseModel null, so this line
                                    // throws and the catch reports code 1.
                                    if (cnResponseModel.getStatus() == 0) {
                                        //Update changes if user data updated success
                                        Cursor cursor = BootLoader.getContext().getContentResolver().query(DBContract.getUriUserDetail(), null, null, null, null);
                                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                                            //Getting db row ID
                                            int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                                            ContentValues values = new ContentValues();
                                            values.put("usermodel", new Gson().toJson(cnUserModel));
                                            BootLoader.getContext().getContentResolver().update(DBContract.getUriUserDetail(), values, "_id=?", new String[]{String.valueOf(id)});
                                        }
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                        if (authServiceCallBack != null) {
                                            authServiceCallBack.onUpdateProfileResponse(0, "Profile Successfully updated");

                                        }
                                    } else {
                                        //Profile update failed
                                        if (authServiceCallBack != null) {
                                            authServiceCallBack.onUpdateProfileResponse(1, "Profile updation failed");
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (authServiceCallBack != null) {
                                        authServiceCallBack.onUpdateProfileResponse(1, "Profile updation failed");
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<CNResponseModel> call, Throwable t) {
                            LogUtil.i(TAG, "Response Failure:" + t.getMessage());
                            if (authServiceCallBack != null) {
                                authServiceCallBack.onUpdateProfileResponse(1, t.getMessage());
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Failures while reading the row, reading the image or building the request are
            // reported as code 1 with the exception message.
            e.printStackTrace();
            if (authServiceCallBack != null) {
                authServiceCallBack.onUpdateProfileResponse(1, e.getMessage());
            }
        } finally {
            if (userDataCursor != null) {
                userDataCursor.close();
            }
        }
    }

    @SuppressLint("Range")
    public synchronized void updateUserProfilePath(CNUserModel cnUserModel) {
        Cursor userDataCursor = null;
        long userId;
        try {
            if (cnUserModel != null) {
                // Local-only version of updateUserProfile: no server call and no callback, and
                // exceptions are only logged.
                userDataCursor = BootLoader.getContext().getContentResolver().query(DBContract.getUriUserDetail(), new String[]{"authtoken", "_id"}, null, null, null);
                if (userDataCursor != null && userDataCursor.moveToNext()) {
                    // Calling getAuthToken here refreshes and stores a new token when the stored
                    // one has expired; its return value is not kept.
                    getAuthToken(null);
                    userId = userDataCursor.getLong(userDataCursor.getColumnIndexOrThrow("_id"));
                    userDataCursor.close();
                    String imageName = "";
                    try {
                        imageName = cnUserModel.getProfileImagePath();
                        // Same file-name extraction as in updateUserProfile: the text after the
                        // last "/", or the whole string when there is no slash.
                        imageName = imageName.substring(imageName.lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ContentValues values = new ContentValues();
                    values.put("usermodel", new Gson().toJson(cnUserModel));
                    // Only the image name is updated; imagedata and imagesize keep their earlier
                    // values.
                    if (!TextUtils.isEmpty(imageName)) {
                        values.put("imagename", imageName);
                    }
                    BootLoader.getContext().getContentResolver().update(DBContract.getUriUserDetail(), values, "_id=? ", new String[]{String.valueOf(userId)});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (userDataCursor != null) {
                userDataCursor.close();
            }
        }
    }

}
