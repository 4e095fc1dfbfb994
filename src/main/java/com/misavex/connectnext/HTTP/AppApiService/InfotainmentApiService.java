package com.misavex.connectnext.HTTP.AppApiService;

import com.misavex.connectnext.oauth.model.CNGetInfotainmentDetailsResponseModel;

import h6.b_2;

import k6.f_2;
import k6.i_2;
import k6.y_2;

import o5.g0_2;

public interface InfotainmentApiService {
    /**
     * The auth value is passed unchanged, so callers must include any prefix it needs.
     */
    @f_2("api/infotainment/downloadInfotainmentSecurityDetailsV2")
    b_2<CNGetInfotainmentDetailsResponseModel> getInfotainmentDetails(@i_2("Authorization") String auth);

    /**
     * No fixed path here; every call supplies its own target path.
     */
    @f_2
    b_2<g0_2> downloadCertificates(@y_2 String urlPath);
}
