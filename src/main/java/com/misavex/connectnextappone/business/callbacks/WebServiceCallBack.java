/*
 * Callback receiving a Retrofit Response with its originating WebServiceRequest, a
 * WebServiceResponseCode and a Throwable, so results and failures arrive through the same method.
 */
package com.misavex.connectnextappone.business.callbacks;

import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceRequest;
import com.misavex.connectnextappone.business.connectnext.HTTP.WebServiceResponseCode;

import retrofit2.Response;

public interface WebServiceCallBack {

    void onResponse(Response result, WebServiceRequest webServiceRequest, WebServiceResponseCode webServiceResponseCode,
                    Throwable t);
}
