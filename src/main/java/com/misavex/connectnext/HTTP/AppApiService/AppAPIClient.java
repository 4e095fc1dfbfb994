package com.misavex.connectnext.HTTP.AppApiService;

import a6.a_2;

import h6.s_2;

import o5.b0_2;

public class AppAPIClient {
    private static s_2 retrofit;
    public static s_2 getClient(String mBaseURL) {
        // run http calls logger (debugger)
        a_2 httpLogger = new a_2();
        // The logger is set to its BASIC level before it is added to the client, so that level
        // applies to every request this client makes.
        httpLogger.c(a_2.a_3.BASIC);

        // client
        final b0_2 mClient = new b0_2.a_2()
                .a(httpLogger)
                .b();

        // create retrofit call
        retrofit = new s_2.b_2().c(mBaseURL).g(mClient).b(j6.a_2.f()).e();
        return retrofit;
    }
}
