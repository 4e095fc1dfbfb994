/*
 * Builds a new Retrofit instance on every call, with a default OkHttp client and Gson conversion
 * for the given base URL; nothing is cached between calls.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class RestApiClient {

    public static Retrofit getClient(String url) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();

        return new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
