/*
 * Covers disclaimer and app feature calls: fetch disclaimer details by OS type and app id, fetch
 * the feature list with caller-chosen query parameters, download a disclaimer file by absolute
 * URL, and post a disclaimer status update.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import com.misavex.connectnextappone.business.connectnext.models.GetAppFeatureListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.GetDisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;

import retrofit2.Call;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface TPAService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL; the status update path below behaves the same way.
     */
    @GET("/api/tpa/GetTPADisclaimerDetails")
    Call<GetDisclaimerDetails> getAppDisclaimers(@Header("Authorization") String header,
                                                @Query("OSType") String osType,
                                                @Query("AppId") String appID);

    @GET("api/AppFeature/GetAppFeatureList")
    Call<GetAppFeatureListResponseModel> getAppFeatureListRequest(@Header("Authorization") String header, @QueryMap Map<String, String> param);

    @GET
    Call<ResponseBody> downloadDisclaimers(@Url String downloadPath);

   @POST("/api/TPA/UpdateTPADisclaimerStatus")
    Call<ResponseModel> uploadDisclaimerStatus(@Header("Authorization") String header, @Body Map<String, String> requestBody);

}
