package com.misavex.connectnextappone.business.connectnext.HTTP.RestApiService;

import com.misavex.connectnextappone.business.connectnext.models.MatchesReponse;

import h6.b_2;

import java.util.Map;

import k6.f_2;
import k6.u_2;

/**
 * Only endpoint here; "matches" has no leading slash, unlike the paths in VoiceCommandApiService.
 */
public interface CricketAPIService {

    @f_2("matches")
    b_2<MatchesReponse> getCricAPIMatches(@u_2 Map<String, String> parames);

}
