/*
 * Receives the results of auth service calls, one method per operation, each with an integer
 * response code and message; sign-in and refresh also deliver tokens.
 */
package com.misavex.connectnext.HTTP;

import com.misavex.connectnext.oauth.model.CNTokenModel;
import com.misavex.connectnext.oauth.model.CNUserModel;

public interface AuthServiceCallBack {
    void onSignInResponse(int responseCode, CNUserModel user, CNTokenModel tokens, String message);
    void onUpdateProfileResponse(int responseCode, String message);
    void onSignOutResponse(int responseCode, String message);
    void onRefreshTokenResponse(int responseCode, CNTokenModel tokens, String message);
    void onDeleteUserResponse(int responseCode, String message);

}
