/*
 * Builds a fresh Retrofit instance per call with Gson conversion and Retrofit's default OkHttp
 * client, without logging.
 */
package com.misavex.connectnext.HTTP.RestApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestApiClient {
    public static Retrofit getClient(String mBaseURL) {
        return new Retrofit.Builder().baseUrl(mBaseURL).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
