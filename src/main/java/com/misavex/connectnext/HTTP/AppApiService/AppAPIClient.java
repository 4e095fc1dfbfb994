/*
 * Builds a Retrofit instance for a given base URL on an OkHttp client that logs each call, with
 * Gson mapping JSON bodies to models.
 */
package com.misavex.connectnext.HTTP.AppApiService;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class AppAPIClient {
    /**
     * Replaced on each getClient call and never read back.
     */
    private static Retrofit retrofit;
    public static Retrofit getClient(String mBaseURL) {
        // run http calls logger (debugger)
        HttpLoggingInterceptor httpLogger = new HttpLoggingInterceptor();
        // BASIC logs request and response lines only, without headers or bodies.
        httpLogger.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // client
        final OkHttpClient mClient = new OkHttpClient.Builder()
                .addInterceptor(httpLogger)
                .build();

        // create retrofit call
        retrofit = new Retrofit.Builder().baseUrl(mBaseURL).client(mClient).addConverterFactory(GsonConverterFactory.create()).build();
        return retrofit;
    }
}
