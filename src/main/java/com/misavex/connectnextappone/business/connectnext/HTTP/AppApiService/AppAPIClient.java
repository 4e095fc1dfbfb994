/*
 * Lazily builds one shared Retrofit instance for the app's backend and hands it to callers that
 * create service interfaces from it; its OkHttp client logs each request and response line.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import okhttp3.logging.HttpLoggingInterceptor;

import com.misavex.EnvironmentConfiguration;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppAPIClient {

    private static Retrofit retrofit = null;

    /**
     * The first call reads the base URL from the environment configuration and caches the result,
     * so later configuration changes are not seen; connect waits up to 60 seconds, while read and
     * write timeouts keep OkHttp's defaults.
     */
    public static Retrofit getClient() {

        if (retrofit==null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(logging)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(EnvironmentConfiguration.getInstance().getAppBaseFrameworkUrl())
                    .client(okHttpClient)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
