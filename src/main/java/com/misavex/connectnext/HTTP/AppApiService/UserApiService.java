/*
 * Retrofit endpoints for the user session: form-encoded sign-in, token and refresh calls return a
 * token model, while sign-out, account deletion and profile update send an Authorization header
 * and return a generic response model.
 */
package com.misavex.connectnext.HTTP.AppApiService;

import com.misavex.connectnext.oauth.model.CNResponseModel;
import com.misavex.connectnext.oauth.model.CNTokenModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserApiService {
    /**
     * A leading slash resolves from the host root and drops any base URL path, while paths without
     * one, like token, append to the base path.
     */
    @POST("/mobileSignIn")
    @FormUrlEncoded
    Call<CNTokenModel> cnMobileSignIn(
            @Field("username") String username,
            @Field("grant_type") String grantType
    );

    @POST("token")
    @FormUrlEncoded
    Call<CNTokenModel> getToken(
            @Field("username") String username,
            @Field("grant_type") String grantType
    );

    /**
     * Posts to the sign-in path, sending refresh_token in place of username.
     */
    @POST("/mobileSignIn")
    @FormUrlEncoded
    Call<CNTokenModel> cnMobileRefreshToken(
            @Field("refresh_token") String refreshToken,
            @Field("grant_type") String grantType
    );

    @POST("/api/user/signOut")
    Call<CNResponseModel> cnMobileSignOut(@Header("Authorization")String authToken);

    @DELETE("api/user/deleteAppUserDetails")
    Call<CNResponseModel> cnDeleteUserAccount(@Header("Authorization")String authToken);

    @POST("api/user/updateConsumerDetails")
    Call<CNResponseModel> cnUpdateProfile(@Header("Authorization") String auth_token, @Body Map<String,Object> param);
}
