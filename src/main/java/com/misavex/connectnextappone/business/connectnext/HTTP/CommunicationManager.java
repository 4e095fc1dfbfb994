package com.misavex.connectnextappone.business.connectnext.HTTP;

import com.misavex.connectnextappone.business.callbacks.WebServiceCallBack;
import com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService.CricketAPIService;
import com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService.RestApiClient;
import com.misavex.connectnextappone.business.connectnext.models.MatchesReponse;

import h6.b_2;
import h6.d_2;
import h6.r_2;

import java.util.HashMap;

public class CommunicationManager {
    private static final String TAG = "CommunicationManager";


    /**
     * Fetches cricket matches and reports through webServiceCallBack, tagged with
     * webServiceRequest so one callback can tell request types apart.
     */
    public static void getCricketMatches(final WebServiceRequest webServiceRequest, final WebServiceCallBack webServiceCallBack, String userToken){

        HashMap<String, String> data = new HashMap<>();
        data.put("apikey", "YOUR_CRICAPI_KEY");

        CricketAPIService cricketAPIService = RestApiClient.getClient("http://cricapi.com/api/").b(CricketAPIService.class);
        b_2<MatchesReponse> matchesReponseCall = cricketAPIService.getCricAPIMatches(data);
        // On success the response is passed with a null throwable; on failure the response is null
        // and the throwable is set, so check the code before reading either.
        matchesReponseCall.A(new d_2<MatchesReponse>() {
            @Override
            public void onResponse(b_2<MatchesReponse> call, r_2<MatchesReponse> response) {
                webServiceCallBack.onResponse(response, webServiceRequest, WebServiceResponseCode.SUCCESS, null);
            }

            @Override
            public void onFailure(b_2<MatchesReponse> call, Throwable t) {
                webServiceCallBack.onResponse(null, webServiceRequest, WebServiceResponseCode.FAILURE, t);
            }
        });
    }

}
