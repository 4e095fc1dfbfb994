package com.misavex.connectnext.HTTP.AppApiService;

import h6.b_2;

import java.util.Map;

import k6.f_2;
import k6.i_2;
import k6.u_2;

import o5.g0_2;

public interface VISApiService {
    /**
     * Only this request takes the map; the master list request sends just the auth value.
     */
    @f_2("api/vehicle/downloadSupportedSignalsConfig")
    b_2<g0_2> getVISCompitableSignalList(@i_2("Authorization") String auth, @u_2 Map<String,String> body);

    @f_2("api/vehicle/downloadSignalMasterConfig")
    b_2<g0_2> getVISMasterSignalList(@i_2("Authorization") String auth);
}
