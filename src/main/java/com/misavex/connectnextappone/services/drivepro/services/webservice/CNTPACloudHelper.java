/*
 * Builds a Retrofit client aimed at the TPA service URL and keeps a static API proxy used to
 * request VCF data. init must run with a Retrofit instance, typically one from getRetrofit, before
 * downloadVEF is called.
 */
package com.misavex.connectnextappone.services.drivepro.services.webservice;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnextappone.business.drivepro.interfaces.IWebServiceApi;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;

import io.reactivex.Observable;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class CNTPACloudHelper {

    /**
     * Set only by init and null until then, so calling downloadVEF earlier throws a
     * NullPointerException.
     */
    private static IWebServiceApi mWebApiService;


    public static Observable<WebResponse<VCFResponse>> downloadVEF(String accessToken, VCFRequest request){
        return  mWebApiService.downloadVEF(accessToken, request);
    }

    public static void init(Retrofit retrofit){
        mWebApiService= retrofit.create(IWebServiceApi.class);

    }
    /**
     * The Gson converter maps JSON bodies, and the RxJava2 call adapter lets the interface methods
     * return Observable.
     */
    public static Retrofit getRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(EnvironmentConfiguration.getInstance().getTPAServiceUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Builder with no settings, so this is a default OkHttp client.
     */
    public static OkHttpClient getOkHttpDebugClient(){
        return new OkHttpClient.Builder()
                .build();

    }
}
