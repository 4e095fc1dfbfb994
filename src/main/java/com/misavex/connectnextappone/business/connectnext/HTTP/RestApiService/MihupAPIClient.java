/*
 * Lazily builds and caches a single Retrofit instance for the base URL taken from
 * EnvironmentConfiguration. It uses basic request logging, a 60-second connect timeout and retry
 * on connection failure, and later calls return the same instance.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService;

import okhttp3.logging.HttpLoggingInterceptor;

import com.misavex.EnvironmentConfiguration;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MihupAPIClient {

    private static Retrofit retrofit = null;
    public static Retrofit getClient() {

        // Built only on the first call, so the base URL is read once; a later change to the
        // configuration does not reach this cached client.
        if (retrofit == null) {
            // Create an interceptor to log the request and response details
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC logs the request line and the response status with timing, without headers or
            // bodies.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient okHttpClient = new OkHttpClient.Builder().
                    connectTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(logging)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(EnvironmentConfiguration.getInstance().getMihupBaseUrl())
                    .client(okHttpClient)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
