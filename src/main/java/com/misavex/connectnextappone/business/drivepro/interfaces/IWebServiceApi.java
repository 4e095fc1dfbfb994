package com.misavex.connectnextappone.business.drivepro.interfaces;

import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownLoadTripResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownloadTripRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.VCFResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;

import d4.h_2;

import h6.r_2;

import k6.a_2;
import k6.f_2;
import k6.i_2;
import k6.o_2;
import k6.y_2;

import o5.g0_2;

/**
 * Remote calls for config, trip and file transfer. Every call except downloadFile sends the auth
 * token in the Authorization header.
 */
public interface IWebServiceApi {

    /**
     * Each path constant below is used by exactly one method. Two paths start with a slash and two
     * do not, so keep each one exactly as written.
     */
    String GET_LATEST_CONFIGURATION = "api/vehicle/getLatestVehicleConfigurationByVC";
    String DOWNLOAD_TRIP = "/api/trip/getLatestTripData";
    String UPLOAD_TRIP = "api/trip/uploadTrip";
    String DOWNLOAD_CONFIG_TPA = "/api/vehicle/downloadConfigTPA";

    @o_2(GET_LATEST_CONFIGURATION)
    h_2<WebResponse<LibConfigResponse>> downLoadConfigJson(@i_2("Authorization") String authToken,
                                                           @a_2 LibConfigRequest libConfigRequest);

    @o_2(DOWNLOAD_TRIP)
    h_2<WebResponse<DownLoadTripResponse>> downloadTrip(@i_2("Authorization") String authToken,
                                                        @a_2 DownloadTripRequest downLoadTripRequest);

    @o_2(DOWNLOAD_CONFIG_TPA)
    h_2<WebResponse<VCFResponse>> downloadVEF(@i_2("Authorization") String authToken,
                                              @a_2 VCFRequest vcfRequest);

    @o_2(UPLOAD_TRIP)
    h_2<WebResponse<UploadTripResponse>> uploadTrips(@i_2("Authorization") String authToken,
                                                     @a_2 UploadTripRequest uploadTripRequest);

    /**
     * Takes a full file address instead of one of the path constants above.
     */
    @f_2
    h_2<r_2<g0_2>> downloadFile(@y_2 String fileUrl);
}
