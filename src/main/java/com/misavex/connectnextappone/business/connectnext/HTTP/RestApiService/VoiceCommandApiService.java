/*
 * Retrofit interface for the auth_resources and file_resources endpoints. Auth calls send an
 * API_KEY header, and file calls send an Authorization header for uploads, model update checks and
 * status reports. Every call returns the raw ResponseBody, so callers parse the content
 * themselves. Paths begin with a slash, so Retrofit resolves them from the host root of the
 * client's base URL and drops any path part of that URL. Calls with a bare verb and @Url go to a
 * full URL supplied by the caller.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService;

import com.misavex.connectnextappone.business.models.MihupFileUploadRequest;
import com.misavex.connectnextappone.business.voice_command.MihupUpdateRequest;

import retrofit2.Call;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface VoiceCommandApiService {

    /**
     * validateApp, getPasskey, authenticate and revokeDevice send the key in the API_KEY header
     * and a string map as the converted body.
     */
    @POST("/auth_resources/validate-app")
    Call<ResponseBody> validateApp(@Header("API_KEY") String apiKey, @Body Map<String, String> parames);

    @POST("/auth_resources/get-pass")
    Call<ResponseBody> getPasskey(@Header("API_KEY") String apiKey, @Body Map<String, String> parames);

    @POST("/auth_resources/authenticate")
    Call<ResponseBody> authenticate(@Header("API_KEY") String apiKey, @Body Map<String, String> parames);

    @POST("/file_resources/files")
    Call<ResponseBody> fileUpload(@Header("Authorization") String authorization,@Body Map<String, String> parames);

    /**
     * Same endpoint as fileUpload; here the converter serializes the body from a
     * MihupFileUploadRequest instead of a string map.
     */
    @POST("/file_resources/files")
    Call<ResponseBody> fileUploadV2(@Header("Authorization") String authorization,@Body MihupFileUploadRequest fileUploadRequest);

    @POST("/file_resources/check-update")
    Call<ResponseBody> modelUpdate(@Header("Authorization") String authorization, @Body MihupUpdateRequest mihupUpdateRequest);

    @POST("/file_resources/report-download-status")
    Call<ResponseBody> reportDownloadStatus(@Header("Authorization") String authorization, @Body Map<String, String> parames);

    @POST("/file_resources/report-installation-status")
    Call<ResponseBody> reportInstallationStatus(@Header("Authorization") String authorization, @Body Map<String, String> parames);

    @POST("/file_resources/report-validation-error")
    Call<ResponseBody> reportValidationError(@Header("Authorization") String authorization, @Body Map<String, String> parames);

    @POST("/auth_resources/refresh")
    Call<ResponseBody> refreshToken(@Header("Authorization") String authorization, @Body Map<String, String> parames);

    /**
     * Uses PUT rather than POST and sends no body, only the Authorization header.
     */
    @PUT("/file_resources/files/purge")
    Call<ResponseBody> purgeData(@Header("Authorization") String authorization);

    @POST("/auth_resources/revoke-device")
    Call<ResponseBody> revokeDevice(@Header("API_KEY") String apiKey, @Body Map<String, String> parames);

    /**
     * Sends no header and no body, unlike the other fixed-path calls.
     */
    @GET("/beating")
    Call<ResponseBody> heartbeatEndPoint();

    /**
     * Multipart POST to a caller-supplied URL; each form field is its own part under the name
     * shown. The file part is declared last, since S3 POST uploads ignore form fields that follow
     * the file.
     */
    @Multipart
    @POST
    Call<ResponseBody> s3FileUpload(
            @Url String fullUrl,
            @Part("key") RequestBody key,
            @Part("policy") RequestBody policy,
            @Part("x-amz-algorithm") RequestBody algorithm,
            @Part("x-amz-credential") RequestBody credential,
            @Part("x-amz-date") RequestBody date,
            @Part("x-amz-signature") RequestBody signature,
            @Part("success_action_redirect") RequestBody redirect,
            @Part MultipartBody.Part file
    );

    /**
     * Fetches the caller's full URL with no headers added here.
     */
    @GET
    Call<ResponseBody> downloadModelUpdateFile(@Url String fullUrl);

    /**
     * Sends the storage key as the s3_key query parameter on a fixed path.
     */
    @GET("/file_resources/files/success")
    Call<ResponseBody> getFileSuccessConfirmation(@Header("Authorization") String authorization, @Query("s3_key") String key);

    /**
     * Takes the whole request URL, query included, from the caller instead of building it from a
     * key.
     */
    @GET
    Call<ResponseBody> getFileSuccessConfirmationV2(@Header("Authorization") String authorization, @Url String baseUrl);

}
