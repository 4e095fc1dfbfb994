package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import com.misavex.connectnextappone.business.connectnext.models.GetAppFeatureListResponseModel;
import com.misavex.connectnextappone.business.connectnext.models.GetDisclaimerDetails;
import com.misavex.connectnextappone.business.connectnext.models.ResponseModel;

import h6.b_2;

import java.util.Map;

import k6.a_2;
import k6.f_2;
import k6.i_2;
import k6.o_2;
import k6.t_2;
import k6.u_2;
import k6.y_2;

import o5.g0_2;

public interface TPAService {
    /**
     * The leading slash means standard URL resolution starts from the host root, dropping any path
     * in the base URL; the feature-list path has none.
     */
    @f_2("/api/tpa/GetTPADisclaimerDetails")
    b_2<GetDisclaimerDetails> getAppDisclaimers(@i_2("Authorization") String header,
                                                @t_2("OSType") String osType,
                                                @t_2("AppId") String appID);

    @f_2("api/AppFeature/GetAppFeatureList")
    b_2<GetAppFeatureListResponseModel> getAppFeatureListRequest(@i_2("Authorization") String header, @u_2 Map<String, String> param);

    /**
     * No fixed path: downloadPath must be a complete location.
     */
    @f_2
    b_2<g0_2> downloadDisclaimers(@y_2 String downloadPath);

   /**
    * Also starts with a slash, so it resolves from the host root like the disclaimer-details call.
    */
   @o_2("/api/TPA/UpdateTPADisclaimerStatus")
    b_2<ResponseModel> uploadDisclaimerStatus(@i_2("Authorization") String header, @a_2 Map<String, String> requestBody);

}
