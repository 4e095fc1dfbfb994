package com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService;

import a6.a_2;

import com.misavex.EnvironmentConfiguration;

import h6.s_2;

import java.util.concurrent.TimeUnit;

import o5.b0_2;

public class MihupAPIClient {

    private static s_2 retrofit = null;
    /**
     * Built on the first call and reused afterwards, so the Mihup base URL is read from
     * EnvironmentConfiguration only once; later changes to it are not picked up.
     */
    public static s_2 getClient() {

        if (retrofit == null) {
            // Create an interceptor to log the request and response details
            a_2 logging = new a_2();
            logging.c(a_2.a_3.BODY);
            b0_2 okHttpClient = new b0_2.a_2().
                    c(60, TimeUnit.SECONDS)
                    .d(true)
                    .a(logging)
                    .b();

            retrofit = new s_2.b_2()
                    .c(EnvironmentConfiguration.getInstance().getMihupBaseUrl())
                    .g(okHttpClient)
                    .b(j6.a_2.f())
                    .e();
        }
        return retrofit;
    }
}
