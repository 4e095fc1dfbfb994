/*
 * Declares the Retrofit HTTP calls the app makes to its backend: fetching the latest vehicle
 * configuration, downloading trip data and a configuration, uploading trips, and fetching any file
 * by URL. Each POST call sends the given token in the Authorization header and the request object
 * as the body. It yields an RxJava Observable of a WebResponse wrapping the typed payload, and the
 * request runs when that Observable is subscribed to.
 */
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

import io.reactivex.Observable;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import okhttp3.ResponseBody;

public interface IWebServiceApi {

    /**
     * Paths without a leading slash resolve relative to the path of the Retrofit base URL, while
     * paths starting with a slash replace that path from the host root.
     */
    String GET_LATEST_CONFIGURATION = "api/vehicle/getLatestVehicleConfigurationByVC";
    String DOWNLOAD_TRIP = "/api/trip/getLatestTripData";
    String UPLOAD_TRIP = "api/trip/uploadTrip";
    String DOWNLOAD_CONFIG_TPA = "/api/vehicle/downloadConfigTPA";

    @POST(GET_LATEST_CONFIGURATION)
    Observable<WebResponse<LibConfigResponse>> downLoadConfigJson(@Header("Authorization") String authToken,
                                                           @Body LibConfigRequest libConfigRequest);

    @POST(DOWNLOAD_TRIP)
    Observable<WebResponse<DownLoadTripResponse>> downloadTrip(@Header("Authorization") String authToken,
                                                        @Body DownloadTripRequest downLoadTripRequest);

    @POST(DOWNLOAD_CONFIG_TPA)
    Observable<WebResponse<VCFResponse>> downloadVEF(@Header("Authorization") String authToken,
                                              @Body VCFRequest vcfRequest);

    @POST(UPLOAD_TRIP)
    Observable<WebResponse<UploadTripResponse>> uploadTrips(@Header("Authorization") String authToken,
                                                     @Body UploadTripRequest uploadTripRequest);

    @GET
    Observable<Response<ResponseBody>> downloadFile(@Url String fileUrl);
}
