package com.misavex.connectnext.HTTP.AppApiService;

import com.misavex.connectnext.oauth.model.CNResponseModel;
import com.misavex.connectnext.oauth.model.CNTokenModel;

import java.util.Map;

import k6.a_2;
import k6.b_2;
import k6.c_2;
import k6.e_2;
import k6.i_2;
import k6.o_2;

public interface UserApiService {
    /**
     * Shares its path with cnMobileRefreshToken; the grantType value sent distinguishes a fresh
     * sign-in from a refresh.
     */
    @o_2("/mobileSignIn")
    @e_2
    h6.b_2<CNTokenModel> cnMobileSignIn(
            @c_2("username") String username,
            @c_2("grant_type") String grantType
    );

    /**
     * Unlike the other paths, this one has no leading slash.
     */
    @o_2("token")
    @e_2
    h6.b_2<CNTokenModel> getToken(
            @c_2("username") String username,
            @c_2("grant_type") String grantType
    );

    /**
     * Same endpoint as sign-in; only the first posted field differs, refresh_token instead of
     * username.
     */
    @o_2("/mobileSignIn")
    @e_2
    h6.b_2<CNTokenModel> cnMobileRefreshToken(
            @c_2("refresh_token") String refreshToken,
            @c_2("grant_type") String grantType
    );

    @o_2("/api/user/signOut")
    h6.b_2<CNResponseModel> cnMobileSignOut(@i_2("Authorization")String authToken);

    @b_2("api/user/deleteAppUserDetails")
    h6.b_2<CNResponseModel> cnDeleteUserAccount(@i_2("Authorization")String authToken);

    /**
     * Map values are typed Object, so each value must be something the configured converter can
     * serialize.
     */
    @o_2("api/user/updateConsumerDetails")
    h6.b_2<CNResponseModel> cnUpdateProfile(@i_2("Authorization") String auth_token, @a_2 Map<String,Object> param);
}
