package com.misavex.connectnextappone.services.drivepro.services.webservice;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnextappone.business.drivepro.interfaces.IWebServiceApi;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;

import d4.h_2;

import h6.s_2;

import j6.a_2;

import o5.b0_2;

public class CNTPACloudHelper {

    private static IWebServiceApi mWebApiService;


    public static h_2<WebResponse<VCFResponse>> downloadVEF(String accessToken, VCFRequest request){
        return  mWebApiService.downloadVEF(accessToken, request);
    }

    public static void init(s_2 retrofit){
        mWebApiService= retrofit.b(IWebServiceApi.class);

    }
    public static s_2 getRetrofit(b0_2 client) {
        return new s_2.b_2()
                .c(EnvironmentConfiguration.getInstance().getTPAServiceUrl())
                .g(client)
                .b(a_2.f())
                .a(i6.h_2.d())
                .e();
    }

    public static b0_2 getOkHttpDebugClient(){
        return new b0_2.a_2()
                .b();

    }
}
