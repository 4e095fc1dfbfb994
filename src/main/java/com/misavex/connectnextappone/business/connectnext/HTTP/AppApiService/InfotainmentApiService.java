/*
 * Fetches infotainment security details with an Authorization header, and downloads certificate
 * files from a full URL that bypasses the base URL, returning the raw body.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import com.misavex.connectnextappone.business.connectnext.models.GetInfotainmentDetailsResponseModel;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface InfotainmentApiService {

    @GET("api/infotainment/downloadInfotainmentSecurityDetails")
    Call<GetInfotainmentDetailsResponseModel> getInfotainmentDetails(@Header("Authorization") String address);

    @GET
    Call<ResponseBody> downloadCertificates(@Url String downloadPath);
}
