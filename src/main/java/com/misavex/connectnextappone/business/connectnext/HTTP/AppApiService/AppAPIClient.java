package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import a6.a_2;

import com.misavex.EnvironmentConfiguration;

import h6.s_2;

import java.util.concurrent.TimeUnit;

import o5.b0_2;

public class AppAPIClient {

    private static s_2 retrofit = null;

    /**
     * Builds the client once and returns that instance afterwards, so the base URL is read only on
     * the first call and later configuration changes are ignored.
     */
    public static s_2 getClient() {

        if (retrofit==null) {
            a_2 logging = new a_2();
            logging.c(a_2.a_3.BODY);

            b0_2 okHttpClient = new b0_2.a_2()
                    .c(60, TimeUnit.SECONDS)
                    .d(true)
                    .a(logging)
                    .b();

            retrofit = new s_2.b_2()
                    .c(EnvironmentConfiguration.getInstance().getAppBaseFrameworkUrl())
                    .g(okHttpClient)
                    .b(j6.a_2.f())
                    .e();
        }
        return retrofit;
    }
}
