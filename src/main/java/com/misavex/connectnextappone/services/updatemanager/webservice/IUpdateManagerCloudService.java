/*
 * Declares the Retrofit endpoints for the update service. getInfotainmentDetails posts a
 * HUFotaDiscovery as the request body, with the given Authorization header, to a path relative to
 * the base URL. download fetches any URL, and @Streaming leaves the body unbuffered so the caller
 * can write it to disk in pieces.
 */
package com.misavex.connectnextappone.services.updatemanager.webservice;

import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.services.updatemanager.models.HUFotaDiscovery;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.GetUpdateInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface IUpdateManagerCloudService {

    // To get infotainment Details
    @POST("api/FOTA/getUpdateInfo")
    Observable<WebResponse<GetUpdateInfoResponse>> getInfotainmentDetails(@Header("Authorization") String token, @Body
            HUFotaDiscovery huFotaDiscovery);

    /**
     * Retrofit Service for single downloading single file.
     *
     * @param url url path for download
     * @return ResponseBody
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
