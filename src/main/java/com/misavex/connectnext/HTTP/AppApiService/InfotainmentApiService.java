/*
 * Retrofit endpoints that fetch infotainment security details as a model and download certificates
 * as raw bodies.
 */
package com.misavex.connectnext.HTTP.AppApiService;

import com.misavex.connectnext.oauth.model.CNGetInfotainmentDetailsResponseModel;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface InfotainmentApiService {
    @GET("api/infotainment/downloadInfotainmentSecurityDetailsV2")
    Call<CNGetInfotainmentDetailsResponseModel> getInfotainmentDetails(@Header("Authorization") String auth);

    @GET
    Call<ResponseBody> downloadCertificates(@Url String urlPath);
}
