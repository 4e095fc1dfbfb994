package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import com.misavex.connectnextappone.business.connectnext.models.GetLoggedInUserInfo;
import com.misavex.connectnextappone.business.connectnext.models.GetUploadedProfilePicInfo;
import com.misavex.connectnextappone.business.connectnext.models.GetUserPrefResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.TokenModel;
import com.misavex.connectnextappone.business.connectnext.models.UploadVehicleInfo;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import h6.b_2;

import java.util.List;
import java.util.Map;

import k6.a_2;
import k6.c_2;
import k6.e_2;
import k6.f_2;
import k6.i_2;
import k6.l_2;
import k6.o_2;
import k6.q_2;
import k6.u_2;
import k6.y_2;

import o5.a0_2;
import o5.e0_2;
import o5.g0_2;

public interface UserApiService {

    /**
     * getToken and mobileSignIn take the same two form fields and both return TokenModel; only the
     * path differs. Neither takes an Authorization header.
     */
    @e_2
    @o_2("token")
    b_2<TokenModel> getToken(@c_2("username") String username, @c_2("grant_type") String grantType);

    @e_2
    @o_2("mobileSignIn")
    b_2<TokenModel> mobileSignIn(@c_2("username") String username, @c_2("grant_type") String grantType);

    @l_2
    @o_2("api/user/uploadUserProfileImage")
    b_2<GetUploadedProfilePicInfo> uploadProfilePicture(@i_2("Authorization") String header, @q_2("File") e0_2 file, @q_2 a0_2.c_2 body);

    @f_2
    b_2<g0_2> downloadProfilePic(@y_2 String downloadPath);

    /**
     * The only call here with no Authorization header parameter.
     */
    @o_2("api/user/createUpdateUser")
    b_2<ResponseModel> createUpdateUser(@a_2 UserModel userModel);

    /**
     * timeStamp is a boxed Integer and may be null, unlike the primitive imageType.
     */
    @l_2
    @o_2("api/user/uploadStaticDayDreamImage")
    b_2<g0_2> uploadStaticDayDreamRequest(@i_2("Authorization") String header, @q_2("ImageType") int imageType, @q_2("TimeStamp") Integer timeStamp, @q_2 a0_2.c_2 body);

    /**
     * The leading slash makes this resolve from the host root, ignoring any path in the base URL.
     */
    @f_2("/api/user/getLoggedInUserInfo")
    b_2<GetLoggedInUserInfo> getLoggedInUserInfoRequest(@i_2("Authorization") String address);

    /**
     * Upload sends FeatureDB lists keyed by string, while the download returns
     * GetUserPrefResponseModel; the two shapes must stay compatible on the server side.
     */
    @o_2("api/user/uploadUserPreferences")
    b_2<ResponseModel> uploadUserPrefFeatureListRequest(@i_2("Authorization") String header, @a_2 Map<String, List<FeatureDB>> requestBody);


    @f_2("api/user/downloadUserPreferences")
    b_2<GetUserPrefResponseModel> getUserPrefFeatureListRequest(@i_2("Authorization") String header, @u_2 Map<String, String> params);

    //Uploads Vehicle Info
    @o_2("api/vehicle/uploadVehicleData")
    b_2<ResponseModel> uploadUserVehicleInfo(@i_2("Authorization") String header, @a_2 UploadVehicleInfo uploadVehicleInfo);
}
