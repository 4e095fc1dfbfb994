/*
 * Retrofit interface with one GET call to the matches path, relative to the client's base URL;
 * every query parameter comes from the given map.
 */
package com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService;

import com.misavex.connectnextappone.business.connectnext.models.MatchesReponse;

import retrofit2.Call;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CricketAPIService {

    @GET("matches")
    Call<MatchesReponse> getCricAPIMatches(@QueryMap Map<String, String> parames);

}
