/*
 * Groups the user calls: token and sign-in form posts by username and grant type, profile image
 * upload and download, user creation or update, day-dream image upload, logged-in user info,
 * feature preference upload and download, and vehicle data upload. The token, sign-in,
 * create/update and profile picture download calls send no Authorization header; the rest pass the
 * caller's value.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import com.misavex.connectnextappone.business.connectnext.models.GetLoggedInUserInfo;
import com.misavex.connectnextappone.business.connectnext.models.GetUploadedProfilePicInfo;
import com.misavex.connectnextappone.business.connectnext.models.GetUserPrefResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.TokenModel;
import com.misavex.connectnextappone.business.connectnext.models.UploadVehicleInfo;
import com.misavex.connectnextappone.business.connectnext.models.UserModel;
import com.misavex.connectnextappone.utils.database.dbmodels.FeatureDB;

import retrofit2.Call;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface UserApiService {

    /**
     * Fields are form encoded, and a null username or grant type is left out of the form rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("token")
    Call<TokenModel> getToken(@Field("username") String username, @Field("grant_type") String grantType);

    @FormUrlEncoded
    @POST("mobileSignIn")
    Call<TokenModel> mobileSignIn(@Field("username") String username, @Field("grant_type") String grantType);

    /**
     * The RequestBody goes into a part named File, while the MultipartBody.Part already carries
     * its own name and filename.
     */
    @Multipart
    @POST("api/user/uploadUserProfileImage")
    Call<GetUploadedProfilePicInfo> uploadProfilePicture(@Header("Authorization") String header, @Part("File") RequestBody file, @Part MultipartBody.Part body);

    @GET
    Call<ResponseBody> downloadProfilePic(@Url String downloadPath);

    @POST("api/user/createUpdateUser")
    Call<ResponseModel> createUpdateUser(@Body UserModel userModel);

    /**
     * A null timeStamp drops the TimeStamp part entirely, while the primitive imageType is always
     * sent and is encoded by the configured converter.
     */
    @Multipart
    @POST("api/user/uploadStaticDayDreamImage")
    Call<ResponseBody> uploadStaticDayDreamRequest(@Header("Authorization") String header, @Part("ImageType") int imageType, @Part("TimeStamp") Integer timeStamp, @Part MultipartBody.Part body);

    @GET("/api/user/getLoggedInUserInfo")
    Call<GetLoggedInUserInfo> getLoggedInUserInfoRequest(@Header("Authorization") String address);

    /**
     * The map is serialised as a JSON object whose values are lists of FeatureDB, so each key
     * becomes a top-level field name.
     */
    @POST("api/user/uploadUserPreferences")
    Call<ResponseModel> uploadUserPrefFeatureListRequest(@Header("Authorization") String header, @Body Map<String, List<FeatureDB>> requestBody);


    @GET("api/user/downloadUserPreferences")
    Call<GetUserPrefResponseModel> getUserPrefFeatureListRequest(@Header("Authorization") String header, @QueryMap Map<String, String> params);

    //Uploads Vehicle Info
    @POST("api/vehicle/uploadVehicleData")
    Call<ResponseModel> uploadUserVehicleInfo(@Header("Authorization") String header, @Body UploadVehicleInfo uploadVehicleInfo);
}
