/*
 * A broadcast receiver that, on an alarm, asks CNUserManager for a new auth token and passes
 * itself as the callback, then marks the token as expired in CommandNameConstants. Of its
 * callbacks only the refresh response does anything, and that is to log.
 */
package com.misavex.connectnext.oauth.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.misavex.connectnext.HTTP.AuthServiceCallBack;
import com.misavex.connectnext.connectnextexception.ConnectNextException;
import com.misavex.connectnext.oauth.CNUserManager;
import com.misavex.connectnext.utils.CommandNameConstants;
import com.misavex.connectnext.utils.LogUtil;

public class RefreshTokenBroadcastReceiver extends BroadcastReceiver implements AuthServiceCallBack {

    private static final String TAG = RefreshTokenBroadcastReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(TAG,"refresh_token " + intent.getAction());

        LogUtil.e("TAG", "********* Received Alarm ******************");

        String token = intent.getStringExtra("refresh_token");
        // The early return fires only when the extra exists and differs from "Refresh Token"
        // ignoring case; for example "refresh token" passes, and a missing extra (null) passes
        // too.
        if(token != null && !token.equalsIgnoreCase("Refresh Token")){
            LogUtil.e("TAG", "Received null message");
            return;
        }

        try {
            // The outcome comes back through onRefreshTokenResponse on this same object.
            CNUserManager.getInstance().getAuthToken(this);
        } catch (ConnectNextException e) {
            e.printStackTrace();
        }
        // Set after the call whether or not it threw.
        CommandNameConstants.isTokenExpired=true;
    }

    /**
     * Empty: this receiver acts only on the refresh result.
     */
    @Override
    public void onSignInResponse(int error, CNUserModel user, CNTokenModel token, String errorMessage) {

    }

    @Override
    public void onDeleteUserResponse(int error, String errorMessage) {

    }

    @Override
    public void onSignOutResponse(int error, String errorMessage) {

    }

    @Override
    public void onRefreshTokenResponse(int error, final CNTokenModel token,String errorMessage) {
        // An error of 0 is logged as success and any other value as failure.
        LogUtil.d(TAG,((error==0) ? "Token Updated Successfully :: " : "Token Update Failed :: ") + token.toString());
    }

    @Override
    public void onUpdateProfileResponse(int error, String errorMessage) {

    }
}
