package com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService;

import h6.s_2;

import j6.a_2;

import o5.b0_2;

public class RestApiClient {

    /**
     * Builds a new client on every call and caches nothing; url is the base that relative endpoint
     * paths resolve against.
     */
    public static s_2 getClient(String url) {
        b0_2 okHttpClient = new b0_2.a_2()
                .b();

        return new s_2.b_2()
                .c(url)
                .g(okHttpClient)
                .b(a_2.f())
                .e();
    }
}
