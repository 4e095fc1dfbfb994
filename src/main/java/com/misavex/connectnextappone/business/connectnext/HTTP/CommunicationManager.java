/*
 * Sends an asynchronous match list request to a public cricket API and reports the outcome through
 * a callback, tagged with the originating request and a success or failure code.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP;

import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService.CricketAPIService;
import com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService.RestApiClient;
import com.misavex.connectnextappone.business.connectnext.models.MatchesReponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

public class CommunicationManager {
    private static final String TAG = "CommunicationManager";


    public static void getCricketMatches(final WebServiceRequest webServiceRequest, final WebServiceCallBack webServiceCallBack, String userToken){

        // The API key travels in the parameter map passed to the service call.
        HashMap<String, String> data = new HashMap<>();
        data.put("apikey", "YOUR_CRICAPI_KEY");

        // A fresh service object is created on each call from the client for this base URL.
        CricketAPIService cricketAPIService = RestApiClient.getClient("http://cricapi.com/api/").create(CricketAPIService.class);
        Call<MatchesReponse> matchesReponseCall = cricketAPIService.getCricAPIMatches(data);
        // enqueue returns at once, and exactly one of the two callbacks runs later.
        matchesReponseCall.enqueue(new Callback<MatchesReponse>() {
            @Override
            public void onResponse(Call<MatchesReponse> call, Response<MatchesReponse> response) {
                // Retrofit calls onResponse for any HTTP reply, including error statuses, so
                // SUCCESS here only means a reply arrived; the receiver must inspect the response
                // itself.
                webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
            }

            @Override
            public void onFailure(Call<MatchesReponse> call, Throwable t) {
                // Network and conversion failures arrive here, so the callback gets a null
                // response along with the throwable.
                webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
            }
        });
    }

}
