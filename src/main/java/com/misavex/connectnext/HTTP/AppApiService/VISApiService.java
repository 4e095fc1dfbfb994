/*
 * Retrofit endpoints that download vehicle signal configuration as raw bodies, left for the caller
 * to parse.
 */
package com.misavex.connectnext.HTTP.AppApiService;

import retrofit2.Call;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

import okhttp3.ResponseBody;

public interface VISApiService {
    @GET("api/vehicle/downloadSupportedSignalsConfig")
    Call<ResponseBody> getVISCompitableSignalList(@Header("Authorization") String auth, @QueryMap Map<String,String> body);

    @GET("api/vehicle/downloadSignalMasterConfig")
    Call<ResponseBody> getVISMasterSignalList(@Header("Authorization") String auth);
}
