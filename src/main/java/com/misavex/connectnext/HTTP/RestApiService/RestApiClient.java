package com.misavex.connectnext.HTTP.RestApiService;

import h6.s_2;

import j6.a_2;

public class RestApiClient {
    /**
     * Unlike AppAPIClient, this adds no logger or custom client and stores nothing, so every call
     * returns a new instance.
     */
    public static s_2 getClient(String mBaseURL) {
        return new s_2.b_2().c(mBaseURL).b(a_2.f()).e();
    }
}
