package com.misavex.connectnextappone.services.updatemanager.webservice;

import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.services.updatemanager.models.HUFotaDiscovery;
import com.misavex.connectnextappone.services.updatemanager.webservice.webmodels.GetUpdateInfoResponse;

import d4.h_2;

import k6.a_2;
import k6.f_2;
import k6.i_2;
import k6.o_2;
import k6.w_2;
import k6.y_2;

import o5.g0_2;

/**
 * getInfotainmentDetails sends the discovery body to api/FOTA/getUpdateInfo with the token as the
 * Authorization header. download takes the URL to fetch exactly as given.
 */
public interface IUpdateManagerCloudService {

    // To get infotainment Details
    @o_2("api/FOTA/getUpdateInfo")
    h_2<WebResponse<GetUpdateInfoResponse>> getInfotainmentDetails(@i_2("Authorization") String token, @a_2
            HUFotaDiscovery huFotaDiscovery);

    /**
     * Retrofit Service for single downloading single file.
     *
     * @param url url path for download
     * @return g0_2
     */
    @w_2
    @f_2
    h_2<g0_2> download(@y_2 String url);
}
