package com.misavex.connectnextappone.business.connectnext.HTTP.AppApiService;

import com.misavex.connectnextappone.business.connectnext.models.DownloadConfigUpdateModel;
import com.misavex.connectnextappone.business.connectnext.models.DownloadDoYouKnow;
import com.misavex.connectnextappone.business.connectnext.models.DownloadPromotions;
import com.misavex.connectnextappone.business.connectnext.models.DownloadThoughts;
import com.misavex.connectnextappone.business.connectnext.models.DownloadVCF;
import com.misavex.connectnextappone.business.connectnext.models.GetVehicleListResponseModel;

import h6.b_2;

import java.util.Map;

import k6.a_2;
import k6.f_2;
import k6.i_2;
import k6.o_2;
import k6.u_2;

/**
 * Every call takes the caller's Authorization header value.
 */
public interface VehicleApiService {

    /**
     * Map<String, Object> lets this body hold non-string values, unlike the other string maps
     * here.
     */
    @o_2("api/vehicle/getVehicleVariantList")
    b_2<GetVehicleListResponseModel> getUserVehicleList(@i_2("Authorization") String header, @a_2 Map<String, Object> requestBody);

    @o_2("api/vehicle/downloadConfigConnectNextApp")
    b_2<DownloadVCF> downloadCNVCF(@i_2("Authorization") String header, @a_2 Map<String, String> requestBody);

    /**
     * The leading slash makes this path, and the config-update path, resolve from the host root,
     * dropping any path in the base URL; the paths without one keep it.
     */
    @f_2("/api/promotion/getPromotionsByVariant")
    b_2<DownloadPromotions> getPromotionsByVariant(@i_2("Authorization") String header, @u_2 Map<String, String> requestBody);

    @f_2("/api/vehicle/getConfigUpdate")
    b_2<DownloadConfigUpdateModel> checkForConfigUpdate(@i_2("Authorization") String header, @u_2 Map<String, String> requestBody);

    @f_2("api/thought/getThoughts")
    b_2<DownloadThoughts> getThoughts(@i_2("Authorization") String header, @u_2 Map<String, String> requestBody);

    @f_2("api/doYouKnow/getDoYouKnowsByVariant")
    b_2<DownloadDoYouKnow> getDoYouKnowByVariant(@i_2("Authorization") String header, @u_2 Map<String, String> requestBody);

}
