/*
 * Wraps the DrivePro web API for uploading and downloading trips, fetching library configuration,
 * and saving the configuration file. As in the TPA helper, init stores a static proxy from a
 * Retrofit instance, which getRetrofit points at the DrivePro URL, and it must run before any
 * call. downloadFile writes the fetched body to a file named by the configuration response, checks
 * that the file stays inside the VIN directory, records the name in shared preferences, parses the
 * written file to store version details, and emits the directory path.
 */
package com.misavex.connectnextappone.services.drivepro.services.webservice;

import okio.BufferedSink;
import okio.Okio;

import com.misavex.EnvironmentConfiguration;
import com.misavex.connectnextappone.business.drivepro.interfaces.IWebServiceApi;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownLoadTripResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.DownloadTripRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.LibConfigResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripRequest;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.UploadTripResponse;
import com.misavex.connectnextappone.business.drivepro.models.apimodels.WebResponse;
import com.misavex.connectnextappone.utils.DriveNextFileUtils;
import com.misavex.connectnextappone.utils.DriveNextUtils;
import com.misavex.connectnextappone.utils.DriveProException;
import com.misavex.connectnextappone.utils.database.SharePref;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;

public class DriveProCloudHelper {

    private static String TAG = DriveProCloudHelper.class.getCanonicalName();

    private static IWebServiceApi mWebApiService;


    /**
     * Package-private; UploadTripsService and UploadTripsServiceManager call it from this package.
     * The Retrofit Observable is cold, so nothing is sent until a caller subscribes.
     */
    static Observable<WebResponse<UploadTripResponse>> uploadTrip(String authKey, UploadTripRequest request){
        return  mWebApiService.uploadTrips(authKey, request);
    }

    public static Observable<WebResponse<DownLoadTripResponse>> downLoadTrip(String authKey, DownloadTripRequest request){
        return  mWebApiService.downloadTrip(authKey, request);
    }
    public static void init(Retrofit retrofit){
        mWebApiService= retrofit.create(IWebServiceApi.class);

    }
    public static Retrofit getRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(EnvironmentConfiguration.getInstance().getDriveProServiceUrl())
                .client(client)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build();
    }

    public static OkHttpClient getOkHttpDebugClient(){
        return new OkHttpClient.Builder()
                .build();

    }

    public static Observable<WebResponse<LibConfigResponse>> downloadConfiguration(String authKey, LibConfigRequest libConfigRequest){
        return mWebApiService.downLoadConfigJson(authKey, libConfigRequest);
    }


    /**
     * Errors with DriveProException code 1300 for a null response or an empty file name, and 1400
     * when the file cannot be created. IOExceptions from the path check or the write are emitted
     * as errors. The work runs on the computation scheduler through subscribeOn.
     */
    public static Observable<String> downloadFile(LibConfigResponse response){

        return mWebApiService.downloadFile(response.getConfigurationBlobPath())
                .flatMap(responseBodyResponse -> {
                    try {

                        if (responseBodyResponse != null){
                            String configFileName = response.getConfigurationPath();
                            if (!DriveNextUtils.isEmpty(configFileName)) {
                                String vinDirPath = DriveNextFileUtils.getVinDirPath();
                                // Resolving first means a name that escapes the directory throws
                                // before the name is stored in preferences.
                                File file = resolveConfigFile(vinDirPath, configFileName);
                                // Stored before the write, so the name persists even if the write
                                // below fails.
                                SharePref.setConfigFileName(configFileName);
                                if (DriveNextFileUtils.isDirectoryMissing(vinDirPath)) {
                                    DriveNextFileUtils.createDirectory(vinDirPath);
                                }
                                // If createNewFile returns false, the method emits error 1400 and
                                // writes nothing.
                                if (!file.exists()) {
                                    boolean newFile = file.createNewFile();
                                    if (newFile) {
                                        // try-with-resources closes the sink even when writeAll
                                        // throws; that IOException reaches the catch below.
                                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                                            sink.writeAll(responseBodyResponse.body().source());
                                        }
                                        saveConfigVersionDetails(file.getAbsolutePath());
                                        return Observable.just(DriveNextFileUtils.getVinDirPath());
                                    } else {
                                        return Observable.error(new DriveProException("Config file creation error", 1400));
                                    }
                                } else {
                                    // Okio.sink on a File opens a non-appending stream, so the old
                                    // content is replaced, not extended.
                                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                                        sink.writeAll(responseBodyResponse.body().source());
                                    }
                                    saveConfigVersionDetails(file.getAbsolutePath());
                                    return Observable.just(DriveNextFileUtils.getVinDirPath());
                                }
                            }else {
                                return Observable.error(new DriveProException("Config file name missing", 1300));
                            }
                        }else {
                            return Observable.error(new DriveProException("Response null", 1300));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return Observable.error(e);
                    }
                })
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Example: dirPath "/data/vin" with fileName "../x.json" resolves to "/data/x.json", which
     * does not start with "/data/vin/", so an IOException is thrown. Adding the separator stops a
     * sibling such as "/data/vin2/x.json" from matching the "/data/vin" prefix.
     */
    private static File resolveConfigFile(String dirPath, String fileName) throws IOException {
        String basePath = new File(dirPath).getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        File file = new File(dirPath, fileName);
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Config file path outside directory: " + fileName);
        }
        return file;
    }

    /**
     * Any exception while reading or parsing is printed and swallowed, so a bad file does not fail
     * the download stream.
     */
    private static void saveConfigVersionDetails(String filePath){
        try {
            DriveNextUtils.setConfigFileDetails(DriveNextFileUtils.readFile(filePath));
        }catch (Exception err) {
            err.printStackTrace();
        }

    }

}
