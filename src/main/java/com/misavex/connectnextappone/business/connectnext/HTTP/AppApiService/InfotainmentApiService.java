package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import com.misavex.connectnextappone.business.connectnext.models.GetInfotainmentDetailsResponseModel;

import h6.b_2;

import k6.f_2;
import k6.i_2;
import k6.y_2;

import o5.g0_2;

public interface InfotainmentApiService {

    @f_2("api/infotainment/downloadInfotainmentSecurityDetails")
    b_2<GetInfotainmentDetailsResponseModel> getInfotainmentDetails(@i_2("Authorization") String address);

    /**
     * No fixed path here: downloadPath supplies the whole target, so it must be a complete
     * location.
     */
    @f_2
    b_2<g0_2> downloadCertificates(@y_2 String downloadPath);
}
