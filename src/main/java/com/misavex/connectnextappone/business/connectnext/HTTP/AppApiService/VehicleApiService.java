/*
 * Wraps the vehicle content calls. The variant list and configuration download are JSON posts, and
 * the promotion, config update, thought and did-you-know lookups are GETs whose map entries become
 * query parameters. Every call sends the Authorization header value the caller supplies.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import com.misavex.connectnextappone.business.connectnext.models.DownloadConfigUpdateModel;
import com.misavex.connectnextappone.business.connectnext.models.DownloadDoYouKnow;
import com.misavex.connectnextappone.business.connectnext.models.DownloadPromotions;
import com.misavex.connectnextappone.business.connectnext.models.DownloadThoughts;
import com.misavex.connectnextappone.business.connectnext.models.DownloadVCF;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;

import retrofit2.Call;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface VehicleApiService {

    /**
     * The body map takes Object values, so numbers, lists or nested maps are serialised in their
     * JSON forms rather than as strings.
     */
    @POST("api/vehicle/getVehicleVariantList")
    Call<GetVehicleListResponseModel> getUserVehicleList(@Header("Authorization") String header, @Body Map<String, Object> requestBody);

    @POST("api/vehicle/downloadConfigConnectNextApp")
    Call<DownloadVCF> downloadCNVCF(@Header("Authorization") String header, @Body Map<String, String> requestBody);

    /**
     * Although the parameter is named requestBody, these entries become query parameters, and a
     * null key or value makes Retrofit throw when the request is built; the leading slash resolves
     * the path from the host root.
     */
    @GET("/api/promotion/getPromotionsByVariant")
    Call<DownloadPromotions> getPromotionsByVariant(@Header("Authorization") String header, @QueryMap Map<String, String> requestBody);

    @GET("/api/vehicle/getConfigUpdate")
    Call<DownloadConfigUpdateModel> checkForConfigUpdate(@Header("Authorization") String header, @QueryMap Map<String, String> requestBody);

    @GET("api/thought/getThoughts")
    Call<DownloadThoughts> getThoughts(@Header("Authorization") String header, @QueryMap Map<String, String> requestBody);

    @GET("api/doYouKnow/getDoYouKnowsByVariant")
    Call<DownloadDoYouKnow> getDoYouKnowByVariant(@Header("Authorization") String header, @QueryMap Map<String, String> requestBody);

}
